/*
 * Fills and controls the author header of a content page: avatar, nickname, publish time,
 * verification badge and text, and a follow button. setData copies these from a QryInfoResult and
 * stores the author id. setAttentionBtnStatus switches the follow button between its two looks,
 * and the host calls it with the current follow state. onClick passes follow taps to
 * AttentionListener only when the network is available, and opens the author's personal page only
 * once a non-empty author id is stored; that tap needs the context to be an Activity.
 */
package com.mivaro.infoa.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gong.photoPicker.utils.PhotoPickerUtils;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.utils.TimeFormatUtils;
import com.pp.sports.utils.NetworkUtils;
import com.mivaro.sports.modulepublic.utils.ToastUtils;
import com.mivaro.sports.modulepublic.widget.CircleImageView;

public class UserInfoAndAttentionView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private CircleImageView authorHeadPic;
    private TextView nicknameView;
    private TextView publishTimeView;
    private RelativeLayout attentionBtnLayout;
    private RelativeLayout attentionedLayout;
    private RelativeLayout attentionLayout;
    private AttentionListener listener;
    private TextView authentInfoView;
    private Context context;
    /**
     * Starts empty, so tapping the header does nothing until setData stores a non-empty id.
     */
    private String authorId = "";
    private RelativeLayout userInfoOuterLayout;
    private ImageView vWriterIcon;  // V认证的作者标志

    public UserInfoAndAttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserInfoAndAttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_user_info_and_attention, this, true);
        userInfoOuterLayout = (RelativeLayout) rootView.findViewById(R.id.user_info_outer_layout);
        authorHeadPic = (CircleImageView) rootView.findViewById(R.id.author_head_pic);
        nicknameView = (TextView) rootView.findViewById(R.id.author_nickname);
        publishTimeView = (TextView) rootView.findViewById(R.id.publish_time);
        attentionBtnLayout = (RelativeLayout) rootView.findViewById(R.id.attention_btn_layout);
        attentionLayout = (RelativeLayout) rootView.findViewById(R.id.attention_layout);
        attentionedLayout = (RelativeLayout) rootView.findViewById(R.id.attentioned_layout);
        // Looked up through this view; the layout was attached on inflate, so rootView and this
        // share one tree.
        vWriterIcon = (ImageView) findViewById(R.id.iv_v_writer);   // V认证作者标志
        authentInfoView = (TextView) findViewById(R.id.tv_authent_info); // V认证作者对应的信息

        attentionBtnLayout.setOnClickListener(this);
        userInfoOuterLayout.setOnClickListener(this);
    }

    /**
     * Does nothing unless the result, its data and its contentBean are all non-null; earlier
     * values then stay on screen.
     */
    public void setData(QryInfoResult qryInfoResult) {
        if (qryInfoResult != null && qryInfoResult.data != null &&
                qryInfoResult.data.contentBean != null) {
            if (PhotoPickerUtils.canLoadImage(context)) {
                // The avatar is loaded with both disk and memory caching turned off, so each
                // setData call loads it again.
                com.bumptech.glide.Glide.with(context).load(qryInfoResult.data.contentBean.headPic)
                        .asBitmap()
                        //不缓存到SD卡
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        //设置跳过内存
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(authorHeadPic);
            }
            // Only vFlag 1 shows the badge; any other value hides it.
            if (qryInfoResult.data.contentBean.vFlag == 1) {
                vWriterIcon.setVisibility(VISIBLE);
            } else {
                vWriterIcon.setVisibility(GONE);
            }

            nicknameView.setText(qryInfoResult.data.contentBean.nickName);
            publishTimeView.setText(TimeFormatUtils.formatTime(qryInfoResult.data.contentBean.createTime));
            // Replaced on every call; a null or empty id turns the header tap back into a no-op.
            authorId = qryInfoResult.data.contentBean.authorId;

            // Only a null value hides the line; an empty string still leaves it visible with no
            // text.
            if (qryInfoResult.data.contentBean.authentInfo != null) {
                authentInfoView.setVisibility(VISIBLE);
                authentInfoView.setText(qryInfoResult.data.contentBean.authentInfo);
            } else {
                authentInfoView.setVisibility(GONE);
            }
        }
    }

    /**
     * Exactly one of the two inner layouts is visible after each call, and the button background
     * is switched to match.
     */
    public void setAttentionBtnStatus(boolean isAttentioned) {
        if (isAttentioned) {
            attentionBtnLayout.setBackgroundResource(R.drawable.bg_author_attentioned_btn);
            attentionLayout.setVisibility(GONE);
            attentionedLayout.setVisibility(VISIBLE);
        } else {
            attentionBtnLayout.setBackgroundResource(R.drawable.bg_author_attention_btn);
            attentionedLayout.setVisibility(GONE);
            attentionLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.attention_btn_layout) {
            // When offline, only a toast is shown and the listener is not called, so the host
            // never sees the tap.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showToast(context.getResources().getString(R.string.network_unconnect));
            } else {
                listener.onAttentionClick();
            }
        } else if (v.getId() == R.id.user_info_outer_layout) {
            if (!TextUtils.isEmpty(authorId)) {
                Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                // The author id is passed under the "username" key, and the page is started for a
                // result with request code 2003 so the host Activity can react when it returns.
                intent.putExtra("username", authorId);
                ((Activity)context).startActivityForResult(intent, 2003);
            }
        }
    }

    public void setAttentionListener(AttentionListener listener) {
        this.listener = listener;
    }

    public interface AttentionListener {

        void onAttentionClick();
    }
}
