/*
 * Holds a JSON object's members in insertion order; the typed getters return the fallback whenever
 * a key is absent or its value has another type, and serialisation is handed to AssetPath.toJson.
 */
package com.valritor.sweets2;

import java.util.LinkedHashMap;

/**
 * A JSON object. Its values are JsonObject, ConfigArray, String, Number, Boolean or null.
 */
class JsonObject {
    LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public final JsonObject init() {
        // A fresh map, not a cleared one, so any earlier reference to values keeps the old
        // entries.
        this.values = new LinkedHashMap<>();
        return this;
    }

    public final Object get(String key) {
        // Returns null both for an absent key and for a key stored with null.
        return this.values.get(key);
    }

    public final String getString(String key, String fallback) {
        Object v = this.values.get(key);
        return v instanceof String ? (String) v : fallback;
    }

    public final int getInt(String key, int fallback) {
        Object v = this.values.get(key);
        // Any Number counts, truncated by intValue: 2.9 gives 2, -2.9 gives -2.
        return v instanceof Number ? ((Number) v).intValue() : fallback;
    }

    public final float getFloat(String key, float fallback) {
        Object v = this.values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : fallback;
    }

    public final boolean getBoolean(String key, boolean fallback) {
        Object v = this.values.get(key);
        // Only a Boolean counts; the string "true" yields the fallback.
        return v instanceof Boolean ? (Boolean) v : fallback;
    }

    public final void put(String key, Object value) {
        this.values.put(key, value);
    }

    public final void putInt(String key, int value) {
        this.values.put(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        this.values.put(key, value);
    }

    public final void putString(String key, String value) {
        this.values.put(key, value);
    }

    public final void remove(String key) {
        this.values.remove(key);
    }

    public final String toJson() {
        return AssetPath.toJson(this);
    }
}
