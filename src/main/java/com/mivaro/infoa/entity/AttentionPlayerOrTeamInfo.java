package com.mivaro.infoa.entity;

/**
 * labelId is a String and id is an int, and both are labelled as the tag ID.
 */
public class AttentionPlayerOrTeamInfo {

    public String labelId;//	标签ID
    public int id;//	标签ID
    public int labelType;//标签类型
    public String labelName;//	标签名称
    public String labelLogo;//	标签logo
    public int fansCounts;//  球队粉丝数、球员粉丝数
    /**
     * isAttention，默认true，列表假数据
     */
    public boolean isAttention=true;

    public String pptvUserId ;//私信用的id
}
