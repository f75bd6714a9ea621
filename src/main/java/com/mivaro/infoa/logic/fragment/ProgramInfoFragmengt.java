/*
 * Shows the content list for one channel and subject. A background thread rebuilds items from JSON
 * saved in SpUtils under the key channelId + "_" + subjectId, and initData shows them before
 * starting a refresh. Pull-down calls loadProgramInfo; a successful result is cached, tagged with
 * a channel model, shown, and followed by an AdProgramParam request. When that ad result arrives,
 * up to two banners are spliced into the leading carousel item and itemList is shown again.
 * Pull-up requests page pageNum with the last versionTimestamp and appends the page's videos as
 * one grouped item, and two RxBus events can trigger a refresh while the page is visible.
 */
package com.mivaro.infoa.logic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.pojos.result.IResult;
import com.andview.refreshview.utils.RefreshLog;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.LogUtils;
import com.pp.sports.utils.SpUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.AdSpecialEntity;
import com.mivaro.infoa.entity.modebase.BannerItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBanner;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.ProgramInfoVideoModel;
import com.mivaro.infoa.entity.param.AdProgramParam;
import com.mivaro.infoa.entity.param.ProgramInfoParam;
import com.mivaro.infoa.entity.param.ProgramInfoUpLoadParam;
import com.mivaro.infoa.entity.result.AdSpecialDetailResult;
import com.mivaro.infoa.entity.result.ProgramInfoResult;
import com.mivaro.infoa.entity.result.ProgramInfoUpLoadResult;
import com.mivaro.infoa.entity.viewmodel.SmartRefereshBean;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.logic.adapter.InfoListAdapter;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.base.BaseRvLazyFragment;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ProgramInfoFragmengt extends BaseRvLazyFragment {
    private String channelId;
    private String subjectId;
    /**
     * Sent with every first-page and pull-up request. It is empty until the first successful
     * first-page response, then replaced by each new response's timestamp.
     */
    private String versionTimestamp = "";
    /**
     * Starts at 2 because page 1 comes from loadProgramInfo. Only a pull-up result with content
     * increments it, and nothing in this class resets it on pull-down.
     */
    private int pageNum = 2;

    /**
     * The ids are set on the fields directly as well as stored in the arguments. loadCache is
     * started from onAttach, before initView copies the arguments, so it needs the fields already
     * set.
     */
    public static ProgramInfoFragmengt newInstance(String channelId, String subjectId) {
        ProgramInfoFragmengt fragment = new ProgramInfoFragmengt();
        Bundle args = new Bundle();
        fragment.setChannelAndSubject(channelId, subjectId);
        args.putString("channelId", channelId);
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setChannelAndSubject(String channelId, String subjectId) {
        this.channelId = channelId;
        this.subjectId = subjectId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets tabClickRefersh and smartRefersh receive bus events. It is paired with
        // the unregister in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_program_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cache is parsed off the main thread. If this thread has not finished by the time
        // initData runs, cachedItems is still null and only the network refresh fills the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadCache();
            }
        }).start();
    }

    private void loadCache() {
        long start = System.currentTimeMillis();
        // Uses the same key that resolveResultData writes. The null default means no cache has
        // been saved yet, and nothing is loaded.
        String programCacheJson = SpUtils.getString(channelId + "_" + subjectId, null);
        if (programCacheJson != null) {
            Gson gson = new Gson();
            try {
                // Any Gson or conversion exception is caught below and leaves cachedItems as it
                // was.
                ProgramInfoResult cacheResult = gson.fromJson(programCacheJson, ProgramInfoResult.class);
                cachedItems = InfoItemFactory.parseResponse(cacheResult);
                if (cachedItems.size() > 0) {
                    for (int m = 0; m < cachedItems.size(); m++) {
                        InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
                        // Cached items are tagged with channel_type "1", while live results in
                        // resolveResultData are tagged "11".
                        channelModel.channel_type = "1";
                        channelModel.channel_id = channelId;
                        cachedItems.get(m).setChannelModel(channelModel);
                    }
                }
                long end = System.currentTimeMillis();
                LogUtils.debug("dirHttpLoadCacheData", subjectId + "加载缓存耗时=" + (end - start));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items rebuilt from the cache. loadCache's background thread writes this field, initData
     * reads it, and onDetach clears it.
     */
    private List<InfoItemModelBase> cachedItems;

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the cached items once the fragment leaves its host. A later onAttach reloads
        // them.
        if (cachedItems != null) {
            cachedItems.clear();
            cachedItems = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view. If no cached items are held, they are reloaded in the
        // background so the next initData can show them.
        if (cachedItems == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCache();
                }
            }).start();
        }
    }


    @Override
    protected void initView(View view) {
        // Arguments are read back here, so the ids come from the Bundle rather than only from
        // setChannelAndSubject. Android keeps arguments when it recreates a fragment.
        channelId = getArguments().getString("channelId");
        subjectId = getArguments().getString("subjectId");
        mPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.refresh_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        ChannelTracker.setTouchTracking(mRecyclerView, channelId, getActivity());
    }

    @Override
    protected void initData() {
        // PAGE_SIZE is reset to 1 here and again in smartRefersh before a refresh starts.
        PAGE_SIZE = 1;
        mDataAdapter = new InfoListAdapter(getContext(), mData);
        // Cached items are shown at once when loadCache has already finished. The autoToRefresh
        // call below then replaces them with live data.
        if (cachedItems != null) {
            LogUtils.debug("dirHttpLoadCacheData", subjectId + "已加载到缓存");
            mDataAdapter.clear();
            mDataAdapter.addAll(cachedItems);
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        }

        autoToRefresh();
    }

    /**
     * 栏目内容
     */
    public void loadProgramInfo() {
        // Builds the first-page request. versionTimestamp echoes the value from the last
        // successful response and is empty on the first call.
        mParams = new ProgramInfoParam();
        ((ProgramInfoParam) mParams).apptype = "android";
        ((ProgramInfoParam) mParams).appversion = AppUtils.getVersionName();
        ((ProgramInfoParam) mParams).iversion = "1.0";
        ((ProgramInfoParam) mParams).channelId = channelId;
        ((ProgramInfoParam) mParams).subjectId = subjectId;
        ((ProgramInfoParam) mParams).versionTimestamp = versionTimestamp;
        taskData(mParams, false);
    }

    /**
     * The current first-page items. They are rebuilt on each successful ProgramInfoResult and
     * reused when the ad result arrives, so banners go into the latest list.
     */
    private List<InfoItemModelBase> itemList = new ArrayList<>();

    @Override
    public void resolveResultData(IResult result) {
        // Results that arrive after the fragment has left its activity are ignored.
        if (isAdded()) {
            if (result instanceof ProgramInfoResult) {
                ProgramInfoResult programInfoResult = (ProgramInfoResult) result;
                if ("0".equals(programInfoResult.retCode)) {
                    if (programInfoResult.data != null) {
                        versionTimestamp = programInfoResult.data.versionTimestamp;
                        // The list is cleared before parsing, so a successful response replaces
                        // the previous first page instead of adding to it.
                        itemList.clear();
                        List<InfoItemModelBase> programInfos = InfoItemFactory.parseResponse(programInfoResult);
                        // Only a non-empty parsed list is cached. An empty response keeps whatever
                        // cache was saved before.
                        if (programInfos.size() > 0) {
                            // 存缓存
                            Gson gson = new Gson();
                            String cacheJson = gson.toJson(programInfoResult);
                            SpUtils.putString(channelId + "_" + subjectId, cacheJson);
                            for (int m = 0; m < programInfos.size(); m++) {
                                InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
                                channelModel.channel_type = "11";
                                channelModel.channel_id = channelId;
                                programInfos.get(m).setChannelModel(channelModel);
                            }
                            itemList.addAll(programInfos);
                            // The ad request is sent before the items are shown without ads. When
                            // AdSpecialDetailResult arrives, the same itemList is shown a second
                            // time with banners inserted.
                            taskData(new AdProgramParam(channelId), false);
                            requestBackOperate(itemList);
                        } else {
                            setEmptyView();
                        }
                        mPullLayout.refreshComplete();
                    } else {
                        setEmptyView();
                    }
                } else if ("5007".equals(programInfoResult.retCode)) {
                    InfoCommonUtil.disableAsyncDataForBase(mDataAdapter.getDatas());
                    mPullLayout.refreshComplete();
                } else {
                    setEmptyView();
                }

            } else if (result instanceof ProgramInfoUpLoadResult) {  //上拉加载后的操作

                ProgramInfoUpLoadResult allProDetailResult = (ProgramInfoUpLoadResult) result;

                if ("0".equals(allProDetailResult.retCode)) {

                    // A missing data block or an empty contentList ends paging.
                    if (allProDetailResult.data == null || ListUtils.isEmpty(allProDetailResult.data.contentList)) {

                        //加载完毕没数据啦
                        mPullLayout.setNoMoreData();
                        return;
                    }
                    Log.i("aa", "_________________" + allProDetailResult.toString());
                    // Because pageNum advances only here, a failed page is requested again with
                    // the same number. Pages whose content yields no item still advance it.
                    pageNum++;
                    List<ProgramInfoResult.DataBean.ContentListBean> contentList = allProDetailResult.data.contentList;
                    List<InfoItemModelBase> infoItemModelBases = new ArrayList<>();
                    if (contentList != null && contentList.size() > 0) {

                        ArrayList<InfoItemModelMipVideoWide> videoLists = new ArrayList<>();

                        for (ProgramInfoResult.DataBean.ContentListBean programVideoEntity : contentList) {
                            // Only entries with contentType 4 are kept; entries of any other type
                            // in the page are dropped.
                            if (programVideoEntity.contentType == 4) {
                                InfoItemModelMipVideoWide infoItemModelBase = new InfoItemModelMipVideoWide();
                                infoItemModelBase.setVideoTime(programVideoEntity.videoTime); //视频时长
                                infoItemModelBase.setVedioId(programVideoEntity.contentId);     //单个视频的ID
                                infoItemModelBase.setContentCover(programVideoEntity.contentCover);//视频图片地址
                                infoItemModelBase.setContentTitle(programVideoEntity.contentTitle);//标题
                                infoItemModelBase.setLabelString(programVideoEntity.showLabel); //标识的地方，需要进行判断空值的
                                infoItemModelBase.setShowLabel(programVideoEntity.showLabel);
                                infoItemModelBase.setCollectionId(programVideoEntity.collectionId);
                                infoItemModelBase.setAmv(programVideoEntity.amv);
                                infoItemModelBase.setIsRm(programVideoEntity.isRm);
                                infoItemModelBase.setProgramId(programVideoEntity.programId);
                                infoItemModelBase.setTitle(programVideoEntity.contentTitle);
                                infoItemModelBase.setProgramMarked(programVideoEntity.programMarked);
                                videoLists.add(infoItemModelBase);
                            }

                        }
                        // All videos of one page go into a single ProgramInfoVideoModel, so a page
                        // adds at most one list item. A page with no type-4 entries calls neither
                        // requestBackOperate nor setNoMoreData.
                        if (videoLists.size() > 0) {
                            ProgramInfoVideoModel pvm = new ProgramInfoVideoModel();
                            pvm.videoListsModel = videoLists;
                            //是否显示标题
                            pvm.isTitle = false;
                            infoItemModelBases.add(pvm);
                        }

                        if (infoItemModelBases.size() > 0) {
                            for (int m = 0; m < infoItemModelBases.size(); m++) {
                                InfoItemModelBase.ChannelModel channelModel = new InfoItemModelBase.ChannelModel();
                                channelModel.channel_type = "11";
                                channelModel.channel_id = channelId;
                                infoItemModelBases.get(m).setChannelModel(channelModel);
                            }
                            requestBackOperate(infoItemModelBases);
                        }


                    } else {
                        mPullLayout.setNoMoreData();
                    }


                } else if ("5007".equals(allProDetailResult.retCode)) {
                    // For retCode "5007", paging ends the same way as for an empty page.
                    mPullLayout.setNoMoreData();
                } else {
                    // Any other retCode only ends the loading state, so the same pageNum can be
                    // requested again.
                    mPullLayout.loadMoreComplete(true);
                }
            } else if (result instanceof AdSpecialDetailResult) {
                // 夹广告
                AdSpecialDetailResult adResult = (AdSpecialDetailResult) result;
                // bannerDatas stays null when the result has no entries, and itemList is then
                // shown unchanged.
                List<BannerItemModelBase> bannerDatas = null;
                if (adResult != null) {
                    List<AdSpecialEntity> adSpecialEntities = adResult.data;
                    if (adSpecialEntities != null && !adSpecialEntities.isEmpty()) {
                        bannerDatas = new ArrayList<>();
                        // 默认最多2个广告
                        int adCount = adSpecialEntities.size() >= 2 ? 2 : adSpecialEntities.size();
                        for (int i = 0; i < adCount; i++) {
                            AdSpecialEntity adSpecialEntity = adSpecialEntities.get(i);
                            if (adSpecialEntity == null) {
                                continue;
                            }
                            BannerItemModelBase bannerDataToInsert = null;
                            String style = adSpecialEntity.style;
                            if (style != null) {
                                // Only style t_ad_1 (non-video) and style t_ad_4 (video) create a
                                // banner. A null or unknown style leaves bannerDataToInsert null,
                                // and the entry is skipped by the next check.
                                switch (style) {
                                    case "t_ad_1":
                                        bannerDataToInsert = new BannerItemModelBase();
                                        bannerDataToInsert.setVideo(false);
                                        break;
                                    case "t_ad_4":
                                        bannerDataToInsert = new BannerItemModelBase();
                                        bannerDataToInsert.setVideo(true);
                                        break;
                                }
                            }

                            // Entries with no material or an unsupported style are dropped. From
                            // here on, only material index 0 is used.
                            if (adSpecialEntity.material == null || adSpecialEntity.material.size() <= 0 || bannerDataToInsert == null) {
                                continue;
                            }
                            bannerDataToInsert.setShowLabel(style);
                            bannerDataToInsert.setLink(adSpecialEntity.material.get(0).link);
                            // Monitor data is copied only when the entry has a monitor.
                            if (adSpecialEntity.monitor != null) {
                                bannerDataToInsert.setStart(adSpecialEntity.monitor.start);
                                bannerDataToInsert.setClick(adSpecialEntity.monitor.click);
                            }
                            String posid = adSpecialEntity.posid;
                            bannerDataToInsert.setPosid(posid);
                            //广告的deep link，点击广告会用到此跳转链接
                            bannerDataToInsert.setDeeplink(adSpecialEntity.material.get(0).deeplink);
                            String title = null;
                            try {
                                // The title text is URL-decoded as UTF-8, for example "A%2B"
                                // becomes "A+". A null text or a malformed escape is caught and
                                // leaves title null, and the entry is then skipped.
                                title = URLDecoder.decode(adSpecialEntity.material.get(0).text, "utf-8");
                            } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
                                e.printStackTrace();
                            }
                            if (TextUtils.isEmpty(title)) {
                                continue;
                            }
                            bannerDataToInsert.setContentTitle(title);
                            // A banner also needs a cover image; without one the entry is skipped.
                            if (TextUtils.isEmpty(adSpecialEntity.material.get(0).img)) {
                                continue;
                            }
                            bannerDataToInsert.setContentCover(adSpecialEntity.material.get(0).img);
                            bannerDataToInsert.setColorControlBean(null);
                            if (adSpecialEntity.monitor != null) {
                                bannerDataToInsert.setPlay(adSpecialEntity.monitor.play);
                            }
                            String videoUrl = adSpecialEntity.material.get(0).video;
                            // Only video banners need a video URL. Non-video banners are kept even
                            // if theirs is empty.
                            if (bannerDataToInsert.isVideo()) {
                                // 视频广告，没链接，不要
                                if (TextUtils.isEmpty(videoUrl)) {
                                    continue;
                                } else {
                                    bannerDataToInsert.setVideo(adSpecialEntity.material.get(0).video);
                                }
                            }
                            // 赋值广告的SDK监播参数
                            AdSpecialEntity.Extended extended = adSpecialEntity.extended;
                            // Every banner that reaches here gets a non-null SDK monitor value:
                            // the server value, or an empty string when the value or the extended
                            // block is missing.
                            if (extended != null) {
                                String SDKmonitor = extended.SDKmonitor;
                                if (!TextUtils.isEmpty(SDKmonitor)) {
                                    bannerDataToInsert.setsDKmonitor(SDKmonitor);
                                } else {
                                    bannerDataToInsert.setsDKmonitor("");
                                }
                            } else {
                                bannerDataToInsert.setsDKmonitor("");
                            }

                            // 510091 的广告放在最前面
                            if (!TextUtils.isEmpty(posid) && posid.equals("510091")) {
                                bannerDatas.add(0, bannerDataToInsert);
                            } else {
                                bannerDatas.add(bannerDataToInsert);
                            }
                        }
                        // Positions 3 and 8 are 1-based and become list indices 2 and 7 inside the
                        // helpers.
                        insertBanners(itemList, bannerDatas, 3, 8);
                        refreshData = true;
                        requestBackOperate(itemList);
                    } else {
                        requestBackOperate(itemList);
                    }
                } else {
                    requestBackOperate(itemList);
                }

                // Ends the refresh state on every ad-result path, whether or not banners were
                // inserted.
                mPullLayout.refreshComplete();
            }
        }
    }

    /**
     * @param itemList       要插入的itemList
     * @param bannerDatas    要插入的bannerDatas
     * @param bannerPosition 第一个广告的插入位置
     * @param ad_position    第二个广告的插入位置
     */
    private void insertBanners(List<InfoItemModelBase> itemList, List<BannerItemModelBase> bannerDatas, int bannerPosition, int ad_position) {
        // Nothing is inserted when there are no items or no banners, for example when every ad
        // entry was skipped.
        if (ListUtils.isEmpty(itemList) || ListUtils.isEmpty(bannerDatas)) {
            return;
        }
        InfoItemModelBase firstItemModelBase = itemList.get(0);
        // If the first item is already a banner carousel, ads are spliced into its list. Otherwise
        // a new carousel holding all banners, in bannerDatas order, is put at the top.
        if (firstItemModelBase instanceof InfoItemModelBanner) {
            InfoItemModelBanner bannerTop = (InfoItemModelBanner) firstItemModelBase;

            List<InfoItemModelBannerItem> targetList = bannerTop.getItemModelBanners();

            int dataCount = targetList.size();

            // The caller builds at most two banners, so sizes 1 and 2 are the only cases handled.
            switch (bannerDatas.size()) {
                case 1:
                    insertSingleBanner(targetList, dataCount, bannerDatas.get(0), bannerPosition, ad_position);
                    break;
                case 2:
                    insertBannerPair(targetList, dataCount, bannerDatas, bannerPosition, ad_position);
                    break;
            }
        } else {// 首页没有夹广告的情况，直接新增一个广告ITEMMODEL
            InfoItemModelBanner newBannerTop = new InfoItemModelBanner();
            List<InfoItemModelBannerItem> newList = new ArrayList<>();
            newList.addAll(bannerDatas);
            newBannerTop.setItemModelBanners(newList);
            itemList.add(0, newBannerTop);
        }
    }

    private void insertSingleBanner(List<InfoItemModelBannerItem> targetList, int dataCount, BannerItemModelBase modelBase, int bannerPosition, int ad_position) {

        // A single banner goes to bannerPosition only with posid 510091, or to ad_position with
        // posid 510092. A banner with any other posid is not inserted.
        if (!TextUtils.isEmpty(modelBase.getPosid()) && modelBase.getPosid().equals("510091")) {
            // 510091 使用 bannerPosition
        } else if (!TextUtils.isEmpty(modelBase.getPosid()) && modelBase.getPosid().equals("510092")) {
            bannerPosition = ad_position;
        } else {
            return;
        }
        // With bannerPosition 3, a carousel of 5 items gets the ad at index 2, while a carousel of
        // 2 items gets it appended as the third item. For posid 510092 with 5 items, 5 < 8, so it
        // is appended at index 5.
        if (dataCount >= bannerPosition) {
            targetList.add(bannerPosition - 1, modelBase);
        } else {
            targetList.add(modelBase);
        }
    }

    private void insertBannerPair(List<InfoItemModelBannerItem> targetList, int dataCount, List<BannerItemModelBase> bannerDatas, int bannerPosition, int ad_position) {
        // With positions 3 and 8, a carousel of 0–2 items gets both banners appended. With 3–6
        // items, the first banner goes to index 2 and the second is appended. With 7 or more, the
        // second goes to index 7 of the list that already includes the first.
        if (dataCount < bannerPosition) {// 小于第三个位置，直接全部加上
            targetList.addAll(bannerDatas);
        } else if (dataCount >= bannerPosition && dataCount <= (ad_position - 2)) {
            targetList.add(bannerPosition - 1, bannerDatas.get(0));
            targetList.add(bannerDatas.get(1));

        } else {
            targetList.add(bannerPosition - 1, bannerDatas.get(0));
            targetList.add(ad_position - 1, bannerDatas.get(1));
        }
    }

    /**
     * 页面是否可视
     */
    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both bus handlers read this flag, so only the page currently shown to the user
        // refreshes.
        this.visibleToUser = isVisibleToUser;
    }

    @Subscribe
    public void tabClickRefersh(AppRefereshBean appRefereshBean) {
        // A refresh starts only when the event requests it, MainInfoActivity.currentTab is 1 and
        // this page is visible. The tab_click_referesh flag is stored before the refresh starts.
        if (appRefereshBean.isReferesh &&
                MainInfoActivity.currentTab == 1) {
            if (visibleToUser) {
                RefreshLog.info("tabclick 发动启动动画消息");
                SpUtils.putBoolean("tab_click_referesh", true);
                autoToRefresh();
            }
        }
    }

    //重写具体加载下一页的逻辑
    @Override
    public void onPullUpToRefresh(final PtrClassicFrameLayout refreshView2) {
        // The request carries the current pageNum, which advances only when resolveResultData
        // receives content, and the latest versionTimestamp.
        mParams = new ProgramInfoUpLoadParam();
        ((ProgramInfoUpLoadParam) mParams).channelId = channelId;
        ((ProgramInfoUpLoadParam) mParams).pageNum = pageNum;
        ((ProgramInfoUpLoadParam) mParams).versionTimestamp = versionTimestamp;
        taskData(mParams, false);
        // Analytics is sent once for each pull-up, whatever the request's outcome.
        trackPullUp();
    }

    private void trackPullUp() {
        Analytics.sendClickByUpi("10000347",
                "资讯模块-频道页-" + channelId,
                getActivity());
    }

    @Override
    public void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    public void onPullDownToRefresh(PtrClassicFrameLayout refreshView1) {
        loadProgramInfo();
    }


    @Override
    protected void onFragmentResume(boolean firstStart, boolean isCallBack) {
        super.onFragmentResume(firstStart, isCallBack);
        // The page name includes channelId, so each channel reports its own resume and pause.
        Analytics.sendResume("资讯模块-频道页-" + channelId, getActivity());
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        Analytics.sendPause("资讯模块-频道页-" + channelId, getActivity());
    }

    @Override
    public void onFragmentSelected(boolean selected) {
        // The adapter's delegate is enabled only while this page is the selected one.
        if (mDataAdapter != null && mDataAdapter instanceof InfoListAdapter) {
            ((InfoListAdapter) mDataAdapter).setDelegateEnabled(selected);
        }
    }

    @Subscribe(tags = {@Tag("tag_mart_refresh_bean")}, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String json) {
        Gson gson = new Gson();
        SmartRefereshBean refereshBean = gson.fromJson(json, SmartRefereshBean.class);
        if (refereshBean.isReferesh) {
            if (visibleToUser) {
                // Scrolls to the top and resets PAGE_SIZE to 1, as initData does, before the
                // refresh starts.
                mRecyclerView.scrollToPosition(0);
                PAGE_SIZE = 1;
                autoToRefresh();
            }
        }
    }
}
