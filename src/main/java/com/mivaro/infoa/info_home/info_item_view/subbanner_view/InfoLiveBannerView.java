/*
 * Shows one live-match banner slide with a cover image, team names and scores, a status line, and
 * up to two rotating lines of match-event text. Match data arrives three ways: the one-off request
 * from getCurentLiveData through PollResponseCallback, LivePollManager callbacks through onResult,
 * and RxBus events through pollResult. All three pass through buildTimelineTexts, which updates
 * the status UI and returns event sentences, then post those sentences to RotatingTextHandler on
 * its looper. The visibility, click and response paths read bannerModel, so bind is expected to
 * run first. Attaching and detaching register and unregister the poll manager and the bus, and
 * park or resume rotation.
 */
package com.mivaro.infoa.info_home.info_item_view.subbanner_view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.LogUtils;
import com.zalnera.module.login.utils.RequestHelper;
import com.mivaro.infoa.R;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.entity.LivePollTaskBean;
import com.mivaro.infoa.entity.json.InfoLiveMatchBannerPollingJson;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.event.PollTask;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemBannerSubModel;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_home.poll.LivePollManager;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoMatchPlayStatusUtil;
import com.mivaro.sports.modulepublic.analytics.Analytics;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoLiveBannerView extends RelativeLayout implements LivePollManager.PollCallback<InfoItemModelLiveMatchPolling> {
    /**
     * Handler message codes: MSG_SHOW_EVENT loads a new sentence list and starts rotation,
     * MSG_ROTATE shows the next pair of sentences, and MSG_CLEAR empties and hides both event
     * lines.
     */
    private static final int MSG_SHOW_EVENT = 1;
    private static final int MSG_ROTATE = 2;
    private static final int MSG_CLEAR = 3;
    /**
     * 每隔N毫秒切换一次事件消息显示
     */
    private static final int ROTATE_DELAY_MS = 1500;
    /**
     * The item last given to bind, or null after bind(null); click handling, analytics, status
     * selection and the request URL all read it.
     */
    private InfoItemBannerSubModel bannerModel;
    private ImageView coverImage;
    private TextView mainTeamNameText;
    private TextView mainTeamScoreText;
    private TextView guestTeamNameText;
    private TextView guestTeamScoreText;
    private TextView statusText;
    private TextView liveData1Text;
    private TextView liveData2Text;
    private View liveStatusLayout;
    private ImageView playIcon;
    private TextView playStatusText;

    /**
     * Created by RotatingTextHandler's no-argument constructor, so it runs on the looper of the
     * thread that constructs this view; every text update for the event lines goes through it.
     */
    private Handler handler;
    private Context context;
    /**
     * Obtained with this view as its PollCallback, so poll results come back through onResult and
     * poll starts through onStart.
     */
    private LivePollManager presenter;
    /**
     * inflate with attachToRoot true returns the parent passed in, so rootView is this banner
     * itself and the click listener covers the whole view.
     */
    private View rootView;
    /**
     * Set once the status reaches finished (1) or highlights (2). After that, polling is not
     * restarted when the view becomes visible again, until bind gets the next item.
     */
    private boolean statusSettled = false;
    /**
     * Records at detach whether a rotation tick was pending, so onAttachedToWindow can resume it
     * with the handler's kept list and index.
     */
    private boolean rotateOnAttach;
    /**
     * Reused for every tracked click and cleared after each send, so ids from one click do not
     * carry into the next.
     */
    private Map<String, String> analyticsParams = new HashMap<>();

    public InfoLiveBannerView(@NonNull Context context) {
        this(context, null);
    }

    public InfoLiveBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscriptions follow the window lifetime, so pollResult and pollCancle only receive
        // events while the banner is attached.
        presenter.register();
        RxBus.get().register(this);
        // The tick is sent without delay; the handler still holds the list, count and index from
        // before detach, so a loop of three or more sentences resumes where it stopped.
        if (rotateOnAttach) {
            rotateOnAttach = false;
            handler.sendEmptyMessage(MSG_ROTATE);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unregister();
        RxBus.get().unregister(this);
        // hasMessages has to be read before the removals below, otherwise it would always report
        // false.
        rotateOnAttach = handler.hasMessages(MSG_ROTATE);
        handler.removeMessages(MSG_SHOW_EVENT);
        handler.removeMessages(MSG_ROTATE);
        handler.removeMessages(MSG_CLEAR);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        // Only GONE stops polling; INVISIBLE matches neither branch, so an active poll keeps
        // running.
        if (visibility == View.GONE) {
            if (presenter != null && presenter.isPolling()) {
                presenter.stopPolling();
            }
        } else if (visibility == View.VISIBLE) {
            // A one-off fetch refreshes the banner whenever no poll is active, and the poll itself
            // is restarted only while a model is bound and the match has not settled as finished
            // or highlights.
            if (!presenter.isPolling()) {
                getCurentLiveData();
            }
            if (presenter != null && !presenter.isPolling() && bannerModel != null && !statusSettled) {
                presenter.setBannerModel(bannerModel);
                presenter.startPolling();
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }


    private void initViews() {
        // The handler exists before any callback can arrive, since onResult and the response
        // callback post to it.
        handler = new RotatingTextHandler();
        presenter = LivePollManager.getInstance(this);

        rootView = LayoutInflater.from(context).inflate(R.layout.info_view_live_banner, this, true);
        liveStatusLayout = rootView.findViewById(R.id.rl_live_status_content);
        coverImage = (ImageView) rootView.findViewById(R.id.iv_banner_cover);
        playIcon = (ImageView) rootView.findViewById(R.id.iv_play_icon);
        playStatusText = (TextView) rootView.findViewById(R.id.tv_match_play_status);
        liveData1Text = (TextView) rootView.findViewById(R.id.live_data1_tv);
        liveData2Text = (TextView) rootView.findViewById(R.id.live_data2_tv);
        mainTeamNameText = (TextView) rootView.findViewById(R.id.main_team_name_tv);
        mainTeamScoreText = (TextView) rootView.findViewById(R.id.main_team_score_tv);
        guestTeamNameText = (TextView) rootView.findViewById(R.id.guest_team_name_tv);
        guestTeamScoreText = (TextView) rootView.findViewById(R.id.guest_team_score_tv);
        statusText = (TextView) rootView.findViewById(R.id.status);
        //设置Item点击监听
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged by ClickUtils.isFastClick are dropped before tracking, so a quick
                // double tap neither logs nor navigates twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //频道点击打点
                trackChannelClick();

                // The program id wins: with one, its section opens; otherwise the match id routes
                // to match detail; with neither, the tap is only tracked.
                if (!TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {
                    InfoItemJump.openSection(context, bannerModel.getMatchitemShowId());
                } else if (!TextUtils.isEmpty(bannerModel.getMatchitemId())) {
                    SchemeRouter.route("pptvsports://page/live/matchdetail/?match_id=" + bannerModel.getMatchitemId(), context, "native", false);
                }
            }
        });
    }

    private void trackChannelClick() {
        // Defaults stay empty when there is no channel model, so the event name then ends in a
        // bare "-".
        String channel_id = "";
        String channelType = "";
        if (bannerModel.getChannelModel() != null) {
            channel_id = bannerModel.getChannelModel().channel_id;
            channelType = bannerModel.getChannelModel().onMdChannelType;
        }
        // Only the home-list channel type is tracked; any other channel type sends no event. Ids
        // are added only when non-empty, and the channel id is appended to the event name.
        if (TextUtils.equals("首页列表频道", channelType)) {//点击的是首页下的频道banner
            if (!TextUtils.isEmpty(bannerModel.getMatchitemId())) {
                analyticsParams.put("matchid", bannerModel.getMatchitemId());
            }
            if (!TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {
                analyticsParams.put("programid", bannerModel.getMatchitemShowId());
            }
            Analytics.onEvent(context, "11000001", "资讯模块-频道页-" + channel_id, analyticsParams);
            analyticsParams.clear();
        }
    }

    public void bind(InfoItemBannerSubModel item, int position) {
        // The previously bound model is compared with the new item before the field is overwritten,
        // so polling and rotation stop when the match id changes.
        if (item != null) {
            // Polling and pending messages stop only when both the old and the new match ids are
            // non-null and differ; a null id on either side keeps the running poll.
            if (bannerModel != null && bannerModel.getMatchitemId() != null && item.getMatchitemId() != null && !TextUtils.equals(bannerModel.getMatchitemId(), item.getMatchitemId())) {
                presenter.stopPolling();
                if (handler != null) {
                    handler.removeMessages(MSG_SHOW_EVENT);
                    handler.removeMessages(MSG_ROTATE);
                    handler.removeMessages(MSG_CLEAR);
                }
            }
            bannerModel = item;
            // Cleared so a newly bound item may start polling again on the next visible event.
            statusSettled = false;
        } else {
            // With a null item, polling and rotation are stopped. The item calls that follow are
            // skipped.
            presenter.stopPolling();
            if (handler != null) {
                handler.removeMessages(MSG_SHOW_EVENT);
                handler.removeMessages(MSG_ROTATE);
            }
            bannerModel = null;
            return;
        }
        // 封面图
        ImageLoadHelper.loadGifOrImage(context, coverImage, ImageUrlUtils.appendFormat(item.getAdvImgUrl(), "750w_1l"), R.drawable.img_banner_holder);

        //设置主客队
        mainTeamNameText.setText(item.getHomeTeam());
        guestTeamNameText.setText(item.getAwayTeam());

        //设置轮询数据
        if (!TextUtils.isEmpty(item.getMatchitemShowId()) && !presenter.isPolling()) {
            // The model is handed to the poll manager only when it has a program id and no poll is
            // running; polling itself starts in onWindowVisibilityChanged.
            presenter.setBannerModel(bannerModel);
        }
    }


    /**
     * Builds the URL from the match id when present, else from the program id, but always keys the
     * task by the program id. For example, match id "123" gives sdspBaseInfoMatchEventUrl +
     * "123.do". The response goes to PollResponseCallback, not through the poll manager.
     */
    private void getCurentLiveData() {
        LogUtils.log("doInBackground", "连版比赛getCurentLiveData 实时拉取数据");
        // 实例化请求网络对象
        String url;
        if (!TextUtils.isEmpty(bannerModel.getMatchitemId())) {
            url = UrlConfig.sdspBaseInfoMatchEventUrl + bannerModel.getMatchitemId() + ".do";
        } else {
            url = UrlConfig.matchEventBaseInfoUrl + bannerModel.getMatchitemShowId() + ".do";
        }
        HashMap<String, String> params = new HashMap<>();
        PollTask.Builder builder = new PollTask.Builder();
        PollTask task = builder.setUrl(url)
                .setParams(params)
                .setKey(bannerModel.getMatchitemShowId())
                .setCallback(new PollResponseCallback())
                .build();
        task.execute();
    }


    /**
     * Maps a status code to the status area: 1 finished, 2 highlights with the bound model's
     * scores, 3 live with the live layout shown, 4 to 6 start time with scores hidden. Any other
     * code leaves the UI unchanged. Codes 1 and 2 also set statusSettled, which keeps polling from
     * restarting.
     */
    private void setUiByStatus(int status) {
        switch (status) {
            // 比赛完场
            case 1:
                statusText.setText(R.string.play_status_finish);
                liveStatusLayout.setVisibility(View.GONE);
                liveData1Text.setVisibility(View.GONE);
                liveData2Text.setVisibility(View.GONE);
                if (!statusSettled) {
                    statusSettled = true;
                }
                break;

            // 集锦
            case 2:
                liveStatusLayout.setVisibility(View.GONE);
                liveData1Text.setVisibility(View.GONE);
                liveData2Text.setVisibility(View.GONE);
                statusText.setText(R.string.match_collection);
                if (!TextUtils.isEmpty(bannerModel.getHomeTeamScore())) {
                    mainTeamScoreText.setText(bannerModel.getHomeTeamScore());
                    mainTeamScoreText.setVisibility(VISIBLE);
                }
                if (!TextUtils.isEmpty(bannerModel.getGuestTeamScore())) {
                    guestTeamScoreText.setText(bannerModel.getGuestTeamScore());
                    guestTeamScoreText.setVisibility(VISIBLE);
                }
                if (!statusSettled) {
                    statusSettled = true;
                }
                break;

            // 直播
            case 3:
                statusText.setText(R.string.live);
                liveStatusLayout.setVisibility(View.VISIBLE);
                break;

            // 其余状态显示开赛时间
            case 4:
            case 5:
            case 6:
                String startTime;
                // Without a program id only the match start time is used; with one, the match
                // start time is preferred and getStartTime is the fallback when it is empty.
                if (TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {
                    startTime = bannerModel.getMatchStartTime();
                } else {
                    startTime = TextUtils.isEmpty(bannerModel.getMatchStartTime()) ? bannerModel.getStartTime() : bannerModel.getMatchStartTime();
                }
                if (TextUtils.isEmpty(startTime)) {
                    statusText.setText("");
                } else {
                    statusText.setText(KeywordHighlighter.formatMatchTime(startTime));
                }
                liveStatusLayout.setVisibility(View.GONE);
                liveData1Text.setVisibility(View.GONE);
                liveData2Text.setVisibility(View.GONE);
                mainTeamScoreText.setVisibility(View.GONE);
                guestTeamScoreText.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Returns null for missing data or base info, or for a timeline holding a single untyped
     * event; otherwise a list of event sentences, null when there is no timeline and empty when
     * every event is filtered out. Along the way it sets status, scores and team names, may stop
     * polling, and sets pollStopped for the caller.
     */
    private List<String> buildTimelineTexts(InfoItemModelLiveMatchPolling data) {
        List<String> lineTexts = null;
        // 解析时间线json
        if (null == data || null == data.getBaseInfo()) {
            LogUtils.log("dataChanged", "LiveBannerView data为null");
            return null;
        }
        int playStatus;

        // With a program id the status comes from the bound model, so the polled data then
        // supplies only scores, team names and events.
        if (TextUtils.isEmpty(bannerModel.getMatchitemShowId())) {// 按照赛事id去取信息
            playStatus = InfoMatchPlayStatusUtil.getPollingStatus(data);
        } else {// 按照节目单id去取信息
            playStatus = InfoMatchPlayStatusUtil.getPlayStatusSimple(bannerModel);
        }
        // setUiByStatus runs first; the switch below then overwrites its status text for codes 1
        // to 3.
        setUiByStatus(playStatus);
        // 每次进入都置pollstopped 为false
        pollStopped = false;
        LogUtils.log("dataChanged", "LiveBannerView比赛状态playStatus==" + playStatus);
        // pollStopped becomes true only in the finished or highlights branch, and callers read it
        // to decide whether to post the returned sentences.
        switch (playStatus) {

            // 已结束 / 集锦
            case 1:
            case 2:
                // 停止轮询
                if (presenter.isPolling()) {
                    presenter.stopPolling();
                }
                // 移除并重置轮播消息处理器
                if (handler != null) {
                    handler.removeMessages(MSG_SHOW_EVENT);
                    handler.removeMessages(MSG_ROTATE);
                    handler.removeMessages(MSG_CLEAR);
                    pollStopped = true;
                }

                // 已结束
                if (playStatus == 1) {
                    statusText.setText("已结束");
                } else {
                    statusText.setText("集锦");
                }
                break;
            // 直播
            case 3:
                // Prefers the match start time and falls back to getStartTime when it is empty.
                String startTime;
                if (TextUtils.isEmpty(bannerModel.getMatchStartTime())) {
                    startTime = bannerModel.getStartTime();
                } else {
                    startTime = bannerModel.getMatchStartTime();
                }
                // 比赛状态 '0'未开赛，'1'进行中，'2'已结束
                String status = null;
                if (data.getBaseInfo() != null) {
                    status = data.getBaseInfo().status;
                }
                liveStatusLayout.setVisibility(View.VISIBLE);
                if ("0".equals(status)) {
                    //赛前分析 蓝色
                    playStatusText.setText("赛前分析");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_blue));
                    if (TextUtils.isEmpty(startTime)) {
                        statusText.setText("即将开始");
                    } else {
                        statusText.setText(KeywordHighlighter.formatMatchTime(startTime));
                    }
                } else if ("1".equals(status)) {
                    //直播中 红色
                    playStatusText.setText("直播中");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_red));
                    // A play time of "67" shows as "67'"; an empty one shows "VS".
                    String matchPlayTime = data.getBaseInfo().matchPlayTime;
                    if (TextUtils.isEmpty(matchPlayTime)) {
                        statusText.setText("VS");
                    } else {
                        statusText.setText(matchPlayTime + "'");
                    }
                } else if ("2".equals(status)) {
                    //赛后分析 蓝色
                    playStatusText.setText("赛后分析");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_blue));
                    statusText.setText("全场比分");
                    // Post-match stops polling but leaves pollStopped false, so the event
                    // sentences are still shown.
                    presenter.stopPolling();
                } else {
                    //直播中 红色
                    playStatusText.setText("直播中");
                    playIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.play_red));
                    statusText.setText("进行中");
                }
                break;

            default:
                break;
        }

        // 比分
        if (data.getBaseInfo().home != null && data.getBaseInfo().guest != null) {
            String homeTeamScore = data.getBaseInfo().home.score;
            String guestTeamScore = data.getBaseInfo().guest.score;
            if (!TextUtils.isEmpty(homeTeamScore) && !TextUtils.isEmpty(guestTeamScore)) {
                mainTeamScoreText.setText(homeTeamScore);
                mainTeamScoreText.setVisibility(VISIBLE);
                guestTeamScoreText.setText(guestTeamScore);
                guestTeamScoreText.setVisibility(VISIBLE);
            } else {
                mainTeamScoreText.setVisibility(View.GONE);
                guestTeamScoreText.setVisibility(View.GONE);
            }
            String mteam = data.getBaseInfo().home.teamName;
            String vteam = data.getBaseInfo().guest.teamName;
            if (!TextUtils.isEmpty(mteam)) {
                mainTeamNameText.setText(mteam);
            }
            if (!TextUtils.isEmpty(vteam)) {
                guestTeamNameText.setText(vteam);
            }

            // 解析事件消息
            List<InfoItemModelLiveMatchPolling.TimeLineEntity> events = data.getTimeline();

            // A lone event of type -1 returns null here, after scores and names are already
            // updated.
            if (!ListUtils.isEmpty(events)) {// 只有一条无类型事件时不展示
                if (events != null && events.size() > 0 && events.size() == 1 && events.get(0).event == -1) {
                    return null;
                }
            }

            if (events != null && events.size() > 0) {
                lineTexts = new ArrayList<>();
                StringBuilder builder;
                for (int i = 0; i < events.size(); i++) {
                    InfoItemModelLiveMatchPolling.TimeLineEntity event = events.get(i);
                    // Types 0 to 8 pass the filter; type 7 has no branch below, so its line is
                    // only the minute prefix.
                    if (event.event < -1 || event.event > 8 || event.event == -1) {// 过滤掉无类型的事件
                        continue;
                    }
                    builder = new StringBuilder();
                    // For example, minute 23, type 0, scorer A and assist B give "23分钟, A进球,
                    // B助攻!".
                    builder.append(event.minute).append("分钟, ");
                    if (event.event == 0) {
                        builder.append(event.pname).append("进球");
                        if (!TextUtils.isEmpty(event.assistpname)) {
                            builder.append(", ").append(event.assistpname).append("助攻");
                        }
                        builder.append("!");
                    } else if (event.event == 1) {
                        builder.append(event.pname).append("点球进球!");
                    } else if (event.event == 2) {
                        builder.append(event.pname).append("乌龙摆尾!");
                    } else if (event.event == 3) {
                        builder.append(event.pname).append("黄牌!");
                    } else if (event.event == 4) {
                        builder.append(event.pname).append("红牌!");
                    } else if (event.event == 5) {
                        builder.append(event.pname).append("两黄变一红!");
                    } else if (event.event == 6) {
                        // Names appear only when both player names are present; otherwise the
                        // generic substitution text is used.
                        if (!TextUtils.isEmpty(event.downname) && !TextUtils.isEmpty(event.upname)) {
                            builder.append(event.upname).append("换下").append(event.downname);
                        } else {
                            builder.append("场上换人");
                        }
                    } else if (event.event == 8) {
                        builder.append(event.pname).append("点球不进!");
                    }
                    lineTexts.add(builder.toString());
                }
            }
        } else {
            mainTeamScoreText.setVisibility(View.GONE);
            guestTeamScoreText.setVisibility(View.GONE);
        }

        return lineTexts;
    }

    /**
     * Pending messages are removed first so a new result never interleaves with the previous
     * rotation. An empty result posts nothing and does not clear the event lines, unlike the
     * response callback.
     */
    @Override
    public void onResult(InfoItemModelLiveMatchPolling data) {
        if (handler == null) {
            handler = new RotatingTextHandler();
        } else {// 重置handler
            handler.removeMessages(MSG_SHOW_EVENT);
            handler.removeMessages(MSG_ROTATE);
            handler.removeMessages(MSG_CLEAR);
        }
        // The server time is copied onto the model before buildTimelineTexts reads the model.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getServerTime())) {
                bannerModel.setServerCurrentTime(data.getServerTime());
            }
        }
        // 解析时间消息
        List<String> lineTexts = buildTimelineTexts(data);
        if (lineTexts != null && lineTexts.size() > 0 && !pollStopped) {
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_EVENT;
            msg.obj = lineTexts;
            handler.sendMessage(msg);
        }
    }

    /**
     * Nothing happens when a poll starts.
     */
    @Override
    public void onStart() {
    }


    /**
     * 直播状态条显示处理消息
     */
    private class RotatingTextHandler extends Handler {
        /**
         * index counts sentences advanced; contents and count come from the last MSG_SHOW_EVENT.
         * All three survive detach, so a re-sent MSG_ROTATE continues from the same list.
         */
        private int index;
        private int count;
        private List<String> contents;

        public RotatingTextHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_EVENT:// 接受关键事件列表消息
                    index = 0;
                    contents = (List<String>) msg.obj;
                    count = contents.size();
                    // A single event hides the second line.
                    if (count == 1) {
                        liveData1Text.setVisibility(VISIBLE);
                        liveData2Text.setVisibility(GONE);
                    } else {
                        liveData1Text.setVisibility(VISIBLE);
                        liveData2Text.setVisibility(VISIBLE);
                    }
                    sendEmptyMessage(MSG_ROTATE);// 驱动轮播消息
                    break;
                case MSG_ROTATE:// 轮播显示关键事件列表
                    // With one or two events the lines are set once and no further tick is posted;
                    // only three or more keep looping.
                    if (count == 1) {
                        liveData1Text.setText(contents.get(0));
                        liveData1Text.setVisibility(VISIBLE);
                    } else if (count == 2) {
                        liveData1Text.setText(contents.get(0));
                        liveData2Text.setText(contents.get(1));
                        liveData1Text.setVisibility(VISIBLE);
                        liveData2Text.setVisibility(VISIBLE);
                    } else {
                        // index advances by two per tick, every 1500 ms. With three events the
                        // ticks show 0 and 1, then 2 and 0, then 1 and 2.
                        int firstIndex = index % count;
                        index++;
                        int lastIndex = index % count;
                        index++;
                        liveData1Text.setText(contents.get(firstIndex));
                        liveData2Text.setText(contents.get(lastIndex));
                        liveData1Text.setVisibility(VISIBLE);
                        liveData2Text.setVisibility(VISIBLE);
                        sendEmptyMessageDelayed(MSG_ROTATE, ROTATE_DELAY_MS);
                    }
                    break;
                // Only the views are cleared; contents and index stay as they were.
                case MSG_CLEAR:
                    liveData1Text.setText("");
                    liveData2Text.setText("");
                    liveData1Text.setVisibility(GONE);
                    liveData2Text.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set by buildTimelineTexts; while true, no caller posts event sentences.
     */
    private boolean pollStopped;

    /**
     * The handler is reset before the id check, so an event for another match still cancels this
     * banner's pending rotation.
     */
    @Subscribe
    public void pollResult(InfoItemModelLiveMatchPolling data) {
        if (handler == null) {
            handler = new RotatingTextHandler();
        } else {// 重置handler
            handler.removeMessages(MSG_SHOW_EVENT);
            handler.removeMessages(MSG_ROTATE);
            handler.removeMessages(MSG_CLEAR);
        }
        // 无id或相同id时处理
        boolean dataIsTrue = data == null || TextUtils.isEmpty(data.getId())
                || (!TextUtils.isEmpty(bannerModel.getMatchitemId()) && bannerModel.getMatchitemId().equals(data.getId()) ||
                !TextUtils.isEmpty(bannerModel.getMatchitemShowId()) && bannerModel.getMatchitemShowId().equals((data.getId())));

        if (dataIsTrue) {
            List<String> lineTexts = buildTimelineTexts(data);
            if (lineTexts != null && lineTexts.size() > 0 && !pollStopped) {
                Message msg = Message.obtain();
                msg.what = MSG_SHOW_EVENT;
                msg.obj = lineTexts;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 请求回调
     */
    private class PollResponseCallback implements RequestHelper.HttpCallback {
        /**
         * Needs a success flag and exactly one parsed model; anything else returns, and parse or
         * cast exceptions are swallowed, so the UI keeps its previous state.
         */
        @Override
        public void onSuccess(String response) {
            LogUtils.log("doInBackground", "LiveBannerView连版比赛response" + response);
            try {
                InfoLiveMatchBannerPollingJson result = new Gson().fromJson(response, InfoLiveMatchBannerPollingJson.class);

                if (result == null || !result.isSuccess()) {
                    return;
                }
                List<InfoItemModelBase> models = InfoItemFactory.parseResponse(result);
                if (models.size() == 0 || models.size() != 1) {
                    return;
                }

                InfoItemModelLiveMatchPolling data = (InfoItemModelLiveMatchPolling) models.get(0);
                if (data != null) {
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getServerTime())) {
                            bannerModel.setServerCurrentTime(data.getServerTime());
                        }
                    }
                    List<String> lineTexts = buildTimelineTexts(data);
                    if (lineTexts != null && lineTexts.size() > 0 && !pollStopped) {
                        Message msg = Message.obtain();
                        msg.what = MSG_SHOW_EVENT;
                        msg.obj = lineTexts;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = MSG_CLEAR;
                        msg.obj = lineTexts;
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onError(RequestHelper.HttpError error) {

        }
    }

    /**
     * The cancel event carries no id, so any attached banner that receives it stops its poll.
     */
    @Subscribe
    public void pollCancle(LivePollTaskBean bean) {
        if (bean.isCancle) {
            if (presenter != null) {
                presenter.stopPolling();
            }
        }
    }


}
