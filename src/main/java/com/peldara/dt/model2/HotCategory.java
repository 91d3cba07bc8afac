/*
 * Holds a hot-sale category. It is either built by hand from an id and a name, which marks it as
 * not hot, or read from JSON, where id, name and hot are all required.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热卖分类
 */
public final class HotCategory implements Serializable {

    private String id;
    private String name;
    private boolean hot;

    public HotCategory() {
    }

    public HotCategory(String id, String name) {
        this.id = id;
        this.name = name;
        this.hot = false;
    }

    public HotCategory(JSONObject json) throws JSONException {
        id = json.getString("id");
        name = json.getString("name");
        // getBoolean throws JSONException when hot is missing or cannot be read as a boolean. A
        // JSON category therefore never silently defaults to not hot.
        hot = json.getBoolean("hot");
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isHot() {
        return hot;
    }

}
