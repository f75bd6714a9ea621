/*
 * Renders a horizontal strip of video cards under a title, with a large cover image above it, for
 * either a video collection or a wrapper of video items. A bound model is pushed into the inner
 * VideoItemAdapter, which builds the cards, tracks one selected position and opens an item's link
 * on click. The ScrollTargetCallback and DataView methods move that selection and centre the
 * chosen card as the host list scrolls. For a collection, bindVideoModel starts an RxJava request
 * that replaces the first item list with up to 20 fetched items and then binds again.
 * LoadVideoSetTask is a separate background loader that hands its parsed model to any DataView
 * through setData.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.pp.sports.utils.NumberUtils;
import com.pp.sports.utils.ScreenUtils;
import com.zalnera.module.login.Invocation.PPUserAccessManager;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.common.ScrollTargetCallback;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoS;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSItem;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapper;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapperItem;
import com.mivaro.infoa.entity.param.VideosDataParam;
import com.mivaro.infoa.entity.result.VideoSetResult;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.request2.MipVideoRealDataRequester;
import com.mivaro.infoa.ui.base.view.DataView;
import com.mivaro.infoa.utils.RxRequestHelper;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The widget is both the scroll target the host list drives and the DataView that receives
 * asynchronously loaded models. The adapter and item decoration are inner classes, so they read
 * and write the widget's fields directly.
 */
public class MipVideoSItemWidget extends LinearLayout implements ScrollTargetCallback, DataView {
    private View rootView;

    private RecyclerView recyclerView;
    private VideoItemAdapter adapter;
    private String title;
    protected TextView titleView;
    protected TextView createTimeView;
    protected TextView labelView;
    private RelativeLayout labelLayout;
    private List<InfoItemModelMipVideoSItem> itemList;
    private InfoItemModelMipVideoS videoModel;
    private List<InfoItemModelMipVideoSWrapperItem> wrapperItems;
    private InfoItemModelMipVideoSWrapper wrapperModel;

    private ImageView coverView;
    private InfoItemModelMipVideoSWrapperItem currentItem;
    private FrameLayout noAutoPlayLayout;
    private View vodWrapperView;

    /**
     * Kept for the activity-type checks: in InfoSearchActivity no browse state is drawn or
     * recorded, and refreshAdapter does nothing.
     */
    private Context context;
    /**
     * Rebuilt by the adapter on every setItems from the items' video ids, skipping items whose id
     * is null.
     */
    private final List<String> videoIds = new ArrayList<>();
    /**
     * Makes the adapter reset its selection only on the first setItems over the widget's life, so
     * a later rebind keeps the card that was already selected.
     */
    private boolean firstLoad = true;
    private String version;
    /**
     * Scratch map shared by reportItemClick and reportExposure. Each report fills it and clears it
     * afterwards, so keys from one report never reach the next.
     */
    private Map<String, String> statParams = new ArrayMap<>();
    private String modId;
    /**
     * position and modId are only updated when bindVideoModel runs with isBindRightLabel true. The
     * internal rebinds pass false, so they keep the values from the outer bind.
     */
    private int position;
    /**
     * Read by initViews, by both bind methods and when the adapter's selection is initialised. It
     * therefore has to be set through setHidePlayer before a model is bound.
     */
    private boolean hidePlayer = false;

    public MipVideoSItemWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MipVideoSItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MipVideoSItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The four-argument View super constructor exists only from API 21.
     */
    @TargetApi(21)
    public MipVideoSItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    /**
     * Called from every constructor. The adapter is created here, so every other method may assume
     * adapter and the looked-up views exist.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        // Passing attachToRoot true inflates the layout straight into this LinearLayout, so
        // rootView is the widget itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.info_item_widget_mip_video_s_horizontal, this, true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.id_recyclerview_horizontal);
        // This stops the inner RecyclerView from taking focus when touched.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoItemAdapter<>(getContext());
        recyclerView.setAdapter(adapter);
        // Spacing is applied by position, so the list's first and last cards get the wider outer
        // margins.
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        labelView = (TextView) rootView.findViewById(R.id.item_right_label_tv);
        labelLayout = (RelativeLayout) rootView.findViewById(R.id.labelContent);
        coverView = (ImageView) rootView.findViewById(R.id.video_image_bg);
        titleView = (TextView) rootView.findViewById(R.id.item_mip_videos_title);
        createTimeView = (TextView) rootView.findViewById(R.id.item_create_time);
        noAutoPlayLayout = (FrameLayout) rootView.findViewById(R.id.layout_video_no_auto_play);
        vodWrapperView = rootView.findViewById(R.id.vodWrapper_content);
        // At construction time hidePlayer is still false, so the cover branch is taken here. Both
        // bind methods apply the check again after setHidePlayer may have changed it.
        if (hidePlayer) {
            vodWrapperView.setVisibility(GONE);
        } else {
            coverView.setVisibility(VISIBLE);
        }
    }

    /**
     * Called as the host list scrolls. It moves the highlight to the given card and centres that
     * card. For wrapper items it also shows that card's image in the large cover. Plain collection
     * items stop after the highlight and scroll.
     */
    @Override
    public void onScrollPositionChanged(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
            scrollToPosition(position);
            Object itemObj = adapter.getItem(position);
            // getItem returns null when the position is past the end, so an out-of-range position
            // does nothing further here.
            if (itemObj instanceof InfoItemModelMipVideoSItem || itemObj == null) {
                return;
            }
            if (itemObj instanceof InfoItemModelMipVideoSWrapperItem) {
                adapter.bindSelectedCover();
            }
        }
    }

    /**
     * When scrolling stops, a valid wrapper-item selection is kept and centred again. In every
     * other case, including an out-of-range selection, the selection is cleared.
     */
    @Override
    public void onScrollEnd() {
        if (adapter != null) {
            if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.getItemCount()) {
                Object itemObj = adapter.getItem(adapter.selectedPosition);
                if (itemObj != null && itemObj instanceof InfoItemModelMipVideoSWrapperItem) {
                    scrollToPosition(adapter.selectedPosition);
                    return;
                }
            }
            // With selectedPosition -1, bindHolder hides the highlight on every card, so after the
            // redraw no card is marked.
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View getScrollTargetView() {
        return this;
    }

    /**
     * Same selection-and-centre step as onScrollPositionChanged, but without reloading the cover.
     * The int is used directly as an adapter position.
     */
    @Override
    public void showStatus(int viewCentorInScreen) {
        if (adapter != null) {
            adapter.setSelectedPosition(viewCentorInScreen);
        }
        scrollToPosition(viewCentorInScreen);
    }

    /**
     * Positions outside 0 to itemCount-1 are ignored. The first and last cards are scrolled into
     * view with the platform's default placement. A middle card is slid until it is horizontally
     * centred on the screen.
     */
    private void scrollToPosition(final int position) {
        if (position < 0 || position > adapter.getItemCount() - 1) {
            return;
        }
        // The end cards cannot be centred because the list cannot scroll past its ends, so they
        // are only scrolled into view.
        if (position == 0 || position == adapter.getItemCount() - 1) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                Rect globalVisibleRect = new Rect();
                Point globalOffset = new Point();
                view.getGlobalVisibleRect(globalVisibleRect, globalOffset);
                // This is the left edge that centres the card. For example, a 1080-pixel screen
                // and a 400-pixel card give (1080-400)/2 = 340. If the card's global left is 500,
                // the list scrolls by 500-340 = 160 pixels.
                int targetLeft = (ScreenUtils.getScreenWidth() - view.getMeasuredWidth()) / 2;
                // Both branches scroll by globalOffset.x - targetLeft. A positive value moves the
                // content left and a negative one moves it right, so the branch only makes the
                // sign explicit.
                if (targetLeft != globalOffset.x) {
                    if (globalOffset.x > targetLeft) {
                        recyclerView.smoothScrollBy(globalOffset.x - targetLeft, 0);
                    } else {
                        recyclerView.smoothScrollBy(-(targetLeft - globalOffset.x), 0);
                    }
                }
            } else {
                // the item is not laid out yet: jump to it, then center it once it exists
                recyclerView.scrollToPosition(position);
                // After 300 ms this runs again for the same position. If the view is still not
                // found, it jumps and schedules another retry.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(position);
                    }
                }, 300);
            }
        }

    }

    public boolean isHidePlayer() {
        return hidePlayer;
    }

    /**
     * Must be called before setItemModel or bindVideoModel to have an effect on the player area
     * and the initial selection.
     */
    public void setHidePlayer(boolean hidePlayer) {
        this.hidePlayer = hidePlayer;
    }

    /**
     * Binds the wrapper form. It also clears videoModel, so the adapter and the reporting code
     * treat the items as wrapper items from now on. A null model is ignored.
     */
    public void setItemModel(InfoItemModelMipVideoSWrapper model) {
        if (model == null) {
            return;
        }
        wrapperModel = model;
        videoModel = null;
        title = wrapperModel.getTitle();
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        wrapperItems = wrapperModel.getItemList();
        // An empty or null item list leaves the adapter holding whatever it had before, while the
        // title has already been updated.
        if (!ListUtils.isEmpty(wrapperItems)) {
            adapter.setItems(wrapperItems);
            if (hidePlayer) {
                vodWrapperView.setVisibility(GONE);
            } else {
                coverView.setVisibility(VISIBLE);
            }
            // In wrapper mode the title is drawn at 18dp in synthetic bold, and the top-right
            // label area is hidden.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.getPaint().setFakeBoldText(true);
            adapter.notifyDataSetChanged();
            labelLayout.setVisibility(GONE);
        }
    }

    /**
     * Binds the collection form and clears wrapperModel. The title's click opens the collection's
     * first item. isBindRightLabel is true for an outer bind: it captures position and modId for
     * reports and refreshes the time and label views. Internal rebinds after async data pass
     * false.
     */
    public void bindVideoModel(final InfoItemModelMipVideoS model, boolean isBindRightLabel) {
        if (model == null) {
            return;
        }
        videoModel = model;
        // Only an outer bind overwrites the reporting position and module id.
        if (isBindRightLabel) {
            position = model.getPosition();
            modId = model.modid;
        }
        wrapperModel = null;
        title = videoModel.getTitle();
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
            // This listener is only set when the title is non-null. If the title is null, an
            // earlier listener on rootView stays in place.
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick() || ListUtils.isEmpty(model.getmList())) {
                        return;
                    }
                    InfoItemModelMipVideoSItem item = model.getmList().get(0);
                    if (item == null) {
                        return;
                    }
                    boolean isBrowsed = model.isBrowsed();
                    String poId = model.getCollectionId();
                    // Browse history is keyed as contentType-collectionId here and is not written
                    // from the search activity. The model's flag stops the same collection from
                    // being recorded twice.
                    if (!(context instanceof InfoSearchActivity) && !isBrowsed) {
                        InfoBrowseDao.recordBrowse(model.getContentType() + "-" + poId);
                        model.setBrowsed(true);
                    }
                    String link = item.getAction().link;
                    // When setVersion has supplied a version, the link is routed with it.
                    // Otherwise the plain route is used.
                    if (!TextUtils.isEmpty(version)) {
                        SchemeRouter.routeWithVersion(link, context, "native", false, version);
                    } else {
                        SchemeRouter.route(link, context, "native", false);
                    }
                    reportItemClick(model, item);
                }
            });
        } else {
            titleView.setVisibility(GONE);
        }
        if (hidePlayer) {
            vodWrapperView.setVisibility(GONE);
        } else {
            coverView.setVisibility(VISIBLE);
        }
        // The model's current list is shown straight away. If the model later receives fetched
        // items, requestVideoSet binds again with the new list.
        itemList = videoModel.getmList();
        adapter.setItems(itemList);
        // The fetch runs at most once per model. Once data has been applied, the model's forbid
        // flag is set, so the rebind it triggers does not start another request.
        if (!videoModel.isForbidAsycData()) {
            loadVideoSet();
        }

        //右上角标签控制
        if (isBindRightLabel) {
            // An empty time hides only the time view and leaves labelLayout as it was. A non-empty
            // time shows both the time view and labelLayout.
            String time = model.getDiffTimes();
            if (TextUtils.isEmpty(time)) {
                createTimeView.setVisibility(GONE);
            } else {
                createTimeView.setVisibility(VISIBLE);
                labelLayout.setVisibility(VISIBLE);
                createTimeView.setText(time);
            }

            if (!TextUtils.isEmpty(model.getShowLabel())) {
                labelView.setVisibility(VISIBLE);
                labelView.setText(model.getShowLabel());
                // The label is shown only if the model has label text, a colour-control bean and a
                // colour string. Missing any of the three hides the label view.
                if (model.getColorControlBean() != null) {
                    if (!TextUtils.isEmpty(model.getShowLabelColour())) {
                        labelView.setTextColor(Color.parseColor(model.getShowLabelColour()));
                        labelView.setVisibility(VISIBLE);
                        labelLayout.setVisibility(VISIBLE);
                    } else {
                        labelView.setVisibility(GONE);
                    }
                } else {
                    labelView.setVisibility(GONE);
                }
            } else {
                labelView.setVisibility(GONE);
            }
        }
    }

    //合辑瀑布流埋点上报
    private void reportItemClick(InfoItemModelMipVideoS model, InfoItemModelMipVideoSItem item) {
        // Sends nothing unless the model has a channel with both a channel id and a channel type.
        // The event id is collectionId_videoId, for example a collection c1 and video v9 give
        // c1_v9.
        if (model.getChannelModel() != null) {
            InfoItemModelBase.ChannelModel channelModel = model.getChannelModel();
            // Both the widget's title click and the adapter's onItemClick feed this method. The
            // adapter passes the current videoModel, so both paths report the same collection.
            if (!TextUtils.isEmpty(channelModel.channel_id)
                    && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                if (!TextUtils.isEmpty(model.getCollectionId())) {
                    statParams.put("collectid", model.getCollectionId());
                }
                if (!TextUtils.isEmpty(item.getVideoId())) {
                    statParams.put("videoid", item.getVideoId());
                }
                // eleid is only sent for positions above 0, so an item at position 0 carries no
                // eleid.
                if (position > 0) {
                    statParams.put("eleid", position + "");
                }

                if ("".equals(channelModel.onMdChannelType)) {
                    StatisticsReporter.reportClick("", CommonConstants.CHANNEL_PAGE_PREFIX + channelModel.channel_id,
                            model.getCollectionId() + "_" + item.getVideoId(), statParams, context);
                } else {
                    if (!TextUtils.isEmpty(modId)) {
                        statParams.put("modid", modId);
                    }
                    if (model.getIsRm() > 0) {
                        statParams.put("", model.getIsRm() + "");
                    }
                    if (!TextUtils.isEmpty(model.getAmv())) {
                        statParams.put("", model.getAmv());
                    }
                    StatisticsReporter.reportClick("", "资讯模块-频道页-" + channelModel.channel_id,
                            model.getCollectionId() + "_" + item.getVideoId(), statParams, context);
                    //首推(一级)
                    if (context instanceof MainInfoActivity) {
                        // refreshedChannels holds a flag per channel id. The element click is sent
                        // only while the flag is true, and it is then set to false, so each
                        // channel reports this once until the flag is set to true again.
                        Boolean exposure = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                        if (exposure != null && exposure) {
                            MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                            Analytics.sendClickWithElement("", "资讯模块-频道页-" + channelModel.channel_id, null,
                                    model.modid, model.getPosition(), context);
                        }
                    }
                }
                // Cleared only inside the guarded branch. When the guards fail, nothing was put
                // into the map.
                statParams.clear();
            }
        }
    }


    /**
     * Used only by the title click in bindVideoModel. A null or empty version falls back to the
     * plain route.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    private void loadVideoSet() {
        requestVideoSet(videoModel);
    }

    /**
     * Builds the request on a computation thread, fetches through RxRequestHelper and turns the
     * result into card items. On the main thread it stores them on videoSet and binds again. Any
     * error goes to the empty error consumer, so the list the model already had stays on screen.
     */
    private void requestVideoSet(final InfoItemModelMipVideoS videoSet) {
        // The parameters are built inside the Observable, so this work also runs on the
        // computation scheduler chosen by subscribeOn.
        Observable.create(new ObservableOnSubscribe<VideosDataParam>() {
                    @Override
                    public void subscribe(ObservableEmitter<VideosDataParam> e) throws Exception {
                        VideosDataParam dataParam = new VideosDataParam();
                        dataParam.vid = videoSet.getCollectionId();
                        dataParam.auth = "";
                        dataParam.format = "json";
                        dataParam.userLevel = "1";
                        dataParam.ppi = PPUserAccessManager.getAccess().getPPI();
                        dataParam.appver = AppUtils.getVersionName();
                        dataParam.ver = "4";
                        dataParam.appplt = "";
                        dataParam.appid = "YOUR_APP_ID";
                        dataParam.s = "";
                        dataParam.c = "21";
                        e.onNext(dataParam);
                    }
                }).subscribeOn(Schedulers.computation())
                .flatMap(new Function<VideosDataParam, ObservableSource<IResult>>() {
                    @Override
                    public ObservableSource<IResult> apply(VideosDataParam param) throws Exception {
                        // The second argument is passed through to RxRequestHelper as given here.
                        return RxRequestHelper.fetchResultAsync(param, false);
                    }
                }).map(new Function<IResult, VideoSetResult>() {
                    @Override
                    public VideoSetResult apply(IResult iResult) throws Exception {
                        VideoSetResult videoSetResult = null;
                        // Any other result type, or null, becomes an empty VideoSetResult. The
                        // next step then returns an empty list, which bindItems ignores.
                        if (iResult instanceof VideoSetResult) {
                            videoSetResult = (VideoSetResult) iResult;
                        }
                        if (videoSetResult == null) {
                            videoSetResult = new VideoSetResult();
                        }
                        return videoSetResult;
                    }
                }).observeOn(Schedulers.computation())
                .map(new Function<VideoSetResult, List<InfoItemModelMipVideoSItem>>() {
                    @Override
                    public List<InfoItemModelMipVideoSItem> apply(VideoSetResult videoSetResult) throws Exception {
                        List<InfoItemModelMipVideoSItem> list = new ArrayList<>();
                        // Returns an empty list when the response has no v or playlink2, which
                        // leaves the current cards in place.
                        if (videoSetResult.v == null || videoSetResult.v.playlink2 == null) {
                            return list;
                        }
                        int size = videoSetResult.v.playlink2.size();
                        // Fewer than 3 fetched entries are treated as no data. For example, 2
                        // entries give an empty list and the first items stay.
                        if (size < 3) {
                            return list;
                        }
                        boolean hasMore = false;
                        // At most 20 cards are built. For example, 25 entries give cards 0 to 19
                        // plus a trailing "more" item, while exactly 20 give 20 cards and no
                        // "more" item.
                        if (size > 20) {
                            hasMore = true;
                            size = 20;
                        }
                        for (int i = 0; i < size; i++) {
                            InfoItemModelMipVideoSItem item = new InfoItemModelMipVideoSItem();
                            VideoSetResult.VideoListBean.Playlink2Bean playlink2Bean = videoSetResult.v.playlink2.get(i);
                            item.setTime(playlink2Bean.durationSecond);
                            item.setCover(playlink2Bean.sloturl);
                            item.setVideoId(playlink2Bean.id);
                            item.setTitle(playlink2Bean.title);
                            item.setCollectionId(videoSet.getCollectionId());
                            list.add(item);
                        }
                        // The extra item only carries uiStyle 2. The adapter turns that into a
                        // MoreViewHolder, whose click opens the first item's link.
                        if (hasMore) {
                            InfoItemModelMipVideoSItem item = new InfoItemModelMipVideoSItem();
                            item.setUiStyle(2);
                            list.add(item);
                        }
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InfoItemModelMipVideoSItem>>() {
                    @Override
                    public void accept(List<InfoItemModelMipVideoSItem> infoItemModelMipVideoSItems) throws Exception {
                        bindItems(infoItemModelMipVideoSItems);
                    }

                    // The list is stored on the model and the fetch is marked done, even if the
                    // widget has since been bound to another model. The view is only rebound when
                    // videoSet is still the model on show.
                    public void bindItems(List<InfoItemModelMipVideoSItem> itemList) {
                        if (!ListUtils.isEmpty(itemList) && videoSet != null) {
                            videoSet.setmList(itemList);
                            videoSet.setForbidAsycData(true);
                            // This reference check covers recycled widgets: a response for a
                            // collection bound earlier updates that model but does not replace the
                            // cards of the one now shown.
                            if (videoSet == videoModel) {
                                bindVideoModel(videoSet, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求或解析出错时保留最初的数据
                    }
                });
    }

    /**
     * DataView entry point, also used by LoadVideoSetTask. For collection data, only the item list
     * is copied into the current videoModel, which is then bound again. Any other data is cast to
     * the wrapper type, given the current channel model and title, and bound with setItemModel.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof InfoItemModelMipVideoS) {
            if (videoModel != null) {
                // Lists of fewer than 3 items are dropped, the same threshold requestVideoSet
                // uses, so a thin result never replaces the first items.
                if (ListUtils.isEmpty(((InfoItemModelMipVideoS) data).getmList()) || ((InfoItemModelMipVideoS) data).getmList().size() < 3) {
                    // 异步拿到的数据为空或少于三个，保留最初的数据
                } else {
                    // From 20 items up, the first 20 are kept and a uiStyle 2 "more" item is
                    // appended. For example, 20 or 35 incoming items both end as 21 entries.
                    if (((InfoItemModelMipVideoS) data).getmList().size() >= 20) {
                        List<InfoItemModelMipVideoSItem> items = ((InfoItemModelMipVideoS) data).getmList().subList(0, 20);
                        InfoItemModelMipVideoSItem item = new InfoItemModelMipVideoSItem();
                        item.setUiStyle(2);
                        items.add(item);
                        videoModel.setmList(items);
                    } else {
                        videoModel.setmList(((InfoItemModelMipVideoS) data).getmList());
                    }
                }
                // The current model is marked as loaded even when the incoming list was rejected,
                // so the bind below does not start a request of its own.
                videoModel.setForbidAsycData(true);
            }
            // videoModel is bound rather than data. If no collection was bound before, videoModel
            // is null and bindVideoModel returns without doing anything.
            bindVideoModel(videoModel, false);
        } else {
            // The incoming wrapper takes over the channel model and title of the wrapper bound
            // before it, so reports and the header stay the same.
            if (data != null) {
                ((InfoItemModelMipVideoSWrapper) data).setChannelModel(wrapperModel.getChannelModel());
                ((InfoItemModelMipVideoSWrapper) data).setTitle(title);
            }
            // Setting the flag keeps a later rebind of the old collection model from fetching
            // again after the widget has switched to wrapper data.
            if (videoModel != null) {
                videoModel.setForbidAsycData(true);
            }
            setItemModel((InfoItemModelMipVideoSWrapper) data);
        }
    }

    /**
     * The widget only listens for bus events while it is attached, and it redraws the cards each
     * time it is attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        refreshAdapter();
    }

    /**
     * Unregistering here pairs with the register in onAttachedToWindow and stops events from
     * reaching a detached widget.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    /**
     * Receives UiShowEvent posts with this tag on the main thread. Only events with isShow set
     * trigger a redraw, which refreshes the browse colours in bindHolder.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("event_ui_show_for_itemview"),
            }
    )
    public void uiChanged(UiShowEvent uiEvent) {
        if (uiEvent.isShow) {
            refreshAdapter();
        }
    }

    /**
     * Skipped in the search activity, where browse state is not drawn anyway.
     */
    private void refreshAdapter() {
        if (context instanceof InfoSearchActivity) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives each card a right gap of 4dp. The first card also gets a 12dp left margin and the last
     * card a 12dp right margin. With a single card, the first-card rule applies, giving 12dp on
     * the left and 4dp on the right.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The position is read from the child's layout position, so the gaps follow where each
            // card sits in the current layout.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.set(DensityUtils.dip2px(12), 0, DensityUtils.dip2px(4), 0);
            } else if (parent.getChildLayoutPosition(view) == adapter.getItemCount() - 1) {
                outRect.set(0, 0, DensityUtils.dip2px(12), 0);
            } else {
                outRect.set(0, 0, DensityUtils.dip2px(4), 0);
            }
        }
    }

    /**
     * Holds either plain collection items or wrapper items, with T left unchecked; the code
     * dispatches with instanceof. Besides the cards, it keeps the selected position that the
     * widget's scroll callbacks and the card clicks update.
     */
    public class VideoItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private List<T> items;
        /**
         * Overwritten on every bind of a video card, so it refers to the holder bound most
         * recently.
         */
        private VideoItemAdapter<T>.VideoViewHolder lastHolder;

        /**
         * Evaluated when initViews creates the adapter, while hidePlayer is still false, so this
         * starts at 0. setItems sets it again on the first load.
         */
        int selectedPosition = hidePlayer ? -1 : 0;

        /**
         * With the player hidden, negative values such as -1 are kept and mean "nothing selected".
         * Otherwise negatives are raised to 0. Each call redraws the whole list.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (hidePlayer) {
                this.selectedPosition = selectedPosition;
            } else {
                this.selectedPosition = selectedPosition < 0 ? 0 : selectedPosition;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * This checks only the upper bound, so callers must not pass a negative position.
         */
        public Object getItem(int position) {
            return items != null && position < items.size() ? items.get(position) : null;
        }

        public VideoItemAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null list is ignored and the previous items stay. Otherwise the list is stored as
         * given, the id list is rebuilt, and the large cover is refreshed for the current
         * selection.
         */
        public void setItems(List<T> items) {
            if (items == null) {
                return;
            }
            // firstLoad belongs to the widget, so this reset happens only once, even across later
            // bind calls.
            if (firstLoad) {
                selectedPosition = hidePlayer ? -1 : 0;
                firstLoad = false;
            }
            this.items = items;
            // Wrapper items provide their id through getVedioId and plain items through
            // getVideoId. Items of any other type add nothing.
            videoIds.clear();
            String vid = null;
            for (T t : items) {
                vid = null;
                if (t instanceof InfoItemModelMipVideoSItem) {
                    vid = ((InfoItemModelMipVideoSItem) t).getVideoId();
                } else if (t instanceof InfoItemModelMipVideoSWrapperItem) {
                    vid = ((InfoItemModelMipVideoSWrapperItem) t).getVedioId();
                }
                if (vid != null) {
                    videoIds.add(vid);
                }
            }
            // This needs items to be set, because bindSelectedCover reads items.size() directly.
            bindSelectedCover();
            notifyDataSetChanged();
        }

        /**
         * Only acts when the selection is in range and points at a wrapper item. In that case it
         * records the item as currentItem, loads its slot image into the large cover and sets the
         * cover's click. Plain collection items leave the cover alone.
         */
        private void bindSelectedCover() {
            Object itemObj;
            // Assumes items is non-null. A selection of -1 or one past the end skips the whole
            // body.
            if (selectedPosition >= 0 && items.size() > selectedPosition) {
                itemObj = items.get(selectedPosition);
                if (itemObj instanceof InfoItemModelMipVideoSWrapperItem) {
                    currentItem = (InfoItemModelMipVideoSWrapperItem) itemObj;
                    final InfoItemModelMipVideoSWrapperItem item = items.get(selectedPosition) instanceof InfoItemModelMipVideoSWrapperItem ?
                            (InfoItemModelMipVideoSWrapperItem) items.get(selectedPosition) : null;
                    ImageLoadHelper.loadImageWithListener(context, ((InfoItemModelMipVideoSWrapperItem) itemObj).getSloturl(), "", 1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big,
                            DiskCacheStrategy.SOURCE, coverView, "");
                    // Each call replaces the cover's listener, so a click always refers to the
                    // item selected at that moment.
                    coverView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // The item gets the wrapper's channel model. Then the card at the
                            // current selectedPosition, which may have moved since this listener
                            // was set, is centred.
                            item.setChannelModel(wrapperModel.getChannelModel());
                            scrollToPosition(selectedPosition);
                        }
                    });
                }
            }
        }

        /**
         * Plain items report their own uiStyle, so the "more" item built with style 2 gets its own
         * holder. Wrapper items and all other objects map to 0.
         */
        @Override
        public int getItemViewType(int position) {
            Object o = items.get(position);
            if (o instanceof InfoItemModelMipVideoSItem) {
                InfoItemModelMipVideoSItem videoItem = (InfoItemModelMipVideoSItem) o;
                return videoItem.getUiStyle();
            } else {
                return 0;
            }
        }

        /**
         * Type 2 inflates the "more" layout. Every other type, including 0 and 1, gets the video
         * card layout with its child views looked up once here.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder result = null;
            View view;
            switch (viewType) {
                case 1:
                // Sharing a branch with case 1, the default also covers wrapper items, whose view
                // type is 0.
                default:
                    view = inflater.inflate(R.layout.info_item_widget_mip_video_s_item_, parent, false);
                    result = new VideoViewHolder(view);
                    ((VideoViewHolder) result).durationView = (TextView) view.findViewById(R.id.duration_tv);
                    ((VideoViewHolder) result).titleView = (TextView) view.findViewById(R.id.video_title_item_tv);
                    ((VideoViewHolder) result).coreView = view.findViewById(R.id.core);
                    ((VideoViewHolder) result).coverView = (ImageView) view.findViewById(R.id.video_img);
                    ((VideoViewHolder) result).clickView = view.findViewById(R.id.click_content);
                    break;
                // Only the uiStyle 2 item produced by requestVideoSet or setData reaches this
                // branch.
                case 2:
                    view = inflater.inflate(R.layout.info_item_collection_more, parent, false);
                    result = new MoreViewHolder(view);
                    break;
            }
            return result;
        }

        /**
         * Video cards are filled by bindHolder and then sized. "More" cards get a click listener,
         * and each bind of a "more" card sends an exposure report.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof VideoItemAdapter.VideoViewHolder) {
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                final Object element = items.get(position);

                bindHolder(videoViewHolder, element, position);
                // The null assignment is replaced by the next line straight away. The field ends
                // up holding this holder.
                lastHolder = null;
                lastHolder = videoViewHolder;
                final View itemView = holder.itemView;
                LinearLayout.LayoutParams layoutParams = null;
                // With two or more cards, each card's width is derived from the screen width. A
                // lone card spans the screen minus 28dp. Both cases use a 0.56 height-to-width
                // ratio.
                if (getItemCount() > 1) {
                    // The constants are subtracted as raw pixels. For example, a 1080-pixel screen
                    // gives (1080 - 56 - 24) / 2.15 ≈ 465 wide and 465 × 0.56 ≈ 260 high.
                    int screenWidth = (int) ((ScreenUtils.getScreenWidth() - 14 * 4 - 3 * 8) / 2.15);
                    layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.56f));
                } else {
                    // For example, a 1080-pixel screen at density 3 gives 1080 - 84 = 996 wide and
                    // 996 × 0.56 ≈ 557 high.
                    int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(28);
                    layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.56f));
                }
                itemView.findViewById(R.id.click_content_root).setLayoutParams(layoutParams);
            } else if (holder instanceof VideoItemAdapter.MoreViewHolder) {
                // A click on the "more" card opens the link of the list's first item, which is
                // cast to a plain item. It then sends a click report.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        // items.get(0) is cast to the plain item type. The "more" card only
                        // appears in lists built for plain collection items.
                        InfoItemModelMipVideoSItem item = (InfoItemModelMipVideoSItem) items.get(0);
                        if (item != null) {
                            SchemeRouter.route(item.getAction().link, context, "native", false);
                        }
                        reportExposure(true);
                    }
                });
                // Runs on every bind, so scrolling the "more" card off screen and back sends
                // another exposure report.
                reportExposure(false);
            }
        }

        /**
         * Reports for the "more" card. It needs a bound videoModel whose channel has a non-empty
         * channel type. The click flag picks between a click report and an exposure report, and
         * both include the collection id.
         */
        private void reportExposure(boolean isClick) {
            if (videoModel != null) {
                InfoItemModelBase.ChannelModel channelModel = videoModel.getChannelModel();
                // In wrapper mode videoModel is null, so no report is sent from a "more" card.
                if (channelModel != null && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                    if (!TextUtils.isEmpty(videoModel.getCollectionId())) {
                        statParams.put("collectid", videoModel.getCollectionId());
                    }
                    if (isClick) {
                        if ("".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportClick("", CommonConstants.CHANNEL_PAGE_PREFIX + channelModel.channel_id,
                                    "", statParams, context);
                        } else {
                            StatisticsReporter.reportClick("", "资讯模块-频道页-" + channelModel.channel_id,
                                    "", statParams, context);
                            //首推(一级)
                            if (context instanceof MainInfoActivity) {
                                // Same one-time flag per channel as in reportItemClick, here using
                                // the widget's modId and position from the last outer bind.
                                Boolean exposure = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                                if (exposure != null && exposure) {
                                    MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                                    Analytics.sendClickWithElement("", "资讯模块-频道页-" + channelModel.channel_id, null,
                                            modId, position, context);
                                }
                            }
                        }
                    } else {
                        if ("".equals(channelModel.onMdChannelType)) {
                            StatisticsReporter.reportExposureWithParams("", CommonConstants.CHANNEL_PAGE_PREFIX + channelModel.channel_id,
                                    "", statParams, context);
                        } else {
                            StatisticsReporter.reportExposureWithParams("", "资讯模块-频道页-" + channelModel.channel_id,
                                    "", statParams, context);
                        }
                    }
                    // Clearing the shared map here keeps collectid out of the next report.
                    statParams.clear();
                }
            }
        }

        /**
         * Fills one card for either item type: title, duration, cover image and, outside search, a
         * grey or black title depending on browse history. It then sets the highlight from
         * selectedPosition and installs the click. Wrapper items look up the channel model from
         * wrapperModel and plain items from videoModel.
         */
        private void bindHolder(final VideoItemAdapter<T>.VideoViewHolder holder, final Object element, final int position) {
            InfoItemModelBase.ChannelModel channelModel;
            if (element instanceof InfoItemModelMipVideoSWrapperItem) {
                holder.titleView.setText(((InfoItemModelMipVideoSWrapperItem) element).getTitle());
                holder.durationView.setText(DurationUtils.formatDuration(((InfoItemModelMipVideoSWrapperItem) element).getDuration()));
                InfoItemModelMipVideoSWrapperItem wrapperItem = (InfoItemModelMipVideoSWrapperItem) element;

                // Browse colouring is skipped in the search activity, so the title colour there
                // comes from the layout or from a recycled holder.
                if (!(context instanceof InfoSearchActivity)) {
                    String vedioId = wrapperItem.getVedioId();
                    boolean isBrowsed;
                    // Browse state is read first from browseCache when it exists, otherwise from
                    // InfoAppState.cacheMap. A non-empty value counts as browsed. Only a miss
                    // falls through to the InfoBrowseDao lookup below.
                    if (InfoaApplication.browseCache != null) {
                        isBrowsed = !TextUtils.isEmpty(InfoaApplication.browseCache.get(vedioId));
                    } else {
                        isBrowsed = !TextUtils.isEmpty((String) InfoAppState.cacheMap.get(vedioId));
                    }

                    if (isBrowsed) {
                        wrapperItem.setBrowsed(true);
                        holder.titleView.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        // The result is stored on the item, so onItemClick can skip recording an
                        // item that is already browsed.
                        isBrowsed = InfoBrowseDao.isBrowsed(vedioId);
                        wrapperItem.setBrowsed(isBrowsed);
                        if (isBrowsed) {
                            holder.titleView.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            holder.titleView.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                }

                // Both branches pass the image URL through InfoItemFactory.stripCp120 before
                // loading it into the card.
                String sloturl = InfoItemFactory.stripCp120(wrapperItem.getSloturl());

                ImageLoadHelper.loadImageWithListener(context, sloturl, "", 1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big,
                        DiskCacheStrategy.SOURCE, holder.coverView, "");
                // currentItem follows the last bound wrapper card, not the selection.
                // bindSelectedCover sets it back to the selected item when it runs.
                currentItem = wrapperItem;
                channelModel = wrapperModel.getChannelModel();
            } else {
                InfoItemModelMipVideoSItem wrapperItem = (InfoItemModelMipVideoSItem) element;
                holder.titleView.setText(wrapperItem.getTitle());

                if (!(context instanceof InfoSearchActivity)) {
                    // Plain items use contentType-videoId as the browse key, the same key that
                    // onItemClick writes. For example, content type 3 and video 88 give 3-88.
                    String vedioId = wrapperItem.getContentType() + "-" + wrapperItem.getVideoId();
                    boolean isBrowsed;
                    if (InfoaApplication.browseCache != null) {
                        isBrowsed = !TextUtils.isEmpty(InfoaApplication.browseCache.get(vedioId));
                    } else {
                        isBrowsed = !TextUtils.isEmpty((String) InfoAppState.cacheMap.get(vedioId));
                    }
                    if (isBrowsed) {
                        wrapperItem.setBrowsed(true);
                        holder.titleView.setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        isBrowsed = InfoBrowseDao.isBrowsed(vedioId);
                        wrapperItem.setBrowsed(isBrowsed);
                        if (isBrowsed) {
                            holder.titleView.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            holder.titleView.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                }

                // getTime is a string that NumberUtils.parseInt turns into the seconds value
                // formatted for the duration badge.
                holder.durationView.setText(DurationUtils.formatDuration(NumberUtils.parseInt(wrapperItem.getTime())));
                String sloturl = InfoItemFactory.stripCp120(wrapperItem.getCover());

                ImageLoadHelper.loadImageWithListener(context, sloturl, "", 1, 2, R.drawable.placeholder_grey_big, R.drawable.placeholder_grey_big,
                        DiskCacheStrategy.SOURCE, holder.coverView, "");
                channelModel = videoModel.getChannelModel();
            }
            // Only the card at selectedPosition shows its highlight view. A selection of -1 hides
            // the highlight on every card.
            if (selectedPosition != -1) {
                if (selectedPosition != position) {
                    holder.coreView.setVisibility(INVISIBLE);
                } else {
                    holder.coreView.setVisibility(VISIBLE);
                }
            } else {
                holder.coreView.setVisibility(INVISIBLE);
            }
            final InfoItemModelBase.ChannelModel model = channelModel;
            holder.clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // The selection moves to the clicked card without a redraw here, so the
                    // highlight only follows on the next refresh.
                    selectedPosition = position;
                    onItemClick(v, model, element, position);
                }
            });
        }

        /**
         * Wrapper items only open their link. Plain items open their link, record the browse under
         * contentType-videoId unless already browsed or inside search, and report the click
         * against the current videoModel.
         */
        public void onItemClick(View v, InfoItemModelBase.ChannelModel channelModel, Object element, int position) {
            if (element instanceof InfoItemModelMipVideoSWrapperItem) {
                SchemeRouter.route(((InfoItemModelMipVideoSWrapperItem) element).getAction().link, context, "native", false);
                return;
            }
            // The cast assumes every non-wrapper element is a plain collection item.
            InfoItemModelMipVideoSItem item = (InfoItemModelMipVideoSItem) element;
            String link = item.getAction().link;
            SchemeRouter.route(link, context, "native", false);

            boolean currentStatus = item.isBrowsed();
            String vedioId = item.getVideoId();
            // The item's browsed flag, set by bindHolder or by an earlier click, stops the same
            // item from being written twice.
            if (!(context instanceof InfoSearchActivity) && !currentStatus) {
                InfoBrowseDao.recordBrowse(item.getContentType() + "-" + vedioId);
                item.setBrowsed(true);
            }
            reportItemClick(videoModel, item);
        }

        /**
         * The child views are filled in by onCreateViewHolder right after construction, so they
         * are only non-null once that method has run.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView durationView;
            public View coreView;
            public ImageView coverView;
            public View clickView;

            public VideoViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Has no child views. Its click listener is set in onBindViewHolder.
         */
        public class MoreViewHolder extends RecyclerView.ViewHolder {

            public MoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Loads a collection in the background and delivers it to a DataView on the main thread. It
     * fetches page "1" with "20" items for collectionId, parses the response into models, stamps
     * the collection id and title on the result, then calls setData.
     */
    public static class LoadVideoSetTask extends AsyncTask<Void, Void, InfoItemModelBase> {
        /**
         * Held weakly so a pending task does not keep a discarded view alive. If the view is gone,
         * the task skips both the request and the delivery.
         */
        private final WeakReference<DataView> viewRef;
        private String collectionId;
        private Class itemClass;
        private String videoSetId;
        private String title;

        public LoadVideoSetTask(DataView view, String collectionId, String title, Class itemClass) {
            this.viewRef = new WeakReference<DataView>(view);
            this.itemClass = itemClass;
            this.collectionId = collectionId;
            this.title = title;
        }

        @Override
        protected void onPostExecute(InfoItemModelBase infoItemModelBase) {
            bindResult(infoItemModelBase);
        }

        /**
         * This runs from onPostExecute on the main thread. A null result still reaches setData
         * when the view is alive.
         */
        protected void bindResult(InfoItemModelBase modelBase) {
            DataView dataView = viewRef.get();
            if (dataView == null) {
                return;
            }
            // For a wrapper result, each item's set id is set to collectionId. For a collection
            // result, each item's collection id is set and the model gets the task's title.
            if (modelBase instanceof InfoItemModelMipVideoSWrapper) {
                ((InfoItemModelMipVideoSWrapper) modelBase).setContentType(videoSetId);
                if (((InfoItemModelMipVideoSWrapper) modelBase).getItemList() != null) {
                    for (InfoItemModelMipVideoSWrapperItem item : ((InfoItemModelMipVideoSWrapper) modelBase).getItemList()) {
                        item.setVedioSetId(collectionId);
                    }
                }
            } else if (modelBase instanceof InfoItemModelMipVideoS) {
                // Null item lists are skipped, so only the title is set on such a model.
                if (((InfoItemModelMipVideoS) modelBase).getmList() != null) {
                    for (InfoItemModelMipVideoSItem item : ((InfoItemModelMipVideoS) modelBase).getmList()) {
                        item.setCollectionId(collectionId);
                    }
                }
                modelBase.setTitle(title);
            }
            // This hands the model to the view: for the widget, collection models take the setData
            // branch that replaces the list, and everything else is cast to the wrapper type.
            dataView.setData(modelBase);
        }

        @Override
        protected InfoItemModelBase doInBackground(Void... params) {
            return loadInBackground(params);
        }

        /**
         * Runs on the AsyncTask worker thread. It returns null if the view is already gone, the
         * request returns null, the result is not a VideoSetResult, or parsing does not give
         * exactly one model.
         */
        protected InfoItemModelBase loadInBackground(Void... params) {
            // The view is checked again before the request, so a view collected in the meantime
            // costs no network call.
            if (viewRef.get() == null) {
                return null;
            }
            // The arguments ask for the first page with a page size of 20, the same size the
            // widget shows before its "more" card.
            Object o = MipVideoRealDataRequester.requestMipVideoRealData(collectionId, "1", "20", itemClass);
            if (o == null) {
                return null;
            }
            if (o instanceof VideoSetResult) {
                List<InfoItemModelBase> list = InfoItemFactory.parseResult((VideoSetResult) o);
                // Only a single parsed model is accepted. An empty result or more than one model
                // yields null.
                if (list != null && list.size() == 1) {
                    return list.get(0);
                }
            }
            return null;
        }

    }
}
