package com.android.volley.pojos.result;

/**
 * What a request gives back, parsed from the JSON reply. tag and tag2 come from the params that
 * asked for it, so a callback can tell its requests apart.
 */
public class IResult {
    /**
     * transient, so Gson neither fills them from a reply nor writes them; only the setters set
     * them.
     */
    private transient Object tag;
    private transient Object tag2;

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
