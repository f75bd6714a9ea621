package com.android.volley.task;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;

/**
 * Receives the outcome of a DataLoader request: the parsed result, or the error (TimeoutError,
 * ServerError, NetworkError, ParseError).
 */
public interface ICallBackData {

    /**
     * May return null; GeneralInterfaceManager does so for requests sent without an activity.
     */
    Context getContext();

    void resolveResultData(IResult result);

    void onRequestError(VolleyError error);
}
