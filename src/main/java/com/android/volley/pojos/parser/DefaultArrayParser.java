package com.android.volley.pojos.parser;

import com.android.volley.pojos.result.IResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * For replies that are a JSON array: the array becomes the "data" list of the result class.
 */
public class DefaultArrayParser extends DefaultDataParser {

    @Override
    public IResult parse(String json, Class<? extends IResult> resultClass) throws Exception {
        // Throws on malformed JSON. An array reply is wrapped, so [1,2] is read as {"data":[1,2]}.
        // The result class needs a field named data. Objects pass through unchanged.
        JsonElement element = JsonParser.parseString(json);
        if (element.isJsonArray()) {
            JsonObject wrapper = new JsonObject();
            wrapper.add("data", element);
            element = wrapper;
        }
        return GSON.fromJson(element, resultClass);
    }
}
