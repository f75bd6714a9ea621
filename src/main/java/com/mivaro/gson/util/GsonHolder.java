package com.mivaro.gson.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the callers that turn maps into JSON text.
 */
public class GsonHolder {
    /**
     * Gson is thread-safe, so one instance is shared rather than one made per call.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
