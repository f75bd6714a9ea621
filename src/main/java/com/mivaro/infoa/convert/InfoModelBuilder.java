/*
 * Turns a parsed feed response into an ordered list of row models for an information list, and
 * separately turns ad-server entries into banner items or ad rows. buildModels is the main path:
 * it stores the response's current timestamp in a static field, then appends a banner row, a
 * recommended-matches row and type-3 ad rows when their source lists allow. After that it inserts
 * an optional data-floor row among those top rows and finally maps each content entry through
 * createContentModel. Content entries whose type or style is unsupported, or whose required lists
 * are too short, become null and are dropped. buildBannerModels and buildAdModels are static and
 * stand apart from that flow, reading only the ad entries passed to them.
 */
package com.mivaro.infoa.convert;

import android.text.TextUtils;

import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.entity.json.InfoAdverJson;
import com.mivaro.infoa.entity.json.InfoMetaData;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.viewmodel.AdBaseModel;
import com.mivaro.infoa.entity.viewmodel.AdLargePicModel;
import com.mivaro.infoa.entity.viewmodel.AdLargeVideoModel;
import com.mivaro.infoa.entity.viewmodel.AdSmallPicModel;
import com.mivaro.infoa.entity.viewmodel.AdSmallPicsModel;
import com.mivaro.infoa.entity.viewmodel.FixedPitModel;
import com.mivaro.infoa.entity.viewmodel.InfoBannerModel;
import com.mivaro.infoa.entity.viewmodel.InfoBaseModel;
import com.mivaro.infoa.entity.viewmodel.InfoCommonBannerModel;
import com.mivaro.infoa.entity.viewmodel.InfoFloorModel;
import com.mivaro.infoa.entity.viewmodel.InfoGmadModel;
import com.mivaro.infoa.entity.viewmodel.InfoItemBannerModel;
import com.mivaro.infoa.entity.viewmodel.InfoLargePicModel;
import com.mivaro.infoa.entity.viewmodel.InfoLargeVideoModel;
import com.mivaro.infoa.entity.viewmodel.InfoMasterAuthorModel;
import com.mivaro.infoa.entity.viewmodel.InfoMasterworkModel;
import com.mivaro.infoa.entity.viewmodel.InfoMatchBannerModel;
import com.mivaro.infoa.entity.viewmodel.InfoMatchDataQuickEntryModel;
import com.mivaro.infoa.entity.viewmodel.InfoMixItemModel;
import com.mivaro.infoa.entity.viewmodel.InfoPPBaseModel;
import com.mivaro.infoa.entity.viewmodel.InfoRecommendMatchModel;
import com.mivaro.infoa.entity.viewmodel.InfoRecommendModel;
import com.mivaro.infoa.entity.viewmodel.InfoSmallPicModel;
import com.mivaro.infoa.entity.viewmodel.InfoSmallPicsModel;
import com.mivaro.infoa.entity.viewmodel.PPLargePicModel;
import com.mivaro.infoa.entity.viewmodel.PPSmallPicModel;
import com.mivaro.infoa.entity.viewmodel.PolymerizationFloorModel;
import com.pp.sports.utils.NetworkUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class InfoModelBuilder {

    /**
     * Written by buildModels from the response and read by createContentModel for every content
     * model, so it must be set before addContentList runs. Being static, it is shared by all
     * instances, and a later buildModels call on any instance replaces the value used by the next
     * content build.
     */
    private static long nowTimestamp = 0;

    /**
     * Returns null, not an empty list, when the response or its data block is missing; callers
     * must tell that apart from an empty list, which comes back when the data block has no usable
     * sections.
     */
    public List<InfoBaseModel> buildModels(InfoMetaData jsonData) {
        List<InfoBaseModel> models = new ArrayList<>();
        if (jsonData == null) {
            return null;
        }
        if (jsonData.getData() == null) {
            return null;
        }

        InfoMetaData.DataBean dataBean = jsonData.getData();
        // Stored before any add step so that each content model built later in addContentList
        // carries this response's timestamp rather than one left from an earlier call.
        nowTimestamp = dataBean.getNowTimestamp();

        // The append order fixes the row layout that addDataFloor's index calculation assumes:
        // banners first, then recommend matches, then type-3 ads and authors, then the floor is
        // inserted, then the content list.
        addBanners(dataBean, models);
        addRecommendMatches(dataBean, models);
        addGmAds(dataBean, models);
        addRecommendAuthors(dataBean, models);
        addDataFloor(dataBean, models);
        addContentList(dataBean, models);

        return models;
    }

    //添加推荐大V模块
    private void addRecommendAuthors(InfoMetaData.DataBean dataBean, List<InfoBaseModel> models) {
        //未取数据，列表恒为空，不会添加该模块
        List<InfoMetaData.RecommendAuthBean> recommendListBeans = null;
        //如果不存在，或者个数不超过3个的直接不显示
        if (recommendListBeans == null || recommendListBeans.size() <= 3) {
            return;
        }
        InfoMasterworkModel infoMasterworkModel = new InfoMasterworkModel();
        List<InfoMasterAuthorModel> masterAuthors = new ArrayList<InfoMasterAuthorModel>();
        // An author is kept only when both its id and name are non-empty; null entries and entries
        // missing either field are skipped and do not count toward the cap.
        for (int i = 0, size = recommendListBeans.size(); i < size; i++) {
            InfoMetaData.RecommendAuthBean recommendAuthBean = recommendListBeans.get(i);
            if (recommendAuthBean != null) {
                InfoMasterAuthorModel infoMasterAuthor = new InfoMasterAuthorModel();
                if (!TextUtils.isEmpty(recommendAuthBean.getAuthorId())) {
                    infoMasterAuthor.setAuthorId(recommendListBeans.get(i).getAuthorId());
                    if (!TextUtils.isEmpty(recommendAuthBean.getAuthorName())) {
                        infoMasterAuthor.setAuthorName(recommendAuthBean.getAuthorName());
                        infoMasterAuthor.setIntroductionRemark(recommendAuthBean.getIntroductionRemark());
                        infoMasterAuthor.setHeadPic(recommendAuthBean.getHeadPic());
                        masterAuthors.add(infoMasterAuthor);
                        // The cap counts kept authors, not examined entries: with twelve entries
                        // whose first two lack a name, entries three to twelve are examined and
                        // exactly ten are kept.
                        if (masterAuthors.size() >= 10) {
                            break;
                        }
                    }
                }
            }
        }
        infoMasterworkModel.setMasterAuthorList(masterAuthors);
        models.add(infoMasterworkModel);
    }

    /**
     * Appends one banner row built from the continuous-edition list, or nothing if that list is
     * null or empty. Entries of type 1 become match banners and type 2 become common banners; any
     * other type is skipped, yet the row is still added, possibly with no items. addDataFloor
     * relies on this, counting a banner row whenever the list is non-empty regardless of entry
     * types.
     */
    public void addBanners(InfoMetaData.DataBean dataBean, List<InfoBaseModel> models) {
        List<InfoMetaData.CommonContinueEditon> commonContinueEditonList = dataBean.getCommonContinueEditonList();
        if (null == commonContinueEditonList || null == commonContinueEditonList) {
            return;
        }
        if (commonContinueEditonList.isEmpty()) {
            return;
        }

        InfoBannerModel bannerModel = new InfoBannerModel();

        List<InfoItemBannerModel> itemBannerModels = new ArrayList<>();
        for (int i = 0; i < commonContinueEditonList.size(); i++) {
            InfoMetaData.CommonContinueEditon entity = commonContinueEditonList.get(i);
            // The entity's type alone picks the banner class; both classes are collected into the
            // same item list in server order.
            final int type = entity.getType();
            if (type == 1) {
                InfoMatchBannerModel matchModel = new InfoMatchBannerModel();
                matchModel.setAdvImgUrl(entity.getAdvImgUrl());
                matchModel.setAwayLogo(entity.getAwayLogo());
                matchModel.setAwayTeam(entity.getAwayTeam());
                matchModel.setGuestTeamScore(entity.getGuestTeamScore());
                matchModel.setBestVedioFlag(entity.getBestVedioFlag() == 1);
                matchModel.setStartTime(entity.getStartTime());
                matchModel.setEndTime(entity.getEndTime());
                matchModel.setHomeLogo(entity.getHomeLogo());
                matchModel.setHomeTeam(entity.getHomeTeam());
                matchModel.setHomeTeamScore(entity.getHomeTeamScore());
                matchModel.setMatchitemShowId(entity.getMatchitemShowId());
                matchModel.setMatchitemId(entity.getMatchitemId());
                matchModel.setMatchdDes(entity.getMatchDes());
                matchModel.setMatchitemShowName(entity.getMatchitemShowName());
                matchModel.setCid(entity.getCid());
                // A zero match start time is treated as absent, so the plain start-time string is
                // reused; otherwise the numeric time is formatted through DateFormatUtil.
                if (entity.getMatchStartTime() == 0) {
                    matchModel.setMatchStartTime(entity.getStartTime());
                } else {
                    matchModel.setMatchStartTime(DateFormatUtil.formatTime(entity.getMatchStartTime()));
                }
                // The refresh interval is copied into every match banner and also persisted under
                // the preference key refresh_interval; with several match entries it is written
                // once per entry, each time with the same value from the data block.
                matchModel.setRefreshInterval(dataBean.getRefreshInterval());
                SpUtils.put("refresh_interval", dataBean.getRefreshInterval());
                // Match banners take the response's version timestamp as the current time, unlike
                // addRecommendMatches, which stamps each item with the device clock.
                matchModel.setServerCurrentTime(dataBean.getVersionTimestamp());
                itemBannerModels.add(matchModel);
            } else if (type == 2) {
                InfoCommonBannerModel matchModel = new InfoCommonBannerModel();
                matchModel.setAdvImgUrl(entity.getAdvImgUrl());
                matchModel.setAdvJumpType(entity.getAdvJumpType());
                matchModel.setAdvJumpUrl(entity.getAdvJumpUrl());
                matchModel.setAdvTitle(entity.getAdvTitle());
                matchModel.setAdvId(entity.getAdvId());
                matchModel.setShowLabel(entity.getShowLabel());
                matchModel.setNewsType(entity.getNewsType());
                matchModel.setVedioSetId(entity.getVedioSetId());
                matchModel.setVideoId(entity.getVideoId());
                // Every common banner built here is marked as recommend-category, matching the
                // recommend flag set on the whole banner row below.
                matchModel.setRecommendCategory(true);
                matchModel.setProgramId(entity.getProgramId());
                itemBannerModels.add(matchModel);
            }
        }

        bannerModel.setItemModelBanners(itemBannerModels);
        bannerModel.setRecommend(true);
        models.add(bannerModel);
    }

    /**
     * Appends one recommended-matches row holding an item for every entry, in server order, or
     * nothing when the list is null or empty. No entry is filtered out, so the row's item count
     * equals the list size.
     */
    public void addRecommendMatches(InfoMetaData.DataBean dataBean, List<InfoBaseModel> models) {
        List<InfoMetaData.RecommendMatchesListBean> recommendMatchesList = dataBean.getRecommendMatchesList();
        if (null == recommendMatchesList || recommendMatchesList.isEmpty()) {
            return;
        }
        InfoRecommendModel matchModel = new InfoRecommendModel();
        List<InfoRecommendMatchModel> recommendMatchModelList = new ArrayList<>();
        for (InfoMetaData.RecommendMatchesListBean recommendMatchesListBean : recommendMatchesList) {
            InfoRecommendMatchModel infoRecommendMatchModel = new InfoRecommendMatchModel();
            infoRecommendMatchModel.setAwayLogo(recommendMatchesListBean.getAwayLogo());
            infoRecommendMatchModel.setAwayTeam(recommendMatchesListBean.getAwayTeam());
            infoRecommendMatchModel.setEndTime(recommendMatchesListBean.getEndTime());
            infoRecommendMatchModel.setHomeLogo(recommendMatchesListBean.getHomeLogo());
            infoRecommendMatchModel.setHomeTeam(recommendMatchesListBean.getHomeTeam());
            infoRecommendMatchModel.setMatchLogo(recommendMatchesListBean.getMatchLogo());
            infoRecommendMatchModel.setMatchdDes(recommendMatchesListBean.getMatchDes());
            infoRecommendMatchModel.setMatchitemId(recommendMatchesListBean.getMatchitemId());
            infoRecommendMatchModel.setMatchitemShowId(recommendMatchesListBean.getMatchitemShowId());
            infoRecommendMatchModel.setMatchitemShowName(recommendMatchesListBean.getMatchitemShowName());
            infoRecommendMatchModel.setScore(recommendMatchesListBean.getScore());
            // The flag arrives as an int and becomes a boolean by comparing with 1, so any other
            // value, including 2, reads as false.
            infoRecommendMatchModel.setBestVedioFlag(recommendMatchesListBean.isBestVedioFlag() == 1);
            infoRecommendMatchModel.setMiddle(recommendMatchesListBean.isMiddle());
            infoRecommendMatchModel.setStartTime(recommendMatchesListBean.getStartTime());
            infoRecommendMatchModel.setIcon(recommendMatchesListBean.getIcon());
            // Same start-time rule as the match banners: zero falls back to the start-time string,
            // any other value is formatted.
            if (recommendMatchesListBean.getMatchStartTime() == 0) {
                infoRecommendMatchModel.setMatchStartTime(recommendMatchesListBean.getStartTime());
            } else {
                infoRecommendMatchModel.setMatchStartTime(DateFormatUtil.formatTime(recommendMatchesListBean.getMatchStartTime()));
            }
            // The current time comes from the device clock and is formatted separately for each
            // item.
            String serverCurrentTime = DateFormatUtil.formatTime(System.currentTimeMillis());
            infoRecommendMatchModel.setServerCurrentTime(serverCurrentTime);
            recommendMatchModelList.add(infoRecommendMatchModel);
        }
        matchModel.setRecommendMatchesList(recommendMatchModelList);
        models.add(matchModel);
    }

    /**
     * Inserts at most one row, chosen by the data-floor flag: 1 adds a quick-entry row for the
     * match id, 2 adds a floor row of links, and 0 or any other value adds nothing. Because it
     * runs after the top rows were appended, it inserts by index rather than appending, placing
     * the row below the banner and recommended-matches rows, and below the first type-3 ad row
     * when one exists.
     */
    public void addDataFloor(InfoMetaData.DataBean dataBean, List<InfoBaseModel> infoBaseModelList) {
        final int dataFloorFlag = dataBean.getDataFloorFlag();
        // Computed from the raw ad list, so it is true when any entry has index type 3, the same
        // entries for which addGmAds appended rows.
        boolean hasGmadType3 = hasGmAdType3(dataBean.getGmAdvList());

        switch (dataFloorFlag) {
            case 0:
                //全部不展示
                break;
            case 1:
                //纯比赛顶部数据
                InfoMatchDataQuickEntryModel matchDataQuickEntryModel = new InfoMatchDataQuickEntryModel();
                // The quick-entry row carries only the match id from the data block; no list is
                // read for it.
                matchDataQuickEntryModel.setCompetitionId(dataBean.getMatchId());

                int size = infoBaseModelList.size();
                int index = 0;
                // The index counts the rows addBanners and addRecommendMatches appended, each
                // adding exactly one row when its source list is non-empty. For example, with both
                // lists non-empty and one type-3 ad, the list holds banner, matches and ad rows,
                // index is 2, and the quick-entry row is inserted at position 3, after all three.
                if (size > 0) {
                    if (dataBean.getCommonContinueEditonList() != null && dataBean.getCommonContinueEditonList().size() > 0
                            && dataBean.getRecommendMatchesList() != null && dataBean.getRecommendMatchesList().size() > 0) {
                        //当存在广告位且推荐比赛绑定的顶部轮转图
                        index = 2;
                    } else {
                        if ((dataBean.getRecommendMatchesList() != null && dataBean.getRecommendMatchesList().size() > 0)
                                || (dataBean.getCommonContinueEditonList() != null && dataBean.getCommonContinueEditonList().size() > 0)) {
                            index = 1;
                        }
                    }
                }
                // An index equal to the current size appends; with no top rows and no type-3 ad
                // the row lands at position 0, ahead of the content rows that addContentList
                // appends afterwards.
                infoBaseModelList.add(hasGmadType3 ? index + 1 : index, matchDataQuickEntryModel);
                break;
            case 2:
                //纯比赛下的球队数据
                List<InfoMetaData.FloorBean> floorList = dataBean.getDataFloorList();
                // The floor row is added only when the server list is non-empty, but entries may
                // all be filtered out below, leaving a floor row with an empty link list.
                if (floorList != null && floorList.size() > 0) {
                    InfoFloorModel floorModel = new InfoFloorModel();
                    List<InfoFloorModel.FloorData> dataFloorList = new ArrayList<InfoFloorModel.FloorData>();
                    for (int i = 0; i < floorList.size(); i++) {
                        InfoFloorModel.FloorData data = new InfoFloorModel.FloorData();
                        // An entry is kept only when both link and name are non-empty and it
                        // passes the network check below; logo and name colour are copied as they
                        // come, even when empty.
                        if (!TextUtils.isEmpty(floorList.get(i).linkUrl) && !TextUtils.isEmpty(floorList.get(i).name)) {
                            //筛选下特殊的h5不加载
                            if (!(NetworkUtils.isRestricted(InfoaApplication.getContext()) && floorList.get(i).linkUrl
                                    .contains("h5.lottery.example/"))) {
                                data.setLinkUrl(floorList.get(i).linkUrl);
                                // Fields are copied only for entries that pass both checks, so a
                                // skipped entry leaves no blank item behind.
                                data.setLogoUrl(floorList.get(i).logoUrl);
                                data.setName(floorList.get(i).name);
                                data.nameColor = floorList.get(i).nameColor;
                                dataFloorList.add(data);
                            }
                        }
                    }

                    floorModel.setDataFloorList(dataFloorList);

                    // Same index rule as the quick-entry case; both copies count the same top
                    // rows, so they must change together if the append order in buildModels
                    // changes.
                    int size2 = infoBaseModelList.size();
                    int index2 = 0;
                    if (size2 > 0) {
                        if (dataBean.getCommonContinueEditonList() != null && dataBean.getCommonContinueEditonList().size() > 0
                                && dataBean.getRecommendMatchesList() != null && dataBean.getRecommendMatchesList().size() > 0) {
                            //当存在广告位且推荐比赛绑定的顶部轮转图
                            index2 = 2;
                        } else {
                            if ((dataBean.getRecommendMatchesList() != null && dataBean.getRecommendMatchesList().size() > 0)
                                    || (dataBean.getCommonContinueEditonList() != null && dataBean.getCommonContinueEditonList().size() > 0)) {
                                index2 = 1;
                            }
                        }
                    }
                    infoBaseModelList.add(hasGmadType3 ? index2 + 1 : index2, floorModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true as soon as any entry has index type 3 and false for a null or empty list;
     * addDataFloor uses it to decide whether its insertion point moves down by one.
     */
    private static boolean hasGmAdType3(List<InfoMetaData.GmAdBean> gmadBeans) {
        if (gmadBeans == null || gmadBeans.isEmpty()) {
            return false;
        }

        for (int i = 0, size = gmadBeans.size(); i < size; i++) {
            if (gmadBeans.get(i).getIndexType() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends one ad row per entry of index type 3, in list order, copying info, picture and jump
     * fields; entries of other index types are skipped here and produce no row anywhere in this
     * class.
     */
    private void addGmAds(InfoMetaData.DataBean dataBean, List<InfoBaseModel> models) {
        List<InfoMetaData.GmAdBean> gmAdvList = dataBean.getGmAdvList();
        if (null == gmAdvList || gmAdvList.isEmpty()) {
            return;
        }
        for (int i = 0, size = gmAdvList.size(); i < size; i++) {
            InfoMetaData.GmAdBean infoMetaData = gmAdvList.get(i);
            int gmadType = infoMetaData.getIndexType();
            if (gmadType != 3) {
                continue;
            }
            InfoGmadModel infoGmad = new InfoGmadModel();
            infoGmad.setAdvInfo(infoMetaData.getAdvInfo());
            infoGmad.setAdvPic(infoMetaData.getAdvPic());
            infoGmad.setAdvJumpType(infoMetaData.getAdvJumpType());
            infoGmad.setAdvJumpUrl(infoMetaData.getAdvJumpUrl());

            models.add(infoGmad);
        }
    }

    /**
     * Maps each content entry in order and appends the result, skipping entries for which
     * createContentModel returns null, so the appended count can be smaller than the list size.
     */
    private void addContentList(InfoMetaData.DataBean dataBean, List<InfoBaseModel> models) {
        List<InfoMetaData.ContentListBean> contentList = dataBean.getContentList();
        if (null == contentList || contentList.isEmpty()) {
            return;
        }
        for (InfoMetaData.ContentListBean contentBean : contentList) {
            InfoBaseModel content = createContentModel(contentBean);
            if (content != null) {
                models.add(content);
            }
        }
    }

    /**
     * 按照内容类型创建对应的item模型，不支持的类型返回null
     *
     * @param contentBean 内容数据
     */
    private InfoBaseModel createContentModel(InfoMetaData.ContentListBean contentBean) {
        if (contentBean == null) {
            return null;
        }
        // The switch picks a concrete model from the content type and a per-type style flag and
        // fills type-specific fields; a case that returns early or leaves content null drops the
        // entry. Shared fields are then copied after the switch for every model that survives.
        InfoBaseModel content = null;
        int contentType = contentBean.getContentType();

        switch (contentType) {
            // Leaves content null, so the null check after the switch returns null and the entry
            // is dropped.
            case 19://首页滚动条
                //暂不实现
                break;
            case 1://图文
                // Style comes from the three-flag: 0 small picture, 1 large picture, 2 three
                // covers, which needs at least three covers; a list of two covers drops the entry,
                // as does any other flag value.
                int type = contentBean.getThreeFlag();
                switch (type) {
                    case 0:
                        content = new InfoSmallPicModel();
                        break;
                    case 1:
                        content = new InfoLargePicModel();
                        break;
                    case 2:
                        if (contentBean.getThreeCoverList() == null || contentBean.getThreeCoverList().size() < 3) {
                            return null;
                        }
                        content = new InfoSmallPicsModel();
                        ((InfoSmallPicsModel) content).setCovers(contentBean.getThreeCoverList());
                        break;
                    default:
                        return null;
                }
                break;
            case 2://视频
                // Video entries choose by the big-image flag; an unmatched value only breaks here,
                // leaving content null, so the entry is still dropped by the null check after the
                // switch.
                int vedioType = contentBean.getIsBigImg();
                switch (vedioType) {
                    case 1:
                        content = new InfoLargePicModel();
                        break;
                    case 2:
                        if (contentBean.getThreeCoverList() == null || contentBean.getThreeCoverList().size() < 3) {
                            return null;
                        }
                        content = new InfoSmallPicsModel();
                        ((InfoSmallPicsModel) content).setCovers(contentBean.getThreeCoverList());
                        break;
                    default://默认不展示
                        break;
                }
                break;
            case 3://视频合辑
                // Collections support flag 0 as a small-pictures model and flag 1 as a large
                // video, both carrying duration, video id and play count; the large video also
                // takes a share URL.
                int videoCollectionType = contentBean.getIsBigImg();
                switch (videoCollectionType) {
                    case 0:
                        content = new InfoSmallPicsModel();
                        ((InfoSmallPicsModel) content).setDuration(contentBean.getVideoTime());
                        ((InfoSmallPicsModel) content).setVideoId(contentBean.getVedioId());
                        ((InfoSmallPicsModel) content).setPlayCount(contentBean.getPlayCount());
                        break;
                    case 1:
                        content = new InfoLargeVideoModel();
                        ((InfoLargeVideoModel) content).setDuration(contentBean.getVideoTime());
                        ((InfoLargeVideoModel) content).setVideoId(contentBean.getVedioId());
                        ((InfoLargeVideoModel) content).setPlayCount(contentBean.getPlayCount());
                        ((InfoLargeVideoModel) content).setShareUrl(contentBean.getShareUrl());
                        break;
                    default:
                        return null;
                }
                // content cannot be null here because every other flag value has already returned,
                // so collection and program ids are set for either style.
                content.setCollectionId(contentBean.getCollectionId());
                content.setProgramId(contentBean.getProgramId());
                break;
            case 4://比分币
                // Same two styles as collections, but only the program id is added afterwards,
                // with no collection id from this case.
                int scoreType = contentBean.getIsBigImg();
                switch (scoreType) {
                    case 0://小图
                        content = new InfoSmallPicsModel();
                        ((InfoSmallPicsModel) content).setDuration(contentBean.getVideoTime());
                        ((InfoSmallPicsModel) content).setVideoId(contentBean.getVedioId());
                        ((InfoSmallPicsModel) content).setPlayCount(contentBean.getPlayCount());
                        break;
                    case 1://大图
                        content = new InfoLargeVideoModel();
                        ((InfoLargeVideoModel) content).setDuration(contentBean.getVideoTime());
                        ((InfoLargeVideoModel) content).setVideoId(contentBean.getVedioId());
                        ((InfoLargeVideoModel) content).setPlayCount(contentBean.getPlayCount());
                        ((InfoLargeVideoModel) content).setShareUrl(contentBean.getShareUrl());
                        break;
                    default://其他样式不展示
                        return null;
                }
                content.setProgramId(contentBean.getProgramId());
                break;
            case 5://专题合辑
                List<InfoMetaData.VideoCollection> videoCollection = contentBean.getVideoCollection();
                // A special collection needs at least one video; an empty or missing list drops
                // the entry before any model is created.
                if (videoCollection == null || videoCollection.isEmpty()) {
                    return null;
                }
                content = new InfoSmallPicsModel();
                content.setCollectionId(contentBean.getContentId());
                content.setTitle(contentBean.getContentTitle());
                //合辑个数
                ((InfoSmallPicsModel) content).setAggregationCount(String.valueOf(videoCollection.size()));
                break;
            case 6://专题
                List<InfoMetaData.SpecialCollectionBeanNew> specialCollectionNew = contentBean.getSpecialCollectionNew();
                // Show type 1 needs a non-empty special list, show type 0 is always accepted, and
                // any other show type drops the entry; the special items themselves are not copied
                // into the model.
                final int specialShowType = contentBean.getSpecialShowType();
                if (specialShowType == 1) {
                    if (specialCollectionNew == null || specialCollectionNew.size() <= 0) {
                        content = null;
                    } else {
                        content = new InfoSmallPicModel();
                    }
                } else if (specialShowType == 0) {
                    content = new InfoSmallPicModel();
                } else {
                    return null;
                }
                break;
            case 7://微播
                // Always yields a small-picture model carrying the from-circle value; no style
                // flag is checked.
                content = new InfoSmallPicModel();
                ((InfoSmallPicModel) content).setFromCircle(contentBean.getFromCircle());
                break;
            case 8://评测
                // Only the three-cover style is accepted, and it still needs at least three
                // covers; any other style drops the entry.
                int style = contentBean.getThreeFlag();
                switch (style) {
                    case 2://三图
                        content = new InfoSmallPicsModel();
                        if (contentBean.getThreeCoverList() == null || contentBean.getThreeCoverList().size() < 3) {
                            return null;
                        }
                        ((InfoSmallPicsModel) content).setCovers(contentBean.getThreeCoverList());
                        break;
                    default:
                        return null;
                }
                break;
            case 9://体育玩家
                // Player posts use their own model classes: flag 0 small, flag 1 large, and flag 2
                // or any other value drops the entry. Both classes are cast to InfoPPBaseModel
                // below, so a style added here must use a class of that type.
                int ppType = contentBean.getIsBigImg();
                switch (ppType) {
                    case 0:
                        content = new PPSmallPicModel();
                        break;
                    case 1:
                        content = new PPLargePicModel();
                        break;
                    case 2://三图默认不支持
                    default:
                        return null;
                }
                ((InfoPPBaseModel) content).setAuthorId(contentBean.getAuthorId());
                ((InfoPPBaseModel) content).setAuthorLabel(contentBean.getAuthorLabel());
                ((InfoPPBaseModel) content).setAuthorName(contentBean.getAuthorName());
                ((InfoPPBaseModel) content).setPpType(contentBean.getPpType());
                ((InfoPPBaseModel) content).setCommentNum(contentBean.getCommentNum());
                ((InfoPPBaseModel) content).setUpdateTimestamp(contentBean.getUpdateTimestamp());
                ((InfoPPBaseModel) content).setHeadPic(contentBean.getHeadPic());
                ((InfoPPBaseModel) content).setAuthentInfo(contentBean.getAuthentInfo());
                ((InfoPPBaseModel) content).setvFlag(contentBean.getvFlag());
                break;
            case 10://竞彩篮球投注站
                // Flag 0 gives a small picture and flag 1 a large video with a share URL; the
                // video id is then set on either, and other flags drop the entry.
                int stationStyle = contentBean.getIsBigImg();
                switch (stationStyle) {
                    case 0://小图
                        content = new InfoSmallPicModel();
                        break;
                    case 1://大图
                        content = new InfoLargeVideoModel();
                        ((InfoLargeVideoModel) content).setShareUrl(contentBean.getShareUrl());
                        break;
                    default:
                        return null;
                }
                content.setVedioId(contentBean.getVedioId());
                break;
            case 11://比分
                // Same small, large and three-cover choice as the picture case, where three covers
                // need at least three entries; every accepted style carries the common jump URL
                // and jump type.
                int scoreStyle = contentBean.getIsBigImg();
                switch (scoreStyle) {
                    case 0://小图
                        content = new InfoSmallPicModel();
                        break;
                    case 1://大图
                        content = new InfoLargePicModel();
                        break;
                    case 2://三图
                        if (contentBean.getThreeCoverList() == null || contentBean.getThreeCoverList().size() < 3) {
                            return null;
                        }
                        content = new InfoSmallPicsModel();
                        ((InfoSmallPicsModel) content).setCovers(contentBean.getThreeCoverList());
                        break;
                    default:
                        return null;
                }
                content.setComJumpUrl(contentBean.getComJumpUrl());
                content.setComJumpType(contentBean.getComJumpType());
                break;
            case 12://更多玩法
                content = new InfoSmallPicModel();
                content.setVedioId(contentBean.getVedioId());
                ((InfoSmallPicModel) content).setFromCircle(contentBean.getFromCircle());
                break;
            case 13://专题实时数据
                List<InfoMetaData.SpecialCollectionBeanNew> specialCollectionNew1 = contentBean.getSpecialCollectionNew();
                // An empty or missing special list drops the entry; otherwise a theme-1 floor
                // takes the first special items, each as item type 1.
                if (specialCollectionNew1 == null || specialCollectionNew1.size() <= 0) {
                    content = null;
                } else {
                    content = new PolymerizationFloorModel();
                    ((PolymerizationFloorModel) content).setThemeType("1");
                    content.setProgramId(contentBean.getProgramId());
                    ((PolymerizationFloorModel) content).setGuideStr(contentBean.getGuideStr());
                    List<InfoMixItemModel> mixItemModels = new ArrayList<InfoMixItemModel>();
                    ((PolymerizationFloorModel) content).setMixCollection(mixItemModels);
                    // The item count is capped at two: five special items give 2, one gives 1.
                    final int specialMixSize = specialCollectionNew1.size() >= 2 ? 2 : specialCollectionNew1.size();
                    for (int i = 0; i < specialMixSize; i++) {
                        InfoMetaData.SpecialCollectionBeanNew shorts = specialCollectionNew1.get(i);
                        InfoMixItemModel mixItemModel = new InfoMixItemModel();
                        mixItemModel.setItemType(1);
                        mixItemModel.setComJumpType(shorts.getComJumpType());
                        mixItemModel.setComJumpUrl(shorts.getComJumpUrl());
                        mixItemModel.setCommentNum(shorts.getCommentNum());
                        mixItemModel.setContentCover(shorts.getContentCover());
                        mixItemModel.setContentId(shorts.getContentId());
                        mixItemModel.setContentTitle(shorts.getContentTitle());
                        mixItemModel.setContentType(shorts.getContentType());
                        mixItemModel.setCreateTime(shorts.getCreateTime());
                        mixItemModel.setFromCircle(shorts.getFromCircle());
                        mixItemModel.setNewsAuthorName(shorts.getNewsAuthorName());
                        mixItemModel.setNewsAuthorType(shorts.getNewsAuthorType());
                        mixItemModel.setPpType(shorts.getPpType());
                        mixItemModel.setProgramId(shorts.getProgramId());
                        mixItemModel.setUpdateTimestamp(shorts.getUpdateTimestamp());
                        mixItemModel.setVedioId(shorts.getVedioId());
                        mixItemModel.setVideoTime(shorts.getVideoTime());
                        // The collection id depends on the item's own content-type string: "5"
                        // uses the item's content id, "3" or "4" use its collection id and also
                        // copy play count, match id and competition id, and any other type leaves
                        // an empty string.
                        String shortsContentType = shorts.getContentType();
                        String collectionId = "";
                        if ("5".equals(shortsContentType)) {//合辑
                            collectionId = shorts.getContentId();
                        } else if ("3".equals(shortsContentType) || "4".equals(shortsContentType)) {
                            mixItemModel.setPlayCount(shorts.getPlayCount());
                            collectionId = shorts.getCollectionId();
                            mixItemModel.setMatchId(shorts.getMatchId());
                            mixItemModel.setCompetitionId(shorts.getCompetitionId());
                        }
                        mixItemModel.setCollectionId(collectionId);
                        mixItemModels.add(mixItemModel);
                    }
                }
                break;
            case 14://专题实时比分
                List<InfoMetaData.SpecialCollectionBeanNew> specialCollectionNew2 = contentBean.getSpecialCollectionNew();
                List<InfoMetaData.MatchInfoBean> matchInfo4 = contentBean.getMatchInfoList();
                // Needs both a non-empty match list and a non-empty special list; only the first
                // of each is used, the match first as item type 2 and then the special item as
                // type 1, and the floor is marked for polling.
                if (matchInfo4 == null || matchInfo4.isEmpty() || specialCollectionNew2 == null || specialCollectionNew2.isEmpty()) {
                    content = null;
                } else {
                    content = new PolymerizationFloorModel();
                    ((PolymerizationFloorModel) content).setThemeType("5");
                    ((PolymerizationFloorModel) content).setProgramId(contentBean.getProgramId());
                    ((PolymerizationFloorModel) content).setGuideStr(contentBean.getGuideStr());
                    List<InfoMixItemModel> mixItemModels = new ArrayList<InfoMixItemModel>();
                    ((PolymerizationFloorModel) content).setGroupLogos(contentBean.getLogoList());
                    ((PolymerizationFloorModel) content).setMixCollection(mixItemModels);
                    ((PolymerizationFloorModel) content).isNeedPoll = true;
                    // Only the first match is read, however many the list holds; it becomes the
                    // leading item of the mix collection.
                    InfoMetaData.MatchInfoBean matchInfoBean = matchInfo4.get(0);
                    InfoMixItemModel matchItemModel = new InfoMixItemModel();
                    matchItemModel.setItemType(2);
                    matchItemModel.setGuestTeamId(matchInfoBean.getGuestTeamId());
                    matchItemModel.setGuestTeamLogo(matchInfoBean.getGuestTeamLogo());
                    matchItemModel.setGuestTeamName(matchInfoBean.getGuestTeamName());
                    matchItemModel.setGuestTeamScore(matchInfoBean.getGuestTeamScore());
                    matchItemModel.setHomeTeamId(matchInfoBean.getHomeTeamId());
                    matchItemModel.setHomeTeamLogo(matchInfoBean.getHomeTeamLogo());
                    matchItemModel.setHomeTeamName(matchInfoBean.getHomeTeamName());
                    matchItemModel.setHomeTeamScore(matchInfoBean.getHomeTeamScore());
                    matchItemModel.setMatchDatetime(matchInfoBean.getMatchDatetime());
                    matchItemModel.setMatchStatus(matchInfoBean.getMatchStatus());
                    matchItemModel.setSectionId(matchInfoBean.getSectionId());
                    matchItemModel.setMatchId(matchInfoBean.getMatchId());
                    mixItemModels.add(matchItemModel);//添加比赛
                    InfoMetaData.SpecialCollectionBeanNew shorts = specialCollectionNew2.get(0);
                    InfoMixItemModel mixItemModel = new InfoMixItemModel();
                    mixItemModel.setItemType(1);
                    mixItemModel.setComJumpType(shorts.getComJumpType());
                    mixItemModel.setComJumpUrl(shorts.getComJumpUrl());
                    mixItemModel.setCommentNum(shorts.getCommentNum());
                    mixItemModel.setContentCover(shorts.getContentCover());
                    mixItemModel.setContentId(shorts.getContentId());
                    mixItemModel.setContentTitle(shorts.getContentTitle());
                    mixItemModel.setContentType(shorts.getContentType());
                    mixItemModel.setCreateTime(shorts.getCreateTime());
                    mixItemModel.setFromCircle(shorts.getFromCircle());
                    mixItemModel.setNewsAuthorName(shorts.getNewsAuthorName());
                    mixItemModel.setNewsAuthorType(shorts.getNewsAuthorType());
                    mixItemModel.setPpType(shorts.getPpType());
                    mixItemModel.setProgramId(shorts.getProgramId());
                    mixItemModel.setUpdateTimestamp(shorts.getUpdateTimestamp());
                    mixItemModel.setVedioId(shorts.getVedioId());
                    mixItemModel.setVideoTime(shorts.getVideoTime());

                    // Same collection-id rule as the theme-1 floor: "5" takes the content id, "3"
                    // or "4" take the collection id plus play count and match identifiers,
                    // anything else stays empty.
                    String shortsContentType = shorts.getContentType();
                    String collectionId = "";
                    if ("5".equals(shortsContentType)) {//合辑
                        collectionId = shorts.getContentId();
                    } else if ("3".equals(shortsContentType) || "4".equals(shortsContentType)) {
                        mixItemModel.setPlayCount(shorts.getPlayCount());
                        collectionId = shorts.getCollectionId();
                        mixItemModel.setMatchId(shorts.getMatchId());
                        mixItemModel.setCompetitionId(shorts.getCompetitionId());
                    }
                    mixItemModel.setCollectionId(collectionId);
                    mixItemModels.add(mixItemModel);
                }
                break;
            case 15://球赛解析
                List<InfoMetaData.SpecialCollectionBeanNew> specialCollectionNew3 = contentBean.getSpecialCollectionNew();
                List<InfoMetaData.MatchInfoBean> matchInfo3 = contentBean.getMatchInfoList();
                // Theme 2 uses the same match-then-item layout as theme 5, but takes its program
                // id from the match section id instead of the bean and also copies the match id
                // onto the floor model.
                if (matchInfo3 == null || matchInfo3.isEmpty() || specialCollectionNew3 == null || specialCollectionNew3.isEmpty()) {
                    content = null;
                } else {
                    content = new PolymerizationFloorModel();
                    ((PolymerizationFloorModel) content).setThemeType("2");
                    List<InfoMixItemModel> mixItemModels = new ArrayList<InfoMixItemModel>();
                    ((PolymerizationFloorModel) content).setMixCollection(mixItemModels);
                    ((PolymerizationFloorModel) content).setGuideStr(contentBean.getGuideStr());
                    ((PolymerizationFloorModel) content).isNeedPoll = true;
                    InfoMetaData.MatchInfoBean matchInfoBean = matchInfo3.get(0);
                    InfoMixItemModel matchItemModel = new InfoMixItemModel();
                    matchItemModel.setItemType(2);
                    matchItemModel.setGuestTeamId(matchInfoBean.getGuestTeamId());
                    matchItemModel.setGuestTeamLogo(matchInfoBean.getGuestTeamLogo());
                    matchItemModel.setGuestTeamName(matchInfoBean.getGuestTeamName());
                    matchItemModel.setGuestTeamScore(matchInfoBean.getGuestTeamScore());
                    matchItemModel.setHomeTeamId(matchInfoBean.getHomeTeamId());
                    matchItemModel.setHomeTeamLogo(matchInfoBean.getHomeTeamLogo());
                    matchItemModel.setHomeTeamName(matchInfoBean.getHomeTeamName());
                    matchItemModel.setHomeTeamScore(matchInfoBean.getHomeTeamScore());
                    matchItemModel.setMatchDatetime(matchInfoBean.getMatchDatetime());
                    matchItemModel.setMatchStatus(matchInfoBean.getMatchStatus());
                    matchItemModel.setSectionId(matchInfoBean.getSectionId());
                    // The section id is a string; a non-numeric value such as "12a", or one
                    // outside int range, throws NumberFormatException, which is caught and
                    // ignored, so the program id is not set from it.
                    if (!TextUtils.isEmpty(matchInfoBean.getSectionId())) {
                        try {
                            int sectionId = Integer.valueOf(matchInfoBean.getSectionId());
                            ((PolymerizationFloorModel) content).setProgramId(sectionId);
                        } catch (NumberFormatException e) {
                        }
                    }
                    matchItemModel.setMatchId(matchInfoBean.getMatchId());
                    content.setMatchId(matchInfoBean.getMatchId());
                    mixItemModels.add(matchItemModel);//添加比赛
                    InfoMetaData.SpecialCollectionBeanNew shorts = specialCollectionNew3.get(0);
                    InfoMixItemModel mixItemModel = new InfoMixItemModel();
                    mixItemModel.setItemType(1);
                    mixItemModel.setComJumpType(shorts.getComJumpType());
                    mixItemModel.setComJumpUrl(shorts.getComJumpUrl());
                    mixItemModel.setCommentNum(shorts.getCommentNum());
                    mixItemModel.setContentCover(shorts.getContentCover());
                    mixItemModel.setContentId(shorts.getContentId());
                    mixItemModel.setContentTitle(shorts.getContentTitle());
                    mixItemModel.setContentType(shorts.getContentType());
                    mixItemModel.setCreateTime(shorts.getCreateTime());
                    mixItemModel.setFromCircle(shorts.getFromCircle());
                    mixItemModel.setNewsAuthorName(shorts.getNewsAuthorName());
                    mixItemModel.setNewsAuthorType(shorts.getNewsAuthorType());
                    mixItemModel.setPpType(shorts.getPpType());
                    mixItemModel.setProgramId(shorts.getProgramId());
                    mixItemModel.setUpdateTimestamp(shorts.getUpdateTimestamp());
                    mixItemModel.setVedioId(shorts.getVedioId());
                    mixItemModel.setVideoTime(shorts.getVideoTime());

                    String shortsContentType = shorts.getContentType();
                    String collectionId = "";
                    if ("5".equals(shortsContentType)) {//合辑
                        collectionId = shorts.getContentId();
                    } else if ("3".equals(shortsContentType) || "4".equals(shortsContentType)) {
                        mixItemModel.setPlayCount(shorts.getPlayCount());
                        collectionId = shorts.getCollectionId();
                        mixItemModel.setMatchId(shorts.getMatchId());
                        mixItemModel.setCompetitionId(shorts.getCompetitionId());
                    }
                    mixItemModel.setCollectionId(collectionId);
                    mixItemModels.add(mixItemModel);
                }
                break;
            case 16://小视播单合辑
                List<InfoMetaData.SpecialCollectionBeanNew> specialCollectionNew4 = contentBean.getSpecialCollectionNew();
                // Theme 4 takes at most two special items, for example two out of five; unlike the
                // other floor themes, every item takes its content id and collection id from the
                // outer bean rather than from the item.
                if (specialCollectionNew4 == null || specialCollectionNew4.isEmpty()) {
                    content = null;
                } else {
                    content = new PolymerizationFloorModel();
                    ((PolymerizationFloorModel) content).setProgramId(contentBean.getProgramId());
                    ((PolymerizationFloorModel) content).setThemeType("4");
                    List<InfoMixItemModel> mixItemModels = new ArrayList<InfoMixItemModel>();
                    ((PolymerizationFloorModel) content).setMixCollection(mixItemModels);
                    ((PolymerizationFloorModel) content).setGuideStr(contentBean.getGuideStr());
                    final int specialMixSize = specialCollectionNew4.size() >= 2 ? 2 : specialCollectionNew4.size();

                    for (int i = 0; i < specialMixSize; i++) {
                        InfoMetaData.SpecialCollectionBeanNew shorts = specialCollectionNew4.get(i);
                        InfoMixItemModel mixItemModel = new InfoMixItemModel();
                        mixItemModel.setItemType(1);
                        mixItemModel.setComJumpType(shorts.getComJumpType());
                        mixItemModel.setComJumpUrl(shorts.getComJumpUrl());
                        mixItemModel.setCommentNum(shorts.getCommentNum());
                        mixItemModel.setContentCover(shorts.getContentCover());
                        mixItemModel.setContentId(contentBean.getContentId());
                        mixItemModel.setContentTitle(shorts.getContentTitle());
                        mixItemModel.setContentType(shorts.getContentType());
                        mixItemModel.setCreateTime(shorts.getCreateTime());
                        mixItemModel.setFromCircle(shorts.getFromCircle());
                        mixItemModel.setNewsAuthorName(shorts.getNewsAuthorName());
                        mixItemModel.setNewsAuthorType(shorts.getNewsAuthorType());
                        mixItemModel.setPpType(shorts.getPpType());
                        mixItemModel.setProgramId(shorts.getProgramId());
                        mixItemModel.setUpdateTimestamp(shorts.getUpdateTimestamp());
                        mixItemModel.setVedioId(shorts.getVedioId());
                        mixItemModel.setVideoTime(shorts.getVideoTime());
                        mixItemModel.setCollectionId(contentBean.getCollectionId());
                        String shortsContentType = shorts.getContentType();
                        // There is no "5" branch here, so the collection id stays the outer bean's
                        // for every content type; "3" and "4" only add play count and match
                        // identifiers.
                        if ("3".equals(shortsContentType) || "4".equals(shortsContentType)) {
                            mixItemModel.setPlayCount(shorts.getPlayCount());
                            mixItemModel.setMatchId(shorts.getMatchId());
                            mixItemModel.setCompetitionId(shorts.getCompetitionId());
                        }
                        mixItemModels.add(mixItemModel);
                    }
                }
                break;
            case 17://钉住位

                InfoMetaData.FixedPositionList fixedPosBean = contentBean.getFixedPositionBean();
                // Only floor type 2 produces a fixed-pit model built from the channel ad
                // parameters; a missing bean or any other floor type leaves content null and drops
                // the entry.
                if (fixedPosBean == null) {
                    content = null;
                } else if (fixedPosBean.getFloorType() == 2) {
                    content = new FixedPitModel();
                    InfoMetaData.ChannelFixedFloorLocationAdParam infoParam = fixedPosBean.getChannelFixedFloorLocationAdParam();
                    ((FixedPitModel) content).setAdvImgUrl(infoParam.getAdvImgUrl());
                    ((FixedPitModel) content).setAdvJumpType(infoParam.getAdvJumpType());
                    ((FixedPitModel) content).setAdvJumpUrl(infoParam.getAdvJumpUrl());
                    ((FixedPitModel) content).setVedioSetId(infoParam.getVedioSetId());
                    ((FixedPitModel) content).setNewsType(infoParam.getNewsType());
                    ((FixedPitModel) content).setVideoId(infoParam.getVideoId());
                    content.setProgramId(infoParam.getProgramId());
                }
                break;
            case 18:
                //大V区块
                List<InfoMetaData.RecommendAuthBean> recommendList = contentBean.getRecommendAuth();
                // Needs more than three raw entries; at most the first ten are examined, and an
                // author is kept only with both a non-empty id and name.
                if (null == recommendList || recommendList.size() <= 3) {
                    content = null;
                } else {

                    content = new InfoMasterworkModel();
                    // Twelve entries give a length of 10; five entries give 5.
                    int length = recommendList.size() > 10 ? 10 : recommendList.size();
                    List<InfoMasterAuthorModel> recommendListModel = new ArrayList<InfoMasterAuthorModel>(length);
                    for (int i = 0; i < length; i++) {
                        InfoMetaData.RecommendAuthBean recommendAuthBean = recommendList.get(i);
                        //跳过空数据
                        if (recommendAuthBean != null) {
                            InfoMasterAuthorModel recommendModel = new InfoMasterAuthorModel();
                            if (!TextUtils.isEmpty(recommendAuthBean.getAuthorId())) {
                                recommendModel.setAuthorId(recommendList.get(i).getAuthorId());
                                if (!TextUtils.isEmpty(recommendAuthBean.getAuthorName())) {
                                    recommendModel.setAuthorName(recommendAuthBean.getAuthorName());
                                    recommendModel.setIntroductionRemark(recommendAuthBean.getIntroductionRemark());
                                    recommendModel.setHeadPic(recommendAuthBean.getHeadPic());
                                    recommendListModel.add(recommendModel);
                                    if (recommendListModel.size() >= 10) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    //计算itemSpacing
                    float density = ScreenUtils.getDensity();
                    //1.按屏幕密度取头像尺寸
                    int circleImageViewRadius = 0;
                    // Avatar size in dp steps with screen density: up to 2 gives 102, up to 3
                    // gives 106, and anything higher gives 110, since the last two branches share
                    // a value.
                    if (density <= 2) {
                        circleImageViewRadius = 102;
                    } else if (density <= 3) {
                        circleImageViewRadius = 106;
                    } else if (density <= 3.5) {
                        circleImageViewRadius = 110;
                    } else {
                        circleImageViewRadius = 110;
                    }
                    //2.计算间隔
                    int computeItemSpacing = 0;
                    // The kept count can be three or fewer even though the raw list had more than
                    // three, when entries were skipped for a missing id or name; that case uses
                    // the second formula.
                    if (recommendListModel.size() > 3) {
                        // Spacing is the screen width minus 28 px minus 3.7 avatar widths, split
                        // into three gaps. For example, a 1440 px screen with an avatar converting
                        // to 318 px gives (1440 - 28 - 1176.6) / 3 = 78.46, truncated to 78; a
                        // negative result is replaced by 2.
                        computeItemSpacing = (int) ((ScreenUtils.getScreenWidth() - 28 - (DensityUtils.dip2px((circleImageViewRadius)) * 3.7)) / 3);
                        if (computeItemSpacing < 0) {
                            computeItemSpacing = 2;
                        }
                    } else {
                        // With three or fewer kept authors, 28 px margins on both sides and three
                        // full avatar widths are removed and the rest split into two gaps: a 1440
                        // px screen with a 318 px avatar gives (1440 - 56 - 954) / 2 = 215.
                        computeItemSpacing = (int) ((ScreenUtils.getScreenWidth() - 28 * 2 - (DensityUtils.dip2px((circleImageViewRadius)) * 3)) / 2.0F);
                    }
                    ((InfoMasterworkModel) content).setItemSpacingWidth(computeItemSpacing);
                    ((InfoMasterworkModel) content).setMasterAuthorList(recommendListModel);
                }
                break;
            default:
                return null;
        }

        // Catches every case that left content null through break rather than return, such as
        // content type 19, a video with an unknown flag, or an empty special list.
        if (content == null) {
            return null;
        }
        // From here on the same bean fields are copied into every accepted model, whatever its
        // concrete class.
        content.setIsPay(contentBean.getIsPay());
        content.setShowLabel(contentBean.getShowLabel());
        content.setTitle(contentBean.getContentTitle());
        content.setContentId(contentBean.getContentId());
        content.setCollectionId(contentBean.getCollectionId());
        content.setCover(contentBean.getContentCover());
        content.setCommentNum(contentBean.getCommentNum());
        // A fresh colour bean is always attached, so models never carry a null one; its colours
        // stay unset when the entry has no colour data.
        InfoBaseModel.ColorControlBean controlBean = new InfoBaseModel.ColorControlBean();
        InfoMetaData.ColorControlBean controlBean2 = contentBean.getColorControlBean();
        if (controlBean2 != null) {
            controlBean.setContentColor(controlBean2.getContentColor());
            controlBean.setBorderColor(controlBean2.getBorderColor());
        }
        content.setContentType(contentType);
        content.setColorControlBean(controlBean);
        content.setShowLabelColour(contentBean.getShowLabelColour());
        // Uses the timestamp stored by the latest buildModels call, shared through the static
        // field.
        content.setNowTimestamp(nowTimestamp);
        content.setUpdateTimestamp(contentBean.getUpdateTimestamp());
        content.setNewsAuthorId(contentBean.getNewsAuthorId());
        content.setNewsAuthorName(contentBean.getNewsAuthorName());
        content.setNewsHeadPic(contentBean.getNewsHeadPic());
        content.setNewsAuthorType(contentBean.getNewsAuthorType());
        content.setVersion(contentBean.getVersion());
        content.setIsRm(contentBean.getIsRm());
        content.setAmv(contentBean.getAmv());
        content.tabName = contentBean.tabName;
        content.moveIndex = contentBean.moveIndex;
        return content;
    }

    /**
     * 顶部轮播图解析器
     */
    public static List<BannerItemModelBase> buildBannerModels(List<InfoAdverJson> adsList) {
        // Produces at most two banner items from the front of the ad list; null entries, unknown
        // styles, missing text, a missing image and, for video banners, a missing video URL each
        // skip an entry.
        List<BannerItemModelBase> banners = new ArrayList<>();

        // Only the first two positions are examined, and a skipped entry is not replaced by a
        // later one, so five ads whose first is skipped yield at most one banner.
        int size = adsList.size() >= 2 ? 2 : adsList.size();//最多取前2个

        for (int i = 0; i < size; i++) {
            InfoAdverJson ad = adsList.get(i);
            if (ad == null) {
                continue;
            }
            String style = ad.getStyle();
            if (style == null) { // 兼容兜底处理
                continue;
            }
            BannerItemModelBase itemModel = null;
            // t_ad_1 builds an image banner and t_ad_4 a video banner; any other style leaves
            // itemModel null and the entry is skipped below.
            switch (style) {
                case "t_ad_1":
                    itemModel = new BannerItemModelBase();
                    itemModel.setVideo(false);
                    break;
                case "t_ad_4":
                    itemModel = new BannerItemModelBase();
                    itemModel.setVideo(true);
                    break;
                default:
                    break;
            }
            // 兼容兜底处理
            if (ad.getMaterial().size() <= 0 || itemModel == null) {
                continue;
            }
            // Only the first material is read from here on; the style string itself becomes the
            // show label.
            itemModel.setShowLabel(style);
            itemModel.setLink(ad.getMaterial().get(0).getLink());
            itemModel.setStart(ad.getMonitor().getStart());
            itemModel.setClick(ad.getMonitor().getClick());
            String posId = ad.getPosid();
            itemModel.setPosid(posId);

            itemModel.setDeeplink(ad.getMaterial().get(0).getDeeplink());
            String text = null;
            // URLDecoder applies form decoding, so "%20" and "+" both become spaces; any exception
            // while decoding leaves text null, and a null or empty title drops the entry.
            try {
                text = URLDecoder.decode(ad.getMaterial().get(0).getText(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            itemModel.setContentTitle(text);
            // A missing image also drops the entry, even though the title was already set on the
            // item.
            String url = ad.getMaterial().get(0).getImg();
            if (!TextUtils.isEmpty(url)) {
                itemModel.setContentCover(url);
            } else {
                continue;
            }
            itemModel.setColorControlBean(null);
            itemModel.setPlay(ad.getMonitor().getPlay());
            String videoUrl = ad.getMaterial().get(0).getVideo();
            // For video banners the video URL is required; the boolean flag set earlier is kept
            // and the URL is stored through the string overload of setVideo.
            if (itemModel.isVideo()) {//原生视频
                if (TextUtils.isEmpty(videoUrl)) {
                    continue;
                }
                itemModel.setVideo(ad.getMaterial().get(0).getVideo());
            }
            // An absent extended block and an empty monitor string both store an empty string, so
            // the SDK monitor field is never left null.
            final InfoAdverJson.Extended extended = ad.getExtended();
            if (extended != null) {
                String SDKmonitor = extended.getSDKmonitor();
                if (!TextUtils.isEmpty(SDKmonitor)) {
                    itemModel.setsDKmonitor(SDKmonitor);
                } else {
                    itemModel.setsDKmonitor("");
                }
            } else {
                itemModel.setsDKmonitor("");
            }
            // An item whose position id equals this fixed value is placed at the front, ahead of
            // any item already added; with at most two items this decides which of the pair comes
            // first.
            if (!TextUtils.isEmpty(posId) && posId.equals("510091")){
                banners.add(0,itemModel);
            }else{
                banners.add(itemModel);
            }
        }
        return banners;
    }


    /**
     * Converts every ad in the list, with no count limit, into an ad row whose class and UI type
     * follow the style: t_ad_1 large picture with UI type 11, t_ad_2 small picture with 10, t_ad_3
     * three small pictures with 13, and t_ad_4 large video with 12. Entries failing a style's
     * image rules, with an unknown style, or without a decodable title are skipped, and the rest
     * keep list order.
     */
    public static List<InfoBaseModel> buildAdModels(List<InfoAdverJson> adsList) {
        List<InfoBaseModel> smallPicAds = new ArrayList<>();

        for (InfoAdverJson ad : adsList) {
            if (ad == null) {
                continue;
            }
            String style = ad.getStyle();
            if (style == null) { // 兼容兜底处理
                continue;
            }
            AdBaseModel itemModel = null;
            switch (style) {
                case "t_ad_1":
                    List<InfoAdverJson.Material> materials1 = ad.getMaterial();
                    if (null == materials1 || materials1.isEmpty()) {
                        continue;
                    }
                    InfoAdverJson.Material material1 = materials1.get(0);
                    String img1 = material1.getImg();
                    if (TextUtils.isEmpty(img1)) {
                        continue;
                    }
                    // String.split drops trailing empty strings, so "a.jpg|" splits into one piece
                    // and is accepted, while "a.jpg|b.jpg" or "|a.jpg" give two pieces and skip
                    // the entry; an image with no bar is accepted as it is.
                    if (img1.contains("|")) {
                        String[] split = img1.split("\\|");
                        if (split.length != 1) {
                            continue;
                        }
                        itemModel = new AdLargePicModel();
                        itemModel.setUiType(11);
                    } else {
                        itemModel = new AdLargePicModel();
                        itemModel.setUiType(11);
                    }
                    break;
                case "t_ad_2":
                    List<InfoAdverJson.Material> materials2 = ad.getMaterial();
                    if (null == materials2 || materials2.isEmpty()) {
                        continue;
                    }
                    InfoAdverJson.Material material2 = materials2.get(0);
                    String img2 = material2.getImg();
                    if (TextUtils.isEmpty(img2)) {
                        continue;
                    }
                    // Same one-piece rule as t_ad_1: a bar is tolerated only when splitting still
                    // leaves a single image.
                    if (img2.contains("|")) {
                        String[] split = img2.split("\\|");
                        if (split.length != 1) {
                            continue;
                        }
                        itemModel = new AdSmallPicModel();
                        itemModel.setUiType(10);
                    } else {
                        itemModel = new AdSmallPicModel();
                        itemModel.setUiType(10);
                    }
                    break;
                case "t_ad_3":
                    List<InfoAdverJson.Material> materials3 = ad.getMaterial();
                    if (null == materials3 || materials3.isEmpty()) {
                        continue;
                    }
                    InfoAdverJson.Material material3 = materials3.get(0);
                    String img3 = material3.getImg();

                    if (TextUtils.isEmpty(img3)) {
                        continue;
                    }
                    // Three-picture ads require the bar-separated form with exactly three pieces:
                    // "a|b|c" passes, "a|b" is skipped, and a single image without a bar is
                    // skipped as well.
                    if (img3.contains("|")) {
                        String[] split = img3.split("\\|");
                        if (split.length != 3) {
                            continue;
                        }
                        itemModel = new AdSmallPicsModel();
                        itemModel.setUiType(13);
                    } else {
                        continue;
                    }
                    break;

                case "t_ad_4":
                    List<InfoAdverJson.Material> materials4 = ad.getMaterial();
                    if (null == materials4 || materials4.isEmpty()) {
                        continue;
                    }
                    InfoAdverJson.Material material4 = materials4.get(0);
                    String img4 = material4.getImg();
                    String video = material4.getVideo();
                    if (TextUtils.isEmpty(img4)) {
                        continue;
                    }
                    // With a bar, the image must split to one piece and the video field must be
                    // empty; without a bar, the entry is accepted whatever the video field holds.
                    if (img4.contains("|")) {
                        String[] split = img4.split("\\|");
                        if (split.length != 1 || !TextUtils.isEmpty(video)) {
                            continue;
                        }
                        itemModel = new AdLargeVideoModel();
                        itemModel.setUiType(12);
                    } else {
                        itemModel = new AdLargeVideoModel();
                        itemModel.setUiType(12);
                    }
                    break;
                default:
                    break;
            }
            //兼容兜底处理
            if (ad.getMaterial().size() <= 0 || itemModel == null) {
                continue;
            }
            String text = null;
            // Decoding follows the banner builder: a failed decode or an empty result drops the ad
            // before any field is set on the model.
            try {
                text = URLDecoder.decode(ad.getMaterial().get(0).getText(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(text)) {
                continue;
            }

            final InfoAdverJson.Extended extended = ad.getExtended();

            if (extended != null) {
                String SDKmonitor = extended.getSDKmonitor();
                if (!TextUtils.isEmpty(SDKmonitor)) {
                    itemModel.setsDKmonitor(SDKmonitor);
                } else {
                    itemModel.setsDKmonitor("");
                }
            } else {
                itemModel.setsDKmonitor("");
            }

            itemModel.setShowLabel(style);
            itemModel.setLink(ad.getMaterial().get(0).getLink());
            itemModel.setStart(ad.getMonitor().getStart());
            itemModel.setClick(ad.getMonitor().getClick());
            itemModel.setDeeplink(ad.getMaterial().get(0).getDeeplink());
            itemModel.setContentTitle(text);
            // The cover is the raw image string, so a three-picture ad stores all three
            // bar-separated paths in this one value.
            String url = ad.getMaterial().get(0).getImg();
            itemModel.setContentCover(url);
            itemModel.setColorControlBean(null);
            itemModel.setPlay(ad.getMonitor().getPlay());
            // The video URL is copied for every style, not only t_ad_4, and may be empty.
            itemModel.setVideo(ad.getMaterial().get(0).getVideo());
            smallPicAds.add(itemModel);
        }
        return smallPicAds;
    }
}
