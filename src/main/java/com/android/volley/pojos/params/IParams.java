package com.android.volley.pojos.params;

import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;

/**
 * One request: the host and the path (action) it goes to, the class its reply is read into and the
 * parser that reads it. Its fields are the request's parameters (see JGetParams, JPostParams).
 */
public interface IParams {

    String getHost();

    String getAction();

    /**
     * Passed to the parser as the class to read the reply into.
     */
    Class<? extends IResult> getResultClass();

    IParser getParser();

    boolean getExtFlag();

    boolean getExtFlag2();

    /** true: the reply is kept, and the kept one comes back when the network fails. */
    boolean isCache();

    /**
     * Set by the caller to tell its requests apart; it carries no request data.
     */
    Object getTag();

    void setTag(Object tag);

    Object getTag2();

    void setTag2(Object tag2);
}
