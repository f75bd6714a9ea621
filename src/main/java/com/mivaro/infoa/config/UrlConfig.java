/*
 * Keeps every server address and endpoint path in public static fields that the whole app reads
 * directly. selectEnvironment reads the environment name from AppConfig. It copies one prepared
 * host constant per service into the matching base field, such as the odds, search, share, goods
 * group and snsis bases. Each branch then calls applyPathConfig, which joins snsisApiBaseUrl,
 * apiBaseUrl and apiRootUrl with fixed paths to build the full endpoint fields. Until
 * selectEnvironment has run, the derived fields are either empty strings or null. Format fields
 * ending in Format or Template hold %s slots that callers fill in themselves.
 */
package com.mivaro.infoa.config;

import com.mivaro.sports.modulepublic.config.PublicUrlConfig;
import com.mivaro.sports.modulepublic.config.AppConfig;

public class UrlConfig {

    /**
     * Empty until applyPathConfig runs, which sets it to apiBaseUrl followed by a slash.
     */
    public static String rootApiPath = "";

    public static String detailApiPath = "";

    public static String firstLoginChannelRelPath = "";

    public static String allChannelsPath = "";

    public static String userChannelV3Path = "";

    /**
     * One of these four constants is copied into vipOpenDetailUrl by selectEnvironment. Each ends
     * in "?", so query parameters can be appended directly.
     */
    public static final String vipOpenDetailBaseUrl = "http://sportsmembersit.sportsapp-test.example/vip/openDetail.html?";

    public static final String vipOpenDetailSitUrl = "http://sportsmemberpre.sportsapp-test.example/vip/openDetail.html?";

    public static final String vipOpenDetailPreUrl = "http://sportsmemberxgpre.sportsapp-test.example/vip/openDetail.html?";

    public static final String vipOpenDetailXgPreUrl = "https://isports.sportsapp.example/vip/openDetail.html?";

    /**
     * Empty until selectEnvironment assigns it. Every branch of that method sets it.
     */
    public static String vipOpenDetailUrl = "";


    public static final String sportsSearchSitUrl = "http://sports-searchsit.sportsapp-test.example:8080/";

    public static final String sportsSearchProdUrl = "http://sports-search.sportsapp.example/";

    /**
     * Like sportsSearchSitUrl, this ends with a trailing slash, so sportsSearchApiPath can be
     * appended directly.
     */
    public static final String sportsSearchPreUrl = "http://sports-searchpre.sportsapp-test.example:8080/";

    /**
     * Unlike sportsSearchPreUrl, this has no trailing slash, and selectEnvironment never assigns
     * it. Appending sportsSearchApiPath to it would join the two with no separator.
     */
    public static final String sportsSearchPreUrlAlt = "http://sports-searchpre.sportsapp-test.example:8080";

    /**
     * Every environment branch sets this, and callers combine it with the relative
     * sportsSearchApiPath.
     */
    public static String sportsSearchBaseUrl = "";

    public static final String mspsSitUrl = "http://mspssit.sportsapp.example/";

    public static final String mspsPreUrl = "http://mspspre.sportsapp.example";

    public static final String mspsXgPreUrl = "http://mspsprexg.sportsapp.example";

    public static final String mobileSportsUrl = "http://m.ty.videoapp.example";

    public static final String shortVideoSitUrl = "http://mspssit.sportsapp.example/shortvideonews/";

    public static final String shortVideoProdUrl = "http://videolive.sportsapp.example/shortvideonews/";

    /**
     * The template has five %s slots, all separated by underscores, and two of them sit next to
     * each other around a double underscore.
     */
    public static final String ipadAdUrl = "/icps-web/getVarnishAllPrice014/%s_%s__%s_%s_%s.vhtm";

    public static final String teamPlayerFollowPath = "/teamPlayerFollow.do";

    public static final String queryTeamPlayerFollowPath = "/queryTeamPlayerFollow.do";

    public static final String commentDetailPath = "/comment/detail.htm";

    public static final String commentDetailQueryPath = "/comment/commentDetailQuery.htm";

    public static String subjectInfoRefreshPath = "";

    public static String specialChannelUpPath = "";

    public static String bigPicShareUrl = "";

    public static String dailyShareUrl = "";

    /**
     * 推荐标签
     */
    public static String recommendedLabelPath = "";

    public static final String icpsSitUrl = "http://icpssit.sportsapp-test.example";

    public static final String icpsPreUrl = "http://icpspre.sportsapp-test.example";

    public static final String icpsXgPreUrl = "http://icpsprexg.sportsapp-test.example";

    public static final String icpsBaseUrl = "http://icps.sportsapp.example";

    /**
     * Starts at the SIT host so it is usable before selectEnvironment runs, and every branch
     * replaces it.
     */
    public static String icpsBaseUrlAlt = "http://icpssit.sportsapp-test.example";


    public static String clientBasePath = "";

    public static final String newsArticlePageUrl = "http://m.sports.videoapp.example/app/v1/page/show/?html=news&aid=";

    /**
     * Every branch assigns this field, taking smrsSitUrl2 under SIT/DEV, smrsXgPreUrl under PRE
     * and XGPRE, and smrsProdUrl2 under PRD.
     */
    public static String smrsSitUrl = "";

    /**
     * smrs底层接口地址
     */
    public static String smrsSitUrl2 = "http://smrssit.sportsapp-test.example:8080";

    public static String smrsXgPreUrl = "http://smrsprexg.sportsapp-test.example";

    /**
     * smrs底层接口地址
     */
    public static String smrsProdUrl2 = "https://smrs.sportsapp.example";

    public static String snspsUrl = "";

    public static String snspsSitUrl = "http://snspssit.sportsapp-test.example";

    public static String snspsXgPreUrl = "http://snspsprexg.sportsapp-test.example";

    public static String snspsProdUrl = "https://snsps.sportsapp.example";

    /**
     * snsis底层(sit)
     */
    public static String snsisSitBaseUrl = "http://snsissit.sportsapp-test.example";


    /**
     * snsis底层接口地址（prexg）
     */
    public static String snsisXgPreUrl = "http://snsisprexg.sportsapp-test.example";


    /**
     * Gets localApiUrl in every branch except PRD, which uses passportApiUrl. Both values end with
     * a slash.
     */
    public static String passportBaseUrl = "";

    public static String mspsBaseUrl = "";

    /**
     * Only the SIT/DEV and PRD branches assign this and wcupSectionBaseUrl. PRE and XGPRE leave
     * whatever value was there before, which is the empty string on a first call.
     */
    public static String shortVideoBaseUrl = "";

    public static String wcupSectionBaseUrl = "";

    public static String wcupSitUrl = "http://mspssit.sportsapp.example/wcup/section/";

    public static String wcupProdUrl = "https://m.sportportal.example/wcup/section/";


    public static String tipsBaseUrl = "";
    public static String tipsSitUrl = "http://sports-tipssit.sportsapp-test.example:8080";

    public static String tipsPreUrl = "http://sports-tipspre.sportsapp-test.example:8080";

    public static String tipsProdUrl = "http://sports-tips.sportsapp.example";

    /**
     * The SIT/DEV branch takes this from PublicUrlConfig.sportLiveUrl, while PRE and XGPRE use
     * sportLiveProdBaseUrl. The PRD branch does not assign it, so it keeps its earlier value.
     */
    public static String sportLiveBaseUrl = "";

    /**
     * This is a relative path with no leading slash and one %s slot. It fits a base that ends with
     * a slash, as sportLiveProdBaseUrl does.
     */
    public static String matchSectionTemplate = "slsp-web/live/section/MATCH_REAL,COMMENTATOR/%s.do";

    public static String sportLiveProdBaseUrl = "https://sportlive.sportsapp.example/";

    public static String sportLiveUrl = "http://sportlive.sportsapp.example";

    public static String sportLiveSitUrl = "http://sportlivesit.sportsapp-test.example";

    /**
     * 赔率底层
     */
    public static String oddsCompanyListBaseUrl = "";
    /**
     * These are full endpoints rather than hosts. The SIT and SitAlt constants hold the same text,
     * and PRE selects the SitAlt one.
     */
    public static final String oddsCompanyListSitUrl = "http://sportlivesit.sportsapp-test.example/slsp-web/odds/getCompanyAndPlayList.do";
    public static final String oddsCompanyListSitAltUrl = "http://sportlivesit.sportsapp-test.example/slsp-web/odds/getCompanyAndPlayList.do";
    public static final String oddsCompanyListXgPreUrl = "http://sportliveprexg.sportsapp-test.example/slsp-web/odds/getCompanyAndPlayList.do";
    public static final String oddsCompanyListProdUrl = "https://sportlive.sportsapp.example/slsp-web/odds/getCompanyAndPlayList.do";
    /**
     * Like oddsCompanyListBaseUrl, this gets a complete endpoint from each branch, so callers
     * append only query data.
     */
    public static String oddsDetailBaseUrl = "";
    public static final String oddsDetailSitUrl = "http://sportlivesit.sportsapp-test.example/slsp-web/odds/detail.do";
    public static final String oddsDetailSitAltUrl = "http://sportlivesit.sportsapp-test.example/slsp-web/odds/detail.do";
    public static final String oddsDetailXgPreUrl = "http://sportliveprexg.sportsapp-test.example/slsp-web/odds/detail.do";
    public static final String oddsDetailProdUrl = "https://sportlive.sportsapp.example/slsp-web/odds/detail.do";

    /**
     * 直播中心
     */
    public static String livecenterBaseUrl = "http://livecenter.videoapp-qa.example";
    public static final String livecenterQaUrl = "http://livecenter.videoapp-qa.example";
    public static final String livecenterUrl = "http://livecenter.videoapp.example";

    public static final String snsisopSitUrl = "http://snsisopsit.sportsapp-test.example";
    public static final String snsisopProdUrl = "http://snsisop.sportsapp.example";
    /**
     * These paths carry no host, so callers prepend one. For example, the six %s slots take six
     * values in order, and the last one is followed by ".htm".
     */
    public static final String hotChannelInfoRefreshNewFormat = "/snsis-web/client/hotChannelInfoRefreshNew/%s/%s/%s/%s/%s/%s.htm";
    public static final String subjectChannelInfoRefreshFormat = "/snsis-web/client/subjectChannelInfoRefresh/%s/%s/%s/%s/%s/%s.htm";

    public static final String ipadAdPath = "/ikandelivery/ipadad";

    /**
     * Takes three %s values. It has the same text as channelContentUpRefreshPathFormat below.
     */
    public static final String channelContentUpRefreshFormat = "/snsis-web/client/channelContentUpRefresh/%s/%s/%s.htm";

    public static String snsisSitUrlAlt = "http://snsissit.sportsapp-test.example";
    public static String snsisPreBaseUrl = "";
    public static String snsisSitUrlAlt2 = "http://snsissit.sportsapp-test.example";
    public static String snsisProdUrlAlt2 = "http://snsis.sportsapp.example";

    public static String snsisSitUrlAlt3 = "http://snsissit.sportsapp-test.example";
    public static String snsisXgPreUrlAlt = "http://snsisprexg.sportsapp-test.example";

    /**
     * This is the relative form of the matchRealUrl that applyPathConfig builds from apiRootUrl.
     * Both end in "?".
     */
    public static final String matchRealQueryPath = "/slsp-web/live/v1/matchReal.do?";

    /**
     * Starts as the production snsisop host. SIT/DEV replaces it with snsisopSitUrl, and every
     * other branch sets snsisopProdUrl.
     */
    public static String snsisProdBaseUrl = "http://snsisop.sportsapp.example";
    /**
     * Takes seven %s values, one more than hotChannelInfoRefreshNewFormat. With fewer arguments,
     * String.format throws MissingFormatArgumentException.
     */
    public static final String abRecomChannelInfoContinuRefreshFormat = "/snsis-web/client/ABrecomChannelInfoContinuRefresh/%s/%s/%s/%s/%s/%s/%s.htm";

    public static final String abHotChannelInfoRefreshFormat = "/snsis-web/client/ABHotChannelInfoRefresh/%s/%s/%s/%s/%s/%s/%s.htm";

    public static final String matchReportContentPath = "/snsis-web/client/matchReport/queryContent.htm";

    public static String subjectChannelInfoRefreshPathFormat = "/snsis-web/client/subjectChannelInfoRefresh/%s/%s/%s/%s/%s/%s.htm";
    public static String channelContentUpRefreshPathFormat = "/snsis-web/client/channelContentUpRefresh/%s/%s/%s.htm";
    public static String subjectInfoRefreshFormat = "/snsis-web/client/subjectInfoRefresh/%s/%s/%s/%s/%s.htm";
    public static String specialChannelUpRefreshFormat = "/snsis-web/client/specialChannelUpRefresh/%s/%s/%s.htm";
    /**
     * 每日分享
     */
    public static String dailyShareIndexSitUrl = "http://snsisopsit.sportsapp-test.example/daily_share/index.html";
    public static String dailyShareIndexPreUrl = "http://snsisoppre.sportsapp-test.example/daily_share/index.html";
    public static String dailyShareIndexXgPreUrl = "http://snsisopprexg.sportsapp-test.example/daily_share/index.html";
    public static String dailyShareIndexProdUrl = "http://snsisop.sportsapp.example/daily_share/index.html";

    /**
     * This is copied from dailyShareIndexSitUrl when the class initializes, so it has a value
     * before selectEnvironment runs. It must stay declared below that field, because a forward
     * reference by simple name would not compile.
     */
    public static String dailyShareBaseUrl = dailyShareIndexSitUrl;


    public static String authorClassifiedListFormat = "/authorClassifiedList/%s/%s/%s.htm";
    public static String authorByClassifiedListFormat = "/authorByClassifiedList/%s/%s/%s/%s.htm";
    /**
     * 获取我的关注列表
     */
    public static String recommendAuthMyAttentionPath = "/queryRecommendAuthMyAttention.do";

    /**
     * sit
     */
    private static String graphicShareSitUrl = "http://snsisopsit.sportsapp-test.example/graphic/index.html?contentId=";
    /**
     * All of these private share prefixes end with "contentId=", so the content id is appended
     * directly. selectEnvironment exposes them only through bigPicShareUrl and dailyShareUrl.
     */
    private static String graphicShareXgPreUrl = "http://snsisopprexg.sportsapp-test.example/graphic/index.html?contentId=";
    private static String dailyShareSitUrlAlt = "http://snsisopsit.sportsapp-test.example/daily/index.html?contentId=";
    private static String dailyShareXgPreUrlAlt = "http://snsisopprexg.sportsapp-test.example/daily/index.html?contentId=";
    /**
     * prd
     */
    private static String graphicShareProdUrl = "http://snsisop.sportsapp.example/graphic/index.html?contentId=";
    private static String dailyShareProdUrlAlt = "http://snsisop.sportsapp.example/daily/index.html?contentId=";


    public static String snsisApiBaseUrl = "";
    public static String apiBaseUrl = "";
    public static String apiRootUrl = "";
    public static String epgApiUrl = "http://epg.api.videoapp.example";
    /**
     * Used as apiBaseUrl by every branch except PRD, so applyPathConfig builds detailApiPath and
     * rootApiPath on this host there.
     */
    public static String devApiBaseUrl = "http://10.200.218.131:8080";
    public static String localApiUrl = "http://10.200.24.114:8080/";
    public static String passportApiUrl = "http://api.passportdp.videoapp.example/";
    public static String deAsUrl = "http://de.as.videoapp.example";

    /**
     * ikan接口地址
     */
    public static final String ipadAdUrlPath = deAsUrl + "/ikandelivery/ipadad";

    /**
     * This field and the others without an initializer down to alterUserAttachedAuthorUrl stay
     * null until applyPathConfig runs. Concatenating one before then yields the text "null".
     */
    public static String userFollowNewsUrl;

    public static String matchEventBaseInfoUrl;
    public static String sdspBaseInfoMatchEventUrl;

    public static String recomRedRefreshNewUrl;

    public static String matchBaseInfoUrl;
    public static String matchRealUrl;

    public static String hotChannelInfoRefreshUrl;

    public static String hotChannelInfoRefreshNewUrl;

    public static String recommendUserNewsUrl;

    public static String recommendUserNewsPath;

    public static String recomChannelContinuRefreshUrl;

    public static String recomChannelInfoContinuRefreshUrl;

    public static String comChannelDownRefreshUrl;

    public static String subjectChannelInfoRefreshUrl;

    public static String videoChannelDetailUrl;

    public static String specialChannelDownRefreshUrl;

    public static String channelContentUpRefreshUrl;

    public static String userIsAttachedToAuthorUrl;

    public static String alterUserAttachedAuthorUrl;

    /**
     * This is a relative query path ending in "?". It is appended to sportsSearchBaseUrl, whose
     * selected values end in a slash.
     */
    public static String sportsSearchApiPath = "sportsSearch.api?";

    public static String abHotChannelInfoPath = "";

    public static String abRecomChannelInfoContinuPath = "";

    public static String abRecomChannelInfoContinuTemplate = "";

    public static String abRecomRedRefreshTemplate = "";

    /**
     * applyPathConfig sets this to a relative path that lacks both the host and the snsis-web
     * segment, so the caller supplies both.
     */
    public static String userAttachedAuthorListPath = "";
    //--------------------微信分享接口---------------------------------------//

    public static String weChatSharePath = "/snsis-web/client/getWeChatSharePath.htm";

    //--------------------群组接口---------------------------------------//
    public static String goodsGroupSitUrl = "http://pgoodssit.sportsapp-test.example/ddpgs-web/goods/getGoodsGroup.htm?";

    public static String goodsGroupPreUrl = "http://pgoodspre.sportsapp-test.example/ddpgs-web/goods/getGoodsGroup.htm?";

    public static String goodsGroupXgPreUrl = "http://pgoodsxgpre.sportsapp-test.example/ddpgs-web/goods/getGoodsGroup.htm?";

    public static String goodsGroupProdUrl = "https://pgoods.sportsapp.example/ddpgs-web/goods/getGoodsGroup.htm?";

    /**
     * Null until selectEnvironment picks one of the four group URLs, each of which ends in "?".
     */
    public static String goodsGroupUrl;
    //----------------enjoy底层---------------//
    public static String enjoyBaseUrl = "";

    public static String enjoySitUrl = "http://sportenjoysit.sportsapp-test.example";

    public static String enjoyProdUrl = "http://sportenjoy.sportsapp.example";

    public static String enjoyXgPreUrl = "http://sportenjoyprexg.sportsapp-test.example";

    public static String enjoySitUrlAlt = "http://sportenjoysit.sportsapp-test.example";
    //----------------snsis底层---------------//
    public static String snsisBaseUrl = "";

    public static String snsisProdUrlAlt = "http://snsis.sportsapp.example";

    /**
     * Builds every derived endpoint by string concatenation from the current snsisApiBaseUrl,
     * apiBaseUrl and apiRootUrl. It must therefore run after those are set, as each branch of
     * selectEnvironment does. Called earlier, the bases are empty and the results are bare paths.
     * Changing a base afterwards does not update the derived fields until this method runs again.
     */
    public static void applyPathConfig() {
        detailApiPath = apiBaseUrl  + "/v3/detail.api";
        rootApiPath = apiBaseUrl + "/";
        // These four endpoints hang off apiRootUrl, which is the sportlive host chosen by the
        // environment, not the snsis host.
        matchEventBaseInfoUrl = apiRootUrl + "/slsp-web/cms/matchData/MATCH_EVENT,BASEINFO/";
        sdspBaseInfoMatchEventUrl = apiRootUrl + "/slsp-web/cms/matchData/sdsp/BASEINFO,MATCH_EVENT/";
        matchBaseInfoUrl = apiRootUrl + "/slsp-web/cms/matchData/BASEINFO/";
        matchRealUrl = apiRootUrl + "/slsp-web/live/v1/matchReal.do?";
        // Must be assigned before firstLoginChannelRelPath and userChannelV3Path at the end of
        // this method, because both are built from it.
        clientBasePath = snsisApiBaseUrl + "/snsis-web/client";
        recommendedLabelPath = snsisApiBaseUrl + "/snsis-web/client/queryRecommendedChannelUserLabelRecommendedCompetition.do";
        recomRedRefreshNewUrl = snsisApiBaseUrl + "/snsis-web/client/recomRedRefreshNew/";
        hotChannelInfoRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/hotChannelInfoRefresh";
        hotChannelInfoRefreshNewUrl = snsisApiBaseUrl + "/snsis-web/client/hotChannelInfoRefreshNew";
        recommendUserNewsUrl = snsisApiBaseUrl + "/snsis-web/client/recommendUserNews.htm";
        // This value stays relative, unlike recommendUserNewsUrl just above, so it is the same in
        // every environment.
        recommendUserNewsPath = "/snsis-web/client/recommendUserNews.htm";
        recomChannelContinuRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/recomChannelContinuRefresh";
        recomChannelInfoContinuRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/recomChannelInfoContinuRefresh";
        comChannelDownRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/comChannelDownRefresh";
        subjectChannelInfoRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/subjectChannelInfoRefresh";
        videoChannelDetailUrl = snsisApiBaseUrl + "/snsis-web/client/vedioChannel/detail";
        specialChannelDownRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/specialChannelDownRefresh";
        channelContentUpRefreshUrl = snsisApiBaseUrl + "/snsis-web/client/channelContentUpRefresh";
        userFollowNewsUrl = snsisApiBaseUrl + "/snsis-web/client/queryUserFollowNews.do";
        userIsAttachedToAuthorUrl = snsisApiBaseUrl + "/snsis-web/client/queryUserIsAttachedToAuthor.do";
        alterUserAttachedAuthorUrl = snsisApiBaseUrl + "/snsis-web/client/alterUserAttachedAuthor.do";
        allChannelsPath = snsisApiBaseUrl + "/snsis-web/client/customization/queryAllChannels.do";
        subjectInfoRefreshPath = snsisApiBaseUrl + "/snsis-web/client/subjectInfoRefresh";
        specialChannelUpPath = snsisApiBaseUrl + "/snsis-web/client/specialChannelUpRefresh";
        // If clientBasePath is C, this becomes C plus "/firstLoginAndChannelRel.do". Moving the
        // line above the clientBasePath assignment would build it from the previous, initially
        // empty, value.
        firstLoginChannelRelPath = clientBasePath + "/firstLoginAndChannelRel.do";
        userChannelV3Path = clientBasePath + "/queryUserChannelNewV3.do";

        abHotChannelInfoPath = snsisApiBaseUrl + "/snsis-web/client/ABHotChannelInfoRefresh";
        abRecomChannelInfoContinuPath = snsisApiBaseUrl + "/snsis-web/client/ABrecomChannelInfoContinuRefresh";
        // The continuation template is left without a host and takes seven %s values. The
        // red-refresh template on the next line is prefixed with snsisApiBaseUrl and takes five.
        abRecomChannelInfoContinuTemplate = "/snsis-web/client/ABrecomChannelInfoContinuRefresh/%s/%s/%s/%s/%s/%s/%s.htm";
        abRecomRedRefreshTemplate = snsisApiBaseUrl + "/snsis-web/client/ABrecomRedRefresh/%s/%s/%s/%s/%s.htm";
        userAttachedAuthorListPath = "/client/queryUserIsAttachedToAuthorList.do";
    }

    /**
     * 按当前环境切换各接口地址
     */
    public static void selectEnvironment() {
        // The name is compared case-insensitively, so "sit" and "Sit" both match. A null name
        // matches no branch and ends in the exception below.
        String environment = AppConfig.getInstance().getEnvironment();
        // DEV shares every value with SIT.
        if ("SIT".equalsIgnoreCase(environment)
                || "DEV".equalsIgnoreCase(environment)) {
            snsisApiBaseUrl = "http://snsissit.sportsapp-test.example";
            apiRootUrl = sportLiveSitUrl;
            tipsBaseUrl = tipsSitUrl;
            apiBaseUrl = devApiBaseUrl;
            oddsCompanyListBaseUrl = oddsCompanyListSitUrl;
            oddsDetailBaseUrl = oddsDetailSitUrl;
            mspsBaseUrl = mspsSitUrl;
            shortVideoBaseUrl = shortVideoSitUrl;
            wcupSectionBaseUrl = wcupSitUrl;
            dailyShareBaseUrl = dailyShareIndexSitUrl;
            passportBaseUrl = localApiUrl;
            sportLiveBaseUrl = PublicUrlConfig.sportLiveUrl;
            vipOpenDetailUrl = vipOpenDetailBaseUrl;
            sportsSearchBaseUrl = sportsSearchSitUrl;
            icpsBaseUrlAlt = icpsSitUrl;
            bigPicShareUrl = graphicShareSitUrl;
            dailyShareUrl = dailyShareSitUrlAlt;
            livecenterBaseUrl = livecenterQaUrl;
            enjoyBaseUrl = enjoySitUrl;
            smrsSitUrl = smrsSitUrl2;
            snsisBaseUrl = snsisSitBaseUrl;
            snsisPreBaseUrl = snsisSitUrlAlt2;
            goodsGroupUrl = goodsGroupSitUrl;
            snsisProdBaseUrl = snsisopSitUrl;
            snspsUrl = snspsSitUrl;
            // Each branch ends with this call, so the derived paths always reflect the base values
            // that branch just set.
            applyPathConfig();
        } else if ("PRE".equalsIgnoreCase(environment)) {

            // PRE uses the same snsisApiBaseUrl, apiBaseUrl and apiRootUrl as SIT, so
            // applyPathConfig produces the same derived paths here. The two environments differ
            // only in the direct base fields.
            snsisApiBaseUrl = "http://snsissit.sportsapp-test.example";

            apiBaseUrl = devApiBaseUrl;
            apiRootUrl = sportLiveSitUrl;
            tipsBaseUrl = tipsSitUrl;
            bigPicShareUrl = graphicShareSitUrl;
            dailyShareUrl = dailyShareProdUrlAlt;
            oddsDetailBaseUrl = oddsDetailSitAltUrl;
            oddsCompanyListBaseUrl = oddsCompanyListSitAltUrl;
            mspsBaseUrl = mspsPreUrl;
            dailyShareBaseUrl = dailyShareIndexPreUrl;
            passportBaseUrl = localApiUrl;
            sportLiveBaseUrl = sportLiveProdBaseUrl;
            sportsSearchBaseUrl = sportsSearchPreUrl;
            vipOpenDetailUrl = vipOpenDetailSitUrl;
            icpsBaseUrlAlt = icpsPreUrl;
            enjoyBaseUrl = enjoySitUrlAlt;
            smrsSitUrl = smrsXgPreUrl;
            snsisBaseUrl = snsisSitUrlAlt;
            snsisPreBaseUrl = snsisSitUrlAlt3;
            goodsGroupUrl = goodsGroupPreUrl;
            snsisProdBaseUrl = snsisopProdUrl;
            snspsUrl = snspsXgPreUrl;
            applyPathConfig();
        } else if ("XGPRE".equalsIgnoreCase(environment)) {

            // XGPRE has its own snsis host, but apiBaseUrl and apiRootUrl match those of SIT and
            // PRE.
            snsisApiBaseUrl = "http://snsisprexg.sportsapp-test.example";

            apiBaseUrl = devApiBaseUrl;
            apiRootUrl = sportLiveSitUrl;
            tipsBaseUrl = tipsPreUrl;
            bigPicShareUrl = graphicShareXgPreUrl;
            dailyShareUrl = dailyShareXgPreUrlAlt;
            oddsDetailBaseUrl = oddsDetailXgPreUrl;
            oddsCompanyListBaseUrl = oddsCompanyListXgPreUrl;
            mspsBaseUrl = mspsXgPreUrl;
            dailyShareBaseUrl = dailyShareIndexXgPreUrl;
            passportBaseUrl = localApiUrl;
            sportLiveBaseUrl = sportLiveProdBaseUrl;
            sportsSearchBaseUrl = sportsSearchPreUrl;
            vipOpenDetailUrl = vipOpenDetailPreUrl;
            icpsBaseUrlAlt = icpsXgPreUrl;
            enjoyBaseUrl = enjoyXgPreUrl;
            smrsSitUrl = smrsXgPreUrl;
            snsisBaseUrl = snsisXgPreUrl;
            snsisPreBaseUrl = snsisXgPreUrlAlt;
            goodsGroupUrl = goodsGroupXgPreUrl;
            snsisProdBaseUrl = snsisopProdUrl;
            snspsUrl = snspsXgPreUrl;
            applyPathConfig();
        } else if ("PRD".equalsIgnoreCase(environment)) {

            // PRD uses production hosts for all three values that applyPathConfig reads.
            snsisApiBaseUrl = "http://snsis.sportsapp.example";
            apiRootUrl = sportLiveUrl;
            tipsBaseUrl = tipsProdUrl;
            apiBaseUrl = epgApiUrl;
            oddsCompanyListBaseUrl = oddsCompanyListProdUrl;
            oddsDetailBaseUrl = oddsDetailProdUrl;
            mspsBaseUrl = mobileSportsUrl;
            shortVideoBaseUrl = shortVideoProdUrl;
            wcupSectionBaseUrl = wcupProdUrl;
            dailyShareBaseUrl = dailyShareIndexProdUrl;
            passportBaseUrl = passportApiUrl;
            vipOpenDetailUrl = vipOpenDetailXgPreUrl;
            sportsSearchBaseUrl = sportsSearchProdUrl;
            icpsBaseUrlAlt = icpsBaseUrl;
            dailyShareUrl = dailyShareProdUrlAlt;
            bigPicShareUrl = graphicShareProdUrl;
            livecenterBaseUrl = livecenterUrl;
            enjoyBaseUrl = enjoyProdUrl;
            smrsSitUrl = smrsProdUrl2;
            snsisBaseUrl = snsisProdUrlAlt;
            snsisPreBaseUrl = snsisProdUrlAlt2;
            goodsGroupUrl = goodsGroupProdUrl;
            snsisProdBaseUrl = snsisopProdUrl;
            snspsUrl = snspsProdUrl;
            applyPathConfig();
        } else {
            // Any other name, including null, lands here before any field is assigned, so all
            // fields keep their previous values.
            throw new IllegalStateException("不支持当前环境,请选择SIT或PRD");
        }

    }

}
