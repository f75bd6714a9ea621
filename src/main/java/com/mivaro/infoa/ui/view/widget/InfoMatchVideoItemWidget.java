/*
 * A ConstraintLayout that shows a match title above a horizontal strip of match video cards,
 * ending with a "more" card when the list is cut short. setItemModel binds a model and builds a
 * fresh adapter. While the model's forbid-async flag is clear, it also starts one background
 * request: competition floors when isRm is 4 and the user is logged in, otherwise the home match
 * list. That result replaces the model's video list, and a live-section request then rewrites the
 * title with current scores. Each async result reaches the views on the main thread only if the
 * widget still holds the same model. Clicks clear the flag, route to a link and send statistics
 * through one shared parameter map that each report fills and then clears.
 */
package com.mivaro.infoa.ui.view.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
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
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.entity.modebase.InfoItemMatchVideo;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.entity.param.InfoListCompetitionParam;
import com.mivaro.infoa.entity.param.LiveSectionDataParam;
import com.mivaro.infoa.entity.result.InfoListCompetitionResult;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoHomeMatchParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoHomeMatchResult;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.utils.ContentConstants.LinkParams;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All three constructors end in initView, so the inflated children exist before setItemModel or
 * any lifecycle callback can touch them.
 */
public class InfoMatchVideoItemWidget extends ConstraintLayout {

    //更多 UI
    private static final int UI_TYPE_MORE = 2;
    //视频列表 UI
    private static final int UI_TYPE_VIDEO = 1;


    private Context context;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Replaced with a new instance on every setItemModel call; async callbacks use whichever
     * adapter is current when they run.
     */
    private MatchVideoAdapter adapter;
    /**
     * The model currently bound; async callbacks compare their own model against this field and
     * drop results for a model that has since been replaced.
     */
    private InfoItemMatchVideo itemModel;
    /**
     * Built lazily once and then reused, so the remove-then-add in setItemModel keeps exactly one
     * spacing decoration however often the widget is rebound.
     */
    private SpacingItemDecoration itemDecoration;


    public InfoMatchVideoItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public InfoMatchVideoItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoMatchVideoItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化视图view
     */
    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true the layout's children are added to this widget, so the lookups
        // below find them on the widget itself.
        View baseView = LayoutInflater.from(context).inflate(R.layout.match_video_set_widget, this, true);
        recyclerView = baseView.findViewById(R.id.id_recyclerview_horizontal);
        titleView = baseView.findViewById(R.id.tv_match_video_set_title);
    }


    /**
     * A null model is ignored and leaves the previous binding, adapter and title untouched.
     */
    public void setItemModel(InfoItemMatchVideo itemModel) {
        if (null != itemModel) {
            this.itemModel = itemModel;
            // The title click reads the model back from the tag, then opens the model's action and
            // reports a click at video position 0.
            titleView.setTag(this.itemModel);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        InfoItemMatchVideo tag = (InfoItemMatchVideo) v.getTag();
                        handleItemClick(tag);
                        reportVideoClick(tag, 0);
                    }
                }
            });

            //改变标题文本
            if (!TextUtils.isEmpty(itemModel.getHomeTeamName()) && !TextUtils.isEmpty(itemModel.getGuestTeamName())) {
                // When both scores are present the label reads, for home "A" with 2 and guest "B"
                // with 1, "A2 - 1B"; with no scores it reads "A VS B".
                StringBuilder sportLabel = new StringBuilder();
                String guestScore = itemModel.getGuestScore();
                String homeScore = itemModel.getHomeScore();
                if (!TextUtils.isEmpty(guestScore) && !TextUtils.isEmpty(homeScore)) {
                    sportLabel.append(itemModel.getHomeTeamName()).append(homeScore).append(" ").append("-").append(" ").append(guestScore).append(itemModel.getGuestTeamName());
                } else {
                    sportLabel.append(itemModel.getHomeTeamName()).append(" ").append("VS").append(" ").append(itemModel.getGuestTeamName());
                }
                titleView.setText(sportLabel.toString());
            } else {
                // Used when either team name is empty.
                titleView.setText(itemModel.getMatchName());
            }

            // A show label, when one is given, replaces the matchup title.
            if (!TextUtils.isEmpty(itemModel.getShowLabel())) {
                titleView.setText(itemModel.getShowLabel());
            }

            //填充适配器
            List<MatchVideoListBean> matchVideoList = itemModel.getMatchVideoList();
            // A new adapter is made for every model, even one with an empty video list, because
            // setData and notify below always run.
            adapter = new MatchVideoAdapter();
            // With an empty video list no layout manager, adapter or decoration is installed and
            // no async load starts, so the strip stays as it was.
            if (!InfoCommonUtil.isEmptyCollection(matchVideoList)) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                if (null == itemDecoration) {
                    itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16.0F), DensityUtils.dip2px(6.0F));
                }
                // Removing first keeps a rebind from stacking a second copy of the same
                // decoration.
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setAdapter(adapter);

                // isRm 4 with a logged-in user loads competition floors using the account token;
                // every other case, including isRm 4 while logged out, loads the home match list.
                if (this.itemModel.getIsRm() == 4) {
                    if (PPUserAccessManager.isLogin()) {
                        if (!itemModel.isForbidAsycData()) {
                            // The flag is set before the request starts, so later calls to
                            // setItemModel, attach or visible events do not send a second request
                            // for the same model until a click clears it.
                            itemModel.setForbidAsycData(true);
                            loadCompetitionData(itemModel);
                        }
                    } else {
                        if (!itemModel.isForbidAsycData()) {
                            itemModel.setForbidAsycData(true);
                            loadHomeMatchData(itemModel);
                        }
                    }
                } else {//数据填充
                    if (!itemModel.isForbidAsycData()) {
                        itemModel.setForbidAsycData(true);
                        loadHomeMatchData(itemModel);
                    }
                }
            }
            // The model is handed to the adapter right away; any async result later swaps in the
            // rebuilt list through setData again.
            adapter.setData(itemModel);
            adapter.notifyDataSetChanged();
            // Sent on every bind, so a rebind of the same model reports a second exposure.
            reportExposure(itemModel, 0);
        }
    }

    /**
     * 赛事视频曝光统计
     */
    private void reportExposure(InfoItemMatchVideo itemModel, int pos) {
        // Nothing is reported unless the model has a channel model with both a channel id and a
        // channel type.
        if (itemModel != null) {
            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(itemModel.getMatchId())) {
                    paramMap.put("matchid", itemModel.getMatchId());
                }
                // The first literal selects the topic-page event built on
                // CommonConstants.topicPagePrefix; any other channel type sends the channel-page
                // event with isRm, amv, modid and position.
                if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.sendEventWithModId("11000056", CommonConstants.topicPagePrefix + channelModel.channel_id, paramMap, itemModel.modid, itemModel.getPosition(), context);
                } else {
                    StatisticsReporter.sendEventWithJson("11000049", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, paramMap, itemModel.getIsRm(), itemModel.getAmv(), itemModel.modid, itemModel.getPosition(), context);
                }
                // Clearing after sending keeps the shared map from carrying matchid into the next
                // report.
                paramMap.clear();
            }
        }
    }

    /**
     * Shared scratch map for every statistics call in this widget; each method fills it, sends and
     * clears it within one call on the main thread.
     */
    private Map<String, String> paramMap = new HashMap<>();

    /**
     * 登录态异步拉取数据
     */
    private void loadCompetitionData(final InfoItemMatchVideo itemModel) {
        // Fetches the logged-in competition floors and rebuilds the model's video list from the
        // floor whose index matches the model's floorIndex.
        if (itemModel != null) {
            // Falls back to an empty subject id when the channel model is missing or has none.
            String subject_id = "";
            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
            if (null != channelModel && !TextUtils.isEmpty(channelModel.subject_id)) {
                subject_id = channelModel.subject_id;
            }
            final InfoListCompetitionParam param = new InfoListCompetitionParam();
            param.subjectId = subject_id;
            param.token = PPUserAccessManager.getAccess().getToken();
            param.username = PPUserAccessManager.getUser().getName();
            // The param is emitted only when the chain is subscribed, and subscribeOn moves that
            // emission and the request onto the computation scheduler.
            Observable.create(new ObservableOnSubscribe<InfoListCompetitionParam>() {
                @Override
                public void subscribe(ObservableEmitter<InfoListCompetitionParam> e) throws Exception {
                    e.onNext(param);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new Function<InfoListCompetitionParam, ObservableSource<IResult>>() {
                @Override
                public ObservableSource<IResult> apply(InfoListCompetitionParam infoListCompetitionParam) throws Exception {
                    return RxRequestHelper.fetchResult(infoListCompetitionParam, false);
                }
            }).map(new Function<IResult, InfoListCompetitionResult.DataBean>() {
                @Override
                public InfoListCompetitionResult.DataBean apply(IResult iResult) throws Exception {
                    // A result of another type, or one with null data, becomes an empty DataBean,
                    // so the next step finds no floors and returns the model unchanged.
                    if (iResult instanceof InfoListCompetitionResult) {
                        InfoListCompetitionResult result = (InfoListCompetitionResult) iResult;
                        if (result.data != null) {
                            return result.data;
                        }
                    }
                    return new InfoListCompetitionResult.DataBean();
                }
            }).observeOn(AndroidSchedulers.mainThread()).map(new Function<InfoListCompetitionResult.DataBean, InfoItemMatchVideo>() {
                @Override
                public InfoItemMatchVideo apply(InfoListCompetitionResult.DataBean dataBean) throws Exception {
                    List<InfoListCompetitionResult.CompetitionFloor> competitionFloor = dataBean.getCompetitionFloor();
                    if (!ListUtils.isEmpty(competitionFloor)) {
                        for (int i = 0; i < competitionFloor.size(); i++) {
                            InfoListCompetitionResult.CompetitionFloor floor = competitionFloor.get(i);
                            // Floors are matched by floorIndex and the first match wins; if none
                            // matches, the model is returned unchanged.
                            if (floor.getFloorIndex() == itemModel.getFloorIndex()) {
                                List<InfoListCompetitionResult.CompetitionBean> matchVideoList = floor.getMatchVideoList();
                                // Fewer than 3 videos keeps the model's existing list and fields;
                                // for example, a floor with 2 videos changes nothing.
                                if (matchVideoList.size() < 3) {
                                    return itemModel;
                                }
                                List<MatchVideoListBean> videoListBeans = new ArrayList<>();
                                for (int j = 0; j < matchVideoList.size(); j++) {
                                    // At most 20 videos are copied; for 25 videos the list becomes
                                    // 20 video beans plus one more bean, 21 cells in all, while
                                    // exactly 20 gives 20 cells and no more cell.
                                    if (j < 20) {
                                        InfoListCompetitionResult.CompetitionBean competitionBean = matchVideoList.get(j);
                                        MatchVideoListBean matchVideoListBean = new MatchVideoListBean();
                                        matchVideoListBean.setEventTime(String.valueOf(competitionBean.getEventTime()));
                                        matchVideoListBean.setEventType(competitionBean.getEventType());
                                        matchVideoListBean.setDuration(competitionBean.getDuration());
                                        matchVideoListBean.setId(competitionBean.getId());
                                        matchVideoListBean.setPicUrl(competitionBean.getPicUrl());
                                        matchVideoListBean.setTitle(competitionBean.getTitle());
                                        videoListBeans.add(matchVideoListBean);
                                    } else {
                                        break;
                                    }
                                }
                                // Only a floor longer than 20 gets the trailing UI_TYPE_MORE bean,
                                // which the adapter renders as the "more" card.
                                if (matchVideoList.size() > 20) {
                                    MatchVideoListBean matchVideoListBean = new MatchVideoListBean();
                                    matchVideoListBean.setUiType(UI_TYPE_MORE);
                                    videoListBeans.add(matchVideoListBean);
                                }
                                itemModel.setMatchVideoList(videoListBeans);
                                adapter.notifyDataSetChanged();
                                // These fields come from the matched floor, so later click links
                                // and exposure use the floor's match id and team names.
                                itemModel.setContentId(floor.getMatchId());
                                itemModel.setGuestTeamName(floor.getGuestTeamName());
                                itemModel.setHomeTeamName(floor.getHomeTeamName());
                                itemModel.setCompetitionName(floor.getCompetitionName());
                                return itemModel;
                            }
                        }
                    }
                    return itemModel;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoItemMatchVideo>() {
                @Override
                public void accept(InfoItemMatchVideo infoItemMatchVideo) throws Exception {
                    // Drops the result when the widget was bound to another model while the
                    // request ran, so a stale list never lands in the current adapter.
                    if (infoItemMatchVideo != InfoMatchVideoItemWidget.this.itemModel) {
                        return;
                    }
                    adapter.setData(infoItemMatchVideo);
                    adapter.notifyDataSetChanged();
                }
            });
            // Started right after the request above is set up, not after it finishes, so the
            // live-section lookup reads the content id the model holds at this moment.
            bindTitle(titleView, this.itemModel);
        }
    }

    /**
     * 拉取赛事视频列表数据
     */
    private void loadHomeMatchData(final InfoItemMatchVideo itemModel) {
        // Fetches the match by the model's content id and rebuilds the video list from the first
        // entry's vod list, following the same 3-minimum, 20-cap and more-card rules as the
        // competition path.
        if (itemModel != null) {
            final InfoHomeMatchParam param = new InfoHomeMatchParam();
            param.format = "json";
            param.appplt = "aph";
            param.appid = "YOUR_APP_ID";
            param.appver = AppUtils.getVersionName();
            param.matchId = itemModel.getContentId();
            Observable.create(new ObservableOnSubscribe<InfoHomeMatchParam>() {
                @Override
                public void subscribe(ObservableEmitter<InfoHomeMatchParam> e) throws Exception {
                    e.onNext(param);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new Function<InfoHomeMatchParam, ObservableSource<IResult>>() {
                @Override
                public ObservableSource<IResult> apply(InfoHomeMatchParam infoHomeMatchParam) throws Exception {
                    return RxRequestHelper.fetchResult(infoHomeMatchParam, false);
                }
            }).map(new Function<IResult, InfoHomeMatchResult>() {
                @Override
                public InfoHomeMatchResult apply(IResult iResult) throws Exception {
                    // Any other result type becomes an empty result, whose empty list leaves the
                    // model unchanged.
                    if (iResult instanceof InfoHomeMatchResult) {
                        return (InfoHomeMatchResult) iResult;
                    }
                    return new InfoHomeMatchResult();
                }
            }).observeOn(AndroidSchedulers.mainThread()).map(new Function<InfoHomeMatchResult, InfoItemMatchVideo>() {
                @Override
                public InfoItemMatchVideo apply(InfoHomeMatchResult infoHomeMatchResult) throws Exception {
                    if (infoHomeMatchResult != null && InfoCommonUtil.isNotEmptyCollection(infoHomeMatchResult.getList())) {
                        // Only the first list entry is used.
                        InfoHomeMatchResult.ListBean listBean = infoHomeMatchResult.getList().get(0);
                        if (listBean != null) {
                            if (itemModel != null) {
                                // The competition id is stored even when the vod list is too
                                // short, because video and more-card clicks navigate only when a
                                // competition id is present.
                                itemModel.setCompetitionId(String.valueOf(listBean.getCompetitionId()));
                            }
                            if (InfoCommonUtil.isNotEmptyCollection(listBean.getVod())) {
                                List<InfoHomeMatchResult.ListBean.VodBean> vod = listBean.getVod();
                                // For example, 2 vod entries return the model with its existing
                                // list untouched.
                                if (vod.size() < 3) {
                                    return itemModel;
                                }
                                List<MatchVideoListBean> videoListBeans = new ArrayList<>();
                                for (int j = 0; j < vod.size(); j++) {
                                    if (j < 20) {
                                        InfoHomeMatchResult.ListBean.VodBean vodBean = vod.get(j);
                                        MatchVideoListBean matchVideoListBean = new MatchVideoListBean();
                                        matchVideoListBean.setDuration(vodBean.getDuration());
                                        matchVideoListBean.setEventTime(vodBean.getEventTime());
                                        matchVideoListBean.setEventType(vodBean.getEventType());
                                        matchVideoListBean.setId(vodBean.getId());
                                        matchVideoListBean.setPicUrl(vodBean.getPicUrl());
                                        matchVideoListBean.setTitle(vodBean.getTitle());
                                        videoListBeans.add(matchVideoListBean);
                                    } else {
                                        break;
                                    }
                                }
                                // Example: 21 vod entries give 20 video beans plus one more bean.
                                if (vod.size() > 20) {
                                    MatchVideoListBean matchVideoListBean = new MatchVideoListBean();
                                    matchVideoListBean.setUiType(UI_TYPE_MORE);
                                    videoListBeans.add(matchVideoListBean);
                                }
                                itemModel.setMatchVideoList(videoListBeans);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return itemModel;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<InfoItemMatchVideo>() {
                @Override
                public void accept(InfoItemMatchVideo infoItemMatchVideo) throws Exception {
                    // Same stale-model guard as the competition path.
                    if (infoItemMatchVideo != InfoMatchVideoItemWidget.this.itemModel) {
                        return;
                    }
                    adapter.setData(infoItemMatchVideo);
                    adapter.notifyDataSetChanged();
                }
            });
            bindTitle(titleView, this.itemModel);
        }
    }


    /**
     * 绑定标题
     */
    private void bindTitle(final TextView titleView, final InfoItemMatchVideo itemModel) {
        // Requests live-section data for the model's content id and turns it into a title label,
        // storing the latest scores on the model along the way.
        if (null != itemModel) {
            requestLiveSectionData(itemModel.getContentId())
                    .observeOn(io.reactivex.schedulers.Schedulers.computation())
                    .map(new Function<LiveSectionData.Data, String>() {
                        @Override
                        public String apply(LiveSectionData.Data data) throws Exception {
                            StringBuilder sportLabel = new StringBuilder();
                            if (null != data && !ListUtils.isEmpty(data.list)) {
                                // Only the first live entry is read.
                                LiveSectionData.Lists liveBaseLists = data.list.get(0);
                                String status = liveBaseLists.status;
                                String guestTeamScore = liveBaseLists.guestTeamScore;
                                String homeTeamScore = liveBaseLists.homeTeamScore;
                                // Scores are saved on the model before any check, so the next
                                // setItemModel can format them even when no label is built here.
                                itemModel.setGuestScore(guestTeamScore);
                                itemModel.setHomeScore(homeTeamScore);
                                // A scored label needs the competition name and both team names;
                                // without them the match name is used when present.
                                if (!TextUtils.isEmpty(itemModel.getCompetitionName()) && !TextUtils.isEmpty(itemModel.getHomeTeamName()) && !TextUtils.isEmpty(itemModel.getGuestTeamName())) {
                                    // Status "0" gives "A VS B"; "1" or "2" with both scores
                                    // gives, for 2 to 1, "A 2-1 B", and without scores falls back
                                    // to "A VS B"; any other status leaves the label empty.
                                    if ("0".equals(status)) { //未开赛
                                        sportLabel.append(itemModel.getHomeTeamName()).append(" ").append("VS").append(" ").append(itemModel.getGuestTeamName());
                                    } else if ("1".equals(status) || "2".equals(status)) {  //比赛中、已赛
                                        if (!TextUtils.isEmpty(guestTeamScore) && !TextUtils.isEmpty(homeTeamScore)) {
                                            sportLabel.append(itemModel.getHomeTeamName()).append(" ").append(homeTeamScore).append("-").append(guestTeamScore).append(" ").append(itemModel.getGuestTeamName());
                                        } else {
                                            sportLabel.append(itemModel.getHomeTeamName()).append(" ").append("VS").append(" ").append(itemModel.getGuestTeamName());
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(itemModel.getMatchName())) {
                                        return itemModel.getMatchName();
                                    }
                                }
                            }
                            return sportLabel.toString();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String content) throws Exception {
                            // The label is kept on the model even when the widget has moved on, so
                            // the model carries it to its next bind.
                            itemModel.setContentTitle(content);
                            if (itemModel != InfoMatchVideoItemWidget.this.itemModel) {
                                return;
                            }
                            titleView.setText(content);
                            // Refreshes the cells so they reflect model fields changed by this
                            // pass.
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }


    /**
     * 直播模块接口数据请求
     *
     * @param matchId 赛事id
     */
    public static Observable<LiveSectionData.Data> requestLiveSectionData(final String matchId) {
        // An empty match id skips the network and emits one empty Data at once.
        if (TextUtils.isEmpty(matchId)) {
            return Observable.just(new LiveSectionData.Data());
        }

        return Observable.create(new ObservableOnSubscribe<LiveSectionDataParam>() {
            @Override
            public void subscribe(ObservableEmitter<LiveSectionDataParam> e) throws Exception {
                // The param is built inside subscribe, so each subscription sends its own request.
                LiveSectionDataParam requestParam = new LiveSectionDataParam();
                requestParam.matchId = matchId;
                e.onNext(requestParam);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).flatMap(new Function<LiveSectionDataParam, ObservableSource<IResult>>() {
            @Override
            public ObservableSource<IResult> apply(LiveSectionDataParam param) throws Exception {
                return RxRequestHelper.fetchResult(param, false);
            }
        }).map(new Function<IResult, LiveSectionData.Data>() {
            @Override
            public LiveSectionData.Data apply(IResult liveSectionData) throws Exception {
                if (liveSectionData instanceof LiveSectionData) {
                    LiveSectionData param = (LiveSectionData) liveSectionData;
                    // Only retCode "0" passes the data through; any other code or result type
                    // yields an empty Data.
                    if ("0".equals(param.retCode)) {
                        return param.data;
                    }
                }
                return new LiveSectionData.Data();
            }
        });
    }

    /**
     * 点击统计上报
     *
     * @param pos 视频下标
     */
    private void reportVideoClick(InfoItemMatchVideo itemModel, int pos) {
        // Sends a click event for the video at pos, with matchid and that video's id added when
        // available.
        if (null != itemModel) {
            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(itemModel.getMatchId())) {
                    paramMap.put("matchid", itemModel.getMatchId());
                }
                List<MatchVideoListBean> matchVideoList = itemModel.getMatchVideoList();
                // pos must be inside the list; for a title click pos is 0, so the first video's id
                // is sent, and an empty list sends no videoid.
                if (!ListUtils.isEmpty(matchVideoList) && pos < matchVideoList.size()) {
                    paramMap.put("videoid", matchVideoList.get(pos).getId());
                }
                // The first literal sends the topic-page click with an empty modid; the second
                // sends the channel-page click, preceded in MainInfoActivity by a one-time
                // exposure.
                if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.sendEventWithModId("11000041", CommonConstants.topicPagePrefix + channelModel.channel_id, paramMap, "", itemModel.getPosition(), context);
                } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    if (context instanceof MainInfoActivity) {
                        Boolean aBoolean = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                        // MainInfoActivity.refreshedChannels holds a per-channel flag; when it is
                        // true, this click flips it to false and sends one channel exposure, so
                        // repeated clicks do not resend it.
                        if (aBoolean != null && aBoolean) {
                            MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                            Analytics.sendExposureWithElement("10000349", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
                        }
                    }

                    StatisticsReporter.sendEventWithJson("11000002", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, paramMap, itemModel.getIsRm(), itemModel.getAmv(), itemModel.modid, itemModel.getPosition(), context);
                }
                // Keeps matchid and videoid from leaking into the next report.
                paramMap.clear();
            }
        }
    }

    /**
     * Handles a click on the title: reopens the model for loading, records it as browsed and
     * routes to its action link.
     */
    private void handleItemClick(InfoItemMatchVideo itemModel) {
        if (null != itemModel) {
            // Clearing the flag lets the next attach or visible event fetch fresh data for this
            // model.
            itemModel.setForbidAsycData(false);
            // Browse history is not recorded inside InfoSearchActivity, and a model already marked
            // browsed is not written again.
            if (!(context instanceof InfoSearchActivity) && !itemModel.isBrowsed()) {
                // The key joins content type and content id with a hyphen, the same shape the
                // adapter uses for individual videos.
                String key = itemModel.getContentType() + "-" + itemModel.getContentId();
                InfoBrowseDao.recordBrowse(key);
                itemModel.setBrowsed(true);
            }
            NewsActionModel action = itemModel.getAction();
            if (action != null) {
                // Routing happens only when the model carries an action, using its link and
                // target.
                SchemeRouter.route(action.link, context, action.target, false);
            }

        }
    }

    /**
     * Renders the model's video beans as cards and any trailing more bean as a more card, using
     * the enclosing widget's context, statistics and navigation.
     */
    public class MatchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set only through setData; until then getItemCount reports 0.
         */
        InfoItemMatchVideo itemModel;

        /**
         * 返回条目类型
         */
        @Override
        public int getItemViewType(int position) {
            // The bean's own uiType decides the cell; onCreateViewHolder treats anything other
            // than UI_TYPE_MORE as a video card.
            return itemModel.getMatchVideoList().get(position).getUiType();
        }

        /**
         * Its view fields are filled in onCreateViewHolder, not in the constructor.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView coverView;//封面
            public TextView titleText;//视频标题
            public TextView eventText;//时间
            public TextView durationText;//视频时长
            public LinearLayout eventLayout; //事件layout
            public ImageView eventIcon;//事件icon
            public View dividerView;//事件和时间中间的竖线

            public VideoViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class MoreViewHolder extends RecyclerView.ViewHolder {
            public MoreViewHolder(View itemView) {
                super(itemView);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // UI_TYPE_VIDEO and the default branch build identical video cards, so any uiType
            // other than UI_TYPE_MORE, including one never set, gets a video card.
            switch (viewType) {
                case UI_TYPE_VIDEO:
                    View view = LayoutInflater.from(context).inflate(R.layout.info_item_match_videoset_item, parent, false);
                    VideoViewHolder videoViewHolder = new VideoViewHolder(view);
                    videoViewHolder.coverView = view.findViewById(R.id.image_cover);
                    videoViewHolder.titleText = view.findViewById(R.id.image_match_video_title);
                    videoViewHolder.eventText = view.findViewById(R.id.image_match_video_event);
                    videoViewHolder.durationText = view.findViewById(R.id.tv_collection_video_duration);
                    videoViewHolder.eventLayout = view.findViewById(R.id.ll_event);
                    videoViewHolder.eventIcon = view.findViewById(R.id.info_img_event);
                    videoViewHolder.dividerView = view.findViewById(R.id.vertical_view);
                    holder = videoViewHolder;
                    break;
                case UI_TYPE_MORE:
                    // The more card needs no child lookups because onBindViewHolder only sets a
                    // click listener on its root.
                    View moreView = LayoutInflater.from(context).inflate(R.layout.info_item_collection_more, parent, false);
                    MoreViewHolder moreViewHolder = new MoreViewHolder(moreView);
                    holder = moreViewHolder;
                    break;
                default:
                    View defaultView = LayoutInflater.from(context).inflate(R.layout.info_item_match_videoset_item, parent, false);
                    VideoViewHolder defaultViewHolder = new VideoViewHolder(defaultView);
                    defaultViewHolder.coverView = defaultView.findViewById(R.id.image_cover);
                    defaultViewHolder.titleText = defaultView.findViewById(R.id.image_match_video_title);
                    defaultViewHolder.eventText = defaultView.findViewById(R.id.image_match_video_event);
                    defaultViewHolder.durationText = defaultView.findViewById(R.id.tv_collection_video_duration);
                    defaultViewHolder.eventLayout = defaultView.findViewById(R.id.ll_event);
                    defaultViewHolder.eventIcon = defaultView.findViewById(R.id.info_img_event);
                    defaultViewHolder.dividerView = defaultView.findViewById(R.id.vertical_view);
                    holder = defaultViewHolder;
                    break;
            }
            return holder;
        }

        /**
         * 条目点击事件
         */
        private void bindItemClick(View itemView, final int pos, final MatchVideoListBean listBean) {
            // The tag holds the adapter's model, so the click reads content and competition ids
            // from the model bound at click time.
            itemView.setTag(itemModel);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        InfoItemMatchVideo tag = (InfoItemMatchVideo) v.getTag();
                        if (null != tag) {
                            // Clears the flag so the next attach or visible event reloads this
                            // model.
                            tag.setForbidAsycData(false);
                            if (!(context instanceof InfoSearchActivity) && !listBean.isBrowsed()) {
                                // The key pairs the widget model's content type with the video id,
                                // so each video's browsed state is tracked separately from the
                                // whole set.
                                String key = InfoMatchVideoItemWidget.this.itemModel.getContentType() + "-" + listBean.getId();
                                InfoBrowseDao.recordBrowse(key);
                                listBean.setBrowsed(true);
                            }
                            String contentId = tag.getContentId();
                            String competitionId = tag.getCompetitionId();
                            String videoId = listBean.getId();
                            // Navigation and the click report need content id, competition id and
                            // video id; if any is empty, the click only records the browse.
                            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(competitionId) && !TextUtils.isEmpty(videoId)) {
                                String liveProgramId = tag.getLiveProgramId();
                                reportVideoClick(tag, pos);
                                LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                                // The video id is added to the link, unlike the more card, which
                                // opens the same page without one.
                                builder.setSubjectUrl("examplelink://page/news/matchvideolist/?").setMatchId(contentId)
                                        .setCompetitionId(competitionId)
                                        .setLiveProgramId(liveProgramId)
                                        .setVideoId(videoId)
                                        .setIsrm(tag.getIsRm())
                                        .setAmv(tag.getAmv());
                                SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                            }
                        }
                    }
                }
            });
        }


        /**
         * 绑定数据
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            if (holder instanceof VideoViewHolder) {
                // For a screen width of 1080, (1080 - 56 - 24) / 2.15 = 465.1, cast to 465, so
                // about two cards and a slice of a third fit across.
                int itemWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                // The cover keeps an 18:32 ratio; a 465-wide card gets a cover 465 * 18 / 32 =
                // 261.56, cast to 261, tall.
                RelativeLayout.LayoutParams cellLayoutParams = new RelativeLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
                //画面宽高比例
                RelativeLayout.LayoutParams imageViewLayoutParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 18.0 / 32.0));
                ((VideoViewHolder) holder).coverView.setLayoutParams(imageViewLayoutParams);
                holder.itemView.setLayoutParams(cellLayoutParams);
                final MatchVideoListBean listBean = itemModel.getMatchVideoList().get(pos);
                if (null != listBean) {
                    if (!TextUtils.isEmpty(listBean.getPicUrl())) {
                        // The URL has its suffix stripped by ImageLoadHelper before loading with
                        // the placeholder drawable.
                        String bigPicUrl = ImageLoadHelper.stripCpSuffix(listBean.getPicUrl());
                        ImageLoadHelper.loadImageWithListener(context, bigPicUrl, "226w_1l", 1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, ((VideoViewHolder) holder).coverView, "");
                    } else {
                        // An empty URL still goes through the loader, so a reused holder shows the
                        // placeholder instead of the previous card's cover.
                        ImageLoadHelper.loadImageWithListener(context, "", "226w_1l", 1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big, DiskCacheStrategy.SOURCE, ((VideoViewHolder) holder).coverView, "");
                    }
                    ((VideoViewHolder) holder).eventText.setTypeface(FontProvider.getInstance().getTypeface(context));

                    ((VideoViewHolder) holder).eventLayout.setVisibility(View.GONE);
                    // Event time is in milliseconds and shown as whole minutes; 2,700,000 gives
                    // 2700000 / 1000 / 60 = 45, shown as "45'", and the event layout becomes
                    // visible.
                    if (InfoCommonUtil.isNotEmptyText(listBean.getEventTime())) {
                        long minute = Long.valueOf(listBean.getEventTime()) / 1000 / 60;
                        // 1000 minutes or more blanks the text and keeps the event layout hidden.
                        if (minute >= 1000) {
                            ((VideoViewHolder) holder).eventText.setText("");
                        } else {
                            // Times under one minute round down to 0 and are blanked as well.
                            if (minute == 0) {
                                ((VideoViewHolder) holder).eventText.setText("");
                            } else {
                                ((VideoViewHolder) holder).eventText.setText(String.valueOf(minute)+"'");
                                ((VideoViewHolder) holder).eventLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ((VideoViewHolder) holder).eventText.setText("");
                    }
                    // Zero or negative duration hides the duration text; a positive value is
                    // formatted by DurationUtils.
                    long duration = listBean.getDuration();
                    if (duration > 0) {
                        ((VideoViewHolder) holder).durationText.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).durationText.setText(DurationUtils.formatDuration(duration));
                    } else {
                        ((VideoViewHolder) holder).durationText.setVisibility(View.GONE);
                    }

                    // In InfoSearchActivity the browsed color is not set, so the title keeps
                    // whatever color the reused holder already had.
                    if (!(context instanceof InfoSearchActivity)) {
                        String key = InfoMatchVideoItemWidget.this.itemModel.getContentType() + "-" + listBean.getId();
                        String url = "";
                        // InfoaApplication.browseCache is read when it exists, otherwise
                        // InfoAppState.cacheMap; any non-empty entry marks the video browsed
                        // without asking the DAO.
                        if (InfoaApplication.browseCache != null) {
                            url = InfoaApplication.browseCache.get(key);
                        } else {
                            url = InfoAppState.cacheMap.get(key);
                        }
                        if (!TextUtils.isEmpty(url)) {
                            listBean.setBrowsed(true);
                            ((VideoViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            // On a cache miss InfoBrowseDao decides, and its answer is written
                            // back to the bean so click handling skips a second record.
                            boolean browsed = InfoBrowseDao.isBrowsed(key);
                            listBean.setBrowsed(browsed);
                            if (browsed) {
                                ((VideoViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.gray));
                            } else {
                                ((VideoViewHolder) holder).titleText.setTextColor(getResources().getColor(R.color.common_60));
                            }
                        }

                    }
                    ((VideoViewHolder) holder).titleText.setText(listBean.getTitle());
                    // The listener is rebound on each bind, so it always carries this position and
                    // bean.
                    bindItemClick(holder.itemView, pos, listBean);
                }
            } else if (holder instanceof MoreViewHolder) {
                // The more card reads the model from its tag on click, like the video cards.
                holder.itemView.setTag(itemModel);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            InfoItemMatchVideo tag = (InfoItemMatchVideo) v.getTag();
                            if (null != tag) {
                                tag.setForbidAsycData(false);
                                String contentId = tag.getContentId();
                                String competitionId = tag.getCompetitionId();
                                // Only content id and competition id are required here; the link
                                // carries no video id.
                                if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(competitionId)) {
                                    String liveProgramId = tag.getLiveProgramId();
                                    LinkParams.LinkParamsBuilder builder = new LinkParams.LinkParamsBuilder();
                                    builder.setSubjectUrl("examplelink://page/news/matchvideolist/?").setMatchId(contentId)
                                            .setCompetitionId(competitionId)
                                            .setLiveProgramId(liveProgramId)
                                            .setIsrm(tag.getIsRm())
                                            .setAmv(tag.getAmv());
                                    SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                                    // The click is reported only after a successful route, with
                                    // the content id as matchid.
                                    setMoreClick(contentId);
                                }
                            }
                        }
                    }
                });
                // Sent each time the more card is bound, so scrolling it back into view reports it
                // again.
                reportMoreExposure();
            }
        }

        /**
         * 获取总条目数
         */
        @Override
        public int getItemCount() {
            // Zero when no model is set; otherwise one cell per bean, including any more bean.
            return itemModel == null ? 0 : itemModel.getMatchVideoList().size();
        }

        /**
         * A null model is ignored, keeping the previous one.
         */
        public void setData(InfoItemMatchVideo itemModel) {
            if (itemModel != null) {
                this.itemModel = itemModel;
            }
        }

    }

    /**
     * 视频列表更多被点击
     *
     * @param matchId 赛事id
     */
    private void setMoreClick(String matchId) {
        // Reports a more-card click for the widget's current channel, using the given id as
        // matchid.
        if (null != itemModel) {
            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(matchId)) {
                    paramMap.put("matchid", matchId);
                }
                // Three channel types are handled, each with its own event and page name; any
                // other type sends nothing but still clears the map.
                if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("11000096", CommonConstants.topicPagePrefix + channelModel.channel_id, "", paramMap, context);
                } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    // Same one-time channel exposure as in reportVideoClick, keyed by
                    // MainInfoActivity.refreshedChannels.
                    if (context instanceof MainInfoActivity) {
                        Boolean aBoolean = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                        if (aBoolean != null && aBoolean) {
                            MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                            Analytics.sendExposureWithElement("10000349", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, null, itemModel.modid, itemModel.getPosition(), context);
                        }
                    }
                    StatisticsReporter.reportClick("11000089", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, "", paramMap, context);
                } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                    // The live-report type uses StatKeys.liveDetailPrefix as the page name rather
                    // than a channel-based one.
                    StatisticsReporter.reportClick("21000098", StatKeys.liveDetailPrefix, "", paramMap, context);
                }
                paramMap.clear();
            }
        }
    }


    /**
     * 视频列表更多条目被曝光
     */
    private void reportMoreExposure() {
        // Reports exposure of the more card; unlike reportExposure, matchid here comes from the
        // content id.
        if (null != itemModel) {
            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(itemModel.getContentId())) { //相关赛事id
                    paramMap.put("matchid", itemModel.getContentId());
                }
                if ("\u4e3b\u9898".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportExposureWithParams("11000107", CommonConstants.topicPagePrefix + channelModel.channel_id, "", paramMap, context);
                } else if ("\u9996\u9875\u5217\u8868\u9891\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportExposureWithParams("11000101", "\u8d44\u8baf\u6a21\u5757-\u9891\u9053\u9875-" + channelModel.channel_id, "", paramMap, context);
                } else if ("\u76f4\u64ad\u62a5\u9053".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportExposureWithParams("21000110", StatKeys.liveDetailPrefix, "", paramMap, context);
                }
                // Cleared for the same reason as in the other reports.
                paramMap.clear();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach lets uiChanged receive visibility events while the widget is on
        // screen.
        RxBus.get().register(this);
        // Refreshing on attach reloads a model whose flag was cleared by a click, for example
        // after returning from the video page.
        refreshData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering pairs with the register in onAttachedToWindow so the bus stops delivering
        // to a detached widget.
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread for the "event_ui_show_for_itemview" tag; only events with
     * visible set trigger a refresh.
     */
    @Subscribe(tags = {@Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent event) {
        if (event.visible) {
            refreshData();
        }
    }

    /**
     * Repeats the load choice from setItemModel, but does nothing in InfoSearchActivity and does
     * not check whether the video list is empty.
     */
    private void refreshData() {
        if (!(context instanceof InfoSearchActivity)) {
            if (itemModel != null) {
                if (itemModel.getIsRm() == 4) {
                    if (PPUserAccessManager.isLogin()) {
                        if (!itemModel.isForbidAsycData()) {
                            itemModel.setForbidAsycData(true);
                            loadCompetitionData(itemModel);
                        }
                    } else {
                        if (!itemModel.isForbidAsycData()) {
                            itemModel.setForbidAsycData(true);
                            loadHomeMatchData(itemModel);
                        }
                    }
                } else {//数据填充
                    if (!itemModel.isForbidAsycData()) {
                        itemModel.setForbidAsycData(true);
                        loadHomeMatchData(itemModel);
                    }
                }
            }
            // The adapter is null until the first setItemModel, which can come after the widget is
            // attached.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
