package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 合作（广告主活动），读 advArray 的一项或 advObject
 */
public final class AdvItem implements Serializable {

    private String advUid;
    private String title;
    private String imageUrl;
    private String price;
    private String description;
    private String date;
    private String status;
    private String url;

    /**
     * Every key is optional and reads as "" when missing.
     */
    public AdvItem(JSONObject json) {
        this.advUid = json.optString("advuid");
        this.title = json.optString("title");
        this.imageUrl = json.optString("imgurl");
        this.price = json.optString("price");
        this.description = json.optString("description");
        this.date = json.optString("date");
        this.status = json.optString("status");
        this.url = json.optString("url");
    }

    public final String getAdvUid() {
        return advUid;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getPrice() {
        return price;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDate() {
        return date;
    }

    public final String getStatus() {
        return status;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Equality is by advuid alone.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof AdvItem) {
            return advUid.equals(((AdvItem) o).advUid);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return advUid.hashCode();
    }

}
