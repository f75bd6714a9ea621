/*
 * Club entry for lists. isJoin and isAdmin are held as strings, not booleans, and isMore marks an
 * entry that leads to the search page rather than a real club.
 */
package com.mivaro.infoa.entity;

public class CircleEntity {

    public String clubName;

    public String id;

    public String teamId;
    public String backgroud;
    public String remark;
    public long index;
    public String logo;
    /**
     * 是否加入
     */
    public String isJoin;
    /**
     * 是否管理员
     */
    public String isAdmin;
    /**
     * 最新动态
     */
    public String topicTotal;
    /**
     * 成员数量
     */
    public String memberTotal;

    /**
     * 内容是否更多,如果是,进入搜索页面
     */
    public boolean isMore;


}
