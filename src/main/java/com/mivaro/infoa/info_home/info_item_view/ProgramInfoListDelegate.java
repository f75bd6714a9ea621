/*
 * Shows the programme videos of a show-style-8454 feed item in a two-column grid, with a title
 * that the model can hide. The outer bindItem stores the model in a field, builds a new
 * GridLayoutManager and a new ProgramAdapter over the model's video list, and records a tracking
 * call. The inner adapter fills each cell with a cover, title, duration and mark label. A tap on
 * the cover jumps to the video and records a second tracking call. The click handler reads the
 * programModel and trackParams fields when the tap happens, so it reports with whichever model
 * this delegate bound last.
 */
package com.mivaro.infoa.info_home.info_item_view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemProgramInfoVideoModel;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

public class ProgramInfoListDelegate extends InfoItemBaseDelegate {



    private ProgramAdapter adapter;

    private InfoItemProgramInfoVideoModel programModel;

    /**
     * A single map shared by every tracking call this delegate makes, both at bind time and on
     * clicks.
     */
    private  Map<String, String> trackParams = new ArrayMap<>();

    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel o, int pos) {
        InfoItemAllBaseModel entity = (InfoItemAllBaseModel) o;
        InfoItemAllBaseModel itemData = entity;
        bindItem(holder, itemData, pos);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel o, int pos) {
        InfoItemAllBaseModel entity = (InfoItemAllBaseModel) o;
        InfoItemAllBaseModel itemData = entity;
        return isForStyle(itemData, pos);
    }

    public ProgramInfoListDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.program_info_list_layout;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemData, int position) {
        return 8454 == itemData.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, final InfoItemAllBaseModel itemData, int position) {
        // Kept in a field because the adapter's click handler reads it later for tracking.
        programModel = (InfoItemProgramInfoVideoModel) itemData;
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        if (programModel.isTitle){
            tvTitle.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        // The span count of 2 sets the column layout that the even-position divider rule in the
        // adapter relies on. A new adapter is built on each bind and holds the model's list by
        // reference.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new ProgramAdapter(programModel.videoListsModel);
        recyclerView.setAdapter(adapter);
        // Records the whole item with no sub-item and false. The click path below passes the
        // tapped video and true instead.
        ChannelTracker.trackCommonItem(programModel, null, false, trackParams, context);
    }

    /**
     * Adapter over the video list. onCreateViewHolder and onBindViewHolder delegate to
     * createItemHolder and bindItem.
     */
    class ProgramAdapter extends  RecyclerView.Adapter<ProgramItemHolder>{
        private List<InfoItemCommonModel> videoList;

        public ProgramAdapter(List<InfoItemCommonModel> videoList) {
            this.videoList = videoList;
        }

        @Override
        public void onBindViewHolder(ProgramItemHolder holder, int position) {
            bindItem(holder,position);
        }

        @Override
        public ProgramItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent,viewType);
        }

        public ProgramItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.program_info_list_item_layout,null);
            return new ProgramItemHolder(view);
        }

        /**
         * Swaps the list and redraws every cell. The outer bindItem does not call this and builds
         * a new adapter instead.
         */
        public void setVideoList(List<InfoItemCommonModel> videoList) {
            this.videoList = videoList;
            notifyDataSetChanged();
        }

        /**
         * Each text, image and mark field is written only when its model value is non-empty. A
         * browsed video's title turns gray.
         */
        public void bindItem( ProgramItemHolder holder, final int position) {
            InfoItemCommonModel infoModel = videoList.get(position);
            if (!TextUtils.isEmpty(infoModel.getContentCover())) {
                ImageLoadHelper.loadImageWithSize(context, videoList.get(position).getContentCover(),
                        R.drawable.team_match_null, R.drawable.team_match_null, 1, holder.iconView);
            }
            if (!TextUtils.isEmpty(infoModel.getContentTitle())){
                holder.descView.setText(videoList.get(position).getContentTitle());
            }
            if (infoModel.isBrowsed()){
                holder.descView.setTextColor(context.getResources().getColor(R.color.gray));
            }
            if (!TextUtils.isEmpty(infoModel.getVideoTime())){
                // The duration string goes through Long.parseLong, so it must hold a plain
                // integer, or a NumberFormatException is thrown. DurationUtils formats the result
                // for display.
                holder.timeView.setText(DurationUtils.formatDuration(Long.parseLong(videoList.get(position).getVideoTime())));
            }

            if (!TextUtils.isEmpty(infoModel.getProgramMarked())){
                holder.flagView.setText(videoList.get(position).getProgramMarked());

                String markedText = videoList.get(position).getProgramMarked();
                // Exactly the text 正片 selects the positive icon. Any other non-empty mark gets the
                // sidelights background.
                if (markedText.equals("正片")){
                    holder.backgroundView.setBackgroundResource(R.mipmap.program_positive_icon);
                }else {
                    holder.backgroundView.setBackgroundResource(R.mipmap.program_sidelights_icon);
                }
            }
            // In the two-column grid, even positions 0, 2, 4 fall in the left column, so only left
            // cells show the divider.
            if (position % 2 == 0){
                holder.dividerView.setVisibility(View.VISIBLE);
            }else {
                holder.dividerView.setVisibility(View.GONE);
            }

            // The listener captures the bound position and reads the video from the current list
            // at tap time.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final InfoItemCommonModel commonModel = videoList.get(position);
                    if (commonModel != null){
                        // Jumps with the fixed argument 4, then records the tapped video against
                        // the stored programModel.
                        commonModel.baseJump(context, 4);
                        ChannelTracker.trackCommonItem(programModel,commonModel, true, trackParams, context);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    }

    /**
     * Looks up the cell's six child views once, so binding does not repeat findViewById.
     */
    class ProgramItemHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final ImageView backgroundView;
        private final TextView descView;
        private final TextView timeView;
        private final TextView flagView;
        private final View dividerView;

        public ProgramItemHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            backgroundView = itemView.findViewById(R.id.iv_bg);
            descView = itemView.findViewById(R.id.tv_desc);
            timeView = itemView.findViewById(R.id.tv_time);
            flagView = itemView.findViewById(R.id.tv_flag);
            dividerView = itemView.findViewById(R.id.divider);



        }
    }



    /**
     * No extra loading or release is needed, so both hooks are empty.
     */
    @Override
    protected void loadData(InfoItemAllBaseModel itemData) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel itemData) {

    }


}
