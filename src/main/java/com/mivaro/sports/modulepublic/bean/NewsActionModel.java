package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** Where a tap on an item leads: target is the kind ("native", "innerlink", ...), link the address. */
public class NewsActionModel implements Serializable {
    public String target;
    /**
     * The link is read according to the kind in target, so set both together.
     */
    public String link;
}
