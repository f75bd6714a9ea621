/*
 * Renders a feed item as a title above three images, for ad models and common content models.
 * setItemModel hides the count UI first. Ads then split their cover string into up to three URLs
 * and set up exposure tracking and click handling. Common items set their title and fill the
 * images from an image collection and then, for some content types, from a three-cover list.
 * Browsed state is looked up by a "type-id" key in the in-memory cache or the database, on attach
 * and on show events, and it greys the title.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemImageCollectionModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemImageItemModel;
import com.mivaro.infoa.info_home.info_item_view.ad.AdClickListener;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.utils.AdMonitor;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.event.UiShowEvent;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

import java.util.List;
import java.util.Map;

public class InfoItemTripleImageMiddleView extends LinearLayoutCompat {

    private TextView titleView;
    private ImageView pic0View;
    private ImageView pic1View;
    private ImageView pic2View;
    private TextView picCountView;
    //展示个数相关UI
    private RelativeLayout thirdPicLayout;
    private TextView picsCountView;


    /**
     * The constructor's context, used for image loading, tracking and the search-activity check.
     */
    private Context context;
    private Map<String, String> extraParams = new ArrayMap<>();
    /**
     * Click helper built once per view in init; each ad bind hands it the current ad model.
     */
    private AdClickListener imageAdHelper;
    private InfoItemAllBaseModel itemModel;
    /**
     * Set only by refreshBrowsedState, so setItemModel colours the title from the last refresh
     * rather than from the new model.
     */
    private boolean browsed;

    public InfoItemTripleImageMiddleView(Context context) {
        this(context, null);
    }

    public InfoItemTripleImageMiddleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoItemTripleImageMiddleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs in the constructor so imageAdHelper exists before any bind.
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.item_title_tv);
        pic0View = (ImageView) findViewById(R.id.item_pic0_iv);
        pic1View = (ImageView) findViewById(R.id.item_pic1_iv);
        pic2View = (ImageView) findViewById(R.id.item_pic2_iv);
        picCountView = (TextView) findViewById(R.id.item_pic_count_tv);

        thirdPicLayout = (RelativeLayout) findViewById(R.id.rl_third_pic);
        picsCountView = (TextView) findViewById(R.id.tv_pics_count);
    }

    private void init(Context context) {
        this.context = context;
        imageAdHelper = new AdClickListener(this.context);
    }

    @Subscribe(tags = {
            @Tag("event_ui_show_for_itemview")}, thread = EventThread.MAIN_THREAD)
    public void uiChanged(UiShowEvent e) {
        if (e.show) {
            refreshBrowsedState();
        }
    }

    /**
     * Unlike the single-image view, the key never swaps in ppType, so type 9 with id 88 gives
     * "9-88".
     */
    private void refreshBrowsedState() {
        if (!(itemModel instanceof InfoItemCommonModel)) {
            return;
        }
        InfoItemCommonModel mContentInfo = (InfoItemCommonModel) itemModel;
        if (context instanceof InfoSearchActivity) {
            return;
        }
        browsed = mContentInfo.isBrowsed();
        String mapKey = "";
        mapKey += mContentInfo.getContentType();

        mapKey += "-" + mContentInfo.getContentId();
        String content;
        if (null != InfoaApplication.browseCache) {
            content = InfoaApplication.browseCache.get(mapKey);
        } else {
            content = (String) InfoAppState.cacheMap.get(mapKey);
        }
        // A non-empty cache hit marks the model browsed and skips the database. Otherwise one
        // database read decides between grey and common_33.
        if (!TextUtils.isEmpty(content)) {
            mContentInfo.setBrowsed(true);
            titleView.setTextColor(getResources().getColor(R.color.gray));
            return;
        }
        boolean contains = InfoBrowseDao.isBrowsed(mapKey);// 单条数据读数据库
        mContentInfo.setBrowsed(contains);
        if (contains) {
            titleView.setTextColor(getResources().getColor(R.color.gray));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.common_33));
        }
    }

    public void setItemModel(InfoItemAllBaseModel model) {
        if (model == null) {
            return;
        }

        itemModel = model;
        // The count views and the third-image overlay are hidden on every bind so a recycled view
        // keeps no collection UI from an earlier item.
        picCountView.setVisibility(GONE);
        picsCountView.setVisibility(GONE);
        thirdPicLayout.setVisibility(GONE);
        if (model instanceof InfoItemAdModel) {
            setAdTripleImageUi((InfoItemAdModel) model);
        } else if (model instanceof InfoItemCommonModel) {
            InfoItemCommonModel content = (InfoItemCommonModel) model;
            if (browsed) {
                titleView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                titleView.setTextColor(Color.parseColor("#000000"));
            }
            // An empty title leaves the previous text in place.
            if (!TextUtils.isEmpty(content.getContentTitle())) {
                titleView.setText(content.getContentTitle());
            }
            // Order matters: collection covers are bound first, and the three-cover list
            // overwrites them when it applies.
            bindCollection(itemModel);
            setOtherContentTypeUi(itemModel);
        }
    }

    private void setAdTripleImageUi(InfoItemAdModel model) {
        if (!TextUtils.isEmpty(model.getContentTitle())) {
            // Ad titles go through KeywordHighlighter, and the title view is hidden when the title
            // is empty.
            titleView.setText(KeywordHighlighter.highlight(model.getContentTitle()));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        ChannelTracker.trackAdItem(model, false, extraParams, context);
        AdMonitor.expose(context, model.getStart(), model.getsDKmonitor());
        String coverUrl = model.getContentCover();

        // When the cover splits into exactly three segments, each gets one image. Otherwise the
        // first and last "|" positions slice the string: "a|b|c|d" gives "a", "b|c" and "d", and
        // "a|b" gives "a", an empty middle and "b". Without "|" the same URL fills all three
        // images.
        if (coverUrl.contains("|")) {
            String[] coverArray = coverUrl.split("\\|");
            if (coverArray.length == 3) {
                bindThreeCovers(coverArray[0], coverArray[1], coverArray[2]);
            } else {
                int firstCircleIndex = coverUrl.indexOf("|");
                int secondCircleIndex = coverUrl.lastIndexOf("|");
                String cover0Url = coverUrl.substring(0, firstCircleIndex);
                String cover1Url = secondCircleIndex > firstCircleIndex
                        ? coverUrl.substring(firstCircleIndex + 1, secondCircleIndex) : "";
                String cover2Url = coverUrl.substring(secondCircleIndex + 1, coverUrl.length());
                bindThreeCovers(cover0Url, cover1Url, cover2Url);
            }
        } else {
            bindThreeCovers(coverUrl, coverUrl, coverUrl);
        }

        // The click helper receives the model after the images are bound.
        imageAdHelper.setAdModel(model);

    }

    private void bindThreeCovers(String cover0Url, String cover1Url, String cover2Url) {
        loadCover(cover0Url, pic0View);
        loadCover(cover1Url, pic1View);
        loadCover(cover2Url, pic2View);
    }

    /**
     * Empty URLs are skipped, so that image view keeps its previous picture.
     */
    private void loadCover(String coverUrl, ImageView targetView) {
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoadHelper.loadImageWithListener(context, coverUrl, "226w_1l", 1, 2, R.drawable.img_holder_small
                    , R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, targetView, "");
        }
    }

    private void bindCollection(InfoItemAllBaseModel model) {
        if (model instanceof InfoItemImageCollectionModel) {
            InfoItemImageCollectionModel imageCollectionModel = (InfoItemImageCollectionModel) model;
            picCountView.setVisibility(GONE);
            // A collection shows its total picture count over the third image. With fewer than
            // three pictures, or none, the images are left unchanged.
            picsCountView.setVisibility(VISIBLE);
            thirdPicLayout.setVisibility(VISIBLE);
            picsCountView.setText(imageCollectionModel.getPicCount() + "");

            List<InfoItemImageItemModel> picCollection = imageCollectionModel.getPicCollection();
            if (picCollection == null || picCollection.size() < 3) {
                return;
            }
            bindThreeCovers(picCollection.get(0).getPicUrl(), picCollection.get(1).getPicUrl(), picCollection.get(2).getPicUrl());
        }
    }

    private void setOtherContentTypeUi(InfoItemAllBaseModel model){
        if (model instanceof InfoItemCommonModel) {
            InfoItemCommonModel commonModel = (InfoItemCommonModel) model;
            // Only content types 9, 11, 8 and 1 use the three-cover list, and only when it holds
            // exactly three URLs; any other size leaves the images as they were.
            if (commonModel.getContentType() == 9 || commonModel.getContentType() == 11
                    || commonModel.getContentType() == 8
                    || commonModel.getContentType() == 1
                    ) {
                List<String> threeCoverList = commonModel.getThreeCoverList();
                if (threeCoverList == null || threeCoverList.isEmpty() || threeCoverList.size() !=3) {
                    return;
                }
                bindThreeCovers(threeCoverList.get(0),threeCoverList.get(1),threeCoverList.get(2));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach pair up. The refresh on attach picks
        // up items browsed while the view was detached.
        RxBus.get().register(this);
        refreshBrowsedState();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

}
