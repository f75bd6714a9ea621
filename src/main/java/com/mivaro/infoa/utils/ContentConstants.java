/*
 * Holds the string and int constants that a content module uses as query keys, link prefixes and
 * type codes, along with helpers that work on them. toSourceGroup and toTypeIndex classify a
 * type-code string by comparing it with the PAGE_TYPE_* values and a few other codes declared
 * here. LinkParams is created only through its nested LinkParamsBuilder. It turns a set of
 * optional fields into a link: a prefix from the *_URL constants followed by key=value pairs whose
 * keys are constants of this class. The builder must be given a non-empty subjectUrl before
 * build(), otherwise buildUrl returns null.
 */
package com.mivaro.infoa.utils;

import android.net.Uri;
import android.text.TextUtils;

public class ContentConstants {

    public static final String SPECIAL_UNEXPAND = "special_unexpand";

    public static final String PROGRAM_UNEXPAND = "program_unexpand";

    public static final String COLUMN_UNEXPAND = "column_unexpand";
    /**
     * TYPE_11 is the only code that toTypeIndex maps to index 11. toSourceGroup does not list it,
     * so it returns null for "11".
     */
    public static final String TYPE_11 = "11";

    /**
     * Of these codes, only CODE_103 takes part in the classifiers below: toSourceGroup puts it in
     * group "2" and toTypeIndex maps it to 10.
     */
    public static final String CODE_100 = "100";
    public static final String CODE_102 = "102";
    public static final String CODE_101 = "101";
    public static final String CODE_105 = "105";
    public static final String CODE_103 = "103";
    public static final String TYPE_12 = "12";
    public static final String AD_TAG_0 = "t_ad_0";
    public static final String AD_TAG_1 = "t_ad_1";
    public static final String AD_TAG_2 = "t_ad_2";
    public static final String AD_TAG_3 = "t_ad_3";
    public static final String AD_TAG_4 = "t_ad_4";
    /**
     * VALUE_1 and VALUE_2 are the two non-null results of toSourceGroup. VALUE_10 has the same
     * text as SHORT_VIDEO_PGC_TYPE and VALUE_11 the same as TYPE_11, so comparing against either
     * constant of a pair gives the same outcome.
     */
    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_10 = "10";
    public static final String VALUE_11 = "11";
    /**
     * LinkParams.buildUrl writes the key constants from CHANNEL_ID down to ISSUE as key=value
     * pairs, except MATCH_ID_KEY; buildUrl reads MATCH_ID_ALT, which has the same text.
     */
    public static final String CHANNEL_ID = "channel_id";
    /**
     * Like every *_URL prefix in this class, SUBJECT_URL ends with "?", so buildUrl can append the
     * first key=value pair directly after it.
     */
    public static final String SUBJECT_URL = "pptvsports://page/news/subject/?";
    public static final String FANCLUB_ID = "fanclub_id";
    public static final String MATCH_ID_KEY = "match_id";
    public static final String TEAM_ID = "team_id";
    public static final String PLAYER_ID = "player_id";
    public static final String USERNAME = "username";
    public static final String VERSION = "version";
    public static final String AMV = "amv";
    public static final String SUBJECT_ID = "subject_id";
    public static final String THEME_ID = "theme_id";
    public static final String THEME_TYPE = "themetype";
    public static final String PROGRAM_ID = "program_id";
    public static final String IS_RM = "isrm";
    public static final String ISSUE = "issue";
    /**
     * MATCH_DETAIL_TYPE is a type code, not a key: toSourceGroup returns "2" for it and
     * toTypeIndex returns 10, the same results as for CODE_103 and TYPE_21.
     */
    public static final String MATCH_DETAIL_TYPE = "19";

    /**
     * TYPE_21 joins group "2" in toSourceGroup and index 10 in toTypeIndex.
     */
    public static final String TYPE_21 = "21";

    /**
     * SHORT_VIDEO_PGC_TYPE ("10") falls in group "1" of toSourceGroup and maps to index 8 in
     * toTypeIndex.
     */
    public static final String SHORT_VIDEO_PGC_TYPE = "10";
    public static final String TYPE_22 = "22";

    public static final String UNKNOWN_CONTENT_TYPE = "content_unkown_type";
    public static final String TYPE_24 = "24";
    public static final String CONTENT_TYPE_CAMEL = "contentType";
    public static final String PROGRAM_ID_CAMEL = "programId";
    public static final String COMM_CONTENT = "commContent";
    public static final String CONTENT_ID_CAMEL = "contentId";
    public static final String CONTENT_TITLE = "contentTitle";
    public static final String AUTH_ID = "authId";
    public static final String USER_NICK_NAME = "userNickName";
    public static final String REPLY_USER_ID = "replyUserId";
    public static final String REPLY_COMM_ID = "replyCommId";
    public static final String PARENT_COMM_ID = "parentCommId";
    public static final String PHOTO_TITLE = "phototitle";
    public static final String AUTH_TYPE = "authortype";
    public static final String PHOTO_COVER = "photocover";
    /**
     * TYPE_KEY, VID_KEY, CONTENT_TYPE_KEY, CONTENT_ID_KEY, COLLECTION_ID, MATCH_ID_ALT,
     * COMPETITION_ID and SECTION_ID are further keys that buildUrl writes. CONTENT_TYPE_KEY is the
     * lower-case "contenttype", a different key from CONTENT_TYPE_CAMEL.
     */
    public static final String TYPE_KEY = "type";
    public static final String VID_KEY = "vid";
    public static final String CHANNEL_ID_SOURCE = "channelid_source";
    public static final String CONTENT_TYPE_KEY = "contenttype";
    public static final String CONTENT_ID_KEY = "content_id";
    public static final String COLLECTION_ID = "collectionId";
    /**
     * MATCH_ID_ALT repeats the text of MATCH_ID_KEY, as ISSUE_ALT repeats ISSUE and
     * COMPETITION_ID_ALT repeats COMPETITION_ID. buildUrl reads MATCH_ID_ALT, ISSUE and
     * COMPETITION_ID.
     */
    public static final String MATCH_ID_ALT = "match_id";
    public static final String COMPETITION_ID = "competition_id";
    public static final String ISSUE_ALT = "issue";
    public static final String SECTION_ID = "section_id";
    public static final String COMPETITION_ID_ALT = "competition_id";
    /**
     * DETAIL_URL is another prefix for buildUrl. Passing it as subjectUrl together with
     * contentType "1" and contentId "42" yields DETAIL_URL followed by
     * "contenttype=1&content_id=42".
     */
    public static final String DETAIL_URL = "pptvsports://page/news/detail/?";
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    /**
     * IS_FROM is the buildUrl key under which a non-empty isFrom field is written.
     */
    public static final String IS_FROM = "isFrom";
    public static final String MSG_FROM_MAIN_ACTIVITY = "Msg_From_Main_Activity";
    public static final int CODE_4353 = 4353;
    public static final String PROGRAM_DETAILS = "program_details";
    public static final String PARCELABLE_VIDEO_IDS = "parcelable_video_ids";
    public static final String LOAD_AD = "b_load_ad";
    public static final String CLEAN_OTHER_ACTIVITY = "is_clean_other_activity";
    /**
     * MATCH_TITLE, ID_KEY, CLUB_ID, VIDEO_ID and IMAGE_ID are also buildUrl keys. MATCH_TITLE is
     * the only one whose value buildUrl percent-encodes.
     */
    public static final String MATCH_TITLE = "match_title";
    public static final String ID_KEY = "id";
    public static final String CLUB_ID = "clubId";
    public static final String VIDEO_ID = "videoId";
    public static final String IMAGE_ID = "image_id";
    public static final String INFO_TITLE = "params_info_title";
    public static final String COMMENT_ID = "commentid";
    public static final String PHOTO_DETAIL_AUTH_ID = "photo_detail_auth_id";
    public static final String PHOTO_DETAIL_AUTH_TYPE = "photo_detail_auth_type";
    public static final String PHOTOS_SHARE_PIC = "params_photos_share_pic";
    public static final String LOCATION_COMMENT_FLAG = "locationCommentFlag";
    /**
     * LIVE_PROGRAM_ID is the buildUrl key for liveProgramId, which is written just before issue.
     */
    public static final String LIVE_PROGRAM_ID = "liveprogram_id";

    /**
     * 详情页拼接子类字符串
     */
    public static final String ATLAS_URL = "pptvsports://page/news/atlas/?";

    /**
     * The caller chooses one of these prefixes and passes it to LinkParamsBuilder.setSubjectUrl;
     * buildUrl appends to whatever prefix it gets without checking which one it is.
     */
    public static final String PROGRAM_URL = "pptvsports://page/news/program/?";
    public static final String POST_URL = "pptvsports://page/post/show/?";
    public static final String VIDEO_URL = "pptvsports://page/news/video/?";
    public static final String LIST_URL = "pptvsports://page/news/list/?";
    public static final String LIVE_DETAIL_URL = "pptvsports://page/live/detail/?";
    public static final String FANCLUB_URL = "pptvsports://page/fanclub/?";
    public static final String PLAYER_URL = "pptvsports://page/news/player/?";
    public static final String HOMEPAGE_URL = "pptvsports://page/my/homepage/?";
    public static final String THEME_URL = "pptvsports://page/news/theme/?";
    public static final String MATCH_VIDEO_LIST_URL = "pptvsports://page/news/matchvideolist/?";
    public static final String PROGRAM_TRAILER_URL = "pptvsports://page/news/programtrailer/?";
    public static final String COLLECT_VIDEO_LIST_URL = "pptvsports://page/news/collectvideolist/?";

    /**
     * PAGE_TYPE_KEY names a parameter, while the PAGE_TYPE_* values below are the codes that
     * toSourceGroup and toTypeIndex compare against.
     */
    public static final String PAGE_TYPE_KEY = "pageType";
    public static final String PAGE_TYPE_1 = "1";
    public static final String PAGE_TYPE_2 = "2";
    public static final String PAGE_TYPE_3 = "3";
    public static final String PAGE_TYPE_4 = "4";
    public static final String PAGE_TYPE_5 = "5";
    /**
     * PAGE_TYPE_6 appears in neither classifier, so "6" gives null from toSourceGroup and 0 from
     * toTypeIndex.
     */
    public static final String PAGE_TYPE_6 = "6";
    public static final String PAGE_TYPE_8 = "8";
    public static final String PAGE_TYPE_16 = "16";
    public static final String PAGE_TYPE_9 = "9";
    /**
     * PAGE_TYPE_9_ALT holds the same "9" as PAGE_TYPE_9. toSourceGroup puts "9" in group "2", but
     * toTypeIndex has no case for it and returns 0.
     */
    public static final String PAGE_TYPE_9_ALT = "9";

    /**
     * 将类型归为 "2" 或 "1" 两组，其它类型返回 null
     */
    public static String toSourceGroup(String t) {
        // Each branch calls t.equals, so t must not be null or a NullPointerException is thrown.
        // Worked cases: "16" returns "2", "10" returns "1", and "6" or "11" returns null.
        if (t.equals(PAGE_TYPE_4) || t.equals(PAGE_TYPE_5) || t.equals(PAGE_TYPE_9)
                || t.equals(PAGE_TYPE_16) || t.equals(ContentConstants.TYPE_21) || t.equals(ContentConstants.CODE_103) || t.equals(ContentConstants.MATCH_DETAIL_TYPE))
            return VALUE_2;
        else if (t.equals(PAGE_TYPE_3) || t.equals(PAGE_TYPE_2)
                || t.equals(PAGE_TYPE_1) || t.equals(SHORT_VIDEO_PGC_TYPE) || t.equals(PAGE_TYPE_8))
            return VALUE_1;
        else
            return null;
    }

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_16 = 16;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;

    /**
     * 将类型字符串转换为对应的下标，未匹配时返回 0
     */
    public static int toTypeIndex(String pageType) {
        // x starts at 0, which is the result for null, empty or unmatched input.
        int x = 0;
        // TextUtils.isEmpty guards the switch, because switching on a null String throws a
        // NullPointerException.
        if (!TextUtils.isEmpty(pageType)) {
            // The indices do not follow the code values; for example "1" gives 4 and "3" gives 1.
            // A new code therefore needs its own case with a chosen index.
            switch (pageType) {
                case ContentConstants.PAGE_TYPE_1:
                    x = 4;
                    break;
                case ContentConstants.PAGE_TYPE_3:
                    x = 1;
                    break;
                case ContentConstants.PAGE_TYPE_2:
                    x = 5;
                    break;
                case ContentConstants.PAGE_TYPE_4:
                    x = 2;
                    break;
                case ContentConstants.PAGE_TYPE_5:
                    x = 3;
                    break;
                case ContentConstants.PAGE_TYPE_8:
                    x = 7;
                    break;
                case ContentConstants.PAGE_TYPE_16:
                    x = 9;
                    break;
                case ContentConstants.SHORT_VIDEO_PGC_TYPE:
                    x = 8;
                    break;
                // "19", "103" and "21" fall through to share index 10.
                case MATCH_DETAIL_TYPE:
                case CODE_103:
                case TYPE_21:
                    x = 10;
                    break;
                case TYPE_11:
                    x = 11;
                    break;
            }
        }
        return x;
    }

    /**
     * url的参数构建
     */
    public static class LinkParams {
        /**
         * Each field is copied once from the builder in the constructor. LinkParams has no
         * setters, so a built instance keeps those values.
         */
        private String subjectUrl;
        private String vid;
        private String contentId;
        private String type;
        private String channelId;
        private String contentType;
        private String itemId;
        private String clubId;
        private String fanclubId;
        private String collectionId;
        private String imageId;
        /**
         * programId is a long and isrm an int. buildUrl treats 0 as unset for both, so a value of
         * 0 is never written into the link.
         */
        private long programId;
        private String sectionId;
        private String competitionId;
        private String amv;
        private String version;
        private String matchId;
        private String matchTitle;
        private String videoId;
        private int isrm;
        private String username;
        private String playerId;
        private String teamId;
        private String themeId;
        private String themeType;
        private String isFrom;
        private String subjectId;
        private String liveProgramId;

        private String issue;
        private String extraParam;

        /**
         * The only constructor is private, so instances come from LinkParamsBuilder.build().
         */
        private LinkParams(LinkParamsBuilder builder) {
            this.subjectUrl = builder.subjectUrl;
            this.contentType = builder.contentType;
            this.channelId = builder.channelId;
            this.vid = builder.vid;
            this.contentId = builder.contentId;
            this.itemId = builder.itemId;
            this.clubId = builder.clubId;
            this.type = builder.type;
            this.collectionId = builder.collectionId;
            this.imageId = builder.imageId;
            this.sectionId = builder.sectionId;
            this.fanclubId = builder.fanclubId;
            this.competitionId = builder.competitionId;
            this.matchId = builder.matchId;
            this.matchTitle = builder.matchTitle;
            this.teamId = builder.teamId;
            this.playerId = builder.playerId;
            this.username = builder.username;
            this.videoId = builder.videoId;
            this.version = builder.version;
            this.themeId = builder.themeId;
            this.themeType = builder.themeType;
            this.programId = builder.programId;
            this.amv = builder.amv;
            this.isrm = builder.isrm;
            this.isFrom = builder.isFrom;
            this.subjectId = builder.subjectId;
            this.liveProgramId = builder.liveProgramId;
            this.issue = builder.issue;
            this.extraParam = builder.extraParam;
        }

        /**
         * For each non-empty String field and each non-zero number, in the fixed order below, this
         * method appends "key=value&" and then drops the final '&'. With only subjectUrl set,
         * nothing is appended and the prefix is returned unchanged, still ending in '?'. Values
         * other than matchTitle are appended verbatim.
         */
        public String buildUrl() {
            String url = null;
            // A null or empty subjectUrl skips all of the building and returns null.
            if (!TextUtils.isEmpty(subjectUrl)) {
                // The builder starts from the prefix, which must already end with '?' or '&' for
                // the first pair to join correctly.
                StringBuilder builder = new StringBuilder(subjectUrl);
                // Every parameter follows this block pattern. Adding a parameter takes a block
                // here, a LinkParams field, a builder field with a setter, and a copy line in the
                // constructor.
                if (!TextUtils.isEmpty(contentType)) {
                    builder.append(CONTENT_TYPE_KEY).append("=").append(contentType).append("&");
                }
                if (!TextUtils.isEmpty(channelId)) {
                    builder.append(CHANNEL_ID).append("=").append(channelId).append("&");
                }
                if (!TextUtils.isEmpty(vid)) {
                    builder.append(VID_KEY).append("=").append(vid).append("&");
                }
                if (!TextUtils.isEmpty(videoId)) {
                    builder.append(VIDEO_ID).append("=").append(videoId).append("&");
                }
                if (!TextUtils.isEmpty(contentId)) {
                    builder.append(CONTENT_ID_KEY).append("=").append(contentId).append("&");
                }
                if (!TextUtils.isEmpty(itemId)) {
                    builder.append(ID_KEY).append("=").append(itemId).append("&");
                }
                if (!TextUtils.isEmpty(clubId)) {
                    builder.append(CLUB_ID).append("=").append(clubId).append("&");
                }
                if (!TextUtils.isEmpty(type)) {
                    builder.append(TYPE_KEY).append("=").append(type).append("&");
                }
                if (!TextUtils.isEmpty(imageId)) {
                    builder.append(IMAGE_ID).append("=").append(imageId).append("&");
                }
                if (!TextUtils.isEmpty(sectionId)) {
                    builder.append(SECTION_ID).append("=").append(sectionId).append("&");
                }
                if (!TextUtils.isEmpty(fanclubId)) {
                    builder.append(FANCLUB_ID).append("=").append(fanclubId).append("&");
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    builder.append(COLLECTION_ID).append("=").append(collectionId).append("&");
                }
                if (!TextUtils.isEmpty(competitionId)) {
                    builder.append(COMPETITION_ID).append("=").append(competitionId).append("&");
                }
                if (!TextUtils.isEmpty(matchId)) {
                    builder.append(MATCH_ID_ALT).append("=").append(matchId).append("&");
                }
                if (!TextUtils.isEmpty(matchTitle)) {
                    // matchTitle is the only value passed through Uri.encode, so a title
                    // containing spaces or '&' stays a single parameter; "A & B" becomes
                    // "A%20%26%20B".
                    builder.append(MATCH_TITLE).append("=").append(Uri.encode(matchTitle)).append("&");
                }
                if (!TextUtils.isEmpty(teamId)) {
                    builder.append(TEAM_ID).append("=").append(teamId).append("&");
                }
                if (!TextUtils.isEmpty(playerId)) {
                    builder.append(PLAYER_ID).append("=").append(playerId).append("&");
                }
                if (!TextUtils.isEmpty(username)) {
                    builder.append(USERNAME).append("=").append(username).append("&");
                }
                if (!TextUtils.isEmpty(version)) {
                    builder.append(VERSION).append("=").append(version).append("&");
                }
                if (!TextUtils.isEmpty(themeId)) {
                    builder.append(THEME_ID).append("=").append(themeId).append("&");
                }
                if (!TextUtils.isEmpty(themeType)) {
                    builder.append(THEME_TYPE).append("=").append(themeType).append("&");
                }
                // A programId of 1234 adds "program_id=1234&", while 0 adds nothing.
                if (0 != programId) {
                    builder.append(PROGRAM_ID).append("=").append(programId).append("&");
                }
                if (!TextUtils.isEmpty(amv)) {
                    builder.append(AMV).append("=").append(amv).append("&");
                }
                if (0 != isrm) {
                    builder.append(IS_RM).append("=").append(String.valueOf(isrm)).append("&");
                }
                if (!TextUtils.isEmpty(isFrom)) {
                    builder.append(IS_FROM).append("=").append(isFrom).append("&");
                }
                if (!TextUtils.isEmpty(subjectId)) {
                    builder.append(SUBJECT_ID).append("=").append(subjectId).append("&");
                }
                if (!TextUtils.isEmpty(liveProgramId)) {
                    builder.append(LIVE_PROGRAM_ID).append("=").append(liveProgramId).append("&");
                }
                if (!TextUtils.isEmpty(issue)) {
                    builder.append(ISSUE).append("=").append(issue).append("&");
                }
                // extraParam is appended without a key or encoding, so it can carry several pairs,
                // such as "a=1&b=2".
                if (!TextUtils.isEmpty(extraParam)) {
                    builder.append(extraParam).append("&");
                }
                // Every appended piece ends with '&', so the last character is removed. The check
                // also leaves a prefix ending in '?' intact when nothing was appended. The builder
                // is never empty here, because subjectUrl was non-empty.
                if (builder.substring(builder.length() - 1).equals("&")) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                url = builder.toString();
            }
            return url;
        }

        /**
         * Collects the optional values: each setter only stores its argument, and build() copies
         * them into a new LinkParams, so one builder can produce several instances.
         */
        public static class LinkParamsBuilder {
            private String subjectUrl; //必填
            private String contentType;
            private String channelId;
            private String vid;
            private String contentId;
            private String itemId;
            private String clubId;
            private String type;
            /**
             * fanclubId, sectionId, competitionId, matchId, matchTitle, username, subjectId,
             * liveProgramId and issue are public, so they can also be assigned directly instead of
             * through setters.
             */
            public String fanclubId;
            private String collectionId;
            private String imageId;
            public String sectionId;
            public String competitionId;
            public String matchId;
            public String matchTitle;
            private String teamId;
            private String playerId;
            public String username;
            private String videoId;
            private String version;
            private String themeId;
            private String themeType;
            private long programId;
            private String amv;
            private int isrm;
            private String isFrom;
            public String subjectId;
            public String liveProgramId;
            public String issue;
            private String extraParam;

            /**
             * Extra query text, appended as it is after the other parameters.
             */
            public LinkParamsBuilder setExtraParam(String extraParam) {
                this.extraParam = extraParam;
                return this;
            }

            public String getIssue() {
                return issue;
            }

            public LinkParamsBuilder setIssue(String issue) {
                this.issue = issue;
                return this;
            }

            public String getLiveProgramId() {
                return liveProgramId;
            }

            public LinkParamsBuilder setLiveProgramId(String lpId) {
                this.liveProgramId = lpId;
                return this;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public LinkParamsBuilder setSubjectId(String subjectId) {
                this.subjectId = subjectId;
                return this;
            }

            public String getIsFrom() {
                return isFrom;
            }

            public LinkParamsBuilder setIsFrom(String isFrom) {
                this.isFrom = isFrom;
                return this;
            }

            public long getProgramId() {
                return programId;
            }

            public LinkParamsBuilder setProgramId(long programId) {
                this.programId = programId;
                return this;
            }

            public String getThemeId() {
                return themeId;
            }

            public LinkParamsBuilder setThemeId(String themeId) {
                this.themeId = themeId;
                return this;
            }

            public String getThemeType() {
                return themeType;
            }

            public LinkParamsBuilder setThemeType(String themeType) {
                this.themeType = themeType;
                return this;
            }

            public String getAmv() {
                return amv;
            }

            public LinkParamsBuilder setAmv(String amv) {
                this.amv = amv;
                return this;
            }

            public String getVersion() {
                return version;
            }

            public LinkParamsBuilder setVersion(String version) {
                this.version = version;
                return this;
            }

            public int getIsrm() {
                return isrm;
            }

            public LinkParamsBuilder setIsrm(int isrm) {
                this.isrm = isrm;
                return this;
            }

            public LinkParamsBuilder setVideoId(String videoId) {
                this.videoId = videoId;
                return this;
            }

            public String getVideoId() {
                return videoId;
            }

            public LinkParamsBuilder setUsername(String username) {
                this.username = username;
                return this;
            }

            /**
             * setPlayerId, setTeamId and setMatchTitle return void, so they cannot be chained and
             * must be called as separate statements on the builder.
             */
            public void setPlayerId(String playerId) {
                this.playerId = playerId;
            }

            public String getPlayerId() {
                return playerId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setMatchTitle(String matchTitle) {
                this.matchTitle = matchTitle;
            }

            public LinkParamsBuilder setMatchId(String matchId) {
                this.matchId = matchId;
                return this;
            }

            public LinkParamsBuilder setCompetitionId(String competitionId) {
                this.competitionId = competitionId;
                return this;
            }

            public LinkParamsBuilder setCollectionId(String collectionId) {
                this.collectionId = collectionId;
                return this;
            }

            public LinkParamsBuilder setFanclubId(String fanclubId) {
                this.fanclubId = fanclubId;
                return this;
            }

            public LinkParamsBuilder setSectionId(String sectionId) {
                this.sectionId = sectionId;
                return this;
            }

            public LinkParamsBuilder setImageId(String imageId) {
                this.imageId = imageId;
                return this;
            }

            public LinkParamsBuilder setType(String type) {
                this.type = type;
                return this;
            }

            public LinkParamsBuilder setContentId(String contentId) {
                this.contentId = contentId;
                return this;
            }

            public LinkParamsBuilder setSubjectUrl(String subjectUrl) {
                this.subjectUrl = subjectUrl;
                return this;
            }

            public LinkParamsBuilder setContentType(String contentType) {
                this.contentType = contentType;
                return this;
            }

            public LinkParamsBuilder setChannelId(String channelId) {
                this.channelId = channelId;
                return this;
            }

            public LinkParamsBuilder setVid(String vid) {
                this.vid = vid;
                return this;
            }

            public LinkParamsBuilder setItemId(String itemId) {
                this.itemId = itemId;
                return this;
            }

            public LinkParamsBuilder setClubId(String clubId) {
                this.clubId = clubId;
                return this;
            }

            /**
             * build() takes a snapshot: changing the builder afterwards does not affect the
             * LinkParams it returned.
             */
            public LinkParams build() {
                return new LinkParams(this);
            }
        }
    }
}
