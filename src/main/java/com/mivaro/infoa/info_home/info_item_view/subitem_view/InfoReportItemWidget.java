/*
 * Renders one match-report card in a feed: a title with team names and score, a status label, and
 * either a single article row or a horizontal strip of match videos. bindReport picks a first
 * layout from the status and video list already on the InfoItemCompetitionReport, then
 * getMatchStatus asks the server once for the live status and scores. Its main-thread consumer
 * rewrites the title and status label, and handleMatchStatus either shows the article row or runs
 * loadMatchVideos, which hands off to showVideoListOrFallback. All paths read and write the shared
 * report model (status, scores, video list, bHide, the forbid flag), so later rebinds reuse what
 * earlier requests stored. Attaching to the window registers on RxBus and rebinds, and a tap on a
 * video clears the forbid flag so the next bind queries the status again.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.pojos.result.IResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.AppUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.InfoItemEvent;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCompetitionReport;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeChildModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoHomeMatchParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoHomeMatchResult;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.EventIconUtils;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事报道
 */
public class InfoReportItemWidget extends LinearLayout {
    /**
     * These three header views switch as a set: the article-row paths (bindMixItem,
     * showMixItemState) show liveTitleView and notLiveView and hide liveView, and the video-strip
     * paths do the reverse.
     */
    private View liveTitleView;
    private View notLiveView;
    private View liveView;
    private TextView statusView;
    private TextView titleView;
    private InfoItemSingleSmallImageMiddleView singleImageView;
    private Context context;
    private InfoItemCompetitionReport competitionReport;
    /**
     * Passed unchanged to every ChannelTracker call made for this card.
     */
    private Map<String, String> trackParams = new HashMap<>();
    /**
     * Cleared in bindReport when either team name is empty. While it is false the status callback
     * keeps the match-name title and does not rebuild a team title.
     */
    private boolean showTitle = true;
    /**
     * Gates exposure tracking in showMatchVideos and bindMixItem. Rebinds from refreshData and
     * refreshOnChannel pass false, so only the first bind from the caller can report an exposure.
     */
    private boolean needReport = false;
    private LinearLayout hotSpotLayout;
    private VideoListAdapter videoAdapter;
    /**
     * Kept so rebinds from window attach or bus events reuse the caller's position, and so it goes
     * into the hidden-card event.
     */
    private int itemPosition;
    private RecyclerView videoRecyclerView;
    /**
     * Created at most once. Both setup paths remove it before adding it, so running setup again
     * does not stack the spacing.
     */
    private SpacingItemDecoration itemDecoration;
    private int pendingCount;
    /**
     * Gets a click listener only in showVideoListOrFallback, when the video strip is shown.
     */
    private RelativeLayout topLayout;

    public InfoReportItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public InfoReportItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoReportItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so this LinearLayout is the parent of the card layout. It
     * then hides the parts of the reused single-image row that this card never fills; bindMixItem
     * may show some of them again later.
     */
    private void initView(Context context1) {
        this.context = context1;
        View mRootView = LayoutInflater.from(this.context).inflate(R.layout.info_item_report, this, true);
        //热点区
        hotSpotLayout = (LinearLayout) mRootView.findViewById(R.id.picture_text_hot_spot);
        titleView = (TextView) mRootView.findViewById(R.id.tv_report_title);
        statusView = (TextView) mRootView.findViewById(R.id.tv_report_status);
        singleImageView = (InfoItemSingleSmallImageMiddleView) mRootView.findViewById(R.id.info_item_image_text_middle);
        videoRecyclerView = (RecyclerView) mRootView.findViewById(R.id.id_report_recyclerview_horizontal);
        topLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_report_top);
        liveTitleView = mRootView.findViewById(R.id.view_live_title);
        notLiveView = mRootView.findViewById(R.id.view_not_live);
        liveView = mRootView.findViewById(R.id.view_live);
        //隐藏资讯第二行中不需要的元素
        singleImageView.dividerView.setVisibility(View.GONE);
        singleImageView.fromCircleView.setVisibility(View.GONE);
        singleImageView.authorNameView.setVisibility(View.GONE);
        singleImageView.playTimeLayout.setVisibility(View.GONE);
        singleImageView.contentNumLayout.setVisibility(View.GONE);
        singleImageView.leftShadowView.setVisibility(View.GONE);
    }

    //报道数据
    public void bindReport(InfoItemCompetitionReport competitionReport1, int position, boolean needReport1) {
        // A null report leaves the current binding and listeners as they are.
        if (competitionReport1 == null) {
            return;
        }

        this.needReport = needReport1;
        this.competitionReport = competitionReport1;
        this.itemPosition = position;

        // Collapses the clickable hot-spot area to zero height when the model is marked hidden,
        // and restores wrap-content otherwise. If the view has no LayoutParams yet, new ones are
        // created with the same height choice.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) hotSpotLayout.getLayoutParams();
        if (this.competitionReport.bHide) {
            if (param != null) {
                param.height = 0;
            } else {
                param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            }
        } else {
            if (param != null) {
                param.height = LayoutParams.WRAP_CONTENT;
            } else {
                param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
        hotSpotLayout.setLayoutParams(param);

        //得到赛事进行状态 0 未开始 1 进行中 2已结束
        int status = this.competitionReport.getStatus();
        // The first layout comes from the status cached on the model. A value outside 0 to 2
        // matches no case and leaves the visibility from the previous bind.
        switch (status) {
            case 1:
                List<MatchVideoListBean> rabbitVideoList = this.competitionReport.getMatchVideoList();
                // An in-progress match shows the strip only with at least three cached videos. For
                // example, two cached videos fall back to the single article row.
                if (InfoCommonUtil.isNotEmptyCollection(rabbitVideoList) && rabbitVideoList.size() >= 3) {
                    singleImageView.setVisibility(View.GONE);
                    videoRecyclerView.setVisibility(View.VISIBLE);
                    showMatchVideos(rabbitVideoList);
                } else {
                    singleImageView.setVisibility(View.VISIBLE);
                    videoRecyclerView.setVisibility(View.GONE);
                    bindMixItem(this.competitionReport);
                }
                break;
            case 0:
            case 2:
                singleImageView.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.GONE);
                bindMixItem(this.competitionReport);
                break;
        }

        // A tap on the hot spot opens the live page via openReport, which also records a click.
        hotSpotLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openReport(competitionReport);
            }
        });

        // 设置title
        String homeName = this.competitionReport.getHomeTeamName();
        String guestName = this.competitionReport.getGuestTeamName();
        // Title example: home "A", guest "B", status 1, scores "2" and "1" gives "A 2-1 B". With
        // status 0, or with either score empty, it gives "A VS B".
        if (!TextUtils.isEmpty(homeName) && !TextUtils.isEmpty(guestName)) {
            StringBuilder builder = new StringBuilder();
            String teams = "VS";
            if (status != 0) {
                if (!TextUtils.isEmpty(this.competitionReport.getGuestScore()) && !TextUtils.isEmpty(this.competitionReport.getHomeScore())) {
                    teams = this.competitionReport.getHomeScore() + "-" + this.competitionReport.getGuestScore();
                }
            }
            builder.append(this.competitionReport.getHomeTeamName()).append(" ").append(teams).append(" ").append(this.competitionReport.getGuestTeamName());
            titleView.setText(builder.toString());
        } else {
            // Without both team names the card uses the match name. The flag stops the status
            // callback from later overwriting it with a team title.
            showTitle = false;
            titleView.setText(this.competitionReport.getMatchName());
        }

        //得到真正的赛事状态
        getMatchStatus();
    }

    /**
     * 查询服务器获取真正的赛事状态
     */
    private void getMatchStatus() {
        // 异步联接服务器查询比赛状态
        if (competitionReport.isForbidAsycData()) {
            // A report is queried only while its forbid flag is clear, so rebinding a recycled
            // card does not send the request again.
            return;
        }

        // The flag is set before the matchId check, so a report without a match id is also marked.
        // Only a tap on a video or on the more tile clears it.
        competitionReport.setForbidAsycData(true);

        // Captured as final so the anonymous emitter can use it.
        final String matchId = competitionReport.getMatchId();
        if (TextUtils.isEmpty(matchId)) {
            return;
        }

        // The chain emits one request param on a computation thread, fetches the live-section
        // result, and reduces it to a status string. That string is applied to the views on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<LiveSectionDataParam>() {
            @Override
            public void subscribe(ObservableEmitter<LiveSectionDataParam> e) throws Exception {
                LiveSectionDataParam param = new LiveSectionDataParam();
                param.matchId = matchId;
                e.onNext(param);
            }
        })
                .subscribeOn(Schedulers.computation())
                .flatMap(new Function<LiveSectionDataParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(LiveSectionDataParam param) throws Exception {
                        // The false argument is passed straight through to RxRequestHelper. Its
                        // meaning is defined there.
                        return RxRequestHelper.fetchResultAsync(param, false);
                    }
                })
                .map(new Function<IResult, LiveSectionData.Data>() {
                    @Override
                    public LiveSectionData.Data apply(IResult result) throws Exception {
                        // Any other result type, or a retCode other than "0", yields a fresh Data
                        // object. The next step maps it to status "0" when its list is empty.
                        if (result instanceof LiveSectionData) {
                            LiveSectionData data = (LiveSectionData) result;
                            if (data.retCode.equals("0")) {
                                return data.data;
                            }
                        }
                        return new LiveSectionData.Data();
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Function<LiveSectionData.Data, String>() {
                    @Override
                    public String apply(LiveSectionData.Data data) throws Exception {
                        // Builds the status string handed to the main-thread consumer, using "0"
                        // whenever no usable entry or status is present.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (data == null || ListUtils.isEmpty(data.list)) {
                            stringBuilder.append("0");
                        } else {
                            // Only the first entry is read. Its scores are written to the shared
                            // model even when empty, and the title code below relies on them.
                            LiveSectionData.Lists list = data.list.get(0);
                            String status = list.status;
                            String guestScore = list.guestTeamScore;
                            String homeScore = list.homeTeamScore;
                            competitionReport.setGuestScore(guestScore);
                            competitionReport.setHomeScore(homeScore);
                            // Example: an entry with status "1" and scores "3" and "0" emits "1"
                            // and leaves the model with home "3" and guest "0". An empty status
                            // emits "0".
                            if (!TextUtils.isEmpty(status)) {
                                stringBuilder.append(status);
                            } else {
                                stringBuilder.append("0");
                            }
                        }
                        return stringBuilder.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Non-numeric strings leave the stored status unchanged, but the switch
                        // and handleMatchStatus still run. handleMatchStatus then takes its
                        // default branch.
                        try {
                            competitionReport.setStatus(Integer.valueOf(s));
                        } catch (NumberFormatException e) {
                        }
                        // Each case sets the title for its state and the status label text with
                        // its compound drawables. The label is set even when showTitle is false.
                        switch (s) {
                            case "0":
                                //更新未开始状态
                                if (showTitle) {
                                    // Not started: the title drops any score and reads like "A VS
                                    // B". The label shows the match date-time string with the
                                    // arrow drawable on the right.
                                    StringBuilder builder = new StringBuilder(competitionReport.getHomeTeamName()).append(" ").append("VS").append(" ").append(competitionReport.getGuestTeamName());
                                    titleView.setText(builder.toString());
                                }
                                statusView.setText(competitionReport.getMatchDatetimeStr());
                                Drawable rightRedPoint = context.getResources().getDrawable(R.drawable.img_report_more_arrow);
                                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightRedPoint, null);
                                break;
                            // In progress: the label reads "进入直播", with the live drawable on the
                            // left and the arrow on the right.
                            case "1":
                                //更新正在直播状态
                                if (showTitle) {
                                    // Uses the scores just written by the map step, so "A 1-0 B"
                                    // appears as soon as the server returns them.
                                    if (!TextUtils.isEmpty(competitionReport.getHomeScore()) && !TextUtils.isEmpty(competitionReport.getGuestScore())) {
                                        String teams = competitionReport.getHomeScore() + "-" + competitionReport.getGuestScore();
                                        StringBuilder builder = new StringBuilder(competitionReport.getHomeTeamName()).append(" ").append(teams).append(" ").append(competitionReport.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    } else {
                                        StringBuilder builder = new StringBuilder(competitionReport.getHomeTeamName()).append(" ").append("VS").append(" ").append(competitionReport.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    }
                                }
                                // Drawables are loaded fresh from resources on each callback.
                                statusView.setText("进入直播");
                                Drawable leftRedPoint = context.getResources().getDrawable(R.drawable.img_live_dark);
                                Drawable rightRedPoint1 = context.getResources().getDrawable(R.drawable.img_report_more_arrow);
                                statusView.setCompoundDrawablesWithIntrinsicBounds(leftRedPoint, null, rightRedPoint1, null);
                                break;
                            // Finished: the same score-or-VS title as in progress, and the label
                            // reads "全场回顾" with only the right arrow.
                            case "2":
                                //更新结束状态
                                if (showTitle) {
                                    if (!TextUtils.isEmpty(competitionReport.getHomeScore()) && !TextUtils.isEmpty(competitionReport.getGuestScore())) {
                                        String teams = competitionReport.getHomeScore() + "-" + competitionReport.getGuestScore();
                                        StringBuilder builder = new StringBuilder(competitionReport.getHomeTeamName()).append(" ").append(teams).append(" ").append(competitionReport.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    } else {
                                        StringBuilder builder = new StringBuilder(competitionReport.getHomeTeamName()).append(" ").append("VS").append(" ").append(competitionReport.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    }
                                }
                                statusView.setText("全场回顾");
                                Drawable rightRedPoint2 = context.getResources().getDrawable(R.drawable.img_report_more_arrow);
                                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightRedPoint2, null);
                                break;
                        }
                        // Runs after the text updates, so the body switch sees the same status
                        // string that the header used.
                        handleMatchStatus(s);
                    }
                });
    }

    /**
     * Used only by bindReport for an in-progress match with three or more cached videos. It shows
     * the live header, sets up the adapter on first use, and pushes the list.
     */
    private void showMatchVideos(List<MatchVideoListBean> rabbitVideoList) {
        liveView.setVisibility(View.VISIBLE);
        liveTitleView.setVisibility(View.GONE);
        notLiveView.setVisibility(View.GONE);
        // The adapter, horizontal layout manager and decoration are attached once per widget.
        // Later calls only swap the data.
        if (videoAdapter == null) {
            videoAdapter = new VideoListAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            videoRecyclerView.setLayoutManager(layoutManager);
            if (itemDecoration == null) {
                itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16f), DensityUtils.dip2px(2f));
            }
            // Removing before adding keeps exactly one instance of the decoration on the
            // RecyclerView.
            videoRecyclerView.removeItemDecoration(itemDecoration);
            videoRecyclerView.addItemDecoration(itemDecoration);
            videoRecyclerView.setAdapter(videoAdapter);
        }
        videoAdapter.setVideos(rabbitVideoList);
        videoAdapter.notifyDataSetChanged();
        // Exposure index 1 marks a strip exposure. bindMixItem reports 2 and the more tile reports
        // 3.
        if (needReport) {
            trackExpose(1);
        }
    }

    /**
     * "1" triggers a video fetch. "0", "2" and any unexpected string show the article row in mix
     * state.
     */
    private void handleMatchStatus(String s) {
        switch (s) {
            case "0":
            case "2":
                singleImageView.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.GONE);
                showMixItemState(competitionReport);
                break;
            case "1":
                loadMatchVideos(competitionReport.getMatchId());
                break;
            default:
                singleImageView.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.GONE);
                showMixItemState(competitionReport);
                break;
        }
    }

    /**
     * If the report has no mix item, the hot spot collapses to zero height and the model is
     * flagged hidden. Otherwise the flag is cleared and the row is bound.
     */
    private void showMixItemState(InfoItemCompetitionReport competitionReport1) {
        liveView.setVisibility(View.GONE);
        notLiveView.setVisibility(View.VISIBLE);
        liveTitleView.setVisibility(View.VISIBLE);
        InfoItemPolymerizeChildModel polymerizeChildModel = competitionReport1.getModelMixItem();
        // With no child model there is nothing to show in the row, so the whole card body is
        // collapsed instead.
        if (polymerizeChildModel == null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) hotSpotLayout.getLayoutParams();
            if (param != null) {
                param.height = 0;
            } else {
                param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            }
            hotSpotLayout.setLayoutParams(param);
            ChannelModel channelModel = competitionReport1.getChannelModel();
            // Checking bHide first means the hidden event is posted only when the card changes
            // from shown to hidden, not on every rebind. It also needs a non-empty channel id.
            if (!competitionReport1.bHide && channelModel != null && InfoCommonUtil.isNotEmptyText(channelModel.channel_id)) {
                InfoItemEvent event = new InfoItemEvent(channelModel.channel_id, competitionReport1.getContentId(), competitionReport1.getContentType(), false, itemPosition);
                // Tells listeners on this tag that the card at itemPosition in this channel has
                // hidden its content. The false flag is part of InfoItemEvent.
                RxBus.get().post("event_report_ui_hidden_for_itemview", event);
            }
            // Stored on the model, so the next bindReport starts with a zero-height hot spot.
            competitionReport1.bHide = true;
        } else {
            // Marks the card as shown again. bindReport reads the flag to restore the hot-spot
            // height on the next bind.
            competitionReport1.bHide = false;
            hotSpotLayout.setVisibility(View.VISIBLE);
            bindMixItem(competitionReport1);
        }
    }

    /**
     * Fetches the match's video list and turns it into MatchVideoListBean rows on the model. It
     * always finishes with showVideoListOrFallback, except when the first entry has an empty vod
     * list.
     */
    private void loadMatchVideos(final String matchId) {
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        // There is no subscribeOn here, so the param is built on the calling thread. That is the
        // main thread, because handleMatchStatus runs from a main-thread consumer.
        Observable.create(new ObservableOnSubscribe<InfoHomeMatchParam>() {
            @Override
            public void subscribe(ObservableEmitter<InfoHomeMatchParam> e) throws Exception {
                // The request carries fixed format and client fields, the app version name, and
                // the match id.
                InfoHomeMatchParam param = new InfoHomeMatchParam();
                param.format = "json";
                param.appplt = "aph";
                param.appid = "pptv.aphone.sports";
                param.appver = AppUtils.getVersionName();
                param.matchId = matchId;
                e.onNext(param);
            }
        }).flatMap(new Function<InfoHomeMatchParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(InfoHomeMatchParam param) throws Exception {
                return RxRequestHelper.fetchResultAsync(param, false);
            }
        }).map(new Function<IResult, InfoHomeMatchResult>() {
            @Override
            public InfoHomeMatchResult apply(IResult result) throws Exception {
                // A result of another type becomes an empty InfoHomeMatchResult. The list check
                // below then sends it to the fallback.
                if (result instanceof InfoHomeMatchResult) {
                    return (InfoHomeMatchResult) result;
                }
                return new InfoHomeMatchResult();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoHomeMatchResult>() {
                    @Override
                    public void accept(InfoHomeMatchResult result) throws Exception {
                        if (result != null) {
                            if (InfoCommonUtil.isNotEmptyCollection(result.getList())) {
                                // Only the first list entry's videos are used.
                                InfoHomeMatchResult.ListBean matchVideos = (InfoHomeMatchResult.ListBean) result.getList().get(0);
                                if (matchVideos != null) {
                                    if (InfoCommonUtil.isNotEmptyCollection(matchVideos.getVod())) {
                                        List<InfoHomeMatchResult.ListBean.VodBean> videoBeans = matchVideos.getVod();
                                        int size = videoBeans.size();
                                        //低于3条视频时统一显示赛事信息
                                        if (size < 3) {
                                            // showVideoListOrFallback reads the list stored on the
                                            // model, which this branch does not change. A list of
                                            // three or more from an earlier fetch is therefore
                                            // still shown.
                                            showVideoListOrFallback();
                                        } else {
                                            // Converted beans use uiType 1 for video tiles and
                                            // uiType 2 for the trailing more tile, which the
                                            // adapter maps to its two view types.
                                            List<MatchVideoListBean> bbs = new ArrayList<>();
                                            // Example: 25 videos give indices 0 to 19 as video
                                            // rows, one more tile at index 20, and indices 21 to
                                            // 24 skipped, for 21 entries. Exactly 20 videos give
                                            // 20 entries and no more tile.
                                            for (int i = 0; i < size; i++) {
                                                MatchVideoListBean bean1 = null;
                                                // Copies only the fields the adapter reads:
                                                // duration, program type, event time and type, id,
                                                // picture and title.
                                                if (i < 20) {//最多展示20条视频
                                                    InfoHomeMatchResult.ListBean.VodBean bean = videoBeans.get(i);
                                                    bean1 = new MatchVideoListBean();
                                                    bean1.setDuration(bean.getDuration());
                                                    bean1.setProgramTypeId(bean.getProgramTypeId());
                                                    bean1.setEventTime(bean.getEventTime());
                                                    bean1.setEventType(bean.getEventType());
                                                    bean1.setEventTypeId(bean.getEventTypeId());
                                                    bean1.setId(bean.getId());
                                                    bean1.setPicUrl(bean.getPicUrl());
                                                    bean1.setTitle(bean.getTitle());
                                                    bean1.setUiType(1);
                                                    bbs.add(bean1);
                                                } else if (i == 20) { //大于20条视频时在末尾添加更多
                                                    // The more tile carries nothing but its uiType. Its
                                                    // click handler takes the ids from the report.
                                                    bean1 = new MatchVideoListBean();
                                                    bean1.setUiType(2);
                                                    bbs.add(bean1);
                                                }
                                            }
                                            // Stored on the model, so a later bindReport for an
                                            // in-progress match can show the strip straight away
                                            // through showMatchVideos.
                                            competitionReport.setMatchVideoList(bbs);
                                            showVideoListOrFallback();
                                        }
                                    }
                                } else {
                                    showVideoListOrFallback();
                                }
                            } else {
                                showVideoListOrFallback();
                            }
                        } else {
                            showVideoListOrFallback();
                        }
                    }
                });
    }

    /**
     * 视频列表不少于3条时显示视频列表
     * 否则显示赛事数据
     */
    private void showVideoListOrFallback() {
        // Shows the strip when the model holds at least three videos. Otherwise it falls back to
        // the article row in mix state.
        List<MatchVideoListBean> videos = competitionReport.getMatchVideoList();
        // Empty, null or one to two videos all take the fallback, which may also hide the card if
        // there is no mix item.
        if (!InfoCommonUtil.isNotEmptyCollection(videos) || videos.size() < 3) {
            singleImageView.setVisibility(View.VISIBLE);
            videoRecyclerView.setVisibility(View.GONE);
            showMixItemState(competitionReport);
            return;
        }
        // Same header switch as showMatchVideos: hide the not-live header and title and show the
        // live one.
        liveTitleView.setVisibility(View.GONE);
        liveView.setVisibility(View.VISIBLE);
        notLiveView.setVisibility(View.GONE);
        singleImageView.setVisibility(View.GONE);
        videoRecyclerView.setVisibility(View.VISIBLE);
        // The setup matches showMatchVideos. Whichever method creates the adapter first also
        // decides the decoration spacing.
        if (videoAdapter == null) {
            videoAdapter = new VideoListAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            videoRecyclerView.setLayoutManager(layoutManager);
            if (itemDecoration == null) {
                // The second spacing value is 6dp here and 2dp in showMatchVideos. Because the
                // decoration is created only once, the first creator's value stays in place.
                itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16f), DensityUtils.dip2px(6f));
            }
            videoRecyclerView.removeItemDecoration(itemDecoration);
            videoRecyclerView.addItemDecoration(itemDecoration);
            videoRecyclerView.setAdapter(videoAdapter);
        }
        videoAdapter.setVideos(videos);
        videoAdapter.notifyDataSetChanged();
        // The header above the strip also opens the live page. A new listener replaces the old one
        // on each call.
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openReport(competitionReport);
            }
        });
    }

    /**
     * Prefers the live program id and falls back to the match id. With neither, nothing opens and
     * no click is tracked.
     */
    private void openReport(InfoItemCompetitionReport report) {
        // Both jumps get the same fixed "6" argument and the report's isRm value turned into a
        // string.
        if (!TextUtils.isEmpty(report.getLiveProgramId())) {
            InfoItemJump.openLiveBySection(context, report.getLiveProgramId(), "6", report.getIsRm() + "", report.getAmv());
        } else if (!TextUtils.isEmpty(report.getMatchId())) {
            InfoItemJump.openLiveByMatch(context, report.getMatchId(), "6", report.getIsRm() + "", report.getAmv());
        } else {
            return;
        }
        // Click index 2 is the header or hot-spot tap. Video tiles use 1 and the more tile uses 3.
        trackVideoClick(null, 2);
    }

    /**
     * Fills the reused single-image row from the report's mix item: title, cover, item count,
     * comment or play count, circle source and label.
     */
    private void bindMixItem(InfoItemCompetitionReport competitionReport1) {
        liveTitleView.setVisibility(View.VISIBLE);
        liveView.setVisibility(View.GONE);
        notLiveView.setVisibility(View.VISIBLE);
        InfoItemPolymerizeChildModel polymerizeChildModel = competitionReport1.getModelMixItem();
        // The header views have already switched to mix mode at this point, so a report with no
        // mix item still loses the live header. The row itself keeps its previous content.
        if (polymerizeChildModel == null) {
            return;
        }

        // Title is limited to between two and three lines so the row keeps a steady height next to
        // the cover.
        singleImageView.titleView.setText(polymerizeChildModel.getContentTitle());
        singleImageView.titleView.setMaxLines(3);
        singleImageView.titleView.setMinLines(2);
        // The empty-string argument's role is defined by ImageLoadHelper. The title is passed as
        // the last argument.
        ImageLoadHelper.loadImageWithListener(context, polymerizeChildModel.getContentCover(), "226w_1l", 1, 2, R.drawable.img_holder_small, R.drawable.img_holder_small, null, singleImageView.coverImageView, polymerizeChildModel.getContentTitle());

        // A non-empty count shows the count badge and its shadow. Otherwise the shadow is hidden,
        // and the badge stays as set in initView or by an earlier bind.
        String contentNum = polymerizeChildModel.getContentNum();
        if (!TextUtils.isEmpty(contentNum)) {
            singleImageView.contentNumView.setText(contentNum);
            singleImageView.contentNumLayout.setVisibility(View.VISIBLE);
            singleImageView.leftShadowView.setVisibility(View.VISIBLE);
        } else {
            singleImageView.leftShadowView.setVisibility(View.GONE);
        }

        // The content type decides how the comment and play count text below is worded.
        int contentType = polymerizeChildModel.getContentType();
        int commentNum = polymerizeChildModel.getCommentNum();
        // Example: 0 comments, type 3 and 1500 plays gives formatCount(1500) plus "次播放". 12
        // comments with type 7 gives "12条跟帖". Types 5 and 11 with comments get blank but visible
        // text. INVISIBLE keeps the view's space, unlike GONE.
        if (commentNum == 0) {
            if (contentType == 3 || contentType == 4) {
                if (polymerizeChildModel.getPlayCount() > 0) {
                    singleImageView.commentsView.setText(ListUtils.formatCount(polymerizeChildModel.getPlayCount()) + "次播放");
                    singleImageView.commentsView.setVisibility(View.VISIBLE);
                } else {
                    singleImageView.commentsView.setVisibility(View.INVISIBLE);
                }
            } else {
                singleImageView.commentsView.setVisibility(View.INVISIBLE);
            }
        } else {
            singleImageView.commentsView.setVisibility(View.VISIBLE);
            if (contentType == 3
                    || contentType == 4) {
                if (polymerizeChildModel.getPlayCount() > 0) {
                    singleImageView.commentsView.setText(ListUtils.formatCount(polymerizeChildModel.getPlayCount()) + "次播放");
                } else {
                    singleImageView.commentsView.setText(polymerizeChildModel.getCommentNum() + "评论");
                }
            } else if (contentType == 7) {
                singleImageView.commentsView.setText(polymerizeChildModel.getCommentNum() + "条跟帖");
            } else if (contentType == 5 || contentType == 11) {
                singleImageView.commentsView.setText("");
            } else {
                singleImageView.commentsView.setText(commentNum + "评论");
            }
        }
        // 来自圈子
        if (contentType == 7 || contentType == 12) {
            // Only types 7 and 12 may show a circle source. An empty value hides it, and GONE
            // removes its space.
            String from_circle = polymerizeChildModel.getFromCircle();
            if (!TextUtils.isEmpty(from_circle)) {
                // The circle name is inserted into a string resource template.
                String circleStr = String.format(context.getString(R.string.str_info_posts_circle), from_circle);
                singleImageView.fromCircleView.setText(circleStr);
                singleImageView.dividerView.setVisibility(View.INVISIBLE);
                singleImageView.fromCircleView.setVisibility(View.VISIBLE);
            } else {
                singleImageView.fromCircleView.setText("");
                singleImageView.fromCircleView.setVisibility(View.GONE);
            }
        } else {
            singleImageView.fromCircleView.setText("");
            singleImageView.fromCircleView.setVisibility(View.GONE);
        }

        // The label appears only for type 1. Its text comes from the child model, but its colour
        // comes from the report itself.
        if (contentType == 1) {
            singleImageView.labelView.setText(polymerizeChildModel.getShowLabel());
            if (!TextUtils.isEmpty(competitionReport1.getShowLabelColour())) {
                // A colour string Color.parseColor cannot read leaves the label's current colour.
                try {
                    singleImageView.labelView.setTextColor(Color.parseColor(competitionReport1.getShowLabelColour()));
                } catch (Exception e) {
                }
            }
            singleImageView.labelView.setVisibility(View.VISIBLE);
        } else {
            singleImageView.labelView.setVisibility(View.GONE);
        }
        // Reports exposure index 2 for the article row, and only when the caller asked for it.
        if (needReport) {
            trackExpose(2);
        }
    }

    /**
     * Registering on attach and unregistering on detach limits bus events to on-screen cards.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        // On the first attach the report is usually not yet bound, so refreshData returns early.
        // Re-attaching a bound card rebinds it without tracking.
        refreshData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the bus would keep the detached widget as a subscriber.
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread, so the rebind can touch views directly. Hide events are
     * ignored.
     */
    @Subscribe(tags = {
            @Tag("event_ui_show_for_itemview")
    }, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent event) {
        if (event.isShow) {
            refreshOnChannel(event.channelId);
        }
    }

    /**
     * Rebinds only when this card's channel id equals the shown channel's id. Cards inside the
     * search activity and unbound cards are skipped.
     */
    private void refreshOnChannel(String channelId) {
        if (context instanceof InfoSearchActivity) {
            return;
        }

        if (competitionReport == null) {
            return;
        }

        ChannelModel channelModel = competitionReport.getChannelModel();
        if (channelModel == null) {
            return;
        }

        if (!InfoCommonUtil.isNotEmptyText(channelModel.channel_id)) {
            return;
        }

        // Both ids must match exactly. An empty card channel id has already returned above.
        if (!TextUtils.equals(channelModel.channel_id, channelId)) {
            return;
        }

        // This passes through getMatchStatus again, which queries only if a video tap cleared the
        // forbid flag.
        bindReport(competitionReport, itemPosition, false);
    }

    /**
     * Same rebind as refreshOnChannel but without the channel check. It is used on window attach.
     */
    private void refreshData() {
        if (context instanceof InfoSearchActivity) {
            return;
        }
        if (competitionReport == null) {
            return;
        }
        bindReport(competitionReport, itemPosition, false);
    }

    /**
     * Records a click (true) with the tapped video, or null, and the index that tells apart tile,
     * header and more tile.
     */
    private void trackVideoClick(MatchVideoListBean videoBean, int index) {
        ChannelTracker.trackCompetitionReport(competitionReport, true, trackParams, videoBean, index, context);
    }

    /**
     * Records an exposure (false). The index separates strip, article row and more tile.
     */
    private void trackExpose(int index) {
        ChannelTracker.trackCompetitionReport(competitionReport, false, trackParams, null, index, context);
    }

    /**
     * Reads the outer widget's context and report, so it is tied to this widget instance. The list
     * must be set before a layout pass, since the count and view type read it directly.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the caller's list itself, not a copy. Changes to the model's list appear after the
         * next notify.
         */
        List<MatchVideoListBean> videos;

        @Override
        public int getItemViewType(int position) {
            // uiType doubles as the view type: 1 for a video tile, 2 for the more tile.
            return videos.get(position).getUiType();
        }

        /**
         * Unknown view types inflate a video tile, as type 1 does, so every holder is of one of
         * the two holder classes.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view = null;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_match_videoset_item, parent, false);
                    viewHolder = new VideoViewHolder(view);
                    ((VideoViewHolder) viewHolder).coverImage = (ImageView) view.findViewById(R.id.image_cover);
                    ((VideoViewHolder) viewHolder).videoTitleView = (TextView) view.findViewById(R.id.image_match_video_title);
                    ((VideoViewHolder) viewHolder).eventTimeView = (TextView) view.findViewById(R.id.image_match_video_event);
                    ((VideoViewHolder) viewHolder).durationView = (TextView) view.findViewById(R.id.tv_collection_video_duration);
                    ((VideoViewHolder) viewHolder).eventLayout = (LinearLayout) view.findViewById(R.id.ll_event);
                    ((VideoViewHolder) viewHolder).verticalView = view.findViewById(R.id.vertical_view);
                    ((VideoViewHolder) viewHolder).eventIcon = (ImageView) view.findViewById(R.id.info_img_event);
                    ((VideoViewHolder) viewHolder).programTypeView = (TextView)view.findViewById(R.id.tv_program_type);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_collection_more, parent, false);
                    viewHolder = new MoreViewHolder(view);
                    break;
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_match_videoset_item, parent, false);
                    viewHolder = new VideoViewHolder(view);
                    ((VideoViewHolder) viewHolder).coverImage = (ImageView) view.findViewById(R.id.image_cover);
                    ((VideoViewHolder) viewHolder).videoTitleView = (TextView) view.findViewById(R.id.image_match_video_title);
                    ((VideoViewHolder) viewHolder).eventTimeView = (TextView) view.findViewById(R.id.image_match_video_event);
                    ((VideoViewHolder) viewHolder).durationView = (TextView) view.findViewById(R.id.tv_collection_video_duration);
                    ((VideoViewHolder) viewHolder).eventLayout = (LinearLayout) view.findViewById(R.id.ll_event);
                    ((VideoViewHolder) viewHolder).verticalView = view.findViewById(R.id.vertical_view);
                    ((VideoViewHolder) viewHolder).eventIcon = (ImageView) view.findViewById(R.id.info_img_event);
                    ((VideoViewHolder) viewHolder).programTypeView = (TextView)view.findViewById(R.id.tv_program_type);
                    break;
            }
            return viewHolder;
        }

        /**
         * Video holders are resized, filled and given click handling. The more tile only gets its
         * click listener and an exposure report.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoViewHolder) {
                // Tile width is (screen width - 80) / 2.15. For a 1080px screen this gives 1000 /
                // 2.15 = 465px, and the cover is 465 * 18 / 32 = 261px tall, a 16:9 shape.
                int width = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int)(width * 18.0 / 32));
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
                ((VideoViewHolder) holder).coverImage.setLayoutParams(layoutParams);
                ((VideoViewHolder) holder).itemView.setLayoutParams(layoutParams2);
                // A null entry keeps the holder's old content and click listener.
                final MatchVideoListBean videoItem = videos.get(position);
                if (videoItem != null) {
                    String imgUrl = null;
                    // An empty picture URL still triggers a load with an empty string, so each
                    // bind issues a fresh request for the cover.
                    if (!TextUtils.isEmpty(videoItem.getPicUrl())) {
                        imgUrl = ImageLoadHelper.stripCpSuffix(videoItem.getPicUrl());
                        ImageLoadHelper.loadImageWithListener(context, imgUrl, "226w_1l", 1, 2, R.drawable.placeholder_grey, R.drawable.placeholder_grey, DiskCacheStrategy.SOURCE, ((VideoViewHolder) holder).coverImage, "");
                    } else {
                        imgUrl = "";
                        ImageLoadHelper.loadImageWithListener(context, imgUrl, "226w_1l", 1, 2, R.drawable.placeholder_grey, R.drawable.placeholder_grey, DiskCacheStrategy.SOURCE, ((VideoViewHolder) holder).coverImage, "");
                    }

                    ((VideoViewHolder) holder).eventLayout.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).eventTimeView.setTypeface(FontProvider.getInstance().getTypeface(context));
                    // The event row starts hidden and is shown only for a minute mark worth
                    // displaying.
                    if (InfoCommonUtil.isNotEmptyText(videoItem.getEventTime())) {
                        // The value is treated as milliseconds and cut down to whole minutes. For
                        // example "5400000" becomes 90 and shows as "90'". Values of 1000 minutes
                        // or more, and 0, hide the mark.
                        long eventTime = Long.valueOf(videoItem.getEventTime()) / 1000 / 60;
                        if (eventTime >= 1000) {
                            ((VideoViewHolder) holder).eventTimeView.setText("");
                            ((VideoViewHolder) holder).verticalView.setVisibility(View.GONE);
                        } else if (eventTime == 0) {
                            ((VideoViewHolder) holder).eventTimeView.setText("");
                            ((VideoViewHolder) holder).verticalView.setVisibility(View.GONE);
                        } else {
                            ((VideoViewHolder) holder).eventTimeView.setText(String.valueOf(eventTime) + "'");
                            ((VideoViewHolder) holder).eventLayout.setVisibility(View.VISIBLE);
                            ((VideoViewHolder) holder).verticalView.setVisibility(View.VISIBLE);
                            // With no icon for the event type, only the icon hides and the minute
                            // text stays.
                            Drawable eventDrawable = EventIconUtils.getEventIcon(context, videoItem.getEventTypeId());
                            if (eventDrawable == null) {
                                ((VideoViewHolder) holder).eventIcon.setVisibility(View.GONE);
                            } else {
                                ((VideoViewHolder) holder).eventIcon.setVisibility(View.VISIBLE);
                                ((VideoViewHolder) holder).eventIcon.setBackgroundDrawable(eventDrawable);
                            }
                        }
                    } else {
                        ((VideoViewHolder) holder).eventTimeView.setText("");
                        ((VideoViewHolder) holder).verticalView.setVisibility(View.GONE);
                    }
                    // Program type 4 shows the extra type tag. Every other value hides it.
                    if (videoItem.getProgramTypeId() == 4) {
                        ((VideoViewHolder)holder).programTypeView.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoViewHolder)holder).programTypeView.setVisibility(View.GONE);
                    }
                    // Only positive durations show the duration badge, formatted by DurationUtils.
                    long duration = videoItem.getDuration();
                    if (duration > 0) {
                        ((VideoViewHolder) holder).durationView.setVisibility(View.VISIBLE);
                        String scheduleStr = DurationUtils.formatDuration(duration);
                        ((VideoViewHolder) holder).durationView.setText(scheduleStr);
                    } else {
                        ((VideoViewHolder) holder).durationView.setVisibility(View.GONE);
                    }

                    // Read state is skipped in the search activity. The title colour there stays
                    // as inflated or as set by an earlier bind.
                    if (!(context instanceof InfoSearchActivity)) {
                        // Key example: content type 3 and video id "101" give "3-101". The click
                        // handler writes browse records under the same key.
                        final String readKey = competitionReport.getContentType() + "-" + videoItem.getId();
                        String browsedStatus = null;
                        // The in-memory browse cache is used when present; otherwise the shared
                        // cacheMap is read.
                        if (InfoaApplication.browseCache != null) {
                            browsedStatus = InfoaApplication.browseCache.get(readKey);
                        } else {
                            browsedStatus = (String) InfoAppState.cacheMap.get(readKey);
                        }
                        // Any non-empty cached value counts as read and greys the title. The
                        // database is checked only on a cache miss.
                        if (!TextUtils.isEmpty(browsedStatus)) {
                            videoItem.setBrowsed(true);
                            ((VideoViewHolder) holder).videoTitleView.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            //查库查看相关是否被浏览过，更新字体颜色
                            boolean isBrowsed = InfoBrowseDao.isBrowsed(readKey);
                            // The result is kept on the bean so the click handler records a browse
                            // only once.
                            videoItem.setBrowsed(isBrowsed);
                            if (isBrowsed) {
                                ((VideoViewHolder) holder).videoTitleView.setTextColor(context.getResources().getColor(R.color.gray));
                            } else {
                                ((VideoViewHolder) holder).videoTitleView.setTextColor(context.getResources().getColor(R.color.common_60));
                            }
                        }
                    }

                    ((VideoViewHolder) holder).videoTitleView.setText(videoItem.getTitle());
                    ((VideoViewHolder) holder).itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the flag lets the next bindReport fetch a fresh status
                            // after the user returns.
                            competitionReport.setForbidAsycData(false);
                            String matchId = competitionReport.getMatchId();
                            String competitionId = competitionReport.getCompetitionId();
                            String videoId = videoItem.getId();
                            // Navigation needs the match, competition and video ids. If any is
                            // empty the tap does nothing beyond clearing the flag.
                            if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(competitionId) || TextUtils.isEmpty(videoId)) {
                                return;
                            }
                            // A browse is written once per bean, and never from the search
                            // activity.
                            if (!(context instanceof InfoSearchActivity)) {
                                if (!videoItem.isBrowsed()) {
                                    final String writeKey = competitionReport.getContentType() + "-" + videoItem.getId();
                                    InfoBrowseDao.recordBrowse(writeKey);
                                    videoItem.setBrowsed(true);
                                }
                            }
                            // Opens the match video list at the tapped video, then records click
                            // index 1.
                            InfoItemJump.openMatchVideoList(context, matchId, competitionId, competitionReport.getLiveProgramId(), videoId);
                            trackVideoClick(videoItem, 1);
                        }
                    });
                }
            } else if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more tile opens the same list with an empty video id and records
                        // click index 3. It needs only the match and competition ids.
                        competitionReport.setForbidAsycData(false);
                        String matchId = competitionReport.getMatchId();
                        String competitionId = competitionReport.getCompetitionId();
                        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(competitionId)) {
                            return;
                        }
                        InfoItemJump.openMatchVideoList(context, matchId, competitionId, competitionReport.getLiveProgramId(), "");
                        trackVideoClick(null, 3);
                    }
                });
                // An exposure is reported each time the more tile is bound, including rebinds
                // after scrolling.
                trackExpose(3);
            }
        }

        /**
         * Throws if called before setVideos, since the list starts out null.
         */
        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * The caller must follow this with notifyDataSetChanged. Both setup paths do so straight
         * away.
         */
        public void setVideos(List<MatchVideoListBean> videos) {
            this.videos = videos;
        }

        /**
         * Its fields are filled in onCreateViewHolder and read in onBindViewHolder.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverImage;
            public TextView videoTitleView;
            public TextView eventTimeView;
            public TextView durationView;
            public LinearLayout eventLayout;
            public View verticalView;
            public ImageView eventIcon;
            public TextView programTypeView;

            public VideoViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Has no fields. Its click handler is attached in onBindViewHolder.
         */
        public class MoreViewHolder extends RecyclerView.ViewHolder {
            public MoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
