/*
 * Shows a program-preview block: a title and a check link that both open the preview, above a
 * horizontal RecyclerView of at most 12 program cards. setItemModel stores the model, tags both
 * header views with it, builds a new ProgramAdapter and layout manager, re-attaches a single
 * spacing decoration and sends a tracking event. A header click records the browse, tracks and
 * jumps to the preview. A card click tracks with that program's id and opens its issue. Card width
 * comes from the screen width so that about 2.85 cards fit across.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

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
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.dao.InfoBrowseDao;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemProgramPreview;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoSearchActivity;
import com.mivaro.infoa.view.SpacingItemDecoration;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PreviewProgramItemWidget extends ConstraintLayout {
    private RecyclerView recyclerView;
    private ProgramAdapter adapter;
    /**
     * Created once and reused. setItemModel removes it before adding it so that repeated binds do
     * not stack spacing.
     */
    private SpacingItemDecoration itemDecoration;
    private TextView titleText;
    private LinearLayout checkLayout;

    private InfoItemProgramPreview programPreview;

    private Context context;
    /**
     * Passed to every tracking call; nothing in this class adds entries to it.
     */
    private Map<String, String> extras = new HashMap<>();

    public PreviewProgramItemWidget(Context context) {
        super(context);
        initView(context);
    }

    public PreviewProgramItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PreviewProgramItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.preview_program_widget, this, true);
        titleText = view.findViewById(R.id.tv_preview_program_title);
        checkLayout = view.findViewById(R.id.ll_preview_program_check);
        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
    }

    /**
     * A null model is ignored and the previous content stays. Otherwise a new adapter and layout
     * manager are created on every call.
     */
    public void setItemModel(InfoItemProgramPreview itemModel) {
        if (itemModel == null) {
            return;
        }
        programPreview = itemModel;
        bindTags(titleText,checkLayout);
        adapter = new ProgramAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(llm);
        if (null == itemDecoration) {
            itemDecoration = new SpacingItemDecoration(DensityUtils.dip2px(16.0F), DensityUtils.dip2px(2.0F));
        }
        // On the first call there is nothing to remove; on later calls this keeps exactly one
        // decoration on the list.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.setPreview(itemModel);
        adapter.notifyDataSetChanged();
        // The header display event passes both flags false and an id of 0; a header click passes
        // both flags true.
        ChannelTracker.trackProgramPreview(itemModel,false,false,extras,0L,context);
    }

    private void bindTags(TextView titleText, LinearLayout checkLayout) {
        // The click handlers read the model back from these tags, so both header views must carry
        // the same preview object.
        titleText.setTag(programPreview);
        checkLayout.setTag(programPreview);
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()){
                    InfoItemProgramPreview programPreview = (InfoItemProgramPreview) view.getTag();
                    handleItemClick(programPreview);
                }
            }
        });

        checkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtils.isFastClick()){
                    InfoItemProgramPreview programPreview = (InfoItemProgramPreview) view.getTag();
                    handleItemClick(programPreview);
                }
            }
        });
    }

    /**
     * Unlike the aggregated item card, the browse key here always uses contentType with no ppType
     * fallback. Browse and tracking use the tagged argument, while the jump reads the field;
     * setItemModel sets both to the same object.
     */
    private void handleItemClick(InfoItemProgramPreview programPreview) {
        if (null != programPreview) {
            if (!(context instanceof InfoSearchActivity)) {
                if (!programPreview.isBrowsed()) {
                    String key = programPreview.getContentType() + "-" + programPreview.getContentId();
                    InfoBrowseDao.recordBrowse(key);
                    programPreview.setBrowsed(true);
                }
            }
            ChannelTracker.trackProgramPreview(programPreview,true,true,extras,0L,context);
            InfoItemJump.jumpByClick(context, this.programPreview.getContentType(), this.programPreview,true);
        }
    }


    public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder> {
        /**
         * Set only through setPreview; while it is null the adapter reports no items.
         */
        InfoItemProgramPreview preview;

        public ProgramAdapter() {
        }

        @Override
        public void onBindViewHolder(ProgramViewHolder holder, int position) {
            bindItem(holder,position);
        }

        @Override
        public ProgramViewHolder onCreateViewHolder(ViewGroup parent,int position) {
            return createItemViewHolder(parent,position);
        }

        @Override
        public int getItemCount() {
            if (preview == null) {
                return 0;
            }
            // The count is capped at 12; for example, a 20-entry list shows 12 and a 5-entry list
            // shows 5. The list itself must be non-null once a preview is set.
            return preview.getProgramPreviewList().size() <= 12 ? preview.getProgramPreviewList().size() : 12;
        }

        /**
         * A null argument is ignored, so the previous preview stays bound.
         */
        public void setPreview(InfoItemProgramPreview preview) {
            if (preview != null) {
                this.preview = preview;
            }
        }

        /**
         * The second argument is RecyclerView's view type despite its name; one layout serves
         * every type.
         */
        public ProgramViewHolder createItemViewHolder(ViewGroup parent,int position) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.info_program_preview_item,parent,false);
            ProgramViewHolder cvh = new ProgramViewHolder(view);
            cvh.coverImage = view.findViewById(R.id.image_program_cover);
            cvh.termText = view.findViewById(R.id.tv_program_releasetime_term);
            cvh.titleText = view.findViewById(R.id.tv_collection_video_title);
            cvh.ideaText = view.findViewById(R.id.tv_preview_video_idea);
            return cvh;
        }

        /**
         * The tag set here replaces the model tag that bindItem sets just before the call, so
         * after a bind itemView carries the whole preview. The program id is tracked only for a
         * non-null model, but the issue is opened from the model either way; bindItem calls this
         * only with a non-null model.
         */
        private void bindItemClick(View itemView, final InfoItemProgramPreview.ProgramPreviewModel model) {
            itemView.setTag(this.preview);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()){
                        if (null != model) {
                            ChannelTracker.trackProgramPreview(preview, false, true, extras, model.getProgramId(),context);
                        }
                        InfoItemJump.openProgramIssue(context,model.getProgramId()+"",model.getProgramTerm());
                    }
                }
            });
        }

        public void bindItem(ProgramViewHolder holder,int position) {
            // Width is the screen width minus 14dp and two 6dp gaps, divided by 2.85. For example,
            // a 1080px screen at density 3 gives (1080 − 42 − 36) / 2.85 = 351.57, truncated to
            // 351px.
            int itemScreenWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtils.dip2px(14.0F) - DensityUtils.dip2px(6.0F) * 2) / 2.85);
            // The cover keeps a 240:326 width-to-height ratio; 351px wide gives 351 × 326 / 240 =
            // 476.78, truncated to 476px.
            int itemCoverHeight = (int) (itemScreenWidth * 326.0 / 240.0);

            RelativeLayout.LayoutParams coverParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, itemCoverHeight);
            holder.coverImage.setLayoutParams(coverParam);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemScreenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // New layout params are set on every bind, so reused holders get the current
            // screen-based width.
            holder.itemView.setLayoutParams(layoutParams);

            final InfoItemProgramPreview.ProgramPreviewModel model = (InfoItemProgramPreview.ProgramPreviewModel) this.preview.getProgramPreviewList().get(position);
            if (null != model) {
                // An empty cover still calls the loader with an empty URL, so the placeholder
                // replaces any image left from a reused holder.
                if (!TextUtils.isEmpty(model.getProgramCover())) {
                    String cdnUrl = ImageLoadHelper.stripCpSuffix(model.getProgramCover());
                    ImageLoadHelper.loadImageWithListener(context, cdnUrl, "", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small,
                            DiskCacheStrategy.SOURCE, holder.coverImage, "");
                } else {
                    ImageLoadHelper.loadImageWithListener(context, "", "", 1, 2,
                            R.drawable.img_holder_small, R.drawable.img_holder_small,
                            DiskCacheStrategy.SOURCE, holder.coverImage, "");
                }
                holder.titleText.setText(model.getProgramTitle());
                holder.ideaText.setText(model.getTermEmphasis());
                // Update flag 1 puts the new-item icon on the title and shows only the term
                // number. Any other value clears the icon, which a reused holder may still show,
                // and prefixes the release time.
                if (model.getUpdateFlag() == 1) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.info_img_preview_new);
                    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.termText.setText("第" + model.getProgramTerm() + "期");
                } else {
                    holder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    holder.termText.setText(formatTime(model.getReleaseTime()) + "更新第" + model.getProgramTerm() + "期");
                }
                holder.itemView.setTag(model);
                bindItemClick(holder.itemView, model);
            }
        }

        /**
         * Treats releaseTime as epoch milliseconds and keeps only the hour and minute in the
         * device's default time zone, for example "14:05". A new formatter is built on each call.
         */
        public String formatTime(long releaseTime) {
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            return fmt.format(new Date(releaseTime));
        }

        public class ProgramViewHolder extends RecyclerView.ViewHolder {

            public RoundImageView coverImage;
            public TextView termText;
            public TextView titleText;
            public TextView ideaText;

            public ProgramViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
