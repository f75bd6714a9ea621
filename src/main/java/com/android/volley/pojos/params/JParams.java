package com.android.volley.pojos.params;

import com.android.volley.pojos.parser.DefaultDataParser;
import com.android.volley.pojos.parser.IParser;

/**
 * Base of the params classes. The fields that subclasses declare are what is sent, except those
 * marked @JsonIgnore; the tags are not sent, they come back on the result or the error. A null
 * host leaves the host to the loader (DataLoader.setBaseUrl).
 */
public abstract class JParams implements IParams {

    /**
     * transient, so Gson and Java serialization skip them by default and they are never encoded
     * with the fields.
     */
    private transient Object tag;
    private transient Object tag2;

    @Override
    public String getHost() {
        return null;
    }

    @Override
    public IParser getParser() {
        // A new parser on every call. Override it to read replies another way, such as
        // DefaultArrayParser for arrays.
        return new DefaultDataParser();
    }

    @Override
    public boolean getExtFlag() {
        return false;
    }

    @Override
    public boolean getExtFlag2() {
        return false;
    }

    /**
     * The default for every request is no extra flags and no cache; subclasses override what they
     * need.
     */
    @Override
    public boolean isCache() {
        return false;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public Object getTag2() {
        return tag2;
    }

    @Override
    public void setTag2(Object tag2) {
        this.tag2 = tag2;
    }
}
