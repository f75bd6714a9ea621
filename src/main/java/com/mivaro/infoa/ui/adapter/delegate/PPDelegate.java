/*
 * Draws PP article rows in search results. The top view receives the whole PPBean. The number of
 * covers then picks between a three-image middle section and a small-image middle section, and the
 * title and time views of the chosen section are filled. A tap on the row logs an analytics click
 * and routes a scheme URL chosen from the article's newsType. The public view fields are looked up
 * again on each bind, so they hold the views of the most recently bound row. The click handler
 * relies only on the captured pp and context.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.PPBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.utils.ContentConstants.LinkParams;
import com.mivaro.infoa.view.Widget.InfoItemCommonBottomView;
import com.mivaro.infoa.view.Widget.InfoItemSmallImageMiddleView;
import com.mivaro.infoa.view.Widget.InfoItemThreeImagesMiddleView;
import com.mivaro.infoa.view.Widget.SearchtemCommonTopView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * pp号的布局
 */
public class PPDelegate implements ItemViewDelegate<SearchTypeBean> {

    /**
     * Used to load cover images, send analytics and route the click; it must stay valid while rows
     * are bound and tapped.
     */
    public Context context;
    public SearchtemCommonTopView commonTopView;
    public TextView rightLabelView, commentsView, createTimeView, authorLabelView, titleView;
    public TextView picCountView;
    public ImageView picView0, picView1, picView2, smallCoverView;
    public InfoItemCommonBottomView bottomView;
    public InfoItemThreeImagesMiddleView threeImagesView;
    public InfoItemSmallImageMiddleView smallImageView;
    public InfoFollowView followView;

    public PPDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, SearchTypeBean data, int position) {
        bindPPView(holder, data, position);
    }

    @Override
    public boolean isForViewType(SearchTypeBean data, int position) {
        return isPPItem(data, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_pp;
    }

    /**
     * Only PPBean items are claimed; instanceof is false for null, so null entries are not
     * matched.
     */
    public boolean isPPItem(SearchTypeBean item, int position) {
        return item instanceof PPBean;
    }

    public void bindPPView(ViewHolder holder, SearchTypeBean data, int position) {

        // Every view is fetched from this holder before use. The fields are shared by all rows, so
        // values left from an earlier bind must not be relied on.
        commonTopView = (SearchtemCommonTopView) holder.itemView.findViewById(R.id.search_item_common_top);
        threeImagesView = (InfoItemThreeImagesMiddleView) holder.itemView.findViewById(R.id.search_item_three_images_middle);
        smallImageView = (InfoItemSmallImageMiddleView) holder.itemView.findViewById(R.id.search_item_image_text_middle);
        bottomView = (InfoItemCommonBottomView) holder.itemView.findViewById(R.id.search_item_common_bottom);
        followView = (InfoFollowView) holder.itemView.findViewById(R.id.img_author_follow);
        authorLabelView = (TextView) holder.itemView.findViewById(R.id.tv_author_lable);

        PPBean pp = (PPBean) data;
        // The cast relies on isForViewType having accepted only PPBean. pp.news must be non-null,
        // because the lines below read it directly.
        commonTopView.setItemModel(pp);
        // The cover count picks the layout: three or more gives the three image form, one or two
        // the small image form, none the small image form without its cover.
        List<String> covers = pp.news.cover;
        if (covers != null && !covers.isEmpty()) {
            if (covers.size() >= 3) {
                threeImagesView.setVisibility(View.VISIBLE);
                smallImageView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                // In the three-image form, title, time, comment and label views come from the
                // three-image section. The bottom view is shown only in this form.
                titleView = (TextView) holder.itemView.findViewById(R.id.item_title_tv_three);
                picView0 = (ImageView) holder.itemView.findViewById(R.id.item_pic0_iv);
                picView1 = (ImageView) holder.itemView.findViewById(R.id.item_pic1_iv);
                picView2 = (ImageView) holder.itemView.findViewById(R.id.item_pic2_iv);
                createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_item_create_time_three);
                commentsView = (TextView) holder.itemView.findViewById(R.id.tv_item_comments_three);
                rightLabelView = (TextView) holder.itemView.findViewById(R.id.tv_item_right_label_three);
                picCountView = (TextView) holder.getView(R.id.tv_pics_count);
                // With exactly three covers the picture count is hidden. With four or more, its
                // text is the total, so five covers show "5".
                if (covers.size() < 4) {
                    picCountView.setVisibility(View.GONE);
                } else {
                    picCountView.setText(String.valueOf(covers.size()));
                }
                // Only the first three covers are drawn, one per image view, and an empty URL
                // leaves its view without a new load.
                if (!TextUtils.isEmpty(covers.get(0))) {
                    loadCover(covers.get(0), picView0);
                }
                if (!TextUtils.isEmpty(covers.get(1))) {
                    loadCover(covers.get(1), picView1);
                }
                if (!TextUtils.isEmpty(covers.get(2))) {
                    loadCover(covers.get(2), picView2);
                }
            } else {
                threeImagesView.setVisibility(View.GONE);
                smallImageView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                // In the small form the cover view is shown and only the first cover is loaded, so
                // with two covers the second is not drawn.
                smallCoverView = (ImageView) holder.itemView.findViewById(R.id.iv_item_cover_small);
                smallCoverView.setVisibility(View.VISIBLE);
                titleView = (TextView) holder.itemView.findViewById(R.id.tv_item_title_small);
                createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_item_create_time_small);
                commentsView = (TextView) holder.itemView.findViewById(R.id.tv_item_comments_small);
                rightLabelView = (TextView) holder.itemView.findViewById(R.id.tv_item_right_label_small);
                loadCover(covers.get(0), smallCoverView);
            }
        } else {
            // With no cover, title and time still come from the small image layout's views, which
            // stay shown while only its cover is hidden.
            threeImagesView.setVisibility(View.GONE);
            smallImageView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            smallCoverView = (ImageView) holder.itemView.findViewById(R.id.iv_item_cover_small);
            smallCoverView.setVisibility(View.GONE);
            titleView = (TextView) holder.itemView.findViewById(R.id.tv_item_title_small);
            createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_item_create_time_small);
            commentsView = (TextView) holder.itemView.findViewById(R.id.tv_item_comments_small);
            rightLabelView = (TextView) holder.itemView.findViewById(R.id.tv_item_right_label_small);
        }

        // titleView and createTimeView were taken from whichever section the branch above chose,
        // so the text lands in the visible section.
        if (TextUtils.isEmpty(pp.news.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(pp.news.title);
        }
        // updateTime is parsed with Long.valueOf, so a non-empty value that is not a whole number
        // throws NumberFormatException during binding.
        if (TextUtils.isEmpty(pp.news.updateTime)) {
            createTimeView.setVisibility(View.GONE);
        } else {
            createTimeView.setVisibility(View.VISIBLE);
            createTimeView.setText(DurationUtils.formatTime(Long.valueOf(pp.news.updateTime)));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendClickByVdid("10000169", "资讯模块-搜索结果列表页-更多PP号页", "PP号资讯模块_" + pp.news.id, context);
                // newsType picks the route. 1, 3 and 8 open the news detail page with content type
                // 1, 3 and 6. 2 opens the atlas page by image id. 10 opens the video page with
                // content type 10. Any other type leaves the builder without a subject URL.
                int newsType = pp.news.newsType;
                LinkParams.LinkParamsBuilder paramsBuilder = new LinkParams.LinkParamsBuilder();
                if (newsType == 1) {
                    paramsBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(pp.news.id).setContentType("1");
                } else if (newsType == 2) {
                    //图集资讯
                    paramsBuilder.setSubjectUrl("pptvsports://page/news/atlas/?").setImageId(pp.news.id);
                } else if (newsType == 3) {
                    paramsBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(pp.news.id).setContentType("3");
                } else if (newsType == 8) {
                    paramsBuilder.setSubjectUrl("pptvsports://page/news/detail/?").setContentId(pp.news.id).setContentType("6");
                } else if (newsType == 10) {//视频资讯
                    paramsBuilder.setSubjectUrl("pptvsports://page/news/video/?").setContentId(pp.news.id).setContentType("10");
                }
                // Routing happens only when the built URL is non-null; the builder is built again
                // for the route call itself.
                if (paramsBuilder.build().buildUrl() != null) {
                    SchemeRouter.route(paramsBuilder.build().buildUrl(), context, "native", false);
                }
            }
        });
    }

    /**
     * An empty or null cover does nothing. Otherwise the URL gets the "226w_1l" format appended,
     * and img_holder_small is used both while loading and on error.
     */
    private void loadCover(String cover, ImageView picView) {
        if (!TextUtils.isEmpty(cover)) {
            ImageLoadHelper.loadImage(context, picView,
                    ImageUrlUtils.appendFormat(cover, "226w_1l"), R.drawable.img_holder_small, R.drawable.img_holder_small);
        }
    }

}
