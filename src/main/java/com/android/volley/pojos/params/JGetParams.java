package com.android.volley.pojos.params;

/**
 * A GET request: the fields go in the query string.
 */
public abstract class JGetParams extends JParams {

    /** false: the fields are not sent as a JSON body. */
    public boolean isJson() {
        // Not declared by IParams, so only code that knows this type can call it.
        return false;
    }
}
