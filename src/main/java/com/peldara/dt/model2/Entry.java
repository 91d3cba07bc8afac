/*
 * Plain holder for a list position, a title and a subtitle, filled only through its setters. It
 * has no JSON constructor and keeps the default identity-based equals.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

public final class Entry implements Serializable {

    private long position;
    private String title;
    private String subtitle;

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return subtitle;
    }

}
