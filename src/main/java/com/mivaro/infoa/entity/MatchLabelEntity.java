/*
 * Serializable record of one match label: ids, type, position, logo, name and a checked flag.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class MatchLabelEntity implements Serializable {
    public int matchId;
    public int type;
    public int indexs;
    public int id;
    public String matchLogo;
    public String matchName;
    public boolean isChecked;
}
