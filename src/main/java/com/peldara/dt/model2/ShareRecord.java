/*
 * Holds one share record read from JSON, with a required uuid and optional image, title, time,
 * target and item id. Text fields stay null when absent, while the item id is a primitive long
 * that falls back to 0. Equality and hashing use the id from uuid alone.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享记录
 */
public final class ShareRecord implements Serializable {

    private Long id;
    private String imgSrc;
    private String title;
    /**
     * This field is primitive, so it cannot be null. It is 0 when the JSON carried no itemid or
     * carried JSON null.
     */
    private long itemId;
    private String shareTime;
    private String shareTo;

    public ShareRecord() {
    }

    public ShareRecord(JSONObject json) throws JSONException {
        // getLong throws JSONException when uuid is missing, so every record built from JSON has
        // an id for equals and hashCode.
        id = json.getLong("uuid");
        if (!json.isNull("imgsrc")) {
            this.imgSrc = json.getString("imgsrc");
        }
        if (!json.isNull("title")) {
            this.title = json.getString("title");
        }
        if (!json.isNull("sharetime")) {
            this.shareTime = json.getString("sharetime");
        }
        if (!json.isNull("shareto")) {
            this.shareTo = json.getString("shareto");
        }
        if (!json.isNull("itemid")) {
            this.itemId = json.getLong("itemid");
        } else {
            this.itemId = 0;
        }
    }

    public final String getImgSrc() {
        return imgSrc;
    }

    public final String getTitle() {
        return title;
    }

    public final String getShareTime() {
        return shareTime;
    }

    public final String getShareTo() {
        return shareTo;
    }

    public final long getItemId() {
        return itemId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof ShareRecord) {
            ShareRecord r = (ShareRecord) o;
            return id.equals(r.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

}
