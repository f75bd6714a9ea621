/*
 * Turns a parsed feed response into the row models a feed list shows, and then places ads among
 * those rows. createInfoFlowList fills two caller-owned lists: a header list of banner, business
 * ad slot and recommended matches, and a content list of numbered items with a floor row put
 * first. insertBannerAndDataFlowADs runs later on the same lists, putting banner ads into the
 * first header row's carousel and spacing feed ads through the content rows. Each build call
 * overwrites the two static time fields, so they hold the values from the most recent response.
 * Every row is tagged with the channel through addChannelMode.
 */
package com.mivaro.infoa.info_home.info_item_model;

import android.text.TextUtils;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemBannerModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemGMAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemRecommendMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFloorModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemLiveTeamDataModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemProgramInfoVideoModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.CommonContinueEditonListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.ContentListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.DataFloorEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.GmAdvListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.InfoDataFlowEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.RecommendMatchesListEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoADResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.info_utils.InfoAdUtil;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.config.AppConfig;
import com.pp.sports.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示形式转换方式
 *
 */
public class InfoTransUtils {
    /*==========   所有类型的标志位   ==========*/
    public static final int INFO_FLOW_ITEM_TYPE_COMMON_ITEM = 0x1004; // 普通数据流item
    public static final int INFO_FLOW_ITEM_TYPE_COMMON_AD_ITEM = 0x1005; //广告数据流item
    /**
     * Kinds of carousel entry returned by getBannerItemType.
     */
    public static final int INFO_FLOW_ITEM_BANNER_TYPE_AD = 0x3001; // 广告banner中的横幅type
    public static final int INFO_FLOW_ITEM_BANNER_TYPE_COMMON = 0x3002; // 横幅中普通数据type
    public static final int INFO_FLOW_ITEM_BANNER_TYPE_MATCH_VS = 0x3003; // 横幅中赛事数据 (VS)
    public static final int INFO_FLOW_ITEM_BANNER_TYPE_MATCH_SINGLE = 0x3004; // 横幅中赛事数据 （SINGLE）

    /*==========   内容类型   ==========*/
    public static final int CONTENTTYPE_1_IMAGE_TEXT = 1; // 图文
    public static final int CONTENTTYPE_2_PHOTOS = 2; // 图集
    public static final int CONTENTTYPE_3_VIDEO = 3; // 视频
    public static final int CONTENTTYPE_4_MIP_VIDEO = 4; // MIP视频
    public static final int CONTENTTYPE_5_MIP_VIDEO_COLLECTION = 5; // MIP视频合集
    /**
     * This and CONTENTTYPE_6_SPECIAL_TOPIC share the value 6, so a check against either one
     * matches the same items.
     */
    public static final int CONTENTTYPE_6_DAILY_ROUTER = 6; // 日报跳转
    public static final int CONTENTTYPE_6_SPECIAL_TOPIC = 6; // 专题
    public static final int CONTENTTYPE_7_POST = 7; // 帖子
    public static final int CONTENTTYPE_8_DAILY = 8; // 日报
    public static final int CONTENTTYPE_9_PP = 9; // PP
    public static final int CONTENTTYPE_10_SHORT_VIDEO = 10; // 短视频
    public static final int CONTENTTYPE_11_COMMON = 11; // 普通
    public static final int CONTENTTYPE_12_POST_VIDEO = 12; // 视频帖子
    public static final int CONTENTTYPE_13_COLUMN = 13; // 专栏
    public static final int CONTENTTYPE_16_PROGRAM = 16; // 节目
    public static final int CONTENTTYPE_17_FIXED_POSITION = 17; // 固定位
    public static final int CONTENTTYPE_19_MATCH_VIDEO = 19; //声音视频
    public static final int CONTENTTYPE_20_LOTTERY_AUTHOR = 20; //彩票作者
    public static final int CONTENTTYPE_21_HIGHTLIGHT = 21; //集锦
    public static final int CONTENTTYPE_22_FIRSTHAND_PROGRAM = 22; // 一手视频
    public static final int CONTENTTYPE_23_LIVE_REPORT_COLUM = 23; // 直播栏目
    public static final int CONTENTTYPE_24_MATCH_REPORT = 24;      // 赛事战报

    /*==========   所有展示方式的标志位   ==========*/
    public static final int SHOW_STYLE_01_BANNER = 0x2100;//  Banner广告展示样式 {@link InfoItemBannerModel}
    public static final int SHOW_STYLE_02_RECOMMEND_MATCH  = 0x2102; //轮播中嵌套的赛事（如足球队、比赛场次、分数等）{@link InfoItemRecommendMatchModel}
    public static final int SHOW_STYLE_03_GMAD = 0x2103;//  业务广告位数据 {@link InfoItemGMAdModel}
    public static final int SHOW_STYLE_04_CUSTOM_FLOOR = 0x2104;//  自定义浮窗(魔方位) 服务端推荐的对应快速访问内容 {@link InfoItemFloorModel}
    public static final int SHOW_STYLE_05_LIVE_TEAM_DATA_FLOOR = 0x2105;//  按照顶部live的数据展示的浮窗 {@link InfoItemLiveTeamDataModel}
    public static final int SHOW_STYLE_06_PROGRAM_GRID_LIST = 0x2106;;// 节目列表 {@link InfoItemProgramInfoVideoModel}

    public static final int SHOW_STYLE_51_CONTINUE_REFRESH = 0x2210;;// 继续刷新 {@link InfoItemContinuousRefreshModel}
    public static final int SHOW_STYLE_52_LAST_READ  = 0x2221; // 上次阅读到这里{@link InfoItemLastReadModel}
    public static final int SHOW_STYLE_61_SEARCH_NO_RESULT = 0x2231; // 搜索 无更多数据
    public static final int SHOW_STYLE_71_GMAD_SPECIAL_TOPIC = 0x2241;//  业务广告位->专题banner
    public static final int SHOW_STYLE_41_MATCH_SCORE_BOARD = 0x2200;; // 赛事比分板


    /*===资讯展示样式===*/
    public static final int SHOW_STYLE_21_SINGLE_SMALL_IMAGE = 0x2001; // 资讯左图右文类型
    public static final int SHOW_STYLE_22_SINGLE_BIG_IMAGE = 0x2002; //资讯图文横滑类型
    public static final int SHOW_STYLE_23_TRIPLE_IMAGE = 0x2003; // 0x2003 多图模式
    public static final int SHOW_STYLE_24_POLYMERIZED = 0x2004; //0x2004 聚合资讯模式
    public static final int SHOW_STYLE_25_LOTTERY_AUTHOR = 0x2005; //0x2005 彩票达人模式
    public static final int SHOW_STYLE_26_HORIZONTAL_SCROLL = 0x2006; //0x2006 水平滑动模式
    public static final int SHOW_STYLE_27_FIRST_HAND_PROGRAM = 0x2007; //0x2007 一手视频模式
    public static final int SHOW_STYLE_28_FIXED_POSITION = 0x2008 ; // 0x2008 行业百强类型
    public static final int SHOW_STYLE_29_LIVE_REPORT_COLUM = 0x2009 ; // 0x2009  战报直播panda二级栏目
    public static final int SHOW_STYLE_30_LIVE_REPORT_ADD_MORE = 0x2010 ; // 0x2010  战报直播增加栏目入口
    public static final int SHOW_STYLE_81_COMPETITION_REPORT = 0x2011; // 详情页的赛事战报数据

    /*==========   功能字段标记区   ==========*/
    public static String sServerTime = "";
    /**
     * Overwritten together with sServerTime on each build, so both always come from the same
     * response.
     */
    public static long sNowTimestamp = 0; //当前服务器时间

    /**
     * 资讯列表转换 外部使用方法
     *
     * @param flowEntity    网络层传递过来的整个数据模型
     * @param bannerAndCustomRecommendList Banner、浮窗、推荐赛事
     * @param pureInfoFlowList  不包含广告 普通信息数据流
     */
    public static void createInfoFlowList(InfoDataFlowEntity flowEntity, List<InfoItemAllBaseModel> bannerAndCustomRecommendList,
                                          List<InfoItemAllBaseModel> pureInfoFlowList,ChannelModel channelModel,int contendtListIndex){
        // Only flowEntity is checked here; the builders below check their own lists, and
        // insertDataFloorItem relies on this check because it reads input without one.
        if (flowEntity == null){
            return;
        }
        // Order matters: the floor row is added at index 0 of the content list only after the
        // content items are in it, so it ends up above them.
        createInfoWithoutPureList(flowEntity,bannerAndCustomRecommendList,channelModel);
        createPureInfoFlowList(flowEntity,pureInfoFlowList,channelModel,contendtListIndex);
        insertDataFloorItem(pureInfoFlowList,flowEntity,  channelModel);
    }

    public static void createInfoWithoutPureList(InfoDataFlowEntity flowEntity, List<InfoItemAllBaseModel> bannerAndCustomRecommendList ,ChannelModel channelModel) {
        if (flowEntity == null || bannerAndCustomRecommendList == null) {
            return;
        }
        //设置服务器时间
        sServerTime = flowEntity.getVersionTimestamp();
        sNowTimestamp = flowEntity.getNowTimestamp();
        //1 创建轮播部分
        final InfoItemBannerModel infoItemBannerModel = createBannerModel(flowEntity,  channelModel,true);
        // Each part is added only when its source list in the response is non-empty, so the header
        // list may receive zero to three rows, always in the order banner, business ad, matches.
        if (infoItemBannerModel != null) {
            addChannelMode(infoItemBannerModel,channelModel);
            bannerAndCustomRecommendList.add(infoItemBannerModel);
        }
        //2.创建商务广告位数据
        final InfoItemGMAdModel infoItemGMAdModel = createGMADItem(flowEntity);
        if (infoItemGMAdModel != null) {
            addChannelMode(infoItemGMAdModel,channelModel);
            bannerAndCustomRecommendList.add(infoItemGMAdModel);
        }
        //3. 加入赛程部分
        final InfoItemRecommendMatchModel recommendMatch = createRecommendMatchList(flowEntity);
        if (recommendMatch != null) {
            addChannelMode(recommendMatch,channelModel);
            bannerAndCustomRecommendList.add(recommendMatch);
        }

    }

    /**
     * 产品之外的列表模型
     * @param flowEntity
     * @param pureInfoFlowList
     */
    public static void createPureInfoFlowList(InfoDataFlowEntity flowEntity, List<InfoItemAllBaseModel> pureInfoFlowList, ChannelModel channelModel, int contendtListIndex){
        if (flowEntity == null || pureInfoFlowList == null){
            return;
        }
        // The same assignment as in createInfoWithoutPureList, so the time fields are current even
        // when only the content list is rebuilt.
        sServerTime = flowEntity.getVersionTimestamp();
        sNowTimestamp = flowEntity.getNowTimestamp();
        //创建普通信息数据流
        final List<ContentListEntity> contentList = flowEntity.getContentList();
        if (!InfoCommonUtil.isEmptyCollection(contentList)){
            for (int infoFlowindex = 0 ; infoFlowindex < contentList.size(); infoFlowindex++){
                // Items the converter returns as null are skipped and do not use up a position
                // number.
                final InfoItemCommonModel infoItemCommonModel = InfoConvertModelUtils.convertCommonItem(contentList.get(infoFlowindex),false);
                if (infoItemCommonModel != null) {
                    // Pre-increment makes numbering continue after the caller's index: with
                    // contendtListIndex 10 and three valid items the positions are 11, 12 and 13.
                    // The parameter is a copy, so the caller's counter does not move.
                    infoItemCommonModel.setPosition(++contendtListIndex);
                    addChannelMode(infoItemCommonModel,channelModel);
                    pureInfoFlowList.add(infoItemCommonModel);
                }
            }
        }
    }

    /**
     * 策略接口请求的数据
     * @param contentList
     * @param pureInfoFlowList
     * @param channelModel
     * @param contendtListIndex
     */
    public static void createPureInfoStrategyList(ContentListEntity contentList, List<InfoItemAllBaseModel> pureInfoFlowList, ChannelModel channelModel, int contendtListIndex){
        if (contentList == null || pureInfoFlowList == null){
            return;
        }
        //创建普通信息数据流
        final InfoItemCommonModel infoItemCommonModel = InfoConvertModelUtils.convertCommonItem(contentList, false);
        if (infoItemCommonModel != null) {
            infoItemCommonModel.setPosition(contendtListIndex);
            addChannelMode(infoItemCommonModel,channelModel);
            pureInfoFlowList.add(infoItemCommonModel);
        }
    }


    /**
     * Copies modid and channel_name onto the row and keeps a reference to the channel model; a
     * null row or null channel leaves the row untouched.
     */
    public static void addChannelMode(InfoItemAllBaseModel RowEntity,ChannelModel channelModel){
        if (RowEntity == null) return;
        if (channelModel == null) return;
        RowEntity.modid = channelModel.modid;
        RowEntity.channelName = channelModel.channel_name;
        RowEntity.setChannelModel(channelModel);
    }


    /**
     * 插入所有广告
     *
     * @param flowList                数据流
     * @param dataFlowADResult        数据流广告
     * @param bannerInfoFlowADResult  轮播广告
     */
    public static void insertBannerAndDataFlowADs(List<InfoItemAllBaseModel> bannerAndCustomRecommendList, List<InfoItemAllBaseModel> flowList, int beginIndexADShow, int cdAD, final InfoADResult dataFlowADResult,
                                                  final InfoADResult bannerInfoFlowADResult, ChannelModel channelModel) {

        // 轮播广告
        insertBannerADs(bannerAndCustomRecommendList,bannerInfoFlowADResult,channelModel);

        // 普通信息流广告
        insertDataFlowADs(flowList, beginIndexADShow, cdAD, dataFlowADResult,channelModel);
    }

    /**
     * The header list's first row must be the banner model for ads to land in the carousel; if the
     * list is empty or starts with another style, an empty banner model is put in front first.
     */
    public static void insertBannerADs(List<InfoItemAllBaseModel> bannerAndCustomRecommendList,InfoADResult ad, ChannelModel channelModel){
        // step1: 解析广告内容为标准model
        final List<InfoItemBannerSubBaseModel> bannerAds = InfoAdUtil.parseBannerAds(ad, channelModel);
        // With no parsed banner ads the header list is left as it is, and no empty banner row is
        // created.
        if (InfoCommonUtil.isEmptyCollection(bannerAds)) {
            return;
        }
        List<InfoItemBannerSubBaseModel> bannerList;
        if(InfoCommonUtil.isEmptyCollection(bannerAndCustomRecommendList)){
            if (bannerAndCustomRecommendList == null) {
                bannerAndCustomRecommendList = new ArrayList<>();
            }
            final InfoItemBannerModel bannerModel = new InfoItemBannerModel();
            bannerModel.setInfoItemShowStyle(SHOW_STYLE_01_BANNER);
            bannerAndCustomRecommendList.add(0, bannerModel);
        }else{
            final InfoItemAllBaseModel infoItemAllBaseModel = bannerAndCustomRecommendList.get(0);
            final int infoItemShowStyle = infoItemAllBaseModel.getInfoItemShowStyle();
            if(SHOW_STYLE_01_BANNER != infoItemShowStyle){
                InfoItemBannerModel bannerModel = new InfoItemBannerModel();
                bannerModel.setInfoItemShowStyle(SHOW_STYLE_01_BANNER);
                bannerAndCustomRecommendList.add(0, bannerModel);
            }
        }

        // From here the carousel entries are edited in place inside the banner model.
        bannerList = ((InfoItemBannerModel)bannerAndCustomRecommendList.get(0)).getBannerList();
        final int adViewCount = bannerAds.size();
        // How ads are placed depends on how many carousel entries exist: with 0 to 2 entries every
        // parsed ad is appended; with more, at most the first two ads are used.
        switch (InfoCommonUtil.isNotEmptyCollection(bannerList) ? bannerList.size() : 0){
            case 0:
            case 1:
            case 2:
                bannerList.addAll(bannerAds);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // A single ad goes through insertBannerSingleAd; with two or more, the first goes
                // at index 2 and the second at the end.
                if(adViewCount == 1){
                    insertBannerSingleAd(bannerList,bannerAds.get(0));
                }else{
                    bannerList.add(2,bannerAds.get(0));
                    bannerList.add(bannerAds.get(1));
                }
                break;
            default:
                // With seven or more entries the second ad goes at index 7 of the list that has
                // already grown by one: from 8 entries, the first ad makes 9 and the second lands
                // at index 7, ahead of the last two original entries.
                if(adViewCount == 1){
                    insertBannerSingleAd(bannerList,bannerAds.get(0));
                }else{
                    bannerList.add(2,bannerAds.get(0));
                    bannerList.add(7,bannerAds.get(1));
                }
                break;
        }
    }

    /**
     * Only called when the carousel has at least three entries, so index 2 exists. The ad is cast
     * to InfoItemAdModel to read its posid.
     */
    private static void insertBannerSingleAd(List<InfoItemBannerSubBaseModel> bannerList,InfoItemBannerSubBaseModel infoItemAdModel){
        // Ads whose posid matches this fixed value go at index 7 when the list has more than 7
        // entries, or at the end otherwise; every other ad goes at index 2.
        if(TextUtils.equals("510092",((InfoItemAdModel)infoItemAdModel).getPosid())){
            if(bannerList.size() > 7){
                bannerList.add(7,infoItemAdModel);
            }else{
                bannerList.add(infoItemAdModel);
            }
        }else{
            bannerList.add(2,infoItemAdModel);
        }
    }

    /**
     * Inserts ads into the content list in place, with cdq content rows between ads and the first
     * ad at the 1-based offset startIndex counted from the first common row. Parsed ads are used
     * in turn and start again from the first when they run out.
     */
    public static void insertDataFlowADs(List<InfoItemAllBaseModel> origin,int startIndex, int cdq, InfoADResult ad, ChannelModel channelModel){
        if(InfoCommonUtil.isEmptyCollection(origin)){
            return;
        }
        final List<InfoItemAdModel> infoItemAdModels = InfoAdUtil.parseAdModels(ad, channelModel);
        if (InfoCommonUtil.isEmptyCollection(infoItemAdModels)) {
            return;
        }
        // Stays 0 when no row is a common item, so the offsets are then counted from the top of
        // the list.
        int topASIndex = 0;
        for (int i = 0; i < origin.size(); i++) {
            final InfoItemAllBaseModel infoItemBaseModel = origin.get(i);
            if(INFO_FLOW_ITEM_TYPE_COMMON_ITEM == infoItemBaseModel.getInfoItemType()){
                topASIndex = i;
                break;
            }
        }

        int index = 0 ;
        int size = origin.size();
        // Converts a 1-based start to a 0-based offset; 0 stays 0.
        if(startIndex >= 1){
            startIndex--;
        }
        // Ad slots are the indexes that match this remainder modulo cdq + 1. With topASIndex 1,
        // startIndex 3 and cdq 4: the offset becomes 2, the first slot is 3 and firstValid is 3,
        // so ads go to indexes 3, 8, 13 of the growing list, with four rows between each pair.
        int firstValid = (topASIndex + startIndex) % (cdq +1);
        for (int i =  topASIndex + startIndex; i < size ; i++) {
            final InfoItemAllBaseModel infoItemAllBaseModel = origin.get(i);
            // A hidden row that falls on a slot gets no ad for that round; the next chance comes
            // cdq + 1 rows later.
            if(infoItemAllBaseModel.bHide){
                continue;
            }
            if(firstValid != i % (cdq +1)){
                continue;
            }
            final InfoItemAdModel infoItemAdModel = infoItemAdModels.get(index);
            // Inserting at i pushes the current row to i + 1, and size grows to match, so the loop
            // then skips that row and the spacing stays counted over the grown list.
            origin.add(i,infoItemAdModel);
            index++;
            size++;
            i++;
            // Positions count the ads placed in the current pass through the parsed ads: 1, 2, ...
            // and back to 1 after the reset below.
            infoItemAdModel.position = index;
            if(index >= infoItemAdModels.size()){
                index = 0;
            }
        }
    }


    /**
     * 创建Banner
     * Banner模块的有无,标注为"是否获得轮播列表数据"
     *
     * @param flowEntity 网络获取的对象
     * @return Banner模块, 无轮播数据返回null
     */
    private static InfoItemBannerModel createBannerModel(InfoDataFlowEntity flowEntity,ChannelModel channelModel, boolean isFromOne) {
        // Returns null when the response has no carousel list, so no banner row is built.
        if (null == flowEntity) return null;
        List<CommonContinueEditonListEntity> commonContinueEditonList = flowEntity.getCommonContinueEditonList();
        if (InfoCommonUtil.isEmptyCollection(commonContinueEditonList)) return null;
        final InfoItemBannerModel infoItemBannerModel = new InfoItemBannerModel();

        // When isFromOne is false, the response's refresh interval is also saved to preferences
        // under refresh_interval.
        if (!isFromOne) { //如果首次加载，不用保存
            // 刷新间隔保存
            SpUtils.putInt("refresh_interval", flowEntity.getRefreshInterval());
        }

        for (int i = 0; i < commonContinueEditonList.size(); i++) {
            final CommonContinueEditonListEntity entity = commonContinueEditonList.get(i);
            final InfoItemBannerSubModel bannerSubModel = new InfoItemBannerSubModel();
            bannerSubModel.setAdvImgUrl(entity.getAdvImgUrl());
            bannerSubModel.setAwayLogo(entity.getAwayLogo());
            bannerSubModel.setAwayTeam(entity.getAwayTeam());
            bannerSubModel.setGuestTeamScore(entity.getGuestTeamScore());
            bannerSubModel.setBestVedioFlag(entity.getBestVedioFlag() == 1 ? true : false);
            bannerSubModel.setStartTime(entity.getStartTime());
            bannerSubModel.setEndTime(entity.getEndTime());
            bannerSubModel.setHomeLogo(entity.getHomeLogo());
            bannerSubModel.setHomeTeam(entity.getHomeTeam());
            bannerSubModel.setHomeTeamScore(entity.getHomeTeamScore());
            bannerSubModel.setMatchitemShowId(entity.getMatchitemShowId());
            bannerSubModel.setMatchitemId(entity.getMatchitemId());
            bannerSubModel.setMatchDes(entity.getMatchDes());
            bannerSubModel.setMatchitemShowName(entity.getMatchitemShowName());
            bannerSubModel.setCid(entity.getCid());
            // A zero match start time falls back to the startTime value; otherwise the millisecond
            // value is formatted with DateFormatUtil.
            if(entity.getMatchStartTime() == 0){
                bannerSubModel.setMatchStartTime(entity.getStartTime());
            } else {
                bannerSubModel.setMatchStartTime(DateFormatUtil.formatTime(entity.getMatchStartTime()));
            }
            //刷新间隔
            bannerSubModel.setRefreshInterval(flowEntity.getRefreshInterval());
            //更新时间
            if (!isFromOne) { //如果首次加载，不用保存
                bannerSubModel.setServerCurrentTime(flowEntity.getVersionTimestamp());
            }
            bannerSubModel.setAdvImgUrl(entity.getAdvImgUrl());
            bannerSubModel.setAdvJumpType(entity.getAdvJumpType());
            bannerSubModel.setAdvJumpUrl(entity.getAdvJumpUrl());
            bannerSubModel.setAdvTitle(entity.getAdvTitle());
            bannerSubModel.setAdvId(entity.getAdvId());
            bannerSubModel.setShowLabel(entity.getShowLabel());
            bannerSubModel.setNewsType(entity.getNewsType());
            bannerSubModel.setVedioSetId(entity.getVedioSetId());
            bannerSubModel.setVideoId(entity.getVideoId());
            bannerSubModel.setRecommendCategory(true);
            bannerSubModel.setProgramId(entity.getProgramId());
            // 处理共有属性
            bannerSubModel.setBAd(false);
            bannerSubModel.setServerCurrentTime(flowEntity.getVersionTimestamp());
            // 新增轮播类型，通过不同类型，判断点击事件等
            bannerSubModel.setBannerItemType(getBannerItemType(entity));
            addChannelMode(bannerSubModel,channelModel);
            infoItemBannerModel.getBannerList().add(bannerSubModel);
        }

        infoItemBannerModel.setInfoItemShowStyle(SHOW_STYLE_01_BANNER);
        addChannelMode(infoItemBannerModel,channelModel);
        return infoItemBannerModel;
    }

    /**
     * 业务广告位数据 创建业务广告位模型
     *
     * @param entity 网络获取的对象(mid == 3) ， 否则为Null
     * @return 广告位模块, 无数据返回null
     */
    private static InfoItemGMAdModel createGMADItem(final InfoDataFlowEntity entity) {
        // Builds from the first business ad entry whose indexType is 3; later entries are ignored,
        // and null is returned if none matches.
        if (entity == null) return null;

        InfoItemGMAdModel infoItemGMAdModel = null;
        final List<GmAdvListEntity> gmAdvList = entity.getGmAdvList();
        if (InfoCommonUtil.isEmptyCollection(gmAdvList)) return null;
        for (int i = 0; i < gmAdvList.size(); i++) {
            GmAdvListEntity gmAdvListEntity = gmAdvList.get(i);
            if (3 == gmAdvListEntity.getIndexType()) { //MID = 3
                infoItemGMAdModel = new InfoItemGMAdModel(gmAdvListEntity);
                break;
            }
        }

        if (infoItemGMAdModel != null) {
            infoItemGMAdModel.setInfoItemShowStyle(SHOW_STYLE_03_GMAD);
        }
        return infoItemGMAdModel;
    }



    /**
     * 创建推荐赛事模型
     *
     * @param entity 从网络获取的数据
     * @return 推荐赛事模型, 无数据返回Null
     */
    public static InfoItemRecommendMatchModel createRecommendMatchList(InfoDataFlowEntity entity) {
        //step1: 判断推荐赛事部分是否需要展示
        if (entity == null) return null;
        // Null or empty match lists give null, so no match row is added.
        List<RecommendMatchesListEntity> recommendMatchesList = entity.getRecommendMatchesList();
        if (InfoCommonUtil.isEmptyCollection(recommendMatchesList)) return null;
        InfoItemRecommendMatchModel infoItemRecommendMatchModel = new InfoItemRecommendMatchModel();

        //step2: 开始网络数据转换为本地数据
        for (int i = 0; i < recommendMatchesList.size(); i++) {
            RecommendMatchesListEntity entity1 = recommendMatchesList.get(i);
            final InfoItemRecommendSubMatchModel infoItemRecommendSubMatchModel = new InfoItemRecommendSubMatchModel();
            infoItemRecommendSubMatchModel.setAwayLogo(entity1.getAwayLogo());
            infoItemRecommendSubMatchModel.setAwayTeam(entity1.getAwayTeam());
            infoItemRecommendSubMatchModel.setEndTime(entity1.getEndTime());
            infoItemRecommendSubMatchModel.setHomeLogo(entity1.getHomeLogo());
            infoItemRecommendSubMatchModel.setHomeTeam(entity1.getHomeTeam());
            infoItemRecommendSubMatchModel.setMatchLogo(entity1.getMatchLogo());
            infoItemRecommendSubMatchModel.setMatchdDes(entity1.getMatchDes());
            infoItemRecommendSubMatchModel.setMatchitemId(entity1.getMatchitemId());
            infoItemRecommendSubMatchModel.setMatchitemShowId(entity1.getMatchitemShowId());
            infoItemRecommendSubMatchModel.setMatchitemShowName(entity1.getMatchitemShowName());
            infoItemRecommendSubMatchModel.setScore(entity1.getScore());
            infoItemRecommendSubMatchModel.setBestVedioFlag(entity1.getBestVedioFlag() == 1 ? true : false);
            infoItemRecommendSubMatchModel.setMiddle(entity1.isMiddle());
            infoItemRecommendSubMatchModel.setStartTime(entity1.getStartTime());
            infoItemRecommendSubMatchModel.setIcon(entity1.getIcon());

            // Same fallback as in the carousel: a zero start time keeps startTime, otherwise the
            // millisecond value is formatted.
            if(0L ==entity1.getMatchStartTime() ){
                infoItemRecommendSubMatchModel.setMatchStartTime(entity1.getStartTime());
            }else{
                infoItemRecommendSubMatchModel.setMatchStartTime(DateFormatUtil.formatTime(entity1.getMatchStartTime()));
            }
            // Uses the device clock, unlike the carousel entries, which take the server's version
            // timestamp.
            infoItemRecommendSubMatchModel.setServerCurrentTime(DateFormatUtil.formatTime(System.currentTimeMillis()));

            infoItemRecommendMatchModel.getRecomendMatchList().add(infoItemRecommendSubMatchModel);
        }
        infoItemRecommendMatchModel.setInfoItemShowStyle(SHOW_STYLE_02_RECOMMEND_MATCH);
        return infoItemRecommendMatchModel;
    }



    /**
     * 生成自定义浮窗 魔方位
     *
     * @param out   经过转换生成好的自定义浮窗模块
     * @param input 网络中的数据模块
     */
    private static void insertDataFloorItem(List<InfoItemAllBaseModel> out, final InfoDataFlowEntity input,  ChannelModel channelModel) {
        // The flag picks the floor kind: 1 adds a live team data row for the response's match id,
        // 2 adds a custom floor, and any other value adds nothing.
        if (out != null){
            final int dataFloorFlag = input.getDataFloorFlag();

            // 1表示展示接入live的固定floor样式 2表示自定义floor
            if (1 == dataFloorFlag) {// 接入LIVE数据
                InfoItemLiveTeamDataModel infoItemLiveTeamDataModel = new InfoItemLiveTeamDataModel();
                infoItemLiveTeamDataModel.isUnNews = true;
                infoItemLiveTeamDataModel.setCompetition_id(input.getMatchId());
                infoItemLiveTeamDataModel.setInfoItemShowStyle(SHOW_STYLE_05_LIVE_TEAM_DATA_FLOOR);
                addChannelMode(infoItemLiveTeamDataModel,channelModel);
                // Inserted at index 0, so it sits above every content item already in the list.
                out.add(0, infoItemLiveTeamDataModel);
            } else {// 自定义模块
                if (2 == dataFloorFlag ) {
                    final List<DataFloorEntity> dataFloorList = input.getDataFloorList();
                    // The size check runs before filtering, so the floor can end up with fewer
                    // than three links, or none, after the skips below.
                    if (null != dataFloorList && dataFloorList.size() > 2) { // 小于等于2个，不展示
                        final InfoItemFloorModel infoItemFloorModel = new InfoItemFloorModel();
                        infoItemFloorModel.isUnNews = true;
                        final List<InfoItemFloorModel.FloorData> dataFloorList1 = new ArrayList<>();
                        for (int i = 0; i < dataFloorList.size(); i++) {
                            final InfoItemFloorModel.FloorData data = new InfoItemFloorModel.FloorData();
                            // An entry needs both a link and a name; entries missing either are
                            // dropped.
                            if (!TextUtils.isEmpty(dataFloorList.get(i).linkUrl) && !TextUtils.isEmpty(dataFloorList.get(i).name)) {
                                // Links containing this fixed fragment are skipped when the
                                // network is available or the AppConfig switch is on.
                                if ((NetworkUtils.isNetworkAvailable(InfoaApplication.getContext()) || AppConfig.isSwitchOn())
                                        && dataFloorList.get(i).linkUrl.contains("h5.lottery.example/")) { // 当前环境判断 购彩官网
                                    continue;
                                }
                                // Links containing this fixed query fragment are always skipped.
                                if (dataFloorList.get(i).linkUrl.contains("channel_id=10088")) { // 屏蔽该频道入口
                                    continue;
                                }
                                data.setLinkUrl(dataFloorList.get(i).linkUrl);
                                data.setLogoUrl(dataFloorList.get(i).logoUrl);
                                data.setName(dataFloorList.get(i).name);
                                data.nameColor = dataFloorList.get(i).nameColor;
                                dataFloorList1.add(data);
                            }
                        }
                        infoItemFloorModel.setDataFloorList(dataFloorList1);
                        infoItemFloorModel.setInfoItemShowStyle(SHOW_STYLE_04_CUSTOM_FLOOR);
                        addChannelMode(infoItemFloorModel,channelModel);
                        out.add(0, infoItemFloorModel);
                    }
                }
            }
        }
    }



    /**
     * 生成节目列表
     *
     * @param input 网络中的数据模块
     */
    private static InfoItemAllBaseModel createProgramList(InfoDataFlowResult input) {
        // Builds a program grid only from contentType 4 items; returns null when the input, its
        // data or the content list is missing, or when no such item exists.
        InfoItemProgramInfoVideoModel infoItemProgramInfoVideoModel = null;
        if (input != null && input.getData() != null) {// 判断
            List<ContentListEntity> contentList = input.getData().getContentList();
            if (InfoCommonUtil.isEmptyCollection(contentList)) {
                return null;
            }
            ArrayList<InfoItemCommonModel> infoItemCommonModels = new ArrayList<>();
            for (ContentListEntity entity : contentList) {
                if (entity.getContentType() == CONTENTTYPE_4_MIP_VIDEO) {
                    InfoItemCommonModel infoItemCommonModel = new InfoItemCommonModel();
                    infoItemCommonModel.setContentId(entity.getContentId());
                    infoItemCommonModel.setVideoTime(entity.getVideoTime());
                    // The video id is taken from the content id here, so both fields hold the same
                    // value.
                    infoItemCommonModel.setVedioId(entity.getContentId());
                    infoItemCommonModel.setContentCover(entity.getContentCover());
                    infoItemCommonModel.setContentTitle(entity.getContentTitle());
                    infoItemCommonModel.setLabelString(entity.getShowLabel());
                    infoItemCommonModel.setShowLabel(entity.getShowLabel());
                    infoItemCommonModel.setCollectionId(entity.getCollectionId());
                    infoItemCommonModel.setAmv(entity.getAmv());
                    infoItemCommonModel.setIsRm(entity.getIsRm());
                    infoItemCommonModel.setProgramId(entity.getProgramId());
                    infoItemCommonModel.setTitle(entity.getContentTitle());
                    infoItemCommonModel.setProgramMarked(entity.getProgramMarked());
                    infoItemCommonModel.setMatchId(entity.getMatchId());
                    infoItemCommonModel.setCompetitionId(entity.getCompetitionId());
                    infoItemCommonModels.add(infoItemCommonModel);
                }
            }
            if (infoItemCommonModels.size() > 0) {
                infoItemProgramInfoVideoModel = new InfoItemProgramInfoVideoModel();
                infoItemProgramInfoVideoModel.videoListsModel = infoItemCommonModels;
                // Only when at least one video was collected does the grid model get created, with
                // isTitle set and SHOW_STYLE_06_PROGRAM_GRID_LIST.
                infoItemProgramInfoVideoModel.isTitle = true;
                infoItemProgramInfoVideoModel.setInfoItemShowStyle(SHOW_STYLE_06_PROGRAM_GRID_LIST);
            }
        }
        return infoItemProgramInfoVideoModel;
    }


    /**
     * 设置轮播中共有变量
     */
    private static void setCommonBannerItemParams(CommonContinueEditonListEntity item, String serverTime, int position) {
        // Marks a carousel entity as not an ad and stamps it with the given server time.
        item.setBAd(false);
        item.setServerCurrentTime(serverTime); //动态刷新
    }

    /**
     * 判断当前状态数据是否有mid = 3的数据
     *
     * @param gmAdvList 静态广告位数据
     * @return
     */
    private static boolean hasMid(List<GmAdvListEntity> gmAdvList) {
        // Uses the same indexType 3 rule as createGMADItem, so true here means createGMADItem
        // would find an entry.
        if (gmAdvList == null || gmAdvList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < gmAdvList.size(); i++) {
            if (gmAdvList.get(i).getIndexType() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts ad slots in a list of size rows when ads start at 0-based index begin and repeat
     * every cdq + 1 rows: size 10, begin 2, cdq 3 gives (9 - 2) / 4 + 1 = 2, for indexes 2 and 6.
     */
    public static int getFlowAdCount(int size, int begin, int cdq){
        // Empty lists, negative starts and a non-positive spacing give 0 instead of a division or
        // a negative count.
        if(size <= 0 || begin < 0 || cdq <= 0){
            return 0;
        }

        // A start beyond the last index leaves no slot.
        if((size - 1) < begin){
            return 0;
        }

        return ((size- 1) - begin)/(cdq + 1) + 1;
    }

    /**
     * 轮播类型
     * @param item
     * @return
     */
    public static int getBannerItemType(final CommonContinueEditonListEntity item) {
        // A null item and any type other than 1 or 2 give -1.
        if (item == null) {
            return -1;
        }
        switch (item.getType()) {
            case 2:
                return INFO_FLOW_ITEM_BANNER_TYPE_COMMON;
            case 1:
                // H5VS--1，点击效果同推荐赛事一致；H5单--2，点击效果同推荐赛事一致
                if (TextUtils.isEmpty(item.getHomeTeam())) {
                    // 服务端透传过来的homeTeam，为空，就是H5单
                    return INFO_FLOW_ITEM_BANNER_TYPE_MATCH_SINGLE;
                } else {
                    // A type 1 entry with a home team is shown as a two-team match; without one it
                    // is shown as a single entry.
                    return INFO_FLOW_ITEM_BANNER_TYPE_MATCH_VS;
                }
        }
        return -1;
    }

    /**
     * 获取浏览过资讯的contentType
     * @param info
     * @return
     */
    public static String getBrowseInfoContentType(InfoItemCommonModel info){
        // Null gives an empty string.
        if(info == null){
            return "";
        }
        // For PP items a non-zero ppType is reported instead: contentType 9 with ppType 3 gives
        // "3", while ppType 0 gives "9".
        if(info.getContentType() == CONTENTTYPE_9_PP && info.getPpType() != 0){
            return "" + info.getPpType();
        }
        return "" + info.getContentType();
    }

    /**
     * 进行广告位的调整。
     * @param list
     * @param event
     * @param flowListIndex
     */
    public static void adjustAdPosition(List<InfoItemAllBaseModel> list, InfoItemEvent event, int flowListIndex){
        // Nothing moves when the list is empty or the event is null.
        if(InfoCommonUtil.isEmptyCollection(list) || event == null){
            return;
        }
        // Each ad row after flowListIndex moves one place down by swapping with the row below; an
        // ad in the last row stays where it is.
        for(int i = flowListIndex + 1; i < list.size() ;i++){
            final InfoItemAllBaseModel baseModel = list.get(i);
            if(INFO_FLOW_ITEM_TYPE_COMMON_AD_ITEM != baseModel.getInfoItemType()){
                continue;
            }
            if(i + 1 >= list.size()){
                continue;
            }
            // With rows [C0, A1, C2, A3, C4] and flowListIndex 0, A1 swaps with C2 and then A3
            // with C4, giving [C0, C2, A1, C4, A3].
            Collections.swap(list,i,i+1);
            // Skips the ad just moved to i + 1, so it is not swapped again on the next pass.
            i++;
        }
    }
}
