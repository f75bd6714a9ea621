package com.android.volley.pojos.params;

/**
 * A POST request: the fields go in the body as a JSON object.
 */
public abstract class JPostParams extends JParams {
}
