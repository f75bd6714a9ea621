package com.mivaro.sports.modulepublic.web;

import com.android.volley.pojos.result.IResult;

/** Body of a detail page fetched ahead of showing it. */
public class WebContent extends IResult {
    /**
     * JSON text of the reply's data member, or "" when the reply has none.
     */
    public String data;
}
