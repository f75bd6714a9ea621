package com.android.volley.pojos.parser;

import com.android.volley.pojos.result.IResult;

/**
 * Turns the text of a reply into the params' result class.
 */
public interface IParser {

    /**
     * May throw on any failure; the caller decides how that is reported.
     */
    IResult parse(String json, Class<? extends IResult> resultClass) throws Exception;
}
