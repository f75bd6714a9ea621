package com.android.volley;

/**
 * The app's Volley error: the served Volley 1.0.19's VolleyError (same constructors and members,
 * so its NetworkError, ServerError, TimeoutError and ParseError extend this one) plus the tags of
 * the request that failed, so an onRequestError can tell which request it was.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
    /**
     * Set only by the NetworkResponse constructor and null for every other, so check it before
     * reading a status or body.
     */
    public final NetworkResponse networkResponse;
    private long networkTimeMs;
    private Object tag;
    private Object tag2;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    /**
     * Package-private, so only code in this package sets it; otherwise getNetworkTimeMs returns 0.
     */
    void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    /**
     * Null until setTag is called; the error never fills it itself.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag2() {
        return tag2;
    }

    public void setTag2(Object tag2) {
        this.tag2 = tag2;
    }
}
