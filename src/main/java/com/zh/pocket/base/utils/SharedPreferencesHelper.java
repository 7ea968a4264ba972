package com.zh.pocket.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zh.pocket.base.common.impl.GsonParser;

/**
 * Keeps objects as JSON strings in the SDK's own preferences file.
 */
public class SharedPreferencesHelper {
    private static final String NAME = "le_ad_sdk";

    private static SharedPreferences getPreferences() {
        return AppGlobals.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putObject(String key, String json) {
        getPreferences().edit().putString(key, json).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getPreferences().getString(key, null);
        return json == null ? null : new GsonParser().fromJson(json, clazz);
    }
}
