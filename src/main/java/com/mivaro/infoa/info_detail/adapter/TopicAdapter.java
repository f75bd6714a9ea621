/*
 * Binds InfoTheGameEntity.TopicInfo rows. Each row shows a title, a formatted discussion count, a
 * comment text and a circular author avatar, and a row click passes the position to
 * OnTopicClickListener. onBindViewHolder runs the base bind, which calls convert, and then
 * replaces the row's layout params. A single item fills the parent, while several items become
 * fixed-width cards that have outer margins only on the first and last. isNumeric decides whether
 * the count is formatted or cleared.
 */
package com.mivaro.infoa.info_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NumberUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.InfoTheGameEntity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.widget.CircleImageView;

import java.util.List;
import java.util.regex.Pattern;

public class TopicAdapter extends com.mivaro.adapter.BaseCommonAdapter<InfoTheGameEntity.TopicInfo> {

    private Context context;
    private OnTopicClickListener listener;
    /**
     * These view fields are overwritten on every convert, so they always point at the views of the
     * most recently bound row rather than any particular one.
     */
    private TextView titleText;
    private TextView countText;
    private CircleImageView authorAvatar;
    private TextView commentText;

    public TopicAdapter(Context context, int layoutId, List<InfoTheGameEntity.TopicInfo> datas, OnTopicClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final InfoTheGameEntity.TopicInfo topicInfo, final int position) {
        countText = holder.getView(R.id.topic_count);
        titleText = holder.getView(R.id.topic_title);
        authorAvatar = holder.getView(R.id.topic_author);
        commentText = holder.getView(R.id.author_comment);

        if (!TextUtils.isEmpty(topicInfo.title2)) {
            titleText.setText(topicInfo.title2);
        }
        if (!TextUtils.isEmpty(topicInfo.remarkTotal)) {
            countText.setText(topicInfo.remarkTotal);
        }
        // Only an all-digit count with an optional sign is parsed and formatted, with the fixed
        // suffix appended: "12" passes this check, while "1.2k" fails and blanks the count. The
        // earlier setText is always replaced by one of these two branches.
        if (!TextUtils.isEmpty(topicInfo.remarkTotal) && isNumeric(topicInfo.remarkTotal)) {
            String countW = InfoCommonUtil.formatCountWithWan(NumberUtils.parseInt(topicInfo.remarkTotal));
            countText.setText(countW + "人正在热议");
        } else {
            countText.setText("");
        }
        commentText.setText(topicInfo.content);

        // Loads the author avatar into the circular image view, with a colour placeholder and a
        // default header drawable.
        ImageLoadHelper.loadImageConditional(context, topicInfo.facePic,
                R.color.color_eeeeee, R.drawable.c_default_header, 1,
                authorAvatar, true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reports the position captured at bind time.
                listener.onItemClick(position);
            }
        });
    }

    /**
     * Only delegates to the base adapter's view holder creation.
     */
    @Override
    public com.zhy.adapter.recyclerview.base.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Margins depend on the list size. With one item, the row fills the parent with 5dp side
        // margins and a 9dp bottom margin. With three items, position 0 gets a 5dp left margin,
        // position 2 a 5dp right margin and position 1 only the 9dp bottom.
        if (mDatas.size() > 0) {
            if (mDatas.size() == 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(DensityUtils.dip2px(5.0F), 0, DensityUtils.dip2px(5.0F), DensityUtils.dip2px(9.0F));
                holder.itemView.setLayoutParams(params);
            } else {
                // Width is fixed at 290dp, while the height is copied from the params the item
                // view already has.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(290.0F), holder.itemView.getLayoutParams().height);
                if (position == 0) {
                    params.setMargins(DensityUtils.dip2px(5.0F), 0, DensityUtils.dip2px(0.0F), DensityUtils.dip2px(9.0F));
                } else if (position == mDatas.size() - 1) {
                    params.setMargins(0, 0, DensityUtils.dip2px(5.0F), DensityUtils.dip2px(9.0F));
                } else {
                    params.setMargins(0, 0, 0, DensityUtils.dip2px(9.0F));
                }
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    /**
     * Matches an optional leading + or - followed by any number of digits: "-5" and "007" match,
     * "1.5" does not. The empty string also matches, which is why the caller checks isEmpty first.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    public interface OnTopicClickListener {
        void onItemClick(int position);
    }
}
