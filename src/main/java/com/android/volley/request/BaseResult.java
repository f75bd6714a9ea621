package com.android.volley.request;

import com.android.volley.pojos.result.IResult;

/**
 * The usual reply: retCode ("0" is success) and retMsg, beside the data of the subclass.
 */
public class BaseResult extends IResult {
    /**
     * Compared as a string. It is null when the reply has none, which GeneralInterfaceManager
     * treats as failure.
     */
    public String retCode;
    public String retMsg;
}
