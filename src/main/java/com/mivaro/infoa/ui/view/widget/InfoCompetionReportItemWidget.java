/*
 * Renders one match-report row: a title built from team names and scores, a status label, and
 * either a single article summary in the small-image view or a horizontal strip of match video
 * cards. setItemModel first binds from the model's own fields, then getMatchStatus fetches live
 * section data at most once per model until a click clears the model's forbid-async flag. It
 * writes scores and status back into the model and updates title and label on the main thread.
 * refreshStatus then either rebinds the summary or calls loadMatchVideos, whose result goes
 * through refreshVideoSection. Each async callback compares the model it captured with the current
 * report field and drops the result when the view has been rebound. The view listens on RxBus only
 * while attached and rebinds on attach and on visible UI events; click and exposure tracking share
 * one parameter map that each call empties.
 */
package com.mivaro.infoa.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutCompat;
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
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.modebase.InfoItemCompetitionReport;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoModelMixItem;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoHomeMatchParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoHomeMatchResult;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.ContentConstants.LinkParams.LinkParamsBuilder;
import com.mivaro.infoa.utils.EventIconUtils;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.Widget.InfoItemSmallImageMiddleView;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoCompetionReportItemWidget extends LinearLayout {

    private InfoItemSmallImageMiddleView smallImageView;
    private LinearLayout hotSpotLayout;
    private Context context;
    private InfoItemCompetitionReport report;
    private TextView statusView;
    private VideoListAdapter adapter;
    private RecyclerView videoList;
    private SpacingItemDecoration itemDecoration;
    private RelativeLayout topLayout;
    private View liveTitleView;
    private View notLiveView;
    private View liveView;
    /**
     * Starts true and is set false by setItemModel or bindSummary when either team name is empty;
     * nothing in this class sets it back to true, so for the rest of this view instance the status
     * callback leaves the title alone.
     */
    private boolean updateTitle = true;
    private TextView titleView;

    public InfoCompetionReportItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public InfoCompetionReportItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoCompetionReportItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All constructors route here. It inflates the report layout into this LinearLayout, keeps
     * references to its children and records the hot spot's XML height before any bind can change
     * it. Later binds toggle visibility among the three live/not-live sections and the two content
     * areas.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_competition_report, this, true);
        hotSpotLayout = (LinearLayout) view.findViewById(R.id.picture_text_hot_spot);
        // bindSummary restores this value after it has collapsed the hot spot to height 0;
        // WRAP_CONTENT is the fallback when the inflated view has no layout params.
        hotSpotHeight = hotSpotLayout.getLayoutParams() != null ? hotSpotLayout.getLayoutParams().height : LayoutParams.WRAP_CONTENT;
        titleView = (TextView) view.findViewById(R.id.tv_report_title);
        statusView = (TextView) view.findViewById(R.id.tv_report_status);
        smallImageView = (InfoItemSmallImageMiddleView) view.findViewById(R.id.info_item_image_text_middle);
        videoList = (RecyclerView) view.findViewById(R.id.id_report_recyclerview_horizontal);
        topLayout = (RelativeLayout) view.findViewById(R.id.rl_report_top);
        liveTitleView = view.findViewById(R.id.view_live_title);
        notLiveView = view.findViewById(R.id.view_not_live);
        liveView = view.findViewById(R.id.view_live);
        //定制view
        smallImageView.divider.setVisibility(View.GONE);
        smallImageView.fromCircleText.setVisibility(View.GONE);
        smallImageView.authorNameText.setVisibility(View.GONE);
        smallImageView.playTimeLayout.setVisibility(View.GONE);
        smallImageView.contentNumLayout.setVisibility(View.GONE);
        smallImageView.leftShadow.setVisibility(View.GONE);
    }

    /**
     * Cover height measured once inside a posted runnable in bindMixItem; 0 means not yet
     * measured, and later binds reuse the cached value for the shadow height.
     */
    private int imageHeight;
    private int hotSpotHeight;

    /**
     * A null model is ignored and the view keeps its previous content. The model's status chooses
     * the content area, the title is built from the model's names and scores, and getMatchStatus
     * then starts the async refresh, which returns at once when the model's flag is already set.
     */
    public void setItemModel(InfoItemCompetitionReport item) {
        if (item != null) {
            this.report = item;
            // This status may already have been overwritten by an earlier fetch through setStatus,
            // so a rebind of the same model uses the last fetched state.
            int status = report.getStatus();
            switch (status) {
                case 0:
                    smallImageView.setVisibility(View.VISIBLE);
                    videoList.setVisibility(View.GONE);
                    bindMixItem(report);
                    break;
                case 1://比赛中
                    List<MatchVideoListBean> matchVideoList = report.getMatchVideoList();
                    if (InfoCommonUtil.isNotEmptyCollection(matchVideoList)) {
                        // The strip needs at least 3 videos, the same threshold
                        // refreshVideoSection and loadMatchVideos use; with 2 videos the row falls
                        // back to the summary, for example.
                        if (matchVideoList.size() >= 3) {
                            smallImageView.setVisibility(View.GONE);
                            videoList.setVisibility(View.VISIBLE);
                            showVideoList(matchVideoList);
                        } else {
                            smallImageView.setVisibility(View.VISIBLE);
                            videoList.setVisibility(View.GONE);
                            bindMixItem(report);
                        }
                    } else {
                        smallImageView.setVisibility(View.VISIBLE);
                        videoList.setVisibility(View.GONE);
                        bindMixItem(report);
                    }
                    break;
                case 2:
                    smallImageView.setVisibility(View.VISIBLE);
                    videoList.setVisibility(View.GONE);
                    bindMixItem(report);
                    break;
                // An unknown status changes neither content area, so both keep whatever visibility
                // the previous bind left.
                default:
                    break;
            }
            // With a missing team name the match name is shown and async title updates stop.
            // Otherwise the title is "home score guest": home A, guest B, scores 2 and 1 give "A
            // 2-1 B" for status 2, but "A VS B" for status 0 even when scores exist, and also "A
            // VS B" whenever either score is empty.
            if (TextUtils.isEmpty(report.getHomeTeamName()) || TextUtils.isEmpty(report.getGuestTeamName())) {
                updateTitle = false;
                titleView.setText(report.getMatchName());
            } else {
                String score = "VS";
                if (status == 0) {
                    score = "VS";
                } else {
                    if (!TextUtils.isEmpty(report.getGuestScore()) && !TextUtils.isEmpty(report.getHomeScore())) {
                        score = report.getHomeScore() + "-" + report.getGuestScore();
                    }
                }
                StringBuilder builder = new StringBuilder();
                builder.append(report.getHomeTeamName()).append(" ").append(score).append(" ").append(report.getGuestTeamName());
                titleView.setText(builder.toString());
            }
            // Runs after the synchronous bind so the fetched status can overwrite the title and
            // content chosen above.
            getMatchStatus();
        }
    }

    /**
     * Sets the model's flag before the matchId check, so a model with an empty id is never fetched
     * again and a model with an id is fetched once until a click clears the flag. The chain emits
     * one request parameter, fetches the live section data, reduces it to a status string off the
     * main thread, then updates the label and calls refreshStatus on the main thread.
     */
    private void getMatchStatus() {
        if (report.isForbidAsycData()) {
            return;
        }
        report.setForbidAsycData(true);
        final String matchId = report.getMatchId();
        // Captured so the main-thread callback can tell whether this view has since been bound to
        // a different model.
        final InfoItemCompetitionReport item = report;
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        final Observable<LiveSectionDataParam> source = Observable.create(new ObservableOnSubscribe<LiveSectionDataParam>() {
            @Override
            public void subscribe(ObservableEmitter<LiveSectionDataParam> e) throws Exception {
                LiveSectionDataParam param = new LiveSectionDataParam();
                param.matchId = matchId;
                e.onNext(param);
            }
        });
        // The request runs on computation threads, and so does the reduction to a status string;
        // only the final consumer touches views, on the main thread.
        source
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMap(new Function<LiveSectionDataParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(LiveSectionDataParam param) throws Exception {
                        ObservableSource<IResult> observable = RxRequestHelper.fetchResultAsync(param, false);
                        return observable;
                    }
                })
                .map(new Function<IResult, LiveSectionData.Data>() {
                    @Override
                    public LiveSectionData.Data apply(IResult iResult) throws Exception {
                        if (iResult instanceof LiveSectionData) {
                            LiveSectionData result = (LiveSectionData) iResult;
                            // Only a LiveSectionData result with retCode "0" passes its data on;
                            // any other result yields an empty Data.
                            if ("0".equals(result.retCode)) {
                                return result.data;
                            }
                        }
                        // A fresh Data stands in for a failed result because RxJava 2 does not
                        // allow a map function to return null.
                        return new LiveSectionData.Data();
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<LiveSectionData.Data, String>() {
                    @Override
                    public String apply(LiveSectionData.Data data) throws Exception {
                        StringBuilder builder = new StringBuilder();
                        if (data != null && !ListUtils.isEmpty(data.list)) {
                            // Only the first list entry is read; its scores and status describe
                            // the match.
                            LiveSectionData.Lists lists = data.list.get(0);
                            String status = lists.status;
                            String guestTeamScore = lists.guestTeamScore;
                            String homeTeamScore = lists.homeTeamScore;
                            // Scores are written into the captured model here, before the
                            // staleness check, so a model whose view has been rebound still gets
                            // its scores.
                            item.setGuestScore(guestTeamScore);
                            item.setHomeScore(homeTeamScore);
                            if (!TextUtils.isEmpty(status)) {
                                builder.append(status);
                            } else {
                                // An empty status is sent on as "0"; Integer.valueOf on it throws
                                // NumberFormatException, which is caught, so the model's status is
                                // set to 0 only later, on the main thread.
                                builder.append("0");
                            }
                            try {
                                // A non-numeric status such as "x" leaves the model's status
                                // unchanged, yet the string still goes downstream, where it
                                // matches no case and refreshStatus shows the summary.
                                item.setStatus(Integer.valueOf(status));
                            } catch (NumberFormatException e) {
                            }
                        } else {
                            builder.append("0");
                        }
                        return builder.toString();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String status) throws Exception {
                        // Drops the result when this view now shows another model, so a late
                        // response never paints over a recycled row.
                        if (item != report) {
                            return;
                        }
                        try {
                            // Repeats the write on the main thread, so a fallback "0" status
                            // string sets the model's status to 0 before any rebind reads it.
                            report.setStatus(Integer.valueOf(status));
                        } catch (NumberFormatException e) {
                        }
                        // Each known status sets the label text and compound drawables: "0" shows
                        // the match time with an arrow, "1" adds a live icon on the left, "2"
                        // shows a review label with an arrow. Any other string leaves the label as
                        // it was.
                        switch (status) {
                            case "0":
                                if (updateTitle) {
                                    // For status "0" the title always uses "VS", even if scores
                                    // were fetched.
                                    StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append("VS").append(" ").append(report.getGuestTeamName());
                                    titleView.setText(builder.toString());
                                }
                                statusView.setText(report.getMatchDatetimeStr());
                                Drawable drawable0 = context.getResources().getDrawable(R.drawable.img_report_more_arrow);
                                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable0, null);
                                break;
                            case "1":
                                if (updateTitle) {
                                    if (!TextUtils.isEmpty(report.getHomeScore()) && !TextUtils.isEmpty(report.getGuestScore())) {
                                        String score = report.getHomeScore() + "-" + report.getGuestScore();
                                        StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append(score).append(" ").append(report.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    } else {
                                        StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append("VS").append(" ").append(report.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    }
                                }
                                statusView.setText("进入直播");
                                Drawable drawable = context.getResources().getDrawable(R.drawable.img_live_dark);
                                Drawable drawable1 = context.getResources().getDrawable(R.drawable.img_report_more_arrow);
                                statusView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable1, null);
                                break;
                            case "2":
                                if (updateTitle) {
                                    if (!TextUtils.isEmpty(report.getHomeScore()) && !TextUtils.isEmpty(report.getGuestScore())) {
                                        String score = report.getHomeScore() + "-" + report.getGuestScore();
                                        StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append(score).append(" ").append(report.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    } else {
                                        StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append("VS").append(" ").append(report.getGuestTeamName());
                                        titleView.setText(builder.toString());
                                    }
                                }
                                statusView.setText("全场回顾");
                                Drawable drawable2 = context.getResources().getDrawable(R.drawable.img_report_more_arrow);
                                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                                break;
                            default:
                                break;
                        }
                        // Runs after the label update for every status string, so the content area
                        // always follows the fetched status.
                        refreshStatus(status);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Used only by setItemModel when a status-1 model already holds at least 3 videos. It shows
     * the live section, builds the adapter, horizontal layout manager and spacing decoration the
     * first time, and on later calls only swaps the data.
     */
    private void showVideoList(List<MatchVideoListBean> matchVideoList) {
        liveView.setVisibility(VISIBLE);
        liveTitleView.setVisibility(GONE);
        notLiveView.setVisibility(GONE);
        if (adapter == null) {
            adapter = new VideoListAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            videoList.setLayoutManager(layoutManager);
            if (itemDecoration == null) {
                itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16.0F), DensityUtils.dip2px(6.0F));
            }
            // Removing before adding keeps a single decoration instance on the list even if this
            // setup block runs again.
            videoList.removeItemDecoration(itemDecoration);
            videoList.addItemDecoration(itemDecoration);
            videoList.setAdapter(adapter);
        }
        adapter.setData(matchVideoList);
        adapter.notifyDataSetChanged();
        // Set again on each call; the listener reads the report field when clicked, so it always
        // acts on the model currently bound.
        topLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openReportAction(report);
            }
        });
    }

    /**
     * Only status "1" reaches the network again, to load the match's videos; "0", "2" and any
     * unknown string show the summary through bindSummary.
     */
    private void refreshStatus(String status) {
        switch (status) {
            case "0":
                smallImageView.setVisibility(View.VISIBLE);
                videoList.setVisibility(View.GONE);
                bindSummary(report);
                break;
            case "1":
                loadMatchVideos(report.getMatchId());
                break;
            case "2":
                smallImageView.setVisibility(View.VISIBLE);
                videoList.setVisibility(View.GONE);
                bindSummary(report);
                break;
            default:
                smallImageView.setVisibility(View.VISIBLE);
                videoList.setVisibility(View.GONE);
                bindSummary(report);
                break;
        }
    }

    /**
     * Shows the not-live section and rewrites the title whatever updateTitle holds, using the same
     * score rules as setItemModel. When the model has no mix item the hot spot is collapsed to
     * height 0; otherwise its height is restored and bindMixItem fills it.
     */
    private void bindSummary(InfoItemCompetitionReport report) {
        liveView.setVisibility(GONE);
        notLiveView.setVisibility(VISIBLE);
        liveTitleView.setVisibility(GONE);
        if (TextUtils.isEmpty(report.getHomeTeamName()) || TextUtils.isEmpty(report.getGuestTeamName())) {
            updateTitle = false;
            titleView.setText(report.getMatchName());
        } else {
            titleView.setText(report.getCompetitionName());
            if (TextUtils.isEmpty(report.getGuestScore()) || TextUtils.isEmpty(report.getHomeScore())) {
                StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append("VS").append(" ").append(report.getGuestTeamName());
                titleView.setText(builder.toString());
            } else {
                // Status 0 forces "VS" even when both scores are set: home A 1, guest B 0 gives "A
                // VS B" at status 0 but "A 1-0 B" at any other status.
                if (report.getStatus() == 0) {
                    StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append("VS").append(" ").append(report.getGuestTeamName());
                    titleView.setText(builder.toString());
                } else {
                    StringBuilder builder = new StringBuilder(report.getHomeTeamName()).append(" ").append(report.getHomeScore() + "-" + report.getGuestScore()).append(" ").append(report.getGuestTeamName());
                    titleView.setText(builder.toString());
                }
            }
        }
        if (report.getModelMixItem() == null) {
            LayoutParams layoutParams = (LayoutParams) hotSpotLayout.getLayoutParams();
            if (layoutParams != null) {
                // Existing params are changed in place; when the view has none, new MATCH_PARENT
                // by 0 params are created and applied below.
                layoutParams.height = 0;
            } else {
                layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            }
            hotSpotLayout.setLayoutParams(layoutParams);
        } else {
            // Visibility is forced on here, and a height set to 0 by an earlier bind is
            // restored.
            ViewGroup.LayoutParams hotSpotParams = hotSpotLayout.getLayoutParams();
            // Only a changed height is written back, because setLayoutParams triggers a new layout
            // pass.
            if (hotSpotParams != null && hotSpotParams.height != hotSpotHeight) {
                hotSpotParams.height = hotSpotHeight;
                hotSpotLayout.setLayoutParams(hotSpotParams);
            }
            hotSpotLayout.setVisibility(VISIBLE);
            bindMixItem(report);
        }
    }

    /**
     * An empty id returns at once and leaves the content as bound. Otherwise the request is built
     * and fetched, any result that is not an InfoHomeMatchResult becomes an empty one, and the
     * main-thread consumer converts the first entry's vod list into cards. When that first entry
     * exists but its vod list is empty, no branch below runs and the view is left as it is.
     */
    private void loadMatchVideos(final String matchId) {
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        final InfoItemCompetitionReport item = report;
        Observable
                .create(new ObservableOnSubscribe<InfoHomeMatchParam>() {
                    @Override
                    public void subscribe(ObservableEmitter<InfoHomeMatchParam> e) throws Exception {
                        InfoHomeMatchParam param = new InfoHomeMatchParam();
                        param.format = "json";
                        param.appplt = "aph";
                        param.appid = "YOUR_APP_ID";
                        // The app version is read from AppUtils each time a request is built.
                        param.appver = AppUtils.getVersionName();
                        param.matchId = matchId;
                        e.onNext(param);
                    }
                }).flatMap(new Function<InfoHomeMatchParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(InfoHomeMatchParam param) throws Exception {
                        ObservableSource<IResult> observable = RxRequestHelper.fetchResultAsync(param, false);
                        return observable;
                    }
                }).map(new Function<IResult, InfoHomeMatchResult>() {
            @Override
            public InfoHomeMatchResult apply(IResult result) throws Exception {
                if (result instanceof InfoHomeMatchResult) {
                    return (InfoHomeMatchResult) result;
                } else {
                    return new InfoHomeMatchResult();
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InfoHomeMatchResult>() {
                    @Override
                    public void accept(InfoHomeMatchResult result) throws Exception {
                        if (item != report) {
                            return;
                        }
                        if (result != null && InfoCommonUtil.isNotEmptyCollection(result.getList())) {
                            // Only the first list entry is read, and it is cast to ListBean.
                            InfoHomeMatchResult.ListBean listBean = (InfoHomeMatchResult.ListBean) result.getList().get(0);
                            if (listBean != null) {
                                if (InfoCommonUtil.isNotEmptyCollection(listBean.getVod())) {
                                    List<InfoHomeMatchResult.ListBean.VodBean> vod = listBean.getVod();
                                    int size = vod.size();
                                    // With fewer than 3 fetched videos the new list is not stored,
                                    // so refreshVideoSection works from whatever list the model
                                    // already held, which may be from an earlier bind.
                                    if (size < 3) {
                                        refreshVideoSection();
                                    } else {
                                        List<MatchVideoListBean> collection = new ArrayList<>();
                                        // At most 20 cards are built. With 25 videos the list gets
                                        // 20 cards plus one more-card, 21 items; with exactly 20
                                        // it gets 20 cards and no more-card.
                                        for (int i = 0; i < 20 && i < vod.size(); i++) {
                                            InfoHomeMatchResult.ListBean.VodBean vodBean = vod.get(i);
                                            MatchVideoListBean random = new MatchVideoListBean();
                                            random.setDuration(vodBean.getDuration());
                                            random.setEventTime(vodBean.getEventTime());
                                            random.setEventType(vodBean.getEventType());
                                            random.setEventTypeId(vodBean.getEventTypeId());
                                            random.setId(vodBean.getId());
                                            random.setPicUrl(vodBean.getPicUrl());
                                            random.setTitle(vodBean.getTitle());
                                            // uiType 1 selects the video card layout in the
                                            // adapter and uiType 2 the more-card layout.
                                            random.setUiType(1);
                                            collection.add(random);
                                        }
                                        // The more-card is added only when the server returned
                                        // over 20 videos; it has no id or title and exists only
                                        // for its click.
                                        if (size > 20) {
                                            MatchVideoListBean moreVideo = new MatchVideoListBean();
                                            moreVideo.setUiType(2);
                                            collection.add(moreVideo);
                                        }
                                        // Stored on the model so a later synchronous rebind in
                                        // setItemModel can show the strip without fetching again.
                                        report.setMatchVideoList(collection);
                                        refreshVideoSection();
                                    }
                                }
                            } else {
                                refreshVideoSection();
                            }
                        } else {
                            refreshVideoSection();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Uses the same at-least-3 rule as setItemModel: enough videos show the live strip, setting up
     * the adapter on first use, while fewer or none fall back to bindSummary. Unlike showVideoList
     * it leaves the top layout's click listener untouched.
     */
    private void refreshVideoSection() {
        List<MatchVideoListBean> matchVideoList = report.getMatchVideoList();
        if (InfoCommonUtil.isNotEmptyCollection(matchVideoList)) {
            if (matchVideoList.size() >= 3) {
                liveTitleView.setVisibility(GONE);
                liveView.setVisibility(VISIBLE);
                notLiveView.setVisibility(GONE);
                smallImageView.setVisibility(View.GONE);
                videoList.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new VideoListAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    videoList.setLayoutManager(layoutManager);
                    if (itemDecoration == null) {
                        itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16.0F), DensityUtils.dip2px(6.0F));
                    }
                    videoList.removeItemDecoration(itemDecoration);
                    videoList.addItemDecoration(itemDecoration);
                    videoList.setAdapter(adapter);
                }
                adapter.setData(matchVideoList);
                adapter.notifyDataSetChanged();
            } else {
                smallImageView.setVisibility(View.VISIBLE);
                videoList.setVisibility(View.GONE);
                bindSummary(report);
            }
        } else {
            smallImageView.setVisibility(View.VISIBLE);
            videoList.setVisibility(View.GONE);
            bindSummary(report);
        }
    }

    /**
     * Inner class, so it reads the widget's context and current report field directly. videos
     * stays null until setData, and both setup paths call setData in the same call that attaches
     * the adapter.
     */
    public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<MatchVideoListBean> videos;

        //这里根据position返回对于的type值
        @Override
        public int getItemViewType(int position) {
            // The view type is the bean's uiType, which loadMatchVideos sets to 1 for videos and 2
            // for the more-card.
            return videos.get(position).getUiType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            RecyclerView.ViewHolder holder;
            // case 1 falls into default, so any uiType other than 2 is drawn as a video card.
            switch (type) {
                case 1:
                default:
                    View view = LayoutInflater.from(context).inflate(R.layout.info_item_match_videoset_item, parent, false);
                    holder = new VideoViewHolder(view);
                    ((VideoViewHolder) holder).coverImage = (ImageView) view.findViewById(R.id.image_cover);
                    ((VideoViewHolder) holder).titleText = (TextView) view.findViewById(R.id.image_match_video_title);
                    ((VideoViewHolder) holder).eventText = (TextView) view.findViewById(R.id.image_match_video_event);
                    ((VideoViewHolder) holder).durationText = (TextView) view.findViewById(R.id.tv_collection_video_duration);
                    ((VideoViewHolder) holder).eventLayout = (LinearLayout) view.findViewById(R.id.ll_event);
                    ((VideoViewHolder) holder).eventIcon = (ImageView) view.findViewById(R.id.info_img_event);
                    ((VideoViewHolder) holder).verticalLine = view.findViewById(R.id.vertical_view);
                    break;

                case 2:
                    View moreView = LayoutInflater.from(context).inflate(R.layout.info_item_collection_more, parent, false);
                    holder = new MoreViewHolder(moreView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder viewHolder = (VideoViewHolder) holder;
                //卡片宽度:一屏约显示2.15张
                int cardWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, (int) (cardWidth * 18.0 / 32.0));
                viewHolder.coverImage.setLayoutParams(params);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                viewHolder.itemView.setLayoutParams(layoutParams);
                final MatchVideoListBean video = this.videos.get(position);
                if (video != null) {
                    if (!TextUtils.isEmpty(video.getPicUrl())) {
                        String picUrl = video.getPicUrl();
                        picUrl = ImageLoadHelper.stripCpSuffix(picUrl);
                        ImageLoadHelper.loadImageWithListener(context, picUrl, "226w_1l",1,2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big,
                                DiskCacheStrategy.SOURCE, viewHolder.coverImage, "");
                    } else {
                        // The loader is still called with an empty URL rather than skipped, so a
                        // recycled cover view always gets a fresh load request with the grey
                        // placeholders.
                        ImageLoadHelper.loadImageWithListener(context, "", "226w_1l",1,2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big,
                                DiskCacheStrategy.SOURCE, viewHolder.coverImage, "");
                    }
                    viewHolder.eventText.setTypeface(FontProvider.getInstance().getTypeface(context));
                    // Hidden first because holders are recycled; only a valid minute value below
                    // shows the event row again.
                    viewHolder.eventLayout.setVisibility(View.GONE);
                    if (InfoCommonUtil.isNotEmptyText(video.getEventTime())) {
                        // The event time is read as milliseconds and cut to whole minutes:
                        // "2700000" gives 45 and shows "45'". Values of 1000 minutes or more, and
                        // anything under a minute such as "59999", show empty text and keep the
                        // row hidden.
                        long eventTime = Long.valueOf(video.getEventTime());
                        //得到分钟
                        eventTime = eventTime / 1000 / 60;
                        if (eventTime >= 1000) {
                            viewHolder.eventText.setText("");
                        } else {
                            if (eventTime == 0) {
                                viewHolder.eventText.setText("");
                            } else {
                                String eventTimeText = String.valueOf(eventTime) + "'";
                                viewHolder.eventText.setText(eventTimeText);
                                viewHolder.eventLayout.setVisibility(View.VISIBLE);
                                viewHolder.verticalLine.setVisibility(View.VISIBLE);

                                // EventIconUtils may return null for an event type, and then the
                                // icon is hidden rather than left showing a recycled drawable.
                                Drawable eventIcon = EventIconUtils.getEventIcon(context, video.getEventTypeId());
                                if (eventIcon == null) {
                                    viewHolder.eventIcon.setVisibility(View.GONE);
                                } else {
                                    viewHolder.eventIcon.setVisibility(View.VISIBLE);
                                    viewHolder.eventIcon.setBackgroundDrawable(eventIcon);
                                }
                            }
                        }
                    } else {
                        viewHolder.eventText.setText("");
                    }
                    // Durations of 0 or less hide the duration text; positive values are formatted
                    // by DurationUtils.
                    long duration = video.getDuration();
                    if (duration > 0) {
                        viewHolder.durationText.setVisibility(View.VISIBLE);
                        viewHolder.durationText.setText(DurationUtils.formatDuration(duration));
                    } else {
                        viewHolder.durationText.setVisibility(View.GONE);
                    }

                    // Browse state is skipped inside InfoSearchActivity, so titles there keep
                    // their current colour. The key is content type, a dash and the video id; a
                    // non-empty value in the in-memory cache marks the video browsed, and only a
                    // miss queries InfoBrowseDao. The result is stored on the bean so the click
                    // handler records a browse only once.
                    if (!(context instanceof InfoSearchActivity)) {
                        String key = report.getContentType() + "-" + video.getId();
                        if (!TextUtils.isEmpty((InfoaApplication.browseCache != null ? InfoaApplication.browseCache.get(key) : (String) InfoAppState.cacheMap.get(key)))) {
                            video.setBrowsed(true);
                            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            boolean browsed = InfoBrowseDao.isBrowsed(key);
                            video.setBrowsed(browsed);
                            if (browsed) {
                                viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.gray));
                            } else {
                                viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.common_60));
                            }
                        }
                    }

                    viewHolder.titleText.setText(video.getTitle());
                    // The forbid flag is cleared on every click, so the next bind fetches status
                    // again. Routing and tracking need match, competition and video ids all
                    // non-empty; with any of them empty the click does nothing else.
                    viewHolder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            report.setForbidAsycData(false);
                            String matchId = report.getMatchId();
                            String competitionId = report.getCompetitionId();
                            String id = video.getId();
                            if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(competitionId) && !TextUtils.isEmpty(id)) {
                                if (!(context instanceof InfoSearchActivity) && !video.isBrowsed()) {
                                    InfoBrowseDao.recordBrowse(report.getContentType() + "-" + video.getId());
                                    video.setBrowsed(true);
                                }
                                LinkParamsBuilder builder = new LinkParamsBuilder();
                                builder.setSubjectUrl("exampleapp://page/news/matchvideolist/?").setMatchId(matchId).setCompetitionId(competitionId)
                                        .setLiveProgramId(report.getLiveProgramId()).setVideoId(id).setIsrm(report.getIsRm()).setAmv(report.getAmv());
                                SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                                trackClick(false, video);
                            }
                        }
                    });
                    // Reported on every bind of a video card, so rebinding after scrolling reports
                    // again.
                    trackExposure(1);
                }
            } else if (holder instanceof MoreViewHolder) {
                MoreViewHolder viewHolder = (MoreViewHolder) holder;
                // Same routing as a video card but without a video id or browse record, and
                // tracked as a more-click.
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        report.setForbidAsycData(false);
                        String matchId = report.getMatchId();
                        String competitionId = report.getCompetitionId();
                        if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(competitionId)) {
                            LinkParamsBuilder builder = new LinkParamsBuilder();
                            builder.setSubjectUrl("exampleapp://page/news/matchvideolist/?").setMatchId(matchId).setCompetitionId(competitionId)
                                    .setLiveProgramId(report.getLiveProgramId()).setIsrm(report.getIsRm()).setAmv(report.getAmv());
                            SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                            trackClick(true, null);
                        }
                    }
                });
                // Area code 3 makes trackExposure leave out the channel-specific parameters.
                trackExposure(3);
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * Keeps the given reference without copying; notifyDataSetChanged must follow for the list
         * to redraw.
         */
        public void setData(List<MatchVideoListBean> collection) {
            videos = collection;
        }

        /**
         * Child views are filled in by onCreateViewHolder, not by this constructor, so a holder
         * built anywhere else would have null fields.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView eventText;
            public TextView durationText;
            public ImageView coverImage;
            public ImageView eventIcon;
            public LinearLayout eventLayout;
            public View verticalLine;

            public VideoViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holds no child references; onBindViewHolder uses only its itemView for the click.
         */
        public class MoreViewHolder extends RecyclerView.ViewHolder {

            public MoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * The flag is cleared and the action's link routed only when the model has an action, but the
     * report-level click is tracked either way.
     */
    private void openReportAction(InfoItemCompetitionReport item) {
        NewsActionModel action = item.getAction();
        if (action != null) {
            item.setForbidAsycData(false);
            SchemeRouter.route(action.link, context, action.target, false);
        }
        trackClick(false, null);
    }

    /**
     * Shows the live-title and not-live sections and fills the small-image view from the model's
     * mix item. A null mix item leaves the previous content, the hot spot listener and the
     * exposure report as they were.
     */
    private void bindMixItem(final InfoItemCompetitionReport item) {
        liveTitleView.setVisibility(VISIBLE);
        liveView.setVisibility(GONE);
        notLiveView.setVisibility(VISIBLE);
        InfoModelMixItem modelMixItem = item.getModelMixItem();
        if (modelMixItem != null) {
            smallImageView.titleText.setText(modelMixItem.getContentTitle());
            // Min and max of two lines keep every title at the same height, so rows with short
            // titles line up.
            smallImageView.titleText.setMaxLines(2);
            smallImageView.titleText.setMinLines(2);
            ImageLoadHelper.loadImageWithListener(context, modelMixItem.getContentCover(), "226w_1l", 1,2, R.drawable.img_holder_small, R.drawable.img_holder_small,
                    null, smallImageView.coverImage, modelMixItem.getContentTitle());
            String contentNum = modelMixItem.getContentNum();
            if (!TextUtils.isEmpty(contentNum)) {
                //浮层多图标签
                smallImageView.contentNumText.setText(contentNum);
                smallImageView.contentNumLayout.setVisibility(View.VISIBLE);
                smallImageView.leftShadow.setVisibility(View.VISIBLE);
                //按封面高度动态设置多图标签尺寸
                if (imageHeight == 0) {
                    smallImageView.coverImage.post(new Runnable() {
                        @Override
                        public void run() {
                            imageHeight = smallImageView.coverImage.getHeight();
                            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, imageHeight);
                            layoutParams.setMargins((int) (-5.0F * ScreenUtils.getDensity()), 0, 0, 0);
                            smallImageView.leftShadow.setLayoutParams(layoutParams);
                        }
                    });
                } else {
                    LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, imageHeight);
                    layoutParams.setMargins((int) (-5.0F * ScreenUtils.getDensity()), 0, 0, 0);
                    smallImageView.leftShadow.setLayoutParams(layoutParams);
                }
            } else {
                smallImageView.leftShadow.setVisibility(View.GONE);
            }
            // The update timestamp string is parsed as a long and turned into a label against the
            // item's own now timestamp; an empty label hides the time view.
            long updateTime = Long.valueOf(modelMixItem.getUpdateTimestamp());
            String contentType = modelMixItem.getContentType();
            String commentNum = modelMixItem.getCommentNum();
            if (!"7".equals(contentType)) {
                String publishLabel = InfoCommonUtil.formatTimeLabel(updateTime, modelMixItem.getNowTimestamp());
                if (TextUtils.isEmpty(publishLabel)) {
                    smallImageView.createTimeText.setVisibility(View.GONE);
                } else {
                    smallImageView.createTimeText.setVisibility(View.VISIBLE);
                    smallImageView.createTimeText.setText(publishLabel);
                }
            } else {
                //帖子类型不显示时间
                smallImageView.createTimeText.setVisibility(View.GONE);
            }
            // A "0" comment count hides the text with INVISIBLE, keeping its space, unless types
            // "3" or "4" have plays to show. Otherwise types "3" and "4" prefer the play count
            // over comments, "7" uses the follow-up wording, "5" and "11" show nothing, and the
            // rest show the comment count: type "3", count "12" and 0 plays give the comment text
            // for 12.
            if ("0".equals(commentNum)) {
                if ("3".equals(contentType) || "4".equals(contentType)) {
                    if (modelMixItem.getPlayCount() > 0) {
                        smallImageView.commentsText.setText(ListUtils.formatCount(modelMixItem.getPlayCount()) + "次播放");
                        smallImageView.commentsText.setVisibility(View.VISIBLE);
                    } else {
                        smallImageView.commentsText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    smallImageView.commentsText.setVisibility(View.INVISIBLE);
                }
            } else {
                smallImageView.commentsText.setVisibility(View.VISIBLE);
                if ("3".equals(contentType) || "4".equals(contentType)) {
                    if (modelMixItem.getPlayCount() > 0) {
                        smallImageView.commentsText.setText(ListUtils.formatCount(modelMixItem.getPlayCount()) + "次播放");
                    } else {
                        smallImageView.commentsText.setText(modelMixItem.getCommentNum() + "评论");
                    }
                } else if ("7".equals(contentType)) {
                    smallImageView.commentsText.setText(modelMixItem.getCommentNum() + "条跟帖");
                } else if ("5".equals(contentType) || "11".equals(contentType)) {
                    smallImageView.commentsText.setText("");
                } else {
                    smallImageView.commentsText.setText(commentNum + "评论");
                }
            }
            // Only types "7" and "12" can show the circle text, and only when fromCircle is
            // non-empty; the divider then turns INVISIBLE, keeping its space without drawing.
            if ("7".equals(contentType) || "12".equals(contentType)) {//添加圈子文案
                String fromCircle = modelMixItem.getFromCircle();
                if (!TextUtils.isEmpty(fromCircle)) {
                    String circleStr = String.format(context.getString(R.string.str_info_posts_circle), fromCircle);
                    smallImageView.fromCircleText.setText(circleStr);
                    smallImageView.divider.setVisibility(View.INVISIBLE);
                    smallImageView.fromCircleText.setVisibility(View.VISIBLE);
                } else {
                    smallImageView.fromCircleText.setText("");
                    smallImageView.fromCircleText.setVisibility(View.GONE);
                }
            } else {
                smallImageView.fromCircleText.setText("");
                smallImageView.fromCircleText.setVisibility(View.GONE);
            }
            // Only type "1" shows the left label; its colour comes from the report model, and any
            // parse failure keeps the previous colour.
            if ("1".equals(contentType)) {
                smallImageView.leftLabelText.setText(modelMixItem.getShowLabel());
                try {
                    smallImageView.leftLabelText.setTextColor(Color.parseColor(item.getShowLabelColour()));
                } catch (Exception e) {
                }
                smallImageView.leftLabelText.setVisibility(View.VISIBLE);
            } else {
                smallImageView.leftLabelText.setVisibility(View.GONE);
            }
            // The listener holds the item passed in, while the top layout listener reads the
            // report field when clicked.
            hotSpotLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReportAction(item);
                }
            });
            // Area code 2 is reported on every bind that has a mix item.
            trackExposure(2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        reloadItem();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("event_ui_show_for_itemview")
            }
    )
    public void uiChanged(UiShowEvent event) {
        if (event.visible) {
            reloadItem();
        }
    }

    /**
     * Skipped inside InfoSearchActivity and before the first model is bound. The rebind passes the
     * same model, so getMatchStatus fetches only when a click has cleared its flag.
     */
    private void reloadItem() {
        if (!(context instanceof InfoSearchActivity) && report != null) {
            setItemModel(report);
        }
    }

    /**
     * Shared by both tracking methods; each call fills it on the main thread and clears it before
     * returning.
     */
    private Map<String, String> trackParams = new ArrayMap<>();

    /**
     * The match id is always added when present. For the home-list channel type on a non-more
     * click, modid, amv and a positive isRm are added too. A more-click, a report-level click
     * (null video) and a video click each report their own event for the home-list and topic
     * channel types; any other channel type reports nothing, but the map is still cleared.
     */
    private void trackClick(boolean isMoreClick, MatchVideoListBean video) {
        if (report != null) {
            InfoItemModelBase.ChannelModel channelModel = report.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(report.getMatchId())) {
                    trackParams.put("matchid", report.getMatchId());
                }
                if ("首页列表频道".equals(channelModel.onMdChannelType) && !isMoreClick) {
                    if (!TextUtils.isEmpty(report.modid)) {
                        trackParams.put("modid", report.modid);
                    }
                    if (!TextUtils.isEmpty(report.getAmv())) {
                        trackParams.put("amv", report.getAmv());
                    }
                    if (report.getIsRm() > 0) {
                        trackParams.put("isRm", report.getIsRm() + "");
                    }
                }
                if (isMoreClick) {
                    if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("11000093", "资讯模块-频道页-" + channelModel.channel_id, "", trackParams, context);
                    } else if ("主题".equals(channelModel.onMdChannelType)) {
                        StatisticsReporter.reportClick("11000099", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, "", trackParams, context);
                    }
                } else {
                    if (video == null) {
                        // The element position is added only when positive and the channel type is
                        // not the live-report type.
                        if (report.getPosition() > 0 && !"直播报道".equals(channelModel.onMdChannelType)) {
                            trackParams.put("eleid", report.getPosition() + "");
                        }

                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("11000092", "资讯模块-频道页-" + channelModel.channel_id, "", trackParams, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("11000098", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, "", trackParams, context);
                        }
                    } else {
                        if (video != null) {
                            if (!TextUtils.isEmpty(video.getId())) {
                                trackParams.put("videoid", video.getId());
                            }
                            if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("11000091", "资讯模块-频道页-" + channelModel.channel_id, "", trackParams, context);
                            } else if ("主题".equals(channelModel.onMdChannelType)) {
                                StatisticsReporter.reportClick("11000097", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, "", trackParams, context);
                            }
                        }
                    }
                }
                trackParams.clear();
            }
        }
    }

    /**
     * The argument is an area code, not a list position: 1 for a video card, 2 for the summary
     * area, 3 for the more-card. Code 3 leaves out modid, amv, isRm and eleid; for a home-list
     * channel, code 2 and report position 4 send matchid, modid, amv, isRm and eleid 4.
     */
    private void trackExposure(int position) {
        if (report != null) {
            InfoItemModelBase.ChannelModel channelModel = report.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(report.getMatchId())) {
                    trackParams.put("matchid", report.getMatchId());
                }
                if ("首页列表频道".equals(channelModel.onMdChannelType) && position != 3) {
                    if (!TextUtils.isEmpty(report.modid)) {
                        trackParams.put("modid", report.modid);
                    }
                    if (!TextUtils.isEmpty(report.getAmv())) {
                        trackParams.put("amv", report.getAmv());
                    }
                    if (report.getIsRm() > 0) {
                        trackParams.put("isRm", report.getIsRm() + "");
                    }
                }
                if (report.getPosition() > 0 && !"直播报道".equals(channelModel.onMdChannelType) && position != 3) {
                    trackParams.put("eleid", report.getPosition() + "");
                }
                switch (position) {
                    case 1://子item
                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("11000103", "资讯模块-频道页-" + channelModel.channel_id, "", trackParams, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("11000108", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, "", trackParams, context);
                        }
                        break;
                    case 2://操作区域
                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("11000104", "资讯模块-频道页-" + channelModel.channel_id, "", trackParams, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("11000109", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, "", trackParams, context);
                        }
                        break;
                    case 3://查看更多
                        if ("首页列表频道".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("11000105", "资讯模块-频道页-" + channelModel.channel_id, "", trackParams, context);
                        } else if ("主题".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("11000110", CommonConstants.TOPIC_PAGE_PREFIX + channelModel.channel_id, "", trackParams, context);
                        }
                        break;
                    default:
                        break;
                }
                trackParams.clear();
            }
        }
    }

}
