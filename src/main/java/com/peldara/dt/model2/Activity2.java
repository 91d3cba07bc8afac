/*
 * Holds one activity entry read from a JSON object, or built by hand through the no-argument
 * constructor and the setters. The JSON constructor reads all eleven keys with getInt or
 * getString, so each key must be present or a JSONException is thrown. Equality and hashing both
 * rest on imageUrl alone, so two activities with the same image address count as the same entry in
 * sets and maps.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 */
public final class Activity2 implements Serializable {

    private int id;
    private String imageUrl;
    private String title;
    private String subTitle;
    private String shareUrl;
    private String shareImgUrl;
    private String commRate;
    private String linkUrl;
    private String hdDate;
    private String content;
    private String status;

    public Activity2() {
    }

    /**
     * The subtitle is read from the ltitle key, not from a key named after the field. A missing
     * key aborts construction with a JSONException, so the caller never receives a partly filled
     * object.
     */
    public Activity2(JSONObject json) throws JSONException {
        this.id = json.getInt("id");
        this.title = json.getString("title");
        this.shareUrl = json.getString("shareurl");
        this.shareImgUrl = json.getString("shareimgurl");
        this.commRate = json.getString("commrate");
        this.imageUrl = json.getString("imageurl");
        this.subTitle = json.getString("ltitle");
        this.linkUrl = json.getString("linkurl");
        this.hdDate = json.getString("hddate");
        this.content = json.getString("content");
        this.status = json.getString("status");
    }

    public final String getStatus() {
        return status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public final String getShareImgUrl() {
        return shareImgUrl;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final String getCommRate() {
        return commRate;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setHdDate(String hdDate) {
        this.hdDate = hdDate;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getHdDate() {
        return hdDate;
    }

    public final String getContent() {
        return content;
    }

    @Override
    public final boolean equals(Object o) {
        // Only imageUrl is compared here. The id, title and all other fields play no part, which
        // matches hashCode below.
        if (o != null && o instanceof Activity2) {
            Activity2 r = (Activity2) o;
            return imageUrl.equals(r.imageUrl);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null imageUrl hashes to 0. Otherwise the string's own hash is used, so two activities
        // that equals treats as the same get the same hash.
        return imageUrl == null ? 0 : imageUrl.hashCode();
    }

}
