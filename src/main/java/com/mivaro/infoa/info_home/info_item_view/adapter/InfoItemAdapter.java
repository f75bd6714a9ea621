/*
 * Turns one collection model into a horizontal row of video cards, backing a RecyclerView whose
 * row layout and binding depend on the model's content type (5, 19 or 21). setDataModel supplies
 * the model, and getItemCount reports zero until it does. getItemViewType then reads each entry's
 * own style so onCreateViewHolder can pick the "more" cell or the type-specific card.
 * onBindViewHolder sizes the card, loads the cover, greys titles already browsed, and wires clicks
 * that record the browse, route to a scheme link and report to ModelStatReporter. Browse state is
 * shared between the item models, the application-level caches and InfoBrowseDao.
 */
package com.mivaro.infoa.info_home.info_item_view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemCollectionExpress;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemMatchVideo;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionItemModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemVideoCollectionModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.utils.EventIconUtils;
import com.mivaro.infoa.view.stat.ModelStatReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.FontProvider;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.Map;

/**
 * 咪视汇合集，集锦秀，视频流视频集合adapter
 */
public class InfoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, resolve colours, route links and pass to reporters; when it is an
     * InfoSearchActivity, browse greying and browse recording are both skipped.
     */
    private Context context;
    /**
     * The single model behind every row; its content type decides how each adapter method casts it
     * and which of its lists supplies positions.
     */
    private InfoItemCommonModel dataModel;
    /**
     * The same map instance is handed to every stat report made by this adapter, for both clicks
     * and exposure.
     */
    private Map<String, String> trackParams = new ArrayMap();

    /**
     * Only stores the context; rows appear after setDataModel supplies a model and the
     * RecyclerView is told the data changed.
     */
    public InfoItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the ui style stored on the entry at this position, so the same list that
     * getItemCount measured decides the holder kind; the result stays -1 when the content type is
     * none of 5, 19 or 21.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        int contentType = dataModel.getContentType();
        if (contentType == 5) {
            InfoItemVideoCollectionModel videoCollectionModel = (InfoItemVideoCollectionModel) dataModel;
            // The list entry is cast to the item model type for content type 5, and its ui style
            // becomes the view type.
            InfoItemVideoCollectionItemModel videoCollectionItemModel = (InfoItemVideoCollectionItemModel) videoCollectionModel.getList().get(position);
            viewType = videoCollectionItemModel.getUiStyle();
        } else if (contentType == 19) {
            InfoItemMatchVideo matchVideoModel = (InfoItemMatchVideo) dataModel;
            MatchVideoListBean matchVideoListBean = matchVideoModel.getMatchVideoList().get(position);
            viewType = matchVideoListBean.getUiType();
        } else if (contentType == 21) {
            InfoItemCollectionExpress collectionExpressModel = (InfoItemCollectionExpress) dataModel;
            InfoItemCollectionExpress.CollectionExpressModel collectionExpressCollectionItemModel = collectionExpressModel.getCollectionExpressList().get(position);
            viewType = collectionExpressCollectionItemModel.getUiStyle();
        }
        return viewType;
    }

    /**
     * Inflates by content type first and then by view type: style 1 always gets the shared "more"
     * layout, and any other style, including -1, falls to the card layout of that content type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        int contentType = dataModel.getContentType();
        if (contentType == 5) {

            // Case 1 breaks on its own, while case 2 shares the default branch, so only style 1
            // differs from the card layout.
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_collection_more, parent, false);
                    holder = new MoreViewHolder(view);
                    break;

                case 2:
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_mip_videos_item, parent, false);
                    // The holder constructor leaves its view fields null, so they must be looked
                    // up here straight after construction, before any bind reads them.
                    holder = new VideoViewHolder(view);
                    ((VideoViewHolder) holder).coverImage = (ImageView) view.findViewById(R.id.video_img);
                    ((VideoViewHolder) holder).titleView = (TextView) view.findViewById(R.id.video_title_item_tv);
                    ((VideoViewHolder) holder).durationView = (TextView) view.findViewById(R.id.duration_tv);
                    break;

            }

        } else if (contentType == 19) {

            // Same style split as content type 5, but the card layout carries the event time,
            // event icon and program type views as well.
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_collection_more, parent, false);
                    holder = new MoreViewHolder(view);
                    break;
                case 2:
                default:
                    // The match card needs all seven child views found here; onBindViewHolder
                    // touches each of them without a null check.
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_match_videoset_item, parent, false);
                    holder = new MatchVideoViewHolder(view);
                    ((MatchVideoViewHolder) holder).coverImage = (ImageView) view.findViewById(R.id.image_cover);
                    ((MatchVideoViewHolder) holder).titleView = (TextView) view.findViewById(R.id.image_match_video_title);
                    ((MatchVideoViewHolder) holder).eventTimeView = (TextView) view.findViewById(R.id.image_match_video_event);
                    ((MatchVideoViewHolder) holder).eventLayout = (LinearLayout) view.findViewById(R.id.ll_event);
                    ((MatchVideoViewHolder) holder).verticalLine = view.findViewById(R.id.vertical_view);
                    ((MatchVideoViewHolder) holder).eventIcon = (ImageView) view.findViewById(R.id.info_img_event);
                    ((MatchVideoViewHolder) holder).durationView = (TextView) view.findViewById(R.id.tv_collection_video_duration);
                    ((MatchVideoViewHolder) holder).programTypeView = (TextView) view.findViewById(R.id.tv_program_type);
                    break;

            }

        } else if (contentType == 21) {

            // Same style split again; the express card has only cover, title and duration.
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_collection_more, parent, false);
                    holder = new MoreViewHolder(view);
                    break;
                case 2:
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.info_item_collection_express_item, parent, false);
                    holder = new CollectionExpressViewHolder(view);
                    ((CollectionExpressViewHolder) holder).coverImage = (ImageView) view.findViewById(R.id.image_collection_cover);
                    ((CollectionExpressViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_collection_video_title);
                    ((CollectionExpressViewHolder) holder).durationView = (TextView) view.findViewById(R.id.tv_collection_video_duration);
                    break;

            }

        }

        return holder;
    }

    /**
     * Picks the branch by holder class, then checks the model class before casting, so a holder
     * bound against a model of another type is left as it is. Each card branch sizes the card,
     * loads the cover, sets title, duration and browse colour, then sets the model as the view tag
     * and attaches a click handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder) {

            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (dataModel instanceof InfoItemVideoCollectionModel) {
                // Card width from screen width; for a 1080 px screen, (1080 - 56 - 24) / 2.15 =
                // 465.1, truncated to 465 px.
                int matchItemWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(matchItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                videoViewHolder.itemView.setLayoutParams(layoutParams);

                // The cover height is 18/32 of the width, a 9:16 height-to-width ratio; for a 465
                // px width that is 18 * 465 / 32.0 = 261.56, truncated to 261 px.
                RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(matchItemWidth, (int) (18 * matchItemWidth / 32.0));
                videoViewHolder.coverImage.setLayoutParams(pictureParams);

                InfoItemVideoCollectionModel videoCollectionModel = (InfoItemVideoCollectionModel) dataModel;
                final InfoItemVideoCollectionItemModel collectionItemModel = videoCollectionModel.getList().get(position);

                // A null entry leaves the recycled views showing whatever they held before, and no
                // click handler is set.
                if (collectionItemModel != null) {

                    // A non-empty cover has its suffix stripped by ImageLoadHelper before loading.
                    // An empty cover still goes through the loader with an empty URL and the same
                    // grey placeholder resources, rather than leaving the ImageView untouched.
                    if (!TextUtils.isEmpty(collectionItemModel.getCover())) {
                        String picUrl = ImageLoadHelper.stripCpSuffix(collectionItemModel.getCover());
                        ImageLoadHelper.loadImageWithListener(context, picUrl, "226w_1l", 1, 2,
                                R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                                DiskCacheStrategy.SOURCE, videoViewHolder.coverImage, "");
                    } else {
                        ImageLoadHelper.loadImageWithListener(context, "", "226w_1l", 1, 2,
                                R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                                DiskCacheStrategy.SOURCE, videoViewHolder.coverImage, "");
                    }

                    // The duration arrives as text; any parse failure, null included, is swallowed
                    // and leaves 0, which hides the duration view below.
                    long dur = 0;
                    try {
                        dur = Long.valueOf(collectionItemModel.getTime());
                    } catch (Exception e) {
                    }

                    // Only a positive duration is formatted and shown; zero or negative hides the
                    // view so a recycled card does not show a stale time.
                    if (dur > 0) {
                        videoViewHolder.durationView.setVisibility(View.VISIBLE);
                        videoViewHolder.durationView.setText(DurationUtils.formatDuration(dur));
                    } else {
                        videoViewHolder.durationView.setVisibility(View.GONE);
                    }

                    //如果已浏览过该item置灰
                    if (!(context instanceof InfoSearchActivity)) {

                        // The browse key joins content type and item id with a dash, so item id 88
                        // under content type 5 gives "5-88"; the click handler builds the same key
                        // to record the browse.
                        String clearBrowseKey = dataModel.getContentType() + "-" + collectionItemModel.getId();

                        boolean isBrowse;
                        String cache;
                        // The application-level cache is preferred whenever it exists; the
                        // app-state map is consulted only when it is null.
                        if (InfoaApplication.browseCache != null) {
                            cache = InfoaApplication.browseCache.get(clearBrowseKey);
                        } else {
                            cache = InfoAppState.cacheMap.get(clearBrowseKey);
                        }

                        // A non-empty cached value marks the item browsed and greys the title
                        // without querying InfoBrowseDao.
                        if (!TextUtils.isEmpty(cache)) {
                            collectionItemModel.setBrowsed(true);
                            videoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            // On a cache miss the DAO decides, and its answer is also written back
                            // onto the item so the click handler can skip recording again.
                            isBrowse = InfoBrowseDao.isBrowsed(clearBrowseKey);
                            collectionItemModel.setBrowsed(isBrowse);

                            if (isBrowse) {
                                videoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                            } else {
                                videoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.common_60));
                            }
                        }

                    }

                    videoViewHolder.titleView.setText(collectionItemModel.getTitle());

                    // The model is stored as the tag for consistency with the other card types;
                    // this handler itself reads the captured item, not the tag.
                    videoViewHolder.itemView.setTag(dataModel);
                    videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the item's own action is routed, using the target it carries.
                            // This handler has no fast-click guard, and the channel report below
                            // runs even when the action is null.
                            NewsActionModel action = collectionItemModel.getAction();
                            if (action != null) {
                                //如果当前页面不时是搜索页并且该资讯没有被浏览过,就记录点击并设为已读
                                if (!(context instanceof InfoSearchActivity) && !collectionItemModel.isBrowsed()) {
                                    // The browse is recorded before routing, and the in-memory
                                    // flag is set too, so a second click on the same card does not
                                    // record it again.
                                    String clickBrowseKey = dataModel.getContentType() + "-" + collectionItemModel.getId();
                                    InfoBrowseDao.recordBrowse(clickBrowseKey);
                                    collectionItemModel.setBrowsed(true);
                                }
                                // After routing, the click is reported with content type 5 and the
                                // item's video id.
                                SchemeRouter.route(action.link, context, action.target, false);
                            }
                            //频道统计上报
                            ModelStatReporter.reportChannelClick(dataModel, 5,
                                    false, collectionItemModel.getVideoId(), "", trackParams, context);
                        }
                    });
                }
            }


        } else if (holder instanceof MatchVideoViewHolder) {

            // The match-video card is sized like the video card, but the cover parameters are set
            // before the item parameters.
            MatchVideoViewHolder matchVideoViewHolder = (MatchVideoViewHolder) holder;
            if (dataModel instanceof InfoItemMatchVideo) {
                int matchItemWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(matchItemWidth, (int) (18 * matchItemWidth / 32.0));
                matchVideoViewHolder.coverImage.setLayoutParams(pictureParams);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(matchItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                matchVideoViewHolder.itemView.setLayoutParams(layoutParams);
                // Entries come from the match video list, the same list that getItemCount and
                // getItemViewType read for content type 19.
                final MatchVideoListBean matchVideoListBean = ((InfoItemMatchVideo) dataModel).getMatchVideoList().get(position);
                if (matchVideoListBean != null) {

                    // Same cover handling as the video card: strip the suffix when a URL exists,
                    // otherwise load an empty URL with grey placeholders.
                    if (!TextUtils.isEmpty(matchVideoListBean.getPicUrl())) {
                        String picUrl = ImageLoadHelper.stripCpSuffix(matchVideoListBean.getPicUrl());
                        ImageLoadHelper.loadImageWithListener(context, picUrl, "226w_1l", 1, 2,
                                R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                                DiskCacheStrategy.SOURCE, matchVideoViewHolder.coverImage, "");
                    } else {
                        ImageLoadHelper.loadImageWithListener(context, "", "226w_1l", 1, 2,
                                R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                                DiskCacheStrategy.SOURCE, matchVideoViewHolder.coverImage, "");
                    }

                    // The event time text takes the typeface from FontProvider on every bind.
                    matchVideoViewHolder.eventTimeView.setTypeface(FontProvider.getInstance().getTypeface(context));
                    // The event layout is hidden first; only the branch that shows a minute value
                    // makes it visible again, so every other path leaves it hidden.
                    matchVideoViewHolder.eventLayout.setVisibility(View.GONE);

                    // Event time is milliseconds as text, converted to whole minutes by integer
                    // division: "2700000" / 1000 / 60 = 45, shown as 45'.
                    if (InfoCommonUtil.isNotEmptyText(matchVideoListBean.getEventTime())) {
                        long time = Long.valueOf(matchVideoListBean.getEventTime()) / 1000 / 60;
                        // Values of 1000 minutes or more clear the text and hide the divider line.
                        if (time >= 1000) {//时间超过1000分钟不显示
                            matchVideoViewHolder.eventTimeView.setText("");
                            matchVideoViewHolder.verticalLine.setVisibility(View.GONE);
                        } else if (time == 0) {//暂不需要0时间
                            matchVideoViewHolder.eventTimeView.setText("");
                            matchVideoViewHolder.verticalLine.setVisibility(View.GONE);
                        } else {
                            // Between 1 and 999 minutes the minute mark is shown with the event
                            // layout and divider, and the icon is looked up from the event type
                            // id.
                            matchVideoViewHolder.eventTimeView.setText(String.valueOf(time) + "'");
                            matchVideoViewHolder.eventLayout.setVisibility(View.VISIBLE);
                            matchVideoViewHolder.verticalLine.setVisibility(View.VISIBLE);
                            Drawable eventDrawable = EventIconUtils.getEventIcon(context, matchVideoListBean.getEventTypeId());
                            // An event type with no icon hides just the icon and keeps the minute
                            // text visible.
                            if (eventDrawable == null) {
                                matchVideoViewHolder.eventIcon.setVisibility(View.GONE);
                            } else {
                                matchVideoViewHolder.eventIcon.setVisibility(View.VISIBLE);
                                matchVideoViewHolder.eventIcon.setBackgroundDrawable(eventDrawable);
                            }
                        }
                    } else {
                        matchVideoViewHolder.eventTimeView.setText("");
                        matchVideoViewHolder.verticalLine.setVisibility(View.GONE);
                    }

                    // The program type marker is shown only when the program type id equals 4, and
                    // hidden otherwise so recycled cards lose it.
                    if (matchVideoListBean.getProgramTypeId() == 4) {
                        matchVideoViewHolder.programTypeView.setVisibility(View.VISIBLE);
                    } else {
                        matchVideoViewHolder.programTypeView.setVisibility(View.GONE);
                    }

                    // This duration comes as a number already, so unlike the video card there is
                    // no parsing step.
                    long duration = matchVideoListBean.getDuration();
                    if (duration > 0) {
                        matchVideoViewHolder.durationView.setVisibility(View.VISIBLE);
                        matchVideoViewHolder.durationView.setText(DurationUtils.formatDuration(duration));
                    } else {
                        matchVideoViewHolder.durationView.setVisibility(View.GONE);
                    }

                    //如果已浏览过该item置灰
                    if (!(context instanceof InfoSearchActivity)) {

                        // Same browse-greying flow as the video card, keyed by content type 19 and
                        // the video id.
                        String clearBrowseKey = dataModel.getContentType() + "-" + matchVideoListBean.getId();

                        boolean isBrowse;
                        String cache;
                        if (InfoaApplication.browseCache != null) {
                            cache = InfoaApplication.browseCache.get(clearBrowseKey);
                        } else {
                            cache = InfoAppState.cacheMap.get(clearBrowseKey);
                        }

                        if (!TextUtils.isEmpty(cache)) {
                            matchVideoListBean.setBrowsed(true);
                            matchVideoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            isBrowse = InfoBrowseDao.isBrowsed(clearBrowseKey);
                            matchVideoListBean.setBrowsed(isBrowse);

                            if (isBrowse) {
                                matchVideoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                            } else {
                                matchVideoViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.common_60));
                            }
                        }

                    }

                    matchVideoViewHolder.titleView.setText(matchVideoListBean.getTitle());//视频标题

                    // The tag is read back in the click handler to reach the match, competition
                    // and program ids on the model.
                    matchVideoViewHolder.itemView.setTag(dataModel);
                    matchVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rapid repeat taps are dropped before any state changes.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // Clears the model's forbid flag, set to false, before routing.
                            InfoItemMatchVideo itemMatchVideo = (InfoItemMatchVideo) view.getTag();
                            if (itemMatchVideo == null) {
                                return;
                            }
                            //该有列表数据强制刷新标志
                            itemMatchVideo.setForbidAsycData(false);

                            //如果当前页面不时是搜索页并且该资讯没有被浏览过,就记录点击并设为已读
                            if (!(context instanceof InfoSearchActivity) && !matchVideoListBean.isBrowsed()) {
                                // The browse is recorded even if the link below cannot be built
                                // because an id is missing.
                                String clickBrowseKey = dataModel.getContentType() + "-" + matchVideoListBean.getId();
                                InfoBrowseDao.recordBrowse(clickBrowseKey);
                                matchVideoListBean.setBrowsed(true);
                            }

                            String matchId = itemMatchVideo.getMatchId();
                            String competitionId = itemMatchVideo.getCompetitionId();
                            String videoId = matchVideoListBean.getId();
                            // Routing and reporting happen only when match id, competition id and
                            // video id are all non-empty; otherwise the click ends after the
                            // browse record.
                            if (!TextUtils.isEmpty(matchId)
                                    && !TextUtils.isEmpty(competitionId)
                                    && !TextUtils.isEmpty(videoId)) {

                                String liveProgramId = itemMatchVideo.getLiveProgramId();
                                ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
                                // The link carries the match, competition, live program and video
                                // ids plus the model's isRm and amv values, and opens with the
                                // "native" target.
                                builder.setSubjectUrl("pptvsports://page/news/matchvideolist/?")
                                        .setMatchId(matchId)
                                        .setCompetitionId(competitionId)
                                        .setLiveProgramId(liveProgramId)
                                        .setVid(videoId)
                                        .setIsrm(itemMatchVideo.getIsRm())
                                        .setAmv(itemMatchVideo.getAmv());
                                SchemeRouter.route(builder.build().buildUrl(), context, "native", false);

                                // Reported as content type 19 with the video id; the related-match
                                // argument stays empty for this card.
                                ModelStatReporter.reportChannelClick(dataModel, 19, false, videoId, "", trackParams, context);
                            }

                        }
                    });

                }
            }


        } else if (holder instanceof CollectionExpressViewHolder) {

            // The express card checks the item for null before sizing, unlike the other two cards,
            // so a null entry leaves even the layout parameters untouched.
            CollectionExpressViewHolder collectionExpressViewHolder = (CollectionExpressViewHolder) holder;
            if (dataModel instanceof InfoItemCollectionExpress) {
                InfoItemCollectionExpress collectionExpressModel = (InfoItemCollectionExpress) dataModel;
                final InfoItemCollectionExpress.CollectionExpressModel expressModel = collectionExpressModel.getCollectionExpressList().get(position);
                if (expressModel != null) {
                    // Same width and 18/32 cover height as the other cards.
                    int matchItemWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.15);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(matchItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    RelativeLayout.LayoutParams pictureParams = new RelativeLayout.LayoutParams(matchItemWidth, (int) (18 * matchItemWidth / 32.0));
                    collectionExpressViewHolder.itemView.setLayoutParams(layoutParams);
                    collectionExpressViewHolder.coverImage.setLayoutParams(pictureParams);

                    // Unlike the other cards, an empty string is passed where the others pass a
                    // size argument to the loader.
                    if (!TextUtils.isEmpty(expressModel.getPicUrl())) {
                        String picUrl = ImageLoadHelper.stripCpSuffix(expressModel.getPicUrl());
                        ImageLoadHelper.loadImageWithListener(context, picUrl, "", 1, 2,
                                R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                                DiskCacheStrategy.SOURCE, collectionExpressViewHolder.coverImage, "");
                    } else {
                        ImageLoadHelper.loadImageWithListener(context, "", "", 1, 2,
                                R.drawable.placeholder_grey, R.drawable.placeholder_grey,
                                DiskCacheStrategy.SOURCE, collectionExpressViewHolder.coverImage, "");
                    }

                    //如果已浏览过该item置灰
                    if (!(context instanceof InfoSearchActivity)) {

                        // Same browse-greying flow, keyed by content type 21 and the express item
                        // id.
                        String clearBrowseKey = dataModel.getContentType() + "-" + expressModel.getId();

                        boolean isBrowse;
                        String cache;
                        if (InfoaApplication.browseCache != null) {
                            cache = InfoaApplication.browseCache.get(clearBrowseKey);
                        } else {
                            cache = InfoAppState.cacheMap.get(clearBrowseKey);
                        }

                        if (!TextUtils.isEmpty(cache)) {
                            expressModel.setBrowsed(true);
                            collectionExpressViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                        } else {
                            isBrowse = InfoBrowseDao.isBrowsed(clearBrowseKey);
                            expressModel.setBrowsed(isBrowse);

                            if (isBrowse) {
                                collectionExpressViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                            } else {
                                collectionExpressViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.common_60));
                            }
                        }

                    }

                    collectionExpressViewHolder.titleView.setText(expressModel.getTitle());

                    // Only a positive duration is shown; anything else hides the view.
                    long duration = expressModel.getDuration();
                    if (duration > 0) {
                        collectionExpressViewHolder.durationView.setVisibility(View.VISIBLE);
                        collectionExpressViewHolder.durationView.setText(DurationUtils.formatDuration(duration));
                    } else {
                        collectionExpressViewHolder.durationView.setVisibility(View.GONE);
                    }

                    collectionExpressViewHolder.itemView.setTag(dataModel);
                    collectionExpressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // The model is read back from the view tag, and its content type
                            // builds the browse key here, not the field.
                            InfoItemCollectionExpress itemCollectionExpress = (InfoItemCollectionExpress) view.getTag();
                            if (itemCollectionExpress == null) {
                                return;
                            }
                            //如果当前页面不时是搜索页并且该资讯没有被浏览过,就记录点击并设为已读
                            if (!(context instanceof InfoSearchActivity) && !expressModel.isBrowsed()) {
                                // Recording happens before the channel and subject checks, so the
                                // browse is stored even when no link can be routed.
                                String clickBrowseKey = itemCollectionExpress.getContentType() + "-" + expressModel.getId();
                                InfoBrowseDao.recordBrowse(clickBrowseKey);
                                expressModel.setBrowsed(true);
                            }

                            // Without a channel model, or with an empty subject id, the click ends
                            // with no routing and no report.
                            ChannelModel channelModel = itemCollectionExpress.getChannelModel();
                            if (channelModel == null) {
                                return;
                            }
                            String subjectId = channelModel.subject_id;
                            // The link carries the subject id from the channel and the express
                            // item id as the video, plus the model's isRm and amv values.
                            if (!TextUtils.isEmpty(subjectId)) {
                                ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
                                //集锦秀
                                builder.setSubjectUrl("pptvsports://page/news/collectvideolist/?")
                                        .setSubjectId(subjectId)
                                        .setVid(expressModel.getId())
                                        .setIsrm(itemCollectionExpress.getIsRm())
                                        .setAmv(itemCollectionExpress.getAmv());
                                SchemeRouter.route(builder.build().buildUrl(), context, "native", false);

                                // This is the only card report that passes the item's related
                                // match id.
                                ModelStatReporter.reportChannelClick(dataModel, 21, false,
                                        expressModel.getId(), expressModel.getRelateMatchId(), trackParams, context);
                            }

                        }
                    });

                }
            }

        } else if (holder instanceof MoreViewHolder) {

            // The "more" cell has no child views to bind; it only stores the model as its tag,
            // attaches a click handler and reports exposure.
            holder.itemView.setTag(dataModel);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The content type is taken from the tag model, and each branch casts to the
                    // matching model class.
                    InfoItemCommonModel commonModel = (InfoItemCommonModel) view.getTag();
                    if (commonModel == null) {
                        return;
                    }

                    int contentType = commonModel.getContentType();
                    // For content type 5 the "more" link is the first list item's action link,
                    // opened with the "native" target rather than the action's own target. The
                    // fast-click check here comes after that item is fetched.
                    if (contentType == 5) {
                        InfoItemVideoCollectionModel videoCollectionModel = (InfoItemVideoCollectionModel) dataModel;
                        InfoItemVideoCollectionItemModel videoCollectionItemModel = videoCollectionModel.getList().get(0);
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        if (videoCollectionItemModel != null && videoCollectionItemModel.getAction() != null) {
                            SchemeRouter.route(videoCollectionItemModel.getAction().link, context, "native", false);
                        }
                    } else if (contentType == 21) {
                        // For content type 21 the whole collection's own action is routed with its
                        // own target.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        InfoItemCollectionExpress collectionExpress = (InfoItemCollectionExpress) commonModel;
                        NewsActionModel action = collectionExpress.getAction();
                        if (action != null) {
                            SchemeRouter.route(action.link, context, action.target, false);
                        }

                    } else if (contentType == 19) {
                        // For content type 19 the forbid flag is cleared as on a card click, and
                        // the link is built without a video id.
                        InfoItemMatchVideo itemMatchVideo = (InfoItemMatchVideo) view.getTag();
                        if (itemMatchVideo == null) {
                            return;
                        }

                        //该有列表数据强制刷新标志
                        itemMatchVideo.setForbidAsycData(false);

                        String matchId = itemMatchVideo.getMatchId();
                        String competitionId = itemMatchVideo.getCompetitionId();
                        // Both match id and competition id are needed; if either is missing the
                        // click returns before the report below.
                        if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(competitionId)) {
                            return;
                        }

                        String liveProgramId = itemMatchVideo.getLiveProgramId();
                        ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
                        builder.setSubjectUrl("pptvsports://page/news/matchvideolist/?")
                                .setMatchId(matchId)
                                .setCompetitionId(competitionId)
                                .setLiveProgramId(liveProgramId)
                                .setIsrm(itemMatchVideo.getIsRm())
                                .setAmv(itemMatchVideo.getAmv());
                        // The match branch has no fast-click guard, unlike the other two.
                        SchemeRouter.route(builder.build().buildUrl(), context, "native", false);
                    }
                    // Every branch that does not return early reaches this report, passing true
                    // where the card clicks pass false; a content type other than 5, 19 or 21
                    // routes nowhere but is still reported.
                    ModelStatReporter.reportChannelClick(dataModel, contentType, true, "", "", trackParams, context);
                }
            });
            /*
            视频，集锦秀，咪视汇合集模块曝光
                */
            if (dataModel != null) {
                // Exposure is reported on each bind of the "more" cell, so it fires again whenever
                // that cell is rebound after scrolling back.
                ModelStatReporter.reportChannelExposure(dataModel, dataModel.getContentType(), true, trackParams, context);
            }

        }
    }

    /**
     * Counts the entries of the list that matches the content type, so it agrees with the lists
     * getItemViewType and onBindViewHolder index into.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        // With no model, or a content type other than 5, 19 or 21, the count is 0 and the
        // RecyclerView binds nothing.
        if (dataModel != null) {
            int dataCount;
            int contentType = dataModel.getContentType();
            if (contentType == 5) {
                InfoItemVideoCollectionModel collectionModel = (InfoItemVideoCollectionModel) dataModel;
                dataCount = collectionModel.getList().size();
                itemCount = dataCount;
            } else if (contentType == 19) {
                InfoItemMatchVideo matchVideoModel = (InfoItemMatchVideo) dataModel;
                dataCount = matchVideoModel.getMatchVideoList().size();
                itemCount = dataCount;
            } else if (contentType == 21) {
                InfoItemCollectionExpress collectionExpress = (InfoItemCollectionExpress) dataModel;
                dataCount = collectionExpress.getCollectionExpressList().size();
                itemCount = dataCount;
            }
        }
        return itemCount;
    }


    /**
     * A null argument is ignored and keeps the current model. The RecyclerView is not notified
     * here, so the caller must signal the data change.
     */
    public void setDataModel(InfoItemCommonModel dataModel) {
        if (dataModel != null) {
            this.dataModel = dataModel;
        }
    }


    /**
     * Wraps the shared "more" layout with no child view references; all of its behaviour is set in
     * onBindViewHolder.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its view fields are public and filled in by onCreateViewHolder after construction, not by
     * this constructor.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;//封面图
        public TextView durationView;//时长
        public TextView titleView;//标题

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its view fields are filled in by onCreateViewHolder, and binding sets each one's visibility
     * on every pass, so recycled match cards do not keep stale event or marker views.
     */
    public class MatchVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;//封面
        public LinearLayout eventLayout;//事件布局
        public ImageView eventIcon;//事件icon
        public View verticalLine;//事件前面的分隔线
        public TextView eventTimeView;//事件时间
        public TextView durationView;//时长
        public TextView titleView;//视频标题
        public TextView programTypeView;//节目类型标记

        public MatchVideoViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its three view fields are set by onCreateViewHolder right after the card layout is inflated.
     */
    public class CollectionExpressViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;//封面图
        public TextView titleView;//标题
        public TextView durationView;//时长

        public CollectionExpressViewHolder(View itemView) {
            super(itemView);
        }
    }


}
