package com.mivaro.sports.modulepublic.web;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.android.volley.task.ICallBackData;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mivaro.sports.modulepublic.request.DataLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail page bodies fetched ahead (from the list) and kept by content id, so that opening the
 * page can use the kept body instead of fetching it again.
 */
public class WebContentCache {

    private static final WebContentCache INSTANCE = new WebContentCache();
    /**
     * Every access holds the lock on this map, since requests finish on other threads. Nothing
     * here removes entries.
     */
    private final Map<Long, WebContent> cache = new HashMap<>();

    public static WebContentCache getInstance() {
        return INSTANCE;
    }

    /** Fetches the body of a page not kept yet, and keeps it. */
    public void addRequest(long contentId, String url) {
        // The check and the fetch are separate steps, so two calls close together may both fetch;
        // the later reply replaces the earlier.
        if (!has(contentId)) {
            fetch(contentId, url, null);
        }
    }

    /** Gives the kept body to the callback, or fetches it (and keeps it) first. */
    public void getCache(long contentId, String url, ICallBackData callBack) {
        WebContent content;
        // The lock covers only the lookup; the callback runs outside it.
        synchronized (cache) {
            content = cache.get(contentId);
        }
        if (content != null) {
            callBack.resolveResultData(content);
        } else {
            fetch(contentId, url, callBack);
        }
    }

    private boolean has(long contentId) {
        synchronized (cache) {
            return cache.containsKey(contentId);
        }
    }

    private void fetch(final long contentId, String url, final ICallBackData callBack) {
        DataLoader loader = new DataLoader(new ICallBackData() {
            @Override
            public Context getContext() {
                // A prefetch has no callback, so the loader gets a null context.
                return callBack != null ? callBack.getContext() : null;
            }

            @Override
            public void resolveResultData(IResult result) {
                // Only a parsed WebContent is kept; a failed request keeps nothing, so the next
                // call fetches again.
                if (result instanceof WebContent) {
                    synchronized (cache) {
                        cache.put(contentId, (WebContent) result);
                    }
                }
                if (callBack != null) {
                    callBack.resolveResultData(result);
                }
            }

            @Override
            public void onRequestError(VolleyError error) {
                if (callBack != null) {
                    callBack.onRequestError(error);
                }
            }
        });
        loader.setUrl(url);
        loader.execute(new ContentParams());
    }

    /** GET of a detail page; the reply's data member is kept, as JSON text, in WebContent.data ("" without one). */
    private static class ContentParams extends JGetParams {
        @Override
        public String getAction() {
            // The action is empty because setUrl gives the whole address.
            return "";
        }

        @Override
        public Class<? extends IResult> getResultClass() {
            return WebContent.class;
        }

        @Override
        public IParser getParser() {
            return new IParser() {
                @Override
                public IResult parse(String json, Class<? extends IResult> resultClass) {
                    WebContent content = new WebContent();
                    // getAsJsonObject throws when the reply is not a JSON object.
                    JsonElement data = JsonParser.parseString(json).getAsJsonObject().get("data");
                    // Kept as JSON text, so a string member keeps its quotes: data "abc" is stored
                    // as "\"abc\"", and an object stays as its JSON.
                    content.data = data == null || data.isJsonNull() ? "" : data.toString();
                    return content;
                }
            };
        }
    }
}
