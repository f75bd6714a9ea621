/*
 * Shows a horizontally scrolling row of floor entries inside a feed list; each entry is a name
 * with an optional logo. setItemModel stores the InfoItemFloor and its entry list, then
 * updateLayout sizes the entries from the screen width and refreshes the inner adapter. The
 * adapter reads floorCount, floorList, itemWidth and itemModel straight from the enclosing widget,
 * so it shows nothing until setItemModel has run. Each bind sends an exposure statistic and each
 * tap routes the entry's link and sends a click statistic, both labelled with the 1-based index
 * and the name.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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

import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemFloor;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

import java.util.List;

public class FloorItemWidget extends LinearLayout {
    private InfoItemFloor itemModel;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Set and read only by updateLayout, which refreshes it each time a model is set.
     */
    private int screenWidth;
    /**
     * 每列宽度
     */
    private int itemWidth;
    /**
     * 子列数量
     */
    private int floorCount;
    private FloorItemAdapter adapter;
    /**
     * Held by reference from the model. The adapter indexes into it while its count comes from
     * floorCount, so the two must agree until the next setItemModel.
     */
    private List<InfoItemFloor.FloorData> floorList;

    public FloorItemWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FloorItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FloorItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloorItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_floor_column, this, true);
        recyclerView = (RecyclerView) view.findViewById(R.id.item_floor_recylerview);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with zero items, because floorCount is 0 until a model arrives.
        adapter = new FloorItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null model is ignored. getDataFloorList() must return a non-null list, since updateLayout
     * calls size() on it.
     */
    public void setItemModel(InfoItemFloor itemModelFloor) {
        if (itemModelFloor == null) {
            return;
        }
        this.itemModel = itemModelFloor;
        floorList = itemModelFloor.getDataFloorList();
        updateLayout();
    }

    /**
     * With five or more entries, each is the screen width divided by 4.5, so half of the fifth
     * shows as a scroll hint. For example, 1080 px gives 240 px each. With fewer entries they
     * split the width evenly, such as 3 entries at 360 px. An empty list keeps the old width.
     */
    private void updateLayout() {
        floorCount = floorList.size();
        screenWidth = ScreenUtils.getScreenWidth();
        if (floorCount >= 5) {
            itemWidth = (int) (screenWidth / 4.5);
        } else if (floorCount > 0) {
            itemWidth = screenWidth / floorCount;
        }
        // notifyDataSetChanged rebinds the entries, which also resends their exposure statistics.
        adapter.notifyDataSetChanged();
    }

    public class FloorItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Returns the count taken at the last updateLayout, not the list's live size.
            return floorCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the RecyclerView without attaching, because RecyclerView attaches
            // item views itself.
            View view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_floor_item, recyclerView, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InfoItemFloor.FloorData floorData = floorList.get(position);
            // Labels use a 1-based index: the entry at position 0 named "Live" is reported as
            // "1_Live".
            final int ind = position + 1;
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Sets a corner radius of 16 dp, converted to pixels, on every bind.
                itemViewHolder.picView.setRoudis(DensityUtils.dip2px(16.0F));
                if (itemModel != null) {
                    InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
                    // Exposure is sent each time the entry is bound, not once per entry. Channels
                    // of type 主题 use the prefixed page name and another event id.
                    if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id) && !TextUtils.isEmpty(channelModel.onMdChannelType)) {
                        boolean isTopic = "主题".equals(channelModel.onMdChannelType);
                        if (!isTopic) {
                            //曝光
                            Analytics.sendExposureByVdid("10000101", "资讯模块-频道页-" + channelModel.channel_id, ind + "_" + floorData.getName(), context);
                        } else {
                            Analytics.sendExposureByVdid("10000114", CommonConstants.PAGE_NAME_PREFIX + channelModel.channel_id, ind + "_" + floorData.getName(), context);
                        }
                    }

                }

                // Every entry gets the width from updateLayout and the row's full height.
                itemViewHolder.itemView.setLayoutParams(new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
                itemViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routing happens before the channel checks. The link therefore opens even
                        // when channel data is missing, and only the click statistic is skipped.
                        if (!ClickUtils.isFastClick() && itemModel != null) {
                            String url = floorList.get(position).getLinkUrl();
                            SchemeRouter.route(url, context, "native", false);
                            InfoItemModelBase.ChannelModel channelModel = itemModel.getChannelModel();
                            if (channelModel == null || TextUtils.isEmpty(channelModel.channel_id) || TextUtils.isEmpty(channelModel.onMdChannelType)) {
                                return;
                            }
                            boolean isTopic = "主题".equals(channelModel.onMdChannelType);
                            if (!isTopic) {
                                //点击
                                Analytics.sendClickByVdid("10000143", "资讯模块-频道页-" + channelModel.channel_id, ind + "_" + floorData.getName(), context);
                            } else {
                                Analytics.sendClickByVdid("10000176", CommonConstants.PAGE_NAME_PREFIX + channelModel.channel_id, ind + "_" + floorData.getName(), context);
                            }

                        }
                    }
                });


                itemViewHolder.nameView.setText(floorData.getName());
                InfoCommonUtil util = null;
                // A color string that Color.parseColor rejects throws, and the exception is caught
                // and logged. The name keeps its current color, which for a reused holder may be
                // the previous entry's.
                if (util.isNotEmptyText(floorData.getNameColor())) {
                    try {
                        int nameColor = Color.parseColor(floorData.getNameColor());
                        itemViewHolder.nameView.setTextColor(nameColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (floorCount == 1) {
                    itemViewHolder.arrowView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.arrowView.setVisibility(View.GONE);
                }
                // An empty logo URL hides the logo container. Otherwise the container is shown
                // even when PhotoPickerUtils.canLoadImage refuses loading, and the image view then
                // keeps its previous content. Failed loads show img_holder_small.
                if (TextUtils.isEmpty(floorData.getLogoUrl())) {
                    itemViewHolder.adContainer.setVisibility(View.GONE);
                } else {
                    if (PhotoPickerUtils.canLoadImage(context) && !TextUtils.isEmpty(floorData.getLogoUrl())) {
                        ImageLoadHelper.loadImageWithErrorFallback(context, floorData.getLogoUrl(), itemViewHolder.picView, R.drawable.img_holder_small);
                    }
                    itemViewHolder.adContainer.setVisibility(View.VISIBLE);
                }

            }
        }

        /**
         * Caches each entry's name, rounded logo, logo container and arrow views, so binding does
         * not repeat the lookups.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public RoundImageView picView;
            public RelativeLayout adContainer;
            public ImageView arrowView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.name);
                picView = (RoundImageView) itemView.findViewById(R.id.pic);
                adContainer = (RelativeLayout) itemView.findViewById(R.id.rl_gmad);
                arrowView = (ImageView) itemView.findViewById(R.id.img_arrow);
            }
        }
    }
}
