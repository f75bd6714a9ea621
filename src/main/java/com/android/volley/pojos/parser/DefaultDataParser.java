package com.android.volley.pojos.parser;

import com.android.volley.pojos.result.IResult;
import com.google.gson.Gson;

/**
 * Reads a JSON object reply straight into the result class.
 */
public class DefaultDataParser implements IParser {

    /**
     * One Gson is shared by all instances and subclasses; a Gson is thread-safe and keeps no
     * per-call state.
     */
    protected static final Gson GSON = new Gson();

    @Override
    public IResult parse(String json, Class<? extends IResult> resultClass) throws Exception {
        return GSON.fromJson(json, resultClass);
    }
}
