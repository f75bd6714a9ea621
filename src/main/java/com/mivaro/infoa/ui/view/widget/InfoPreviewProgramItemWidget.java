/*
 * Shows a program-preview card made of a title row, a check row and a horizontal list of at most
 * 12 program items, each with a cover, a title and a term label. setItemModel fills it: it stores
 * the preview, wires the header clicks, builds a new adapter and sends one exposure event. Header
 * clicks and item clicks open the model's action through SchemeRouter and then report through
 * trackProgramClick. trackProgramClick and trackExposure share the trackParams map and clear it
 * after use. A header click also records the preview as browsed, unless the widget lives in the
 * search activity.
 */
package com.mivaro.infoa.ui.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.convert.InfoItemFactory;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemProgramPreview;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.logic.activity.MainInfoActivity;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.infoa.view.stat.StatisticsReporter;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 栏目预览横向列表
 */
public class InfoPreviewProgramItemWidget extends ConstraintLayout{
    private TextView titleView;
    private RecyclerView programRecyclerView;
    private Context context;
    private LinearLayout checkLayout;
    private InfoItemProgramPreview programPreview;
    private ProgramAdapter adapter;
    private SpacingItemDecoration spaceDecoration;

    public InfoPreviewProgramItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public InfoPreviewProgramItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InfoPreviewProgramItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the views exist before setItemModel runs. The layout is
     * inflated with attachToRoot true, so this widget becomes its parent and the findViewById
     * lookups search inside it.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.preview_program_widget, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_preview_program_title);
        checkLayout = (LinearLayout) view.findViewById(R.id.ll_preview_program_check);
        programRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
    }

    /**
     * A null model is ignored, and the previous content stays. Each call builds a fresh adapter
     * and layout manager. The decoration is removed before it is added so that repeated calls keep
     * a single spacing decoration and do not stack item offsets.
     */
    public void setItemModel(InfoItemProgramPreview programPreview){
        if (programPreview != null){
            this.programPreview = programPreview;
            bindClickListeners(titleView, checkLayout);
            adapter = new ProgramAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            programRecyclerView.setLayoutManager(layoutManager);
            // Created once per widget and reused by later calls; 16 and 6 dp are converted to
            // pixels.
            if(spaceDecoration == null){
                spaceDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16f),DensityUtils.dip2px(6f));
            }
            programRecyclerView.removeItemDecoration(spaceDecoration);
            programRecyclerView.addItemDecoration(spaceDecoration);
            programRecyclerView.setAdapter(adapter);
            adapter.setPreview(programPreview);
            adapter.notifyDataSetChanged();
            trackExposure(programPreview, 0);
        }
    }

    /**
     * Both views carry the current preview as their tag, and each handler reads it back from the
     * tag. Taps that ClickUtils.isFastClick reports as too quick are dropped.
     */
    private void bindClickListeners(TextView titleView, LinearLayout checkLayout){
        titleView.setTag(programPreview);
        checkLayout.setTag(programPreview);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    InfoItemProgramPreview programPreviewItem = (InfoItemProgramPreview) v.getTag();
                    onProgramClick(programPreviewItem);
                }
            }
        });
        checkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    InfoItemProgramPreview programPreviewItem = (InfoItemProgramPreview) v.getTag();
                    onProgramClick(programPreviewItem);
                }
            }
        });
    }

    /**
     * The browse id joins type and id with a dash; for example, type "video" and id 42 give
     * "video-42". The isBrowsed check means each preview object is recorded once. Routing needs a
     * non-null action, but the click is tracked either way, as a title click at position 0.
     */
    private void onProgramClick(InfoItemProgramPreview programItem){
        if(programItem != null){
            if (!(context instanceof InfoSearchActivity) && !programItem.isBrowsed()) {
                String id=programItem.getContentType()+"-"+programItem.getContentId();
                InfoBrowseDao.recordBrowse(id);
                programItem.setBrowsed(true);
            }
            NewsActionModel actionModel = programItem.getAction();
            if (actionModel != null) {
                SchemeRouter.route(actionModel.link, context, actionModel.target, false);
            }
            trackProgramClick(programItem, 0, true);
        }
    }

    /**
     * Reports only when channel_id is non-empty and the channel type equals "首页列表频道". isTitleClick
     * picks the event: a title click sends 11000072 through ClickStatistics without trackParams,
     * and an item click sends 11000071 with them. A programid entry is added only when position is
     * inside the list; for example, with 5 items and position 3 it is the 4th item's id.
     */
    private void trackProgramClick(InfoItemProgramPreview programPreview,int position,boolean isTitleClick){
        if(programPreview != null){
            InfoItemModelBase.ChannelModel channelModel=programPreview.getChannelModel();
            if(channelModel!=null&&!TextUtils.isEmpty(channelModel.channel_id)&&!TextUtils.isEmpty(channelModel.onMdChannelType)
                    &&"首页列表频道".equals(channelModel.onMdChannelType)){
                if(context instanceof MainInfoActivity){
                    Boolean is = MainInfoActivity.refreshedChannels.get(channelModel.channel_id);
                    // The channel exposure event fires at most once per channel_id for each true
                    // flag in MainInfoActivity.refreshedChannels. Flipping the flag to false
                    // suppresses repeats until something sets it true again.
                    if(is != null && is){
                        MainInfoActivity.refreshedChannels.put(channelModel.channel_id, false);
                        Analytics.sendExposureWithElement("10000349", "资讯模块-频道页-" + channelModel.channel_id, null, programPreview.modid, programPreview.getPosition(), context);
                    }
                }
                if (!ListUtils.isEmpty(programPreview.getProgramPreviewList()) && position < programPreview.getProgramPreviewList().size()) {
                    trackParams.put("programid", String.valueOf(((InfoItemProgramPreview.ProgramPreviewModel) programPreview.getProgramPreviewList().get(position)).getProgramId()));
                }
                if(isTitleClick) {
                    com.mivaro.sports.modulepublic.stat.ClickStatistics.onClick(this.context, "11000072", "资讯模块-频道页-" + channelModel.channel_id);
                }else {
                    StatisticsReporter.sendEventWithModId("11000071", "资讯模块-频道页-" + channelModel.channel_id, trackParams, programPreview.modid, programPreview.getPosition(), this.context);
                }
                trackParams.clear();
            }
        }
    }

    /**
     * Holds the parameters for a single event. Each tracking method clears it after sending,
     * inside the same channel checks, so entries do not carry over to the next event.
     */
    private Map<String, String> trackParams = new HashMap<>();

    /**
     * Called once per setItemModel. The 11000082 event is sent only for the "首页列表频道" channel type,
     * but the map is cleared whenever channel_id and the channel type are both non-empty.
     */
    private void trackExposure(InfoItemProgramPreview programPreview, int position) {
        if (programPreview != null) {
            InfoItemModelBase.ChannelModel channelModel = programPreview.getChannelModel();
            if (channelModel != null && !TextUtils.isEmpty(channelModel.channel_id)&&!TextUtils.isEmpty(channelModel.onMdChannelType)) {
                                if(("首页列表频道".equals(channelModel.onMdChannelType))) {
                                    StatisticsReporter.sendEventWithModId("11000082", "资讯模块-频道页-" + channelModel.channel_id, trackParams, programPreview.modid, programPreview.getPosition(), context);
                                }
                trackParams.clear();
            }
        }
    }

    public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder> {
        /**
         * Only setPreview replaces this, and only with a non-null value. While it is null,
         * getItemCount returns 0, so bindItem is never asked to read it.
         */
        InfoItemProgramPreview preview;
        @Override
        public void onBindViewHolder(ProgramViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           return createItemHolder(parent,viewType);
        }

        /**
         * Inflated with attachToRoot false because RecyclerView attaches item views itself. The
         * holder's view fields are filled here, not in its constructor.
         */
        public ProgramViewHolder createItemHolder(ViewGroup parent, int viewType){
            View root = LayoutInflater.from(context).inflate(R.layout.info_item_program_preview_item,parent,false);
            ProgramViewHolder viewHolder = new ProgramViewHolder(root);
            viewHolder.coverImage = (RoundImageView) root.findViewById(R.id.image_program_cover);
            viewHolder.termText = (TextView) root.findViewById(R.id.tv_program_releasetime_term);
            viewHolder.titleText = (TextView) root.findViewById(R.id.tv_collection_video_title);
            return viewHolder;
        }

        /**
         * This tag replaces the model tag that bindItem sets just before the call, so itemView
         * ends up tagged with the whole preview. The handler does not read the tag: it routes with
         * the captured item and passes position so the click event can carry that item's
         * programid.
         */
        private void bindItemClick(View itemView, final int position, final InfoItemProgramPreview.ProgramPreviewModel item){
            itemView.setTag(preview);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        NewsActionModel actionModel = item.getAction();
                        if (actionModel != null) {
                            SchemeRouter.route(actionModel.link, context, actionModel.target, false);
                        }
                        trackProgramClick(preview, position, false);
                    }
                }
            });

        }

        public void bindItem(final ProgramViewHolder holder, final int position){
            // For a screen width of 1080, (1080 − 56 − 24) / 2.75 = 363.6, which truncates to 363.
            // The cover height is then 363 × 326 / 240 = 493.075, which truncates to 493. Both
            // views are resized on every bind.
            int itemWidth = (int) ((ScreenUtils.getScreenWidth() - 56 - 24) / 2.75);
            RelativeLayout.LayoutParams coverLayoutParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 326d / 240));
            holder.coverImage.setLayoutParams(coverLayoutParams);
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(rootLayoutParams);
            // position is always below getItemCount, which never exceeds the list size, so this
            // get stays in range.
            InfoItemProgramPreview.ProgramPreviewModel model = (InfoItemProgramPreview.ProgramPreviewModel) preview.getProgramPreviewList().get(position);
            if (model != null) {

                //加载图片
                if (!TextUtils.isEmpty(model.getProgramCover())) {
                    // Only the cover URL passes through ImageLoadHelper.stripCpSuffix before
                    // loading; the empty-cover branch loads "" directly.
                    String picUrls = ImageLoadHelper.stripCpSuffix(model.getProgramCover());
                    ImageLoadHelper.loadImageWithListener(context, picUrls, "", 1, 2, R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, holder.coverImage, "");
                }else {
                    ImageLoadHelper.loadImageWithListener(context, "", "", 1, 2, R.drawable.img_holder_small, R.drawable.img_holder_small, DiskCacheStrategy.SOURCE, holder.coverImage, "");
                }

                holder.titleText.setText(model.getProgramTitle());
                // A release time later than InfoItemFactory.nowTimestamp marks an upcoming
                // episode, which shows "HH:mm更新第N期". Otherwise the episode counts as released and
                // shows the new icon and "第N期".
                if (InfoItemFactory.nowTimestamp < model.getReleaseTime()) {
                    holder.termText.setText(formatTime(model.getReleaseTime())+"更新第"+model.getProgramTerm()+"期");
                    // RecyclerView reuses holders. Clearing the drawable stops a released item's
                    // icon from staying on an upcoming item bound to the same holder.
                    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null,  null,null, null);
                }else {
                    Drawable nav_up=context.getResources().getDrawable(R.drawable.info_img_preview_new);
                    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(nav_up,  null,null, null);
                    holder.termText.setText("第"+model.getProgramTerm()+"期");
                }
                //item数据绑定到tag
                holder.itemView.setTag(model);
                bindItemClick(holder.itemView,position,model);
            }
        }

        /**
         * Keeps only hours and minutes, in the device's default time zone and locale. The date is
         * dropped, so a release on any day at 14:30 shows "14:30".
         */
        public String formatTime(long timpstamp){
           SimpleDateFormat format = new SimpleDateFormat("HH:mm");
           return format.format(new Date(timpstamp));
        }

        @Override
        public int getItemCount() {
            if(preview == null){
                return 0;
            }
            // Caps the list at 12 rows; a preview with 20 programs still shows 12.
            return preview.getProgramPreviewList().size() > 12 ? 12 : preview.getProgramPreviewList().size();
        }

        public void setPreview(InfoItemProgramPreview preview){
            if(preview != null) {
                this.preview = preview;
            }
        }

        /**
         * The holder stores only view references. createItemHolder assigns them, and bindItem
         * fills them.
         */
        public class ProgramViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public RoundImageView coverImage;
            public TextView termText;
            public ProgramViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
