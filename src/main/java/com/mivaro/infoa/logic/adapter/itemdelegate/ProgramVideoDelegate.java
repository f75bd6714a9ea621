/*
 * Renders a program's videos as a two-column grid nested inside one row of an outer list. The
 * outer adapter picks this delegate for ProgramInfoVideoModel items. Binding shows or hides the
 * title and attaches a new GridLayoutManager and a ProgramVideoAdapter built on the model's video
 * list. The inner adapter inflates one cell per video and fills the cover, title, duration and
 * flag badge, greying titles of browsed videos. Tapping a cover routes through SchemeRouter using
 * that video's action.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelMipVideoWide;
import com.mivaro.infoa.entity.modebase.ProgramInfoVideoModel;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 节目视频列表
 */
public class ProgramVideoDelegate implements ItemViewDelegate<InfoItemModelBase> {
    private final Context context;
    /**
     * Hold the model and adapter of the row bound last; each bind replaces both.
     */
    private ProgramInfoVideoModel programModel;
    private ProgramVideoAdapter adapter;

    public ProgramVideoDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.program_info_list_layout;
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return isProgramVideoItem(item, position);
    }

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase news, int position) {
        bindProgramItem(holder, news, position);
    }


    protected boolean isProgramVideoItem(InfoItemModelBase item, int position) {
        if (item instanceof ProgramInfoVideoModel) {
            return true;
        }
        return false;
    }


    protected void bindProgramItem(ViewHolder holder, InfoItemModelBase item, final int position) {
        // The cast holds because isForViewType accepts only ProgramInfoVideoModel.
        programModel = (ProgramInfoVideoModel) item;
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        if(programModel.isTitle){
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }
        // A fresh two-column grid manager and adapter are set on every bind, so a recycled row
        // shows only the new model's videos.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        // The adapter keeps the list reference it is given, and getItemCount reads its size, so
        // videoListsModel must be non-null.
        adapter = new ProgramVideoAdapter(programModel.videoListsModel);
        recyclerView.setAdapter(adapter);
    }

    class ProgramVideoAdapter extends RecyclerView.Adapter<ProgramVideoHolder> {

        private List<InfoItemModelMipVideoWide> wideList;

        public ProgramVideoAdapter(List<InfoItemModelMipVideoWide> videoListsModel) {
            this.wideList = videoListsModel;
        }

        @Override
        public ProgramVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(ProgramVideoHolder holder, int position) {
            bindItemHolder(holder,position);
        }

        @Override
        public int getItemCount() {
            return wideList.size();
        }

        /**
         * Replaces the list and redraws every cell through notifyDataSetChanged.
         */
        public void setWideList(List<InfoItemModelMipVideoWide> models){
            this.wideList = models;
            notifyDataSetChanged();
        }

        public ProgramVideoHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.program_info_list_item_layout, null);
            return new ProgramVideoHolder(view);
        }

        public void bindItemHolder(ProgramVideoHolder holder, final int position) {
            InfoItemModelMipVideoWide model = wideList.get(position);
            // The cover loads only when its URL is non-empty, using team_match_null while loading
            // and on error.
            if(!TextUtils.isEmpty(model.getContentCover())){
                ImageLoadHelper.loadImageWithSize(context, wideList.get(position).getContentCover(), R.drawable.team_match_null, R.drawable.team_match_null, 1, holder.iconView);
            }
            if(!TextUtils.isEmpty(model.getContentTitle())){
                holder.descView.setText(wideList.get(position).getContentTitle());
            }
            // Holders are reused, so unbrowsed items restore the colours saved when the holder was
            // created rather than keeping the grey.
            if(model.isBrowsed()){
                holder.descView.setTextColor(context.getResources().getColor(R.color.gray));
            }else {
                holder.descView.setTextColor(holder.descColors);
            }
            if(!TextUtils.isEmpty(model.getVideoTime())){
                // The duration text is parsed as a long, so a non-numeric value throws
                // NumberFormatException.
                holder.timeView.setText(DurationUtils.formatDuration(Long.parseLong(wideList.get(position).getVideoTime())));
            }
            if(!TextUtils.isEmpty(model.getProgramMarked())){
                holder.flagView.setText(wideList.get(position).getProgramMarked());
                // The "正片" mark gets one background and any other mark gets the sidelights icon;
                // with no mark, the text is cleared and resource 0 removes the background.
                if(wideList.get(position).getProgramMarked().equals("正片")){
                    holder.bgView.setBackgroundResource(R.mipmap.program_positive_icon);
                }else {
                    holder.bgView.setBackgroundResource(R.mipmap.program_sidelights_icon);
                }
            }else {
                holder.flagView.setText("");
                holder.bgView.setBackgroundResource(0);
            }
            // With two columns and single-span cells, even positions fall in the left column.
            // Position 4 shows the divider, and position 5 hides it.
            if(position % 2 == 0){
                holder.dividerView.setVisibility(View.VISIBLE);
            }else {
                holder.dividerView.setVisibility(View.GONE);
            }
            // The listener reads the item at the position captured at bind time and routes its
            // action link and target; getAction must be non-null.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InfoItemModelMipVideoWide model = wideList.get(position);
                    if(model != null){
                        SchemeRouter.route(model.getAction().link, context, model.getAction().target, false);
                    }
                }
            });
        }

    }

    /**
     * Caches each cell's views once, along with the description's original colours.
     */
    class ProgramVideoHolder extends RecyclerView.ViewHolder {


        private final ImageView iconView;
        private final ImageView bgView;
        private final TextView descView;
        private final TextView timeView;
        private final TextView flagView;
        private final View dividerView;
        private final ColorStateList descColors;

        public ProgramVideoHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            bgView = (ImageView) itemView.findViewById(R.id.iv_bg);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            // Captured before any grey is applied, so it holds the layout's own colours for
            // onBindViewHolder to restore.
            descColors = descView.getTextColors();
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            flagView = (TextView) itemView.findViewById(R.id.tv_flag);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
