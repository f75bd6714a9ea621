package com.mivaro.infoa.entity;

import java.io.Serializable;

/** One associated word offered while typing a search. */
public class TipsListBean implements Serializable {
    /**
     * There is no setter, so this stays null unless deserialization fills it.
     */
    private String word;

    public String getWord() {
        return word;
    }
}
