/*
 * Decides which search results appear as a three-picture row and fills in that row's views. The
 * list adapter calls isForViewType, which accepts a NewsBean of type 2, or of type 1 or 5 with
 * more than two cover pictures. It then calls convert, which binds the row. Binding resets the
 * three images to a placeholder, sets the divider, header, label and picture count from position,
 * isFirst and type, highlights keywords in the title, and loads up to three covers. A row tap that
 * ClickUtils does not flag as a fast click sends an analytics event and opens a screen chosen by
 * news type.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.NewsBean;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.activity.InfoWithPictureActivity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoPhotosActivity;
import com.mivaro.infoa.logic.activity.SpecialTopicActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.pp.sports.utils.ClickUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 图集
 */
public class NewsAtlasDelegate implements ItemViewDelegate<BaseSearchResultModel> {

    /**
     * Used for analytics, image loading and every activity started from a row tap.
     */
    private Context context;

    public NewsAtlasDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_result_news_atlas;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        // Routes through isAtlasItem so that a subclass can change which items match.
        return isAtlasItem(item, position);
    }

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel news, int position) {
        bindAtlasItem(holder, news, position);

    }

    /**
     * Only a NewsBean can match. Type 1 with three covers gives true, type 1 with two gives false,
     * and type 2 with none gives true. coverPics must be non-null for types 1 and 5, since size()
     * is called on it; for type 2 the earlier type tests short-circuit before it is read.
     */
    protected boolean isAtlasItem(BaseSearchResultModel item, int position) {
        if ((item instanceof NewsBean)) {
            int type = ((NewsBean) item).type;
            return (type == 1 && ((NewsBean) item).coverPics.size() > 2)
                    || (type == 5 && ((NewsBean) item).coverPics.size() > 2)
                    || (type == 2);
        }
        return false;
    }

    protected void bindAtlasItem(ViewHolder holder, BaseSearchResultModel item, final int position) {
        // Runs on every bind, so a recycled row scrolled back into view sends the event again.
        Analytics.sendCustomEvent("10000093", "资讯模块-搜索-搜索结果列表页", context);
        ImageView ivPic1 = (ImageView) holder.getView(R.id.iv_atlas_image1);
        ImageView ivPic2 = (ImageView) holder.getView(R.id.iv_atlas_image2);
        ImageView ivPic3 = (ImageView) holder.getView(R.id.iv_atlas_image3);
        // Holders are recycled, so the pictures of an earlier row would stay in slots that this
        // item does not load.
        ivPic1.setImageResource(R.drawable.img_holder_small);
        ivPic2.setImageResource(R.drawable.img_holder_small);
        ivPic3.setImageResource(R.drawable.img_holder_small);
        // The cast holds because isForViewType accepts only NewsBean items.
        final NewsBean news = (NewsBean) item;
        // The first row of the list has no top divider above it.
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }
        // The header block appears only on an item flagged isFirst.
        if (news.isFirst) {
            holder.getView(R.id.top_layout).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.top_layout).setVisibility(View.GONE);
        }
        // Type 2 shows the blue atlas label; type 5 gets the daily text and colour while the label
        // stays hidden; every other type hides it.
        if (news.type == 2) {
            holder.getView(R.id.tv_lable).setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.tv_lable, Color.parseColor("#0398FF"));
            holder.setText(R.id.tv_lable, "图集");
        } else if (news.type == 5) {
            holder.setTextColor(R.id.tv_lable, Color.parseColor("#0398FF"));
            holder.getView(R.id.tv_lable).setVisibility(View.GONE);
            holder.setText(R.id.tv_lable, "日报");
        } else {
            holder.getView(R.id.tv_lable).setVisibility(View.GONE);
        }
        // The picture-count overlay belongs to type 2 only.
        if (news.type == 2) {
            holder.getView(R.id.rl_more_picture_count).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rl_more_picture_count).setVisibility(View.GONE);
        }
        // The count is turned into text by concatenation and is set even when the overlay is
        // hidden.
        holder.setText(R.id.tv_more_picture_count, news.number + "");
        TextView titleView = (TextView) holder.getView(R.id.tv_title);
        // Title keywords from kws are highlighted in red through KeywordHighlighter.
        titleView.setText(KeywordHighlighter.highlight(news.title, news.kws, Color.parseColor("#fd4440")));
        ivPic1.setImageResource(R.drawable.img_holder_small);
        // Type 2 matches isAtlasItem whatever its list size, so index 0 loads only if present.
        if (news.coverPics.size() > 0) {
            ImageLoadHelper.loadImageWithListener(context, ListUtils.formatUrl(news.coverPics.get(0)), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small, null, ivPic1, null);
        }
        // Each later slot loads only when the list reaches its index. With two covers, the first
        // two slots load and the third keeps the placeholder.
        if (news.coverPics.size() > 1) {
            ImageLoadHelper.loadImageWithListener(context, ListUtils.formatUrl(news.coverPics.get(1)), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small, null, ivPic2, null);
        }
        if (news.coverPics.size() > 2) {
            ImageLoadHelper.loadImageWithListener(context, ListUtils.formatUrl(news.coverPics.get(2)), "226w_1l", 1, 2,
                    R.drawable.img_holder_small, R.drawable.img_holder_small, null, ivPic3, null);
        }

        //时间
        String timeStr = DurationUtils.formatTime(news.updateTime);
        holder.setText(R.id.tv_time, timeStr);
        // Zero comments leaves the text empty rather than showing a zero; 12 shows as "12评论".
        if (news.commentCount == 0) {
            holder.setText(R.id.tv_comment_num, "");
        } else {
            holder.setText(R.id.tv_comment_num, news.commentCount + "评论");
        }
        // Setting any click listener makes top_layout clickable, so taps on the header are
        // consumed there and do not open the row.
        holder.getView(R.id.top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A new listener is attached on each bind so that it captures this row's news.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils reports as too quick are ignored, along with their
                // analytics event.
                if (!ClickUtils.isFastClick()) {
                    Analytics.sendClickByVdid("10000163", "资讯模块-搜索结果列表页-新闻资讯模块-", "新闻资讯模块_" + news.id, context);
                    // Type 1 opens the picture article, 2 the photo viewer, 3 the video detail
                    // with its video id, 4 the special topic as channel_id, and 5 the daily
                    // screen; other types do nothing beyond the event.
                    switch (news.type) {
                        case 1:
                            Intent infoIntent = new Intent(context, InfoWithPictureActivity.class);
                            infoIntent.putExtra("content_id", news.id + "");
                            context.startActivity(infoIntent);
                            break;
                        case 2:
                            Intent intent2 = new Intent(context, InfoPhotosActivity.class);
                            intent2.putExtra("image_id", news.id + "");
                            context.startActivity(intent2);
                            break;
                        case 3:
                            InfoVideoDetailActivity.launchNewsDetail(context, "" + news.id, news.videoId + "");
                            break;
                        case 4:
                            Intent intent = new Intent(context, SpecialTopicActivity.class);
                            intent.putExtra("channel_id", news.id + "");
                            context.startActivity(intent);
                            break;
                        case 5:
                            Intent intent3 = ActivityLauncher.getInfoOfDailyIntent(context);
                            intent3.putExtra("content_id", news.id + "");
                            context.startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }


}
