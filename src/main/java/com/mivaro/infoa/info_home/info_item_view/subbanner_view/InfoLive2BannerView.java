/*
 * Shows one match banner in a feed. bind loads the cover image and match name, then starts a
 * polling request for the match's base info. The response is parsed with Gson on a weakly held
 * callback, which updates the status label only if the view still shows the same model. Clicking
 * reports an analytics event for one channel type and opens match detail. bannerModel is the
 * shared state: bind sets it, and the click handler, reportClick and setStatus read it.
 */
package com.mivaro.infoa.info_home.info_item_view.subbanner_view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pp.sports.utils.ClickUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.entity.json.InfoMatchInRealQueryJson;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class InfoLive2BannerView extends RelativeLayout {

    /**
     * Reused on every click; reportClick clears it before filling, so a key from an earlier click,
     * such as programid, cannot linger.
     */
    private Map<String, String> queryParams = new HashMap<>();
    private Context context;
    private View rootView;
    /**
     * Set only by bind with a non-null model; the callback compares it by identity to tell whether
     * the view was rebound since the request started.
     */
    private InfoItemBannerSubModel bannerModel;
    /**
     * Stored one-based: bind adds 1, so index 0 becomes 1.
     */
    private int position;
    private ImageView coverImage, playIcon;
    private TextView liveCountView, statusView, matchDesView;
    private View statusContent;
    /**
     * Holds the server utc time from the last accepted response that carried a play time.
     */
    private String matchTime;

    public InfoLive2BannerView(@NonNull Context context) {
        // Delegates so that init runs from the two-argument constructor only.
        this(context, null);
    }

    public InfoLive2BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view, so rootView is the banner itself and
        // the lookups below search its inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.info_view_live_banner2, this, true);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_banner_cover);
        playIcon = (ImageView) rootView.findViewById(R.id.iv_play_icon);
        liveCountView = (TextView) rootView.findViewById(R.id.tv_live_count);
        matchDesView = (TextView) rootView.findViewById(R.id.tv_live_match_des);
        statusView = (TextView) rootView.findViewById(R.id.tv_live_status);
        statusContent = rootView.findViewById(R.id.rl_live_status_content);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped; the event is reported before navigation starts.
                if (!ClickUtils.isFastClick()) {
                    reportClick();
                    InfoItemJump.openMatchDetail(context, bannerModel.getMatchitemShowId());
                }
            }
        });
    }

    public void bind(InfoItemBannerSubModel bannerModel, int position) {
        // A null model is ignored and the view keeps whatever it showed before.
        if (bannerModel != null) {
            this.bannerModel = bannerModel;
            this.position = position + 1;
            // A format suffix is appended to the image url, and the placeholder drawable is shown
            // until it loads.
            ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(bannerModel.getAdvImgUrl(), "750w_1l"), R.drawable.img_banner_holder);
            matchDesView.setText(bannerModel.getMatchitemShowName());
            // Polling starts only with a show id; the url is the base plus id plus ".do", so id
            // "123" gives matchBaseInfoUrl + "123.do". The task key is the match id, not the show
            // id.
            if (!TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {
                HashMap<String, String> params = new HashMap<>();
                String url = UrlConfig.matchBaseInfoUrl + bannerModel.getMatchitemShowId() + ".do";
                PollTask task = new PollTask.Builder()
                        .setUrl(url)
                        .setParams(params)
                        .setKey(bannerModel.getMatchitemId())
                        .setCallback(new MatchQueryCallback(this)).build();
                task.execute();
            }
        }
    }

    //点击上报
    private void reportClick() {
        // Empty defaults mean a banner without a channel model fails the check below and reports
        // nothing.
        String channelIdStr = "";
        String channelTypeStr = "";
        if (bannerModel.getChannelModel() != null) {
            channelIdStr = bannerModel.getChannelModel().channel_id;
            channelTypeStr = bannerModel.getChannelModel().onMdChannelType;
        }
        //仅首页列表频道上报
        if (!InfoCommonUtil.isNotEmptyText(channelTypeStr) || !"首页列表频道".equals(channelTypeStr)) {
            return;
        }
        queryParams.clear();
        if (!TextUtils.isEmpty(bannerModel.getMatchitemId())) {
            queryParams.put("matchid", bannerModel.getMatchitemId());
        }
        if (!TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {
            queryParams.put("programid", bannerModel.getMatchitemShowId());
        }
        // The event label is a fixed prefix followed by the channel id.
        Analytics.trackEvent(context, "11000001", "资讯模块-频道页--" + channelIdStr, queryParams);
    }

    private void setStatus(InfoMatchInRealQueryJson matchInRealQueryJson) {
        // Picks a numeric status. Without a show id it maps the server base status: "1" to 3, "0"
        // to 5, "2" to 1 and anything else to 0. Otherwise it asks InfoMatchPlayStatusUtil.
        // Statuses with no case below, such as 0, leave the labels unchanged.
        int status;
        if (TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {
            if (matchInRealQueryJson.getDataX().getBaseinfo().getStatus().equals("1")) {
                status = 3;
            } else if (matchInRealQueryJson.getDataX().getBaseinfo().getStatus().equals("0")) {
                status = 5;
            } else if (matchInRealQueryJson.getDataX().getBaseinfo().getStatus().equals("2")) {
                status = 1;
            } else {
                status = 0;
            }
        } else {
            status = InfoMatchPlayStatusUtil.getPlayStatus(bannerModel);
        }
        switch (status) {
            case 1://已结束
                if (bannerModel.isBestVedioFlag()) {
                    statusView.setText(R.string.match_collection);
                } else {
                    statusView.setText(R.string.play_status_finish);
                }
                statusContent.setVisibility(View.GONE);
                break;
            case 2://回顾
                statusView.setText(R.string.match_collection);
                statusContent.setVisibility(View.GONE);
                break;
            case 3://进行中
                // For a match in progress the server sub-status chooses the texts. For example,
                // "1" with play time "67" shows "67'", while "1" with no play time shows the
                // generic in-progress text.
                String matchPlayStatus = null;
                if (matchInRealQueryJson.getDataX().getBaseinfo() != null) {
                    matchPlayStatus = matchInRealQueryJson.getDataX().getBaseinfo().getStatus();
                }
                String contentText;
                if ("0".equals(matchPlayStatus)) {
                    liveCountView.setText("赛前分析");
                    playIcon.setBackgroundResource(R.drawable.play_blue);
                    contentText = "即将开始";
                } else if ("1".equals(matchPlayStatus)) {
                    playIcon.setBackgroundResource(R.drawable.play_red);
                    liveCountView.setText("直播中");
                    // Only this branch sets a text color, so a rebound view keeps white in the
                    // other branches.
                    liveCountView.setTextColor(Color.WHITE);
                    if (matchInRealQueryJson.getDataX().getBaseinfo() != null
                            && !TextUtils.isEmpty(matchInRealQueryJson.getDataX().getBaseinfo().getMatchPlayTime())) {
                        contentText = matchInRealQueryJson.getDataX().getBaseinfo().getMatchPlayTime() + "'";
                    } else {
                        contentText = "进行中";
                    }
                } else if ("2".equals(matchPlayStatus)) {
                    liveCountView.setText("赛后分析");
                    playIcon.setBackgroundResource(R.drawable.play_blue);
                    contentText = "已结束";
                } else {
                    playIcon.setBackgroundResource(R.drawable.play_red);
                    liveCountView.setText("直播中");
                    contentText = "进行中";
                }
                statusView.setText(contentText);
                statusContent.setVisibility(View.VISIBLE);
                break;
            case 5://未开始
                statusView.setText(R.string.play_status_unstart);
                statusContent.setVisibility(View.GONE);
                break;
        }
    }

    private void setMatchTime(String utc_time) {
        matchTime = utc_time;
    }

    /**
     * A static class holds no implicit reference to the outer view, and the weak reference is the
     * only link back to it.
     */
    private static class MatchQueryCallback implements RequestHelper.HttpCallback {
        private WeakReference<InfoLive2BannerView> viewRef;
        private InfoItemBannerSubModel model;

        public MatchQueryCallback(InfoLive2BannerView view) {
            this.viewRef = new WeakReference<>(view);
            // The model is captured when the request is built so that onSuccess can drop responses
            // for a model the view no longer shows.
            this.model = view.bannerModel;
        }

        @Override
        public void onSuccess(String result) {
            // Parse errors or nulls from the nested getters are caught and printed, and the view
            // stays as it was.
            try {
                Gson gson = new Gson();
                InfoMatchInRealQueryJson matchInRealQueryJson = gson.fromJson(result, InfoMatchInRealQueryJson.class);
                if (matchInRealQueryJson != null && matchInRealQueryJson.isSuccess() && matchInRealQueryJson.getDataX() != null) {
                    String time = matchInRealQueryJson.getDataX().getUtc_time();
                    InfoLive2BannerView view = viewRef.get();
                    if (view != null && view.bannerModel == model) {
                        // The server time is written onto the model so that later status
                        // calculations from the model can use it.
                        view.bannerModel.setServerCurrentTime(time);
                        if (matchInRealQueryJson.getDataX().getBaseinfo() != null
                                && matchInRealQueryJson.getDataX().getBaseinfo().getMatchPlayTime() != null) {
                            // The match time is recorded only when baseinfo carries a play time.
                            view.setMatchTime(time);
                        }
                        view.setStatus(matchInRealQueryJson);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed request changes nothing, so the banner keeps its previous status.
         */
        @Override
        public void onError(RequestHelper.HttpError httpError) {

        }
    }

}
