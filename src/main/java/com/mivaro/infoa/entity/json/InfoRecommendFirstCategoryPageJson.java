/*
 * Defines the data model for a recommended first-category page response. The outer class adds one
 * DataBean payload to what it inherits from InfoResponseJson. DataBean gathers the content feed,
 * fixed-position floors, recommended matches, several advertisement shapes and a few numeric
 * settings. Apart from ContentListBean.toString, every method is a plain getter or setter, so the
 * beans hold no logic and no validation. They share no state beyond the references they are
 * handed. Data flows one way: a parser or caller fills the tree through setters or public fields,
 * and display code reads it back. Most nested types are static, while CommonContinueEditon and
 * RecommendAuthBean are inner classes that need an enclosing instance.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is declared here and on every nested type, and none of them declares a
 * serialVersionUID. Java serialization therefore derives one from each class's shape. Adding,
 * removing or retyping a member makes instances written before the change fail to deserialize.
 */
public class InfoRecommendFirstCategoryPageJson extends InfoResponseJson implements Serializable {

    /**
     * The whole payload. It stays null until setData runs or a parser fills it, so any reader must
     * null-check it before reaching into DataBean.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through it are seen by
     * every holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null clears the payload and nothing here rejects
     * it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class: each instance carries a hidden reference to the
     * InfoRecommendFirstCategoryPageJson it was created from, so hand-written code must build it
     * as outer.new CommonContinueEditon(). Java serialization of an instance also writes that
     * enclosing response and, through it, its DataBean. Any field absent from the source stays at
     * its Java default: null for strings and 0 for the int and long fields.
     */
    public class CommonContinueEditon implements Serializable {
        /**
         * Advertisement group: id, image, jump type, jump target and title. advJumpType is a bare
         * int with no constants in this file, so the meaning of each value lives in the code that
         * reads it, and an absent value reads as 0.
         */
        private int advId;
        private String advImgUrl;
        private int advJumpType;
        private String advJumpUrl;
        private String advTitle;
        /**
         * Match group: teams, logos, scores and times sit in the same flat object as the
         * advertisement fields above, and nothing here checks which group a given entry actually
         * fills.
         */
        private String awayLogo;
        private String awayTeam;
        /**
         * An int flag whose codes are not defined in this class; 0 is both the default and
         * whatever the source sends as 0, so the two cannot be told apart.
         */
        private int bestVedioFlag;
        private String cid;
        private String endTime;
        /**
         * Scores are strings, not numbers, so a reader must parse them before comparing or adding.
         * An empty or non-numeric value is stored without complaint.
         */
        private String guestTeamScore;
        private String homeLogo;
        private String homeTeam;
        private String homeTeamScore;
        private String matchDes;
        /**
         * matchStartTime is a long while startTime and endTime are strings. They are set
         * independently, and nothing keeps the long and the string start time consistent.
         */
        private long matchStartTime;
        /**
         * Three separate identifiers and a display name for the match item, all held as strings
         * with no format check.
         */
        private String matchitemId;
        private String matchitemShowId;
        private String matchitemShowName;
        /**
         * newsType, programId and type are primitive ints, so a missing value reads as 0, exactly
         * like a real 0.
         */
        private int newsType;
        private int programId;
        private String showLabel;
        private String startTime;
        private int type;
        /**
         * Both ids are strings; vedioSetId keeps that spelling in its getter and setter, so
         * searches for the word video will not find them.
         */
        private String vedioSetId;
        private String videoId;

        /**
         * Getters and setters below pass values straight through, with no conversion, defaulting
         * or copying.
         */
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
     * Static nested, so it can be created and serialized without an outer response. It holds the
     * page body: the content feed, fixed floors, recommended matches, one
     * ComContinueAdvertiseBeanBean and one MatchContinueAdvertiseBean, the GmAdBean list, the
     * CommonContinueEditon list and numeric settings. Each list field starts null and is returned
     * as the very reference it was set with. A caller that adds to or removes from a returned list
     * changes the bean itself.
     */
    public static class DataBean implements Serializable {
        /**
         * A plain string passed through unchanged; null when the source leaves it out.
         */
        private String hotSearch;
        /**
         * Count held as an int, independent of contentList or recommendMatchesList; nothing here
         * derives it from their sizes, so it can disagree with them.
         */
        private int matcheCount;
        /**
         * No unit is stated or applied here; whatever scale the source uses is passed through, and
         * the consumer must convert it. An absent value gives 0, which a scheduler reading it must
         * guard against.
         */
        private int refreshInterval;
        /**
         * A String, while nowTimestamp below is a long, so the two can be compared only after the
         * string is parsed.
         */
        private String versionTimestamp;
        /**
         * The main feed of ContentListBean items; see that class for how an item's kind is chosen.
         */
        private List<ContentListBean> contentList;
        /**
         * Floors placed at fixed positions; each FixedPositionList carries its own index in
         * indexs, and merging them into the feed is left to the caller.
         */
        private List<FixedPositionList> fixedPositionList;
        private List<RecommendMatchesListBean> recommendMatchesList;
        /**
         * Two single advertisement objects rather than lists; each is null when absent.
         */
        private ComContinueAdvertiseBeanBean comContinueAdvertiseBean;
        private MatchContinueAdvertiseBean matchContinueAdvertiseBean;
        private List<GmAdBean> gmAdvList;
        /**
         * Primitive int flag, so an absent value and an explicit 0 look the same to a reader.
         */
        private int asyncFlag;
        /**
         * Elements are inner-class instances of the outer response. When this list is filled by
         * hand, each element must be created from an existing InfoRecommendFirstCategoryPageJson.
         */
        private List<CommonContinueEditon> commonContinueEditonList;

        /**
         * Declared apart from the fields above but handled the same way. All four are primitives,
         * so a response that omits them reads as 0, and nowTimestamp is a long that will not
         * overflow for millisecond epoch values.
         */
        private int advInterval;
        private int advAutoSwitch;
        private int startIndex;
        private long nowTimestamp;

        public String getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(String hotSearch) {
            this.hotSearch = hotSearch;
        }

        /**
         * As with the other list getters, the returned list is the stored one, and null when never
         * set.
         */
        public List<GmAdBean> getGmAdvList() {
            return gmAdvList;
        }

        public void setGmAdvList(List<GmAdBean> gmAdvList) {
            this.gmAdvList = gmAdvList;
        }

        public List<CommonContinueEditon> getCommonContinueEditonList() {
            return commonContinueEditonList;
        }

        /**
         * Stores the reference without copying; later changes to the caller's list show through
         * this bean.
         */
        public void setCommonContinueEditonList(List<CommonContinueEditon> commonContinueEditonList) {
            this.commonContinueEditonList = commonContinueEditonList;
        }

        public int getAdvInterval() {
            return advInterval;
        }

        public void setAdvInterval(int advInterval) {
            this.advInterval = advInterval;
        }

        public int getAdvAutoSwitch() {
            return advAutoSwitch;
        }

        public void setAdvAutoSwitch(int advAutoSwitch) {
            this.advAutoSwitch = advAutoSwitch;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }

        public int getAsyncFlag() {
            return asyncFlag;
        }

        public void setAsyncFlag(int asyncFlag) {
            this.asyncFlag = asyncFlag;
        }

        /**
         * Returns null until the advertisement object is set, since there is no default instance.
         */
        public ComContinueAdvertiseBeanBean getComContinueAdvertiseBean() {
            return comContinueAdvertiseBean;
        }

        public void setComContinueAdvertiseBean(ComContinueAdvertiseBeanBean comContinueAdvertiseBean) {
            this.comContinueAdvertiseBean = comContinueAdvertiseBean;
        }

        public MatchContinueAdvertiseBean getMatchContinueAdvertiseBean() {
            return matchContinueAdvertiseBean;
        }

        public void setMatchContinueAdvertiseBean(MatchContinueAdvertiseBean matchContinueAdvertiseBean) {
            this.matchContinueAdvertiseBean = matchContinueAdvertiseBean;
        }

        /**
         * Returns the stored count as given; it is not recomputed from any list.
         */
        public int getMatcheCount() {
            return matcheCount;
        }

        public void setMatcheCount(int matcheCount) {
            this.matcheCount = matcheCount;
        }

        public int getRefreshInterval() {
            return refreshInterval;
        }

        public void setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
        }

        public String getVersionTimestamp() {
            return versionTimestamp;
        }

        public void setVersionTimestamp(String versionTimestamp) {
            this.versionTimestamp = versionTimestamp;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public List<FixedPositionList> getFixedPositionList() {
            return fixedPositionList;
        }

        public void setFixedPositionList(List<FixedPositionList> fixedPositionList) {
            this.fixedPositionList = fixedPositionList;
        }

        public List<RecommendMatchesListBean> getRecommendMatchesList() {
            return recommendMatchesList;
        }

        public void setRecommendMatchesList(List<RecommendMatchesListBean> recommendMatchesList) {
            this.recommendMatchesList = recommendMatchesList;
        }

        /**
         * Static nested bean for one recommended match. Most fields are private with accessors,
         * but homeTeamScore and guestTeamScore are public with none. Code reads and writes those
         * two directly, and any accessor-based copying or mapping would skip them.
         */
        public static class RecommendMatchesListBean implements Serializable {

            /**
             * Read through isBestVedioFlag, which returns this int unchanged; the codes are listed
             * in the trailing comment, and 0, the default, is not one of them.
             */
            private int bestVedioFlag;//赛事集锦1，精彩赛事直播2
            /**
             * An int code, not a boolean, so an absent value reads as 0.
             */
            private int icon;//1为红花
            /**
             * Held as a long next to the string startTime and endTime below; the two forms are
             * stored separately, and neither is derived from the other.
             */
            private long matchStartTime;//赛事开始时间
            private String matchitemShowId;//	赛事id	string
            private String matchitemShowName;//	赛事描述	string
            private String matchitemId;//	赛季id	string
            private String matchLogo;//	赛事logo	string
            private String matchDes;//	赛事描述
            private String startTime;//	赛事开始时间
            private String endTime;//	赛事结束时间
            private String advImgUrl;//集锦图片
            private String homeTeam;
            private String awayTeam;
            /**
             * A single combined score string, separate from homeTeamScore and guestTeamScore
             * below. Nothing here builds one from the others, so they can disagree if set
             * separately.
             */
            private String score;
            private String homeLogo;
            private String awayLogo;
            /**
             * Three independent boolean flags that default to false when absent. Nothing stops top
             * and middle from both being true, so a reader that needs one placement must decide
             * the precedence itself.
             */
            private boolean top;
            private boolean middle;
            private boolean userLabelRecommendedMatch;
            /**
             * Public and without getters or setters, unlike every other field in this class.
             */
            public String homeTeamScore;
            public String guestTeamScore;

            public int getIcon() {
                return icon;
            }

            public void setIcon(int icon) {
                this.icon = icon;
            }

            public long getMatchStartTime() {
                return matchStartTime;
            }

            public void setMatchStartTime(long matchStartTime) {
                this.matchStartTime = matchStartTime;
            }

            public String getMatchLogo() {
                return matchLogo;
            }

            public void setMatchLogo(String matchLogo) {
                this.matchLogo = matchLogo;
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

            public String getMatchitemId() {
                return matchitemId;
            }

            public void setMatchitemId(String matchitemId) {
                this.matchitemId = matchitemId;
            }

            public String getMatchDes() {
                return matchDes;
            }

            public void setMatchDes(String matchDes) {
                this.matchDes = matchDes;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getAdvImgUrl() {
                return advImgUrl;
            }

            public void setAdvImgUrl(String advImgUrl) {
                this.advImgUrl = advImgUrl;
            }

            public String getHomeTeam() {
                return homeTeam;
            }

            public void setHomeTeam(String homeTeam) {
                this.homeTeam = homeTeam;
            }

            public String getAwayTeam() {
                return awayTeam;
            }

            public void setAwayTeam(String awayTeam) {
                this.awayTeam = awayTeam;
            }

            /**
             * Returns the stored int flag unchanged.
             */
            public int isBestVedioFlag() {
                return bestVedioFlag;
            }

            public void setBestVedioFlag(int bestVedioFlag) {
                this.bestVedioFlag = bestVedioFlag;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getAwayLogo() {
                return awayLogo;
            }

            public void setAwayLogo(String awayLogo) {
                this.awayLogo = awayLogo;
            }

            public String getHomeLogo() {
                return homeLogo;
            }

            public void setHomeLogo(String homeLogo) {
                this.homeLogo = homeLogo;
            }

            public boolean isMiddle() {
                return middle;
            }

            public void setMiddle(boolean middle) {
                this.middle = middle;
            }

            public boolean isTop() {
                return top;
            }

            public void setTop(boolean top) {
                this.top = top;
            }

            /**
             * Standard is-prefixed boolean accessor, so JavaBeans introspection exposes it as the
             * property userLabelRecommendedMatch.
             */
            public boolean isUserLabelRecommendedMatch() {
                return userLabelRecommendedMatch;
            }

            public void setUserLabelRecommendedMatch(boolean userLabelRecommendedMatch) {
                this.userLabelRecommendedMatch = userLabelRecommendedMatch;
            }


        }


        /**
         * One programme preview item, used as the element type of ContentListBean.programPreview.
         * programId here is a long, while ContentListBean and the advertisement beans use int.
         * Moving a value across therefore needs a cast, which would truncate ids above
         * Integer.MAX_VALUE.
         */
        public static class ProgramPreviewBean implements Serializable {

            private String programCover;
            private long programId;
            private String programTerm;
            private String programTitle;
            /**
             * A long with no unit applied here; the reader decides how to format it.
             */
            private long releaseTime;

            public String getProgramCover() {
                return programCover;
            }

            public void setProgramCover(String programCover) {
                this.programCover = programCover;
            }

            public long getProgramId() {
                return programId;
            }

            public void setProgramId(long programId) {
                this.programId = programId;
            }

            public String getProgramTerm() {
                return programTerm;
            }

            public void setProgramTerm(String programTerm) {
                this.programTerm = programTerm;
            }

            public String getProgramTitle() {
                return programTitle;
            }

            public void setProgramTitle(String programTitle) {
                this.programTitle = programTitle;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(long releaseTime) {
                this.releaseTime = releaseTime;
            }
        }


        /**
         * One highlight item, used as the element type of ContentListBean.collectionExpress.
         * relateMatchId holds a match id as a string; nothing here checks that it matches any
         * ContentListBean.matchId.
         */
        public static class CollectionExpressBean implements Serializable {

            /**
             * A long whose unit is not set here, unlike the string videoTime used by other beans
             * for durations.
             */
            private long duration;
            private String id;
            private String picUrl;
            private String relateMatchId;
            private String title;

            public long getDuration() {
                return duration;
            }

            public void setDuration(long duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getRelateMatchId() {
                return relateMatchId;
            }

            public void setRelateMatchId(String relateMatchId) {
                this.relateMatchId = relateMatchId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One item of the content feed. It carries fields for several kinds of item at once: match
         * data, image and video lists, author data, a FixedPositionList, and advertisement jump
         * data. Nothing in the class checks that these agree. Readers choose what to use from int
         * codes such as contentType, isBigImg, threeFlag and specialShowType. Fields are declared
         * in two blocks, here and after the nested classes further down.
         */
        public static class ContentListBean implements Serializable {

            /**
             * Primitive int, while contentNum below is a String, so the two counts are neither
             * interchangeable nor linked.
             */
            private int commentNum;

            /**
             * Public and without accessors, like tabName and moveIndex below, so code sets and
             * reads them directly.
             */
            public String channelId;
            public String channelName;

            /**
             * Initialized at construction, so unlike the other strings here it is non-null unless
             * something assigns null to it.
             */
            public String tabName = "";

            /**
             * A long date kept alongside matchDatetimeStr further down; both are stored as given,
             * and neither is computed from the other.
             */
            private long matchDatetime;//	赛事日期	long
            private String czType;//	新闻充值类型
            private String matchId;//	赛事id	string
            private String matchName;//	赛事名称	string
            private String guestScore;//	客队得分	string
            private String guestTeamName;//	客队队名	string
            private String homeScore;//	主队得分	string
            private String homeTeamName;//	主队队名	string
            /**
             * Because an absent value also reads as 0, a missing status looks the same as the
             * first code in the trailing list.
             */
            private int matchStatus;//	赛程状态	int	0赛前 1赛中 2赛后
            /**
             * Independent of matchName above; both are plain strings, and neither falls back to
             * the other.
             */
            private String competitionName;//	赛事名称	string
            /**
             * Lists of ProgramPreviewBean and CollectionExpressBean; each is null rather than
             * empty when the source has none.
             */
            private List<ProgramPreviewBean> programPreview;//	回顾节目预览列表	Array
            private List<CollectionExpressBean> collectionExpress;//	精彩集锦列表	Array
            /**
             * Primitive int, so an unset value reads as 0, which is also a valid first index.
             */
            private int floorIndex;//循环理赛事的楼层下标
            private String liveProgramId;//直播节目id
            private String moreUrl;//新闻点击更多跳转h5地址
            /**
             * The codes are in the trailing comment; 0, the value an absent field yields, is not
             * one of them.
             */
            private int moreUrlType;//新闻更多跳转类型(1 跳转浏览器 2 跳转新咪资讯详情页 3 跳转资讯H5详情页
            private String competitionId;//赛事id
            /**
             * The accessors are named getvFlag and setvFlag, with a lower-case v after get and
             * set.
             */
            private int vFlag; //v认证标签
            /**
             * Independent of specialCollection, declared lower down. The element types differ:
             * SpecialCollectionBeanNew holds contentType as a String, while SpecialCollectionBean
             * holds it as an int.
             */
            private List<SpecialCollectionBeanNew> specialCollectionNew;
            private String matchDatetimeStr;
            /**
             * Plain strings with no count limit enforced here.
             */
            private List<String> logoList;
            /**
             * Jump type and target are set separately; nothing here checks that a URL is present
             * when the type needs one.
             */
            private int comJumpType;
            private String comJumpUrl;
            /**
             * This block of author fields is separate from newsAuthorId, newsAuthorName and
             * newsAuthorType below, and nothing copies values between the two sets.
             */
            private String authentInfo;
            private String authorId;
            private String authorLabel;
            private String authorName;
            private String ppType;//直播回顾标签
            /**
             * Works with threeFlag below. The list size is not checked against that flag, so a
             * reader must guard the indexes it reads.
             */
            private List<String> threeCoverList;
            private String headPic;
            private String matchLabel;
            private int threeFlag;//是否三图（0:不是,1是）新闻视频使用
            /**
             * An int with the codes in its trailing comment, defaulting to 0 when absent.
             */
            private int isPay;//是否收费(0:不收费,1:收费)新闻专辑使用
            private int isRm;//1:话题新闻标题显示话题个数;2:话题新闻标题去掉#或【】;3:话题新闻标题显示话题个数。
            /**
             * A nested ColorControlBean whose color strings are passed through unvalidated; null
             * when the item has none.
             */
            private ColorControlBean colorControlBean;//"contentTitle和avatarNickName字体颜色和边框颜色控制",;
            private int specialShowType;//1"利物浦 vs 皇家马德里（12月3日 04:45）",直播回顾 用这个显示 "2："p1  VS  p1",王者荣耀使用
            /**
             * Same type as the elements of DataBean.fixedPositionList. Setting it from that list
             * shares the reference, so a change through either path is visible through both.
             */
            private FixedPositionList fixedPositionBean;
            private String shareUrl;// 链接地址
            /**
             * Three gmAdv fields, set and read independently; the jump type codes are in the
             * trailing comment on gmAdvJumpType.
             */
            private String gmAdvUrl;// 头条头图跳转使用
            private int gmAdvJumpType;// 3头条新增类型:1跳转外链,2跳转终端内链,3跳转资讯媒体内链
            private String gmAdvJumpUrl;// 头条头图跳转地址


            private String guideStr;
            private String version;//专辑标签


            /**
             * Author fields for news items, separate from the authorId block above.
             */
            private String newsAuthorId;
            private String newsAuthorName; //资讯作者名
            private int newsAuthorType;//作者类型（1 群3 新浪4体育务 5 直播)
            private String newsHeadPic;//直播用户头像
            /**
             * Exposed through getPlayCount near the end of the class; a primitive, so 0 when
             * absent.
             */
            private int playCount; //播放数量
            /**
             * A String count, not an int like commentNum.
             */
            private String contentNum;
            private String showLabelColour;
            private int programId;

            /**
             * Element type comes from the imported MatchVideoListBean, a different package from
             * the rest of this file.
             */
            private List<MatchVideoListBean> matchVideoList;

            private List<MatchInfoBean> matchInfoList;
            private String amv;

            /**
             * Starts at -1 rather than Java's default 0, so an index of 0 can be told apart from
             * one never assigned.
             */
            public int moveIndex = -1;//非频道Tab下对应的item数组下标
            /**
             * Its elements are inner-class RecommendAuthBean instances, each tied to some DataBean
             * enclosing instance rather than to this item.
             */
            private List<RecommendAuthBean> recommendAuth;

            public String getMatchDatetimeStr() {
                return matchDatetimeStr;
            }

            public void setMatchDatetimeStr(String matchDatetimeStr) {
                this.matchDatetimeStr = matchDatetimeStr;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public long getMatchDatetime() {
                return matchDatetime;
            }

            public void setMatchDatetime(long matchDatetime) {
                this.matchDatetime = matchDatetime;
            }

            public int getMatchStatus() {
                return matchStatus;
            }

            public void setMatchStatus(int matchStatus) {
                this.matchStatus = matchStatus;
            }

            public String getCompetitionName() {
                return competitionName;
            }

            public void setCompetitionName(String competitionName) {
                this.competitionName = competitionName;
            }

            public String getGuestScore() {
                return guestScore;
            }

            public void setGuestScore(String guestScore) {
                this.guestScore = guestScore;
            }

            public String getGuestTeamName() {
                return guestTeamName;
            }

            public void setGuestTeamName(String guestTeamName) {
                this.guestTeamName = guestTeamName;
            }

            public String getHomeTeamName() {
                return homeTeamName;
            }

            public void setHomeTeamName(String homeTeamName) {
                this.homeTeamName = homeTeamName;
            }

            public String getHomeScore() {
                return homeScore;
            }

            public void setHomeScore(String homeScore) {
                this.homeScore = homeScore;
            }

            public String getLiveProgramId() {
                return liveProgramId;
            }

            public void setLiveProgramId(String liveProgramId) {
                this.liveProgramId = liveProgramId;
            }

            public int getFloorIndex() {
                return floorIndex;
            }

            public void setFloorIndex(int floorIndex) {
                this.floorIndex = floorIndex;
            }


            public List<CollectionExpressBean> getCollectionExpress() {
                return collectionExpress;
            }

            public void setCollectionExpress(List<CollectionExpressBean> collectionExpress) {
                this.collectionExpress = collectionExpress;
            }

            public List<ProgramPreviewBean> getProgramPreview() {
                return programPreview;
            }

            public void setProgramPreview(List<ProgramPreviewBean> programPreview) {
                this.programPreview = programPreview;
            }

            public String getMoreUrl() {
                return moreUrl;
            }

            public void setMoreUrl(String moreUrl) {
                this.moreUrl = moreUrl;
            }

            public int getMoreUrlType() {
                return moreUrlType;
            }

            public void setMoreUrlType(int moreUrlType) {
                this.moreUrlType = moreUrlType;
            }

            public String getCzType() {
                return czType;
            }

            public void setCzType(String czType) {
                this.czType = czType;
            }

            public String getContentNum() {
                return contentNum;
            }

            public void setContentNum(String contentNum) {
                this.contentNum = contentNum;
            }


            public String getMatchId() {
                return matchId;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getCompetitionId() {
                return competitionId;
            }

            public void setCompetitionId(String competitionId) {
                this.competitionId = competitionId;
            }


            public List<RecommendAuthBean> getRecommendAuth() {
                return recommendAuth;
            }

            public void setRecommendAuth(List<RecommendAuthBean> recommendAuth) {
                this.recommendAuth = recommendAuth;
            }

            public int getSpecialShowType() {
                return specialShowType;
            }

            public void setSpecialShowType(int specialShowType) {
                this.specialShowType = specialShowType;
            }

            public FixedPositionList getFixedPositionBean() {
                return fixedPositionBean;
            }

            public void setFixedPositionBean(FixedPositionList fixedPositionBean) {
                this.fixedPositionBean = fixedPositionBean;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            /**
             * Static nested bean for one entry of matchInfoList. Its fields have no access
             * modifier. Besides the accessors, any class in com.mivaro.infoa.entity.json can
             * therefore read and write them directly.
             */
            public static class MatchInfoBean implements Serializable {

                /**
                 * Team ids, names, logos and scores are all strings; scores must be parsed before
                 * any arithmetic.
                 */
                String guestTeamId;
                String guestTeamLogo;
                String guestTeamName;
                String guestTeamScore;
                String homeTeamId;
                String homeTeamLogo;
                String homeTeamName;
                String homeTeamScore;
                String matchId;
                String sectionId;
                /**
                 * Same names as fields on ContentListBean, but these are this entry's own values,
                 * and nothing links the two.
                 */
                long matchDatetime;
                int matchStatus;

                public String getMatchId() {
                    return matchId;
                }

                public void setMatchId(String matchId) {
                    this.matchId = matchId;
                }

                public String getSectionId() {
                    return sectionId;
                }

                public void setSectionId(String sectionId) {
                    this.sectionId = sectionId;
                }

                public String getGuestTeamId() {
                    return guestTeamId;
                }

                public void setGuestTeamId(String guestTeamId) {
                    this.guestTeamId = guestTeamId;
                }

                public String getGuestTeamLogo() {
                    return guestTeamLogo;
                }

                public void setGuestTeamLogo(String guestTeamLogo) {
                    this.guestTeamLogo = guestTeamLogo;
                }

                public String getGuestTeamName() {
                    return guestTeamName;
                }

                public void setGuestTeamName(String guestTeamName) {
                    this.guestTeamName = guestTeamName;
                }

                public String getGuestTeamScore() {
                    return guestTeamScore;
                }

                public void setGuestTeamScore(String guestTeamScore) {
                    this.guestTeamScore = guestTeamScore;
                }

                public String getHomeTeamId() {
                    return homeTeamId;
                }

                public void setHomeTeamId(String homeTeamId) {
                    this.homeTeamId = homeTeamId;
                }

                public String getHomeTeamLogo() {
                    return homeTeamLogo;
                }

                public void setHomeTeamLogo(String homeTeamLogo) {
                    this.homeTeamLogo = homeTeamLogo;
                }

                public String getHomeTeamName() {
                    return homeTeamName;
                }

                public void setHomeTeamName(String homeTeamName) {
                    this.homeTeamName = homeTeamName;
                }

                public String getHomeTeamScore() {
                    return homeTeamScore;
                }

                public void setHomeTeamScore(String homeTeamScore) {
                    this.homeTeamScore = homeTeamScore;
                }

                public long getMatchDatetime() {
                    return matchDatetime;
                }

                public void setMatchDatetime(long matchDatetime) {
                    this.matchDatetime = matchDatetime;
                }

                public int getMatchStatus() {
                    return matchStatus;
                }

                public void setMatchStatus(int matchStatus) {
                    this.matchStatus = matchStatus;
                }
            }

            public String getAmv() {
                return amv;
            }

            public void setAmv(String amv) {
                this.amv = amv;
            }

            public int getIsRm() {
                return isRm;
            }

            public void setIsRm(int isRm) {
                this.isRm = isRm;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getGuideStr() {
                return guideStr;
            }

            public void setGuideStr(String guideStr) {
                this.guideStr = guideStr;
            }


            /**
             * Static nested bean for one element of specialCollectionNew. Here contentType is a
             * String, while ContentListBean and SpecialCollectionBean use an int. Code that moves
             * a content type between them must convert it explicitly.
             */
            public static class SpecialCollectionBeanNew implements Serializable {

                private int playCount;
                private String collectionId;
                private int comJumpType;
                private String comJumpUrl;
                private int commentNum;
                private String competitionId;
                private String contentCover;
                private String contentId;
                private String contentTitle;
                /**
                 * A String code rather than an int; the accepted values are the ones in the
                 * trailing comment, and nothing here rejects any other.
                 */
                private String contentType;//	内容类型，新闻---news；视频----video；文章----article，汉秀---66， 专辑----topic，图集----picture,赛吧吧----circle,短视频----sp
                private String createTime;
                private String fromCircle;// 抬头
                private String matchId;
                private String newsAuthorName;
                /**
                 * The codes are in the trailing comment; 0, the default for an absent value, is
                 * not one of them.
                 */
                private int newsAuthorType;// 直播捷报类型11   直播1  群3  新浪4  体育务5  其它-1
                private String ppType;
                private int programId;
                /**
                 * A long, while createTime above is a String; both are kept as given.
                 */
                private long updateTimestamp;
                private String vedioId;
                private String videoTime;
                private String showLabel;

                /**
                 * The setter for playCount sits here, with its getter at the end of the class; the
                 * field has no other accessor.
                 */
                public void setPlayCount(int playCount) {
                    this.playCount = playCount;
                }

                public String getShowLabel() {
                    return showLabel;
                }

                public void setShowLabel(String showLabel) {
                    this.showLabel = showLabel;
                }

                public String getMatchId() {
                    return matchId;
                }

                public void setMatchId(String matchId) {
                    this.matchId = matchId;
                }

                public String getCompetitionId() {
                    return competitionId;
                }

                public void setCompetitionId(String competitionId) {
                    this.competitionId = competitionId;
                }

                public String getCollectionId() {
                    return collectionId;
                }

                public void setCollectionId(String collectionId) {
                    this.collectionId = collectionId;
                }

                public String getContentType() {
                    return contentType;
                }

                public void setContentType(String contentType) {
                    this.contentType = contentType;
                }

                public String getPpType() {
                    return ppType;
                }

                public void setPpType(String ppType) {
                    this.ppType = ppType;
                }

                public int getComJumpType() {
                    return comJumpType;
                }

                public void setComJumpType(int comJumpType) {
                    this.comJumpType = comJumpType;
                }

                public String getComJumpUrl() {
                    return comJumpUrl;
                }

                public void setComJumpUrl(String comJumpUrl) {
                    this.comJumpUrl = comJumpUrl;
                }

                public int getCommentNum() {
                    return commentNum;
                }

                public void setCommentNum(int commentNum) {
                    this.commentNum = commentNum;
                }

                public String getContentCover() {
                    return contentCover;
                }

                public void setContentCover(String contentCover) {
                    this.contentCover = contentCover;
                }

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public void setContentTitle(String contentTitle) {
                    this.contentTitle = contentTitle;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getFromCircle() {
                    return fromCircle;
                }

                public void setFromCircle(String fromCircle) {
                    this.fromCircle = fromCircle;
                }

                public String getNewsAuthorName() {
                    return newsAuthorName;
                }

                public void setNewsAuthorName(String newsAuthorName) {
                    this.newsAuthorName = newsAuthorName;
                }

                public int getNewsAuthorType() {
                    return newsAuthorType;
                }

                public void setNewsAuthorType(int newsAuthorType) {
                    this.newsAuthorType = newsAuthorType;
                }

                public int getProgramId() {
                    return programId;
                }

                public void setProgramId(int programId) {
                    this.programId = programId;
                }

                public long getUpdateTimestamp() {
                    return updateTimestamp;
                }

                public void setUpdateTimestamp(long updateTimestamp) {
                    this.updateTimestamp = updateTimestamp;
                }

                public String getVedioId() {
                    return vedioId;
                }

                public void setVedioId(String vedioId) {
                    this.vedioId = vedioId;
                }

                public String getVideoTime() {
                    return videoTime;
                }

                public void setVideoTime(String videoTime) {
                    this.videoTime = videoTime;
                }

                public int getPlayCount() {
                    return playCount;
                }
            }


            public int getGmAdvJumpType() {
                return gmAdvJumpType;
            }

            public void setGmAdvJumpType(int gmAdvJumpType) {
                this.gmAdvJumpType = gmAdvJumpType;
            }

            public String getGmAdvJumpUrl() {
                return gmAdvJumpUrl;
            }

            public void setGmAdvJumpUrl(String gmAdvJumpUrl) {
                this.gmAdvJumpUrl = gmAdvJumpUrl;
            }

            public String getGmAdvUrl() {
                return gmAdvUrl;
            }

            public void setGmAdvUrl(String gmAdvUrl) {
                this.gmAdvUrl = gmAdvUrl;
            }

            /**
             * The lower-case v in getvFlag and setvFlag must be kept in any caller that refers to
             * these methods.
             */
            public int getvFlag() {
                return vFlag;
            }

            public void setvFlag(int vFlag) {
                this.vFlag = vFlag;
            }

            public List<String> getLogoList() {
                return logoList;
            }

            public void setLogoList(List<String> logoList) {
                this.logoList = logoList;
            }

            public List<SpecialCollectionBeanNew> getSpecialCollectionNew() {
                return specialCollectionNew;
            }

            public void setSpecialCollectionNew(List<SpecialCollectionBeanNew> specialCollectionNew) {
                this.specialCollectionNew = specialCollectionNew;
            }


            public int getThreeFlag() {
                return threeFlag;
            }

            public void setThreeFlag(int threeFlag) {
                this.threeFlag = threeFlag;
            }

            public String getNewsAuthorId() {
                return newsAuthorId;
            }

            public void setNewsAuthorId(String newsAuthorId) {
                this.newsAuthorId = newsAuthorId;
            }

            public String getNewsAuthorName() {
                return newsAuthorName;
            }

            public void setNewsAuthorName(String newsAuthorName) {
                this.newsAuthorName = newsAuthorName;
            }

            public int getNewsAuthorType() {
                return newsAuthorType;
            }

            public void setNewsAuthorType(int newsAuthorType) {
                this.newsAuthorType = newsAuthorType;
            }

            public String getNewsHeadPic() {
                return newsHeadPic;
            }

            public void setNewsHeadPic(String newsHeadPic) {
                this.newsHeadPic = newsHeadPic;
            }

            public int getComJumpType() {
                return comJumpType;
            }

            public void setComJumpType(int comJumpType) {
                this.comJumpType = comJumpType;
            }

            public String getComJumpUrl() {
                return comJumpUrl;
            }

            public void setComJumpUrl(String comJumpUrl) {
                this.comJumpUrl = comJumpUrl;
            }

            public String getAuthentInfo() {
                return authentInfo;
            }

            public void setAuthentInfo(String authentInfo) {
                this.authentInfo = authentInfo;
            }

            public String getShowLabelColour() {
                return showLabelColour;
            }

            public void setShowLabelColour(String showLabelColour) {
                this.showLabelColour = showLabelColour;
            }

            public String getAuthorId() {
                return authorId;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public String getAuthorLabel() {
                return authorLabel;
            }

            public void setAuthorLabel(String authorLabel) {
                this.authorLabel = authorLabel;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getPpType() {
                return ppType;
            }

            public void setPpType(String ppType) {
                this.ppType = ppType;
            }

            public List<String> getThreeCoverList() {
                return threeCoverList;
            }

            public void setThreeCoverList(List<String> threeCoverList) {
                this.threeCoverList = threeCoverList;
            }

            /**
             * Holds two color strings, with no format check. It does not override toString, so in
             * ContentListBean.toString it prints as Object's default class name and hash.
             */
            public static class ColorControlBean implements Serializable {

                private String borderColor;
                private String contentColor;

                public String getBorderColor() {
                    return borderColor;
                }

                public void setBorderColor(String borderColor) {
                    this.borderColor = borderColor;
                }

                public String getContentColor() {
                    return contentColor;
                }

                public void setContentColor(String contentColor) {
                    this.contentColor = contentColor;
                }
            }

            /**
             * Static nested bean for one element of specialCollection. contentType here is an int,
             * unlike the String in SpecialCollectionBeanNew.
             */
            public static class SpecialCollectionBean implements Serializable {
                private String contentCover;
                private String contentId;
                private String contentTitle;
                private int contentType;
                private String videoTime;//视频播放时长
                /**
                 * An int with the codes in the trailing comment; an absent value gives 0.
                 */
                private int isPay;//0：不收费，1:收费

                public String getContentCover() {
                    return contentCover;
                }

                public void setContentCover(String contentCover) {
                    this.contentCover = contentCover;
                }

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getContentTitle() {
                    return contentTitle;
                }

                public void setContentTitle(String contentTitle) {
                    this.contentTitle = contentTitle;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public String getVideoTime() {
                    return videoTime;
                }

                public void setVideoTime(String videoTime) {
                    this.videoTime = videoTime;
                }

                public int getIsPay() {
                    return isPay;
                }

                public void setIsPay(int isPay) {
                    this.isPay = isPay;
                }
            }

            /**
             * Field declarations continue here after the nested classes. Java allows members in
             * any order, and these belong to ContentListBean exactly like the block at the top.
             */
            private String collectionId;
            private long updateTimestamp;
            private String vedioId;
            private String contentCover;//内容封面
            private String contentId;//内容id
            private String contentTitle;//内容标题
            /**
             * The trailing list gives the news label to two codes, so a check for news items may
             * need to accept both values.
             */
            private int contentType;//帖子类型（新闻1，短视频2，图集3，文章4，视频集锦5,新闻6，ppt=7，专辑=8）
            private String fromCircle;//楼主
            /**
             * An int code whose values are in the trailing comment; 0, the default, is not among
             * them.
             */
            private int isBigImg;//新闻使用1：一图（大）；2：一图（小）；6:有碎图集展示
            private List<PicCollection> picCollection;//新闻图片列表（一图、三图）
            /**
             * Not derived from picCollection, so it can differ from picCollection.size().
             */
            private int picCount;//新闻，组图图片数量
            private String showLabel;//专题标题
            private List<SpecialCollectionBean> specialCollection;
            /**
             * The trailing comment limits how many entries a reader uses when the list is short;
             * nothing here enforces that, so readers must check the size before indexing.
             */
            private List<VideoCollection> videoCollection;//视频数量为1或2时，仅使用0>下标
            private String videoTime;//新闻视频使用

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getMatchLabel() {
                return matchLabel;
            }

            public void setMatchLabel(String matchLabel) {
                this.matchLabel = matchLabel;
            }

            public long getUpdateTimestamp() {
                return updateTimestamp;
            }

            public void setUpdateTimestamp(long updateTimestamp) {
                this.updateTimestamp = updateTimestamp;
            }

            public ColorControlBean getColorControlBean() {
                return colorControlBean;
            }

            public void setColorControlBean(ColorControlBean colorControlBean) {
                this.colorControlBean = colorControlBean;
            }

            public String getVedioId() {
                return vedioId;
            }

            public void setVedioId(String vedioId) {
                this.vedioId = vedioId;
            }


            /**
             * Returns the int commentNum declared at the top of the class.
             */
            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getContentCover() {
                return contentCover;
            }

            public void setContentCover(String contentCover) {
                this.contentCover = contentCover;
            }

            public String getContentId() {
                return contentId;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getFromCircle() {
                return fromCircle;
            }

            public void setFromCircle(String fromCircle) {
                this.fromCircle = fromCircle;
            }

            public int getIsBigImg() {
                return isBigImg;
            }

            public void setIsBigImg(int isBigImg) {
                this.isBigImg = isBigImg;
            }

            public List<PicCollection> getPicCollection() {
                return picCollection;
            }

            public void setPicCollection(List<PicCollection> picCollection) {
                this.picCollection = picCollection;
            }

            public int getPicCount() {
                return picCount;
            }

            public void setPicCount(int picCount) {
                this.picCount = picCount;
            }

            public String getShowLabel() {
                return showLabel;
            }

            public void setShowLabel(String showLabel) {
                this.showLabel = showLabel;
            }

            public List<VideoCollection> getVideoCollection() {
                return videoCollection;
            }

            public void setVideoCollection(List<VideoCollection> videoCollection) {
                this.videoCollection = videoCollection;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public String getCollectionId() {
                return collectionId;
            }

            public void setCollectionId(String collectionId) {
                this.collectionId = collectionId;
            }

            public List<SpecialCollectionBean> getSpecialCollection() {
                return specialCollection;
            }

            public void setSpecialCollection(List<SpecialCollectionBean> specialCollection) {
                this.specialCollection = specialCollection;
            }


            /**
             * Returns the playCount field declared in the first block of fields.
             */
            public int getPlayCount() {
                return playCount;
            }

            /**
             * Builds a one-line debug string from a fixed subset of fields, in the order written.
             * Fields not named, such as matchId, the author, channel and gmAdv fields, never
             * appear. Null strings print as 'null' inside the quotes, and lists print with their
             * own toString. PicCollection, VideoCollection, SpecialCollectionBean and
             * ColorControlBean do not override toString, so they show as class name and hash.
             * Example: contentId "42", contentType 1 and everything else unset gives
             * ContentListBean{commentNum=0, contentCover='null', contentId='42', contentType=1,
             * ...}.
             */
            @Override
            public String toString() {
                return "ContentListBean{" +
                        "commentNum=" + commentNum +
                        ", contentCover='" + contentCover + '\'' +
                        ", contentId='" + contentId + '\'' +
                        ", contentTitle='" + contentTitle + '\'' +
                        ", contentType=" + contentType +
                        ", fromCircle='" + fromCircle + '\'' +
                        ", isBigImg=" + isBigImg +
                        ", picCollection=" + picCollection +
                        ", picCount=" + picCount +
                        ", showLabel='" + showLabel + '\'' +
                        ", videoCollection=" + videoCollection +
                        ", videoTime='" + videoTime + '\'' +
                        ", isPay=" + isPay +
                        ", collectionId='" + collectionId + '\'' +
                        ", updateTimestamp=" + updateTimestamp +
                        ", vedioId='" + vedioId + '\'' +
                        ", specialCollection=" + specialCollection +
                        ", colorControlBean=" + colorControlBean +
                        ", matchLabel='" + matchLabel + '\'' +
                        '}';
            }

            /**
             * Static nested bean for one image; gifFlag is an int, so an absent value reads as 0.
             */
            public static class PicCollection implements Serializable {

                private int gifFlag;
                private String picUrl;

                public int getGifFlag() {
                    return gifFlag;
                }

                public void setGifFlag(int gifFlag) {
                    this.gifFlag = gifFlag;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }
            }

            /**
             * Static nested bean for one video entry. Its contentType is an int, independent of
             * the item's own contentType.
             */
            public static class VideoCollection implements Serializable {

                private String collectionId;
                private int contentType;//视频是6
                private String cover;//视频封面
                private String time;//视频时长
                private String title;//视频标题
                /**
                 * Held as a string; the trailing comment ties its use to one contentType value.
                 */
                private String videoId;//视频类型为6的传这个字段来区分直播还是点播

                public String getCollectionId() {
                    return collectionId;
                }

                public void setCollectionId(String collectionId) {
                    this.collectionId = collectionId;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVideoId() {
                    return videoId;
                }

                public void setVideoId(String videoId) {
                    this.videoId = videoId;
                }
            }

            public List<MatchInfoBean> getMatchInfoList() {
                return matchInfoList;
            }

            public void setMatchInfoList(List<MatchInfoBean> matchInfoList) {
                this.matchInfoList = matchInfoList;
            }

            public int getProgramId() {
                return programId;
            }

            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public List<MatchVideoListBean> getMatchVideoList() {
                return matchVideoList;
            }

            public void setMatchVideoList(List<MatchVideoListBean> matchVideoList) {
                this.matchVideoList = matchVideoList;
            }
        }

        /**
         * A non-static inner class of DataBean, so each instance holds and needs an enclosing
         * DataBean. It implements Serializable, like its siblings.
         */
        public class RecommendAuthBean implements Serializable {

            /**
             * Plain author fields; authorUrlType is a primitive int, so an absent value reads as
             * 0.
             */
            private String authorId;
            private String authorName;
            private String authorUrl;
            private int authorUrlType;
            private String headPic;
            private String introductionRemark;

            public String getAuthorUrl() {
                return authorUrl;
            }

            public void setAuthorUrl(String authorUrl) {
                this.authorUrl = authorUrl;
            }

            public int getAuthorUrlType() {
                return authorUrlType;
            }

            public void setAuthorUrlType(int authorUrlType) {
                this.authorUrlType = authorUrlType;
            }

            public String getAuthorId() {
                return authorId;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getIntroductionRemark() {
                return introductionRemark;
            }

            public void setIntroductionRemark(String introductionRemark) {
                this.introductionRemark = introductionRemark;
            }
        }

        /**
         * Static nested bean for one fixed floor. It holds an author-column param and a
         * location-ad param side by side. Nothing here ties floorType to which param is filled, so
         * readers must null-check the one they use. Both param fields have package access and can
         * be set directly within this package.
         */
        public static class FixedPositionList implements Serializable {
            ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam;
            ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam;
            private int floorContentId;
            private int floorType;
            /**
             * The position for this floor, an int that defaults to 0 when absent; nothing here
             * checks it against the size of contentList.
             */
            private int indexs;

            public ChannelFixedFloorAuthorColumnParam getChannelFixedFloorAuthorColumnParam() {
                return channelFixedFloorAuthorColumnParam;
            }

            public void setChannelFixedFloorAuthorColumnParam(ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam) {
                this.channelFixedFloorAuthorColumnParam = channelFixedFloorAuthorColumnParam;
            }

            public ChannelFixedFloorLocationAdParam getChannelFixedFloorLocationAdParam() {
                return channelFixedFloorLocationAdParam;
            }

            public void setChannelFixedFloorLocationAdParam(ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam) {
                this.channelFixedFloorLocationAdParam = channelFixedFloorLocationAdParam;
            }

            public int getFloorContentId() {
                return floorContentId;
            }

            public void setFloorContentId(int floorContentId) {
                this.floorContentId = floorContentId;
            }

            public int getFloorType() {
                return floorType;
            }

            public void setFloorType(int floorType) {
                this.floorType = floorType;
            }

            public int getIndexs() {
                return indexs;
            }

            public void setIndexs(int indexs) {
                this.indexs = indexs;
            }
        }


        /**
         * Static nested bean for an author-column floor. newsList has package access, so it can be
         * read or replaced without its accessors from within this package.
         */
        public static class ChannelFixedFloorAuthorColumnParam implements Serializable {
            private String authorId;
            private String headPic;
            private String introduction;
            private String authorName;
            List<NewsList> newsList;

            public String getAuthorId() {
                return authorId;
            }

            public void setAuthorId(String authorId) {
                this.authorId = authorId;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public List<NewsList> getNewsList() {
                return newsList;
            }

            public void setNewsList(List<NewsList> newsList) {
                this.newsList = newsList;
            }
        }

        /**
         * Static nested bean for one news entry. newsId is a long, while most other ids in this
         * file are strings.
         */
        public static class NewsList implements Serializable {
            private String cover;
            private long newsId;
            private int newsType;
            private String title;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public long getNewsId() {
                return newsId;
            }

            public void setNewsId(long newsId) {
                this.newsId = newsId;
            }

            public int getNewsType() {
                return newsType;
            }

            public void setNewsType(int newsType) {
                this.newsType = newsType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Static nested bean for a location-ad floor with three separate image URLs. Nothing here
         * requires all three to be present, and absent ones are null.
         */
        public static class ChannelFixedFloorLocationAdParam implements Serializable {
            private String advImgUrl;
            private String advImgUrlThree;
            private String advImgUrlTwo;
            private int advJumpType;
            private String advJumpUrl;
            private String advTitle;
            private int newsType;
            private int programId;
            /**
             * An int flag; absent means 0, the same as an explicit 0.
             */
            private int showFlag;
            private String showLabel;
            private String vedioSetId;
            private String videoId;

            public int getProgramId() {
                return programId;
            }

            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getAdvImgUrlThree() {
                return advImgUrlThree;
            }

            public void setAdvImgUrlThree(String advImgUrlThree) {
                this.advImgUrlThree = advImgUrlThree;
            }

            public String getAdvImgUrlTwo() {
                return advImgUrlTwo;
            }

            public void setAdvImgUrlTwo(String advImgUrlTwo) {
                this.advImgUrlTwo = advImgUrlTwo;
            }

            public String getAdvTitle() {
                return advTitle;
            }

            public void setAdvTitle(String advTitle) {
                this.advTitle = advTitle;
            }

            public int getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(int showFlag) {
                this.showFlag = showFlag;
            }

            public String getShowLabel() {
                return showLabel;
            }

            public void setShowLabel(String showLabel) {
                this.showLabel = showLabel;
            }

            public int getNewsType() {
                return newsType;
            }

            public void setNewsType(int newsType) {
                this.newsType = newsType;
            }

            public String getAdvImgUrl() {
                return advImgUrl;
            }

            public void setAdvImgUrl(String advImgUrl) {
                this.advImgUrl = advImgUrl;
            }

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

            public String getVedioSetId() {
                return vedioSetId;
            }

            public void setVedioSetId(String vedioSetId) {
                this.vedioSetId = vedioSetId;
            }
        }

        /**
         * Static nested bean for the single ComContinueAdvertiseBeanBean held by DataBean, with
         * the same ad fields as the advertisement group on CommonContinueEditon.
         */
        public static class ComContinueAdvertiseBeanBean implements Serializable {

            private int advId;
            private String advImgUrl;
            private int advJumpType;
            private String advJumpUrl;
            private String advTitle;
            private String showLabel;
            private String vedioSetId;
            private int programId;
            private int newsType;
            private String videoId;

            public int getProgramId() {
                return programId;
            }

            public void setProgramId(int programId) {
                this.programId = programId;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public int getNewsType() {
                return newsType;
            }

            public void setNewsType(int newsType) {
                this.newsType = newsType;
            }

            public int getAdvId() {
                return advId;
            }

            public void setAdvId(int advId) {
                this.advId = advId;
            }

            public String getAdvTitle() {
                return advTitle;
            }

            public void setAdvTitle(String advTitle) {
                this.advTitle = advTitle;
            }

            public String getAdvImgUrl() {
                return advImgUrl;
            }

            public void setAdvImgUrl(String advImgUrl) {
                this.advImgUrl = advImgUrl;
            }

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

            public String getShowLabel() {
                return showLabel;
            }

            public void setShowLabel(String showLabel) {
                this.showLabel = showLabel;
            }

            /**
             * Returns the stored String under the declared type Object, so callers cast it back or
             * call toString().
             */
            public Object getVedioSetId() {
                return vedioSetId;
            }

            public void setVedioSetId(String vedioSetId) {
                this.vedioSetId = vedioSetId;
            }
        }

        /**
         * Static nested bean for the single MatchContinueAdvertiseBean held by DataBean. Its
         * description field is spelled matchdDes, and its accessors use the same spelling. Code
         * that moves data from CommonContinueEditon or RecommendMatchesListBean must map matchDes
         * to it by hand.
         */
        public static class MatchContinueAdvertiseBean implements Serializable {

            /**
             * A long start time alongside the string startTime below; they are stored
             * independently.
             */
            private long matchStartTime;
            private String advImgUrl;
            private String awayLogo;
            private String awayTeam;
            private int bestVedioFlag;
            private String endTime;
            private String guestTeamScore;
            private String homeLogo;
            private String homeTeam;
            private String homeTeamScore;
            private String matchdDes;
            private String matchitemId;
            private String matchitemShowId;
            private String matchitemShowName;
            private String startTime;

            public long getMatchStartTime() {
                return matchStartTime;
            }

            public void setMatchStartTime(long matchStartTime) {
                this.matchStartTime = matchStartTime;
            }

            public String getAdvImgUrl() {
                return advImgUrl;
            }

            public void setAdvImgUrl(String advImgUrl) {
                this.advImgUrl = advImgUrl;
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

            public String getMatchdDes() {
                return matchdDes;
            }

            public void setMatchdDes(String matchdDes) {
                this.matchdDes = matchdDes;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }

        /**
         * Static nested bean for one element of gmAdvList. indexType and advJumpType are bare ints
         * with no constants here, and an absent value reads as 0.
         */
        public static class GmAdBean implements Serializable {
            private String advInfo;
            private int advJumpType;
            private String advJumpUrl;
            private String advPic;
            private int indexType;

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

            public String getAdvInfo() {
                return advInfo;
            }

            public void setAdvInfo(String advInfo) {
                this.advInfo = advInfo;
            }

            public String getAdvPic() {
                return advPic;
            }

            public void setAdvPic(String advPic) {
                this.advPic = advPic;
            }

            public int getIndexType() {
                return indexType;
            }

            public void setIndexType(int indexType) {
                this.indexType = indexType;
            }
        }
    }
}
