/*
 * Models one page response as plain mutable beans. InfoWorlfCupPageJson inherits the common
 * response fields from InfoResponseJson and adds a single DataBean, which holds the page-level
 * settings, the schedule and ranking lists, the floor entries and several content and ad lists.
 * Every method here either returns a field or overwrites it, so nothing is computed or validated;
 * values pass unchanged from whatever fills the beans to whatever reads them. Many DataBean lists
 * take their element types from InfoRecommendFirstCategoryPageJson rather than from the same-named
 * classes nested here. Three nested classes are inner classes and so need an enclosing DataBean
 * instance.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * @Description:世界杯页面
 */
public class InfoWorlfCupPageJson extends InfoResponseJson {


    /**
     * Holds the whole page payload. It stays null until setData runs or a binder writes the field,
     * so readers must null-check it before reaching any list inside.
     */
    private DataBean data;


    /**
     * Returns the stored DataBean instance itself rather than a copy, so changes made through the
     * result show up in this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright; passing null clears the payload, and no merge with an
     * earlier DataBean takes place.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class is static, so it can be created without an InfoWorlfCupPageJson. A missing
     * numeric field reads 0, a missing boolean reads false, and missing strings and lists read
     * null rather than empty, so every list needs a null check before it is iterated.
     */
    public static class DataBean {

        private String groupName;
        private String hotSearch;
        private String subjectName;
        /**
         * Elements are the inner class ScheduleRankBean declared below, so building one by hand
         * needs an existing DataBean, as in data.new ScheduleRankBean().
         */
        private List<ScheduleRankBean> scheduleRanks;
        /**
         * Elements are the inner class IntegralRankBean, which carries the same enclosing-instance
         * requirement as the schedule entries.
         */
        private List<IntegralRankBean> integralRanks;
        /**
         * Stored independently of dataFloorList. Nothing here requires the flag to be non-zero
         * when the list holds entries, or the other way round.
         */
        private int dataFloorFlag;
        /**
         * Elements are the inner class FloorBean, whose public fields can be read directly as well
         * as through the accessors.
         */
        private List<FloorBean> dataFloorList;
        /**
         * The element type is GmAdBean nested in InfoRecommendFirstCategoryPageJson.DataBean, so
         * the beans in this list come from that class.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList;
        /**
         * Kept exactly as received. No range check applies here, so 0, negative or very large
         * values reach the caller unchanged, and the same holds for startIndex.
         */
        private int advInterval;
        private int startIndex;
        /**
         * Held as a long, while versionTimestamp is a String. Comparing the two needs an explicit
         * conversion, and nothing here converts either value.
         */
        private long nowTimestamp;
        /**
         * The element type is
         * InfoRecommendFirstCategoryPageJson.DataBean.ComContinueAdvertiseBeanBean, not the class
         * of that name declared further down in this file. Its getters therefore follow that other
         * class.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ComContinueAdvertiseBeanBean> comContinueAdvertiseList;
        /**
         * A String here, whereas ScheduleRankBean.matchId is an int. Matching a schedule row
         * against this id therefore needs a parse or a toString on one side.
         */
        private String matchId;
        /**
         * Under JavaBeans naming, the accessor pair isSptMatchData and setSptMatchData exposes a
         * property called sptMatchData, while the field keeps the is prefix. Which JSON key fills
         * it depends on whether the binder reads fields or accessors.
         */
        private boolean isSptMatchData;
        private int asyncFlag;
        /**
         * A separate count. It is not derived from, or checked against, the size of scheduleRanks
         * or recommendMatchesList, so the two can disagree.
         */
        private int matcheCount;
        /**
         * Stored raw, 0 when absent. No lower bound is enforced, so code that schedules refreshes
         * from it has to handle 0 or negative values itself.
         */
        private int refreshInterval;
        private String versionTimestamp;
        /**
         * Element type is InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean, so the
         * collection lists inside each element also follow that class.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList;
        /**
         * Each element comes from InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList,
         * and its nested param objects come from that class as well.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> fixedPositionList;
        /**
         * The element type is the RecommendMatchesListBean of
         * InfoRecommendFirstCategoryPageJson.DataBean, not the one declared below.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList;

        /**
         * The element type CommonContinueEditon sits directly in
         * InfoRecommendFirstCategoryPageJson, one level above the DataBean types used by the
         * neighbouring lists.
         */
        private List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> commonContinueEditonList;
        /**
         * Only a getter exists and no code in this class writes the field. It stays 0 unless
         * something assigns it directly, for example by reflective field binding.
         */
        private int infoChannelId;


        /**
         * Returns the live list reference. Adding to or removing from it changes this bean's
         * contents.
         */
        public List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> getCommonContinueEditonList() {
            return commonContinueEditonList;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * are seen here.
         */
        public void setCommonContinueEditonList(List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> commonContinueEditonList) {
            this.commonContinueEditonList = commonContinueEditonList;
        }

        /**
         * Reads 0 for any instance whose field was never written directly, since there is no
         * setter.
         */
        public int getInfoChannelId() {
            return infoChannelId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
        public String getHotSearch() {
            return hotSearch;
        }

        public void setHotSearch(String hotSearch) {
            this.hotSearch = hotSearch;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        /**
         * Returns the stored list itself; null when the schedule was never supplied.
         */
        public List<ScheduleRankBean> getScheduleRanks() {
            return scheduleRanks;
        }

        /**
         * The parameter name differs from the field, but the assignment goes to
         * this.scheduleRanks, and the reference is kept without copying.
         */
        public void setScheduleRanks(List<ScheduleRankBean> mScheduleRanks) {
            this.scheduleRanks = mScheduleRanks;
        }

        public List<IntegralRankBean> getIntegralRanks() {
            return integralRanks;
        }

        public void setIntegralRanks(List<IntegralRankBean> integralRanks) {
            this.integralRanks = integralRanks;
        }

        public int getDataFloorFlag() {
            return dataFloorFlag;
        }

        public void setDataFloorFlag(int dataFloorFlag) {
            this.dataFloorFlag = dataFloorFlag;
        }

        /**
         * Returns the stored list as is; its presence is not tied to dataFloorFlag.
         */
        public List<FloorBean> getDataFloorList() {
            return dataFloorList;
        }

        public void setDataFloorList(List<FloorBean> dataFloorList) {
            this.dataFloorList = dataFloorList;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> getGmAdvList() {
            return gmAdvList;
        }

        public void setGmAdvList(List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList) {
            this.gmAdvList = gmAdvList;
        }

        public int getAdvInterval() {
            return advInterval;
        }

        public void setAdvInterval(int advInterval) {
            this.advInterval = advInterval;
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

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ComContinueAdvertiseBeanBean> getComContinueAdvertiseList() {
            return comContinueAdvertiseList;
        }

        public void setComContinueAdvertiseList(List<InfoRecommendFirstCategoryPageJson.DataBean.ComContinueAdvertiseBeanBean> comContinueAdvertiseList) {
            this.comContinueAdvertiseList = comContinueAdvertiseList;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        /**
         * Reads the isSptMatchData field; false when nothing set it.
         */
        public boolean isSptMatchData() {
            return isSptMatchData;
        }

        /**
         * The unqualified field name works here because the parameter is named sptMatchData, so it
         * does not shadow the field.
         */
        public void setSptMatchData(boolean sptMatchData) {
            isSptMatchData = sptMatchData;
        }

        public int getAsyncFlag() {
            return asyncFlag;
        }

        public void setAsyncFlag(int asyncFlag) {
            this.asyncFlag = asyncFlag;
        }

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

        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList) {
            this.contentList = contentList;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> getFixedPositionList() {
            return fixedPositionList;
        }

        public void setFixedPositionList(List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> fixedPositionList) {
            this.fixedPositionList = fixedPositionList;
        }

        public List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> getRecommendMatchesList() {
            return recommendMatchesList;
        }

        public void setRecommendMatchesList(List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList) {
            this.recommendMatchesList = recommendMatchesList;
        }

        /**
         * Static bean for one recommended match row. The DataBean list above uses the same-named
         * class from InfoRecommendFirstCategoryPageJson instead. The score here is a single
         * String, while MatchContinueAdvertiseBean keeps two int scores.
         */
        public static class RecommendMatchesListBean {

            private String matchitemShowId;
            private String matchitemShowName;
            private String matchitemId;
            private String matchDes;
            /**
             * Both times stay as text. Nothing parses them or checks that startTime comes before
             * endTime, so any pair of strings, including null, is kept.
             */
            private String startTime;
            private String endTime;
            private String advImgUrl;
            private String homeTeam;
            private String awayTeam;
            /**
             * The accessor uses the is prefix, whereas MatchContinueAdvertiseBean exposes its flag
             * of the same name through getBestVedioFlag.
             */
            private boolean bestVedioFlag;
            /**
             * Free text with no split into home and away parts. Code that needs the numbers must
             * parse it, for example "2:1".
             */
            private String score;
            private String awayLogo;
            private String homeLogo;
            /**
             * The flags middle, top and userLabelRecommendedMatch are independent booleans.
             * Nothing stops top and middle from both being true, and all three default to false.
             */
            private boolean middle;
            private boolean top;
            private boolean userLabelRecommendedMatch;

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

            public boolean isBestVedioFlag() {
                return bestVedioFlag;
            }

            public void setBestVedioFlag(boolean bestVedioFlag) {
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

            public boolean isUserLabelRecommendedMatch() {
                return userLabelRecommendedMatch;
            }

            public void setUserLabelRecommendedMatch(boolean userLabelRecommendedMatch) {
                this.userLabelRecommendedMatch = userLabelRecommendedMatch;
            }
        }

        /**
         * Static bean for one content entry. Its three collection lists also take their element
         * types from InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean, so the
         * PicCollection, VideoCollection and SpecialCollectionBean classes nested below are not
         * what these lists hold.
         */
        public static class ContentListBean {

            /**
             * An int count; it reads 0 both when absent and when the count is really zero.
             */
            private int commentNum;
            private String contentCover;
            private String contentId;
            private String contentTitle;
            /**
             * A raw int code. No mapping to kinds of content exists in this class, so every value
             * passes through unchecked.
             */
            private int contentType;
            private String fromCircle;
            /**
             * An int rather than a boolean, so values other than 0 and 1 are stored as given;
             * readers decide how to treat them.
             */
            private int isBigImg;
            /**
             * Not linked to the size of picCollection. For example, picCount 3 with a one-element
             * list is kept exactly like that.
             */
            private int picCount;
            private String showLabel;
            /**
             * The underscore stays in the accessor names getContent_attachment and
             * setContent_attachment, so the bean property is also named content_attachment.
             */
            private String content_attachment;
            private String videoTime;
            /**
             * Held as an int flag like isBigImg, with no restriction to 0 or 1.
             */
            private int isPay;
            /**
             * A String id. VideoCollection carries its own collectionId, and nothing here keeps
             * the two in step.
             */
            private String collectionId;
            private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection> picCollection;
            private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection> videoCollection;
            private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBean> specialCollection;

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

            /**
             * Returns the live list; its length may differ from getPicCount.
             */
            public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection> getPicCollection() {
                return picCollection;
            }

            public void setPicCollection(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection> picCollection) {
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

            public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection> getVideoCollection() {
                return videoCollection;
            }

            public void setVideoCollection(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection> videoCollection) {
                this.videoCollection = videoCollection;
            }

            public String getContent_attachment() {
                return content_attachment;
            }

            public void setContent_attachment(String content_attachment) {
                this.content_attachment = content_attachment;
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

            /**
             * Returns the stored list, whose element type is the SpecialCollectionBean of
             * InfoRecommendFirstCategoryPageJson.
             */
            public  List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBean> getSpecialCollection() {
                return specialCollection;
            }

            public void setSpecialCollection(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBean> specialCollection) {
                this.specialCollection = specialCollection;
            }

            /**
             * Static bean holding the subset of content fields: cover, id, title, type, video time
             * and pay flag. Its types match the same-named fields of ContentListBean, so values
             * can be copied across field by field.
             */
            public static class SpecialCollectionBean {

                private String contentCover;
                private String contentId;
                private String contentTitle;
                private int contentType;
                private String videoTime;
                private int isPay;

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
             * Static bean for one picture. gifFlag is a raw int and ppicUrl a string, and neither
             * is checked against the other.
             */
            public static class PicCollection {

                private int gifFlag;
                private String ppicUrl;

                public int getGifFlag() {
                    return gifFlag;
                }

                public void setGifFlag(int gifFlag) {
                    this.gifFlag = gifFlag;
                }

                public String getPpicUrl() {
                    return ppicUrl;
                }

                public void setPpicUrl(String ppicUrl) {
                    this.ppicUrl = ppicUrl;
                }
            }

            /**
             * Static bean for one video entry. Its time is a String like
             * ContentListBean.videoTime, and contentType is an int like the other content beans.
             */
            public static class VideoCollection {

                private String collectionId;
                private int contentType;
                private String title;
                private String videoId;
                private String cover;
                private String time;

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
            }
        }

        /**
         * Static ad bean. advJumpType is a raw int, and the class does not tie it to advJumpUrl or
         * vedioSetId. The vedioSetId getter and setter use different types.
         */
        public static class ComContinueAdvertiseBeanBean {

            /**
             * An int id, unlike the String ids in the content beans; 0 when absent.
             */
            private int advId;
            private String advTitle;
            private String advImgUrl;
            private int advJumpType;
            private String advJumpUrl;
            private String showLabel;
            private String vedioSetId;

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
             * Declared to return Object even though the field is a String. Callers must cast, and
             * passing the value back to setVedioSetId needs a cast to String.
             */
            public Object getVedioSetId() {
                return vedioSetId;
            }

            /**
             * Accepts only a String, so the getter's Object result cannot be passed in directly.
             */
            public void setVedioSetId(String vedioSetId) {
                this.vedioSetId = vedioSetId;
            }
        }

        /**
         * Static bean for a match row with separate int scores. Its description property is
         * spelled matchdDes, unlike matchDes in RecommendMatchesListBean, so name-based mapping
         * treats the two as different keys.
         */
        public static class MatchContinueAdvertiseBean {

            private String matchitemShowId;
            private String matchitemShowName;
            private String matchitemId;
            private String matchdDes;
            private String startTime;
            private String endTime;
            private String advImgUrl;
            private String homeTeam;
            private String awayTeam;
            /**
             * The scores homeTeamScore and guestTeamScore default to 0, so an entry that lacks
             * them reads 0:0 and cannot be told apart from a real goalless result.
             */
            private int homeTeamScore;
            private int guestTeamScore;
            private boolean bestVedioFlag;
            private String awayLogo;
            private String homeLogo;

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

            /**
             * The accessor keeps the matchdDes spelling, so the bean property name is matchdDes.
             */
            public String getMatchdDes() {
                return matchdDes;
            }

            public void setMatchdDes(String matchdDes) {
                this.matchdDes = matchdDes;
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

            public int getHomeTeamScore() {
                return homeTeamScore;
            }

            public void setHomeTeamScore(int homeTeamScore) {
                this.homeTeamScore = homeTeamScore;
            }

            public int getGuestTeamScore() {
                return guestTeamScore;
            }

            public void setGuestTeamScore(int guestTeamScore) {
                this.guestTeamScore = guestTeamScore;
            }

            /**
             * A get-prefixed boolean accessor, which JavaBeans still maps to the bestVedioFlag
             * property.
             */
            public boolean getBestVedioFlag() {
                return bestVedioFlag;
            }

            public void setBestVedioFlag(boolean bestVedioFlag) {
                this.bestVedioFlag = bestVedioFlag;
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
        }

        /**
         * Static bean for one fixed floor slot. The two param objects have no access modifier, so
         * classes in this package can reach them without the accessors. Both may be set or both
         * null at once, and nothing here picks one by floorType.
         */
        public static class FixedPositionList {
            InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam;
            InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam;
            /**
             * The ints floorContentId, floorType and indexs are stored raw and read 0 when absent.
             * No check keeps indexs within the bounds of any list.
             */
            private int floorContentId;
            private int floorType;
            private int indexs;

            /**
             * The return type comes from InfoRecommendFirstCategoryPageJson.DataBean, not from the
             * ChannelFixedFloorAuthorColumnParam declared below.
             */
            public InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam getChannelFixedFloorAuthorColumnParam() {
                return channelFixedFloorAuthorColumnParam;
            }

            public void setChannelFixedFloorAuthorColumnParam(InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam) {
                this.channelFixedFloorAuthorColumnParam = channelFixedFloorAuthorColumnParam;
            }

            /**
             * Likewise typed with the ad param class of
             * InfoRecommendFirstCategoryPageJson.DataBean.
             */
            public InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam getChannelFixedFloorLocationAdParam() {
                return channelFixedFloorLocationAdParam;
            }

            public void setChannelFixedFloorLocationAdParam(InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam) {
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
         * Static ad-slot bean. Here getVedioSetId returns String, matching its setter, unlike the
         * Object-returning getter in ComContinueAdvertiseBeanBean.
         */
        public static class ChannelFixedFloorLocationAdParam {

            private String advImgUrl;
            /**
             * A raw int with no mapping here; 0 when absent.
             */
            private int advJumpType;
            private String advJumpUrl;
            private String vedioSetId;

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
         * Static author-column bean. newsList has no access modifier, so classes in this package
         * can read or replace it directly. Its element type is NewsList from
         * InfoRecommendFirstCategoryPageJson.DataBean.
         */
        public static class ChannelFixedFloorAuthorColumnParam {

            /**
             * An int id, so a missing author reads 0 rather than null.
             */
            private int authorId;
            private String headPic;
            private String introduction;
            private String nickName;
            List<InfoRecommendFirstCategoryPageJson.DataBean.NewsList> newsList;

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Returns the stored list itself; null when no news list was supplied.
             */
            public List<InfoRecommendFirstCategoryPageJson.DataBean.NewsList> getNewsList() {
                return newsList;
            }

            public void setNewsList(List<InfoRecommendFirstCategoryPageJson.DataBean.NewsList> newsList) {
                this.newsList = newsList;
            }
        }

        /**
         * Static bean for one news item. newsId is an int, while the content beans identify items
         * with String ids, so matching across them needs a conversion.
         */
        public static class NewsList {

            private String cover;
            private int newsId;
            /**
             * A raw int type code, 0 when absent; no values are defined here.
             */
            private int newsType;
            private String title;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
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
         * An inner class, not static. Every instance holds a reference to its enclosing DataBean
         * and must be created through one. Its fields are public, so code can bypass the accessors
         * and write them directly.
         */
        public class ScheduleRankBean{

            /**
             * Text id with accessors; null when absent.
             */
            public String sectionId;
            /**
             * An int that shadows DataBean's String matchId. Inside this class the plain name
             * means this field, and DataBean.this.matchId reaches the outer one.
             */
            public int matchId;
            public String matchName;
            /**
             * matchitemShowId has no accessor, so it can only be reached as a public field.
             */
            public String matchitemShowId;
            public String matchDateTime;
            /**
             * A raw int status code, 0 when absent, with no mapping to states in this class.
             */
            public int matchStatus;
            public String homeTeamLogo;
            public String homeTeamId;
            public String homeTeamName;
            /**
             * The regular scores and the penalty scores are separate ints, and nothing here adds
             * them together. A row such as 1 and 1 with penalty scores 4 and 3 keeps all four
             * numbers as given.
             */
            public int homeTeamScore;
            public int homePenaltyScore;
            public String guestTeamLogo;
            public String guestTeamId;
            public String guestTeamName;
            public int guestTeamScore;
            public int guestPenaltyScore;
            /**
             * Has no accessor and shadows DataBean.groupName. Inside this class the plain name
             * refers to this field, and DataBean.this.groupName reaches the page-level value.
             */
            public String groupName;

            public int getGuestPenaltyScore() {
                return guestPenaltyScore;
            }

            public void setGuestPenaltyScore(int guestPenaltyScore) {
                this.guestPenaltyScore = guestPenaltyScore;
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

            public int getGuestTeamScore() {
                return guestTeamScore;
            }

            public void setGuestTeamScore(int guestTeamScore) {
                this.guestTeamScore = guestTeamScore;
            }

            public int getHomePenaltyScore() {
                return homePenaltyScore;
            }

            public void setHomePenaltyScore(int homePenaltyScore) {
                this.homePenaltyScore = homePenaltyScore;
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

            public int getHomeTeamScore() {
                return homeTeamScore;
            }

            public void setHomeTeamScore(int homeTeamScore) {
                this.homeTeamScore = homeTeamScore;
            }

            public String getMatchDateTime() {
                return matchDateTime;
            }

            public void setMatchDateTime(String matchDateTime) {
                this.matchDateTime = matchDateTime;
            }

            /**
             * Returns the int field of this row, not the enclosing DataBean's String matchId.
             */
            public int getMatchId() {
                return matchId;
            }

            public void setMatchId(int matchId) {
                this.matchId = matchId;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public int getMatchStatus() {
                return matchStatus;
            }

            public void setMatchStatus(int matchStatus) {
                this.matchStatus = matchStatus;
            }

            public String getSectionId() {
                return sectionId;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }
        }

        /**
         * An inner class that needs an enclosing DataBean, with public fields as well as
         * accessors. No invariant links the counters: matchNum 3 with winNum 1, drawNum 1 and
         * loseNum 1 fits, but so does any other mix.
         */
        public class IntegralRankBean {

            public int drawNum;
            public int goalsNum;
            /**
             * Stored apart from goalsNum; no goal difference is computed here, so readers subtract
             * goalsNum minus loseGoalsNum themselves, for example 5 - 2 = 3.
             */
            public int loseGoalsNum;
            public int loseNum;
            public int matchNum;
            /**
             * Stored as given. The order of integralRanks is not checked against it, so the list
             * position and the rank value can differ.
             */
            public int rank;
            /**
             * An int total kept as supplied; it is not recomputed from winNum or drawNum.
             */
            public int score;
            /**
             * A String id, as in ScheduleRankBean's team ids, so matching a team across the two
             * lists is a plain string comparison.
             */
            public String teamId;
            public String teamLogo;
            public String teamName;
            public int winNum;

            public int getDrawNum() {
                return drawNum;
            }

            public void setDrawNum(int drawNum) {
                this.drawNum = drawNum;
            }

            public int getGoalsNum() {
                return goalsNum;
            }

            public void setGoalsNum(int goalsNum) {
                this.goalsNum = goalsNum;
            }

            public int getLoseGoalsNum() {
                return loseGoalsNum;
            }

            public void setLoseGoalsNum(int loseGoalsNum) {
                this.loseGoalsNum = loseGoalsNum;
            }

            public int getLoseNum() {
                return loseNum;
            }

            public void setLoseNum(int loseNum) {
                this.loseNum = loseNum;
            }

            public int getMatchNum() {
                return matchNum;
            }

            public void setMatchNum(int matchNum) {
                this.matchNum = matchNum;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getTeamLogo() {
                return teamLogo;
            }

            public void setTeamLogo(String teamLogo) {
                this.teamLogo = teamLogo;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public int getWinNum() {
                return winNum;
            }

            public void setWinNum(int winNum) {
                this.winNum = winNum;
            }
        }
        /**
         * An inner class that needs an enclosing DataBean, with public fields. nameColor is kept
         * as text and never parsed here, so an invalid colour string only fails wherever a caller
         * converts it.
         */
        public class FloorBean{
            /**
             * Kept as a plain string with no format check; null when absent.
             */
            public String linkUrl;
            public String logoUrl;
            public String name;
            public String nameColor;

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
