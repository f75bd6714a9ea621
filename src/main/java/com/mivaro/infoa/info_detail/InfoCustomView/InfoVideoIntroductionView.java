/*
 * Shows a video's introduction panel: title, update time, play count, description, label tags, an
 * author row with a verified badge, and a follow button. setIntroduction fills these from an
 * InfoIntroductionData, and taps on close, avatar, labels and follow are forwarded to the
 * InfoPageCallback given to setOnChildViewClick. The follow button carries its current state as a
 * Boolean tag. A tap disables it, shows loading and asks the callback for the opposite state, and
 * the button stays disabled until setAttentionView records the result.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.InfoPageCallback;
import com.mivaro.infoa.info_detail.entity.InfoIntroductionData;
import com.mivaro.infoa.info_detail.entity.InfoLabelEntity;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.CircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class InfoVideoIntroductionView extends LinearLayout {
    private Context context;
    private CircleImageView headView;
    private TextView authNameView;
    private ImageView vWriterView;//v标志
    private ConstraintLayout authorLayout;
    private TextView titleView;
    private TextView timeView;
    private TagFlowLayout flowLayout;
    private InfoFollowView followView;
    private ImageView closeView;
    private InfoPageCallback callback;
    /**
     * Created in setIntroduction only when the data has labels; tag taps read their entity from it
     * by position.
     */
    private LabelAdapter labelAdapter;
    private NestedScrollView scrollView;
    private TextView playCountView;
    private TextView contentView;
    private InfoIntroductionData introduction;

    public InfoVideoIntroductionView(Context context) {
        this(context, null);
    }

    public InfoVideoIntroductionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoIntroductionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.info_view_introduction, this);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        // Nested scrolling is turned off so the panel's scroll view does not dispatch its
        // scrolling to an enclosing scrolling parent.
        scrollView.setNestedScrollingEnabled(false);
        authorLayout = (ConstraintLayout) findViewById(R.id.author_layout);
        authNameView = (TextView) findViewById(R.id.tv_auth_name);
        headView = (CircleImageView) findViewById(R.id.iv_head);
        followView = (InfoFollowView) findViewById(R.id.attenttin_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        playCountView = (TextView) findViewById(R.id.tv_play_count);
        contentView = (TextView) findViewById(R.id.tv_content);
        closeView = (ImageView) findViewById(R.id.iv_close);
        vWriterView = (ImageView) findViewById(R.id.iv_v_writer);
        flowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showEmpty2();
                }
            }
        });
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a follow request is pending, showFollowLoading has disabled the button, so
                // further taps are ignored until setAttentionView re-enables it.
                if (followView.isEnabled()) {
                    if (!ClickUtils.isFastClick() && callback != null) {
                        boolean isAttention = false;//是否关注
                        // A missing or non-Boolean tag counts as not following, so the tap
                        // requests follow (true).
                        if (followView.getTag() != null && (followView.getTag() instanceof Boolean)) {
                            isAttention = (boolean) followView.getTag();
                        }
                        // Loading is shown before the callback runs. If the callback answers at
                        // once with setAttentionView, the re-enable then comes after the disable
                        // and is not undone.
                        showFollowLoading();
                        callback.onFollowChanged(!isAttention);
                    }
                }
            }
        });
        headView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showError();
                }
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (callback != null) {
                    // The tags shown come from labelAdapter, so the label is read from its data.
                    InfoLabelEntity labelEntity = labelAdapter.getItem(position);
                    callback.onLabelSelected(labelEntity);
                }
                return false;
            }
        });
    }

    public void showFollowLoading() {
        followView.setEnabled(false);
        followView.showLoading(true);
    }

    public void setAttentionView(boolean isAttention) {
        // Enabling first undoes showFollowLoading. The Boolean tag is what the next tap reads to
        // decide which state to request.
        followView.setEnabled(true);
        followView.setTag(isAttention);
        followView.setFollowStatus(isAttention);
    }

    public void setIntroduction(InfoIntroductionData introduction) {
        // A null argument changes nothing. Each field below is applied only when present, so an
        // absent value leaves whatever the view showed before.
        if (introduction != null) {
            this.introduction = introduction;
            if (!TextUtils.isEmpty(introduction.getTitle())) {
                titleView.setText(introduction.getTitle());
            }
            if (!TextUtils.isEmpty(introduction.getUpdateTime())) {

                timeView.setText(introduction.getUpdateTime());
            }
            // Play count text appears only for positive counts, formatted by formatCountWithWan
            // with 次播放 appended.
            if (introduction.getPlayCount() > 0L) {
                playCountView.setText(InfoCommonUtil.formatCountWithWan(introduction.getPlayCount()) + "次播放");
            }
            if (!TextUtils.isEmpty(introduction.getIntroduction())) {
                contentView.setText(introduction.getIntroduction());
            }
            // The label row is made visible when labels exist but is not hidden here when they do
            // not.
            if (!ListUtils.isEmpty(introduction.getLabelEntities())) {
                labelAdapter = new LabelAdapter(introduction.getLabelEntities());
                flowLayout.setAdapter(labelAdapter);
                flowLayout.setVisibility(View.VISIBLE);
            }
            // The author row depends on a non-empty author id. The avatar loads only when a head
            // picture value is present, with the default header as placeholder.
            if (!TextUtils.isEmpty(introduction.getAuthorId())) {
                if (!TextUtils.isEmpty(introduction.getHeadPic())) {
                    ImageLoader.with(context).loadType(1).applyDefaults().placeholder(R.drawable.c_default_header).load(introduction.getHeadPic()).into(headView);
                }
                authNameView.setText(introduction.getNickName());
                authorLayout.setVisibility(View.VISIBLE);
            }
            // Only a vFlag of exactly 1 shows the badge; any other value hides it.
            if(introduction.getvFlag() == 1){
                vWriterView.setVisibility(View.VISIBLE);
            }else{
                vWriterView.setVisibility(View.GONE);
            }
            // Called for every non-null introduction, which also re-enables the follow button and
            // stores its tag.
            setAttentionView(introduction.isAttention());
        }
    }


    public void setOnChildViewClick(InfoPageCallback callback) {
        this.callback = callback;
    }

    private class LabelAdapter extends TagAdapter<InfoLabelEntity> {
        public LabelAdapter(List<InfoLabelEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, InfoLabelEntity s) {
            // Each tag gets a freshly inflated item view; a blank label name leaves the layout's
            // default text.
            View layout = LayoutInflater.from(context).inflate(R.layout.info_label_item, null);
            TextView nameView = (TextView) layout.findViewById(R.id.tv_name);
            String labelName = s.getLabelName();
            if (InfoCommonUtil.isNotEmptyText(labelName)) {
                nameView.setText(labelName);
            }
            return layout;
        }
    }

}
