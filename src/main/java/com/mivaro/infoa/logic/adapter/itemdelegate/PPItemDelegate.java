/*
 * Binds a search row for PP account results, showing the first matching article and a "more"
 * entry. isForViewType accepts only PPResult. Binding sets the header text and top divider, and
 * wires a "more" button, visible when there is more than one result, that opens
 * SearchMorePPActivity with the keyword. It then chooses a layout by the cover count of the first
 * result's article, storing the found views in public fields before filling in title and time. A
 * row tap builds a scheme link from the article's newsType and routes it through SchemeRouter.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.InfoaApplication;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.PPBean;
import com.mivaro.infoa.entity.result.SearchResult.RetMapBean.PPResult;
import com.mivaro.infoa.info_detail.InfoCustomView.InfoFollowView;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.SearchMorePPActivity;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.infoa.view.Widget.InfoItemCommonBottomView;
import com.mivaro.infoa.view.Widget.InfoItemSmallImageMiddleView;
import com.mivaro.infoa.view.Widget.InfoItemThreeImagesMiddleView;
import com.mivaro.infoa.view.Widget.SearchtemCommonTopView;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;
import com.mivaro.sports.modulepublic.utils.SchemeRouter;
import com.pp.sports.utils.ClickUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * pp被搜索到
 */
public class PPItemDelegate implements ItemViewDelegate<BaseSearchResultModel> {

    /**
     * Used for analytics and for starting activities and routes from this row's taps.
     */
    public Context context;

    public PPItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemview_pp;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isPPItem(item, position);
    }

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel news, int position) {
        bindPPItem(holder, news, position);

    }

    /**
     * Accepts any PPResult, regardless of how many results it holds.
     */
    protected boolean isPPItem(BaseSearchResultModel item, int position) {
        if ((item instanceof PPResult)) {
            return true;
        }
        return false;
    }

    /**
     * Expects a PPResult whose result list is non-empty and whose first entry has a non-null news,
     * because both are read without checks.
     */
    protected void bindPPItem(ViewHolder holder, final BaseSearchResultModel item, final int position) {
        // Sent on every bind, including rebinding of recycled rows.
        Analytics.sendCustomEvent("10000090", "资讯模块-搜索-搜索结果列表页", context);
        holder.setText(R.id.tv_search_result_item_title, "查看更多PP号");
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }
        // The more button passes MyKeyWord as "kw" and the keyword list as "kws" to the list
        // screen.
        holder.itemView.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    Analytics.sendClickByUpi("10000120", "资讯模块-搜索结果列表页-更多按钮", context);
                    Intent intent = new Intent(context, SearchMorePPActivity.class);
                    intent.putExtra("kw", item.MyKeyWord);
                    intent.putExtra("kws", ((BaseSearchResultModel) item).kws);
                    context.startActivity(intent);
                }
            }
        });
        // The empty listener makes tv_title clickable, so taps on it are consumed and do not open
        // the article.
        holder.itemView.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // These fields are shared by every row this delegate binds, and each bind overwrites them,
        // so they refer only to the row bound last.
        topView = (SearchtemCommonTopView) holder.itemView.findViewById(R.id.search_item_common_top);
        threeImagesView = (InfoItemThreeImagesMiddleView) holder.itemView.findViewById(R.id.search_item_three_images_middle);
        smallImageView = (InfoItemSmallImageMiddleView) holder.itemView.findViewById(R.id.search_item_image_text_middle);
        bottomView = (InfoItemCommonBottomView) holder.itemView.findViewById(R.id.search_item_common_bottom);

        followView = (InfoFollowView) holder.itemView.findViewById(R.id.img_author_follow);
        authorLabelView = (TextView) holder.itemView.findViewById(R.id.tv_author_lable);

        final PPResult newsBean = (PPResult) item;
        // get(0) throws if the result list is empty.
        final PPBean pPBean = ((PPResult) item).result.get(0);

        // The more button shows only when there are further accounts; three results show it, one
        // hides it.
        if (newsBean.result.size() > 1) {
            holder.itemView.findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.ll_more).setVisibility(View.GONE);

        }

        // The top view receives the whole PPResult, not just the first entry.
        topView.setItemModel(newsBean);
        // A null or empty cover list falls through to the no-image branch.
        List<String> urls = pPBean.news.cover;
        if (urls != null && !urls.isEmpty()) {
            // Three or more covers use the three-image layout, one or two use the small layout,
            // and none uses the small layout without its cover.
            if (urls.size() >= 3) {
                //大图布局
                threeImagesView.setVisibility(View.VISIBLE);
                smallImageView.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                titleView = (TextView) holder.itemView.findViewById(R.id.item_title_tv_three);//标题
                pic0View = (ImageView) holder.itemView.findViewById(R.id.item_pic0_iv);
                pic1View = (ImageView) holder.itemView.findViewById(R.id.item_pic1_iv);
                pic2View = (ImageView) holder.itemView.findViewById(R.id.item_pic2_iv);
                createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_item_create_time_three);//创建时间
                commentsView = (TextView) holder.itemView.findViewById(R.id.tv_item_comments_three);//评论
                rightLabelView = (TextView) holder.itemView.findViewById(R.id.tv_item_right_label_three);
                picsCountView = (TextView) holder.getView(R.id.tv_pics_count);

                //图片个数
                if (urls.size() < 4) {
                    picsCountView.setVisibility(View.GONE);
                } else {
                    picsCountView.setText(String.valueOf(urls.size()));
                }
                //图片地址
                if (!TextUtils.isEmpty(urls.get(0))) {
                    loadCover(urls.get(0), pic0View);
                }
                if (!TextUtils.isEmpty(urls.get(1))) {
                    loadCover(urls.get(1), pic1View);
                }
                if (!TextUtils.isEmpty(urls.get(2))) {
                    loadCover(urls.get(2), pic2View);
                }

            } else {
                //小图布局
                threeImagesView.setVisibility(View.GONE);
                smallImageView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                coverView = (ImageView) holder.itemView.findViewById(R.id.iv_item_cover_small);
                titleView = (TextView) holder.itemView.findViewById(R.id.tv_item_title_small);
                createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_item_create_time_small);//创建时间
                commentsView = (TextView) holder.itemView.findViewById(R.id.tv_item_comments_small); //评论个数
                rightLabelView = (TextView) holder.itemView.findViewById(R.id.tv_item_right_label_small);
                // Made visible again because the no-image branch hides this view and the holder
                // may be recycled.
                coverView.setVisibility(View.VISIBLE);
                // Only the first URL is used in the small layout.
                loadCover(urls.get(0), coverView);

            }
        } else {
            //无图时使用小图布局中的控件
            threeImagesView.setVisibility(View.GONE);
            smallImageView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.GONE);
            // These views sit inside the small layout, which is shown with its cover hidden.
            coverView = (ImageView) holder.itemView.findViewById(R.id.iv_item_cover_small);
            coverView.setVisibility(View.GONE);
            titleView = (TextView) holder.itemView.findViewById(R.id.tv_item_title_small);//标题
            createTimeView = (TextView) holder.itemView.findViewById(R.id.tv_item_create_time_small);//创建时间
            commentsView = (TextView) holder.itemView.findViewById(R.id.tv_item_comments_small); //评论个数
            rightLabelView = (TextView) holder.itemView.findViewById(R.id.tv_item_right_label_small);
        }

        // An empty title hides the view so that it leaves no blank line.
        if (TextUtils.isEmpty(pPBean.news.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(pPBean.news.title);
        }
        if (TextUtils.isEmpty(pPBean.news.updateTime)) {
            createTimeView.setVisibility(View.GONE);
        } else {
            createTimeView.setVisibility(View.VISIBLE);
            // updateTime is text parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException.
            createTimeView.setText(DurationUtils.formatTime(Long.valueOf(pPBean.news.updateTime)));
        }
        // The right label is hidden in every layout.
        rightLabelView.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    Analytics.sendClickByVdid("10000159", "资讯模块-搜索结果列表页-PP号模块", "PP号资讯模块_" + pPBean.news.id, context);
                    // Type 2 routes to the atlas page by image id, type 0 does nothing, type 10
                    // routes to the video page with content and video ids, and any other type
                    // routes to the detail page. Type 8 is sent as content type 6, while 3 stays
                    // "3". A branch routes only when the news id is non-empty.
                    int newsType = pPBean.news.newsType;
                    if (newsType == 2) {
                        ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
                        linkParamsBuilder.setSubjectUrl("pptvsports://page/news/atlas/?");
                        if (!TextUtils.isEmpty(pPBean.news.id)) {
                            linkParamsBuilder.setImageId(pPBean.news.id);
                            SchemeRouter.route(linkParamsBuilder.build().buildUrl(), context, "native", false);
                        }
                    } else if (newsType == 0) {
                    } else if (newsType == 10) {
                        ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
                        linkParamsBuilder.setSubjectUrl("pptvsports://page/news/video/?");
                        if (!TextUtils.isEmpty(pPBean.news.id)) {
                            linkParamsBuilder.setContentType(newsType + "").setContentId(pPBean.news.id)
                                    .setVideoId(pPBean.news.videoId)
                                    .setExtraParam("");
                            SchemeRouter.route(linkParamsBuilder.build().buildUrl(), context, "native", false);
                        }
                    } else {
                        ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
                        linkParamsBuilder.setSubjectUrl("pptvsports://page/news/detail/?");
                        if (!TextUtils.isEmpty(pPBean.news.id)) {
                            linkParamsBuilder.setContentType((newsType == 8 ? 6 : newsType) + "").setContentId(pPBean.news.id)
                                    .setVideoId("")
                                    .setExtraParam("");
                            SchemeRouter.route(linkParamsBuilder.build().buildUrl(), context, "native", false);
                        }
                    }
                }

            }
        });

    }

    /**
     * Skips empty URLs, appends the size format to the URL, and loads with the application
     * context, using the same placeholder for loading and for errors.
     */
    private void loadCover(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoadHelper.loadImage(InfoaApplication.getContext(), imageView, ImageUrlUtils.appendFormat(url, "226w_1l"), R.drawable.img_holder_small, R.drawable.img_holder_small);
        }
    }

    /**
     * View references that bindPPItem looks up each time; title, time, comment and label point
     * into whichever layout the last bind chose.
     */
    public TextView titleView;
    public TextView createTimeView;
    public TextView commentsView;
    public TextView rightLabelView;
    public TextView picsCountView;

    public ImageView coverView;

    public ImageView pic0View;
    public ImageView pic1View;
    public ImageView pic2View;

    /**
     * Header view that setItemModel fills from the whole PPResult.
     */
    public SearchtemCommonTopView topView;

    /**
     * Containers toggled by cover count: three or more covers show the three-image view and the
     * bottom bar, fewer show the small view.
     */
    public InfoItemThreeImagesMiddleView threeImagesView;

    public InfoItemSmallImageMiddleView smallImageView;

    public InfoItemCommonBottomView bottomView;

    public InfoFollowView followView;
    public TextView authorLabelView;
}
