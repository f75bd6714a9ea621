/*
 * Live-list item that adds a program block, the match teams and logos, start and end times, scores
 * and search data to SearchTypeBean.
 */
package com.mivaro.infoa.entity;

import com.mivaro.infoa.entity.result.SearchResultLiveInfoResult;

import java.util.List;

/**
 * 直播列表的item实体。
 */
public class LiveBean extends SearchTypeBean {

    public static class Commentator {
        public String name;
        public String logo;
    }
    public static class Program {
        public String programId;
        public String logo;
        public String title;
        public String tag;
        public int isPay;
        /**
         * One program can list several commentators, each with a name and a logo.
         */
        public List<Commentator> commentator;
    }
    public Program         program;

    public String                                      matchId;
    public String                                      sdspMatchId;
    public String homeTeamName;
    public String guestTeamName;
    public String homeTeamLogo;
    public String guestTeamLogo;
    public long   startTime;              // 单位 毫秒
    /**
     * endTime and both scores start at -1 instead of 0, so an unset value can be told apart from a
     * real zero.
     */
    public long   endTime = -1;           // 单位 毫秒
    public int    homeTeamScore           = -1;
    public int    guestTeamScore          = -1;
    public String browserType             = "10000088"; // 浏览统计
    public String round;
    public String leagueName;
    public String statusForSearch;
    public SearchResultLiveInfoResult.DataBean.LiveInfo mLiveInfo;
}
