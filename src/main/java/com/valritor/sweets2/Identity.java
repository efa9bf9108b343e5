package com.valritor.sweets2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's stored settings and save (Android's SharedPreferences). Changes are kept until
 * write stores them.
 */
class Identity {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public static Identity load() {
        Identity identity = new Identity();
        identity.preferences = AndroidGame.instance.activity.getSharedPreferences("game", Context.MODE_PRIVATE);
        identity.editor = identity.preferences.edit();
        return identity;
    }

    public final boolean getBoolean(String key, boolean fallback) {
        return this.preferences.getBoolean(key, fallback);
    }

    public final void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
    }

    public final String getString(String key, String fallback) {
        return this.preferences.getString(key, fallback);
    }

    public final void putString(String key, String value) {
        this.editor.putString(key, value);
    }

    public final int getInt(String key, int fallback) {
        return this.preferences.getInt(key, fallback);
    }

    public final void putInt(String key, int value) {
        this.editor.putInt(key, value);
    }

    /**
     * Stores the changes; later is false when they must be on disk before this returns.
     */
    public final void write(boolean later) {
        if (later) {
            this.editor.apply();
        } else {
            this.editor.commit();
        }
    }
}
