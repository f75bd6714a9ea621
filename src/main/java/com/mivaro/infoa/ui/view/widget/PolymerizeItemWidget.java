/*
 * Renders one feed card that groups a column or a program with a list of sub-items, and reports
 * its statistics. setItemModel stores the model, fills the header, rebuilds one child row per news
 * item (type 1) or match item (type 2) through renderItems and bindItem, and then sends the card
 * exposure. Binding a news row also sends that row's exposure, and clicks on the header or a row
 * route through SchemeRouter before sending a click report. Every report method clears and refills
 * the shared eventParams map. While the view is attached it listens on RxBus and recolours read
 * titles from the browse records, walking mixItems in the same order that renderItems used to
 * build the children.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelBaseContent;
import com.mivaro.infoa.entity.modebase.InfoItemModelColumn;
import com.mivaro.infoa.entity.modebase.InfoItemModelProgram;
import com.mivaro.infoa.entity.modebase.InfoModelMixItem;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatKeys;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

//    聚合 column / program
public class PolymerizeItemWidget extends LinearLayout {

    /**
     * Stored by every constructor before initView, which inflates with it. It is also used for
     * routing, resources and the activity-type checks that switch browse tracking and the
     * inner-click report on or off.
     */
    private Context context;

    private TextView labelView;
    private TextView titleView;
    /**
     * Holds one inflated row per renderable mix item, in list order; updateBrowsedState depends on
     * that order to find each item's row by index.
     */
    LinearLayout contentLayout;

    /**
     * Sub-items of the bound column or program; stays null until setItemModel receives one of
     * those two model types.
     */
    private List<InfoModelMixItem> mixItems;

    /**
     * The bound card model; both click listeners do nothing while it is null, and every report
     * reads its channel model and position.
     */
    private InfoItemModelBaseContent itemModel;

    /**
     * Scratch parameters shared by every report method; each one clears the map before filling it,
     * so no entry carries over from one report to the next.
     */
    private Map<String, String> eventParams = new ArrayMap<>();

    private final DateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * formatTime uses this full year-month-day form for timestamps that fall outside the device's
     * current year.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Millisecond spans that formatTime uses to turn a gap into whole minutes and hours; for
     * example a gap of 150000 ms is 0 hours and 2 minutes.
     */
    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;

    public PolymerizeItemWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PolymerizeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PolymerizeItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The four-argument super constructor exists only from Lollipop, so this overload is marked
     * for that API level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PolymerizeItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();

    }

    /**
     * Inflates the card layout into this widget (attachToRoot is true, so root is this view) and
     * caches the header views that setItemModel fills. The header click routes to the model's
     * action link with the fixed "native" target and then sends the card click report.
     */
    private void initView() {
        setOrientation(VERTICAL);
        View root = LayoutInflater.from(context)
                .inflate(R.layout.info_item_widget_polymerize, this, true);
        titleView = (TextView) root.findViewById(R.id.tv_info_item_polymerize_title);
        contentLayout = (LinearLayout) root.findViewById(R.id.item_content_ll);
        labelView = (TextView) root.findViewById(R.id.tv_type_name);

        findViewById(R.id.info_item_widget_special_topic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Debounce: a tap that comes too soon after the previous one is dropped before any
                // routing or reporting happens.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // A tap that arrives before setItemModel has stored a model does nothing.
                if (itemModel != null) {
                    //  按scheme跳转
                    SchemeRouter.route(itemModel.getAction().link, context, "native", false);

                    reportChannelClick();
                }

            }
        });
    }

    /**
     * Copied from the model's isInit flag in setItemModel, before renderItems resets that flag on
     * the model to false.
     */
    boolean initialized;

    /**
     * Sends the card-level click report. Nothing is sent unless the channel model exists and has
     * both a channel id and a channel-type marker. A marker equal to "主题" selects the topic event
     * ids and a TOPIC_PAGE_PREFIX page name. Any other marker adds isRm, amv and modid, uses the
     * channel-page name, and may send the once-per-channel inner click.
     */
    private void reportChannelClick() {
        InfoItemModelBase.ChannelModel cm = itemModel.getChannelModel();
        eventParams.clear();
        if (null != cm
                && !TextUtils.isEmpty(cm.channel_id)
                && !TextUtils
                .isEmpty(cm.onMdChannelType)) {
            // b is true only for the "主题" marker; it picks which event id and page name each
            // report below uses.
            boolean b = "主题".equals(cm.onMdChannelType);
            if (!b) {
                //普通频道
                if (itemModel.getIsRm() > 0) {
                    eventParams.put("isRm", itemModel.getIsRm() + "");
                }
                if (!TextUtils.isEmpty(itemModel.getAmv())) {
                    eventParams.put("amv", itemModel.getAmv());
                }
                if (!TextUtils.isEmpty(itemModel.modid)) {
                    eventParams.put("modid", itemModel.modid);
                }

                // The inner click applies only on the main screen. refreshedChannels maps a
                // channel id to whether the inner click is still pending; a null or false value
                // skips it. Setting the value to false makes later clicks in that channel skip it
                // while the value stays false.
                if (context instanceof MainInfoActivity) {
                    // 每个频道只上报一次innerClick
                    Boolean canInner = MainInfoActivity.refreshedChannels.get(cm.channel_id);
                    if (canInner != null && canInner) {
                        MainInfoActivity.refreshedChannels.put(cm.channel_id, false);
                        Analytics.sendClickWithElement("10000349",
                                "资讯模块-频道页" + "-" + cm.channel_id,
                                null,
                                itemModel.modid,
                                itemModel.getPosition(), context);
                    }

                }

            }

            // channel_type is checked only on this click path. When it is null, the inner click
            // above may already have been sent but no card click report follows.
            if (cm.channel_type != null && cm.channel_id != null) {
                // A position of 0 or less is left out of eleid.
                if (itemModel.getPosition() > 0) {
                    eventParams.put("eleid", itemModel.getPosition() + "");
                }
                // A column sends its content id as subjectid and a program sends it as programid;
                // any other model type sends no card click report.
                if (itemModel instanceof InfoItemModelColumn) {
                    if (!TextUtils.isEmpty(itemModel.getContentId())) {
                        eventParams.put("subjectid", itemModel.getContentId());
                    }
                    if (b) {
                        StatisticsReporter.reportClick("10000197", CommonConstants.TOPIC_PAGE_PREFIX +
                                        itemModel.getChannelModel().channel_id,
                                itemModel.getContentId(), eventParams,
                                context);
                    } else {
                        StatisticsReporter.reportClick("10000152",
                                "资讯模块-频道页-" + itemModel.getChannelModel().channel_id,
                                itemModel.getContentId(), eventParams,
                                context);

                    }


                } else if (itemModel instanceof InfoItemModelProgram) {
                    if (!TextUtils.isEmpty(itemModel.getContentId())) {
                        eventParams.put("programid", itemModel.getContentId());
                    }
                    if (b) {
                        StatisticsReporter.reportClick("10000190", CommonConstants.TOPIC_PAGE_PREFIX +
                                        itemModel.getChannelModel().channel_id,
                                itemModel.getContentId(), eventParams,
                                context);
                    } else {
                        StatisticsReporter.reportClick("10000145",
                                "资讯模块-频道页-" + itemModel.getChannelModel().channel_id,
                                itemModel.getContentId(), eventParams,
                                context);

                    }
                }

            }
        }
    }


    /**
     * Sends the card exposure under the same gating and parameter rules as reportChannelClick, but
     * it never sends the inner click and it does not check channel_type. setItemModel calls it
     * after every render, so binding the same model twice reports it twice.
     */
    private void reportChannelExposure() {
        InfoItemModelBase.ChannelModel cm = this.itemModel.getChannelModel();
        eventParams.clear();
        if (null != cm
                && !TextUtils.isEmpty(cm.channel_id)
                && !TextUtils
                .isEmpty(cm.onMdChannelType)) {
            boolean b = "主题".equals(cm.onMdChannelType);
            if (!b) {
                //普通频道
                if (this.itemModel.getIsRm() > 0) {
                    eventParams.put("isRm", this.itemModel.getIsRm() + "");
                }
                if (!TextUtils.isEmpty(this.itemModel.getAmv())) {
                    eventParams.put("amv", this.itemModel.getAmv());
                }
                if (!TextUtils.isEmpty(this.itemModel.modid)) {
                    eventParams.put("modid", this.itemModel.modid);
                }
            }
            if (this.itemModel.getPosition() > 0) {
                eventParams.put("eleid", this.itemModel.getPosition() + "");
            }
            if (this.itemModel instanceof InfoItemModelColumn) {
                // The cast only gives typed access; the content id and channel model come from the
                // same object as this.itemModel.
                InfoItemModelColumn iic = (InfoItemModelColumn) this.itemModel;
                if (!TextUtils.isEmpty(iic.getContentId())) {
                    eventParams.put("subjectid", iic.getContentId());
                }
                if (b) {
                    StatisticsReporter.reportExposureWithParams("10000135",
                            CommonConstants.TOPIC_PAGE_PREFIX + iic.getChannelModel().channel_id, iic
                                    .getContentId(),
                            eventParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000110",
                            "资讯模块-频道页-" + cm.channel_id, iic
                                    .getContentId(),
                            eventParams, context);
                }

            } else if (this.itemModel instanceof InfoItemModelProgram) {
                InfoItemModelProgram iip = (InfoItemModelProgram) this.itemModel;
                if (!TextUtils.isEmpty(iip.getContentId())) {
                    eventParams.put("programid", iip.getContentId());
                }
                if (b) {
                    StatisticsReporter.reportExposureWithParams("10000128",
                            CommonConstants.TOPIC_PAGE_PREFIX + iip.getChannelModel().channel_id, iip
                                    .getContentId(),
                            eventParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000103",
                            "资讯模块-频道页-" + cm.channel_id, iip
                                    .getContentId(),
                            eventParams, context);

                }
            }


        }
    }

    /**
     * Entry point for binding; a null model is ignored and the previous content stays. For a
     * column or program it copies the sub-item list and isInit, sets the label to the model's show
     * label or a per-type default ("栏目" for columns, "節目" style "节目" for programs) and tints the
     * label when a colour is given. It then rebuilds the rows and reports the card exposure, in
     * that order.
     */
    public void setItemModel(InfoItemModelBaseContent itemModel) {
        if (itemModel != null) {
            this.itemModel = itemModel;
            titleView.setText(itemModel.getContentTitle());
            if (itemModel instanceof InfoItemModelColumn) {
                String guide = ((InfoItemModelColumn) itemModel).getGuideStr();
                mixItems = ((InfoItemModelColumn) itemModel).getMixCollection();
                initialized = ((InfoItemModelColumn) itemModel).isInit;
                if (!TextUtils.isEmpty(itemModel.getShowLabel())) {
                    labelView.setText(itemModel.getShowLabel());
                } else {
                    labelView.setText("栏目");
                }
                if (!TextUtils.isEmpty(itemModel.getShowLabelColour())) {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse, so the colour must be in a form it accepts, such as #RRGGBB.
                    labelView.setTextColor(Color.parseColor(itemModel.getShowLabelColour()));
                }

            } else if (itemModel instanceof InfoItemModelProgram) {
                String guide = ((InfoItemModelProgram) itemModel).getGuideStr();
                mixItems = ((InfoItemModelProgram) itemModel).getMixCollection();
                initialized = ((InfoItemModelProgram) itemModel).isInit;
                if (!TextUtils.isEmpty(itemModel.getShowLabel())) {
                    labelView.setText(itemModel.getShowLabel());
                } else {
                    labelView.setText("节目");
                }
                if (!TextUtils.isEmpty(itemModel.getShowLabelColour())) {
                    labelView.setTextColor(Color.parseColor(itemModel.getShowLabelColour()));
                }

            }

            // Rows are rebuilt before the card exposure is sent, so each row's exposure reaches
            // the reporter before the card's.
            renderItems();
            reportChannelExposure();
        }
    }

    /**
     * Rebuilds the rows from scratch. For each mix item it inflates the news layout (type 1) or
     * the match layout (type 2), wraps it in a holder, binds it and appends it. Items of any other
     * type get no view, and bindItem returns at once for them. For example, types [1, 3, 2] give
     * two children: news at index 0 and match at index 1. mixItems must be non-null here.
     */
    private void renderItems() {
        // Removing the old rows first keeps the child order matching the filtered item order that
        // updateBrowsedState walks.
        contentLayout.removeAllViews();
        for (int i = 0; i < mixItems.size(); i++) {
            InfoModelMixItem item = mixItems.get(i);
            View itemView = null;
            RecyclerView.ViewHolder holder = null;
            if (item.getItemType() == 1) {
                // Inflated with the container as parent so it gets the right layout params, but
                // not attached; addView below attaches it after binding.
                itemView =
                        LayoutInflater.from(context)
                                .inflate(R.layout
                                                .info_item_widget_special_topic_item_constraint,
                                        contentLayout,
                                        false);
                holder = new NewsViewHolder(itemView);

            } else if (item.getItemType() == 2) {
                itemView = LayoutInflater.from(context)
                        .inflate(R.layout
                                        .info_item_worldcup_match_item,
                                contentLayout,
                                false);
                holder = new MatchViewHolder(itemView);
            }
            // Binding runs before addView, so bindNewsItem's exposure report is sent while the row
            // is still detached.
            bindItem(item, holder);
            if (itemView != null) {
                contentLayout.addView(itemView);
            }
        }
        // 反初始化操作
        if (itemModel instanceof InfoItemModelColumn) {
            ((InfoItemModelColumn) itemModel).isInit = false;
        } else if (itemModel instanceof InfoItemModelProgram) {
            ((InfoItemModelProgram) itemModel).isInit = false;
        }
    }

    /**
     * Sends the click report for one row, with the same channel gating as the card reports. Column
     * rows report the card's content id joined to a per-item jump id as "subjectid_jumpId".
     * Program rows report "programId_videoId" along with those two ids as parameters. Main-screen
     * channels that are not "主题" then also get the once-per-channel inner click.
     */
    private void reportItemClick(InfoModelMixItem item) {
        InfoItemModelBase.ChannelModel cm = itemModel.getChannelModel();
        eventParams.clear();
        if (null != cm
                && !TextUtils.isEmpty(cm.channel_id)
                && !TextUtils
                .isEmpty(cm.onMdChannelType)) {
            if (itemModel.getPosition() > 0) {
                eventParams.put("eleid", itemModel.getPosition() + "");
            }
            boolean b = "主题".equals(cm.onMdChannelType);
            if (!b) {
                //普通频道
                if (!TextUtils.isEmpty(itemModel.modid)) {
                    eventParams.put("modid", itemModel.modid);
                }
            }
            if (itemModel instanceof InfoItemModelColumn) {
                // showId is the value placed in the parameters, under a key that StatKeys derives
                // from the item's content type. jumpId becomes the second half of the reported
                // object id.
                String showId = item.getContentId();
                String jumpId = item.getContentId();
                if (!TextUtils.isEmpty(item.getContentType())) {
                    // Type "11" reports the item title as the parameter value but keeps the
                    // content id as jumpId.
                    if (TextUtils.equals(item.getContentType(), "11")) {
                        showId = item.getContentTitle();
                    } else if (TextUtils.equals(item.getContentType(), "7") || TextUtils.equals(item
                            .getContentType(), "12")) {
                        if (showId != null) {
                            // Only an exact two-part split is rewritten, taking the second part:
                            // "a,b" becomes "b" for both showId and jumpId, while "a,b,c" or a
                            // plain id stays as it is.
                            String[] sp = showId.split(",");
                            if (sp.length == 2) {
                                showId = sp[1];
                                jumpId = sp[1];
                            }
                        }
                    }
                    eventParams.put(StatKeys.getKeyByTypeName(item.getContentType()), showId);
                }

                if (!TextUtils.isEmpty(itemModel.getContentId())) {
                    eventParams.put("subjectid", itemModel.getContentId());
                }

                if (b) {
                    StatisticsReporter.reportClick("10000198", CommonConstants.TOPIC_PAGE_PREFIX + cm
                                    .channel_id, itemModel.getContentId() + "_" + jumpId,
                            eventParams, context);
                } else {
                    StatisticsReporter.reportClick("10000153",
                            "资讯模块-频道页-" + cm.channel_id, itemModel.getContentId() + "_" + jumpId,
                            eventParams, context);
                }
            } else if (itemModel instanceof InfoItemModelProgram) {
                // A program id of 0 is not added as a parameter but still appears in the object
                // id; for example program 5 with video "v1" reports "5_v1", and program 0 reports
                // "0_v1".
                if (item.getProgramId() > 0) {
                    eventParams.put("programid", item.getProgramId() + "");
                }
                if (!TextUtils.isEmpty(item.getVedioId())) {
                    eventParams.put("videoid", item.getVedioId());
                }

                if (b) {
                    StatisticsReporter.reportClick("10000230", CommonConstants.TOPIC_PAGE_PREFIX + cm
                                    .channel_id, item.getProgramId()
                                    + "_"
                                    + item.getVedioId(),
                            eventParams, context);
                } else {
                    StatisticsReporter.reportClick("10000229",
                            "资讯模块-频道页-" + cm.channel_id,
                            item.getProgramId() + "_" + item.getVedioId(),
                            eventParams, context);
                }
            }

            // This uses the same refreshedChannels flag as the header click, so the card click and
            // the row clicks in one channel together send the inner click at most once while the
            // flag stays false.
            if (!b && context instanceof MainInfoActivity) {
                // 每个频道只上报一次innerClick
                Boolean canInner = MainInfoActivity.refreshedChannels.get(cm.channel_id);
                if (canInner != null && canInner) {
                    MainInfoActivity.refreshedChannels.put(cm.channel_id, false);
                    Analytics.sendClickWithElement("10000349",
                            "资讯模块-频道页" + "-" + cm.channel_id,
                            null,
                            itemModel.modid,
                            itemModel.getPosition(), context);
                }
            }

        }
    }

    /**
     * Fills the holder through the binder for its type and installs a click handler. The handler
     * captures this item, so each row routes and reports for its own item even after mixItems is
     * replaced by a later bind.
     */
    private void bindItem(final InfoModelMixItem item, RecyclerView.ViewHolder holder) {
        // 未知类型的条目没有对应的视图
        if (holder == null) {
            return;
        }
        if (holder instanceof NewsViewHolder) {
            bindNewsItem((NewsViewHolder) holder, item);
        } else if (holder instanceof MatchViewHolder) {
            bindMatchItem((MatchViewHolder) holder, item);
        }

        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (itemModel != null) {
                    //浏览
                    if (!(context instanceof InfoSearchActivity)) {
                        // Outside the search screen, the first click on a news row records a
                        // browse under the same record id that the title colouring uses: the
                        // ppType, or the content type when ppType is empty, then "-" and the
                        // content id. For example, ppType empty, type "3" and id "99" give "3-99".
                        // Marking the item as browsed keeps later clicks from writing the record
                        // again.
                        if (item.getItemType() == 1 &&
                                !item.isBrowsed()) {

                            String recordId = (TextUtils.isEmpty(item.getPpType()) ? item.getContentType()
                                    : item.getPpType()) + "-" + item.getContentId();
                            InfoBrowseDao.recordBrowse(recordId);
                            item.setBrowsed(true);
                        }
                    }

                    NewsActionModel action = item.getAction();
                    // A row click routes with the item's own action target, whereas the header
                    // click always uses "native".
                    SchemeRouter.route(action.link, context, action.target, false);

                    reportItemClick(item);

                }

            }
        });
    }

    /**
     * Turns an update timestamp into a label relative to now, both in epoch milliseconds. A
     * timestamp outside the device's current year gets the full date. Within that year, the label
     * is empty if either value is 0. A gap under one minute gives "刚刚", a gap under an hour gives
     * "N分钟前", and a gap of an hour or more gives an empty string, which bindNewsItem treats as
     * hiding the time view.
     */
    public String formatTime(long before, long now) {
        String time = "";
        Date resultDate = new Date(before);
        // Date.getYear counts years from 1900, hence the +1900. The comparison uses the device's
        // current year, not the year of now. Because this check comes first, before = 0 falls in a
        // year other than the current one and gets a full date, not the empty label.
        if (resultDate.getYear() + 1900 != Calendar.getInstance().get(Calendar.YEAR)) {
            time = dateFormat.format(resultDate);
        } else if (now != 0 && before != 0) {
            long diff = now - before;
            // abs lets a timestamp ahead of now read as a past gap of the same size.
            diff = Math.abs(diff);

            // Integer division rounds down: a gap of 3599999 ms is hour 0 and minute 59, so it is
            // labelled "59分钟前"; 3600000 ms is hour 1 and gets an empty label.
            long hour = diff / HOUR_MILLIS;
            if (hour < 1) {
                long minute = diff / MINUTE_MILLIS;
                if (minute <= 0) {
                    time = "刚刚";
                } else {
                    time = minute + "分钟前";
                }
            } else if (hour >= 1) {
                time = "";
            } else {
                time = shortDateFormat.format(resultDate);
            }
        }
        return time;
    }

    /**
     * Fills a news row: the cover, the title and its read or unread colour, the author for author
     * type 2, a duration badge for video-like types, the relative update time, the circle name,
     * and the comment or play count. It then sends the row's exposure report. renderItems calls it
     * once for each news item.
     */
    private void bindNewsItem(final NewsViewHolder holder, InfoModelMixItem item) {
        if (!TextUtils.isEmpty(item.getContentCover())) {
            // A cover is loaded only when a cover URL is present.
            ImageLoadHelper.loadImageWithListener(context,
                    item.getContentCover(),
                    "226w_1l",
                    1,
                    2,
                    R.drawable.img_holder_small,
                    R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE,
                    holder.coverImage,
                    "");
        }
        if (!TextUtils.isEmpty(item.getContentTitle())) {
            holder.titleView.setText(item.getContentTitle());
        }

        // Browse state: a cached entry under the record id marks the item as read; when there is
        // none, InfoBrowseDao decides. The cache used is the application's browseCache when it
        // exists, and InfoAppState.cacheMap otherwise. Read titles are gray and unread ones
        // common_20. updateBrowsedState repeats this logic, so the two must change together.
        if (!(context instanceof InfoSearchActivity)) {
            String recordId = (TextUtils.isEmpty(item.getPpType()) ? item.getContentType()
                    : item.getPpType()) + "-" + item.getContentId();
            String url = null;
            if (InfoaApplication.browseCache != null) {
                url = InfoaApplication.browseCache.get(recordId);
            } else {
                url = (String) InfoAppState.cacheMap.get(recordId);
            }
            if (!TextUtils.isEmpty(url)) {
                item.setBrowsed(true);
                holder.titleView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                boolean isBrowsed = InfoBrowseDao.isBrowsed(recordId);
                item.setBrowsed(isBrowsed);
                if (!isBrowsed) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color
                            .common_20));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                }
            }
        }

        // Text colours are set explicitly on every bind rather than taken from the layout.
        holder.playTimeView.setTextColor(context.getResources().getColor(R.color.text_white));
        holder.authorView.setTextColor(context.getResources().getColor(R.color.common_60));
        holder.createTimeView.setTextColor(context.getResources().getColor(R.color
                .common_60));
        holder.circleView.setTextColor(context.getResources().getColor(R.color
                .common_60));
        holder.commentView.setTextColor(context.getResources().getColor(R.color
                .common_60));

        // The author line shows only for author type 2 with a non-empty name.
        if (2 == item.getNewsAuthorType()) {
            String name = item.getNewsAuthorName();
            if (!TextUtils.isEmpty(name)) {
                holder.authorView.setVisibility(View.VISIBLE);
                holder.authorView.setText(name);
            } else {
                holder.authorView.setVisibility(View.GONE);
            }
        } else {
            holder.authorView.setVisibility(View.GONE);
        }

        final String typeString = item.getContentType();
        // type stays 0 when the content type is empty or not numeric; 0 then passes the later "not
        // 7 or 12" test, so such rows still show a time.
        int type = 0;
        if (TextUtils.isEmpty(typeString)) {
            holder.playTimeBackground.setVisibility(View.GONE);
            holder.playTimeView.setVisibility(View.GONE);
            // With no content type, a non-zero program id on its own turns the duration badge on.
            if (item.getProgramId() != 0) {
                holder.playTimeView.setVisibility(View.VISIBLE);
                holder.playTimeBackground.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                type = Integer.valueOf(typeString);
                // Types 3, 4, 5, 10 and 12 show the duration badge; any other number hides it.
                if (type == 3
                        || type == 4
                        || type == 10
                        || type == 12
                        || type == 5) {
                    holder.playTimeView.setVisibility(View.VISIBLE);
                    holder.playTimeBackground.setVisibility(View.VISIBLE);
                } else {
                    holder.playTimeView.setVisibility(View.GONE);
                    holder.playTimeBackground.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                holder.playTimeView.setVisibility(View.GONE);
                holder.playTimeBackground.setVisibility(View.GONE);
            }
        }
        // The duration is set even when the badge is hidden: the time string is parsed with
        // NumberUtils.parseInt and formatted by DurationUtils, and an empty value clears the text.
        String time = item.getVideoTime();
        if (!TextUtils.isEmpty(time)) {
            holder.playTimeView
                    .setText(DurationUtils.formatDuration(NumberUtils.parseInt(time)));
        } else {
            holder.playTimeView.setText("");
        }
        //  显示的时间（刚刚、几分钟前）以刷新请求的服务器时间为基准。
        if (type != 7 && type != 12) {
            // Types 7 and 12 hide the time view. For other types, an unparsable or null update
            // timestamp leaves 0 here, which formatTime turns into a full date rather than a
            // blank.
            long timeStamp = 0;
            try {
                timeStamp = Long.valueOf(item.getUpdateTimestamp());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // now comes from the model, so the relative label is measured from the refresh time;
            // an empty result hides the time view.
            String formatTime = formatTime(timeStamp, itemModel
                    .getNowTimestamp());
            if (TextUtils.isEmpty(formatTime)) {
                holder.createTimeView.setVisibility(View.GONE);
            } else {
                holder.createTimeView.setVisibility(View.VISIBLE);
                holder.createTimeView.setText(formatTime);
            }
        } else {
            holder.createTimeView.setVisibility(View.GONE);
        }

        String circle = item.getFromCircle();
        if (!TextUtils.isEmpty(circle)) {
            // The circle label fills the str_info_posts_circle format string with the circle name;
            // an empty name hides the view.
            String circleTemp = String.format(context.getString(R.string
                    .str_info_posts_circle), circle);
            holder.circleView.setText(circleTemp);
            holder.circleView.setVisibility(View.VISIBLE);
        } else {
            holder.circleView.setVisibility(View.GONE);
        }

        String comment = item.getCommentNum();
        if ("0".equals(comment)) {
            if (3 == type || 4 == type) {
                int playCount = item.getPlayCount();
                if (playCount > 0) {
                    holder.commentView.setText(ListUtils.formatCount(playCount) + "次播放");
                    holder.commentView.setVisibility(View.VISIBLE);
                } else {
                    holder.commentView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.commentView.setVisibility(View.INVISIBLE);
            }
            holder.commentView.setVisibility(View.INVISIBLE);
        } else {
            // For a count other than "0", types 7 and 12 show "N条跟帖", and types 3 and 4 prefer a
            // formatted play count when it is positive. Everything else shows "N评论"; for example,
            // type 4 with play count 0 and comments "5" shows "5评论".
            holder.commentView.setVisibility(View.VISIBLE);

            if (type == 7 || type == 12) {
                holder.commentView.setText(item.getCommentNum() + "条跟帖");
            } else {
                if (3 == type || 4 == type) {
                    int playCount = item.getPlayCount();
                    if (playCount > 0) {

                        holder.commentView.setText(ListUtils.formatCount(playCount) + "次播放");
                    } else {
                        holder.commentView.setText(item.getCommentNum() + "评论");
                    }
                } else {
                    holder.commentView.setText(item.getCommentNum() + "评论");
                }
            }
        }

        // The exposure is sent during binding, so every setItemModel repeats it for each news row;
        // match rows send none.
        reportItemExposure(item);
    }

    /**
     * Sends the exposure report for one news row, with the same channel gating and eleid and modid
     * rules as the click path. A program row reports only when it has a video id, and then sends
     * programid, videoid and "programId_videoId". A column row derives showId and jumpId much as
     * reportItemClick does, but here only type "7" splits a two-part id.
     */
    private void reportItemExposure(InfoModelMixItem item) {
        if (item == null || itemModel == null) {
            return;
        }
        eventParams.clear();
        InfoItemModelBase.ChannelModel cm = itemModel.getChannelModel();
        if (cm != null
                && !TextUtils.isEmpty(cm.channel_id)
                && !TextUtils
                .isEmpty(cm.onMdChannelType)) {
            boolean isTheme = "主题".equals(cm.onMdChannelType);
            if (!isTheme) {//普通频道
                if (!TextUtils.isEmpty(itemModel.modid)) {
                    eventParams.put("modid", itemModel.modid);
                }
            }
            if (itemModel.getPosition() > 0) {
                eventParams.put("eleid", itemModel.getPosition() + "");
            }
            if (itemModel instanceof InfoItemModelProgram) {
                if (!TextUtils.isEmpty(item.getVedioId())) {
                    eventParams.put("programid", item.getProgramId() + "");
                    eventParams.put("videoid", item.getVedioId());
                    if (isTheme) {
                        StatisticsReporter.reportExposureWithParams("10000142", CommonConstants.TOPIC_PAGE_PREFIX + cm
                                        .channel_id,
                                item.getProgramId() + "_" + item.getVedioId(), eventParams,
                                context);
                    } else {
                        StatisticsReporter.reportExposureWithParams("10000141", "资讯模块-频道页-" + cm
                                        .channel_id,
                                item.getProgramId() + "_" + item.getVedioId(), eventParams,
                                context);
                    }
                }

            } else if (itemModel instanceof InfoItemModelColumn) {
                String showId = item.getContentId();
                String jumpId = item.getContentId();
                if (!TextUtils.isEmpty(itemModel.getContentType())) {
                    if (TextUtils.equals(item.getContentType(), "11")) {
                        showId = item.getContentTitle();
                    } else if (TextUtils.equals(item.getContentType(), "7")) {
                        if (showId != null) {
                            String[] sp = showId.split(",");
                            if (sp.length == 2) {
                                showId = sp[1];
                                jumpId = sp[1];
                            }
                        }
                    }
                    // The key comes from StatKeys for the item's content type, so items of
                    // different types write different parameter names.
                    eventParams.put(StatKeys.getKeyByTypeName(item.getContentType()), showId);
                }
                if (isTheme) {
                    StatisticsReporter.reportExposureWithParams("10000136", CommonConstants.TOPIC_PAGE_PREFIX + cm
                                    .channel_id, itemModel
                                    .getContentId() + "_" + jumpId,
                            eventParams, context);
                } else {
                    StatisticsReporter.reportExposureWithParams("10000111", "资讯模块-频道页-" + cm
                                    .channel_id, itemModel
                                    .getContentId() + "_" + jumpId,
                            eventParams, context);
                }
            }
        }
    }

    /**
     * Fills a match row: both team logos and names, then a display that depends on the match
     * status. Status 1 shows the flag and the score without the date, 0 shows only the date, and 2
     * shows the date and the score. Any other status hides the flag and leaves the date and score
     * at the layout's visibility.
     */
    private void bindMatchItem(final MatchViewHolder holder, InfoModelMixItem item) {
        if (!TextUtils.isEmpty(item.getHomeTeamLogo())) {
            ImageLoadHelper.loadImageWithListener(context,
                    item.getHomeTeamLogo(),
                    "226w_1l",
                    1,
                    2,
                    R.drawable.img_holder_small,
                    R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE,
                    holder.leftFlagView,
                    "");
        }

        if (!TextUtils.isEmpty(item.getGuestTeamLogo())) {
            ImageLoadHelper.loadImageWithListener(context,
                    item.getGuestTeamLogo(),
                    "226w_1l",
                    1,
                    2,
                    R.drawable.img_holder_small,
                    R.drawable.img_holder_small,
                    DiskCacheStrategy.SOURCE,
                    holder.rightFlagView,
                    "");
        }

        holder.matchDateView.setTextColor(context.getResources().getColor(R.color.black));
        holder.matchScoreView.setTextColor(context.getResources().getColor(R.color.black));
        holder.leftCountryView.setTextColor(context.getResources().getColor(R.color.black));
        holder.rightCountryView.setTextColor(context.getResources().getColor(R.color.black));

        holder.leftCountryView.setText(item.getHomeTeamName());
        holder.rightCountryView.setText(item.getGuestTeamName());

        int matchStatus = item.getMatchStatus();
        if (matchStatus == 1) {
            holder.matchFlagView.setVisibility(VISIBLE);
            holder.matchDateView.setVisibility(GONE);
            // The score is built as home:guest, so scores 2 and 1 show "2:1".
            holder.matchScoreView.setText(item.getHomeTeamScore() + ":" + item.getGuestTeamScore());
            holder.matchScoreView.setVisibility(VISIBLE);
        } else {
            holder.matchFlagView.setVisibility(GONE);

            if (matchStatus == 0) {
                holder.matchDateView.setVisibility(VISIBLE);
                // The match datetime is shown as its raw value through string concatenation, with
                // no formatting.
                holder.matchDateView.setText(item.getMatchDatetime() + "");
                holder.matchScoreView.setVisibility(GONE);
            } else if (matchStatus == 2) {
                holder.matchDateView.setVisibility(VISIBLE);
                holder.matchDateView.setText(item.getMatchDatetime() + "");

                holder.matchScoreView.setVisibility(VISIBLE);
                holder.matchScoreView.setText(item.getHomeTeamScore() + ":" + item.getGuestTeamScore());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, InfoItemModelBase model);
    }

    /**
     * A RecyclerView.ViewHolder used only as a typed cache of one match row's views; renderItems
     * creates it and bindItem reads itemView from it.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder {
        public ImageView matchFlagView;
        public TextView matchDateView;
        public TextView matchScoreView;
        public ImageView leftFlagView;
        public TextView leftCountryView;
        public ImageView rightFlagView;
        public TextView rightCountryView;

        public MatchViewHolder(View itemView) {
            super(itemView);

            matchFlagView = (ImageView) itemView.findViewById(R.id.tv_info_item_match_flag);
            matchDateView = (TextView) itemView.findViewById(R.id.tv_info_item_match_date);
            matchScoreView = (TextView) itemView.findViewById(R.id.tv_info_item_match_score);

            leftFlagView = (ImageView) itemView.findViewById(R.id.img_item_worldcup_left_flag);
            leftCountryView = (TextView) itemView.findViewById(R.id.tv_item_worldcup_left_country);

            rightFlagView = (ImageView) itemView.findViewById(R.id.img_item_worldcup_right_flag);
            rightCountryView = (TextView) itemView.findViewById(R.id.tv_item_worldcup_right_country);
        }
    }

    /**
     * Caches one news row's views. updateBrowsedState finds the title again by the same id on the
     * live child, so that id must stay in the layout.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView playTimeView;
        public View playTimeBackground;
        public TextView titleView;
        public TextView authorView;
        public TextView createTimeView;
        public TextView circleView;
        public TextView commentView;

        public NewsViewHolder(View itemView) {
            super(itemView);

            coverImage = (ImageView) itemView.findViewById(R.id.iv_item_cover);
            playTimeView = (TextView) itemView.findViewById(R.id.tv_play_time);
            playTimeBackground = (View) itemView.findViewById(R.id.tv_play_time_bg);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_item_create_time);
            authorView = (TextView) itemView.findViewById(R.id.tv_item_authorname);
            circleView = (TextView) itemView.findViewById(R.id.tv_item_from_circle);
            commentView = (TextView) itemView.findViewById(R.id.tv_item_comments);

        }
    }

    /**
     * Registering on attach and refreshing straight away lets titles reflect browse records
     * written while this view was detached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxBus.get().register(this);
        updateBrowsedState();
    }

    /**
     * Unregistering on detach pairs with the registration on attach; without it the bus would keep
     * delivering events to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches views; only events with isShow set
     * to true trigger a recolour.
     */
    @Subscribe(tags = {@Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent uiShowEvent) {
        if (uiShowEvent.isShow) {
            updateBrowsedState();
        }
    }

    /**
     * Recolours news titles from the current browse records without rebinding or reporting. It
     * does nothing on the search screen or while mixItems is null. The walk skips item types other
     * than 1 and 2, and it assumes the container was built from this same mixItems list.
     */
    private void updateBrowsedState() {
        if (!(context instanceof InfoSearchActivity)) {
            if (mixItems != null) {
                int childIndex = 0;
                for (int i = 0; i < mixItems.size(); i++) {
                    InfoModelMixItem item = mixItems.get(i);
                    if (item.getItemType() != 1 && item.getItemType() != 2) {
                        continue;
                    }
                    View child = contentLayout.getChildAt(childIndex++);

                    if (item.getItemType() == 1) {
                        // renderItems adds a child view only for items of type 1 or 2, so
                        // childIndex counts those items alone to find this item's view.
                        TextView titleView = (TextView) child
                                .findViewById(R.id.tv_item_title);
                        // This uses the same record id and the same cache-then-DAO lookup as
                        // bindNewsItem. The result is written back to the item, so the next click
                        // on that row knows whether to record a browse.
                        String recordId = (TextUtils.isEmpty(item.getPpType()) ? item.getContentType()
                                : item.getPpType()) + "-" + item.getContentId();
                        String url = null;
                        if (InfoaApplication.browseCache != null) {
                            url = InfoaApplication.browseCache.get(recordId);
                        } else {
                            url = (String) InfoAppState.cacheMap.get(recordId);
                        }
                        if (!TextUtils.isEmpty(url)) {
                            item.setBrowsed(true);
                            titleView.setTextColor(getResources().getColor(R.color
                                    .gray));

                        } else {
                            boolean isBrowsed = InfoBrowseDao.isBrowsed(recordId);
                            item.setBrowsed(isBrowsed);

                            if (!isBrowsed) {
                                titleView.setTextColor(context.getResources().getColor(R.color
                                        .common_20));
                            } else {
                                titleView.setTextColor(context.getResources().getColor(R.color
                                        .gray));
                            }
                        }
                    }
                }
            }

        }
    }

}
