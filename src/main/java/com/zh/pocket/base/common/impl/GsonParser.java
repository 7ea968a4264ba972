/*
 * Converts objects to and from JSON through one static Gson instance shared by every GsonParser.
 */
package com.zh.pocket.base.common.impl;

import com.google.gson.Gson;

public class GsonParser {
    private static final Gson GSON = new Gson();

    public String toJson(Object object) {
        return GSON.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
