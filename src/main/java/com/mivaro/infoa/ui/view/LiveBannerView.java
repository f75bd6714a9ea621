/*
 * Shows one match banner: cover image, team names and scores, a status label and up to two
 * rotating lines of match events. Live data comes in three ways: a one-off HTTP fetch handled by
 * PollResponseCallback, the poller's onResult callback, and pollResult events from RxBus. All
 * three feed updateFromPolling, which sets the status UI through setUiByStatus, updates scores and
 * names, and returns event lines that TimelineHandler rotates. Attach and detach register and
 * unregister the poller and bus, and window visibility stops or restarts polling. The flags
 * playStatus, finished, pollStopped and analyticsSent are shared by all of these paths.
 */
package com.mivaro.infoa.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.LivePollTaskBean;
import com.mivaro.infoa.entity.VideoModel;
import com.mivaro.infoa.entity.json.InfoLiveMatchBannerPollingJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBannerItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.entity.modebase.InfoItemModelMatchBannerItem;
import com.mivaro.infoa.event.LiveBannerPoller;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.event.RxBusHelper;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.statistics.StatisticsManager;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBannerView extends RelativeLayout implements LiveBannerPoller.PollListener<InfoItemModelLiveMatchPolling>, CustomBanner.VideoItemProvider {

    /**
     * Message codes for TimelineHandler: SHOW loads a new list of lines, ROTATE draws them (and
     * reschedules itself when there are more than two), CLEAR blanks and hides both event texts.
     */
    private static final int MSG_SHOW_TIMELINE = 1;
    private static final int MSG_ROTATE_TEXT = 2;
    private static final int MSG_CLEAR_TEXT = 3;
    private View liveStatusContent;
    private TextView mainTeamNameText;
    private TextView mainTeamScoreText;
    private TextView guestTeamNameText;
    private TextView guestTeamScoreText;

    private TextView liveData1Text;
    private TextView liveData2Text;
    /**
     * Delay between rotation steps, used only when there are three or more lines.
     */
    private static final int ROTATE_INTERVAL_MS = 1500;
    private TextView playStatusText;
    private ImageView playIcon;
    private LiveBannerPoller bannerPoller;
    private Handler handler = null;
    /**
     * Reset to false at the start of each updateFromPolling call and set true there only for
     * status 1 or 2, so callers read it right after updating to skip the timeline for an ended
     * match.
     */
    private boolean pollStopped; // 轮询是否已停止
    private View rootView;
    private Context context;
    private InfoItemModelMatchBannerItem matchItem;
    /**
     * Last status passed to setUiByStatus; getVideo and the once-only RxBusHelper.init check read
     * it.
     */
    private int playStatus;
    /**
     * Set true by setUiByStatus for status 1 or 2 and never reset in this class; it keeps
     * onWindowVisibilityChanged from restarting polling.
     */
    private boolean finished = false;
    private ImageView coverImage;
    /**
     * Makes RxBusHelper.init run at most once per view, whichever of the three result paths first
     * sees status 2 or 3.
     */
    private boolean analyticsSent;

    /**
     * Both constructors keep the context for image loading, resource lookup and routing, then
     * build the view tree through initViews.
     */
    public LiveBannerView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();

    }

    public LiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bannerPoller.register();
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bannerPoller.unregister();
        RxBus.get().unregister(this);
        // Drops every pending timeline message, including a self-rescheduling ROTATE that would
        // otherwise keep firing every 1500 ms after detach.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // GONE stops polling, and VISIBLE with a bound item resumes it; INVISIBLE changes nothing.
        if (visibility == View.GONE) {
            if (bannerPoller != null && bannerPoller.isPolling()) {
                bannerPoller.stopPolling();
            }
        } else if (visibility == View.VISIBLE) {
            // Fetches the current state once whenever the poller is idle. This check does not test
            // finished, so an ended match still gets a single refresh.
            if (!bannerPoller.isPolling() && matchItem != null) {
                getCurentLiveData();
            }
            // Polling restarts only for a match not yet marked finished, with the item handed to
            // the poller again first.
            if (bannerPoller != null && !bannerPoller.isPolling() && matchItem != null && !finished) {
                bannerPoller.setMatchBannerItem(matchItem);
                bannerPoller.startPolling();
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * One-based position of this banner, sent with exposure and click analytics.
     */
    private int position;

    public void setMatchData(InfoItemModelMatchBannerItem matchItem, int position) {
        InfoItemModelMatchBannerItem previousItem = this.matchItem;
        this.matchItem = matchItem;
        // The caller's index is shifted by one, so index 0 is reported as position 1.
        this.position = position + 1;
        if(this.matchItem != null){
            // Compares the match id of the previously bound item with the new one.
            if(previousItem != null && previousItem.getMatchitemId() != null && matchItem.getMatchitemId() != null &&
                    !previousItem.getMatchitemId().equals(matchItem.getMatchitemId())){
                // When the match ids differ, the old match's polling and pending event text are
                // dropped, so its lines never show under the new teams. If either id is null,
                // nothing is stopped.
                bannerPoller.stopPolling();
                if (handler != null) {
                    handler.removeMessages(MSG_SHOW_TIMELINE);
                    handler.removeMessages(MSG_ROTATE_TEXT);
                    handler.removeMessages(MSG_CLEAR_TEXT);
                }
            }
        }else{
            // A null item stops polling and nothing more is bound.
            bannerPoller.stopPolling();
            // Only SHOW and ROTATE are removed here, so a CLEAR already queued still runs and
            // hides the texts.
            if (handler != null) {
                handler.removeMessages(MSG_SHOW_TIMELINE);
                handler.removeMessages(MSG_ROTATE_TEXT);
            }
            return;
        }

        ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(matchItem.getAdvImgUrl(), "750w_1l"), R.drawable.img_banner_holder);
        mainTeamNameText.setText(matchItem.getHomeTeam());
        guestTeamNameText.setText(matchItem.getAwayTeam());

        // Only items with a show id are handed to the poller and counted for exposure.
        if (!TextUtils.isEmpty(matchItem.getMatchitemShowId())) {

            // A running poller keeps its current item; the item is set only while it is idle, and
            // polling itself starts in onWindowVisibilityChanged.
            if (!bannerPoller.isPolling()) {
                bannerPoller.setMatchBannerItem(matchItem);
            }

            // Exposure is sent only for channel type "11"; any exception from it is printed and
            // binding still completes.
            if (this.matchItem.getChannelModel() != null && "11".equals(this.matchItem.getChannelModel().channel_type)) {
                try {
                    Analytics.sendExposureWithElement("10000112",
                            CommonConstants.CHANNEL_ID_PREFIX + this.matchItem.getChannelModel().channel_id, this.matchItem.getTitle(), "", this.position, context);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * Requests the match state once. The URL is built from the match id when present (for id
     * "123": sdspBaseInfoMatchEventUrl + "123.do"), otherwise from the show id on the other base
     * URL. The params map is empty and the show id is the task key. matchItem must be non-null.
     */
    private void getCurentLiveData(){
        LogUtils.log("doInBackground", "连版比赛getCurentLiveData 实时拉取数据");
        String url = "";
        if (TextUtils.isEmpty(matchItem.getMatchitemId())) {
            url = UrlConfig.matchEventBaseInfoUrl + matchItem.getMatchitemShowId() + ".do";
        } else {
            url = UrlConfig.sdspBaseInfoMatchEventUrl + matchItem.getMatchitemId() + ".do";
        }
        Map<String, String> params = new HashMap<>();

        PollTask.Builder backgroundTaskBuilder = new PollTask.Builder();
        backgroundTaskBuilder.setUrl(url)
                .setParams(params)
                .setKey(matchItem.getMatchitemShowId())
                .setCallback(new PollResponseCallback());

        PollTask cTask = backgroundTaskBuilder.build();
        cTask.execute();
    }


    /**
     * Handles the one-off fetch: parses the JSON with Gson, converts it through InfoItemFactory,
     * and uses the result only when exactly one item comes back. Any exception during parsing or
     * updating is caught and handling stops.
     */
    private class PollResponseCallback implements RequestHelper.HttpCallback {

        @Override
        public void onSuccess(String response) {
            LogUtils.log("doInBackground", "LiveBannerView连版比赛response" + response);

            try {
                InfoLiveMatchBannerPollingJson respose = new Gson().fromJson(response, InfoLiveMatchBannerPollingJson.class);
                if (respose != null && respose.isSuccess()) {
                    List<InfoItemModelBase> data = InfoItemFactory.parseResponse(respose);
                    if (data.size() != 0 && data.size() == 1) {
                        // The single item is cast to the polling model; an item of another type
                        // throws and is caught below.
                        InfoItemModelLiveMatchPolling itemModel = (InfoItemModelLiveMatchPolling) data.get(0);
                        if(itemModel != null){
                            if (itemModel != null && !TextUtils.isEmpty(itemModel.getServerTime())) {
                                // Set before updateFromPolling, which derives the status from
                                // matchItem itself when the item has a show id.
                                matchItem.setServerCurrentTime(itemModel.getServerTime());
                            }
                            List<String> timelineInfos = updateFromPolling(itemModel);

                            // Same once-only init as in onResult and pollResult.
                            if (!analyticsSent && (playStatus == 2 || playStatus == 3)) {
                                analyticsSent = true;
                                RxBusHelper.init();
                            }
                            // This path, unlike onResult and pollResult, sends CLEAR when there
                            // are no lines or the match has ended, hiding both event texts; the
                            // handler ignores obj for CLEAR.
                            if (timelineInfos != null && timelineInfos.size() > 0
                                    && !pollStopped) {// 有时间轴内容，显示轮询内容
                                Message msg = Message.obtain();
                                msg.what = MSG_SHOW_TIMELINE;
                                msg.obj = timelineInfos;
                                handler.sendMessage(msg);
                            } else {// 否则清空文字
                                Message msg = Message.obtain();
                                msg.what = MSG_CLEAR_TEXT;
                                msg.obj = timelineInfos;
                                handler.sendMessage(msg);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

        }

        /**
         * A failed fetch leaves the view as it was.
         */
        @Override
        public void onError(RequestHelper.HttpError error) {

        }
    }

    /**
     * Returns a live video for status 2 or 3, with the show id as section id and cid as video id;
     * any other status yields null. For example, status 4 gives null.
     */
    @Override
    public VideoModel getVideo() {
        VideoModel video = null;
        if (playStatus == 2) {
            video = new VideoModel();
            video.isLive = true;
            video.sectionId = matchItem.getMatchitemShowId();
            video.videoId = matchItem.getCid();
        } else if (playStatus == 3) {
            video = new VideoModel();
            video.isLive = true;
            video.sectionId = matchItem.getMatchitemShowId();
            video.videoId = matchItem.getCid();
        }
        return video;
    }

    /**
     * The bound item, null when setMatchData was given null.
     */
    @Override
    public InfoItemModelBannerItem getItem() {
        return matchItem;
    }

    /**
     * Created through Handler's default constructor, so it runs on the looper of the thread that
     * built the view. It holds the current lines and a rotation index between messages.
     */
    private class TimelineHandler extends Handler {

        private List<String> lines;
        private int lineCount;
        private int rotateIndex;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A new list restarts rotation from index 0 and triggers the first ROTATE at once;
                // obj must be a non-null list.
                case MSG_SHOW_TIMELINE:
                    rotateIndex = 0;
                    lines = (List<String>) msg.obj;
                    lineCount = lines.size();
                    if (lineCount == 1) {
                        liveData1Text.setVisibility(View.VISIBLE);
                        liveData2Text.setVisibility(View.GONE);
                    } else {
                        liveData1Text.setVisibility(View.VISIBLE);
                        liveData2Text.setVisibility(View.VISIBLE);
                    }
                    sendEmptyMessage(MSG_ROTATE_TEXT);
                    break;
                case MSG_ROTATE_TEXT:
                    // One or two lines are drawn once with no reschedule; only three or more lines
                    // rotate.
                    if (lineCount == 1) {
                        liveData1Text.setText(lines.get(0));
                        liveData1Text.setVisibility(View.VISIBLE);
                    } else if (lineCount == 2) {
                        liveData1Text.setText(lines.get(0));
                        liveData2Text.setText(lines.get(1));
                        liveData1Text.setVisibility(View.VISIBLE);
                        liveData2Text.setVisibility(View.VISIBLE);
                    } else {
                        // Each step shows the next two lines and wraps around. For 3 lines the
                        // pairs are (0,1), (2,0), (1,2), then (0,1) again.
                        int pos1 = (rotateIndex) % lineCount;
                        rotateIndex++;
                        int pos2 = (rotateIndex) % lineCount;
                        rotateIndex++;

                        liveData1Text.setText(lines.get(pos1));
                        liveData2Text.setText(lines.get(pos2));
                        liveData1Text.setVisibility(View.VISIBLE);
                        liveData2Text.setVisibility(View.VISIBLE);
                        // Repeats until new data, a stop or detach removes the message.
                        sendEmptyMessageDelayed(MSG_ROTATE_TEXT, ROTATE_INTERVAL_MS);
                    }
                    break;
                case MSG_CLEAR_TEXT:
                    liveData1Text.setText("");
                    liveData2Text.setText("");
                    liveData1Text.setVisibility(View.GONE);
                    liveData2Text.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The handler and poller are set up before inflation; the poller gets this view, which
     * implements its PollListener.
     */
    private void initViews() {
        handler = new TimelineHandler();
        analyticsSent = false;
        bannerPoller = LiveBannerPoller.getInstance(this);

        // With attachToRoot true, inflate returns this view, so the click listener below is set on
        // the banner itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.info_view_live_banner, this, true);
        liveStatusContent = rootView.findViewById(R.id.rl_live_status_content);
        coverImage = rootView.findViewById(R.id.iv_banner_cover);
        playIcon = rootView.findViewById(R.id.iv_play_icon);
        playStatusText = rootView.findViewById(R.id.tv_match_play_status);

        liveData1Text = rootView.findViewById(R.id.live_data1_tv);
        liveData2Text = rootView.findViewById(R.id.live_data2_tv);
        mainTeamNameText = rootView.findViewById(R.id.main_team_name_tv);
        mainTeamScoreText = rootView.findViewById(R.id.main_team_score_tv);
        guestTeamNameText = rootView.findViewById(R.id.guest_team_name_tv);
        guestTeamScoreText = rootView.findViewById(R.id.guest_team_score_tv);
        statusText = rootView.findViewById(R.id.status);
        videoContainer = rootView.findViewById(R.id.fl_video_container);
        // Ignores fast repeated clicks. It sends click analytics for channel type "11" and a
        // statistics event with matchid and programid otherwise, then routes. A show id opens the
        // item's action link, otherwise a match id opens the match detail page, and with neither
        // nothing opens. matchItem must be non-null here.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    String channelId = "";
                    if (matchItem.getChannelModel() != null) {
                        channelId = matchItem.getChannelModel().channel_id;
                    }
                    // getChannelModel() is checked for null here as it is just above.
                    if (matchItem.getChannelModel() != null && "11".equals(matchItem.getChannelModel().channel_type)) {
                        Analytics.sendClickWithElement("10000174",
                                CommonConstants.CHANNEL_ID_PREFIX + channelId, matchItem.getTitle(), "", position, context);
                    } else {
                        Map<String,String> params = new HashMap<>();
                        if(!TextUtils.isEmpty(matchItem.getMatchitemId())){
                            params.put("matchid",matchItem.getMatchitemId());
                        }
                        if(!TextUtils.isEmpty(matchItem.getMatchitemShowId())){
                            params.put("programid",matchItem.getMatchitemShowId());
                        }
                        StatisticsManager.trackEvent(context, "11000001", "资讯模块-频道页-" + channelId,params);
                        params.clear();
                    }

                    if (!TextUtils.isEmpty(matchItem.getMatchitemShowId())) {
                        SchemeRouter.route(matchItem.getAction().link, context, "native", false);
                    } else if (!TextUtils.isEmpty(matchItem.getMatchitemId())) {
                        SchemeRouter.route("pptvsports://page/live/matchdetail/?match_id=" + matchItem.getMatchitemId(), context, "native", false);
                    }
                }
            }
        });
    }

    private FrameLayout videoContainer;
    private TextView statusText;


    /**
     * 根据直播状态更新界面
     */
    private void setUiByStatus(int status) {
        // Stored before the switch so getVideo and the once-only init see the newest status;
        // values outside 1–6, such as the -2 default in updateFromPolling, change only this field.
        playStatus = status;
        switch (status) {
            case 1:
                statusText.setText(R.string.play_status_finish);
                liveStatusContent.setVisibility(GONE);
                liveData1Text.setVisibility(GONE);
                liveData2Text.setVisibility(GONE);
                // Statuses 1 and 2 both mark the match finished, which stops
                // onWindowVisibilityChanged from restarting polling.
                if (!finished) {
                    finished = true;
                }
                break;
            case 2:
                liveStatusContent.setVisibility(GONE);
                liveData1Text.setVisibility(GONE);
                liveData2Text.setVisibility(GONE);
                statusText.setText(R.string.match_collection);
                // For status 2 the scores come from matchItem, and each one is shown only when it
                // is non-empty.
                if (!TextUtils.isEmpty(matchItem.getHomeTeamScore())) {
                    mainTeamScoreText.setText(matchItem.getHomeTeamScore());
                    mainTeamScoreText.setVisibility(VISIBLE);
                }

                if (!TextUtils.isEmpty(matchItem.getGuestTeamScore())) {
                    guestTeamScoreText.setText(matchItem.getGuestTeamScore());
                    guestTeamScoreText.setVisibility(VISIBLE);
                }
                if (!finished) {
                    finished = true;
                }
                break;
            case 3:
                statusText.setText(R.string.live);
                liveStatusContent.setVisibility(VISIBLE);
                break;
            case 4:
            case 5:
            case 6:
                // Without a show id only matchStartTime is used; with one, matchStartTime is
                // preferred and startTime is the fallback when it is empty. If both are empty the
                // label is blank.
                String matchTime = "";
                if (TextUtils.isEmpty(matchItem.getMatchitemShowId())) {
                    matchTime = matchItem.getMatchStartTime();
                } else {
                    if (TextUtils.isEmpty(matchItem.getMatchStartTime())) {
                        matchTime = matchItem.getStartTime();
                    } else {
                        matchTime = matchItem.getMatchStartTime();
                    }
                }

                if(TextUtils.isEmpty(matchTime)){
                    statusText.setText("");
                }else{
                    statusText.setText(KeywordHighlighter.formatMatchTime(matchTime));
                }
                liveStatusContent.setVisibility(GONE);
                liveData1Text.setVisibility(GONE);
                liveData2Text.setVisibility(GONE);
                mainTeamScoreText.setVisibility(GONE);
                guestTeamScoreText.setVisibility(GONE);
                break;
        }
    }

    /**
     * Poller start callback; nothing to do here.
     */
    @Override
    public void onStart() {

    }

    /**
     * 处理轮训到的数据
     */
    private List<String> updateFromPolling(InfoItemModelLiveMatchPolling data) {
        // Returns the event lines to rotate, or null when there is no usable timeline. Status
        // comes from the polling data for items without a show id and from matchItem for items
        // with one.
        if (data != null && data.getBaseInfo() != null) {
            int status = -2;
            if (TextUtils.isEmpty(matchItem.getMatchitemShowId())) {
                status = InfoMatchPlayStatusUtil.getPollingStatus(data);
            } else {
                status = InfoMatchPlayStatusUtil.getPlayStatusSimple(matchItem);
            }
            setUiByStatus(status);
            pollStopped = false;
            LogUtils.log("dataChanged", "LiveBannerView比赛状态playStatus==" + status);
            // An ended match (1 or 2) stops polling and pending text, and replaces the status
            // label that setUiByStatus just set with a literal string.
            if (status == 1 || status == 2) {
                if (bannerPoller.isPolling()) {
                    bannerPoller.stopPolling();
                }
                if (handler != null) {
                    handler.removeMessages(MSG_SHOW_TIMELINE);
                    handler.removeMessages(MSG_ROTATE_TEXT);
                    handler.removeMessages(MSG_CLEAR_TEXT);
                    pollStopped = true;

                }
                if (status == 1) {
                    statusText.setText("已结束");
                } else {
                    statusText.setText("集锦");
                }
            } else if (status == 3) {// 比赛进行中
                String startTime = null;

                if (TextUtils.isEmpty(matchItem.getMatchStartTime())){
                    startTime = matchItem.getStartTime();
                }else{
                    startTime = matchItem.getMatchStartTime();
                }

                String status1 = null;
                if (data.getBaseInfo() != null) {
                    status1 = data.getBaseInfo().status;
                }
                liveStatusContent.setVisibility(VISIBLE);
                if ("0".equals(status1)) {// 赛前分析
                    playStatusText.setText("赛前分析");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_blue));
                    if(TextUtils.isEmpty(startTime)){
                        statusText.setText("即将开始");
                    }else{
                        statusText.setText(KeywordHighlighter.formatMatchTime(startTime));
                    }

                } else if ("1".equals(status1)) { // 比赛进行中
                    playStatusText.setText("直播中");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_red));
                    String mintues = data.getBaseInfo().matchPlayTime;
                    if (TextUtils.isEmpty(mintues)) {
                        statusText.setText("VS");
                    } else {
                        // The play minute gets a trailing apostrophe, so "67" shows as "67'"; with
                        // no minute the label shows "VS".
                        statusText.setText(mintues + "'");
                    }
                } else if ("2".equals(status1)) { // 赛后分析
                    playStatusText.setText("赛后分析");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_blue));
                    statusText.setText("全场比分");
                    bannerPoller.stopPolling();
                } else {
                    playStatusText.setText("直播中");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_red));
                    statusText.setText("进行中");
                }
            }

            // Runs for every status, so scores hidden by setUiByStatus for statuses 4–6 reappear
            // when both are present. Either score empty hides both, and names are overwritten only
            // when non-empty.
            if (data.getBaseInfo().home != null && data.getBaseInfo().guest != null) {
                String homeScore = data.getBaseInfo().home.score;
                String awayScore = data.getBaseInfo().guest.score;
                if (TextUtils.isEmpty(homeScore) || TextUtils.isEmpty(awayScore)) {
                    mainTeamScoreText.setVisibility(View.GONE);
                    guestTeamScoreText.setVisibility(View.GONE);
                } else {
                    mainTeamScoreText.setText(homeScore);
                    mainTeamScoreText.setVisibility(View.VISIBLE);
                    guestTeamScoreText.setText(awayScore);
                    guestTeamScoreText.setVisibility(View.VISIBLE);
                }

                String homeTeamName = data.getBaseInfo().home.teamName;
                String guestTeamName = data.getBaseInfo().guest.teamName;
                if (!TextUtils.isEmpty(homeTeamName)) {
                    mainTeamNameText.setText(homeTeamName);
                }
                if (!TextUtils.isEmpty(guestTeamName)) {
                    guestTeamNameText.setText(guestTeamName);
                }

                List<InfoItemModelLiveMatchPolling.TimeLineEntity> timeLines = data.getTimeline();
                if (!ListUtils.isEmpty(timeLines)) {
                    // A timeline made only of one event -1 entry yields no lines, and the method
                    // returns null.
                    if (timeLines != null && timeLines.size() > 0 && timeLines.size() == 1 && timeLines.get(0).event == -1) {

                    } else {
                        if (timeLines != null && timeLines.size() > 0) {
                            List<String> lines = new ArrayList<String>();
                            for (int i = 0; i < timeLines.size(); i++) {
                                InfoItemModelLiveMatchPolling.TimeLineEntity line = timeLines.get(i);

                                // Events outside -1..8 and every -1 entry are skipped. For
                                // example, event 0 at minute 23 with scorer P and assist Q gives
                                // "23分钟, P进球, Q助攻!".
                                if (line.event >= -1 && line.event <= 8) {
                                    if (line.event != -1) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(line.minute).append("分钟, ");
                                        if (line.event == 0) {// 进球
                                            builder.append(line.pname).append("进球");
                                            if (!TextUtils.isEmpty(line.assistpname)) {
                                                builder.append(", ").append(line.assistpname).append("助攻");
                                            }
                                            builder.append("!");
                                        } else if (line.event == 1) {// 点球进球
                                            builder.append(line.pname).append("点球进球!");
                                        } else if (line.event == 2) {// 乌龙
                                            builder.append(line.pname).append("乌龙摆尾!");
                                        } else if (line.event == 3) {// 黄牌
                                            builder.append(line.pname).append("黄牌!");
                                        } else if (line.event == 4) {// 红牌
                                            builder.append(line.pname).append("红牌!");
                                        } else if (line.event == 5) {// 两黄变一红
                                            builder.append(line.pname).append("两黄变一红!");
                                        } else if (line.event == 6) {// 换人
                                            // A substitution names both players only when both
                                            // names are present; otherwise a generic line is used.
                                            if (!(TextUtils.isEmpty(line.downname) || TextUtils.isEmpty(line.upname))) {
                                                builder.append(line.upname).append("换下").append(line.downname);
                                            } else {
                                                builder.append("场上换人");
                                            }
                                        } else if (line.event == 8) {// 点球不进
                                            builder.append(line.pname).append("点球不进!");
                                        }
                                        lines.add(builder.toString());
                                    }
                                }
                            }
                            // The list can be empty when every entry was skipped; callers check
                            // the size before showing it.
                            return lines;
                        }
                    }
                }
            } else {
                mainTeamScoreText.setVisibility(View.GONE);
                guestTeamScoreText.setVisibility(View.GONE);
            }

        } else {
            LogUtils.log("dataChanged", "LiveBannerView data为null");
        }
        return null;
    }

    /**
     * Poller callback. It removes pending messages first, so the new data replaces the old
     * rotation. It sends no CLEAR, so with no lines the old texts stay on screen, no longer
     * rotating.
     */
    @Override
    public void onResult(InfoItemModelLiveMatchPolling data) {
        if (handler == null) {
            handler = new TimelineHandler();
        } else {
            handler.removeMessages(MSG_SHOW_TIMELINE);
            handler.removeMessages(MSG_ROTATE_TEXT);
            handler.removeMessages(MSG_CLEAR_TEXT);
        }
        if (data != null && !TextUtils.isEmpty(data.getServerTime())) {
            // matchItem must be bound whenever data carries a server time.
            matchItem.setServerCurrentTime(data.getServerTime());
        }
        List<String> timelineInfos = updateFromPolling(data);
        if (!analyticsSent && (playStatus == 2 || playStatus == 3)) {
            analyticsSent = true;
            RxBusHelper.init();
        }
        if (timelineInfos != null && timelineInfos.size() > 0
                && !pollStopped) {// 有时间轴内容，显示轮询内容
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_TIMELINE;
            msg.obj = timelineInfos;
            handler.sendMessage(msg);
        }
    }

    @Subscribe
    public void pollResult(InfoItemModelLiveMatchPolling data) {

        if (handler == null) {
            handler = new TimelineHandler();
        } else {
            // Messages are removed before the id check below, so an event for another match still
            // stops this view's rotation.
            handler.removeMessages(MSG_SHOW_TIMELINE);
            handler.removeMessages(MSG_ROTATE_TEXT);
            handler.removeMessages(MSG_CLEAR_TEXT);
        }


        // 无 id 的数据或属于本场比赛的数据才处理
        boolean shouldUpdate = data == null || TextUtils.isEmpty(data.getId());
        if (!shouldUpdate) {
            // For example, with match id "100", data id "100" updates this view, and data id "200"
            // does so only if the show id is "200". Unlike onResult, no server time is copied.
            if ((!TextUtils.isEmpty(matchItem.getMatchitemId()) && matchItem.getMatchitemId().equals(data.getId()))
                    || (!TextUtils.isEmpty(matchItem.getMatchitemShowId()) && matchItem.getMatchitemShowId().equals(data.getId()))) {
                shouldUpdate = true;
            }
        }
        if (shouldUpdate) {

            List<String> timelineInfos = updateFromPolling(data);
            if (!analyticsSent && (playStatus == 2 || playStatus == 3)) {
                analyticsSent = true;
                RxBusHelper.init();
            }
            if (timelineInfos != null && timelineInfos.size() > 0
                    && !pollStopped) {// 有时间轴内容，显示轮询内容
                Message msg = Message.obtain();
                msg.what = MSG_SHOW_TIMELINE;
                msg.obj = timelineInfos;
                handler.sendMessage(msg);
            }
        }
    }

    @Subscribe
    public void pollCancle(LivePollTaskBean livePollTaskBean){
        // Only polling stops here; queued timeline messages are left to run.
        if(livePollTaskBean.isCancle){
            if(bannerPoller != null){
                bannerPoller.stopPolling();
            }
        }
    }
}
