/*
 * Builds the hot-news channel feed screen on top of InfoExtraFlowFragment, adding an optional
 * search bar, an optional logo and refresh handling tied to the search bar. newInstance packs the
 * arguments, parseArguments reads them back, and initView then sets up the search bar (skin and
 * click analytics) and decides whether the logo is shown. A visible logo gets a click handler that
 * posts RxBus events, plus a position callback that slides it half out of view. Refresh results
 * feed the hot-search keyword and hint into the search bar, and the RxBus subscribers hand bus
 * events to inherited handlers.
 */
package com.mivaro.infoa.info_home.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.AnimatorStartListener;
import com.mivaro.infoa.callback.PositionCallback;
import com.mivaro.infoa.common.BitmapFileUtil;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.dao.ChannelDao;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.RedSpotStatusBean;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.info_home.customview.InfoCommonContentView;
import com.mivaro.infoa.info_home.customview.InfoSearchView;
import com.mivaro.infoa.info_home.fragment.base.InfoExtraFlowFragment;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoDataFlowResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.InfoChangeBean;
import com.mivaro.sports.modulepublic.bean.InfoCustomBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.config.GlobalConfig;

import java.util.List;

public class InfoNewHotFragment extends InfoExtraFlowFragment {

    private final String logTag = "ppppp -- " + getClass().getSimpleName();

    //ARGS
    protected boolean showSearchView = true;
    /**
     * When true, the root content view is told to show and hide the search bar dynamically, and
     * quick scrolls send an analytics event.
     */
    protected boolean dynamicShowSearchView = false;
    protected View contentLayout;
    protected InfoSearchView searchView;
    protected ImageView logoView;

    /**
     * Each key written here must match the key that parseArguments reads, or that argument falls
     * back to its default there.
     */
    public static InfoNewHotFragment newInstance(String categoryId, String categoryType,
                                                 String channelName, String subjectId,
                                                 boolean showSearchView,
                                                 boolean dynamicShowSearch, int pageType) {
        InfoNewHotFragment fragment = new InfoNewHotFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putString("category_type", categoryType);
        args.putString("channel_name", channelName);
        args.putString("subject_id", subjectId);
        args.putBoolean("show_search_view", showSearchView);
        args.putBoolean("dynamic_show_search_view", dynamicShowSearch);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_fragment_new_hot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        // Missing keys fall back to defaults: null for the ids and names, true for showSearchView,
        // false for dynamicShowSearchView and -1 for pageType.
        if (getArguments() != null) {
            categoryId = getArguments().getString("category_id", null);
            categoryType = getArguments().getString("category_type", null);
            channelName = getArguments().getString("channel_name", null);
            subjectId = getArguments().getString("subject_id", null);
            showSearchView = getArguments().getBoolean("show_search_view", true);
            dynamicShowSearchView = getArguments().getBoolean("dynamic_show_search_view", false);
            pageType = getArguments().getInt("page_type", -1);
        }
    }

    @Override
    protected void initView(View rootView) {
        // The base setup runs first; mRecyclerView is used right after it and again in
        // setupLogoClick, so it must already be set by then.
        super.initView(rootView);
        contentLayout = rootView.findViewById(R.id.rl_content);
        logoView = rootView.findViewById(R.id.image_inlogo);
        mRecyclerView.setFocusable(false);
        searchView = rootView.findViewById(R.id.ll_info_search_view);
        setupSearchView(rootView);
        startRedPolling();
    }

    @Override
    protected void initData2() {
        super.initData2();
    }

    /**
     * With showSearchView set, the layout root must be an InfoCommonContentView, because it is
     * cast to that type for the dynamic-search settings.
     */
    protected void setupSearchView(View rootView) {
        if (showSearchView) {
            searchView.setVisibility(View.VISIBLE);
            ((InfoCommonContentView) rootView).setBDynamicShowSearchView(dynamicShowSearchView);
            if (dynamicShowSearchView) {
                ((InfoCommonContentView) rootView).setOnQuickScrollListener(new InfoCommonContentView.QuickScrollListener() {
                    @Override
                    public void onQuickScroll() {
                        // The event label is built from categoryId, so each channel is reported
                        // under its own label.
                        Analytics.sendCustomEvent("10000085", "资讯模块-频道页-" + categoryId, _mActivity);
                    }
                });
            }

            // Skin and click analytics are only set up for a visible search bar; a hidden one gets
            // neither.
            createRedPollingObserver();
        } else {
            searchView.setVisibility(View.GONE);
        }

    }

    /**
     * Despite its name, this skins the search bar and wires its click analytics; no polling
     * happens here.
     */
    protected void createRedPollingObserver() {
        int skin = StartupConfig.getSkinType();
        switch (skin) {
            case 1:
                // The custom background is used only for skin type 1 and only if its drawable
                // loads; a null drawable, or any other skin type, gives the default style.
                BitmapDrawable drawable = BitmapFileUtil.loadDrawable(_mActivity, StartupConfig.getIconPath("bg_search"));
                if (drawable != null) {
                    StartupResult.StartupEntity themeEntity = StartupConfig.getStartupEntity();
                    searchView.applySkin(drawable, themeEntity);
                } else {
                    searchView.applyDefaultStyle();
                }
                break;
            default:
                searchView.applyDefaultStyle();
                break;
        }

        // Click types 1 to 4 each map to their own analytics event id, and any other type sends
        // nothing.
        searchView.setOnItemClickListener(new InfoSearchView.ItemClickListener() {
            @Override
            public void onTypeClick(int type) {
                switch (type) {
                    case 1:
                        Analytics.sendCustomEvent("10000109", "资讯模块-频道页-" + categoryId, getActivity());
                        break;
                    case 2:
                        Analytics.sendCustomEvent("10000227", "资讯模块-频道页-" + categoryId, getActivity());
                        break;
                    case 3:
                        Analytics.sendCustomEvent("10000228", "资讯模块-频道页-" + categoryId, getActivity());
                        break;
                    case 4:
                        Analytics.sendCustomEvent("10000250", "资讯模块-频道页-" + categoryId, getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Despite its name, this only decides logo visibility. With a configuration, switchB 0 hides
     * the logo; otherwise it needs non-empty category-one channels and exactly two tabs. Without a
     * configuration, it needs a non-null tab list of size 2.
     */
    protected void startRedPolling() {
        StartupResult.ConfigurationB configurationB = StartupConfig.configuration;
        if (configurationB != null) {
            if (configurationB.switchB == 0) {
                logoView.setVisibility(View.GONE);
            } else {
                List<InfoCustomBean> beans = ChannelDao.getInstance().queryCategoryOneChannels();
                if (beans != null && !beans.isEmpty()) {
                    if (MainInfoActivity.tabList.size() == 2) {
                        logoView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                } else {
                    logoView.setVisibility(View.GONE);
                }
            }
        } else {
            if (MainInfoActivity.tabList != null) {
                if (MainInfoActivity.tabList.size() == 2) {
                    logoView.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.GONE);
                }
            } else {
                logoView.setVisibility(View.GONE);
            }
        }

        // Click handling and the slide animation are attached only to a visible logo.
        if (logoView.getVisibility() == View.VISIBLE) {
            setupLogoClick(logoView);
        }
    }

    /**
     * A click marks the logo as clicked globally, then posts a hidden red-spot status as JSON
     * under the red-spot tag, and finally posts an InfoChangeBean of type 2.
     */
    private void setupLogoClick(final ImageView logo) {
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoChangeBean infoChangeBean = new InfoChangeBean();
                GlobalConfig.logoClicked = true;
                Gson gson = new Gson();
                RedSpotStatusBean redSpotStatusBean = new RedSpotStatusBean();
                redSpotStatusBean.isShow = false;
                // The status goes on the bus as a Gson JSON string, not as the bean, so
                // subscribers on that tag receive a String.
                final String json = gson.toJson(redSpotStatusBean);
                RxBus.get().post("tag_red_spot_status_bean", json);
                infoChangeBean.isChange = true;
                infoChangeBean.type = 2;
                RxBus.get().post(infoChangeBean);
            }
        });

        // slides the logo half out of view and back, depending on the reported position
        mRecyclerView.setTag(new PositionCallback() {
            @Override
            public void onPositionChanged(int position) {
                // Position 0 brings the logo back and position 1 pushes it out; any other position
                // leaves it where it is.
                switch (position) {
                    case 0:
                        if (shifted) {
                            // For an 80 px wide logo, translationX animates from 40 to 0 over 200
                            // ms.
                            ObjectAnimator oa = createTranslationAnimator(logo, logo.getWidth() * 0.5f, 0, 200);
                            oa.addListener(new AnimatorStartListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // The flag flips when the animation starts, so repeated
                                    // position reports during the 200 ms run do not start a second
                                    // animator.
                                    shifted = false;
                                }
                            });
                            oa.start();
                        }
                        break;
                    case 1:
                        if (!shifted) {
                            ObjectAnimator oa = createTranslationAnimator(logo, 0, logo.getWidth() * 0.5f, 200);
                            oa.addListener(new AnimatorStartListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    shifted = true;
                                }
                            });
                            oa.start();
                        }
                        break;
                    default:
                        break;


                }
            }
        });
    }

    /**
     * True while the logo is slid half out or sliding out; it guards both branches of the position
     * callback.
     */
    private boolean shifted;

    /**
     * Only the translationX property is animated, from startX to endX, over the given duration in
     * milliseconds.
     */
    private ObjectAnimator createTranslationAnimator(ImageView image, float startX, float endX, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(image, "translationX", startX, endX);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    protected void convertRefreshResultToList(InfoDataFlowResult result) {
        super.convertRefreshResultToList(result);
        // The hot-search keyword replaces the search bar's keyword only when the result, its data
        // and the keyword are all non-empty.
        if (result != null && result.getData() != null && InfoCommonUtil.isNotEmptyText(result.getData().getHotSearch())) {
            searchView.setStrSearchHotKey(result.getData().getHotSearch());
        }
    }

    @Override
    protected void handleRefreshResult(InfoDataFlowResult result) {
        super.handleRefreshResult(result);
        // The hint is refreshed only for a non-null result whose retCode is exactly the string
        // "0".
        if (result != null && "0".equals(result.retCode)) {
            searchView.refreshHint();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A tab-click refresh bean reloads through onAppRefresh and then logs a click event for this
     * channel.
     */
    @Subscribe
    public void tabClickRefersh(AppRefereshBean bean) {
        onAppRefresh(bean);
        Analytics.sendClickByVdid("10000060", "资讯模块-频道页-" + categoryId, categoryId, getActivity());
    }

    /**
     * Receives String payloads posted under this tag on the main thread and passes them to
     * onTabClickRefresh.
     */
    @Subscribe(tags = {
            @Tag("tag_mart_refresh_bean")
    }, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String type) {
        onTabClickRefresh(type);
    }

    /**
     * An A/B switch bean is forwarded unchanged to onSwitchAb.
     */
    @Subscribe
    public void fetchDataListener(SwitchABBean bean) {
        onSwitchAb(bean);
    }


    /**
     * Runs on the main thread when an item hides its match report, so ad handling can adjust
     * around it.
     */
    @Subscribe(tags = {
            @Tag("event_report_ui_hidden_for_itemview")
    }, thread = EventThread.MAIN_THREAD)
    public void adjustADsWhenHideMatchReport(InfoItemEvent infoItemEvent) {

        handleAdsWhenHideMatchReport(infoItemEvent);

    }
}
