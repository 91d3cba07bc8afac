package com.peldara.dt.model2;

import java.io.Serializable;

/**
 * 分享或菜单的一项：编号、标题、图标
 */
public final class ShareItem implements Serializable {

    private String id;
    private String title;
    private int iconResId;

    public ShareItem(String id, String title, int iconResId) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
    }

    public final String getId() {
        return id;
    }

    /**
     * getType and getShareTo give the id, getName the title, under the names the callers use.
     */
    public final String getType() {
        return id;
    }

    public final String getShareTo() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getName() {
        return title;
    }

    public final int getIconResId() {
        return iconResId;
    }

}
