/*
 * Shows a list of floor entries, each with a title in an optional color and an optional logo
 * image, sized to a width the caller supplies. The owner passes the list, the item width and the
 * channel model through the setters, and onBindViewHolder reads all three for every row. Each bind
 * reports an exposure through ChannelTracker with the row's 1-based position. A tap routes to the
 * entry's link and reports a click with the same position, and rapid repeat taps are ignored.
 */
package com.mivaro.infoa.info_home.info_item_view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemFloorModel;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list rather than null. setFloorList can still replace it with null, and
     * getItemCount treats that as zero rows.
     */
    private List<InfoItemFloorModel.FloorData> floorList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Context context;
    private int itemWidth;
    private ChannelModel channelModel;
    /**
     * Corner radius for the logo image: 16dp converted to pixels once, when the adapter is
     * created.
     */
    private int roundRadius = DensityUtils.dip2px(16.0F);

    public FloorAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller has
     * to trigger any refresh.
     */
    public void setFloorList(List<InfoItemFloorModel.FloorData> floorList) {
        this.floorList = floorList;
    }

    /**
     * Read on every bind. If this is never called, the width stays 0.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setChannelModel(ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the RecyclerView passed to the constructor, not the parent argument.
        // Attach is false so that RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.info_item_widget_floor_item, recyclerView, false);
        FloorHolder holder = new FloorHolder(itemView);
        // The holder is also stored as the item view's tag.
        itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InfoItemFloorModel.FloorData item = floorList.get(position);
        // 1-based position used for tracking. For example, the first row (position 0) is reported
        // as 1.
        int currentPosition = position + 1;
        final FloorHolder floorHolder = (FloorHolder) holder;
        floorHolder.picView.setRoudis(roundRadius);
        // Width comes from setItemWidth and height fills the container, so every entry gets the
        // same fixed width.
        floorHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        bindItemClick(item,currentPosition,floorHolder);
        floorHolder.titleView.setText(item.getName());
        // The color is applied only when the text is non-empty. A value that Color.parseColor
        // rejects is printed, and the title keeps the color it already had.
        if (InfoCommonUtil.isNotEmptyText(item.getNameColor())) {
            try {
                int color = Color.parseColor(item.getNameColor()); //颜色必须是带#号的
                floorHolder.titleView.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (floorList.size() == 1){
            floorHolder.arrowView.setVisibility(View.GONE);
        } else {
            floorHolder.arrowView.setVisibility(View.GONE);
        }
        // With no logo URL, the whole logo container is hidden and no image is loaded. Otherwise
        // the image loads into the rounded view, with the small placeholder shown on error.
        if (TextUtils.isEmpty(item.getLogoUrl())) {
            floorHolder.gmadLayout.setVisibility(View.GONE);
        } else {
            floorHolder.gmadLayout.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImageWithErrorFallback(context,item.getLogoUrl(), floorHolder.picView, R.drawable.img_holder_small);
        }
        // Exposure report with flag false. It fires on every bind, so a row scrolled back into
        // view is reported again.
        ChannelTracker.trackFloorItem(currentPosition, item, false, channelModel, context);
    }


    /**
     * The listener captures this row's item and position, so it is set again on each bind and
     * replaces the one left on a recycled view.
     */
    private void bindItemClick(final InfoItemFloorModel.FloorData item, final int currentPosition, FloorHolder floorHolder) {
        floorHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters repeated taps. Only an accepted tap routes to the link and
                // reports a click with flag true.
                if (!ClickUtils.isFastClick()){
                    SchemeRouter.route(item.getLinkUrl(),context,"native",false);
                    ChannelTracker.trackFloorItem(currentPosition, item, true, channelModel, context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count, so a null list from setFloorList yields no rows.
        return InfoCommonUtil.isEmptyCollection(floorList) ? 0 : floorList.size();
    }

    /**
     * Looks up the four sub-views once per inflated item view.
     */
    class FloorHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RoundImageView picView;
        public RelativeLayout gmadLayout;
        public ImageView arrowView; //箭头标志

        public FloorHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.name);
            picView = (RoundImageView) itemView.findViewById(R.id.pic);
            gmadLayout = (RelativeLayout) itemView.findViewById(R.id.rl_gmad);
            arrowView = (ImageView) itemView.findViewById(R.id.img_arrow);
        }
    }
}
