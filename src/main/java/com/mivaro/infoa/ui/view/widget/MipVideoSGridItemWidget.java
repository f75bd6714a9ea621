/*
 * Shows a titled block of video items in a grid, with a "more" area, for one
 * InfoItemModelMipVideoSGrid. Construction inflates the layout into this vertical LinearLayout and
 * attaches an empty ItemAdapter. setItemModel then stores the model and hands its item list to the
 * adapter. Each cell shows a title, a formatted duration and a cropped cover, opens the item's
 * action link when tapped, and sends click and exposure analytics. The stored model is shared by
 * the more-area click and by every cell bind, so setItemModel has to run before either of them.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSGrid;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoSWrapperItem;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.ui.view.NestGridView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.utils.DurationUtils;

import java.util.List;

/***
 *
 * 频道页视频模块展示
 */

public class MipVideoSGridItemWidget extends LinearLayout {

    private Context context;
    /**
     * Set only by setItemModel, never cleared; read by the more-area click listener and by every
     * adapter getView.
     */
    private InfoItemModelMipVideoSGrid model;
    private TextView titleView;
    private RelativeLayout moreArea;
    private NestGridView gridView;
    private ItemAdapter adapter;
    /**
     * The model's own list, kept as-is; the adapter receives a subList view over it.
     */
    private List<InfoItemModelMipVideoSWrapperItem> itemList;


    public MipVideoSGridItemWidget(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MipVideoSGridItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MipVideoSGridItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MipVideoSGridItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this widget as parent and attach set to true makes the title, more area and
     * grid children of this LinearLayout. The adapter is attached here with no items, so the grid
     * stays empty until setItemModel.
     */
    private void initView() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.info_item_widget_mip_video_s_grid, this, true);
        titleView = view.findViewById(R.id.item_mip_videos_title);
        moreArea = view.findViewById(R.id.click_area_more_content);
        moreArea.setVisibility(VISIBLE);
        gridView = view.findViewById(R.id.item_content_gv);
        gridView.setFocusableInTouchMode(false);
        gridView.requestFocus();
        adapter = new ItemAdapter(context);
        gridView.setAdapter(adapter);
        moreArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing and analytics run only when ClickUtils.isFastClick returns false. The
                // link and the reported set id both come from the model that is bound at the time
                // of the tap.
                if (!ClickUtils.isFastClick()) {
                    SchemeRouter.route(model.getAction().link, context, "native", false);
                    //收集埋点
                    Analytics.sendClickByVdid("10000071", "资讯模块-频道页-" + model.getChannelModel().channel_id, model.getVedioSetId() + "", context);
                }
            }
        });
    }

    /**
     * A null model is ignored, and whatever was bound before stays on screen.
     */
    public void setItemModel(InfoItemModelMipVideoSGrid model) {
        if (model != null) {
            this.model = model;
            bindData();
        }
    }

    private void bindData() {
        titleView.setText(model.getTitle());
        itemList = model.getItemList();
        if (itemList.size() % 2 == 1) {
        }
        // subList(0, size) spans the whole list and is backed by it, so the adapter sees every
        // item in order, odd counts included.
        adapter.setItems(itemList.subList(0, itemList.size()));
        // Setting the adapter again after setItems makes the grid rebuild its cells from the new
        // data.
        gridView.setAdapter(adapter);
        // Only the right edge gets padding: 12dp converted to pixels.
        gridView.setPadding(0, 0, DensityUtils.dip2px(12.0F), 0);
    }

    public void hideMoreArea() {
        moreArea.setVisibility(GONE);
    }

    /**
     * Binds video items to grid cells. It reads the outer widget's model for channel data, so it
     * relies on setItemModel having run before any cell is bound.
     */
    private class ItemAdapter extends BaseAdapter {
        private Context context;
        private List<InfoItemModelMipVideoSWrapperItem> items;
        private int itemWidth;
        private int itemHeight;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        /**
         * The cover size is fixed once, from the screen width: half of what remains after 30dp,
         * with a 16:9 height. On a 1080px screen where 30dp comes to 90px, width = (1080 - 90) / 2
         * = 495 and height = (495 / 16) * 9 = 30 * 9 = 270. That is below 278 because the integer
         * division runs before the multiply.
         */
        public ItemAdapter(Context context) {
            this.context = context;
            int padding = DensityUtils.dip2px(30.0F);
            itemWidth = (ScreenUtils.getScreenWidth() - padding) / 2;
            itemHeight = (itemWidth / 16) * 9;
        }

        public ItemAdapter(Context context, List<InfoItemModelMipVideoSWrapperItem> items) {
            this.context = context;
            if (items != null) {
                this.items = items;
            }
        }

        @Override
        public int getCount() {
            // With no list yet the grid has zero cells, so getView is never asked to bind before
            // setItems.
            return items == null ? 0 : items.size();
        }

        public InfoItemModelMipVideoSWrapperItem getItemAt(int position) {
            // There is no bounds check here; an out-of-range position throws from List.get.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                // The cell is inflated with no parent, so the root's XML layout params are not
                // kept. The cover's own params are resized right after to the precomputed size.
                convertView = LayoutInflater.from(context).inflate(R.layout.info_item_widget_mip_video_s_grid_item, null);
                viewHolder.durationView = convertView.findViewById(R.id.duration_tv);
                viewHolder.titleView = convertView.findViewById(R.id.video_title_item_tv);
                viewHolder.coverView = convertView.findViewById(R.id.video_img);
                viewHolder.coverView.getLayoutParams().width = itemWidth;
                viewHolder.coverView.getLayoutParams().height = itemHeight;
                convertView.setTag(viewHolder);
            } else {
                // A recycled cell already carries its holder and cover size, so only the content
                // below is rebound.
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final InfoItemModelMipVideoSWrapperItem item = getItemAt(position);

            viewHolder.titleView.setText(item.getTitle());
            viewHolder.durationView.setText(DurationUtils.formatDuration(item.getDuration()));

            ImageLoadHelper.loadImageCropped(context, item.getSloturl(), false, viewHolder.coverView);
            // The listener is replaced on every bind, so a recycled cell opens the item it now
            // shows and not the one it held before.
            convertView.findViewById(R.id.click_content).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        SchemeRouter.route(item.getAction().link, context, "native", false);
                        //收集埋点
                        Analytics.sendClickByVdid("10000070", "资讯模块-频道页-" + model.getChannelModel().channel_id, item.getVedioSetId() + "_" + item.getVedioId(), context);
                    }
                }
            });
            //收集埋点
            if ("11".equals(model.getChannelModel().channel_type)) {
                // For channel_type "11" the exposure is sent under event 10000127 with
                // CommonConstants.CHANNEL_PAGE_PREFIX, and any exception is printed and swallowed.
                // Other channel types reuse event 10000070 with no guard.
                try {
                    Analytics.sendExposureByVdid("10000127",  CommonConstants.CHANNEL_PAGE_PREFIX + model.getChannelModel().channel_id, item.getVedioSetId() + "_" + item.getVedioId(), context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Exposure is sent on every bind. A cell scrolled back into view, or rebound after
                // notifyDataSetChanged, is reported again.
                Analytics.sendExposureByVdid("10000070", "资讯模块-频道页-" + model.getChannelModel().channel_id, item.getVedioSetId() + "_" + item.getVedioId(), context);
            }
            return convertView;
        }

        public List<InfoItemModelMipVideoSWrapperItem> getItems() {
            return items;
        }

        /**
         * A null list is ignored and the current items stay; otherwise the grid is told to redraw.
         */
        public void setItems(List<InfoItemModelMipVideoSWrapperItem> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }

        }

        class ViewHolder {
            public TextView durationView;
            public TextView titleView;
            public ImageView coverView;
        }
    }

}
