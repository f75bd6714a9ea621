/*
 * Holds one flag saying whether search should be hidden.
 */
package com.mivaro.infoa.entity;

public class HideSearchBean {
    public boolean isHide;
}
