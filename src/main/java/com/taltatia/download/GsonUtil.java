/*
 * Parses JSON into the given class through one shared Gson, which is recreated if the public field
 * was set to null. Any parse failure yields null.
 */
package com.taltatia.download;

import com.google.gson.Gson;

public final class GsonUtil {
    public static Gson gson = new Gson();

    public static <T> T fromJson(final String json, final Class<T> type) {
        T obj = null;
        try {
            if (gson == null) {
                gson = new Gson();
            }
            obj = gson.fromJson(json, type);
        } catch (Exception ex) {
        }
        return obj;
    }
}
