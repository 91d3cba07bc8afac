package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 首页专区，读 zhuanquArray 的一项，键名同首页 banner
 */
public final class CategoryTag implements Serializable {

    private String imageUrl;
    private String type;
    private String title;
    private String categoryId;
    private String sortField;

    /**
     * Every key is optional and reads as "" when missing.
     */
    public CategoryTag(JSONObject json) {
        this.imageUrl = json.optString("imgsrc");
        this.type = json.optString("event");
        this.title = json.optString("name");
        this.categoryId = json.optString("categoryid");
        this.sortField = json.optString("sortfield");
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getSortField() {
        return sortField;
    }

}
