/*
 * Holds a response for a category page as plain data with no logic. The outer class adds one
 * DataBean payload to whatever InfoResponseJson already carries. DataBean groups scalars, lists
 * whose element types are declared in InfoRecommendFirstCategoryPageJson, and lists of its own
 * inner FloorBean, IntegralRankBean and ScheduleRankBean records. Every accessor reads or writes
 * exactly one field and touches nothing else, so no call order is required and no state is shared
 * beyond the object graph. Fields keep Java defaults (null, 0, false) until a setter or a
 * field-writing mapper assigns them.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

/**
 * Wraps the page payload under data. getData returns null until setData or a mapper assigns it, so
 * a caller must check for null before reading any DataBean field.
 */
public class InfoCommonMatchCategoryPageJson extends InfoResponseJson {

    /**
     * This is the only state this class adds to its superclass, and it holds the whole page
     * payload in one object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Its own FloorBean,
     * ScheduleRankBean and IntegralRankBean are non-static inner classes, so each of those needs
     * an enclosing DataBean, as in dataBean.new FloorBean(). Fields are declared at several points
     * through the body, not only here at the top.
     */
    public static class DataBean {

        /**
         * An absent value reads as 0, and the same holds for every int count and flag in this
         * class. Code reading it cannot tell a sent 0 from a missing one.
         */
        private int advInterval;
        /**
         * An int rather than a boolean, so any integer value passes through unchanged. What each
         * value means is decided by the code that reads it.
         */
        private int asyncFlag;
        /**
         * The element type is declared in InfoRecommendFirstCategoryPageJson.DataBean, not the
         * ComContinueAdvertiseBeanBean nested further down in this class. The content,
         * fixed-position, recommended-match and ad lists below are typed the same way, so edits to
         * the same-named local classes do not change what these lists hold.
         */
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ComContinueAdvertiseBeanBean> comContinueAdvertiseList;
        /**
         * Unlike its neighbours, this element type sits directly in
         * InfoRecommendFirstCategoryPageJson rather than inside that class's DataBean.
         */
        private List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> commonContinueEditonList;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> fixedPositionList;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList;
        /**
         * An int with no bounds check here. A negative or out-of-range start index is stored as
         * given, and any range check falls to the code that uses it.
         */
        private int startIndex;
        /**
         * Kept as a String, while nowTimestamp below is a long. This class never compares or
         * converts the two, so mixing them needs explicit parsing by the caller.
         */
        private String versionTimestamp;
        /**
         * A String here, while ScheduleRankBean.matchId further down is an int. Moving an id
         * between the two needs a conversion.
         */
        private String matchId;
        /**
         * The field keeps the is prefix while its accessors are isSptMatchData and
         * setSptMatchData. JavaBeans introspection therefore sees a property named sptMatchData,
         * whereas a serializer that reads fields directly uses the key isSptMatchData. Renaming
         * either side can change which JSON key is matched.
         */
        private boolean isSptMatchData;
        /**
         * A long, so millisecond epoch values fit without overflow, which an int would not allow.
         */
        private long nowTimestamp;
        private List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList;
        /**
         * Neither this field nor hotSearch below has a getter or setter in DataBean. Being
         * private, they can be read or written only inside this class or by reflection, for
         * example by a mapper that writes fields directly.
         */
        private String groupName;
        private String hotSearch;

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes through it show
         * up in this bean. Every list getter in this class behaves the same way.
         */
        public List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> getCommonContinueEditonList() {
            return commonContinueEditonList;
        }

        public void setCommonContinueEditonList(List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> commonContinueEditonList) {
            this.commonContinueEditonList = commonContinueEditonList;
        }

        /**
         * Reads dataFloorFlag, which is declared further down next to dataFloorList. Java allows a
         * method to refer to a field declared later in the class body.
         */
        public int getDataFloorFlag() {
            return dataFloorFlag;
        }

        public void setDataFloorFlag(int dataFloorFlag) {
            this.dataFloorFlag = dataFloorFlag;
        }

        /**
         * Items are FloorBean instances of this DataBean's inner class. Building them by hand
         * therefore needs an existing DataBean to qualify the new expression.
         */
        public List<FloorBean> getDataFloorList() {
            return dataFloorList;
        }

        public void setDataFloorList(List<FloorBean> dataFloorList) {
            this.dataFloorList = dataFloorList;
        }

        /**
         * Declared between accessors rather than with the other fields. Its position does not
         * matter to Java or to field-based mapping.
         */
        private int dataFloorFlag;
        /**
         * The element type is the local inner FloorBean, unlike most lists in this class, which
         * use types from InfoRecommendFirstCategoryPageJson.
         */
        private List<FloorBean> dataFloorList;

        public List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> getGmAdvList() {
            return gmAdvList;
        }

        public void setGmAdvList(List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdvList) {
            this.gmAdvList = gmAdvList;
        }

        /**
         * Non-static, so every FloorBean keeps a hidden reference to the DataBean that created it.
         * Making it static would remove that link and change how instances must be created.
         */
        public class FloorBean {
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

            /**
             * These fields are public as well as exposed through accessors, so callers may read or
             * assign them without going through the setters.
             */
            public String linkUrl;
            public String logoUrl;
            public String name;
            /**
             * Has no getter or setter, unlike the three fields above. It is reached only as a
             * public field, so bean-introspection tools that look for accessors will not list it.
             */
            public String nameColor;
        }

        /**
         * Returns the raw int, 0 when nothing was set. No interval unit or minimum is enforced
         * here.
         */
        public int getAdvInterval() {
            return advInterval;
        }

        public void setAdvInterval(int advInterval) {
            this.advInterval = advInterval;
        }

        /**
         * Returns 0 when unset, which is indistinguishable from a real start index of 0.
         */
        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        /**
         * Returns 0 when unset, and this class never fills in the current time on its own.
         */
        public long getNowTimestamp() {
            return nowTimestamp;
        }

        public void setNowTimestamp(long nowTimestamp) {
            this.nowTimestamp = nowTimestamp;
        }


        /**
         * Returns null rather than an empty list when the payload had none. Callers iterating it
         * must guard against null.
         */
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
         * Follows the boolean is-getter convention, which is why tools derive the property name
         * sptMatchData from this method and not from the field.
         */
        public boolean isSptMatchData() {
            return isSptMatchData;
        }

        /**
         * Assigns the is-prefixed field without this. because the parameter name sptMatchData
         * differs from the field name, so nothing shadows it.
         */
        public void setSptMatchData(boolean sptMatchData) {
            isSptMatchData = sptMatchData;
        }

        /**
         * Declared mid-class, next to refreshInterval. Both are plain ints that default to 0.
         */
        private int matcheCount;
        /**
         * Only stores the int. This class applies no unit, minimum or default interval.
         */
        private int refreshInterval;

        public int getAsyncFlag() {
            return asyncFlag;
        }

        public void setAsyncFlag(int asyncFlag) {
            this.asyncFlag = asyncFlag;
        }

        /**
         * The accessor keeps the field's own spelling matcheCount, so both field-based and
         * accessor-based mapping use that key.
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

        /**
         * Returns the timestamp text exactly as stored, with no parsing or format check.
         */
        public String getVersionTimestamp() {
            return versionTimestamp;
        }

        public void setVersionTimestamp(String versionTimestamp) {
            this.versionTimestamp = versionTimestamp;
        }

        /**
         * May return null when no content was supplied. Like the other list getters, it hands back
         * the live list.
         */
        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contentList) {
            this.contentList = contentList;
        }

        /**
         * Entries carry floorType, indexs and floorContentId plus optional parameter objects, as
         * typed in InfoRecommendFirstCategoryPageJson.
         */
        public List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> getFixedPositionList() {
            return fixedPositionList;
        }

        public void setFixedPositionList(List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList> fixedPositionList) {
            this.fixedPositionList = fixedPositionList;
        }

        /**
         * Returns the stored list, and may return null, exactly as the content list getter does.
         */
        public List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> getRecommendMatchesList() {
            return recommendMatchesList;
        }

        public void setRecommendMatchesList(List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList) {
            this.recommendMatchesList = recommendMatchesList;
        }


        /**
         * A static nested class holding one match entry. startTime, endTime and score are Strings,
         * so no date or number parsing happens here, and any format check falls to whoever reads
         * them.
         */
        public static class RecommendMatchesListBean {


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

            /**
             * These two fields and matchitemId below are declared between accessors. Their order
             * has no effect on Java or on field-based mapping.
             */
            private String matchitemShowId;
            private String matchitemShowName;

            public String getMatchitemId() {
                return matchitemId;
            }

            public void setMatchitemId(String matchitemId) {
                this.matchitemId = matchitemId;
            }

            /**
             * A String id, while ScheduleRankBean.matchId is an int. The two cannot be compared
             * without conversion.
             */
            private String matchitemId;

            private String matchDes;
            private String startTime;
            private String endTime;
            private String advImgUrl;
            private String homeTeam;
            private String awayTeam;
            /**
             * Defaults to false, so an absent value reads the same as an explicit false.
             */
            private boolean bestVedioFlag;
            private String score;
            private String awayLogo;
            private String homeLogo;
            /**
             * Like middle and top below, this is a primitive boolean that defaults to false when
             * not supplied. A null in the input cannot be represented.
             */
            private boolean userLabelRecommendedMatch;
            private boolean middle;
            private boolean top;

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
             * The boolean is-getter makes the JavaBeans property name bestVedioFlag.
             * MatchContinueAdvertiseBean uses getBestVedioFlag for the same field name instead.
             */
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

            /**
             * Returns false unless set. This class never ties middle and top together, so both can
             * be true at once.
             */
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
         * A static nested class describing one fixed-position entry. Its two parameter objects can
         * both be null, and nothing here picks one of them based on floorType.
         */
        public static class FixedPositionList {

            private int floorType;
            /**
             * An int with no range check. A value outside the bounds of whatever list it is
             * applied to is stored unchanged.
             */
            private int indexs;
            private int floorContentId;
            /**
             * This field and the one below are package-private, not private. Code in
             * com.mivaro.infoa.entity.json can bypass the accessors, and their types come from
             * InfoRecommendFirstCategoryPageJson.DataBean rather than from the same-named classes
             * below.
             */
            InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam;
            InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam;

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

            public int getFloorContentId() {
                return floorContentId;
            }

            public void setFloorContentId(int floorContentId) {
                this.floorContentId = floorContentId;
            }

            public InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam getChannelFixedFloorAuthorColumnParam() {
                return channelFixedFloorAuthorColumnParam;
            }

            public void setChannelFixedFloorAuthorColumnParam(InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorAuthorColumnParam channelFixedFloorAuthorColumnParam) {
                this.channelFixedFloorAuthorColumnParam = channelFixedFloorAuthorColumnParam;
            }

            public InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam getChannelFixedFloorLocationAdParam() {
                return channelFixedFloorLocationAdParam;
            }

            public void setChannelFixedFloorLocationAdParam(InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam) {
                this.channelFixedFloorLocationAdParam = channelFixedFloorLocationAdParam;
            }

        }

        /**
         * Holds four ad fields whose names and types match four fields of
         * ComContinueAdvertiseBeanBean: advImgUrl, advJumpType, advJumpUrl and vedioSetId. Nothing
         * copies values between the two classes.
         */
        public static class ChannelFixedFloorLocationAdParam {

            private String advImgUrl;
            /**
             * An int selector that defaults to 0 when absent. What each value means is decided by
             * the reader, not by this class.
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
         * Holds one author's details plus a list of news entries. authorId is an int, while most
         * other ids in this file are Strings.
         */
        public static class ChannelFixedFloorAuthorColumnParam {

            private int authorId;
            private String nickName;
            private String headPic;
            private String introduction;
            /**
             * Package-private, and typed with InfoRecommendFirstCategoryPageJson.DataBean.NewsList
             * rather than the NewsList class declared just below.
             */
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

            public List<InfoRecommendFirstCategoryPageJson.DataBean.NewsList> getNewsList() {
                return newsList;
            }

            public void setNewsList(List<InfoRecommendFirstCategoryPageJson.DataBean.NewsList> newsList) {
                this.newsList = newsList;
            }


        }

        /**
         * Four plain fields: newsId and newsType are ints that default to 0, and title and cover
         * default to null.
         */
        public static class NewsList {

            private int newsId;
            private int newsType;
            private String title;
            private String cover;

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
         * A static nested class for one content entry. Its three list fields use element types
         * from InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean, not the PicCollection,
         * VideoCollection and SpecialCollectionBean classes nested here. contentId is declared
         * further down, after the accessors.
         */
        public static class ContentListBean {

            private String collectionId;
            private String contentTitle;
            private String contentCover;
            private String fromCircle;
            private int contentType;
            private int commentNum;
            /**
             * This field and isPay are int flags rather than booleans, so values other than 0 and
             * 1 are kept as they are.
             */
            private int isBigImg;
            private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection> picCollection;
            private List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection> videoCollection;
            private String showLabel;
            private int isPay;
            private int picCount;
            /**
             * The underscore name is kept in both the field and its accessors. Field-based and
             * accessor-based mappers therefore agree on the key content_attachment.
             */
            private String content_attachment;
            /**
             * Held as text, so durations are not parsed or validated here.
             */
            private String videoTime;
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

            /**
             * Reads contentId, which is declared after the accessors further down the class.
             */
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
             * Nothing checks that picCount matches this list's size. For example, a picCount of 3
             * with 2 pictures is stored as is.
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

            /**
             * Declared below the accessors that use it. A String id, unlike NewsList's int newsId.
             */
            private String contentId;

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

            public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBean> getSpecialCollection() {
                return specialCollection;
            }

            public void setSpecialCollection(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBean> specialCollection) {
                this.specialCollection = specialCollection;
            }

            /**
             * Its fields are a subset of ContentListBean's, with the same names and types:
             * contentId, contentTitle, contentCover, contentType, videoTime and isPay. Nothing
             * copies values between the two.
             */
            public static class SpecialCollectionBean {

                private String contentId;
                private String contentTitle;
                private String contentCover;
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
             * Holds one picture: ppicUrl keeps its double p as spelled, and gifFlag is an int flag
             * that defaults to 0.
             */
            public static class PicCollection {

                private String ppicUrl;
                private int gifFlag;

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
             * Describes one video item. Its time field is a String and its contentType an int,
             * matching the types ContentListBean uses for videoTime and contentType.
             */
            public static class VideoCollection {

                private String videoId;
                private String collectionId;
                private String time;
                private int contentType;
                private String title;
                private String cover;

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
        }

        /**
         * Each field carries its own note above; all the accessors store and return values without
         * any checks.
         */
        public static class ComContinueAdvertiseBeanBean {
            private int advId;// 推荐广告ID
            private String advTitle;// 广告标题
            private String advImgUrl;// 推荐广告图片URL
            private int advJumpType;// 广告跳转类型
            private String advJumpUrl;// 广告跳转的链接
            private String showLabel;// 样式标签
            private String vedioSetId;// 用于视频跳转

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

            public Object getVedioSetId() {
                return vedioSetId;
            }

            public void setVedioSetId(String vedioSetId) {
                this.vedioSetId = vedioSetId;
            }
        }

        /**
         * The two scores here are ints, while RecommendMatchesListBean keeps a single String
         * score. Converting between the classes needs parsing one way and formatting the other.
         */
        public static class MatchContinueAdvertiseBean {


            /**
             * advImgUrl	赛程广告图片URL
             * awayLogo	客队logo
             * awayTeam	客队名
             * bestVedioFlag	一场最精彩视频标志，true可显示，false不显示
             * endTime	赛程结束时间
             * guestTeamScore	客队本场进球数
             * homeLogo	主队logo
             * homeTeam	主队名
             * homeTeamScore	主队本场进球数
             * matchdDes	赛事描述
             * matchitemId	赛事ID
             * matchitemShowId	赛程广告ID
             * matchitemShowName	赛程广告名称
             * startTime	赛程开始时间
             */

            private String advImgUrl;
            /**
             * Holds the away team's logo address as text; no URL check happens here.
             */
            private String awayLogo;
            private String awayTeam;
            private boolean bestVedioFlag;
            private String endTime;
            /**
             * Defaults to 0, as does homeTeamScore, so a missing score reads as a goalless result.
             */
            private int guestTeamScore;
            private String homeLogo;
            private String homeTeam;
            private int homeTeamScore;
            /**
             * The key spelling matchdDes differs from RecommendMatchesListBean's matchDes, so the
             * two classes map this value from different JSON keys.
             */
            private String matchdDes;
            private String matchitemId;
            private String matchitemShowId;
            private String matchitemShowName;
            private String startTime;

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

            /**
             * Uses a get prefix on a boolean, so JavaBeans introspection still finds the property
             * bestVedioFlag, through the getter rule rather than the is rule.
             */
            public boolean getBestVedioFlag() {
                return bestVedioFlag;
            }

            public void setBestVedioFlag(boolean bestVedioFlag) {
                this.bestVedioFlag = bestVedioFlag;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns 0 when unset, the same value as a real zero.
             */
            public int getGuestTeamScore() {
                return guestTeamScore;
            }

            public void setGuestTeamScore(int guestTeamScore) {
                this.guestTeamScore = guestTeamScore;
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

            public int getHomeTeamScore() {
                return homeTeamScore;
            }

            public void setHomeTeamScore(int homeTeamScore) {
                this.homeTeamScore = homeTeamScore;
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
         * A non-static inner class with public fields and matching accessors. Each instance keeps
         * a hidden link to its enclosing DataBean and must be created through one.
         */
        public class ScheduleRankBean {
            // 主队ID
            public String homeTeamId;
            // 主队logo
            public String homeTeamLogo;
            // 主队名称
            public String homeTeamName;
            // 主队得分
            public int homeTeamScore;
            // 客队ID
            public String guestTeamId;
            // 客队logo
            public String guestTeamLogo;
            // 客队名称
            public String guestTeamName;
            // 客队得分
            public int guestTeamScore;
            // 赛程ID
            public int matchId;
            // 赛程日期
            public String matchDateTime;
            // 赛程名称
            public String matchName;
            // 赛程状态
            public int matchStatus;
            // 主队点球数
            public int homePenaltyScore;
            // 客队点球数
            public int guestPenaltyScore;

            // 阶段id
            public long sectionId;

            /**
             * Like the other accessors here, this reads the public field, so direct field writes
             * are visible through it.
             */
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
             * Returns an int id, while DataBean.matchId is a String.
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

            /**
             * Returns the stored int unchanged; the meaning of each status value is set by whoever
             * reads it.
             */
            public int getMatchStatus() {
                return matchStatus;
            }

            public void setMatchStatus(int matchStatus) {
                this.matchStatus = matchStatus;
            }

            /**
             * Returns a long, wider than the int used for matchId, so large ids keep their exact
             * value.
             */
            public long getSectionId() {
                return sectionId;
            }

            public void setSectionId(long sectionId) {
                this.sectionId = sectionId;
            }
        }

        /**
         * A non-static inner class with public fields. Nothing checks that the counts agree: for
         * example, matchNum 10 with winNum 6, drawNum 2 and loseNum 1 is stored as is, and score
         * is never derived from them.
         */
        public class IntegralRankBean {
            // 排名
            public int rank;
            // 队伍名称
            public String teamName;
            // 队伍logo
            public String teamLogo;
            // 队伍ID
            public String teamId;
            // 总场次
            public int matchNum;
            // 胜
            public int winNum;
            // 平
            public int drawNum;
            // 负
            public int loseNum;
            // 进球
            public int goalsNum;
            // 失球
            public int loseGoalsNum;
            // 积分
            public int score;


            /**
             * Like every accessor in this class, this returns the public field directly, with no
             * validation.
             */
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

            /**
             * Returns the stored rank; this class never sorts entries or assigns ranks.
             */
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
         * Private, with no accessor in DataBean. It can only be filled or read inside this class
         * or by reflection, such as a mapper that writes fields directly.
         */
        private List<IntegralRankBean> integralRanks;

        /**
         * Holds ScheduleRankBean items and, like integralRanks, has no accessor, so only
         * field-level access reaches it.
         */
        private List<ScheduleRankBean> scheduleRanks;
    }
}
