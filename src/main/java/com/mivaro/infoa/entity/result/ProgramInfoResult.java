/*
 * Response for a program's content feed. Its data holds the program id, two timestamps, a display
 * flag and two item lists: one of CommonContinueEditonListBean rows, whose private fields sit
 * behind getters and setters, and one of ContentListBean rows with public fields. Neither list is
 * filtered, sorted or converted here, and type codes and flags are stored as given.
 * ProgramInfoUpLoadResult reuses ContentListBean, so changing a field there changes both result
 * types.
 */
package com.mivaro.infoa.entity.result;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

public class ProgramInfoResult extends InfoResponseJson {

    public DataBean data;

    /**
     * Static nested class, so it can be created without a ProgramInfoResult instance.
     */
    public static class DataBean {

        public int programId;
        /**
         * versionTimestamp is a String while nowTimestamp is a long; nothing here converts between
         * them, so comparing the two needs parsing first.
         */
        public String versionTimestamp;
        public long nowTimestamp;
        /**
         * Plain int, so values other than 0 and 1 are accepted without any check.
         */
        public int dataFloorFlag;  //0:不显示档期机构，1:显示档期结构

        /**
         * Both lists may be null when never assigned, and they are exposed directly, with no copy.
         */
        public List<CommonContinueEditonListBean> commonContinueEditonList;
        public List<ContentListBean> contentList;

        /**
         * Each of its 26 private fields has exactly one getter and one setter, all plain
         * passthroughs with no validation or conversion.
         */
        public static class CommonContinueEditonListBean {
            private String homeLogo;
            private String guestTeamScore;
            private int advId;
            private String advJumpUrl;
            private String vedioSetId;
            private String endTime;
            private int newsType;
            private String matchitemShowId;
            private String matchitemShowName;
            private int programId;
            private String awayTeam;
            /**
             * Its setter accepts any int, so codes outside 1 to 4 are stored as given.
             */
            private int type;  //  1：视频             2：文章            3：话题             4：推广
            private String cid;
            private String showLabel;
            private String videoId;
            private String matchitemId;
            /**
             * matchStartTime is a long while startTime and endTime are Strings; the class keeps
             * both forms and never derives one from the other.
             */
            private long matchStartTime;
            private String homeTeam;
            private String startTime;
            private String advTitle;
            private String matchDes;
            private int bestVedioFlag;
            private String awayLogo;
            private String advImgUrl;
            private int advJumpType;
            private String homeTeamScore;
            public int getProgramId() {
                return programId;
            }


            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public int getAdvId() {
                return advId;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            public String getAdvImgUrl() {
                return advImgUrl;
            }

            public void setAdvImgUrl(String advImgUrl) {
                this.advImgUrl = advImgUrl;
            }

            /**
             * Raw int that is only held here together with advJumpUrl; no member of this class
             * acts on either.
             */
            public int getAdvJumpType() {
                return advJumpType;
            }

            public void setAdvJumpType(int advJumpType) {
                this.advJumpType = advJumpType;
            }

            public String getAdvJumpUrl() {
                return advJumpUrl;
            }

            public void setAdvJumpUrl(String advJumpUrl) {
                this.advJumpUrl = advJumpUrl;
            }

            public String getAdvTitle() {
                return advTitle;
            }

            public void setAdvTitle(String advTitle) {
                this.advTitle = advTitle;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            public String getAwayTeam() {
                return awayTeam;
            }

            public void setAwayTeam(String awayTeam) {
                this.awayTeam = awayTeam;
            }

            /**
             * An int flag that is stored and returned exactly as set; the class gives no meaning
             * to its values.
             */
            public int getBestVedioFlag() {
                return bestVedioFlag;
            }

            public void setBestVedioFlag(int bestVedioFlag) {
                this.bestVedioFlag = bestVedioFlag;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getGuestTeamScore() {
                return guestTeamScore;
            }

            public void setGuestTeamScore(String guestTeamScore) {
                this.guestTeamScore = guestTeamScore;
            }

            /**
             * Both scores are Strings, so nothing in this class compares or adds them as numbers.
             */
            public String getHomeTeamScore() {
                return homeTeamScore;
            }

            public void setHomeTeamScore(String homeTeamScore) {
                this.homeTeamScore = homeTeamScore;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public String getHomeTeam() {
                return homeTeam;
            }

            public void setHomeTeam(String homeTeam) {
                this.homeTeam = homeTeam;
            }

            public String getMatchDes() {
                return matchDes;
            }

            public void setMatchDes(String matchDes) {
                this.matchDes = matchDes;
            }

            public long getMatchStartTime() {
                return matchStartTime;
            }

            public void setMatchStartTime(long matchStartTime) {
                this.matchStartTime = matchStartTime;
            }

            public String getMatchitemId() {
                return matchitemId;
            }

            public void setMatchitemId(String matchitemId) {
                this.matchitemId = matchitemId;
            }

            public String getMatchitemShowId() {
                return matchitemShowId;
            }

            public void setMatchitemShowId(String matchitemShowId) {
                this.matchitemShowId = matchitemShowId;
            }

            public String getMatchitemShowName() {
                return matchitemShowName;
            }

            public void setMatchitemShowName(String matchitemShowName) {
                this.matchitemShowName = matchitemShowName;
            }

            public int getNewsType() {
                return newsType;
            }

            public void setNewsType(int newsType) {
                this.newsType = newsType;
            }

            public String getShowLabel() {
                return showLabel;
            }

            public void setShowLabel(String showLabel) {
                this.showLabel = showLabel;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getVedioSetId() {
                return vedioSetId;
            }

            public void setVedioSetId(String vedioSetId) {
                this.vedioSetId = vedioSetId;
            }

        }

        /**
         * Rows with public fields and no accessors, unlike CommonContinueEditonListBean.
         */
        public static class ContentListBean {
            /**
             * May be null, and nothing here supplies default colours, so readers check it before
             * reading contentColor or borderColor.
             */
            public ColorControlBeanBean colorControlBean;

            public int isRm;               //内容所属节目是否有弹幕      1为有弹幕，0为无弹幕
            /**
             * contentId is a String here, while ProgramContentResult and ProgramDetailResult use
             * int content ids, so moving between them needs parsing.
             */
            public String contentId;        //视频ID
            public String competitionId;   //赛事id
            public String contentTitle;     //标题
            public String amv;             //amv
            public int isPay;               //是否付费
            /**
             * Raw int code; any int is accepted, including values missing from the list in the
             * comment.
             */
            public int contentType;         //contentType  1视频类2集锦类  3 动画类  4合集类  6赛季续    7精彩瞬间
            /**
             * Kept as text; no ratio is computed from it here.
             */
            public String imageWidths;     //imageWidths   16：9或1：1 16/9
            public int commentNum;          //评论数量
            /**
             * Declared as an int, so the zero and one in its comment are numeric values, not
             * strings.
             */
            public int isBigImg;            //isBigImg  "0"是小图，”1“是大图
            public String showLabel;          //展示标签，合集类会显示档数，直播类显示主播和时间
            public String tips;              //推荐语
            public String collectionId;     //合集id
            /**
             * An int, the same type as DataBean.programId, so the two compare without conversion.
             */
            public int programId;           //所属节目id
            public String matchId;         //赛事id
            public String programMarked;     //节目标记：个性标题
            public String contentCover;      //视频封面图片
            /**
             * A String code, so compare it with equals rather than ==, for example
             * "00".equals(showLabelColour).
             */
            public String showLabelColour;     //showLabelColour  橙色00   蓝色 01
            public String shareUrl;             //分享链接地址
            public String videoTime;            //视频时间
            public String createTime;           //创建时间
            /**
             * A long timestamp, while createTime and videoTime are Strings; no conversion between
             * them happens here.
             */
            public long updateTimestamp;         //更新时间

            //颜色
            public static class ColorControlBeanBean {
                /**
                 * Both colours are plain Strings and no format is checked, so an empty or
                 * malformed value passes through unchanged.
                 */
                public String contentColor;         //内容颜色.
                public String borderColor;          //边框颜色
            }

        }



    }

}
