/*
 * Holds one keyword read-only, since the private field has no setter here.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

/** One hot search keyword. */
public class KeywordsBean implements Serializable {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
