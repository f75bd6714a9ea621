/*
 * Holds one flag saying whether to go on.
 */
package com.mivaro.infoa.entity;

public class InfoGoToEntity {
    public boolean isGO;
}
