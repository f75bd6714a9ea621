/*
 * Binds a top-level comment row: setComment fills avatar, nickname, floor, time, praise state,
 * formatted text, a report action and an optional first image from a CommentEntity. type doubles
 * as the empty-placeholder switch, where 0 hides emptyLayout and any other value shows it, through
 * setType or bindComment. The report click casts context to BaseInfoRemarkActivity, so the view
 * must live in such an activity. The first image loads asynchronously through Glide into a 600x600
 * target, and only then does the image container get its click handler.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.base.BaseInfoRemarkActivity;
import com.mivaro.infoa.utils.PictureClickListener;
import com.mivaro.infoa.utils.TimeFormatUtils;
import com.mivaro.sports.modulepublic.manager.LoginManager;
import com.mivaro.sports.modulepublic.bean.ClickImageEntity;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.CommentTextFormatter;
import com.mivaro.sports.modulepublic.utils.LoginJumpUtils;
import com.mivaro.imageloader.view.LodingCircleView;
import com.mivaro.sports.modulepublic.widget.UserPhotoView;

/**
 * Description: 评论一级总布局
 */

public class CommentFatherView extends LinearLayout {
    /**
     * Holds the last visible value, and setVisible treats 0 as hiding emptyLayout and anything
     * else as showing it.
     */
    public int type;
    CommentEntity comment;
    private Context context;
    View rootView;
    UserPhotoView avatarView;
    PraiseView praiseView;
    TextView contentText;
    TextView reportText;
    FrameLayout imageContainer;
    ImageView addImageView;
    LodingCircleView loadingView;
    LinearLayout emptyLayout;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        setVisible(type);
    }

    public PraiseView getPraiseView() {
        return praiseView;
    }

    public CommentFatherView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentFatherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_info_comment_detial, this, true);
        avatarView = (UserPhotoView) rootView.findViewById(R.id.user_avatar);
        praiseView = (PraiseView) rootView.findViewById(R.id.remark_praise_vi);
        contentText = (TextView) rootView.findViewById(R.id.remark_ptv);
        reportText = (TextView) rootView.findViewById(R.id.jubao);
        imageContainer = (FrameLayout) rootView.findViewById(R.id.fram_layout);
        addImageView = (ImageView) rootView.findViewById(R.id.add_iv);
        loadingView = (LodingCircleView) rootView.findViewById(R.id.loading_view);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.is_empty);
    }

    /**
     * A null comment is ignored, leaving whatever an earlier call bound in place.
     */
    public void setComment(CommentEntity mData, String actualFloor, boolean is_like, int visible) {
        if (mData != null) {
            this.comment = mData;
            bindComment(this.comment, actualFloor, is_like, visible);
        }
    }

    public void setVisible(int visible) {
        if (visible == 0) {
            emptyLayout.setVisibility(GONE);
        } else {
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    private void bindComment(final CommentEntity comment, String floor, Boolean liked, int visible) {
        this.type = visible;
        // The nickname is written only when a head picture URL exists; otherwise the text from an
        // earlier binding remains.
        if (comment.userheadPic != null) {
            Glide.with(context).load(comment.userheadPic).asBitmap().into(avatarView.headImage);
            // 用户名处理
            avatarView.nickNameText.setText(comment.userNickName);
        }

        avatarView.floorText.setText(floor + "楼");

        //用户发表时间设置

        avatarView.timeText.setText(TimeFormatUtils.formatTime(comment.createTime));

        //头像的跳转
        avatarView.headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen receives the comment's userId under the "username" extra.
                Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                intent.putExtra("username", comment.userId);
                context.startActivity(intent);
            }
        });

        praiseView.setIsLikeIcon(liked);
        // A null likeNum shows as "0".
        praiseView.totalText.setText(comment.likeNum != null ? comment.likeNum : "0");
        // Passes 1.4 times the current text size, truncated to int, to the formatter; 20px text
        // gives 28.
        contentText.setText(CommentTextFormatter.format(context, (int) (contentText.getTextSize() * 1.4), comment.commContent));

        // liked is a Boolean, and null counts as not liked.
        if (liked != null && liked) {
            praiseView.praiseIcon.setImageResource(R.mipmap.ic_praise_on);
            praiseView.totalText.setTextColor(context.getResources().getColor(R.color.circle_color_red_tag));
        } else {
            praiseView.praiseIcon.setImageResource(R.drawable.img_comments_praise_new2);
            praiseView.totalText.setTextColor(context.getResources().getColor(R.color.circle_common_a0));
        }
        setVisible(visible);

        reportText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, and logged-in users report through the
                // hosting activity.
                if (!LoginManager.getInstance().isLogin()) {
                    LoginJumpUtils.toLogin(context);
                } else {
                    if (comment != null) {
                        ((BaseInfoRemarkActivity) context).reportComment(comment);
                    }
                }
            }
        });
        // Requires a non-empty list whose first entry is non-null with a non-empty imgUrl; when
        // this fails, imageContainer's visibility is left as it was.
        if (!ListUtils.isEmpty(comment.commImgList) && comment.commImgList.get(0) != null && ((ClickImageEntity) comment.commImgList.get(0)).imgUrl != null && !TextUtils.isEmpty(((ClickImageEntity) comment.commImgList.get(0)).imgUrl)) {
            ClickImageEntity clickImageEntity = new ClickImageEntity(((ClickImageEntity) comment.commImgList.get(0)).imgUrl);
            if (clickImageEntity.imgUrl != null && !TextUtils.isEmpty(clickImageEntity.imgUrl)) {
                final ClickImageEntity imageEntity = clickImageEntity;
                imageContainer.setVisibility(VISIBLE);
                ImageView gif_iv = (ImageView) findViewById(R.id.gif_iv);
                // Any URL containing ".gif" anywhere shows the gif marker over the still bitmap.
                if (((ClickImageEntity) comment.commImgList.get(0)).imgUrl.contains(".gif")) {
                    gif_iv.setVisibility(VISIBLE);
                } else {
                    gif_iv.setVisibility(GONE);
                }
                // Caches the source image on disk and center-crops it into a 600x600 bitmap,
                // delivered later to onResourceReady.
                Glide.with(context).load(imageEntity.imgUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .dontAnimate()
                        .into(new SimpleTarget<Bitmap>(600, 600) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                                addImageView.setImageBitmap(bitmap);
                                // Until the bitmap arrives, the container keeps whatever click
                                // handler it already had.
                                imageContainer.setOnClickListener(new PictureClickListener(context, 0, loadingView, imageEntity));
                            }

                            public void a(Drawable errorDrawable) {
                                addImageView.setImageResource(R.drawable.placeholder_grey);
                            }
                        });
            } else {
                imageContainer.setVisibility(GONE);
            }
        }
    }
}
