/*
 * Lays out a row of category matches as a GridView with one fixed-width column per item. Each cell
 * shows a logo and a name and opens a native page on click. init() inflates the layout and creates
 * the adapter. setItemModelTeam() stores the model and its items, and updateGrid() then attaches
 * the adapter and sizes the grid from the item count. The adapter reuses cells through a tagged
 * holder, loads logos when allowed, and sends an analytics event before routing each click.
 */
package com.mivaro.infoa.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.imageloader.ImageLoadListener;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatch;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoCategoryMatchItem;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;

import java.util.List;

/**
 * 频道间联赛专区
 */
public class MipVideoCategoryMatchItemWidget extends LinearLayout {

    private GridView gridView;
    private CategoryMatchAdapter adapter;
    /**
     * Set to the item count, so all items fall on a single row.
     */
    private int columnCount;
    /**
     * Column width plus spacing is 90 dp, the per-column figure updateGrid() uses for the grid's
     * total width.
     */
    private static final int COLUMN_WIDTH_DP = 70;
    private static final int HORIZONTAL_SPACING_DP = 20;

    private static final int LEFT_PADDING_DP = 12;
    private static final int TOP_PADDING_DP = 0;
    private static final int RIGHT_PADDING_DP = 0;
    private static final int BOTTOM_PADDING_DP = 0;

    private List<InfoItemModelMipVideoCategoryMatchItem> matchItems;

    private Context context;

    private InfoItemModelMipVideoCategoryMatch categoryModel;



    public MipVideoCategoryMatchItemWidget(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MipVideoCategoryMatchItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MipVideoCategoryMatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(value = 21)
    public MipVideoCategoryMatchItemWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        gridView = LayoutInflater.from(context).inflate(R.layout.info_item_widget_mip_video_category_match, this, true).findViewById(R.id.item_team_content_gv);
        gridView.setFocusableInTouchMode(false);
        gridView.requestFocus();
        // The adapter is created here but attached only in updateGrid(), so the grid stays empty
        // until a model is set.
        adapter = new CategoryMatchAdapter(context);

    }

    /**
     * 设置整个Item的data模型
     *
     * @param itemModelTeam
     */
    public void setItemModelTeam(InfoItemModelMipVideoCategoryMatch itemModelTeam) {
        // A null model is ignored, and the grid keeps its previous content.
        if (itemModelTeam != null) {
            categoryModel = itemModelTeam;
            matchItems = itemModelTeam.getItemModelMipVideoCategoryMatchItems();
            updateGrid();
        }
    }

    private void updateGrid() {
        //1. 设置集合
        adapter.setItems(matchItems);
        gridView.setAdapter(adapter);
        //2. 设置列数
        columnCount = matchItems.size();

        gridView.setNumColumns(columnCount);
        float density = ScreenUtils.getScreenDensity();
        // Example: 4 items at density 3 give 4 * 90 = 360 dp, a width of 1080 px, 210 px columns
        // and 60 px spacing. The content needs 4*70 + 3*20 = 340 dp plus 12 dp of left padding,
        // 352 dp in all, so it fits inside the 360 dp width.
        int widthPx = columnCount * 90;//整个view的宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (widthPx * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adding 0.5f before the int cast rounds each pixel size to the nearest integer instead of
        // truncating it.
        gridView.setColumnWidth((int) (COLUMN_WIDTH_DP * density + 0.5f));
        gridView.setHorizontalSpacing((int) (HORIZONTAL_SPACING_DP * density + 0.5f));
        // NO_STRETCH keeps each column at its set width instead of spreading the columns into any
        // leftover space.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setLayoutParams(params);
        gridView.setPadding((int) (LEFT_PADDING_DP * density + 0.5f), (int) (TOP_PADDING_DP * density + 0.5f),
                (int) (RIGHT_PADDING_DP * density + 0.5f), (int) (BOTTOM_PADDING_DP * density + 0.5f));

        adapter.notifyDataSetChanged();
    }

    private class CategoryMatchAdapter extends BaseAdapter {
        private Context context;
        private List<InfoItemModelMipVideoCategoryMatchItem> items;

        @Override
        public Object getItem(int position) {
            return getMatchItem(position);
        }

        public CategoryMatchAdapter(Context context) {
            this.context = context;
        }

        public CategoryMatchAdapter(Context context, List<InfoItemModelMipVideoCategoryMatchItem> items) {
            this.context = context;
            if (items != null) this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public InfoItemModelMipVideoCategoryMatchItem getMatchItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused through the holder stored as the view's tag, so the text, image and
            // click listener are set again on every call.
            final InfoItemModelMipVideoCategoryMatchItem item = getMatchItem(position);
            CategoryMatchViewHolder holder;
            if (convertView == null) {
                holder = new CategoryMatchViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.info_item_widget_mip_video_category_match_item, null);
                holder.wrapper = convertView.findViewById(R.id.image_wrapper);
                holder.titleText = convertView.findViewById(R.id.title);
                holder.logoImage = convertView.findViewById(R.id.category_match_img);
                convertView.setTag(holder);
            } else {
                holder = (CategoryMatchViewHolder) convertView.getTag();
            }
            holder.titleText.setText(item.getMatchName());
            // Logos load only when PhotoPickerUtils allows it for this context. The wrapper
            // background becomes a placeholder ring on failure and a white circle on success.
            // Returning false leaves the loader's own handling in place.
            if (PhotoPickerUtils.canLoadImage(context)) {
                final CategoryMatchViewHolder finalHolder = holder;
                ImageLoader.with(context)
                        .load(ImageUrlUtils.appendFormat(item.getMatchLogo(), "130w_1l"))
                        .listener(new ImageLoadListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                finalHolder.wrapper.setBackgroundResource(R.drawable.placeholder_circle_stroke);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                finalHolder.wrapper.setBackgroundResource(R.drawable.circle_white_icon);
                                return false;
                            }
                        }).into(holder.logoImage);
            }

            convertView.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // Fast repeat clicks are dropped. An accepted click logs the channel id and
                    // match id, then routes the item's action link as a native page; this requires
                    // the model and its channel model to be set.
                    if (!ClickUtils.isFastClick()) {
                        //统计
                        Analytics.sendClickByVdid("10000069", "资讯模块-频道页-" + categoryModel.getChannelModel().channel_id, item.getMatchId(), context);

                        SchemeRouter.route(item.getAction().link, context, "native", false);
                    }
                }

            });


            return convertView;
        }

        /**
         * A null list is ignored, keeping the old items.
         */
        public void setItems(List<InfoItemModelMipVideoCategoryMatchItem> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }


        class CategoryMatchViewHolder {
            public RelativeLayout wrapper;
            public ImageView logoImage;
            public TextView titleText;
        }

    }
}
