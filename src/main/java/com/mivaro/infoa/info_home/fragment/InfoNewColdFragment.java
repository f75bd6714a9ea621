/*
 * Hot-feed fragment variant that turns ads off, starts from an empty adapter and restyles its
 * search bar, content background and pull-to-refresh header from the startup configuration.
 * newInstance packs the channel arguments into a Bundle that parseArguments unpacks.
 * parseArguments also records whether the configuration has an image directory. That flag decides
 * whether createRedPollingObserver goes on to stopRedPolling, which sets the background and then
 * builds the header in setupRefreshHeader. The event-bus subscriber methods only forward their
 * events to inherited handlers.
 */
package com.mivaro.infoa.info_home.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.PositionCallback;
import com.mivaro.infoa.common.BitmapFileUtil;
import com.mivaro.infoa.common.StartupConfig;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.SwitchABBean;
import com.mivaro.infoa.info_home.adapter.InfoHomeAdapter;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoCommonRefreshParam;
import com.mivaro.infoa.ui.view.RecommendRefreshHeader4WC;
import com.mivaro.sports.modulepublic.bean.AppRefereshBean;
import com.mivaro.sports.modulepublic.bean.StartupResult;

import java.util.ArrayList;

public class InfoNewColdFragment extends InfoNewHotFragment {
    private static final String TAG = "newInstance -- " + InfoNewColdFragment.class.getSimpleName();
    /**
     * Set only in parseArguments, so it stays false when the fragment has no arguments; in that
     * case no custom background or header is applied.
     */
    private boolean hasCustomBackground;

    /**
     * The Bundle keys written here must match the ones parseArguments reads back.
     */
    public static InfoNewColdFragment newInstance(String channelId, String type, String channelName, boolean showSearchView, String matchId, String subjectId, int pageType) {
        InfoNewColdFragment fragment = new InfoNewColdFragment();

        Bundle args = new Bundle();

        args.putString("category_id", channelId);
        args.putString("category_type", type);
        args.putString("channel_name", channelName);
        args.putString("subject_id", subjectId);
        args.putBoolean("show_search_view", showSearchView);
        args.putString("match_id", matchId);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);

        LogUtils.debug(TAG,"===*********==> newInstance   channelid: "+ channelId);

        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        if (getArguments() != null) {

            categoryId = getArguments().getString("category_id", null);
            categoryType = getArguments().getString("category_type", null);
            channelName = getArguments().getString("channel_name", null);
            subjectId = getArguments().getString("subject_id", null);
            // Missing keys fall back to null strings, a visible search view and page type -1. Ads
            // are forced off whatever the arguments say.
            showSearchView = getArguments().getBoolean("show_search_view", true);
            pageType = getArguments().getInt("page_type", -1);
            adEnabled = false;
            hasCustomBackground = StartupConfig.hasImageDir();
        }
    }

    @Override
    protected void initData2() {
        ArrayList<InfoItemAllBaseModel> list = new ArrayList<>();
        // super is not called, so the parent's adapter setup is replaced by an adapter backed by a
        // new empty list.
        mDataAdapter = new InfoHomeAdapter(_mActivity, list, true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }


    @Override
    protected void createRedPollingObserver() {
        // skin type 1 takes its search background from the startup config
        switch (StartupConfig.getSkinType()) {
            case 1:
                // If the skin image cannot be loaded, the search view falls back to its default
                // style instead of staying unstyled.
                BitmapDrawable drawable = BitmapFileUtil.loadDrawable(_mActivity, StartupConfig.getIconPath("bg_search"));
                if(null != drawable){
                    StartupResult.StartupEntity startupEntity = StartupConfig.getStartupEntity();
                    searchView.applySkin(drawable,startupEntity);
                }else
                    searchView.applyDefaultStyle();
                break;
            default:
                searchView.applyDefaultStyle();
                break;
        }
        // This comes after the per-skin styling, so the applyGlobalSkin call inside stopRedPolling
        // is applied on top of it.
        if(hasCustomBackground)
            stopRedPolling();
    }

    private  void stopRedPolling(){
        // The content background is replaced only when the image loads. setBackground needs
        // JELLY_BEAN, so older devices use setBackgroundDrawable.
        Drawable drawable = BitmapFileUtil.loadDrawable(_mActivity, StartupConfig.getImagePath("bg_content"));
        if(null != drawable){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentLayout.setBackground(drawable);
            } else {
                contentLayout.setBackgroundDrawable(drawable);
            }
        }
        searchView.applyGlobalSkin();
        setupRefreshHeader();
    }
    
    private void setupRefreshHeader(){

        // The header is both shown as the pull layout's header view and registered as a UI
        // handler, so it also receives the pull-state callbacks.
        RecommendRefreshHeader4WC header = new RecommendRefreshHeader4WC(_mActivity);
        mPullLayout.setHeaderView(header);
        mPullLayout.addPtrUIHandler(header);
        header.findViewById(R.id.list_refresh_bg).setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView imageView = header.findViewById(R.id.iv_fenwei);
        Drawable drawable = BitmapFileUtil.loadDrawable(_mActivity,StartupConfig.getImagePath("qj_loading"));
        // The loading image view is made visible only when its image loads; otherwise it keeps the
        // visibility given by its layout.
        if(null != drawable) {
            imageView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackground(drawable);
            } else {
                imageView.setBackgroundDrawable(drawable);
            }
        }

        TextView tvRefreshText = header.findViewById(R.id.list_refresh_tip_tv);
        TextView tvRefreshTime = header.findViewById(R.id.list_refresh_time_tv);
        String colorStr = null;
        // Either uiSkin or recommendedMatchColor may be null, in which case colorStr stays null
        // and both texts turn white.
        if(null != StartupConfig.uiSkin && null != StartupConfig.uiSkin.recommendedMatchColor)
            colorStr = StartupConfig.uiSkin.recommendedMatchColor.loading;
        if(null != colorStr) {
            try {
                // Color.parseColor throws IllegalArgumentException on an unknown string such as
                // "abc", and the catch below turns that into white text. "#FF0000" gives red text
                // and a red-tinted icon.
                int color = Color.parseColor(colorStr);
                tvRefreshTime.setTextColor(color);
                tvRefreshText.setTextColor(color);

                TextView ivCustomAnimation = header.findViewById(R.id.iv_animation);

                Drawable d = ContextCompat.getDrawable(_mActivity, R.drawable.zqjz);
                if(null != d) {
                    // Wrapping lets setTint work on older API levels. The bounds are required
                    // because setCompoundDrawables, unlike the IntrinsicBounds variant, draws the
                    // drawable at its own bounds, which would otherwise be empty.
                    Drawable wrappedDrawable = DrawableCompat.wrap(d);
                    DrawableCompat.setTint(wrappedDrawable, color);
                    wrappedDrawable.setBounds(0,0,wrappedDrawable.getMinimumWidth(),wrappedDrawable.getMinimumHeight());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ivCustomAnimation.setCompoundDrawables(wrappedDrawable, null, null, null);
                    } else {
                        ivCustomAnimation.setCompoundDrawables(wrappedDrawable, null, null, null);
                    }
                }

            }catch (Exception e){
                tvRefreshTime.setTextColor(getResources().getColor(R.color.white));
                tvRefreshText.setTextColor(getResources().getColor(R.color.white));
                e.printStackTrace();
            }
        }else {
            tvRefreshTime.setTextColor(getResources().getColor(R.color.white));
            tvRefreshText.setTextColor(getResources().getColor(R.color.white));
        }

        mPullLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void startRedPolling() {
        super.startRedPolling();

        // After the parent's setup the logo is hidden and the RecyclerView's tag holds a
        // PositionCallback. Position 0 posts showOutLogo and position 1 posts hideOutLogo on
        // tag_recyclerview_scrollstate_change; any other position posts nothing.
        logoView.setVisibility(View.GONE);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setTag(new PositionCallback() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    RxBus.get().post("tag_recyclerview_scrollstate_change", "showOutLogo");
                } else if (position == 1) {
                    RxBus.get().post("tag_recyclerview_scrollstate_change", "hideOutLogo");
                }
            }
        });
    }

    @Override
    protected void buildLoadMoreParam() {
        super.buildLoadMoreParam();
    }

    @Override
    protected void buildRefreshParam() {
        // Built from the fields set in parseArguments plus versionTimestamp, so parseArguments
        // must have run first. The parent's version is not called.
        refreshParam = new InfoCommonRefreshParam(categoryId, subjectId,versionTimestamp);
    }

    @Override
    public void onFragmentResume(boolean isResume, boolean isTabFragmentShow) {
        super.onFragmentResume(isResume, isTabFragmentShow);
    }

    @Override
    @Subscribe
    public void tabClickRefersh(AppRefereshBean channelid) {
        onAppRefresh(channelid);
    }

    /**
     * Runs on the main thread for tag_mart_refresh_bean and passes the channel string to
     * onTabClickRefresh.
     */
    @Override
    @Subscribe(tags = {@Tag("tag_mart_refresh_bean")}, thread = EventThread.MAIN_THREAD)
    public void smartRefersh(String channelid) {
        onTabClickRefresh(channelid);
    }

    @Override
    @Subscribe
    public void fetchDataListener(SwitchABBean ab) {
        onSwitchAb(ab);
    }

    /**
     * Delivered on the main thread for event_report_ui_hidden_for_itemview and forwarded unchanged
     * to handleAdsWhenHideMatchReport.
     */
    @Override
    @Subscribe(tags = {@Tag("event_report_ui_hidden_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void adjustADsWhenHideMatchReport(InfoItemEvent infoItemEvent) {
        handleAdsWhenHideMatchReport(infoItemEvent);
    }
}
