package com.android.volley.pojos.params;

/**
 * A GET request: the fields go in the query string.
 */
public abstract class JGetParams extends JParams {
}
