/*
 * Binds a post (topic) row in search results. The row shows the create time, an optional recommend
 * badge, the author's name and avatar, the title, the plain content text, up to three pictures and
 * the reply count. The keyword list is turned into an array once per row and shared by every
 * highlight call. A tap on the avatar opens the author's personal page and expects a result, so
 * the context passed at construction must be an Activity. Pictures load through loadPicture with
 * the application context, while the avatar uses the delegate's own context.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.entity.TopicBean;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.CircleImageView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TopicItemDelegate implements ItemViewDelegate<SearchTypeBean> {
    /**
     * These public view fields are reassigned on each convert and reflect only the last bound row.
     */
    public TextView recommendIconView;
    public CircleImageView authorAvatarView;
    public TextView authorNameView;
    public TextView createTimeView;
    public TextView titleView;
    public TextView contentView;
    public LinearLayoutCompat picsContainer;
    public ImageView pic0View, pic1View, pic2View;
    public TextView replyCountView;
    public Context context;

    public TopicItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_post;
    }

    @Override
    public boolean isForViewType(final SearchTypeBean item, int position) {
        return item instanceof TopicBean;
    }

    @Override
    public void convert(final ViewHolder holder, final SearchTypeBean item, int position) {
        final TopicBean topic = (TopicBean) item;
        authorAvatarView = (CircleImageView) holder.itemView.findViewById(R.id.img_author_logo);
        authorNameView = (TextView) holder.itemView.findViewById(R.id.tv_author_name);
        createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_create_time);
        recommendIconView = (TextView) holder.itemView.findViewById(R.id.recommend_icon);
        titleView = (TextView) holder.itemView.findViewById(R.id.tv_title);
        contentView = (TextView) holder.itemView.findViewById(R.id.tv_topic_content);
        picsContainer = (LinearLayoutCompat) holder.itemView.findViewById(R.id.item_pics_bg);
        pic0View = (ImageView) holder.itemView.findViewById(R.id.item_pic0_iv);
        pic1View = (ImageView) holder.itemView.findViewById(R.id.item_pic1_iv);
        pic2View = (ImageView) holder.itemView.findViewById(R.id.item_pic2_iv);
        replyCountView = (TextView) holder.itemView.findViewById(R.id.tv_reply_count);
        createTimeView.setText(DurationUtils.formatTime(topic.createTime));
        List<String> keywords;
        // Stays null when the topic has no keywords, and the highlighter then receives null.
        String[] kws = null;
        keywords = topic.keywords;
        if (!ListUtils.isEmpty(keywords)) {
            kws = new String[keywords.size()];
            keywords.toArray(kws);
        }
        // The badge shows only when stickStatus equals the fixed value. An empty or different
        // value hides it, so a recycled row never keeps a stale badge.
        if (!TextUtils.isEmpty(topic.stickStatus)) {
            if ("".equals(topic.stickStatus)) {
                recommendIconView.setVisibility(View.VISIBLE);
            } else {
                recommendIconView.setVisibility(View.GONE);
            }
        } else {
            recommendIconView.setVisibility(View.GONE);
        }
        //作者名字
        if (!TextUtils.isEmpty(topic.nickname)) {
            authorNameView.setText(KeywordHighlighter.highlight(topic.nickname, kws, Color.parseColor("")));
            authorNameView.setVisibility(View.VISIBLE);
        } else {
            authorNameView.setVisibility(View.GONE);
        }
        // The avatar URL is formatted, a format suffix is appended, and ic_intellect_video_avatar
        // is used as the fallback image.
        ImageLoadHelper.loadImageOptional(context, ImageUrlUtils.appendFormat(ListUtils.formatUrl(topic.profilePicture), ""), R.drawable.ic_intellect_video_avatar, authorAvatarView, true);
        //标题
        if (TextUtils.isEmpty(topic.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(KeywordHighlighter.highlight(topic.title, kws, Color.parseColor("")));
            titleView.setVisibility(View.VISIBLE);
        }
        //内容
        if (TextUtils.isEmpty(topic.contentTxt)) {
            // The content is set as plain text, unlike the title, so keywords in the body are not
            // highlighted.
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(topic.contentTxt);
            contentView.setVisibility(View.VISIBLE);

        }
        // Nothing happens when createBy is empty. Otherwise the context is cast to Activity for
        // startActivityForResult, and request code 2003 lets the caller recognise the returning
        // result.
        authorAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String createrId = topic.createBy;
                if (!TextUtils.isEmpty(createrId)) {
                    Intent intent = ActivityLauncher.getPersonalCenterIntent(context);
                    intent.putExtra("", createrId);
                    ((Activity) context).startActivityForResult(intent, 2003);
                }
            }
        });
        //图片区的处理
        List<String> picList = topic.contentPic;
        // A null picture list hides the whole picture area.
        if (picList != null) {
            // With more than three pictures, only the first three show, and each slot loads only
            // when its URL is non-empty. For example, five URLs load indices 0, 1 and 2 and ignore
            // the rest.
            if (picList.size() > 3) {
                //显示3张
                picsContainer.setVisibility(View.VISIBLE);
                pic0View.setVisibility(View.VISIBLE);
                pic1View.setVisibility(View.VISIBLE);
                pic2View.setVisibility(View.VISIBLE);
                //设置图片
                if (picList.get(0) != null && !TextUtils.isEmpty(picList.get(0))) {
                    loadPicture(picList.get(0), pic0View);
                }
                if (picList.get(1) != null && !TextUtils.isEmpty(picList.get(1))) {
                    loadPicture(picList.get(1), pic1View);
                }
                if (picList.get(2) != null && !TextUtils.isEmpty(picList.get(2))) {
                    loadPicture(picList.get(2), pic2View);
                }
            } else {
                //显示0,1,2,或3张
                switch (picList.size()) {
                    // For 0 to 3 pictures, the number of visible slots matches the list size, and
                    // unused slots are set GONE so a recycled row shows no extra images. With 0
                    // pictures, only the container is hidden.
                    case 0:
                        //隐藏所有
                        picsContainer.setVisibility(View.GONE);
                        break;
                    case 1:
                        picsContainer.setVisibility(View.VISIBLE);
                        pic0View.setVisibility(View.VISIBLE);
                        pic1View.setVisibility(View.GONE);
                        pic2View.setVisibility(View.GONE);
                        loadPicture(picList.get(0), pic0View);
                        break;
                    case 2:
                        picsContainer.setVisibility(View.VISIBLE);
                        pic0View.setVisibility(View.VISIBLE);
                        pic1View.setVisibility(View.VISIBLE);
                        pic2View.setVisibility(View.GONE);
                        loadPicture(picList.get(0), pic0View);
                        loadPicture(picList.get(1), pic1View);
                        break;
                    case 3:
                        picsContainer.setVisibility(View.VISIBLE);
                        pic0View.setVisibility(View.VISIBLE);
                        pic1View.setVisibility(View.VISIBLE);
                        pic2View.setVisibility(View.VISIBLE);
                        loadPicture(picList.get(0), pic0View);
                        loadPicture(picList.get(1), pic1View);
                        loadPicture(picList.get(2), pic2View);
                        break;
                    default:
                        break;
                }
            }
        } else {
            //隐藏
            picsContainer.setVisibility(View.GONE);
        }
        //回复的数量
        replyCountView.setText(topic.replyCount + "");
        // The reply count is always shown, turned into text by concatenation.
        replyCountView.setVisibility(View.VISIBLE);
    }

    /**
     * 图片的加载
     */
    private void loadPicture(String picUrl, ImageView iv) {
        // Empty URLs are skipped. The image loads with the application context and uses
        // img_holder_small as both placeholder and error image.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoadHelper.loadImage(InfoaApplication.getAppContext(), iv, ImageUrlUtils.appendFormat(ListUtils.formatUrl(picUrl), ""), R.drawable.img_holder_small, R.drawable.img_holder_small);
        }
    }
}
