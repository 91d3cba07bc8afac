/*
 * Holds a product category read from JSON with required id and name keys, and compares and hashes
 * it by id alone.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类
 */
public final class Category implements Serializable {

    private String id;
    private String name;
    private boolean enabled;

    public Category() {

    }

    /**
     * id is kept as a string, so equality compares text rather than numbers. For example, "7" and
     * "07" are different categories.
     */
    public Category(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.name = json.getString("name");
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof Category) {
            Category c = (Category) o;
            return id.equals(c.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

}
