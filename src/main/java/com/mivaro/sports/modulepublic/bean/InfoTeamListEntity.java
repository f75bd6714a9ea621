/*
 * Holds one team's id, name and logo as strings.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

public class InfoTeamListEntity implements Serializable {
    public String teamId;
    public String teamName;
    public String teamLogo;
}
