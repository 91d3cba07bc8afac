package com.peldara.dt.model2;

import java.io.Serializable;

/**
 * 选项（编号、名称、是否选中），用于弹出的选择列表
 */
public final class BankItem implements Serializable {

    private String id;
    private String name;
    private boolean selected;

    public BankItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public BankItem(String id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * getValue and getCode give the id, getLabel the name, under the names the callers use.
     */
    public final String getValue() {
        return id;
    }

    public final String getCode() {
        return id;
    }

    public final String getLabel() {
        return name;
    }

}
