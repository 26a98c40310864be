package com.alvenix.utils.common;

import com.google.gson.Gson;

/**
 * Gson instances are thread-safe, so callers share this single instance.
 */
public class GsonFactory {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
