/*
 * Turns parsed server responses for the information feed into lists of InfoItemModelBase view
 * models that a list can render. parseResponse checks the concrete response class and hands it to
 * one add* method per page kind. Those methods append banners, ad slots, match strips and content
 * rows to one shared ArrayList in a fixed order. Each content row goes through convertContentItem
 * or convertContinuItem, which pick a model subclass from contentType plus a layout flag, or
 * return null to drop the row. The page parsers also write static fields that getters read back
 * and that the converters stamp into every item, so a page's timestamps must be stored before its
 * rows are converted.
 */
package com.mivaro.infoa.convert;

import android.text.TextUtils;

import com.android.volley.request.BaseResult;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionQueryJson;
import com.mivaro.infoa.entity.json.InfoAuthorAttentionUpdateJson;
import com.mivaro.infoa.entity.json.InfoCommonMatchCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoLiveMatchBannerPollingJson;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJson;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJsonNew;
import com.mivaro.infoa.entity.json.InfoMipVideoCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoMipVideoSRealDataJson;
import com.mivaro.infoa.entity.json.InfoMipVideoSRealDataJson2;
import com.mivaro.infoa.entity.json.InfoMipVideoSRealDataJson2_1;
import com.mivaro.infoa.entity.json.InfoMipVideoSRealDataJson2_v;
import com.mivaro.infoa.entity.json.InfoMipVideoSRealDataJson_v;
import com.mivaro.infoa.entity.json.InfoMoreCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoPlayerDynamicJson;
import com.mivaro.infoa.entity.json.InfoRecommendCategoryPageUserCareJson;
import com.mivaro.infoa.entity.json.InfoRecommendContinuRefreshJson;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.entity.json.InfoRecommendMatchByUserJson;
import com.mivaro.infoa.entity.json.InfoRecommendMatchPollingJson;
import com.mivaro.infoa.entity.json.InfoRecommendUserNewsJson;
import com.mivaro.infoa.entity.json.InfoSpecialTopicPageJson;
import com.mivaro.infoa.entity.json.InfoStrategyPageJson;
import com.mivaro.infoa.entity.json.InfoTeamDynamicJson;
import com.mivaro.infoa.entity.json.InfoWorlfCupPageJson;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.GmadModel;
import com.mivaro.infoa.entity.modebase.InfoItemCollectionExpress;
import com.mivaro.infoa.entity.modebase.InfoItemCompetitionReport;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemIntegralSchedule;
import com.mivaro.infoa.entity.modebase.InfoItemMatchVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelAd;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdText;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelAdWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseAd;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelColumn;
import com.mivaro.infoa.entity.modebase.InfoItemModelColumnPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelCommonPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelDailyPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchDataQuickEntry;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchInRealQuery;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatchItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoS;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSGrid;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapper;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapperItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoText;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPPPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelPics;
import com.mivaro.infoa.entity.modebase.InfoItemModelPosts;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgram;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgramPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendAuthorItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendMatchItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelShortVedioPicWide;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialPicText;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialRatioPicture;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopic;
import com.mivaro.infoa.entity.modebase.InfoItemModelSpecialTopicMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelThreePics;
import com.mivaro.infoa.entity.modebase.InfoItemModelVideoPost;
import com.mivaro.infoa.entity.modebase.InfoItemProgramPreview;
import com.mivaro.infoa.entity.modebase.InfoModelMixItem;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.entity.modebase.ProgramInfoVideoModel;
import com.mivaro.infoa.entity.result.ProgramInfoResult;
import com.mivaro.infoa.entity.result.SearchResultRecommentMoreResult;
import com.mivaro.infoa.entity.result.SpecialTopicMoreResult;
import com.mivaro.infoa.entity.result.SpecialTopicResult;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.pp.sports.utils.NetworkUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so every call shares the fields below. Whatever hasData,
 * getVersionTimestamp and getSubjectName return comes from whichever parse last wrote those
 * fields.
 */
public class InfoItemFactory {
    /**
     * Upper bound on how many entries a video or clip carousel row keeps. Longer rows are cut to
     * this many and get one extra entry marked as a "more" tile (uiStyle or uiType 2). With 20, a
     * 25-item list becomes 21 entries.
     */
    private static final int maxItemCount = 20;
    /**
     * Version stamp of the last page parsed by addRecommendFirstPage, addCommonMatchPage,
     * addSpecialTopicPage, addWorldCupPage, addProgramInfo or parseSpecialTopicResult;
     * getVersionTimestamp returns it. It is public and mutable, and each of those parses
     * overwrites it.
     */
    public static String versionTimestamp = "";
    /**
     * Subject name copied from the last world-cup page in addWorldCupPage and returned by
     * getSubjectName. It stays empty until such a page has been parsed.
     */
    private static String subjectName = "";
    /**
     * Server "now" time from the latest page that set it. convertContentItem, convertContinuItem
     * and the competition-report mixed item copy it into every model, so it must be assigned
     * before that page's rows are converted. It stays 0 until a page sets it.
     */
    public static long nowTimestamp = 0;
    /**
     * Whether the last parse that records it found a non-null data block. The recommend, common
     * match, special topic, world cup, video category, special topic result/more and search
     * parsers write it, and hasData() reads it.
     */
    private static boolean hasData = false;

    /**
     * 将推荐合成频道一个item转换成对应的实体，如广告，图文等
     *
     * @param contentListBean
     * @return
     */
    private static InfoItemModelBase convertContentItem(InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean contentListBean) {
        // Builds one feed model from a first-page content row. The switch on contentType creates a
        // model subclass and fills its type-specific fields. Rows whose required collections are
        // missing or too short, or whose layout flag has no branch, return null so callers skip
        // them. Every branch except case 5 breaks out to the shared tail below, which copies the
        // common fields. Case 5 returns its model directly and keeps only the fields it sets
        // itself.
        InfoItemModelBaseContent itemModelBase = null;
        switch (contentListBean.getContentType()) {
            case 1:
                // threeFlag picks the model: 0 builds InfoItemModelPicText, 1
                // InfoItemModelPicWide, 2 InfoItemModelThreePics. Any other value creates nothing,
                // so itemModelBase stays null and the method returns null after the tail's null
                // check.
                int picType = contentListBean.getThreeFlag();
                if (picType == 0) {
                    itemModelBase = new InfoItemModelPicText();
                } else if (picType == 1) {
                    itemModelBase = new InfoItemModelPicWide();
                } else if (picType == 2) {
                    itemModelBase = new InfoItemModelThreePics();
                    // The three-picture model needs at least three covers; with fewer, or with a
                    // null list, the row is dropped. A list of 5 is passed to setThreeCoverList as
                    // it is.
                    if (contentListBean.getThreeCoverList() != null && contentListBean.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(contentListBean.getThreeCoverList());
                    } else {
                        return null;
                    }
                }
                break;
            //代表图集类型(一张大图和一张大图加两张小图)
            case 2:
                // Picture-collection rows need one picture when isBigImg is 1 and at least three
                // otherwise. Each kept picture is copied into a PicsItem that carries its URL and
                // gif flag.
                List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection> picCollection = contentListBean.getPicCollection();
                // 1 代表大图，只取第一张图
                final int isBigImg = contentListBean.getIsBigImg();
                // The big-image form keeps only the first picture even when more are sent. An
                // empty or null collection drops the row.
                if (isBigImg == 1) {
                    if (picCollection != null && !picCollection.isEmpty()) {
                        // picCount is copied from the row as sent, independent of how many
                        // PicsItems are kept, so a big-image row can report 8 while holding one
                        // item.
                        itemModelBase = new InfoItemModelPics();
                        ((InfoItemModelPics) itemModelBase).setPicCount(contentListBean.getPicCount());
                        ((InfoItemModelPics) itemModelBase).isBigImg = true;
                        List<InfoItemModelPics.PicsItem> picsItemList = new ArrayList<>();
                        InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection picCollectionBean = picCollection.get(0);
                        InfoItemModelPics.PicsItem picsItem = new InfoItemModelPics.PicsItem();
                        picsItem.setGifFlag(picCollectionBean.getGifFlag());
                        picsItem.setPicUrl(picCollectionBean.getPicUrl());
                        picsItemList.add(picsItem);
                        ((InfoItemModelPics) itemModelBase).setPicCollection(picsItemList);
                    } else {
                        return null;
                    }
                } else {
                    // The multi-picture form copies every picture, with no upper cap: 7 pictures
                    // give 7 PicsItems, while 2 drop the row. Any isBigImg other than 1, including
                    // unexpected values, lands in this branch.
                    if (picCollection != null && picCollection.size() >= 3) {
                        itemModelBase = new InfoItemModelPics();
                        ((InfoItemModelPics) itemModelBase).setPicCount(contentListBean.getPicCount());
                        ((InfoItemModelPics) itemModelBase).isBigImg = false;
                        List<InfoItemModelPics.PicsItem> picsItemList = new ArrayList<>();
                        for (InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.PicCollection collection : picCollection) {
                            InfoItemModelPics.PicsItem picsItem = new InfoItemModelPics.PicsItem();
                            picsItem.setGifFlag(collection.getGifFlag());
                            picsItem.setPicUrl(collection.getPicUrl());
                            picsItemList.add(picsItem);
                        }
                        ((InfoItemModelPics) itemModelBase).setPicCollection(picsItemList);
                    } else {
                        return null;
                    }
                }
                break;
            /**
             * 代表视频类型contentType=(3,4)分为两种大图和小图格式，isBigImg 为大图 1，小图0
             */
            case 3:
                // Cases 3 and 4 both build the wide model for isBigImg 1 and the text model for 0;
                // any other value drops the row. Case 3 sets info to true and takes the video id
                // from getVedioId. Case 4 sets info to false and uses the content id as the video
                // id.
                if (contentListBean.getIsBigImg() == 1) {
                    itemModelBase = new InfoItemModelMipVideoWide();
                    ((InfoItemModelMipVideoWide) itemModelBase).setVideoTime(contentListBean.getVideoTime());
                    ((InfoItemModelMipVideoWide) itemModelBase).setInfo(true);
                    ((InfoItemModelMipVideoWide) itemModelBase).setVedioId(contentListBean.getVedioId());
                    ((InfoItemModelMipVideoWide) itemModelBase).setPlayCount(contentListBean.getPlayCount());
                } else if (contentListBean.getIsBigImg() == 0) {
                    itemModelBase = new InfoItemModelMipVideoText();
                    ((InfoItemModelMipVideoText) itemModelBase).setVideoTime(contentListBean.getVideoTime());
                    ((InfoItemModelMipVideoText) itemModelBase).setInfo(true);
                    ((InfoItemModelMipVideoText) itemModelBase).setVedioId(contentListBean.getVedioId());
                    ((InfoItemModelMipVideoText) itemModelBase).setPlayCount(contentListBean.getPlayCount());
                } else {
                    return null;
                }
                // Match, competition and program ids are kept so the item can link onward. The
                // shared tail writes collectionId again from the same getter, so both writes
                // agree.
                itemModelBase.setMatchId(contentListBean.getMatchId()); //比赛中心跳转信息
                itemModelBase.setCompetitionId(contentListBean.getCompetitionId());
                itemModelBase.setProgramId(contentListBean.getProgramId());
                itemModelBase.setCollectionId(contentListBean.getCollectionId());

                break;
            case 4:
                // Unlike case 3, the video id here comes from getContentId, and the branch itself
                // sets no collection id; the tail still sets collectionId from the row.
                if (contentListBean.getIsBigImg() == 1) {
                    itemModelBase = new InfoItemModelMipVideoWide();
                    ((InfoItemModelMipVideoWide) itemModelBase).setVideoTime(contentListBean.getVideoTime());
                    ((InfoItemModelMipVideoWide) itemModelBase).setInfo(false);
                    ((InfoItemModelMipVideoWide) itemModelBase).setPlayCount(contentListBean.getPlayCount());
                    ((InfoItemModelMipVideoWide) itemModelBase).setVedioId(contentListBean.getContentId());
                } else if (contentListBean.getIsBigImg() == 0) {
                    itemModelBase = new InfoItemModelMipVideoText();
                    ((InfoItemModelMipVideoText) itemModelBase).setVideoTime(contentListBean.getVideoTime());
                    ((InfoItemModelMipVideoText) itemModelBase).setInfo(false);
                    ((InfoItemModelMipVideoText) itemModelBase).setPlayCount(contentListBean.getPlayCount());
                    ((InfoItemModelMipVideoText) itemModelBase).setVedioId(contentListBean.getContentId());
                } else {
                    return null;
                }
                itemModelBase.setProgramId(contentListBean.getProgramId());
                itemModelBase.setMatchId(contentListBean.getMatchId());
                itemModelBase.setCompetitionId(contentListBean.getCompetitionId());
                break;
            //专辑样式
            case 5:
                // Album rows need at least three videos; a null list or a list of two drops the
                // row.
                List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection> videoCollection = contentListBean.getVideoCollection();
                if (videoCollection == null || videoCollection.size() < 3) {
                    return null;
                }
                InfoItemModelMipVideoS videoS = new InfoItemModelMipVideoS();
                // The album's collection id is taken from the row's content id, not from its
                // collectionId field.
                videoS.setCollectionId(contentListBean.getContentId());
                videoS.setTitle(contentListBean.getContentTitle());
                videoS.setShowLabel(contentListBean.getShowLabel());
                videoS.setColorControlBean(contentListBean.getColorControlBean());
                // Reads the static nowTimestamp, so the page's time must already be stored.
                // addRecommendFirstPage and the other page parsers store it before they call
                // addContents.
                videoS.setNowTimestamp(nowTimestamp);
                videoS.setUpdateTimestamp(contentListBean.getUpdateTimestamp());
                // tabName and moveIndex are copied here by hand because the album returns before
                // the shared tail, which copies them for every other type.
                videoS.tabName = contentListBean.tabName;
                videoS.moveIndex = contentListBean.moveIndex;
                // The version is written only when it is non-empty; a null or empty value leaves
                // the model's version untouched by this branch.
                if (!TextUtils.isEmpty(contentListBean.getVersion())) {
                    videoS.setVersion(contentListBean.getVersion());
                }
                List<InfoItemModelMipVideoSItem> mList = new ArrayList<>();

                // isRm and amv are copied as sent, with no checks or defaults.
                int isRm = contentListBean.getIsRm();
                String amv = contentListBean.getAmv();
                videoS.setAmv(amv);
                videoS.setIsRm(isRm);

                // Copies at most maxItemCount videos, each marked uiStyle 1 as a normal tile; 25
                // source videos give 20 tiles here.
                for (int i = 0; i < videoCollection.size() && i < InfoItemFactory.maxItemCount; i++) {
                    InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.VideoCollection collection = videoCollection.get(i);
                    InfoItemModelMipVideoSItem videoSItem = new InfoItemModelMipVideoSItem();
                    videoSItem.setCollectionId(collection.getCollectionId());
                    videoSItem.setCover(collection.getCover());
                    videoSItem.setContentType(collection.getContentType());
                    videoSItem.setTime(collection.getTime());
                    videoSItem.setTitle(collection.getTitle());
                    videoSItem.setVideoId(collection.getVideoId());
                    videoSItem.setUiStyle(1);
                    mList.add(videoSItem);
                }
                // The test is strictly greater than the cap: exactly 20 videos give 20 tiles and
                // no extra entry, while 21 give 20 tiles plus the empty uiStyle 2 entry.
                if (videoCollection.size() > InfoItemFactory.maxItemCount) {
                    // 超出数量时追加一个“更多”项
                    InfoItemModelMipVideoSItem videoSItem = new InfoItemModelMipVideoSItem();
                    videoSItem.setUiStyle(2);
                    mList.add(videoSItem);
                }
                videoS.setmList(mList);

                videoS.setShowLabelColour(contentListBean.getShowLabelColour());
                // Returns before the shared tail, so shareUrl, isPay, contentCover, commentNum,
                // floor index and the other tail fields are not copied for album rows. Only the
                // fields set above reach the model.
                return videoS;
            case 6:
                // Case 6 branches on specialShowType. 1 always shows a list of up to two child
                // items. 0 shows a count model when contentNum is a non-zero string and the same
                // list form otherwise. Any other value leaves the model null, so the row is
                // dropped.
                List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew> specialCollectionNew = contentListBean.getSpecialCollectionNew();
                int specialShowType = contentListBean.getSpecialShowType();
                if (1 == specialShowType) {
                    if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                        return null;
                    }
                    // The child list is attached before it is filled, so the model holds the same
                    // list object the loop below adds to.
                    itemModelBase = new InfoItemModelSpecialTopic();
                    List<InfoModelMixItem> gzhList = new ArrayList<>();
                    ((InfoItemModelSpecialTopic) itemModelBase).setSpecialCollection(gzhList);
                    ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvUrl(contentListBean.getGmAdvUrl());
                    ((InfoItemModelSpecialTopic) itemModelBase).setGuideStr(contentListBean.getGuideStr());
                    ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvJumpUrl(contentListBean.getGmAdvJumpUrl());
                    ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvJumpType(contentListBean.getGmAdvJumpType());

                    // At most two children are shown: 5 entries give len 2 and 1 entry gives len
                    // 1. The empty case has already returned above.
                    int len = 2;
                    if (specialCollectionNew.size() < 2) {
                        len = specialCollectionNew.size();
                    }
                    for (int i = 0; i < len; i++) {
                        InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                        InfoModelMixItem miItem = new InfoModelMixItem();

                        // Every child is built with itemType 1. The fields are copied one by one
                        // from the server child bean, with no filtering of empty values.
                        miItem.setItemType(1);
                        miItem.setComJumpType(scb.getComJumpType());
                        miItem.setComJumpUrl(scb.getComJumpUrl());
                        miItem.setCommentNum(scb.getCommentNum());
                        miItem.setContentCover(scb.getContentCover());
                        miItem.setContentId(scb.getContentId());
                        miItem.setContentTitle(scb.getContentTitle());
                        miItem.setContentType(scb.getContentType());
                        miItem.setCreateTime(scb.getCreateTime());
                        miItem.setFromCircle(scb.getFromCircle());
                        miItem.setNewsAuthorName(scb.getNewsAuthorName());
                        miItem.setNewsAuthorType(scb.getNewsAuthorType());
                        miItem.setPpType(scb.getPpType());
                        miItem.setProgramId(scb.getProgramId());
                        miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                        miItem.setVedioId(scb.getVedioId());
                        miItem.setVideoTime(scb.getVideoTime());
                        // A child's collection id depends on its own content type. '5' uses its
                        // content id. '3' or '4' use its collectionId and also carry play count,
                        // match id and competition id. Any other type stores an empty string.
                        String contentType = scb.getContentType();
                        String collectionId = "";
                        if ("5".equals(contentType)) {
                            collectionId = scb.getContentId();
                        } else if ("3".equals(contentType) || "4".equals(contentType)) {
                            miItem.setPlayCount(scb.getPlayCount());
                            collectionId = scb.getCollectionId();
                            miItem.setMatchId(scb.getMatchId());
                            miItem.setCompetitionId(scb.getCompetitionId());
                        }
                        miItem.setCollectionId(collectionId);
                        gzhList.add(miItem);
                    }
                } else if (0 == specialShowType) {
                    if (!TextUtils.isEmpty(contentListBean.getContentNum()) && !"0".equals(contentListBean.getContentNum())) {//gzh内容条数大于0
                        // contentNum is a string, so null, empty and '0' all count as "no count".
                        // A value such as '12' picks the count model and stores the string
                        // unchanged.
                        itemModelBase = new InfoItemModelSpecialPicText();
                        itemModelBase.setContentNum(contentListBean.getContentNum());
                    } else if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                        return null;
                    } else {//gzh内容条数==0
                        // Builds the same topic model, with the same two-child limit and per-child
                        // rules, as the specialShowType 1 branch.
                        itemModelBase = new InfoItemModelSpecialTopic();
                        List<InfoModelMixItem> gzhList = new ArrayList<>();
                        ((InfoItemModelSpecialTopic) itemModelBase).setSpecialCollection(gzhList);
                        ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvUrl(contentListBean.getGmAdvUrl());
                        ((InfoItemModelSpecialTopic) itemModelBase).setGuideStr(contentListBean.getGuideStr());
                        ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvJumpUrl(contentListBean.getGmAdvJumpUrl());
                        ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvJumpType(contentListBean.getGmAdvJumpType());

                        int len = 2;
                        if (specialCollectionNew.size() < 2) {
                            len = specialCollectionNew.size();
                        }
                        for (int i = 0; i < len; i++) {
                            InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                            InfoModelMixItem miItem = new InfoModelMixItem();

                            miItem.setItemType(1);
                            miItem.setComJumpType(scb.getComJumpType());
                            miItem.setComJumpUrl(scb.getComJumpUrl());
                            miItem.setCommentNum(scb.getCommentNum());
                            miItem.setContentCover(scb.getContentCover());
                            miItem.setContentId(scb.getContentId());
                            miItem.setContentTitle(scb.getContentTitle());
                            miItem.setContentType(scb.getContentType());
                            miItem.setCreateTime(scb.getCreateTime());
                            miItem.setFromCircle(scb.getFromCircle());
                            miItem.setNewsAuthorName(scb.getNewsAuthorName());
                            miItem.setNewsAuthorType(scb.getNewsAuthorType());
                            miItem.setPpType(scb.getPpType());
                            miItem.setProgramId(scb.getProgramId());
                            miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                            miItem.setVedioId(scb.getVedioId());
                            miItem.setVideoTime(scb.getVideoTime());
                            String contentType = scb.getContentType();
                            String collectionId = "";
                            if ("5".equals(contentType)) {
                                collectionId = scb.getContentId();
                            } else if ("3".equals(contentType) || "4".equals(contentType)) {
                                miItem.setPlayCount(scb.getPlayCount());
                                collectionId = scb.getCollectionId();
                                miItem.setMatchId(scb.getMatchId());
                                miItem.setCompetitionId(scb.getCompetitionId());
                            }
                            miItem.setCollectionId(collectionId);
                            gzhList.add(miItem);
                        }
                    }
                }
                // A specialShowType other than 0 or 1 reaches this break with itemModelBase still
                // null, which makes the method return null.
                break;
            case 7:
                // Post rows always convert. Their async flag is set later by addContents or
                // addMergedContents, not here.
                itemModelBase = new InfoItemModelPosts();
                ((InfoItemModelPosts) itemModelBase).setFromCircle(contentListBean.getFromCircle());
                break;
            case 8:
                // Uses the same threeFlag mapping as case 1 but with the daily models. Unlike case
                // 1, an unknown flag returns null explicitly.
                int threeFlag = contentListBean.getThreeFlag();
                if (threeFlag == 1) {
                    itemModelBase = new InfoItemModelDailyPicWide();
                } else if (threeFlag == 0) {
                    itemModelBase = new InfoItemModelDailyPicText();
                } else if (threeFlag == 2) {
                    itemModelBase = new InfoItemModelDailyPics();
                    if (contentListBean.getThreeCoverList() != null && contentListBean.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(contentListBean.getThreeCoverList());
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
                break;
            case 9:
                // Case 9 takes its layout from isBigImg rather than threeFlag. 2 builds three
                // pictures and needs at least three covers, 1 builds wide, 0 builds text, and
                // anything else drops the row.
                int purePPType = contentListBean.getIsBigImg();
                if (purePPType == 2) {
                    itemModelBase = new InfoItemModelPPPics();
                    if (contentListBean.getThreeCoverList() != null && contentListBean.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(contentListBean.getThreeCoverList());
                    } else {
                        return null;
                    }
                } else if (purePPType == 1) {
                    itemModelBase = new InfoItemModelPPPicWide();
                } else if (purePPType == 0) {
                    itemModelBase = new InfoItemModelPPPicText();
                } else {
                    return null;
                }
                // Author fields belong only to this case. commentNum and updateTimestamp are set
                // again by the tail from the same getters, so both writes agree.
                itemModelBase.setAuthorId(contentListBean.getAuthorId());
                itemModelBase.setAuthorLabel(contentListBean.getAuthorLabel());
                itemModelBase.setAuthorName(contentListBean.getAuthorName());
                itemModelBase.setPpType(contentListBean.getPpType());
                itemModelBase.setCommentNum(contentListBean.getCommentNum());
                itemModelBase.setUpdateTimestamp(contentListBean.getUpdateTimestamp());
                itemModelBase.setHeadPic(contentListBean.getHeadPic());
                itemModelBase.setAuthentInfo(contentListBean.getAuthentInfo());
                itemModelBase.setvFlag(contentListBean.getvFlag());
                break;
            case 10://短视频
                // Short-video rows: isBigImg 1 builds the wide model, 0 the text model, and other
                // values drop the row. Only the video id is added in the branch.
                int version = contentListBean.getIsBigImg();
                if (version == 1) {
                    itemModelBase = new InfoItemModelShortVedioPicWide();
                } else if (version == 0) {
                    itemModelBase = new InfoItemModelShortVedioPicText();
                } else {
                    return null;
                }
                itemModelBase.setVedioId(contentListBean.getVedioId());
                break;
            case 11://通用跳转
                // Jump rows use the same 2/1/0 isBigImg mapping as case 9. They carry a jump URL
                // and jump type instead of author data.
                int format = contentListBean.getIsBigImg();
                if (format == 2) {
                    itemModelBase = new InfoItemModelCommonPics();
                    if (contentListBean.getThreeCoverList() != null && contentListBean.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(contentListBean.getThreeCoverList());
                    } else {
                        return null;
                    }
                } else if (format == 1) {
                    itemModelBase = new InfoItemModelCommonPicWide();
                } else if (format == 0) {
                    itemModelBase = new InfoItemModelCommonPicText();
                } else {
                    return null;
                }
                itemModelBase.setComJumpUrl(contentListBean.getComJumpUrl());
                itemModelBase.setComJumpType(contentListBean.getComJumpType());
                break;
            case 12:
                // Video post rows always convert, keeping the video id and the circle they came
                // from.
                itemModelBase = new InfoItemModelVideoPost();
                itemModelBase.setVedioId(contentListBean.getVedioId());
                ((InfoItemModelVideoPost) itemModelBase).setFromCircle(contentListBean.getFromCircle());
                break;
            case 13:
                // specialShowType and specialCollectionNew were declared in case 6, but a switch
                // shares one scope. This case therefore has to assign them itself before use, as
                // it does here and as case 16 does.
                specialShowType = contentListBean.getSpecialShowType();
                if (1 == specialShowType) {
                    specialCollectionNew = contentListBean.getSpecialCollectionNew();
                    if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                        return null;
                    }
                    // Shown as a column model with theme type '1'. It holds up to two children
                    // built by the same rules as in case 6.
                    itemModelBase = new InfoItemModelColumn();
                    ((InfoItemModelColumn) itemModelBase).setThemeType("1");//专题的栏目
                    ((InfoItemModelColumn) itemModelBase).setProgramId(contentListBean.getProgramId());
                    List<InfoModelMixItem> gzhList = new ArrayList<>();
                    ((InfoItemModelColumn) itemModelBase).setMixCollection(gzhList);
                    ((InfoItemModelColumn) itemModelBase).setGuideStr(contentListBean.getGuideStr());

                    int len = 2;
                    if (specialCollectionNew.size() < 2) {
                        len = specialCollectionNew.size();
                    }
                    for (int i = 0; i < len; i++) {
                        InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                        InfoModelMixItem miItem = new InfoModelMixItem();

                        miItem.setItemType(1);
                        miItem.setComJumpType(scb.getComJumpType());
                        miItem.setComJumpUrl(scb.getComJumpUrl());
                        miItem.setCommentNum(scb.getCommentNum());
                        miItem.setContentCover(scb.getContentCover());
                        miItem.setContentId(scb.getContentId());
                        miItem.setContentTitle(scb.getContentTitle());
                        miItem.setContentType(scb.getContentType());
                        miItem.setCreateTime(scb.getCreateTime());
                        miItem.setFromCircle(scb.getFromCircle());
                        miItem.setNewsAuthorName(scb.getNewsAuthorName());
                        miItem.setNewsAuthorType(scb.getNewsAuthorType());
                        miItem.setPpType(scb.getPpType());
                        miItem.setProgramId(scb.getProgramId());
                        miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                        miItem.setVedioId(scb.getVedioId());
                        miItem.setVideoTime(scb.getVideoTime());
                        String contentType = scb.getContentType();
                        String collectionId = "";
                        if ("5".equals(contentType)) {
                            collectionId = scb.getContentId();
                        } else if ("3".equals(contentType) || "4".equals(contentType)) {
                            miItem.setPlayCount(scb.getPlayCount());
                            collectionId = scb.getCollectionId();
                            miItem.setMatchId(scb.getMatchId());
                            miItem.setCompetitionId(scb.getCompetitionId());
                        }
                        miItem.setCollectionId(collectionId);
                        gzhList.add(miItem);
                    }
                } else if (0 == specialShowType) {
                    if (!TextUtils.isEmpty(contentListBean.getContentNum()) && !"0".equals(contentListBean.getContentNum())) {//栏目内容条数大于0
                        itemModelBase = new InfoItemModelColumnPicText();
                        ((InfoItemModelColumnPicText) itemModelBase).setThemeType("1");//专题的栏目
                        // Count form: contentNum is non-empty and not '0', so only the count and
                        // the program id are stored and any children are ignored.
                        itemModelBase.setContentNum(contentListBean.getContentNum());
                        itemModelBase.setProgramId(contentListBean.getProgramId());
                    } else {
                        // Without a count the child list must be non-empty; an empty or null list
                        // drops the row.
                        specialCollectionNew = contentListBean.getSpecialCollectionNew();
                        if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                            return null;
                        }
                        itemModelBase = new InfoItemModelColumn();
                        ((InfoItemModelColumn) itemModelBase).setThemeType("1");//专题的栏目
                        ((InfoItemModelColumn) itemModelBase).setProgramId(contentListBean.getProgramId());
                        List<InfoModelMixItem> gzhList = new ArrayList<>();
                        ((InfoItemModelColumn) itemModelBase).setMixCollection(gzhList);
                        ((InfoItemModelColumn) itemModelBase).setGuideStr(contentListBean.getGuideStr());

                        int len = 2;
                        if (specialCollectionNew.size() < 2) {
                            len = specialCollectionNew.size();
                        }
                        for (int i = 0; i < len; i++) {
                            InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                            InfoModelMixItem miItem = new InfoModelMixItem();

                            miItem.setItemType(1);
                            miItem.setComJumpType(scb.getComJumpType());
                            miItem.setComJumpUrl(scb.getComJumpUrl());
                            miItem.setCommentNum(scb.getCommentNum());
                            miItem.setContentCover(scb.getContentCover());
                            miItem.setContentId(scb.getContentId());
                            miItem.setContentTitle(scb.getContentTitle());
                            miItem.setContentType(scb.getContentType());
                            miItem.setCreateTime(scb.getCreateTime());
                            miItem.setFromCircle(scb.getFromCircle());
                            miItem.setNewsAuthorName(scb.getNewsAuthorName());
                            miItem.setNewsAuthorType(scb.getNewsAuthorType());
                            miItem.setPpType(scb.getPpType());
                            miItem.setProgramId(scb.getProgramId());
                            miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                            miItem.setVedioId(scb.getVedioId());
                            miItem.setVideoTime(scb.getVideoTime());
                            String contentType = scb.getContentType();
                            String collectionId = "";
                            if ("5".equals(contentType)) {
                                collectionId = scb.getContentId();
                            } else if ("3".equals(contentType) || "4".equals(contentType)) {
                                miItem.setPlayCount(scb.getPlayCount());
                                collectionId = scb.getCollectionId();
                                miItem.setMatchId(scb.getMatchId());
                                miItem.setCompetitionId(scb.getCompetitionId());
                            }
                            miItem.setCollectionId(collectionId);
                            gzhList.add(miItem);
                        }
                    }
                } else {
                    // Unlike case 6, other specialShowType values return null right away.
                    return null;
                }
                break;
            case 16:
                // Program rows, theme type '4', follow the same 1/0 specialShowType rules as case
                // 13. Each child is forced to content type '4', uses its video id as content id
                // and takes the outer row's collection id.
                specialCollectionNew = contentListBean.getSpecialCollectionNew();
                specialShowType = contentListBean.getSpecialShowType();
                if (1 == specialShowType) {
                    if (specialCollectionNew == null || specialCollectionNew.isEmpty()) {
                        return null;
                    }
                    // The list form needs at least one child; null or empty returns before any
                    // model is made.
                    itemModelBase = new InfoItemModelProgram();
                    ((InfoItemModelProgram) itemModelBase).setProgramId(contentListBean.getProgramId());
                    ((InfoItemModelProgram) itemModelBase).setThemeType("4");
                    List<InfoModelMixItem> programList = new ArrayList<>();
                    ((InfoItemModelProgram) itemModelBase).setMixCollection(programList);
                    ((InfoItemModelProgram) itemModelBase).setGuideStr(contentListBean.getGuideStr());

                    int len = 2;
                    if (specialCollectionNew.size() < 2) {
                        len = specialCollectionNew.size();
                    }
                    for (int i = 0; i < len; i++) {
                        InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                        InfoModelMixItem miItem = new InfoModelMixItem();

                        miItem.setItemType(1);
                        miItem.setComJumpType(scb.getComJumpType());
                        miItem.setComJumpUrl(scb.getComJumpUrl());
                        miItem.setCommentNum(scb.getCommentNum());
                        miItem.setContentCover(scb.getContentCover());
                        miItem.setContentId(scb.getVedioId());
                        miItem.setContentTitle(scb.getContentTitle());
                        miItem.setContentType("4");
                        miItem.setCreateTime(scb.getCreateTime());
                        miItem.setFromCircle(scb.getFromCircle());
                        miItem.setNewsAuthorName(scb.getNewsAuthorName());
                        miItem.setNewsAuthorType(scb.getNewsAuthorType());
                        miItem.setPpType(scb.getPpType());
                        miItem.setProgramId(scb.getProgramId());
                        miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                        miItem.setVedioId(scb.getVedioId());
                        miItem.setVideoTime(scb.getVideoTime());
                        miItem.setCollectionId(contentListBean.getCollectionId());
                        String contentType = scb.getContentType();
                        // Play count and match ids are copied only for children whose original
                        // type is '3' or '4'. The forced '4' set above does not affect this test.
                        if ("3".equals(contentType) || "4".equals(contentType)) {
                            miItem.setPlayCount(scb.getPlayCount());
                            miItem.setMatchId(scb.getMatchId());
                            miItem.setCompetitionId(scb.getCompetitionId());
                        }
                        programList.add(miItem);
                    }
                } else if (0 == specialShowType) {
                    // A non-empty count other than '0' yields the count model with theme type '4'.
                    if (!TextUtils.isEmpty(contentListBean.getContentNum()) && !"0".equals(contentListBean.getContentNum())) {//专题条数大于0
                        itemModelBase = new InfoItemModelProgramPicText();
                        itemModelBase.setContentNum(contentListBean.getContentNum());
                        itemModelBase.setProgramId(contentListBean.getProgramId());
                        ((InfoItemModelProgramPicText) itemModelBase).setThemeType("4");
                    } else if (specialCollectionNew != null && !specialCollectionNew.isEmpty()) {
                        // When there is no count, the list form is used if the child list is
                        // non-empty; otherwise the else below drops the row.
                        itemModelBase = new InfoItemModelProgram();
                        ((InfoItemModelProgram) itemModelBase).setProgramId(contentListBean.getProgramId());
                        ((InfoItemModelProgram) itemModelBase).setThemeType("4");
                        List<InfoModelMixItem> programList = new ArrayList<>();
                        ((InfoItemModelProgram) itemModelBase).setMixCollection(programList);
                        ((InfoItemModelProgram) itemModelBase).setGuideStr(contentListBean.getGuideStr());

                        int len = 2;
                        if (specialCollectionNew.size() < 2) {
                            len = specialCollectionNew.size();
                        }
                        for (int i = 0; i < len; i++) {
                            InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                            InfoModelMixItem miItem = new InfoModelMixItem();

                            miItem.setItemType(1);
                            miItem.setComJumpType(scb.getComJumpType());
                            miItem.setComJumpUrl(scb.getComJumpUrl());
                            miItem.setCommentNum(scb.getCommentNum());
                            miItem.setContentCover(scb.getContentCover());
                            miItem.setContentId(scb.getVedioId());
                            miItem.setContentTitle(scb.getContentTitle());
                            miItem.setContentType("4");
                            miItem.setCreateTime(scb.getCreateTime());
                            miItem.setFromCircle(scb.getFromCircle());
                            miItem.setNewsAuthorName(scb.getNewsAuthorName());
                            miItem.setNewsAuthorType(scb.getNewsAuthorType());
                            miItem.setPpType(scb.getPpType());
                            miItem.setProgramId(scb.getProgramId());
                            miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                            miItem.setVedioId(scb.getVedioId());
                            miItem.setVideoTime(scb.getVideoTime());
                            miItem.setCollectionId(contentListBean.getCollectionId());
                            String contentType = scb.getContentType();
                            if ("3".equals(contentType) || "4".equals(contentType)) {
                                miItem.setPlayCount(scb.getPlayCount());
                                miItem.setMatchId(scb.getMatchId());
                                miItem.setCompetitionId(scb.getCompetitionId());
                            }
                            programList.add(miItem);
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
                break;
            case 17:
                // Case 17 converts only fixed-floor entries whose floorType is 2. A null floor or
                // any other floor type drops the row.
                InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList fixedPositionBean = contentListBean.getFixedPositionBean();
                if (null != fixedPositionBean && fixedPositionBean.getFloorType() == 2) {
                    itemModelBase = new InfoItemModelAd();
                    // The ad image, jump type and URL, and the video set, news type, video and
                    // program ids all come from the floor's ad parameter object.
                    InfoRecommendFirstCategoryPageJson.DataBean.ChannelFixedFloorLocationAdParam channelFixedFloorLocationAdParam = fixedPositionBean
                            .getChannelFixedFloorLocationAdParam();
                    ((InfoItemModelAd) itemModelBase).setAdvImgUrl(channelFixedFloorLocationAdParam.getAdvImgUrl());
                    ((InfoItemModelAd) itemModelBase).setAdvJumpType(channelFixedFloorLocationAdParam.getAdvJumpType());
                    ((InfoItemModelAd) itemModelBase).setAdvJumpUrl(channelFixedFloorLocationAdParam.getAdvJumpUrl());
                    ((InfoItemModelAd) itemModelBase).setVedioSetId(channelFixedFloorLocationAdParam.getVedioSetId());
                    ((InfoItemModelAd) itemModelBase).setNewsType(channelFixedFloorLocationAdParam.getNewsType());
                    ((InfoItemModelAd) itemModelBase).setVideoId(channelFixedFloorLocationAdParam.getVideoId());
                    ((InfoItemModelAd) itemModelBase).setProgramId(channelFixedFloorLocationAdParam.getProgramId());
                } else {
                    return null;
                }
                break;
            case 19:
                // Match-video rows need at least three videos; null, empty or two-item lists drop
                // the row.
                List<MatchVideoListBean> list = contentListBean.getMatchVideoList();
                if (!InfoCommonUtil.isNotEmptyCollection(list)) {
                    return null;
                }
                int videoSize = list.size();
                if (videoSize < 3) {
                    return null;
                }

                // Up to maxItemCount the source list is used directly. Above it, the first 20 are
                // copied into a new list and a MatchVideoListBean with uiType 2 is appended, so 30
                // videos become 21 entries.
                if (videoSize <= maxItemCount) {
                    itemModelBase = new InfoItemMatchVideo();
                    ((InfoItemMatchVideo) itemModelBase).setMatchVideoList(list);
                } else {
                    itemModelBase = new InfoItemMatchVideo();
                    // Copying the subList into a new ArrayList keeps the appended marker out of
                    // the row's own list.
                    List<MatchVideoListBean> beanList = new ArrayList<>(list.subList(0, maxItemCount));
                    MatchVideoListBean modelBean = new MatchVideoListBean();
                    modelBean.setUiType(2);
                    beanList.add(modelBean);
                    ((InfoItemMatchVideo) itemModelBase).setMatchVideoList(beanList);
                }

                // forbidAsycData is set to false for match-video rows, as it is for
                // collection-express rows and for albums in the add* loops.
                itemModelBase.setForbidAsycData(false);
                ((InfoItemMatchVideo) itemModelBase).setGuestScore(contentListBean.getGuestScore());
                ((InfoItemMatchVideo) itemModelBase).setHomeScore(contentListBean.getHomeScore());
                ((InfoItemMatchVideo) itemModelBase).setGuestTeamName(contentListBean.getGuestTeamName());
                ((InfoItemMatchVideo) itemModelBase).setHomeTeamName(contentListBean.getHomeTeamName());
                ((InfoItemMatchVideo) itemModelBase).setCompetitionName(contentListBean.getCompetitionName());
                itemModelBase.setMatchId(contentListBean.getMatchId());
                ((InfoItemMatchVideo) itemModelBase).setLiveProgramId(contentListBean.getLiveProgramId());
                itemModelBase.setCompetitionId(contentListBean.getCompetitionId());
                break;
            case 20:
                // Recommended-author rows need at least three authors and keep at most ten: 14
                // authors give 10 items, and 2 drop the row.
                List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendAuthBean> recommendAuths = contentListBean.getRecommendAuth();
                if (recommendAuths == null || recommendAuths.size() < 3) {
                    return null;
                }
                itemModelBase = new InfoItemModelRecommendAuthor();

                // The cap is written as a ternary: sizes of 10 or fewer are kept as they are.
                int recommendSize = recommendAuths.size() > 10 ? 10 : recommendAuths.size();
                List<InfoItemModelRecommendAuthorItem> recommendItems = new ArrayList<>(recommendSize);
                for (int i = 0; i < recommendSize; i++) {
                    InfoRecommendFirstCategoryPageJson.DataBean.RecommendAuthBean itemBean = recommendAuths.get(i);
                    InfoItemModelRecommendAuthorItem item = new InfoItemModelRecommendAuthorItem();
                    item.setAuthorId(itemBean.getAuthorId());
                    item.setAuthorName(itemBean.getAuthorName());
                    item.setHeadPic(itemBean.getHeadPic());
                    item.setIntroductionRemark(itemBean.getIntroductionRemark());
                    item.setAuthorUrl(itemBean.getAuthorUrl());
                    item.setAuthorUrlType(itemBean.getAuthorUrlType());
                    recommendItems.add(item);
                }
                ((InfoItemModelRecommendAuthor) itemModelBase).setMoreUrl(contentListBean.getMoreUrl());
                ((InfoItemModelRecommendAuthor) itemModelBase).setMoreUrlType(contentListBean.getMoreUrlType());
                // czType is checked only after the items are built; an empty czType still drops
                // the whole row.
                if (TextUtils.isEmpty(contentListBean.getCzType())) {
                    return null;
                } else {
                    ((InfoItemModelRecommendAuthor) itemModelBase).setCzType(contentListBean.getCzType());
                    int avatarWidthDp;
                    // Avatar width in dp is picked by screen density: up to 2.0 gives 102, up to
                    // 3.0 gives 106, and anything higher gives 110 in both remaining branches.
                    float screenDensity = ScreenUtils.getDensity();
                    if (screenDensity <= 2.0) {
                        avatarWidthDp = 102;
                    } else if (screenDensity <= 3.0) {
                        avatarWidthDp = 106;
                    } else if (screenDensity <= 3.5) {
                        avatarWidthDp = 110;
                    } else {
                        avatarWidthDp = 110;
                    }
                    int maxWidth;
                    // Spacing in pixels for more than three authors is (screen width - 28 - 3.7 *
                    // avatar px) / 3. On a 1080-pixel screen with 318-pixel avatars that is (1052
                    // - 1176.6) / 3 ≈ -41.5, cast to -41, so the guard below sets it to 2.
                    if (recommendItems.size() > 3) {
                        maxWidth = (int) ((ScreenUtils.getScreenWidth() - 28 - 3.7 * DensityUtils.dip2px(avatarWidthDp)) / 3);
                        if (maxWidth < 0) {
                            maxWidth = 2;
                        }
                    } else {
                        // With exactly three authors the spacing is (screen width - 56 - 3 *
                        // avatar px) / 2. For 1080 and 318 that is (1024 - 954) / 2 = 35.
                        maxWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 3 * DensityUtils.dip2px(avatarWidthDp)) / 2.0F);
                    }
                    ((InfoItemModelRecommendAuthor) itemModelBase).setItemSpacingWidth(maxWidth);
                    ((InfoItemModelRecommendAuthor) itemModelBase).setRecommendAuthorsList(recommendItems);
                }
                break;
            case 21:
                // Collection-express rows need a non-null list of at least three entries.
                List<InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean> dataBeans = contentListBean.getCollectionExpress();
                if (dataBeans == null) {
                    return null;
                }
                int listSize = dataBeans.size();
                if (listSize < 3) {
                    return null;
                }
                boolean addMoreStyle = false;
                // Above 20 entries the list is cut to 20 and a uiStyle 2 entry is appended, so 26
                // entries give 21 models. Exactly 20 give 20, with no extra entry.
                if (listSize > 20) {
                    addMoreStyle = true;
                    listSize = 20;
                }
                // Each kept entry becomes a CollectionExpressModel with duration, id, picture,
                // related match id, title and uiStyle 1.
                itemModelBase = new InfoItemCollectionExpress();
                List<InfoItemCollectionExpress.CollectionExpressModel> collectionExpressModels = new ArrayList<>();
                for (int i = 0; i < listSize; i++) {
                    InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean collectionExpressBean = dataBeans.get(i);
                    InfoItemCollectionExpress.CollectionExpressModel model = new InfoItemCollectionExpress.CollectionExpressModel();
                    model.setDuration(collectionExpressBean.getDuration());
                    model.setId(collectionExpressBean.getId());
                    model.setPicUrl(collectionExpressBean.getPicUrl());
                    model.setRelateMatchId(collectionExpressBean.getRelateMatchId());
                    model.setTitle(collectionExpressBean.getTitle());
                    model.setUiStyle(1);
                    collectionExpressModels.add(model);
                }
                if (addMoreStyle) {
                    InfoItemCollectionExpress.CollectionExpressModel model = new InfoItemCollectionExpress.CollectionExpressModel();
                    model.setUiStyle(2);
                    collectionExpressModels.add(model);
                }
                ((InfoItemCollectionExpress) itemModelBase).setCollectionExpressList(collectionExpressModels);
                itemModelBase.setForbidAsycData(false);
                break;
            case 22:
                // Program-preview rows need at least three previews and keep at most twelve. No
                // extra entry stands for the ones cut off, so 15 previews give 12 models.
                List<InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean> programPreviewBeans = contentListBean.getProgramPreview();
                if (!InfoCommonUtil.isNotEmptyCollection(programPreviewBeans)) {
                    return null;
                }
                listSize = programPreviewBeans.size();
                if (listSize < 3) {
                    return null;
                }

                if (listSize > 12) {
                    listSize = 12;
                }


                // Each preview copies cover, program id, term, title and release time; no other
                // filtering is done.
                itemModelBase = new InfoItemProgramPreview();
                List<InfoItemProgramPreview.ProgramPreviewModel> previewModels = new ArrayList<>();
                for (int i = 0; i < listSize; i++) {
                    InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean bean = programPreviewBeans.get(i);
                    InfoItemProgramPreview.ProgramPreviewModel model = new InfoItemProgramPreview.ProgramPreviewModel();
                    model.setProgramCover(bean.getProgramCover());
                    model.setProgramId(bean.getProgramId());
                    model.setProgramTerm(bean.getProgramTerm());
                    model.setProgramTitle(bean.getProgramTitle());
                    model.setReleaseTime(bean.getReleaseTime());
                    previewModels.add(model);
                }
                ((InfoItemProgramPreview) itemModelBase).setProgramPreviewList(previewModels);
                break;
            case 24:
                // 没有比赛中心信息的，直接过滤
                if (TextUtils.isEmpty(contentListBean.getMatchId())) {
                    return null;
                }
                // Builds a competition report. The first special-collection child, if any, becomes
                // one mixed item. The match-video list is capped at maxItemCount, with a uiType 2
                // marker appended when it is longer.
                itemModelBase = new InfoItemCompetitionReport();
                List<MatchVideoListBean> matchVideoListBeans = contentListBean.getMatchVideoList();
                List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew> specialCollectionBeanNews = contentListBean.getSpecialCollectionNew();
                // Only the first child is used even when more are sent.
                if (InfoCommonUtil.isNotEmptyCollection(specialCollectionBeanNews)) {
                    InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew bean = specialCollectionBeanNews.get(0);
                    InfoModelMixItem model = new InfoModelMixItem();
                    model.setItemType(1);
                    model.setComJumpType(bean.getComJumpType());
                    model.setComJumpUrl(bean.getComJumpUrl());
                    model.setCommentNum(bean.getCommentNum());
                    model.setContentCover(bean.getContentCover());
                    // The mixed item's content id is the child's video id, and its content type is
                    // kept from the child rather than forced.
                    model.setContentId(bean.getVedioId());
                    model.setContentTitle(bean.getContentTitle());
                    model.setCreateTime(bean.getCreateTime());
                    model.setFromCircle(bean.getFromCircle());
                    model.setNewsAuthorName(bean.getNewsAuthorName());
                    model.setNewsAuthorType(bean.getNewsAuthorType());
                    model.setPpType(bean.getPpType());
                    model.setProgramId(bean.getProgramId());
                    model.setUpdateTimestamp(bean.getUpdateTimestamp());
                    model.setVedioId(bean.getVedioId());
                    model.setVideoTime(bean.getVideoTime());
                    model.setCollectionId(contentListBean.getCollectionId());
                    model.setPlayCount(bean.getPlayCount());
                    model.setShowLabel(bean.getShowLabel());
                    model.setNowTimestamp(nowTimestamp);
                    // The outer row's contentNum and the static nowTimestamp are stamped onto the
                    // mixed item.
                    model.setContentNum(contentListBean.getContentNum());
                    String contentType = bean.getContentType();
                    if ("3".equals(contentType) || "4".equals(contentType)) {
                        model.setPlayCount(bean.getPlayCount());
                        model.setMatchId(bean.getMatchId());
                        model.setCompetitionId(bean.getCompetitionId());
                    }
                    model.setContentType(contentType);
                    ((InfoItemCompetitionReport) itemModelBase).setModelMixItem(model);
                }
                // Without match videos the model just has no list set, and the row is still kept.
                if (InfoCommonUtil.isNotEmptyCollection(matchVideoListBeans)) {
                    int size = matchVideoListBeans.size();
                    boolean addMore = false;
                    if (size > maxItemCount) {
                        addMore = true;
                        size = maxItemCount;
                    }
                    // With 25 videos, size becomes 20, so the copy holds 20 beans and the marker
                    // makes 21.
                    List<MatchVideoListBean> videoList = new ArrayList<>(matchVideoListBeans.subList(0, size));
                    if (addMore) {
                        MatchVideoListBean videoListBean = new MatchVideoListBean();
                        videoListBean.setUiType(2);
                        videoList.add(videoListBean);
                    }
                    ((InfoItemCompetitionReport) itemModelBase).setMatchVideoList(videoList);
                }


                ((InfoItemCompetitionReport) itemModelBase).setGuestScore(contentListBean.getGuestScore());
                ((InfoItemCompetitionReport) itemModelBase).setHomeScore(contentListBean.getHomeScore());
                //赛事异常没有队名先过滤掉
                if ((TextUtils.isEmpty(contentListBean.getGuestTeamName()) || TextUtils.isEmpty(contentListBean.getHomeTeamName()))
                        && TextUtils.isEmpty(contentListBean.getMatchName())) {
                    return null;
                }
                ((InfoItemCompetitionReport) itemModelBase).setLiveProgramId(contentListBean.getLiveProgramId());
                ((InfoItemCompetitionReport) itemModelBase).setGuestTeamName(contentListBean.getGuestTeamName());
                ((InfoItemCompetitionReport) itemModelBase).setHomeTeamName(contentListBean.getHomeTeamName());
                ((InfoItemCompetitionReport) itemModelBase).setCompetitionName(contentListBean.getCompetitionName());
                itemModelBase.setCompetitionId(contentListBean.getCompetitionId());
                //status 不是 0、1、2 的一律按 0 处理
                int matchStatus = contentListBean.getMatchStatus();
                if (!(matchStatus == 0 || matchStatus == 1 || matchStatus == 2)) {
                    matchStatus = 0;
                }

                ((InfoItemCompetitionReport) itemModelBase).setStatus(matchStatus);
                ((InfoItemCompetitionReport) itemModelBase).setMatchDatetime(contentListBean.getMatchDatetime());
                ((InfoItemCompetitionReport) itemModelBase).setMatchDatetimeStr(contentListBean.getMatchDatetimeStr());
                itemModelBase.setMatchId(contentListBean.getMatchId());
                break;
            default:
                return null;
        }
        // Shared tail for every branch that breaks out of the switch. It runs after the branch, so
        // for fields both write, such as collectionId, commentNum, updateTimestamp and showLabel,
        // the row's values written here are final.
        if (itemModelBase != null) {
            // Stores the raw contentType on the model; convertContinuItem makes no matching call.
            itemModelBase.setSourceContentType(contentListBean.getContentType());
            itemModelBase.setShareUrl(contentListBean.getShareUrl());
            itemModelBase.setIsPay(contentListBean.getIsPay());
            itemModelBase.setShowLabel(contentListBean.getShowLabel());
            itemModelBase.setContentTitle(contentListBean.getContentTitle());
            // Content id, title and cover come from the row for every type, including types whose
            // video id was taken from contentId above.
            itemModelBase.setContentId(contentListBean.getContentId());
            itemModelBase.setCollectionId(contentListBean.getCollectionId());
            itemModelBase.setContentCover(contentListBean.getContentCover());
            itemModelBase.setCommentNum(contentListBean.getCommentNum());
            itemModelBase.setColorControlBean(contentListBean.getColorControlBean());
            itemModelBase.setShowLabelColour(contentListBean.getShowLabelColour());
            // Every converted row gets the same page-level nowTimestamp from the static field.
            itemModelBase.setNowTimestamp(nowTimestamp);
            itemModelBase.setUpdateTimestamp(contentListBean.getUpdateTimestamp());
            // matchLabel comes from its own row field here, whereas the refresh tail fills it from
            // the show label.
            itemModelBase.setMatchLabel(contentListBean.getMatchLabel());
            itemModelBase.setNewsAuthorId(contentListBean.getNewsAuthorId());
            itemModelBase.setNewsAuthorName(contentListBean.getNewsAuthorName());
            itemModelBase.setNewsHeadPic(contentListBean.getNewsHeadPic());
            itemModelBase.setNewsAuthorType(contentListBean.getNewsAuthorType());
            itemModelBase.setVersion(contentListBean.getVersion());
            itemModelBase.setMatchName(contentListBean.getMatchName());
            itemModelBase.setIsRm(contentListBean.getIsRm());
            itemModelBase.setAmv(contentListBean.getAmv());
            // Floor index, tabName and moveIndex are copied only in this tail; convertContinuItem
            // leaves them unset.
            itemModelBase.setFloorIndex(contentListBean.getFloorIndex());
            itemModelBase.tabName = contentListBean.tabName;
            itemModelBase.moveIndex = contentListBean.moveIndex;
        }
        return itemModelBase;
    }

    /**
     * 将推荐合成频道的新增item转换成对应的item，可能存在空标识
     *
     * @param content
     * @return
     */
    private static InfoItemModelBase convertContinuItem(InfoRecommendContinuRefreshJson.Content content) {
        // Counterpart of convertContentItem for incremental-refresh rows, which use different bean
        // types; null still means "drop the row". The case handling mostly matches, with these
        // differences: there is no case 17 or 20, and case 6 with specialShowType 0 always builds
        // the count model. Case 13 ignores specialShowType, case 24 has no upfront matchId check,
        // and the color bean is rebuilt as a first-page ColorControlBean.
        InfoItemModelBaseContent itemModelBase = null;
        switch (content.getContentType()) {
            case 1:
                int picType = content.getThreeFlag();
                if (picType == 0) {
                    itemModelBase = new InfoItemModelPicText();
                } else if (picType == 1) {
                    itemModelBase = new InfoItemModelPicWide();
                } else if (picType == 2) {
                    itemModelBase = new InfoItemModelThreePics();
                    if (content.getThreeCoverList() != null && content.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(content.getThreeCoverList());
                    } else {
                        return null;
                    }
                }
                break;
            //代表图集类型(一张大图和一张大图加两张小图)
            case 2:
                List<InfoRecommendContinuRefreshJson.PicCollection> picCollection = content.getPicCollection();
                // 1 代表大图，只取第一张图
                final int isBigImg = content.getIsBigImg();
                if (isBigImg == 1) {
                    if (picCollection != null && !picCollection.isEmpty()) {
                        itemModelBase = new InfoItemModelPics();
                        ((InfoItemModelPics) itemModelBase).setPicCount(content.getPicCount());
                        List<InfoItemModelPics.PicsItem> picsItemList = new ArrayList<>();
                        ((InfoItemModelPics) itemModelBase).isBigImg = true;
                        InfoRecommendContinuRefreshJson.PicCollection picCollectionBean = picCollection.get(0);
                        InfoItemModelPics.PicsItem picsItem = new InfoItemModelPics.PicsItem();
                        picsItem.setGifFlag(picCollectionBean.getGifFlag());
                        picsItem.setPicUrl(picCollectionBean.getPicUrl());
                        picsItemList.add(picsItem);
                        ((InfoItemModelPics) itemModelBase).setPicCollection(picsItemList);
                    } else {
                        return null;
                    }
                } else {
                    if (picCollection != null && picCollection.size() >= 3) {
                        itemModelBase = new InfoItemModelPics();
                        ((InfoItemModelPics) itemModelBase).setPicCount(content.getPicCount());
                        ((InfoItemModelPics) itemModelBase).isBigImg = false;
                        List<InfoItemModelPics.PicsItem> picsItemList = new ArrayList<>();
                        for (InfoRecommendContinuRefreshJson.PicCollection collection : picCollection) {
                            InfoItemModelPics.PicsItem picsItem = new InfoItemModelPics.PicsItem();
                            picsItem.setGifFlag(collection.getGifFlag());
                            picsItem.setPicUrl(collection.getPicUrl());
                            picsItemList.add(picsItem);
                        }
                        ((InfoItemModelPics) itemModelBase).setPicCollection(picsItemList);
                    } else {
                        return null;
                    }
                }
                break;
            /**
             * 代表视频类型contentType=(3,4)分为两种大图和小图格式，isBigImg 为大图 1，小图0
             */
            case 3:

                // Case 3 here sets the collection and program ids but no match or competition id;
                // the video id comes from getVedioId.
                if (content.getIsBigImg() == 1) {
                    itemModelBase = new InfoItemModelMipVideoWide();
                    ((InfoItemModelMipVideoWide) itemModelBase).setVideoTime(content.getVideoTime());
                    ((InfoItemModelMipVideoWide) itemModelBase).setInfo(true);
                    ((InfoItemModelMipVideoWide) itemModelBase).setPlayCount(content.getPlayCount());
                    ((InfoItemModelMipVideoWide) itemModelBase).setVedioId(content.getVedioId());
                } else if (content.getIsBigImg() == 0) {
                    itemModelBase = new InfoItemModelMipVideoText();
                    ((InfoItemModelMipVideoText) itemModelBase).setVideoTime(content.getVideoTime());
                    ((InfoItemModelMipVideoText) itemModelBase).setInfo(true);
                    ((InfoItemModelMipVideoText) itemModelBase).setPlayCount(content.getPlayCount());
                    ((InfoItemModelMipVideoText) itemModelBase).setVedioId(content.getVedioId());
                } else {
                    return null;
                }
                itemModelBase.setCollectionId(content.getCollectionId());
                itemModelBase.setProgramId(content.getProgramId());
                break;
            case 4:
                // Case 4 takes the video id from getVedioId, whereas the first-page case 4 uses
                // the content id.
                if (content.getIsBigImg() == 1) {
                    itemModelBase = new InfoItemModelMipVideoWide();
                    ((InfoItemModelMipVideoWide) itemModelBase).setVideoTime(content.getVideoTime());
                    ((InfoItemModelMipVideoWide) itemModelBase).setInfo(false);
                    ((InfoItemModelMipVideoWide) itemModelBase).setPlayCount(content.getPlayCount());
                    ((InfoItemModelMipVideoWide) itemModelBase).setVedioId(content.getVedioId());
                } else if (content.getIsBigImg() == 0) {
                    itemModelBase = new InfoItemModelMipVideoText();
                    ((InfoItemModelMipVideoText) itemModelBase).setVideoTime(content.getVideoTime());
                    ((InfoItemModelMipVideoText) itemModelBase).setInfo(false);
                    ((InfoItemModelMipVideoText) itemModelBase).setPlayCount(content.getPlayCount());
                    ((InfoItemModelMipVideoText) itemModelBase).setVedioId(content.getVedioId());
                } else {
                    return null;
                }
                itemModelBase.setProgramId(content.getProgramId());
                break;
            //专辑样式
            case 5:
                // Album handling matches the first-page case 5, including the three-video minimum
                // and the 20-item cap with a "more" entry. It also returns before the tail.
                List<InfoRecommendContinuRefreshJson.VideoCollection> videoCollection = content.getVideoCollection();
                if (videoCollection == null || videoCollection.size() < 3) {
                    return null;
                }
                InfoItemModelMipVideoS videoS = new InfoItemModelMipVideoS();
                videoS.setCollectionId(content.getContentId());
                videoS.setTitle(content.getContentTitle());
                videoS.setShowLabel(content.getShowLabel());
                videoS.setUpdateTimestamp(content.getUpdateTimestamp());
                videoS.setNowTimestamp(nowTimestamp);

                if (!TextUtils.isEmpty(content.getVersion())) {
                    videoS.setVersion(content.getVersion());
                }
                // Unlike the first-page converter, this copies the color bean field by field.
                InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean colorControlBean = new InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean();
                InfoRecommendContinuRefreshJson.ColorControlBean colorControlBean1 = content.getColorControlBean();
                if (colorControlBean1 != null) {
                    colorControlBean.setBorderColor(colorControlBean1.getBorderColor());
                    colorControlBean.setContentColor(colorControlBean1.getContentColor());
                }
                videoS.setColorControlBean(colorControlBean);

                List<InfoItemModelMipVideoSItem> mList = new ArrayList<>();
                int isRm = content.getIsRm();
                String amv = content.getAmv();
                videoS.setIsRm(isRm);
                videoS.setAmv(amv);

                // Normal tiles here get no uiStyle or contentType. Only the appended "more" entry
                // is given uiStyle 2.
                for (int i = 0; i < videoCollection.size() && i < InfoItemFactory.maxItemCount; i++) {
                    InfoRecommendContinuRefreshJson.VideoCollection collection = videoCollection.get(i);
                    InfoItemModelMipVideoSItem videoSItem = new InfoItemModelMipVideoSItem();
                    videoSItem.setCollectionId(collection.getCollectionId());
                    videoSItem.setCover(collection.getCover());
                    videoSItem.setTime(collection.getTime());
                    videoSItem.setTitle(collection.getTitle());
                    videoSItem.setVideoId(collection.getVideoId());
                    mList.add(videoSItem);
                }
                if (videoCollection.size() > InfoItemFactory.maxItemCount) {
                    // 超出数量时追加一个“更多”项
                    InfoItemModelMipVideoSItem videoSItem = new InfoItemModelMipVideoSItem();
                    videoSItem.setUiStyle(2);
                    mList.add(videoSItem);
                }
                videoS.setmList(mList);

                videoS.setShowLabelColour(content.getShowLabelColour());
                return videoS;

            case 6:
                // specialShowType 1 builds up to two children as in the first-page case. 0 always
                // yields the count model without reading contentNum. Any other value leaves the
                // model null, so the row is dropped.
                List<InfoRecommendContinuRefreshJson.SpecialCollectionBeanNew> specialCollectionNew = content.getSpecialCollectionNew();
                int specialShowType = content.getSpecialShowType();
                if (1 == specialShowType) {
                    if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                        return null;
                    }
                    itemModelBase = new InfoItemModelSpecialTopic();
                    List<InfoModelMixItem> gzhList = new ArrayList<>();
                    ((InfoItemModelSpecialTopic) itemModelBase).setSpecialCollection(gzhList);
                    ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvUrl(content.getGmAdvUrl());
                    ((InfoItemModelSpecialTopic) itemModelBase).setGuideStr(content.getGuideStr());
                    ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvJumpUrl(content.getGmAdvJumpUrl());
                    ((InfoItemModelSpecialTopic) itemModelBase).setGmAdvJumpType(content.getGmAdvJumpType());

                    int len = 2;
                    if (specialCollectionNew.size() < 2) {
                        len = specialCollectionNew.size();
                    }
                    for (int i = 0; i < len; i++) {
                        InfoRecommendContinuRefreshJson.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                        InfoModelMixItem miItem = new InfoModelMixItem();

                        miItem.setItemType(1);
                        miItem.setComJumpType(scb.getComJumpType());
                        miItem.setComJumpUrl(scb.getComJumpUrl());
                        miItem.setCommentNum(scb.getCommentNum());
                        miItem.setContentCover(scb.getContentCover());
                        miItem.setContentId(scb.getContentId());
                        miItem.setContentTitle(scb.getContentTitle());
                        miItem.setContentType(scb.getContentType());
                        miItem.setCreateTime(scb.getCreateTime());
                        miItem.setFromCircle(scb.getFromCircle());
                        miItem.setNewsAuthorName(scb.getNewsAuthorName());
                        miItem.setNewsAuthorType(scb.getNewsAuthorType());
                        miItem.setPpType(scb.getPpType());
                        miItem.setProgramId(scb.getProgramId());
                        miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                        miItem.setVedioId(scb.getVedioId());
                        miItem.setVideoTime(scb.getVideoTime());
                        String contentType = scb.getContentType();
                        String collectionId = "";
                        // Children of type '3' or '4' get play count and collectionId but, unlike
                        // the first-page version, no match or competition id.
                        if ("5".equals(contentType)) {
                            collectionId = scb.getContentId();
                        } else if ("3".equals(contentType) || "4".equals(contentType)) {
                            miItem.setPlayCount(scb.getPlayCount());
                            collectionId = scb.getCollectionId();
                        }
                        miItem.setCollectionId(collectionId);
                        gzhList.add(miItem);
                    }
                } else if (0 == specialShowType) {
                    itemModelBase = new InfoItemModelSpecialPicText();
                }
                break;
            case 7:
                itemModelBase = new InfoItemModelPosts();
                ((InfoItemModelPosts) itemModelBase).setFromCircle(content.getFromCircle());
                break;

            case 8:
                int threeFlag = content.getThreeFlag();
                if (threeFlag == 1) {
                    itemModelBase = new InfoItemModelDailyPicWide();
                } else if (threeFlag == 0) {
                    itemModelBase = new InfoItemModelDailyPicText();
                } else if (threeFlag == 2) {
                    itemModelBase = new InfoItemModelDailyPics();
                    if (content.getThreeCoverList() != null && content.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(content.getThreeCoverList());
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
                break;
            case 9:
                int purePPType = content.getIsBigImg();
                if (purePPType == 2) {
                    itemModelBase = new InfoItemModelPPPics();
                    if (content.getThreeCoverList() != null && content.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(content.getThreeCoverList());
                    } else {
                        return null;
                    }
                } else if (purePPType == 1) {
                    itemModelBase = new InfoItemModelPPPicWide();
                } else if (purePPType == 0) {
                    itemModelBase = new InfoItemModelPPPicText();
                } else {
                    return null;
                }
                itemModelBase.setAuthorId(content.getAuthorId());
                itemModelBase.setAuthorLabel(content.getAuthorLabel());
                itemModelBase.setAuthorName(content.getAuthorName());
                itemModelBase.setPpType(content.getPpType());
                itemModelBase.setCommentNum(content.getCommentNum());
                itemModelBase.setUpdateTimestamp(content.getUpdateTimestamp());
                itemModelBase.setHeadPic(content.getHeadPic());
                itemModelBase.setAuthentInfo(content.getAuthentInfo());
                itemModelBase.setvFlag(content.getvFlag());
                break;
            case 10://短视频
                int version = content.getIsBigImg();
                if (version == 1) {
                    itemModelBase = new InfoItemModelShortVedioPicWide();
                } else if (version == 0) {
                    itemModelBase = new InfoItemModelShortVedioPicText();
                } else {
                    return null;
                }
                itemModelBase.setVedioId(content.getVedioId());
                break;
            case 11://通用跳转
                int format = content.getIsBigImg();
                if (format == 2) {
                    itemModelBase = new InfoItemModelCommonPics();
                    if (content.getThreeCoverList() != null && content.getThreeCoverList().size() >= 3) {
                        itemModelBase.setThreeCoverList(content.getThreeCoverList());
                    } else {
                        return null;
                    }
                } else if (format == 1) {
                    itemModelBase = new InfoItemModelCommonPicWide();
                } else if (format == 0) {
                    itemModelBase = new InfoItemModelCommonPicText();
                } else {
                    return null;
                }
                itemModelBase.setComJumpUrl(content.getComJumpUrl());
                itemModelBase.setComJumpType(content.getComJumpType());
                break;
            case 12:
                itemModelBase = new InfoItemModelVideoPost();
                itemModelBase.setVedioId(content.getVedioId());
                ((InfoItemModelVideoPost) itemModelBase).setFromCircle(content.getFromCircle());
                break;
            case 13: {
                // Refresh rows of case 13 always use the child-list form and need at least one
                // child; specialShowType is not read.
                specialCollectionNew = content.getSpecialCollectionNew();
                if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                    return null;
                }
                itemModelBase = new InfoItemModelColumn();
                ((InfoItemModelColumn) itemModelBase).setThemeType("1");//专题的栏目
                ((InfoItemModelColumn) itemModelBase).setProgramId(content.getProgramId());
                List<InfoModelMixItem> gzhList = new ArrayList<>();
                ((InfoItemModelColumn) itemModelBase).setMixCollection(gzhList);
                ((InfoItemModelColumn) itemModelBase).setGuideStr(content.getGuideStr());

                int len = 2;
                if (specialCollectionNew.size() < 2) {
                    len = specialCollectionNew.size();
                }
                for (int i = 0; i < len; i++) {
                    InfoRecommendContinuRefreshJson.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                    InfoModelMixItem miItem = new InfoModelMixItem();

                    miItem.setItemType(1);
                    miItem.setComJumpType(scb.getComJumpType());
                    miItem.setComJumpUrl(scb.getComJumpUrl());
                    miItem.setCommentNum(scb.getCommentNum());
                    miItem.setContentCover(scb.getContentCover());
                    miItem.setContentId(scb.getContentId());
                    miItem.setContentTitle(scb.getContentTitle());
                    miItem.setContentType(scb.getContentType());
                    miItem.setCreateTime(scb.getCreateTime());
                    miItem.setFromCircle(scb.getFromCircle());
                    miItem.setNewsAuthorName(scb.getNewsAuthorName());
                    miItem.setNewsAuthorType(scb.getNewsAuthorType());
                    miItem.setPpType(scb.getPpType());
                    miItem.setProgramId(scb.getProgramId());
                    miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                    miItem.setVedioId(scb.getVedioId());
                    miItem.setVideoTime(scb.getVideoTime());
                    String contentType = scb.getContentType();
                    String collectionId = "";
                    if ("5".equals(contentType)) {
                        collectionId = scb.getContentId();
                    } else if ("3".equals(contentType) || "4".equals(contentType)) {
                        miItem.setPlayCount(scb.getPlayCount());
                        collectionId = scb.getCollectionId();
                    }
                    miItem.setCollectionId(collectionId);
                    gzhList.add(miItem);
                }
                break;
            }
            case 16:
                // Refresh program rows always use the child-list form. Children are forced to type
                // '4' as in the first-page case 16, and only play count is copied for '3' or '4'
                // children.
                specialCollectionNew = content.getSpecialCollectionNew();
                if (specialCollectionNew == null || specialCollectionNew.isEmpty()) {
                    return null;
                }
                itemModelBase = new InfoItemModelProgram();
                ((InfoItemModelProgram) itemModelBase).setThemeType("4");
                ((InfoItemModelProgram) itemModelBase).setProgramId(content.getProgramId());
                List<InfoModelMixItem> programList = new ArrayList<>();
                ((InfoItemModelProgram) itemModelBase).setMixCollection(programList);
                ((InfoItemModelProgram) itemModelBase).setGuideStr(content.getGuideStr());

                int len = 2;
                if (specialCollectionNew.size() < 2) {
                    len = specialCollectionNew.size();
                }
                for (int i = 0; i < len; i++) {
                    InfoRecommendContinuRefreshJson.SpecialCollectionBeanNew scb = specialCollectionNew.get(i);
                    InfoModelMixItem miItem = new InfoModelMixItem();

                    miItem.setItemType(1);
                    miItem.setComJumpType(scb.getComJumpType());
                    miItem.setComJumpUrl(scb.getComJumpUrl());
                    miItem.setCommentNum(scb.getCommentNum());
                    miItem.setContentCover(scb.getContentCover());
                    miItem.setContentId(scb.getVedioId());
                    miItem.setContentTitle(scb.getContentTitle());
                    miItem.setContentType("4");
                    miItem.setCreateTime(scb.getCreateTime());
                    miItem.setFromCircle(scb.getFromCircle());
                    miItem.setNewsAuthorName(scb.getNewsAuthorName());
                    miItem.setNewsAuthorType(scb.getNewsAuthorType());
                    miItem.setPpType(scb.getPpType());
                    miItem.setProgramId(scb.getProgramId());
                    miItem.setUpdateTimestamp(scb.getUpdateTimestamp());
                    miItem.setVedioId(scb.getVedioId());
                    miItem.setVideoTime(scb.getVideoTime());
                    miItem.setCollectionId(content.getCollectionId());
                    String contentType = scb.getContentType();
                    if ("3".equals(contentType) || "4".equals(contentType)) {
                        miItem.setPlayCount(scb.getPlayCount());
                    }
                    programList.add(miItem);
                }
                break;
            case 19:
                // Applies the same three-minimum and 20-plus-marker rules as the first-page case
                // 19.
                List<MatchVideoListBean> list = content.getMatchVideoList();
                if (!InfoCommonUtil.isNotEmptyCollection(list)) {
                    return null;
                }
                int videoSize = list.size();
                if (videoSize < 3) {
                    return null;
                }

                if (videoSize <= maxItemCount) {
                    itemModelBase = new InfoItemMatchVideo();
                    ((InfoItemMatchVideo) itemModelBase).setMatchVideoList(list);
                } else {
                    itemModelBase = new InfoItemMatchVideo();
                    List<MatchVideoListBean> beanList = new ArrayList<>(list.subList(0, maxItemCount));
                    MatchVideoListBean modelBean = new MatchVideoListBean();
                    modelBean.setUiType(2);
                    beanList.add(modelBean);
                    ((InfoItemMatchVideo) itemModelBase).setMatchVideoList(beanList);
                }

                itemModelBase.setForbidAsycData(false);
                ((InfoItemMatchVideo) itemModelBase).setGuestScore(content.getGuestScore());
                ((InfoItemMatchVideo) itemModelBase).setHomeScore(content.getHomeScore());
                ((InfoItemMatchVideo) itemModelBase).setGuestTeamName(content.getGuestTeamName());
                ((InfoItemMatchVideo) itemModelBase).setHomeTeamName(content.getHomeTeamName());
                ((InfoItemMatchVideo) itemModelBase).setCompetitionName(content.getCompetitionName());
                itemModelBase.setMatchId(content.getMatchId());
                ((InfoItemMatchVideo) itemModelBase).setLiveProgramId(content.getLiveProgramId());
                itemModelBase.setCompetitionId(content.getCompetitionId());
                break;

            case 21:
                // Collection-express and program-preview entries in refresh rows use the
                // first-page bean types, so cases 21 and 22 match the first-page code.
                List<InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean> dataBeans = content.getCollectionExpress();
                if (dataBeans == null) {
                    return null;
                }
                int listSize = dataBeans.size();
                if (listSize < 3) {
                    return null;
                }
                boolean addMoreStyle = false;
                if (listSize > 20) {
                    addMoreStyle = true;
                    listSize = 20;
                }
                itemModelBase = new InfoItemCollectionExpress();
                List<InfoItemCollectionExpress.CollectionExpressModel> collectionExpressModels = new ArrayList<>();
                for (int i = 0; i < listSize; i++) {
                    InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean collectionExpressBean = dataBeans.get(i);
                    InfoItemCollectionExpress.CollectionExpressModel model = new InfoItemCollectionExpress.CollectionExpressModel();
                    model.setDuration(collectionExpressBean.getDuration());
                    model.setId(collectionExpressBean.getId());
                    model.setPicUrl(collectionExpressBean.getPicUrl());
                    model.setRelateMatchId(collectionExpressBean.getRelateMatchId());
                    model.setTitle(collectionExpressBean.getTitle());
                    model.setUiStyle(1);
                    collectionExpressModels.add(model);
                }
                if (addMoreStyle) {
                    InfoItemCollectionExpress.CollectionExpressModel model = new InfoItemCollectionExpress.CollectionExpressModel();
                    model.setUiStyle(2);
                    collectionExpressModels.add(model);
                }
                ((InfoItemCollectionExpress) itemModelBase).setCollectionExpressList(collectionExpressModels);
                itemModelBase.setForbidAsycData(false);
                break;
            case 22:
                List<InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean> programPreviewBeans = content.getProgramPreview();
                if (!InfoCommonUtil.isNotEmptyCollection(programPreviewBeans)) {
                    return null;
                }
                listSize = programPreviewBeans.size();
                if (listSize < 3) {
                    return null;
                }

                if (listSize > 12) {
                    listSize = 12;
                }


                itemModelBase = new InfoItemProgramPreview();
                List<InfoItemProgramPreview.ProgramPreviewModel> previewModels = new ArrayList<>();
                for (int i = 0; i < listSize; i++) {
                    InfoRecommendFirstCategoryPageJson.DataBean.ProgramPreviewBean bean = programPreviewBeans.get(i);
                    InfoItemProgramPreview.ProgramPreviewModel model = new InfoItemProgramPreview.ProgramPreviewModel();
                    model.setProgramCover(bean.getProgramCover());
                    model.setProgramId(bean.getProgramId());
                    model.setProgramTerm(bean.getProgramTerm());
                    model.setProgramTitle(bean.getProgramTitle());
                    model.setReleaseTime(bean.getReleaseTime());
                    previewModels.add(model);
                }
                ((InfoItemProgramPreview) itemModelBase).setProgramPreviewList(previewModels);
                break;
            case 24:
                // There is no matchId precheck here. The report is still dropped when a team name
                // is missing and matchName is empty.
                itemModelBase = new InfoItemCompetitionReport();
                List<MatchVideoListBean> matchVideoListBeans = content.getMatchVideoList();
                List<InfoRecommendContinuRefreshJson.SpecialCollectionBeanNew> specialCollectionBeanNews = content.getSpecialCollectionNew();
                if (InfoCommonUtil.isNotEmptyCollection(specialCollectionBeanNews)) {
                    InfoRecommendContinuRefreshJson.SpecialCollectionBeanNew bean = specialCollectionBeanNews.get(0);
                    InfoModelMixItem model = new InfoModelMixItem();
                    model.setItemType(1);
                    model.setComJumpType(bean.getComJumpType());
                    model.setComJumpUrl(bean.getComJumpUrl());
                    model.setCommentNum(bean.getCommentNum());
                    model.setContentCover(bean.getContentCover());
                    model.setContentId(bean.getVedioId());
                    model.setContentTitle(bean.getContentTitle());
                    model.setCreateTime(bean.getCreateTime());
                    model.setFromCircle(bean.getFromCircle());
                    model.setNewsAuthorName(bean.getNewsAuthorName());
                    model.setNewsAuthorType(bean.getNewsAuthorType());
                    model.setPpType(bean.getPpType());
                    model.setProgramId(bean.getProgramId());
                    model.setUpdateTimestamp(bean.getUpdateTimestamp());
                    model.setVedioId(bean.getVedioId());
                    model.setVideoTime(bean.getVideoTime());
                    model.setCollectionId(content.getCollectionId());
                    model.setPlayCount(bean.getPlayCount());
                    model.setShowLabel(bean.getShowLabel());
                    model.setNowTimestamp(nowTimestamp);
                    model.setContentNum(content.getContentNum());
                    String contentType = bean.getContentType();
                    if ("3".equals(contentType) || "4".equals(contentType)) {
                        model.setPlayCount(bean.getPlayCount());
                        model.setMatchId(bean.getMatchId());
                        model.setCompetitionId(bean.getCompetitionId());
                    }
                    model.setContentType(contentType);
                    ((InfoItemCompetitionReport) itemModelBase).setModelMixItem(model);
                }
                if (InfoCommonUtil.isNotEmptyCollection(matchVideoListBeans)) {
                    int size = matchVideoListBeans.size();
                    boolean addMore = false;
                    if (size > maxItemCount) {
                        addMore = true;
                        size = maxItemCount;
                    }
                    List<MatchVideoListBean> videoList = new ArrayList<>(matchVideoListBeans.subList(0, size));
                    if (addMore) {
                        MatchVideoListBean videoListBean = new MatchVideoListBean();
                        videoListBean.setUiType(2);
                        videoList.add(videoListBean);
                    }
                    ((InfoItemCompetitionReport) itemModelBase).setMatchVideoList(videoList);
                }


                ((InfoItemCompetitionReport) itemModelBase).setGuestScore(content.getGuestScore());
                ((InfoItemCompetitionReport) itemModelBase).setHomeScore(content.getHomeScore());
                //赛事异常没有队名先过滤掉
                if ((TextUtils.isEmpty(content.getGuestTeamName()) || TextUtils.isEmpty(content.getHomeTeamName()))
                        && TextUtils.isEmpty(content.getMatchName())) {
                    return null;
                }
                ((InfoItemCompetitionReport) itemModelBase).setLiveProgramId(content.getLiveProgramId());
                ((InfoItemCompetitionReport) itemModelBase).setGuestTeamName(content.getGuestTeamName());
                ((InfoItemCompetitionReport) itemModelBase).setHomeTeamName(content.getHomeTeamName());
                ((InfoItemCompetitionReport) itemModelBase).setCompetitionName(content.getCompetitionName());
                //status 不是 0、1、2 的一律按 0 处理
                int matchStatus = content.getMatchStatus();
                if (!(matchStatus == 0 || matchStatus == 1 || matchStatus == 2)) {
                    matchStatus = 0;
                }

                ((InfoItemCompetitionReport) itemModelBase).setStatus(matchStatus);
                ((InfoItemCompetitionReport) itemModelBase).setMatchDatetime(content.getMatchDatetime());
                ((InfoItemCompetitionReport) itemModelBase).setMatchDatetimeStr(content.getMatchDatetimeStr());
                itemModelBase.setMatchId(content.getMatchId());
                itemModelBase.setCompetitionId(content.getCompetitionId());
                break;
            default:
                return null;
        }

        // Refresh tail: it sets no sourceContentType, floor index, tabName or moveIndex.
        if (itemModelBase != null) {
            itemModelBase.setShareUrl(content.getShareUrl());
            itemModelBase.setIsPay(content.getIsPay());
            itemModelBase.setShowLabel(content.getShowLabel());
            itemModelBase.setContentTitle(content.getContentTitle());
            itemModelBase.setContentId(content.getContentId());
            itemModelBase.setCollectionId(content.getCollectionId());
            itemModelBase.setContentCover(content.getContentCover());
            itemModelBase.setCommentNum(content.getCommentNum());

            // A fresh first-page ColorControlBean is always set, so a row without colors still
            // gets a non-null bean whose colors were never assigned.
            InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean colorControlBean = new InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.ColorControlBean();
            InfoRecommendContinuRefreshJson.ColorControlBean colorControlBean1 = content.getColorControlBean();
            itemModelBase.setShowLabelColour(content.getShowLabelColour());
            if (colorControlBean1 != null) {
                colorControlBean.setContentColor(colorControlBean1.getContentColor());
                colorControlBean.setBorderColor(colorControlBean1.getBorderColor());
            }
            itemModelBase.setColorControlBean(colorControlBean);

            itemModelBase.setNowTimestamp(nowTimestamp);
            itemModelBase.setUpdateTimestamp(content.getUpdateTimestamp());
            // matchLabel is filled from the show label.
            itemModelBase.setMatchLabel(content.getShowLabel());
            itemModelBase.setNewsAuthorId(content.getNewsAuthorId());
            itemModelBase.setNewsAuthorName(content.getNewsAuthorName());
            itemModelBase.setNewsHeadPic(content.getNewsHeadPic());
            itemModelBase.setNewsAuthorType(content.getNewsAuthorType());
            itemModelBase.setVersion(content.getVersion());
            itemModelBase.setIsRm(content.getIsRm());
            itemModelBase.setAmv(content.getAmv());
        }
        return itemModelBase;
    }

    /**
     * Returns the stamp stored by the last page parse. The argument is not read, so every caller
     * gets the shared value whatever json it passes.
     */
    public static String getVersionTimestamp(InfoResponseJson json) {
        return versionTimestamp;
    }

    /**
     * 数据解析是否符合预期 -- 有数据
     *
     * @return
     */
    public static boolean hasData() {
        // Reflects only the last parser that writes hasData. addContinuRefresh, addProgramInfo,
        // addMoreCategoryPage and similar parsers leave the previous value in place.
        return hasData;
    }

    /**
     * 请求回来的数据转换成具体item对象
     *
     * @param json
     * @return
     */
    public static List<InfoItemModelBase> parseResponse(InfoResponseJson json) {
        // Entry point for page responses: a fresh ArrayList is filled by the add* method that
        // matches json's class. The casts to ArrayList hold because the list is created as one. A
        // class that matches no branch, and InfoAdverJson, give an empty list.
        List<InfoItemModelBase> modelBases = new ArrayList<>();
        // The instanceof tests run from top to bottom and the first match wins, so the order
        // matters if one response class extends another.
        if (json instanceof InfoRecommendFirstCategoryPageJson) {
            addRecommendFirstPage(((InfoRecommendFirstCategoryPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoCommonMatchCategoryPageJson) {
            addCommonMatchPage(((InfoCommonMatchCategoryPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMipVideoCategoryPageJson) {
            addMipVideoCategoryPage(((InfoMipVideoCategoryPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMoreCategoryPageJson) {
            addMoreCategoryPage(((InfoMoreCategoryPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoRecommendCategoryPageUserCareJson) {
            addUserCarePage(((InfoRecommendCategoryPageUserCareJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMipVideoSRealDataJson) {
            addMipVideoSRealData(((InfoMipVideoSRealDataJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMipVideoSRealDataJson_v) {
            addMipVideoSRealDataV(((InfoMipVideoSRealDataJson_v) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMipVideoSRealDataJson2) {
            addMipVideoSRealData2(((InfoMipVideoSRealDataJson2) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMipVideoSRealDataJson2_1) {
            addMipVideoSRealData2_1(((InfoMipVideoSRealDataJson2_1) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoRecommendMatchByUserJson) {
            addRecommendMatchByUser(((InfoRecommendMatchByUserJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoSpecialTopicPageJson) {
            addSpecialTopicPage(((InfoSpecialTopicPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoRecommendMatchPollingJson) {
            addMatchPolling(((InfoRecommendMatchPollingJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoAuthorAttentionQueryJson) {
            addAuthorAttentionQuery(((InfoAuthorAttentionQueryJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoAuthorAttentionUpdateJson) {
            addAuthorAttentionUpdate(((InfoAuthorAttentionUpdateJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoLiveMatchBannerPollingJson) {
            addLiveMatchBanner(((InfoLiveMatchBannerPollingJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMatchInRealQueryJson) {
            addMatchInRealQuery(((InfoMatchInRealQueryJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoMatchInRealQueryJsonNew) {
            addMatchInRealQueryNew(((InfoMatchInRealQueryJsonNew) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoTeamDynamicJson) {
            addTeamDynamic(((InfoTeamDynamicJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoPlayerDynamicJson) {
            addPlayerDynamic(((InfoPlayerDynamicJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoAdverJson) {
            // 广告数据在这里不做转换
        } else if (json instanceof InfoRecommendContinuRefreshJson) {
            addContinuRefresh(((InfoRecommendContinuRefreshJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoWorlfCupPageJson) {
            addWorldCupPage(((InfoWorlfCupPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof ProgramInfoResult) {
            addProgramInfo(((ProgramInfoResult) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoStrategyPageJson) {
            addStrategyPage(((InfoStrategyPageJson) json), (ArrayList<InfoItemModelBase>) modelBases);
        } else if (json instanceof InfoRecommendUserNewsJson) {
            // A single user-news row is converted directly. A null data block, a null content bean
            // or a row that convertContentItem drops gives an empty list.
            InfoRecommendUserNewsJson newsJson = ((InfoRecommendUserNewsJson) json);
            if (newsJson.getData() != null && newsJson.getData().getContentBean() != null) {
                InfoItemModelBase itemModelBase = convertContentItem(newsJson.getData().getContentBean());
                if (itemModelBase != null) {
                    modelBases.add(itemModelBase);
                }
            }
        }
        return modelBases;
    }

    /**
     * 请求回来的数据转换成具体item对象
     *
     * @param result
     * @return
     */
    public static List<InfoItemModelBase> parseResult(BaseResult result) {
        // Only VideoSetResult is handled; other results give an empty list.
        List<InfoItemModelBase> modelBases = new ArrayList<>();
        if (result instanceof VideoSetResult) {
            // convertVideoSet never returns null, so exactly one model is added for a video set.
            modelBases.add(convertVideoSet(((VideoSetResult) result)));
        }
        return modelBases;
    }

    private static InfoItemModelBase convertVideoSet(VideoSetResult result) {
        // Maps a video set's playlink2 entries into album items.
        InfoItemModelMipVideoS videoS = new InfoItemModelMipVideoS();
        // If v or playlink2 is null, an empty model with no title or items is returned instead of
        // null.
        if (result.v == null || result.v.playlink2 == null) {
            return videoS;
        }
        videoS.setTitle(result.title);
        List<InfoItemModelMipVideoSItem> mList = new ArrayList<>();
        // Every entry is copied, with no cap and no "more" tile, using duration seconds, the slot
        // URL as cover, the id and the title.
        int len = result.v.playlink2.size();
        for (int i = 0; i < len; i++) {
            InfoItemModelMipVideoSItem videoSItem = new InfoItemModelMipVideoSItem();
            VideoSetResult.VideoListBean.Playlink2Bean bean = result.v.playlink2.get(i);
            videoSItem.setTime(bean.durationSecond);
            videoSItem.setCover(bean.sloturl);
            videoSItem.setVideoId(bean.id);
            videoSItem.setTitle(bean.title);
            mList.add(videoSItem);
        }
        videoS.setmList(mList);
        return videoS;
    }

    private static void addIntegralSchedule(InfoWorlfCupPageJson.DataBean bean,
                                            ArrayList<InfoItemModelBase> modelBases) {
        // Builds one schedule-and-standings item for a world-cup group. Nothing is added unless
        // both the schedule list and the integral list are non-empty; each early return leaves
        // modelBases untouched.
        List<InfoWorlfCupPageJson.DataBean.ScheduleRankBean> scheduleRankBeans = bean.getScheduleRanks();
        List<InfoWorlfCupPageJson.DataBean.IntegralRankBean> integralRankBeans = bean.getIntegralRanks();
        InfoItemIntegralSchedule itemIntegralSchedule = new InfoItemIntegralSchedule();
        itemIntegralSchedule.isUnNews = true;
        itemIntegralSchedule.groupName = bean.getGroupName();
        // groupName is set before this check, but the item is appended only at the end, so an
        // early return discards it.
        if(scheduleRankBeans == null || scheduleRankBeans.isEmpty()){
            return;
        }
        List<InfoItemIntegralSchedule.ScheduleRankModel> scheduleRanks = new ArrayList<>();
        for (int i = 0; i < scheduleRankBeans.size(); i++) {
            InfoWorlfCupPageJson.DataBean.ScheduleRankBean scheduleRankBean = scheduleRankBeans.get(i);
            InfoItemIntegralSchedule.ScheduleRankModel model = new InfoItemIntegralSchedule.ScheduleRankModel();
            model.guestPenaltyScore = scheduleRankBean.guestPenaltyScore;
            model.guestTeamId = scheduleRankBean.guestTeamId;
            model.guestTeamLogo = scheduleRankBean.guestTeamLogo;
            model.guestTeamName = scheduleRankBean.guestTeamName;
            model.guestTeamScore = scheduleRankBean.guestTeamScore;
            model.homePenaltyScore = scheduleRankBean.homePenaltyScore;
            model.homeTeamId = scheduleRankBean.homeTeamId;
            model.homeTeamLogo = scheduleRankBean.homeTeamLogo;
            model.homeTeamName = scheduleRankBean.homeTeamName;
            model.homeTeamScore = scheduleRankBean.homeTeamScore;
            model.matchDateTime = scheduleRankBean.matchDateTime;
            model.matchId = scheduleRankBean.matchId;
            model.matchName = scheduleRankBean.matchName;
            model.matchStatus = scheduleRankBean.matchStatus;
            model.sectionId = scheduleRankBean.sectionId;
            //每场赛程的groupName
            if (TextUtils.isEmpty(bean.getGroupName()) && !TextUtils.isEmpty(scheduleRankBean.groupName)) {
                // When the group itself has no name, each schedule row with a name overwrites it,
                // so the last named row wins: rows named 'A', '' and 'B' give 'B'.
                itemIntegralSchedule.groupName = scheduleRankBean.groupName;
            }
            scheduleRanks.add(model);
        }

        // The loop adds one model per schedule bean, so the list is non-empty whenever the check
        // above passed.
        if (scheduleRanks.size() > 0) {
            itemIntegralSchedule.scheduleRanks = scheduleRanks;
        }else{
            return;
        }

        // Schedule rows alone are not enough; without standings the method returns before adding
        // anything.
        if(integralRankBeans == null || integralRankBeans.isEmpty()){
            return;
        }
        List<InfoItemIntegralSchedule.IntegralRankModel> integralRanks = new ArrayList<>();
        for (int i = 0; i < integralRankBeans.size(); i++) {
            InfoItemIntegralSchedule.IntegralRankModel IntegralRankModel = new InfoItemIntegralSchedule.IntegralRankModel();
            InfoWorlfCupPageJson.DataBean.IntegralRankBean integralRankBean = integralRankBeans.get(i);
            IntegralRankModel.drawNum = integralRankBean.drawNum;
            IntegralRankModel.goalsNum = integralRankBean.goalsNum;
            IntegralRankModel.loseGoalsNum = integralRankBean.loseGoalsNum;
            IntegralRankModel.loseNum = integralRankBean.loseNum;
            IntegralRankModel.matchNum = integralRankBean.matchNum;
            IntegralRankModel.rank = integralRankBean.rank;
            IntegralRankModel.score = integralRankBean.score;
            IntegralRankModel.teamId = integralRankBean.teamId;
            IntegralRankModel.teamLogo = integralRankBean.teamLogo;
            IntegralRankModel.teamName = integralRankBean.teamName;
            IntegralRankModel.winNum = integralRankBean.winNum;
            integralRanks.add(IntegralRankModel);
        }
        //没有积分过滤
        if (integralRanks.size() > 0) {
            // Standings are copied field by field in server order, with no sorting by rank.
            itemIntegralSchedule.integralRanks = integralRanks;
        }else{
            return;
        }

        if(itemIntegralSchedule != null) {
            modelBases.add(itemIntegralSchedule);
        }
    }


    /**
     * 将多个广告item转换成对应的广告样式，可能存在空标识
     *
     * @param jsons
     */
    public static List<InfoItemModelBase> convertAds(List<InfoAdverJson> jsons) {
        // Turns ad responses into feed ad models, skipping any entry that is null, has no style or
        // an unknown style, fails its image checks, or has no decodable title. The style string
        // picks the model and the image rule, and the output keeps the input order.
        List<InfoItemModelBase> bases = new ArrayList<>();
        for (InfoAdverJson json : jsons) {
            if (json == null) {
                continue;
            }
            // The style string decides everything below; a null style skips the entry before any
            // material is read.
            String style = json.getStyle();
            if (style == null) {
                continue;
            }
            InfoItemModelBaseAd ad = null;
            switch (style) {
                // t_ad_1 and t_ad_2 need a non-empty first image that holds a single URL.
                case "t_ad_1":
                    List<InfoAdverJson.Material> materials = json.getMaterial();
                    if (materials == null || materials.isEmpty()) {
                        continue;
                    }
                    String img = materials.get(0).getImg();
                    if (TextUtils.isEmpty(img)) {
                        continue;
                    }
                    // split drops trailing empty strings, so 'a.jpg|' yields one part and passes,
                    // while 'a.jpg|b.jpg' yields two and the ad is skipped.
                    if (img.contains("|")) {
                        String[] splits = img.split("\\|");
                        if (splits.length != 1) {
                            continue;
                        }
                    }
                    ad = new InfoItemModelAdWide();
                    break;
                case "t_ad_2":
                    materials = json.getMaterial();
                    if (materials == null || materials.isEmpty()) {
                        continue;
                    }
                    // t_ad_2 applies the same image rule as t_ad_1 and differs only in the model
                    // it builds.
                    img = materials.get(0).getImg();
                    if (TextUtils.isEmpty(img)) {
                        continue;
                    }
                    if (img.contains("|")) {
                        String[] splits = img.split("\\|");
                        if (splits.length != 1) {
                            continue;
                        }
                    }
                    ad = new InfoItemModelAdText();

                    break;
                case "t_ad_3":
                    materials = json.getMaterial();
                    if (materials == null || materials.isEmpty()) {
                        continue;
                    }
                    img = materials.get(0).getImg();
                    // t_ad_3 needs exactly three '|'-separated images: 'a|b|c' passes, while 'a|b'
                    // or a single URL without '|' is skipped.
                    if (!TextUtils.isEmpty(img) && img.contains("|")) {
                        String[] splits = img.split("\\|");
                        if (splits.length != 3) {
                            continue;
                        }
                    } else {
                        continue;
                    }

                    ad = new InfoItemModelAdPics();
                    break;
                case "t_ad_4":
                    // t_ad_4: an empty image skips the ad. An image with '|' must split into one
                    // part and have an empty video. An image without '|' passes whatever the video
                    // is.
                    materials = json.getMaterial();
                    if (materials == null || materials.isEmpty()) {
                        continue;
                    }
                    String video = materials.get(0).getVideo();
                    img = materials.get(0).getImg();
                    if (!TextUtils.isEmpty(img) && img.contains("|")) {
                        String[] splits = img.split("\\|");
                        if (splits.length != 1 || !TextUtils.isEmpty(video)) {
                            continue;
                        }
                    } else if (TextUtils.isEmpty(img)) {
                        continue;
                    }
                    ad = new InfoItemModelAdVideo();
                    break;
                // Unknown styles leave ad null and are skipped below.
                default:
                    break;
            }

            String title = null;
            // Reaching here means a style branch passed, which already required a non-empty
            // material list.
            if (ad == null || json.getMaterial().size() <= 0) {
                continue;
            }

            // The first material's text is URL-decoded as UTF-8. Any exception is printed and
            // leaves title null, and an empty or null title skips the ad.
            try {
                title = URLDecoder.decode(json.getMaterial().get(0).getText(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            // The SDK monitor string becomes '' when it is absent, so the model never receives
            // null from this step.
            InfoAdverJson.Extended extended = json.getExtended();
            if (extended != null) {
                String sDKmonitor = extended.getSDKmonitor();
                if (!TextUtils.isEmpty(sDKmonitor)) {
                    ad.setsDKmonitor(sDKmonitor);
                } else {
                    ad.setsDKmonitor("");
                }
            } else {
                ad.setsDKmonitor("");
            }
            // The style string is reused as the show label. Link, deeplink, cover image and video
            // come from the first material.
            ad.setShowLabel(style);
            ad.setLink(json.getMaterial().get(0).getLink());
            // Start, click and play monitors are read from the response's monitor block.
            ad.setStart(json.getMonitor().getStart());

            ad.setClick(json.getMonitor().getClick());
            ad.setDeeplink(json.getMaterial().get(0).getDeeplink());
            ad.setContentTitle(title);
            ad.setContentCover(json.getMaterial().get(0).getImg());
            ad.setColorControlBean(null);
            ad.setPlay(json.getMonitor().getPlay());
            ad.setVideo(json.getMaterial().get(0).getVideo());
            bases.add(ad);
        }
        return bases;
    }


    /**
     * banner广告和浮层广告
     *
     * @param results
     * @return
     */
    public static List<BannerItemModelBase> convertBannerAds(List<InfoAdverJson> results) {
        // Builds at most two banner or overlay ads from the first two responses.
        List<BannerItemModelBase> itemModelBanners = new ArrayList<>();
        // Responses after the second are never read, even when one of the first two is skipped.
        int adSize = results.size() >= 2 ? 2 : results.size();
        for (int i = 0; i < adSize; i++) {
            InfoAdverJson json = results.get(i);


            if (json == null) {
                continue;
            }
            String style = json.getStyle();
            if (style == null) {
                continue;
            }

            BannerItemModelBase modelBase = null;
            switch (style) {
                // t_ad_1 becomes an image banner and t_ad_4 a video banner; other styles are
                // skipped.
                case "t_ad_1":

                    modelBase = new BannerItemModelBase();
                    modelBase.setVideo(false);
                    break;
                case "t_ad_4":

                    modelBase = new BannerItemModelBase();
                    modelBase.setVideo(true);
                    break;
                default:
                    break;
            }
            // An entry without material is skipped before any field is read from it.
            if (modelBase == null || json.getMaterial().size() <= 0) {
                continue;
            }
            modelBase.setShowLabel(style);
            modelBase.setLink(json.getMaterial().get(0).getLink());
            modelBase.setStart(json.getMonitor().getStart());
            modelBase.setClick(json.getMonitor().getClick());
            String posid = json.getPosid();
            modelBase.setPosid(posid);
            modelBase.setDeeplink(json.getMaterial().get(0).getDeeplink());
            // The title must URL-decode to a non-empty string and the first image must be
            // non-empty, or the entry is skipped. Fields set before these checks are thrown away
            // with it.
            String title = null;
            try {
                title = URLDecoder.decode(json.getMaterial().get(0).getText(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            modelBase.setContentTitle(title);
            // The image check comes after the title, so an entry failing both is dropped at the
            // title check.
            if (TextUtils.isEmpty(json.getMaterial().get(0).getImg())) {
                continue;
            }
            modelBase.setContentCover(json.getMaterial().get(0).getImg());
            modelBase.setColorControlBean(null);
            modelBase.setPlay(json.getMonitor().getPlay());
            String video = json.getMaterial().get(0).getVideo();
            // Video banners also need a non-empty video URL.
            if (modelBase.isVideo()) {
                if (TextUtils.isEmpty(video)) {
                    continue;
                }
                modelBase.setVideo(json.getMaterial().get(0).getVideo());
            }
            InfoAdverJson.Extended extended = json.getExtended();
            if (extended != null) {
                String sDKmonitor = extended.getSDKmonitor();
                if (!TextUtils.isEmpty(sDKmonitor)) {
                    modelBase.setsDKmonitor(sDKmonitor);
                } else {
                    modelBase.setsDKmonitor("");
                }
            } else {
                modelBase.setsDKmonitor("");
            }
            // An entry whose posid is '510091' is put first: inputs A then B, where B has that
            // posid, give [B, A].
            if (!TextUtils.isEmpty(posid) && posid.equals("510091")) {
                itemModelBanners.add(0, modelBase);
            } else {
                itemModelBanners.add(modelBase);
            }

        }

        return itemModelBanners;
    }

    /**
     * 添加球队动态
     *
     * @param bean
     * @param modelBases
     */
    private static void addTeamDynamic(InfoTeamDynamicJson bean, ArrayList<InfoItemModelBase> modelBases) {
        // Team updates add content rows only, with post async flags off. A null data block adds
        // nothing.
        InfoTeamDynamicJson.DataBean data = bean.getData();
        if (data != null) {
            addContents(data.getList(), false, modelBases);
        }
    }

    /**
     * 添加球员动态
     *
     * @param bean
     * @param modelBases
     */
    private static void addPlayerDynamic(InfoPlayerDynamicJson bean, ArrayList<InfoItemModelBase> modelBases) {
        // Handles the player-update response the same way as addTeamDynamic.
        InfoPlayerDynamicJson.DataBean data = bean.getData();
        if (data != null) {
            addContents(data.getList(), false, modelBases);
        }
    }

    /**
     * 推荐频道抓取，将新闻主页数据转换成对应的实体
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addRecommendFirstPage(InfoRecommendFirstCategoryPageJson json,
                                                                 ArrayList<InfoItemModelBase> modelBases) {
        // Recommend first page: it stores hasData and both timestamps first, because
        // convertContentItem reads nowTimestamp. It then appends the banner, ad slots, match strip
        // and content rows in that order.
        InfoRecommendFirstCategoryPageJson.DataBean data = json.getData();
        // hasData is written even when data is null, so a failed page clears the previous value.
        hasData = data != null;
        if (data != null) {
            final String versionTimestamp = data.getVersionTimestamp();
            // The local copy shadows the static field, so the field has to be named through the
            // class.
            InfoItemFactory.versionTimestamp = versionTimestamp;
            InfoItemFactory.nowTimestamp = data.getNowTimestamp();
            // Header items are appended before content rows; the match pages count them to find
            // where to insert a floor item.
            addRecommendBanner(data, modelBases);
            addGmAds(data.getGmAdvList(), modelBases);
            addRecommendMatches(true, data.getRecommendMatchesList(), data.getMatcheCount(), data.getGmAdvList(), modelBases);
            // asyncFlag is true only when the page's asyncFlag field is 0, and it is passed on to
            // post models only.
            addContents(data.getContentList(), data.getAsyncFlag() == 0, modelBases);
        }
        return modelBases;
    }

    /**
     * 通用赛事页数据转换实体
     *
     * @param json       页面数据json
     * @param modelBases modelBases存储转换的实体
     */
    private static List<InfoItemModelBase> addCommonMatchPage(InfoCommonMatchCategoryPageJson json, ArrayList<InfoItemModelBase> modelBases) {
        // Common match page: it works like the recommend page but uses addCommonBanner. It can
        // also insert a data-floor item behind the header items: dataFloorFlag 1 adds a quick
        // entry, 2 a floor of links, and 0 or any other value nothing.
        InfoCommonMatchCategoryPageJson.DataBean bean = json.getData();
        hasData = bean != null;
        if (bean != null) {
            InfoItemFactory.versionTimestamp = bean.getVersionTimestamp();
            nowTimestamp = bean.getNowTimestamp();
            addCommonBanner(bean.getCommonContinueEditonList(), modelBases);
            addGmAds(bean.getGmAdvList(), modelBases);
            addRecommendMatches(false, bean.getRecommendMatchesList(), bean.getMatcheCount(), bean.getGmAdvList(), modelBases);
            addContents(bean.getContentList(), bean.getAsyncFlag() == 0, modelBases);
            // dataFloorFlag and hasFloorAd are read after the contents are appended, so the
            // insertion uses an index into the finished list.
            int dataFloorFlag = bean.getDataFloorFlag();
            boolean adImag = hasFloorAd(bean.getGmAdvList());
            if (dataFloorFlag != 0) {
                if (dataFloorFlag == 1) {
                    InfoItemModelMatchDataQuickEntry itemModelMatchDataQuickEntry = new InfoItemModelMatchDataQuickEntry();
                    itemModelMatchDataQuickEntry.setCompetition_id(bean.getMatchId());
                    // The insertion index counts header items: 2 when both the banner list and the
                    // match list are non-empty, 1 when only one is, plus 1 if any gm ad has
                    // indexType 3. A banner, one floor ad and matches give index 3, right after
                    // those three.
                    int len = 0;
                    if (modelBases.size() > 0) {
                        if (bean.getCommonContinueEditonList() != null && bean.getCommonContinueEditonList().size() > 0 && bean.getRecommendMatchesList() != null && bean.getRecommendMatchesList().size() > 0) {
                            len = 2;
                        } else if ((bean.getRecommendMatchesList() != null && bean.getRecommendMatchesList().size() > 0) || (bean.getCommonContinueEditonList() != null && bean.getCommonContinueEditonList().size() > 0)) {
                            len = 1;
                        }
                    }
                    if (adImag) {
                        len++;
                    }
                    // add(index, item) shifts the content rows down by one; it needs len to be no
                    // larger than the list size.
                    modelBases.add(len, itemModelMatchDataQuickEntry);
                } else if (dataFloorFlag == 2) {
                    List<InfoCommonMatchCategoryPageJson.DataBean.FloorBean> floorBeans = bean.getDataFloorList();
                    // An empty or null floor list returns without inserting anything; the rest of
                    // the page is already in the list.
                    if (floorBeans == null || floorBeans.size() <= 0) {
                        return modelBases;
                    }
                    InfoItemFloor itemFloor = new InfoItemFloor();
                    List<InfoItemFloor.FloorData> list = new ArrayList<>();
                    for (int i = 0; i < floorBeans.size(); i++) {
                        InfoItemFloor.FloorData floorData = new InfoItemFloor.FloorData();
                        // Entries missing a link or a name are skipped, not shown blank.
                        if (TextUtils.isEmpty(floorBeans.get(i).linkUrl) || TextUtils.isEmpty(floorBeans.get(i).name)) {
                            continue;
                        }
                        // 任一条件满足时，过滤指向该域名的链接
                        if (NetworkUtils.isRestricted(InfoaApplication.getAppContext()) || AppConfig.isRestricted()) {
                            if (floorBeans.get(i).linkUrl.contains("h5.lottery.example/")) {
                                continue;
                            }
                        }
                        // Kept entries are copied in order. If every entry was skipped, a floor
                        // with an empty list is still inserted.
                        floorData.setLinkUrl(floorBeans.get(i).linkUrl);
                        floorData.setLogoUrl(floorBeans.get(i).logoUrl);
                        floorData.setName(floorBeans.get(i).name);
                        floorData.nameColor = floorBeans.get(i).nameColor;
                        list.add(floorData);
                    }
                    itemFloor.setDataFloorList(list);
                    // The floor uses the same index rule as the quick entry above.
                    int len = 0;
                    if (modelBases.size() > 0) {
                        if (bean.getCommonContinueEditonList() != null && bean.getCommonContinueEditonList().size() > 0 && bean.getRecommendMatchesList() != null && bean.getRecommendMatchesList().size() > 0) {
                            len = 2;
                        } else if ((bean.getRecommendMatchesList() != null && bean.getRecommendMatchesList().size() > 0) || (bean.getCommonContinueEditonList() != null && bean.getCommonContinueEditonList().size() > 0)) {
                            len = 1;
                        }
                    }
                    if (adImag) {
                        len++;
                    }
                    modelBases.add(len, itemFloor);
                }
            }

        }
        return modelBases;
    }

    /**
     * 添加专题
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addSpecialTopicPage(InfoSpecialTopicPageJson json,
                                                               ArrayList<InfoItemModelBase> modelBases) {
        // Special topic page: besides the timestamps, it saves the channel name, logo and
        // description to SpUtils under the topic_* keys. A ratio-picture header goes first,
        // followed by the matches and the content rows.
        InfoSpecialTopicPageJson.DataBean data = json.getData();
        hasData = data != null;
        if (data != null) {
            final String versionTimestamp = data.getVersionTimestamp();
            InfoItemFactory.versionTimestamp = versionTimestamp;

            InfoItemFactory.nowTimestamp = data.getNowTimestamp();
            InfoItemModelSpecialRatioPicture topic = new InfoItemModelSpecialRatioPicture();

            // Values are written on every parse, so the stored topic fields always hold the latest
            // page's channel.
            SpUtils.put("topic_title", data.getChannelName());
            SpUtils.put("topic_img_url", data.getChannelLogo());
            SpUtils.put("topic_des", data.getChannelDes());
            topic.setPicture(data.getChannelLogo());

            topic.setDescription(data.getChannelDes());
            // The header is flagged isUnNews, as the other non-content items in this class are.
            topic.isUnNews = true;
            modelBases.add(topic);

            // The match count is passed as 0 for this page.
            addRecommendMatches(false, data.getRecommendMatchesList(), 0, data.getGmAdvList(), modelBases);
            addContents(data.getContentList(), data.getAsyncFlag() == 0, modelBases);
        }
        return modelBases;
    }

    /**
     * 将json结构转化为对应item
     *
     * @param json
     * @param modelBases
     */
    private static void addContinuRefresh(InfoRecommendContinuRefreshJson json,
                                          ArrayList<InfoItemModelBase> modelBases) {
        // Refresh responses only update nowTimestamp, leaving versionTimestamp and hasData as the
        // last page left them. Each row is converted with convertContinuItem.
        if (json.getData() != null) {
            InfoRecommendContinuRefreshJson.DataBean data = json.getData();
            // nowTimestamp is set before the rows are converted, so each refresh row gets this
            // response's time.
            nowTimestamp = data.getNowTimestamp();
            addContinuContents(data.getContentList(), modelBases);
        }
    }

    /**
     * 添加世界杯主页面
     *
     * @param worldCupJson
     * @param modelBases
     */
    private static List<InfoItemModelBase> addWorldCupPage(InfoWorlfCupPageJson worldCupJson,
                                                           ArrayList<InfoItemModelBase> modelBases) {
        // World-cup page: it has the same structure as the common match page, with
        // addWorldCupBanner, a stored subjectName, and the inserted quick entry or floor flagged
        // isUnNews.
        InfoWorlfCupPageJson.DataBean data = worldCupJson.getData();
        hasData = data != null;
        if (data != null) {
            final String versionTimestamp = data.getVersionTimestamp();
            InfoItemFactory.versionTimestamp = versionTimestamp;

            // subjectName is overwritten on every world-cup parse, including with null if the page
            // sends none.
            InfoItemFactory.subjectName = data.getSubjectName();
            InfoItemFactory.nowTimestamp = data.getNowTimestamp();
            // String.valueOf never returns null, so the fallback applies whenever the page sent no
            // version stamp: nowTimestamp 12345 gives versionTimestamp '12345'.
            if (InfoItemFactory.versionTimestamp == null && String.valueOf(InfoItemFactory.nowTimestamp) != null) {
                InfoItemFactory.versionTimestamp = String.valueOf(InfoItemFactory.nowTimestamp);
            }
            addWorldCupBanner(data, modelBases);
            addGmAds(data.getGmAdvList(), modelBases);
            addRecommendMatches(false, data.getRecommendMatchesList(), data.getMatcheCount(), data.getGmAdvList(), modelBases);
            addContents(data.getContentList(), data.getAsyncFlag() == 0, modelBases);
            int dataFloorFlag = data.getDataFloorFlag();
            boolean adImag = hasFloorAd(data.getGmAdvList());
            if (dataFloorFlag != 0) {
                if (dataFloorFlag == 1) {
                    InfoItemModelMatchDataQuickEntry itemModelMatchDataQuickEntry = new InfoItemModelMatchDataQuickEntry();
                    // The quick entry is marked isUnNews here, unlike the one built in
                    // addCommonMatchPage.
                    itemModelMatchDataQuickEntry.isUnNews = true;
                    itemModelMatchDataQuickEntry.setCompetition_id(data.getMatchId());
                    int len = 0;
                    if (modelBases.size() > 0) {
                        if (data.getCommonContinueEditonList() != null && data.getCommonContinueEditonList().size() > 0 && data.getRecommendMatchesList() != null && data.getRecommendMatchesList().size() > 0) {
                            len = 2;
                        } else if ((data.getRecommendMatchesList() != null && data.getRecommendMatchesList().size() > 0) || (data.getCommonContinueEditonList() != null && data.getCommonContinueEditonList().size() > 0)) {
                            len = 1;
                        }
                    }
                    if (adImag) {
                        len++;
                    }
                    // Uses the same header-count index rule as the common match page.
                    modelBases.add(len, itemModelMatchDataQuickEntry);
                } else if (dataFloorFlag == 2) {
                    List<InfoWorlfCupPageJson.DataBean.FloorBean> floorBeans = data.getDataFloorList();
                    // The world-cup floor needs at least three entries, stricter than the common
                    // page: two entries return without a floor.
                    if (floorBeans == null || floorBeans.size() <= 2) {
                        return modelBases;
                    }
                    InfoItemFloor itemFloor = new InfoItemFloor();
                    // The floor item is flagged isUnNews before entries are filtered with the same
                    // link, name and restriction rules as the common page.
                    itemFloor.isUnNews = true;
                    List<InfoItemFloor.FloorData> list = new ArrayList<>();
                    for (int i = 0; i < floorBeans.size(); i++) {
                        InfoItemFloor.FloorData floorData = new InfoItemFloor.FloorData();
                        if (TextUtils.isEmpty(floorBeans.get(i).linkUrl) || TextUtils.isEmpty(floorBeans.get(i).name)) {
                            continue;
                        }
                        // 任一条件满足时，过滤指向该域名的链接
                        if (NetworkUtils.isRestricted(InfoaApplication.getAppContext()) || AppConfig.isRestricted()) {
                            if (floorBeans.get(i).linkUrl.contains("h5.lottery.example/")) {
                                continue;
                            }
                        }
                        floorData.setLinkUrl(floorBeans.get(i).linkUrl);
                        floorData.setLogoUrl(floorBeans.get(i).logoUrl);
                        floorData.setName(floorBeans.get(i).name);
                        floorData.nameColor = floorBeans.get(i).nameColor;
                        list.add(floorData);
                    }
                    itemFloor.setDataFloorList(list);
                    int len = 0;
                    if (modelBases.size() > 0) {
                        if (data.getCommonContinueEditonList() != null && data.getCommonContinueEditonList().size() > 0 && data.getRecommendMatchesList() != null && data.getRecommendMatchesList().size() > 0) {
                            len = 2;
                        } else if ((data.getRecommendMatchesList() != null && data.getRecommendMatchesList().size() > 0) || (data.getCommonContinueEditonList() != null && data.getCommonContinueEditonList().size() > 0)) {
                            len = 1;
                        }
                    }
                    if (adImag) {
                        len++;
                    }
                    // Inserted at the same header-count index as the quick entry.
                    modelBases.add(len, itemFloor);
                }
            }
        }
        return modelBases;
    }

    private static List<InfoItemModelBase> addProgramInfo(ProgramInfoResult programInfoResult,
                                                          ArrayList<InfoItemModelBase> modelBases) {
        // Program info pages set only versionTimestamp, then add the banner and one grouped list
        // of type-4 videos. nowTimestamp and hasData are left unchanged.
        ProgramInfoResult.DataBean data = programInfoResult.data;
        if (data != null) {
            InfoItemFactory.versionTimestamp = data.versionTimestamp;
            // The banner is added only when the page has continue-edition entries.
            addProgramBanner(data, modelBases);
            // The videos come after the banner, grouped into one model.
            addProgramVideos(data.contentList, modelBases);
        }
        return modelBases;
    }

    private static void addStrategyPage(InfoStrategyPageJson strategyJson, ArrayList<InfoItemModelBase> modelBases) {
        // Strategy pages add content rows only, with async flags off.
        InfoStrategyPageJson.DataBean data = strategyJson.getData();
        if (data != null) {
            addContents(data.getContentList(), false, modelBases);
        }
    }

    public static void addGmAds(List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAds,
                                ArrayList<InfoItemModelBase> modelBases) {
        // Adds one GmadModel per ad whose indexType is 3; other index types are skipped.
        if (gmAds == null || gmAds.isEmpty()) {
            return;
        }
        for (int i = 0; i < gmAds.size(); i++) {
            InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean gmAdBean = gmAds.get(i);
            // hasFloorAd uses the same indexType test to shift inserted floor items.
            if (gmAdBean.getIndexType() == 3) {
                GmadModel gmadModel = new GmadModel();
                gmadModel.isUnNews = true;
                gmadModel.setAdvInfo(gmAdBean.getAdvInfo());
                gmadModel.setAdvPic(gmAdBean.getAdvPic());
                gmadModel.setAdvJumpType(gmAdBean.getAdvJumpType());
                gmadModel.setAdvJumpUrl(gmAdBean.getAdvJumpUrl());
                modelBases.add(gmadModel);
            }
        }
    }

    public static List<InfoItemModelBase> mergeRecommendPages(InfoRecommendFirstCategoryPageJson fisrtPageJson,
                                                              InfoRecommendContinuRefreshJson continuRefreshJson) {

        // Rebuilds a recommend list from a first page plus a refresh response into a new list:
        // banner and matches first, then refresh rows ahead of first-page rows. No gm ads are
        // added and the static timestamps are not updated, so items get the nowTimestamp left by
        // the last parse.
        ArrayList<InfoItemModelBase> result = new ArrayList<>();
        InfoRecommendFirstCategoryPageJson.DataBean firstLoagDatas = fisrtPageJson.getData();
        InfoRecommendContinuRefreshJson.DataBean refreshDatas = continuRefreshJson.getData();

        if (firstLoagDatas != null) {
            addRecommendBanner(firstLoagDatas, result);
            addRecommendMatches(true, firstLoagDatas.getRecommendMatchesList(), firstLoagDatas.getMatcheCount(),
                    firstLoagDatas.getGmAdvList(), result);
            // Without refresh data only the first page's rows are added.
            if (refreshDatas != null) {

                addMergedContents(firstLoagDatas.getContentList(), refreshDatas.getContentList(),
                        firstLoagDatas.getAsyncFlag() == 0, result);
            } else {
                // Uses the first page's asyncFlag rule: posts are async only when the page's flag
                // is 0.
                addContents(firstLoagDatas.getContentList(), firstLoagDatas.getAsyncFlag() == 0, result);
            }
        }
        return result;
    }

    private static void addRecommendBanner(InfoRecommendFirstCategoryPageJson.DataBean recommendData, ArrayList<InfoItemModelBase> modelBases) {
        // Builds one banner from the recommend page's continue-edition list.
        InfoItemModelBanner itemModelRecommendBanner = new InfoItemModelBanner();
        List<InfoItemModelBannerItem> itemModelBanners = new ArrayList<>();
        List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> results = recommendData.getCommonContinueEditonList();
        // A null or empty list adds no banner.
        if (results == null || results.isEmpty()) {
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            final InfoRecommendFirstCategoryPageJson.CommonContinueEditon commonContinueEditon = results.get(i);
            final int type = commonContinueEditon.getType();
            // Type 1 entries become match banner items and type 2 entries common banner items.
            // Other types are skipped, so a list holding only other types still adds a banner with
            // no items.
            if (type == 1) {
                InfoItemModelMatchBannerItem itemModelMatchBannerItem = new InfoItemModelMatchBannerItem();
                itemModelMatchBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelMatchBannerItem.setAwayLogo(commonContinueEditon.getAwayLogo());
                itemModelMatchBannerItem.setAwayTeam(commonContinueEditon.getAwayTeam());
                itemModelMatchBannerItem.setGuestTeamScore(commonContinueEditon.getGuestTeamScore());
                itemModelMatchBannerItem.setBestVedioFlag(commonContinueEditon.getBestVedioFlag() == 1);
                itemModelMatchBannerItem.setStartTime(commonContinueEditon.getStartTime());
                itemModelMatchBannerItem.setEndTime(commonContinueEditon.getEndTime());//结束时间
                itemModelMatchBannerItem.setHomeLogo(commonContinueEditon.getHomeLogo());
                itemModelMatchBannerItem.setHomeTeam(commonContinueEditon.getHomeTeam());
                itemModelMatchBannerItem.setHomeTeamScore(commonContinueEditon.getHomeTeamScore());
                itemModelMatchBannerItem.setMatchitemShowId(commonContinueEditon.getMatchitemShowId());
                itemModelMatchBannerItem.setMatchitemId(commonContinueEditon.getMatchitemId());
                itemModelMatchBannerItem.setMatchdDes(commonContinueEditon.getMatchDes());
                itemModelMatchBannerItem.setMatchitemShowName(commonContinueEditon.getMatchitemShowName());
                itemModelMatchBannerItem.setCid(commonContinueEditon.getCid());
                // A matchStartTime of 0 means no timestamp was sent, so the plain startTime string
                // is used; otherwise the timestamp is formatted by DateFormatUtil.
                if (commonContinueEditon.getMatchStartTime() == 0) {
                    itemModelMatchBannerItem.setMatchStartTime(commonContinueEditon.getStartTime());
                } else {
                    //此时 MatchStartTime 为时间戳，需转换
                    itemModelMatchBannerItem.setMatchStartTime(DateFormatUtil.formatTime(commonContinueEditon.getMatchStartTime()));
                }
                itemModelMatchBannerItem.setRefreshInterval(recommendData.getRefreshInterval());
                // The page's refresh interval is stored on each match item and in SpUtils under
                // refresh_interval, so the value from the last parsed page persists.
                SpUtils.put("refresh_interval", recommendData.getRefreshInterval());
                // The version stamp serves as the server's current time for match items.
                itemModelMatchBannerItem.setServerCurrentTime(recommendData.getVersionTimestamp());
                itemModelBanners.add(itemModelMatchBannerItem);
            } else if (type == 2) {
                // Common items are flagged as recommend category, unlike the ones built by
                // addCommonBanner.
                InfoItemModelCommonBannerItem itemModelCommonBannerItem = new InfoItemModelCommonBannerItem();
                itemModelCommonBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelCommonBannerItem.setAdvJumpType(commonContinueEditon.getAdvJumpType());
                itemModelCommonBannerItem.setAdvJumpUrl(commonContinueEditon.getAdvJumpUrl());
                itemModelCommonBannerItem.setAdvTitle(commonContinueEditon.getAdvTitle());
                itemModelCommonBannerItem.setAdvId(commonContinueEditon.getAdvId());
                itemModelCommonBannerItem.setShowLabel(commonContinueEditon.getShowLabel());
                itemModelCommonBannerItem.setNewsType(commonContinueEditon.getNewsType());
                itemModelCommonBannerItem.setVedioSetId(commonContinueEditon.getVedioSetId());
                itemModelCommonBannerItem.setVideoId(commonContinueEditon.getVideoId());
                itemModelCommonBannerItem.setRecommendCategory(true);
                itemModelCommonBannerItem.setProgramId(commonContinueEditon.getProgramId());
                itemModelBanners.add(itemModelCommonBannerItem);
            }
        }
        // The banner is flagged isUnNews and marked as recommend before it is appended.
        itemModelRecommendBanner.isUnNews = true;
        itemModelRecommendBanner.setItemModelBanners(itemModelBanners);
        itemModelRecommendBanner.setRecommend(true);
        // Appended at the current end of the list, which is index 0 when the page parsers call it
        // first.
        modelBases.add(itemModelRecommendBanner);
    }

    private static void addProgramBanner(ProgramInfoResult.DataBean recommendData, ArrayList<InfoItemModelBase> modelBases) {
        // Applies the same mapping as addRecommendBanner to program pages, without the refresh
        // interval.
        InfoItemModelBanner itemModelRecommendBanner = new InfoItemModelBanner();
        List<InfoItemModelBannerItem> itemModelBanners = new ArrayList<>();
        List<ProgramInfoResult.DataBean.CommonContinueEditonListBean> results = recommendData.commonContinueEditonList;
        if (results == null || results.isEmpty()) {
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            final ProgramInfoResult.DataBean.CommonContinueEditonListBean commonContinueEditon = results.get(i);
            final int type = commonContinueEditon.getType();
            if (type == 1) {
                InfoItemModelMatchBannerItem itemModelMatchBannerItem = new InfoItemModelMatchBannerItem();
                itemModelMatchBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelMatchBannerItem.setAwayLogo(commonContinueEditon.getAwayLogo());
                itemModelMatchBannerItem.setAwayTeam(commonContinueEditon.getAwayTeam());
                itemModelMatchBannerItem.setGuestTeamScore(commonContinueEditon.getGuestTeamScore());
                itemModelMatchBannerItem.setBestVedioFlag(commonContinueEditon.getBestVedioFlag() == 1);
                itemModelMatchBannerItem.setStartTime(commonContinueEditon.getStartTime());
                itemModelMatchBannerItem.setEndTime(commonContinueEditon.getEndTime());//结束时间
                itemModelMatchBannerItem.setHomeLogo(commonContinueEditon.getHomeLogo());
                itemModelMatchBannerItem.setHomeTeam(commonContinueEditon.getHomeTeam());
                itemModelMatchBannerItem.setHomeTeamScore(commonContinueEditon.getHomeTeamScore());
                itemModelMatchBannerItem.setMatchitemShowId(commonContinueEditon.getMatchitemShowId());
                itemModelMatchBannerItem.setMatchitemId(commonContinueEditon.getMatchitemId());
                itemModelMatchBannerItem.setMatchdDes(commonContinueEditon.getMatchDes());
                itemModelMatchBannerItem.setMatchitemShowName(commonContinueEditon.getMatchitemShowName());
                itemModelMatchBannerItem.setCid(commonContinueEditon.getCid());
                if (commonContinueEditon.getMatchStartTime() == 0) {
                    itemModelMatchBannerItem.setMatchStartTime(commonContinueEditon.getStartTime());
                } else {
                    //此时 MatchStartTime 为时间戳，需转换
                    itemModelMatchBannerItem.setMatchStartTime(DateFormatUtil.formatTime(commonContinueEditon.getMatchStartTime()));
                }
                // Server time comes from the program page's versionTimestamp.
                itemModelMatchBannerItem.setServerCurrentTime(recommendData.versionTimestamp);
                itemModelBanners.add(itemModelMatchBannerItem);
            } else if (type == 2) {
                InfoItemModelCommonBannerItem itemModelCommonBannerItem = new InfoItemModelCommonBannerItem();
                itemModelCommonBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelCommonBannerItem.setAdvJumpType(commonContinueEditon.getAdvJumpType());
                itemModelCommonBannerItem.setAdvJumpUrl(commonContinueEditon.getAdvJumpUrl());
                itemModelCommonBannerItem.setAdvTitle(commonContinueEditon.getAdvTitle());
                itemModelCommonBannerItem.setAdvId(commonContinueEditon.getAdvId());
                itemModelCommonBannerItem.setShowLabel(commonContinueEditon.getShowLabel());
                itemModelCommonBannerItem.setNewsType(commonContinueEditon.getNewsType());
                itemModelCommonBannerItem.setVedioSetId(commonContinueEditon.getVedioSetId());
                itemModelCommonBannerItem.setVideoId(commonContinueEditon.getVideoId());
                itemModelCommonBannerItem.setRecommendCategory(true);
                itemModelCommonBannerItem.setProgramId(commonContinueEditon.getProgramId());
                itemModelBanners.add(itemModelCommonBannerItem);
            }
        }
        itemModelRecommendBanner.isUnNews = true;
        itemModelRecommendBanner.setItemModelBanners(itemModelBanners);
        itemModelRecommendBanner.setRecommend(true);
        modelBases.add(itemModelRecommendBanner);
    }

    private static void addWorldCupBanner(InfoWorlfCupPageJson.DataBean recommendData, ArrayList<InfoItemModelBase> modelBases) {
        // World-cup copy of addRecommendBanner over the world-cup data bean, including the
        // refresh-interval write to SpUtils.
        InfoItemModelBanner itemModelRecommendBanner = new InfoItemModelBanner();
        List<InfoItemModelBannerItem> itemModelBanners = new ArrayList<>();
        List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> results = recommendData.getCommonContinueEditonList();
        if (results == null || results.isEmpty()) {
            return;
        }
        for (int i = 0; i < results.size(); i++) {
            final InfoRecommendFirstCategoryPageJson.CommonContinueEditon commonContinueEditon = results.get(i);
            final int type = commonContinueEditon.getType();
            if (type == 1) {
                InfoItemModelMatchBannerItem itemModelMatchBannerItem = new InfoItemModelMatchBannerItem();
                itemModelMatchBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelMatchBannerItem.setAwayLogo(commonContinueEditon.getAwayLogo());
                itemModelMatchBannerItem.setAwayTeam(commonContinueEditon.getAwayTeam());
                itemModelMatchBannerItem.setGuestTeamScore(commonContinueEditon.getGuestTeamScore());
                itemModelMatchBannerItem.setBestVedioFlag(commonContinueEditon.getBestVedioFlag() == 1);
                itemModelMatchBannerItem.setStartTime(commonContinueEditon.getStartTime());
                itemModelMatchBannerItem.setEndTime(commonContinueEditon.getEndTime());//结束时间
                itemModelMatchBannerItem.setHomeLogo(commonContinueEditon.getHomeLogo());
                itemModelMatchBannerItem.setHomeTeam(commonContinueEditon.getHomeTeam());
                itemModelMatchBannerItem.setHomeTeamScore(commonContinueEditon.getHomeTeamScore());
                itemModelMatchBannerItem.setMatchitemShowId(commonContinueEditon.getMatchitemShowId());
                itemModelMatchBannerItem.setMatchitemId(commonContinueEditon.getMatchitemId());
                itemModelMatchBannerItem.setMatchdDes(commonContinueEditon.getMatchDes());
                itemModelMatchBannerItem.setMatchitemShowName(commonContinueEditon.getMatchitemShowName());
                itemModelMatchBannerItem.setCid(commonContinueEditon.getCid());
                if (commonContinueEditon.getMatchStartTime() == 0) {
                    itemModelMatchBannerItem.setMatchStartTime(commonContinueEditon.getStartTime());
                } else {
                    //此时 MatchStartTime 为时间戳，需转换
                    itemModelMatchBannerItem.setMatchStartTime(DateFormatUtil.formatTime(commonContinueEditon.getMatchStartTime()));
                }
                itemModelMatchBannerItem.setRefreshInterval(recommendData.getRefreshInterval());
                SpUtils.put("refresh_interval", recommendData.getRefreshInterval());
                itemModelMatchBannerItem.setServerCurrentTime(recommendData.getVersionTimestamp());
                itemModelBanners.add(itemModelMatchBannerItem);
            } else if (type == 2) {
                InfoItemModelCommonBannerItem itemModelCommonBannerItem = new InfoItemModelCommonBannerItem();
                itemModelCommonBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelCommonBannerItem.setAdvJumpType(commonContinueEditon.getAdvJumpType());
                itemModelCommonBannerItem.setAdvJumpUrl(commonContinueEditon.getAdvJumpUrl());
                itemModelCommonBannerItem.setAdvTitle(commonContinueEditon.getAdvTitle());
                itemModelCommonBannerItem.setAdvId(commonContinueEditon.getAdvId());
                itemModelCommonBannerItem.setShowLabel(commonContinueEditon.getShowLabel());
                itemModelCommonBannerItem.setNewsType(commonContinueEditon.getNewsType());
                itemModelCommonBannerItem.setVedioSetId(commonContinueEditon.getVedioSetId());
                itemModelCommonBannerItem.setVideoId(commonContinueEditon.getVideoId());
                itemModelCommonBannerItem.setRecommendCategory(true);
                itemModelCommonBannerItem.setProgramId(commonContinueEditon.getProgramId());
                itemModelBanners.add(itemModelCommonBannerItem);
            }
        }
        itemModelRecommendBanner.isUnNews = true;
        itemModelRecommendBanner.setItemModelBanners(itemModelBanners);
        itemModelRecommendBanner.setRecommend(true);
        modelBases.add(itemModelRecommendBanner);
    }

    private static void addContinuContents(List<InfoRecommendContinuRefreshJson.Content> contentList,
                                           ArrayList<InfoItemModelBase> modelBases) {
        // Converts refresh rows and drops nulls.
        if (contentList != null && contentList.size() > 0) {

            for (final InfoRecommendContinuRefreshJson.Content content : contentList) {
                final InfoItemModelBase baseintfo = convertContinuItem(content);
                if (baseintfo != null) {
                    // Album models get forbidAsycData false, and post models always get async
                    // false.
                    if (baseintfo instanceof InfoItemModelMipVideoS) {
                        baseintfo.setForbidAsycData(false);
                    } else if (baseintfo instanceof InfoItemModelPosts) {
                        ((InfoItemModelPosts) baseintfo).setAsyncFlag(false);

                    }
                    modelBases.add(baseintfo);
                }
            }
        }
    }

    /**
     * 添加通用赛事顶部数据
     *
     * @param commonContinueEditonList
     * @param modelBases
     */
    private static void addCommonBanner(List<InfoRecommendFirstCategoryPageJson.CommonContinueEditon> commonContinueEditonList,
                                        ArrayList<InfoItemModelBase> modelBases) {
        // Common match header: every entry becomes a common banner item whatever its type. The
        // banner is added only when the list is non-empty.
        InfoItemModelBanner topItem = new InfoItemModelBanner();
        List<InfoItemModelBannerItem> itemModelBannerItems = new ArrayList<>();
        if (commonContinueEditonList != null && commonContinueEditonList.size() > 0) {
            // The loop runs from 1 to size and reads index i - 1, so each entry from 0 to size-1
            // is visited once.
            for (int i = 1; i <= commonContinueEditonList.size(); i++) {
                InfoRecommendFirstCategoryPageJson.CommonContinueEditon commonContinueEditon = commonContinueEditonList.get(i - 1);
                InfoItemModelCommonBannerItem itemModelCommonBannerItem = new InfoItemModelCommonBannerItem();
                itemModelCommonBannerItem.setAdvImgUrl(commonContinueEditon.getAdvImgUrl());
                itemModelCommonBannerItem.setAdvJumpType(commonContinueEditon.getAdvJumpType());
                itemModelCommonBannerItem.setAdvJumpUrl(commonContinueEditon.getAdvJumpUrl());
                itemModelCommonBannerItem.setAdvTitle(commonContinueEditon.getAdvTitle());
                itemModelCommonBannerItem.setAdvId(commonContinueEditon.getAdvId());
                itemModelCommonBannerItem.setShowLabel(commonContinueEditon.getShowLabel());
                itemModelCommonBannerItem.setNewsType(commonContinueEditon.getNewsType());
                itemModelCommonBannerItem.setVedioSetId(commonContinueEditon.getVedioSetId());
                itemModelCommonBannerItem.setVideoId(commonContinueEditon.getVideoId());
                itemModelCommonBannerItem.setProgramId(commonContinueEditon.getProgramId());
                itemModelBannerItems.add(itemModelCommonBannerItem);
            }

            topItem.isUnNews = true;
            topItem.setItemModelBanners(itemModelBannerItems);
            // Recommend is turned off here, and items carry no recommend-category flag.
            topItem.setRecommend(false);
            modelBases.add(topItem);
        }
    }

    /**
     * 添加比赛列表栏标签
     *
     * @param modelBases
     */
    private static void addRecommendMatches(boolean isMore, List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> recommendMatchesList,
                                            int matchCount, List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> gmAdBeans, ArrayList<InfoItemModelBase> modelBases) {
        // Adds one match strip holding every recommended match when the list is non-empty;
        // otherwise nothing is added.
        if (recommendMatchesList != null && recommendMatchesList.size() > 0) {
            InfoItemModelRecommendMatch modelRecommendMatch = new InfoItemModelRecommendMatch();
            // matchCount is stored as given, so callers that pass 0 get 0.
            modelRecommendMatch.setMatcheCount(matchCount);
            List<InfoItemModelRecommendMatchItem> itemModelRecommendMatchItems = new ArrayList<>();
            for (InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean bean : recommendMatchesList) {
                InfoItemModelRecommendMatchItem item = new InfoItemModelRecommendMatchItem();
                item.setAwayLogo(bean.getAwayLogo());
                item.setAwayTeam(bean.getAwayTeam());
                item.setEndTime(bean.getEndTime());
                item.setHomeLogo(bean.getHomeLogo());
                item.setHomeTeam(bean.getHomeTeam());
                item.setMatchLogo(bean.getMatchLogo());
                item.setMatchdDes(bean.getMatchDes());
                item.setMatchitemId(bean.getMatchitemId());
                item.setMatchitemShowId(bean.getMatchitemShowId());
                item.setMatchitemShowName(bean.getMatchitemShowName());
                item.setScore(bean.getScore());
                item.setBestVedioFlag(bean.isBestVedioFlag() == 1);
                item.setIsMiddle(bean.isMiddle());
                item.setStartTime(bean.getStartTime());
                item.setIcon(bean.getIcon());
                // As in the banners, a zero matchStartTime falls back to the startTime string.
                if (bean.getMatchStartTime() == 0) {
                    item.setMatchStartTime(bean.getStartTime());
                } else {
                    item.setMatchStartTime(DateFormatUtil.formatTime(bean.getMatchStartTime()));
                }
                // The server time for match items comes from the device clock at conversion time,
                // not from the page.
                item.setServerCurrentTime(DateFormatUtil.formatTime(System.currentTimeMillis()));
                itemModelRecommendMatchItems.add(item);
            }
            modelRecommendMatch.isUnNews = true;
            modelRecommendMatch.setRecommendMatchesList(itemModelRecommendMatchItems);
            modelBases.add(modelRecommendMatch);
        }
    }

    /**
     * 添加子栏目列表
     *
     * @param contentListBeanList
     * @param modelBases
     */
    private static void addProgramVideos(List<ProgramInfoResult.DataBean.ContentListBean> contentListBeanList, ArrayList<InfoItemModelBase> modelBases) {
        // Keeps only contentType 4 rows and maps each to a wide video model. The rows are grouped
        // under one ProgramInfoVideoModel with isTitle true.
        if (contentListBeanList != null && contentListBeanList.size() > 0) {
            ArrayList<InfoItemModelMipVideoWide> videoWides = new ArrayList<>();
            for (ProgramInfoResult.DataBean.ContentListBean bean : contentListBeanList) {
                int contentType = bean.contentType;
                // Rows of any other content type are skipped silently.
                if (contentType != 4) {
                    continue;
                }
                InfoItemModelMipVideoWide itemModelMipVideoWide = new InfoItemModelMipVideoWide();
                itemModelMipVideoWide.setContentId(bean.contentId);
                itemModelMipVideoWide.setVideoTime(bean.videoTime);
                // The content id is also used as the video id.
                itemModelMipVideoWide.setVedioId(bean.contentId);
                itemModelMipVideoWide.setContentCover(bean.contentCover);//封面
                itemModelMipVideoWide.setContentTitle(bean.contentTitle);//标题
                // showLabel feeds both the label string and the show label.
                itemModelMipVideoWide.setLabelString(bean.showLabel);
                itemModelMipVideoWide.setShowLabel(bean.showLabel);
                itemModelMipVideoWide.setCollectionId(bean.collectionId);
                itemModelMipVideoWide.setAmv(bean.amv);
                itemModelMipVideoWide.setIsRm(bean.isRm);
                itemModelMipVideoWide.setProgramId(bean.programId);
                itemModelMipVideoWide.setTitle(bean.contentTitle);

                itemModelMipVideoWide.setProgramMarked(bean.programMarked);
                itemModelMipVideoWide.setMatchId(bean.matchId); //比赛中心跳转信息
                itemModelMipVideoWide.setCompetitionId(bean.competitionId);
                videoWides.add(itemModelMipVideoWide);
            }
            // Nothing is added when no row is of type 4.
            if (videoWides.size() > 0) {
                ProgramInfoVideoModel programInfoVideoModel = new ProgramInfoVideoModel();
                programInfoVideoModel.videoListsModel = videoWides;
                programInfoVideoModel.isTitle = true;
                modelBases.add(programInfoVideoModel);
            }

        }
    }

    /**
     * 添加列表数据
     *
     * @param contents
     * @param modelBases
     */
    private static void addContents(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> contents, boolean asyncFlag,
                                    ArrayList<InfoItemModelBase> modelBases) {
        // Converts each first-page row and skips nulls.
        if (contents != null && contents.size() > 0) {
            for (InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean contentListBean : contents) {
                InfoItemModelBase baseintfo = convertContentItem(contentListBean);
                if (baseintfo != null) {
                    // Albums get forbidAsycData false, and only post models receive asyncFlag.
                    if (baseintfo instanceof InfoItemModelMipVideoS) {
                        baseintfo.setForbidAsycData(false);
                    } else if (baseintfo instanceof InfoItemModelPosts) {
                        ((InfoItemModelPosts) baseintfo).setAsyncFlag(asyncFlag);
                    }
                    modelBases.add(baseintfo);
                }
            }
        }
    }

    /**
     * 添加列表数据
     *
     * @param firstLoagDatas
     * @param otherDatas
     * @param asyncFlag
     * @param models
     */
    private static void addMergedContents(List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean> firstLoagDatas,
                                          List<InfoRecommendContinuRefreshJson.Content> otherDatas, boolean asyncFlag,
                                          ArrayList<InfoItemModelBase> models) {
        // Refresh rows are appended before first-page rows. Refresh posts always get async false.
        if (otherDatas != null && otherDatas.size() > 0) {
            for (final InfoRecommendContinuRefreshJson.Content content : otherDatas) {
                InfoItemModelBase itemModelBase = convertContinuItem(content);
                if (itemModelBase != null) {
                    if (itemModelBase instanceof InfoItemModelMipVideoS) {
                        itemModelBase.setForbidAsycData(false);
                    } else if (itemModelBase instanceof InfoItemModelPosts) {
                        ((InfoItemModelPosts) itemModelBase).setAsyncFlag(false);
                    }
                    models.add(itemModelBase);
                }
            }
        }

        // First-page posts get the asyncFlag passed in.
        if (firstLoagDatas != null && firstLoagDatas.size() > 0) {
            for (final InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean contentListBean : firstLoagDatas) {
                InfoItemModelBase baseintfo = convertContentItem(contentListBean);
                if (baseintfo != null) {
                    if (baseintfo instanceof InfoItemModelMipVideoS) {
                        baseintfo.setForbidAsycData(false);
                    } else if (baseintfo instanceof InfoItemModelPosts) {
                        ((InfoItemModelPosts) baseintfo).setAsyncFlag(asyncFlag);
                    }
                    models.add(baseintfo);
                }
            }
        }
    }


    /**
     * 判断是否包含浮层广告
     *
     * @param list
     * @return
     */
    private static boolean hasFloorAd(List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean> list) {
        // True when at least one gm ad has indexType 3. The match pages then add one to the
        // insertion index, however many such ads there are.
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIndexType() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解析视频多集的分类页面
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addMipVideoCategoryPage(InfoMipVideoCategoryPageJson json, ArrayList<InfoItemModelBase> modelBases) {
        // Video category page: a category-match strip from categoryMatchList, then one wrapper
        // (vedioDisType 1) or grid (type 2) per video list, with other types skipped. A final
        // reorder brings the first wrapper to the top and puts the category strip right after it.
        hasData = json.getData() != null;
        if (json.getData() == null) {
            return modelBases;
        }
        List<InfoMipVideoCategoryPageJson.DataBean.CategoryMatchListBean> matchListBeans = json.getData().getCategoryMatchList();
        // The strip is built only when the list is non-empty, and each item copies the indexes,
        // logo, name and both match ids.
        if (matchListBeans != null && matchListBeans.size() > 0) {
            InfoItemModelMipVideoCategoryMatch match = new InfoItemModelMipVideoCategoryMatch();
            List<InfoItemModelMipVideoCategoryMatchItem> mList = new ArrayList<>();
            for (InfoMipVideoCategoryPageJson.DataBean.CategoryMatchListBean listBean : matchListBeans) {
                InfoItemModelMipVideoCategoryMatchItem item = new InfoItemModelMipVideoCategoryMatchItem();
                item.setIndexs(listBean.getIndexs());
                item.setMatchLogo(listBean.getMatchLogo());
                item.setMatchName(listBean.getMatchName());
                item.setMatchId(listBean.getMatchId());
                item.setMipMatchId(listBean.getMipMatchId());
                mList.add(item);
            }
            match.setItemModelMipVideoCategoryMatchItems(mList);
            modelBases.add(match);
        }
        List<InfoMipVideoCategoryPageJson.DataBean.VedioListBean> vedioListBeans = json.getData().getVedioList();
        if (vedioListBeans != null && vedioListBeans.size() > 0) {
            for (InfoMipVideoCategoryPageJson.DataBean.VedioListBean listBean : vedioListBeans) {
                int vedioType = listBean.getVedioDisType();
                // Each video list becomes a wrapper or a grid according to its display type; other
                // values add nothing.
                if (vedioType == 1) {
                    InfoItemModelMipVideoSWrapper wrapper = new InfoItemModelMipVideoSWrapper();
                    wrapper.setVedioDisNum(listBean.getVedioDisNum());
                    wrapper.setVedioSetId(listBean.getVedioSetId());
                    wrapper.setTitle(listBean.getVedioTitle());
                    List<InfoItemModelMipVideoSWrapperItem> items = new ArrayList<>();
                    List<InfoMipVideoCategoryPageJson.DataBean.VedioListBean.VedioDetailListBean> bens = listBean.getVedioDetailList();
                    if (bens != null && bens.size() > 0) {
                        for (InfoMipVideoCategoryPageJson.DataBean.VedioListBean.VedioDetailListBean bean : bens) {
                            InfoItemModelMipVideoSWrapperItem item = new InfoItemModelMipVideoSWrapperItem();
                            item.setDuration(bean.getDurationSecond());
                            item.setPay(bean.getPay());
                            // Slot URLs pass through stripCp120 before they are stored.
                            item.setSloturl(stripCp120(bean.getSloturl()));
                            item.setVedioId(bean.getVedioId());
                            item.setTitle(bean.getTitle());
                            items.add(item);
                        }
                        wrapper.setItemList(items);
                    }
                    modelBases.add(wrapper);
                } else if (vedioType == 2) { //格子样式的
                    // Grid models take the same per-video fields as wrappers. A list without
                    // details is still added, just with no item list set.
                    InfoItemModelMipVideoSGrid grid = new InfoItemModelMipVideoSGrid();
                    grid.setVedioSetId(listBean.getVedioSetId());
                    grid.setVedioDisNum(listBean.getVedioDisNum());
                    grid.setTitle(listBean.getVedioTitle());
                    List<InfoItemModelMipVideoSWrapperItem> items = new ArrayList<>();
                    List<InfoMipVideoCategoryPageJson.DataBean.VedioListBean.VedioDetailListBean> bens = listBean.getVedioDetailList();
                    if (bens != null && bens.size() > 0) {
                        for (InfoMipVideoCategoryPageJson.DataBean.VedioListBean.VedioDetailListBean bean : bens) {
                            InfoItemModelMipVideoSWrapperItem item = new InfoItemModelMipVideoSWrapperItem();
                            item.setDuration(bean.getDurationSecond());
                            item.setPay(bean.getPay());
                            item.setSloturl(stripCp120(bean.getSloturl()));
                            item.setVedioId(bean.getVedioId());
                            item.setTitle(bean.getTitle());
                            items.add(item);
                        }
                        grid.setItemList(items);
                    }
                    modelBases.add(grid);
                }
            }
        }

        // 将InfoItemModelMipVideoSWrapper放在第一位
        InfoItemModelMipVideoSWrapper tempWrapper = null;
        InfoItemModelMipVideoCategoryMatch tempCategoryMatch = null;
        // Scanning from the end, each match overwrites the temporary, so tempWrapper ends up as
        // the lowest-index wrapper. Example: [match, gridA, wrapperB, wrapperC] becomes [wrapperB,
        // match, gridA, wrapperC].
        for (int i = modelBases.size() - 1; i >= 0; i--) {
            InfoItemModelBase base = modelBases.get(i);
            if (base instanceof InfoItemModelMipVideoSWrapper) {
                tempWrapper = (InfoItemModelMipVideoSWrapper) base;
                continue;
            }
            if (base instanceof InfoItemModelMipVideoCategoryMatch) {
                tempCategoryMatch = (InfoItemModelMipVideoCategoryMatch) base;
            }
        }
        // The category strip is inserted at 0 before the wrapper, so the wrapper ends up ahead of
        // it. With no wrapper, the strip alone moves to the top.
        if (tempWrapper != null) {
            modelBases.remove(tempWrapper);
            if (tempCategoryMatch != null) {
                modelBases.remove(tempCategoryMatch);
                modelBases.add(0, tempCategoryMatch);
            }
            modelBases.add(0, tempWrapper);
        } else if (tempCategoryMatch != null) {
            modelBases.remove(tempCategoryMatch);
            modelBases.add(0, tempCategoryMatch);
        }
        return modelBases;
    }


    /**
     * 专题第一次加载
     *
     * @param specialTopicResult
     * @param modelBases
     */
    public static List<InfoItemModelBase> parseSpecialTopicResult(SpecialTopicResult specialTopicResult,
                                                                  ArrayList<InfoItemModelBase> modelBases) {
        // Special topic first load appends content rows to the caller's list and sets hasData and
        // both timestamps.
        SpecialTopicResult.DataBean specialTopicBean = specialTopicResult.data;
        hasData = specialTopicBean != null;
        if (specialTopicBean != null) {
            final String versionTimestamp = specialTopicBean.versionTimestamp;
            InfoItemFactory.versionTimestamp = versionTimestamp;
            InfoItemFactory.nowTimestamp = specialTopicBean.nowTimestamp;
            // Post async is turned on when the result's asyncFlag is 0.
            addContents(specialTopicBean.contentList, specialTopicBean.asyncFlag == 0, modelBases);
        }
        return modelBases;
    }


    /**
     * 加上SpecialTopic更多
     *
     * @param
     */
    public static List<InfoItemModelBase> parseSpecialTopicMoreResult(SpecialTopicMoreResult specialTopicMoreResult,
                                                                      ArrayList<InfoItemModelBase> modelBases) {
        // Load-more for special topics updates only nowTimestamp and hasData.
        SpecialTopicMoreResult.DataBean specialDataBean = specialTopicMoreResult.data;
        hasData = specialDataBean != null;
        if (specialDataBean != null) {
            InfoItemFactory.nowTimestamp = specialDataBean.nowTimestamp;
            if (specialDataBean.contentList != null) {
                // asyncFlag is always true for these rows.
                addContents(specialDataBean.contentList, true, modelBases);
            }
        }
        return modelBases;
    }


    /**
     * 解析搜索页面
     *
     * @param searchResult
     * @param modelBases
     */
    public static List<InfoItemModelBase> parseSearchResult(SearchResultRecommentMoreResult searchResult,
                                                            ArrayList<InfoItemModelBase> modelBases) {
        // Search recommendations convert recomSearchList with async off and set hasData.
        SearchResultRecommentMoreResult.DataBean data = searchResult.data;
        hasData = data != null;
        if (data != null) {
            addContents(data.recomSearchList, false, modelBases);
        }
        return modelBases;
    }

    /**
     * 添加专题赛事
     *
     * @param beans
     * @param modelBases
     */
    private static void addSpecialTopicMatch(List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean> beans,
                                             ArrayList<InfoItemModelBase> modelBases, String channelDes) {
        // Adds one special-topic match model carrying the channel description.
        InfoItemModelSpecialTopicMatch modelMatch = new InfoItemModelSpecialTopicMatch();
        modelMatch.setChannelDes(channelDes);
        if (beans != null && beans.size() > 0) {
            List<InfoItemModelRecommendMatchItem> itemModelRecommendMatchItems = new ArrayList<>();
            for (InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean bean : beans) {
                InfoItemModelRecommendMatchItem item = new InfoItemModelRecommendMatchItem();
                item.setAwayLogo(bean.getAwayLogo());
                item.setAwayTeam(bean.getAwayTeam());
                item.setEndTime(bean.getEndTime());
                item.setHomeLogo(bean.getHomeLogo());
                item.setHomeTeam(bean.getHomeTeam());
                item.setMatchLogo(bean.getMatchLogo());
                item.setMatchdDes(bean.getMatchDes());
                item.setMatchitemId(bean.getMatchitemId());
                item.setMatchitemShowId(bean.getMatchitemShowId());
                item.setMatchitemShowName(bean.getMatchitemShowName());
                item.setScore(bean.getScore());
                item.setBestVedioFlag(bean.isBestVedioFlag() == 1);
                item.setIsMiddle(bean.isMiddle());
                item.setStartTime(bean.getStartTime());
                item.setIcon(bean.getIcon());
                if (bean.getMatchStartTime() == 0) {
                    item.setMatchStartTime(bean.getStartTime());
                } else {
                    item.setMatchStartTime(DateFormatUtil.formatTime(bean.getMatchStartTime()));
                }
                item.setServerCurrentTime(DateFormatUtil.formatTime(System.currentTimeMillis()));
                itemModelRecommendMatchItems.add(item);
            }
            modelMatch.setRecommendMatchesList(itemModelRecommendMatchItems);
        }
        // The model is added even when beans is null or empty, just without a match list.
        modelBases.add(modelMatch);
    }

    /**
     * 解析   更多----数据转换为showModel
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addMoreCategoryPage(InfoMoreCategoryPageJson json,
                                                               ArrayList<InfoItemModelBase> modelBases) {
        // More-category pages add content rows only and leave hasData unchanged.
        InfoMoreCategoryPageJson.DataBean data = json.getData();
        if (data != null) {
            addContents(data.getContentList(), false, modelBases);
        }
        return modelBases;
    }

    /**
     * 解析   用户关注页面数据---数据转换为showModel
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addUserCarePage(InfoRecommendCategoryPageUserCareJson json,
                                                           ArrayList<InfoItemModelBase> modelBases) {
        // User-care pages convert data.getList() the same way, with async off.
        InfoRecommendCategoryPageUserCareJson.DataBean data = json.getData();
        if (data != null) {
            addContents(data.getList(), false, modelBases);
        }
        return modelBases;
    }

    /**
     * 将视频集数据转换为 InfoItemModelMipVideoSWrapper
     *
     * @param materialJson
     * @param modelBases
     */
    private static List<InfoItemModelBase> addMipVideoSRealData(InfoMipVideoSRealDataJson materialJson,
                                                                ArrayList<InfoItemModelBase> modelBases) {
        // Video-set detail: builds one wrapper holding every playlink2 entry. A null payload, v or
        // video list returns without adding anything. A null playlink2 still adds a wrapper that
        // carries only title and vid.
        InfoItemModelMipVideoSWrapper wrapper = new InfoItemModelMipVideoSWrapper();
        if (materialJson == null || materialJson.getV() == null || materialJson.getV().getVideo_list() == null) {
            return modelBases;
        }
        wrapper.setTitle(materialJson.getV().getTitle());
        wrapper.setVid(materialJson.getV().getVid());
        if (materialJson.getV().getVideo_list().getPlaylink2() != null) {
            List<InfoItemModelMipVideoSWrapperItem> mList = new ArrayList<>();
            int size = materialJson.getV().getVideo_list().getPlaylink2().size();
            for (int i = 0; i < size; i++) {
                InfoItemModelMipVideoSWrapperItem item = new InfoItemModelMipVideoSWrapperItem();
                InfoMipVideoSRealDataJson.VBean.VideoListBean.Playlink2Bean bean =
                        materialJson.getV().getVideo_list().getPlaylink2().get(i);
                // durationSecond is a string parsed with Long.parseLong; a non-numeric value
                // throws NumberFormatException out of parseResponse.
                item.setDuration(Long.parseLong(bean.get_attributes().getDurationSecond()));
                item.setPay(bean.get_attributes().getPay());
                item.setSloturl(bean.get_attributes().getSloturl());
                item.setVedioId(bean.get_attributes().getId());
                item.setTitle(bean.get_attributes().getTitle());
                mList.add(item);
            }
            wrapper.setItemList(mList);
        }
        modelBases.add(wrapper);
        return modelBases;
    }

    /**
     * 解析只含单个播放项的视频数据
     *
     * @param materialJson
     * @param modelBases
     * @return
     */
    private static List<InfoItemModelBase> addMipVideoSRealDataV(InfoMipVideoSRealDataJson_v materialJson,
                                                                 ArrayList<InfoItemModelBase> modelBases) {
        // Variant whose playlink2 is a single object. The wrapper gets one item, or none when the
        // video list or playlink2 is null, and it is added in both cases.
        InfoItemModelMipVideoSWrapper wrapper = new InfoItemModelMipVideoSWrapper();
        if (materialJson == null || materialJson.getV() == null) {
            return modelBases;
        }
        wrapper.setTitle(materialJson.getV().getTitle());
        wrapper.setVid(materialJson.getV().getVid());
        if (materialJson.getV().getVideo_list() != null && materialJson.getV().getVideo_list().getPlaylink2() != null) {
            List<InfoItemModelMipVideoSWrapperItem> mList = new ArrayList<>();
            InfoItemModelMipVideoSWrapperItem item = new InfoItemModelMipVideoSWrapperItem();
            // The single playlink is parsed with the same Long.parseLong duration rule as the list
            // version.
            InfoMipVideoSRealDataJson_v.VBean.VideoListBean.Playlink2Bean bean = materialJson.getV().getVideo_list().getPlaylink2();

            item.setDuration(Long.parseLong(bean.get_attributes().getDurationSecond()));
            item.setPay(bean.get_attributes().getPay());
            item.setSloturl(bean.get_attributes().getSloturl());
            item.setVedioId(bean.get_attributes().getId());
            item.setTitle(bean.get_attributes().getTitle());
            mList.add(item);
            wrapper.setItemList(mList);
        }
        modelBases.add(wrapper);
        return modelBases;
    }

    /**
     * 将视频集数据转换为 InfoItemModelMipVideoS
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addMipVideoSRealData2(InfoMipVideoSRealDataJson2 json,
                                                                 ArrayList<InfoItemModelBase> modelBases) {
        // Like addMipVideoSRealData, but it builds an album model with plain copies of the
        // attributes: no parsing, no cap and no "more" tile.
        InfoItemModelMipVideoS videoS = new InfoItemModelMipVideoS();
        if (json == null || json.getV() == null || json.getV().getVideo_list() == null) {
            return modelBases;
        }
        videoS.setTitle(json.getV().getTitle());
        if (json.getV().getVideo_list().getPlaylink2() != null) {
            List<InfoItemModelMipVideoSItem> mList = new ArrayList<>();
            int size = json.getV().getVideo_list().getPlaylink2().size();
            for (int i = 0; i < size; i++) {
                InfoItemModelMipVideoSItem item = new InfoItemModelMipVideoSItem();
                InfoMipVideoSRealDataJson2.VBean.VideoListBean.Playlink2Bean bean =
                        json.getV().getVideo_list().getPlaylink2().get(i);
                // Duration, slot URL, id and title are copied as the album item's time, cover,
                // video id and title.
                item.setTime(bean.get_attributes().getDurationSecond());
                item.setCover(bean.get_attributes().getSloturl());
                item.setVideoId(bean.get_attributes().getId());
                item.setTitle(bean.get_attributes().getTitle());
                mList.add(item);
            }
            videoS.setmList(mList);
        }
        modelBases.add(videoS);
        return modelBases;
    }

    private static List<InfoItemModelBase> addMipVideoSRealData2_1(InfoMipVideoSRealDataJson2_1 json,
                                                                   ArrayList<InfoItemModelBase> modelBases) {
        // Applies the same mapping to the 2_1 response class.
        InfoItemModelMipVideoS videoS = new InfoItemModelMipVideoS();
        if (json == null || json.getV() == null || json.getV().getVideo_list() == null) {
            return modelBases;
        }
        videoS.setTitle(json.getV().getTitle());
        if (json.getV().getVideo_list().getPlaylink2() != null) {
            List<InfoItemModelMipVideoSItem> mList = new ArrayList<>();
            int size = json.getV().getVideo_list().getPlaylink2().size();
            for (int i = 0; i < size; i++) {
                InfoItemModelMipVideoSItem item = new InfoItemModelMipVideoSItem();
                InfoMipVideoSRealDataJson2_1.VBean.VideoListBean.Playlink2Bean bean =
                        json.getV().getVideo_list().getPlaylink2().get(i);
                item.setTime(bean.get_attributes().getDurationSecond());
                item.setCover(bean.get_attributes().getSloturl());
                item.setVideoId(bean.get_attributes().getId());
                item.setTitle(bean.get_attributes().getTitle());
                mList.add(item);
            }
            videoS.setmList(mList);
        }
        modelBases.add(videoS);
        return modelBases;
    }

    /**
     * 将只含单个播放项的视频数据转换为 InfoItemModelMipVideoS
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addMipVideoSRealData2V(InfoMipVideoSRealDataJson2_v json,
                                                                  ArrayList<InfoItemModelBase> modelBases) {
        // Single-object variant of the album conversion.
        InfoItemModelMipVideoS videoS = new InfoItemModelMipVideoS();
        if (json == null || json.getV() == null || json.getV().getVideo_list() == null) {
            return modelBases;
        }
        videoS.setTitle(json.getV().getTitle());
        if (json.getV().getVideo_list().getPlaylink2() != null) {
            List<InfoItemModelMipVideoSItem> mList = new ArrayList<>();
            InfoItemModelMipVideoSItem item = new InfoItemModelMipVideoSItem();
            InfoMipVideoSRealDataJson2_v.VBean.VideoListBean.Playlink2Bean bean =
                    json.getV().getVideo_list().getPlaylink2();
            // Reads getDuration rather than getDurationSecond.
            item.setTime(bean.get_attributes().getDuration());
            item.setCover(bean.get_attributes().getSloturl());
            item.setVideoId(bean.get_attributes().getId());
            item.setTitle(bean.get_attributes().getTitle());
            mList.add(item);
            videoS.setmList(mList);
        }
        modelBases.add(videoS);
        return modelBases;
    }

    /**
     * 解析根据用户行为推送推荐场次里面的数据
     *
     * @param json
     * @param modelBases
     */
    private static List<InfoItemModelBase> addRecommendMatchByUser(InfoRecommendMatchByUserJson json,
                                                                   ArrayList<InfoItemModelBase> modelBases) {
        // Adds the match strip from user-driven recommendations, with a match count of 0.
        InfoRecommendMatchByUserJson.DataBean data = json.getData();
        if (data != null) {
            addRecommendMatches(false, data.getRecommendMatchesList(), 0, data.getGmAdvList(), modelBases);
        }
        return modelBases;
    }


    private static List<InfoItemModelBase> addMatchPolling(InfoRecommendMatchPollingJson json,
                                                           ArrayList<InfoItemModelBase> modelBases) {

        // Returns the list unchanged, so a polling response parses to an empty list; the two
        // author-attention handlers below do the same.
        return modelBases;
    }

    private static List<InfoItemModelBase> addAuthorAttentionQuery(InfoAuthorAttentionQueryJson json, ArrayList<InfoItemModelBase> modelBases) {
        return modelBases;
    }

    private static List<InfoItemModelBase> addAuthorAttentionUpdate(InfoAuthorAttentionUpdateJson json, ArrayList<InfoItemModelBase> modelBases) {
        return modelBases;
    }

    private static List<InfoItemModelBase> addLiveMatchBanner(InfoLiveMatchBannerPollingJson json, ArrayList<InfoItemModelBase> modelBases) {
        // Live match polling always yields one model holding the server time.
        InfoItemModelLiveMatchPolling model = new InfoItemModelLiveMatchPolling();
        model.setServerTime(json.getDataX().getUtc_time());
        //baseInfo
        InfoItemModelLiveMatchPolling.TeamInfo baseInfo = new InfoItemModelLiveMatchPolling.TeamInfo();
        // The base info object is attached before it is filled, and it is filled only when
        // baseinfo exists.
        model.setBaseInfo(baseInfo);
        if (json.getDataX().getBaseinfo() != null) {
            baseInfo.matchPlayTime = json.getDataX().getBaseinfo().getMatchPlayTime();
            baseInfo.status = json.getDataX().getBaseinfo().getStatus();
            InfoItemModelLiveMatchPolling.HomeBean home = new InfoItemModelLiveMatchPolling.HomeBean();
            home.teamName = json.getDataX().getBaseinfo().getHome().getTeamName();
            home.teamLogo = json.getDataX().getBaseinfo().getHome().getTeamLogo();
            home.score = json.getDataX().getBaseinfo().getHome().getScore();
            baseInfo.home = home;
            InfoItemModelLiveMatchPolling.GuestBean guest = new InfoItemModelLiveMatchPolling.GuestBean();
            guest.teamName = json.getDataX().getBaseinfo().getGuest().getTeamName();
            guest.teamLogo = json.getDataX().getBaseinfo().getGuest().getTeamLogo();
            guest.score = json.getDataX().getBaseinfo().getGuest().getScore();
            baseInfo.guest = guest;
        }

        //timeline
        List<InfoItemModelLiveMatchPolling.TimeLineEntity> timeline = new ArrayList<>();
        // The timeline list is set only when the server sent one, with each event copied in order.
        List<InfoLiveMatchBannerPollingJson.DataBean.TimelineBean> oldTimeLineBeans = json.getDataX().getTimeline();
        if (oldTimeLineBeans != null) {
            for (InfoLiveMatchBannerPollingJson.DataBean.TimelineBean oldTimeLineBean : oldTimeLineBeans) {
                InfoItemModelLiveMatchPolling.TimeLineEntity timeLine = new InfoItemModelLiveMatchPolling.TimeLineEntity();
                timeLine.assistpname = oldTimeLineBean.getAssistpname();
                timeLine.downname = oldTimeLineBean.getDownname();
                timeLine.event = oldTimeLineBean.getEvent();
                timeLine.minute = oldTimeLineBean.getMinute();
                timeLine.pname = oldTimeLineBean.getPname();
                timeLine.type = oldTimeLineBean.getType();
                timeLine.upname = oldTimeLineBean.getUpname();
                timeline.add(timeLine);
            }
            model.setTimeline(timeline);
        }
        // The model is appended whether or not baseinfo or a timeline was present.
        modelBases.add(model);
        return modelBases;
    }


    private static List<InfoItemModelBase> addMatchInRealQuery(InfoMatchInRealQueryJson json, ArrayList<InfoItemModelBase> modelBases) {
        // Unlike the live-banner version, the model is added only when baseinfo is present;
        // otherwise the result is empty.
        InfoItemModelMatchInRealQuery model = new InfoItemModelMatchInRealQuery();
        model.setServerTime(json.getDataX().getUtc_time());
        //baseInfo
        if (json.getDataX().getBaseinfo() != null) {
            InfoItemModelMatchInRealQuery.TeamInfo baseInfo = new InfoItemModelMatchInRealQuery.TeamInfo();
            model.setBaseInfo(baseInfo);
            baseInfo.matchPlayTime = json.getDataX().getBaseinfo().getMatchPlayTime();
            baseInfo.status = json.getDataX().getBaseinfo().getStatus();
            InfoItemModelMatchInRealQuery.HomeBean home = new InfoItemModelMatchInRealQuery.HomeBean();
            home.teamName = json.getDataX().getBaseinfo().getHome().getTeamName();
            home.teamLogo = json.getDataX().getBaseinfo().getHome().getTeamLogo();
            // Scores are turned into strings by concatenation with ''.
            home.score = "" + json.getDataX().getBaseinfo().getHome().getScore();
            baseInfo.home = home;
            InfoItemModelMatchInRealQuery.GuestBean guest = new InfoItemModelMatchInRealQuery.GuestBean();
            guest.teamName = json.getDataX().getBaseinfo().getGuest().getTeamName();
            guest.teamLogo = json.getDataX().getBaseinfo().getGuest().getTeamLogo();
            guest.score = "" + json.getDataX().getBaseinfo().getGuest().getScore();
            baseInfo.guest = guest;
            // The add sits inside the baseinfo check, so a response without baseinfo yields no
            // model.
            modelBases.add(model);
        }
        return modelBases;
    }


    private static List<InfoItemModelBase> addMatchInRealQueryNew(InfoMatchInRealQueryJsonNew json, ArrayList<InfoItemModelBase> modelBases) {
        // Returns the list unchanged when the response or its data is null, or when the match list
        // is empty.
        if (json == null || json.getData() == null || json.getData().getList().size() == 0) {
            return modelBases;
        }
        // One model per match, each with the shared server time, the match id as a string, the
        // status and both scores.
        for (int i = 0; i < json.getData().getList().size(); i++) {
            InfoItemModelMatchInRealQuery model = new InfoItemModelMatchInRealQuery();
            model.setServerTime(json.getData().getUtc_time());
            //baseInfo
            InfoItemModelMatchInRealQuery.TeamInfo baseInfo = new InfoItemModelMatchInRealQuery.TeamInfo();
            model.setBaseInfo(baseInfo);
            // String.valueOf turns whatever type getMatchId returns into the model's string id.
            model.setMatchId(String.valueOf(json.getData().getList().get(i).getMatchId()));
            baseInfo.status = json.getData().getList().get(i).getStatus();
            InfoItemModelMatchInRealQuery.HomeBean home = new InfoItemModelMatchInRealQuery.HomeBean();
            // The home score is concatenated into a string; the guest score is assigned as
            // returned.
            home.score = "" + json.getData().getList().get(i).getHomeTeamScore();
            baseInfo.home = home;
            InfoItemModelMatchInRealQuery.GuestBean guest = new InfoItemModelMatchInRealQuery.GuestBean();
            guest.score = json.getData().getList().get(i).getGuestTeamScore();
            baseInfo.guest = guest;
            modelBases.add(model);
        }
        return modelBases;
    }

    /**
     * 去掉地址中的 cp120 路径段
     *
     * @param url
     * @return
     */
    public static String stripCp120(String url) {
        // Removes every 'cp120/' segment: 'img/cp120/a.jpg' becomes 'img/a.jpg'. A URL containing
        // 'cp120' without the slash passes the check but comes back unchanged, and null or empty
        // input is returned as it is.
        if (!TextUtils.isEmpty(url) && url.contains("cp120")) {
            return url.replace("cp120/", "");

        }
        return url;
    }

    public static String getSubjectName(InfoResponseJson json) {
        // Returns the subject name of the last world-cup page; the argument is not read.
        return subjectName;
    }
}
