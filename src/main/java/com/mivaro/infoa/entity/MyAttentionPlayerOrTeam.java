/*
 * Wraps a list of AttentionPlayerOrTeamInfo entries in one public field.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class MyAttentionPlayerOrTeam {


    public List<AttentionPlayerOrTeamInfo> dataList;

}
