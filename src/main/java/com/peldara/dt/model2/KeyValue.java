/*
 * Mutable pair of a string key and a string value, set through its setters. It has no equality
 * override, so pairs compare by identity.
 */
package com.peldara.dt.model2;

import java.io.Serializable;

/**
 * 键值对
 */
public final class KeyValue implements Serializable {

    private String key;
    private String value;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

}
