/*
 * One hot search keyword with a String index and a show flag.
 */
package com.mivaro.infoa.entity;

public class SearchHotKey {
    public String hotKey;
    public String index;
    public boolean isShow;
}
