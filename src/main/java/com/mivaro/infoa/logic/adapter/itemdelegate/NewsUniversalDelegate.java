/*
 * Binds news search results into a single-cover row showing a highlighted title, cover image,
 * update time, comment count, an optional duration badge and a type label. isNewsType chooses
 * which NewsBean types land here. bindNews resets every view that a recycled row could carry over,
 * then sets a click handler. The handler reports analytics one way for types 4 and 6 and another
 * way for the rest, then opens the screen that matches the news type.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.NewsBean;
import com.mivaro.infoa.info_detail.activity.InfoVideoDetailActivity;
import com.mivaro.infoa.info_detail.activity.InfoWithPictureActivity;
import com.mivaro.infoa.info_home.activity.InfoNewSubjectActivity;
import com.mivaro.infoa.info_utils.ImageLoadHelper;
import com.mivaro.infoa.logic.activity.InfoPhotosActivity;
import com.mivaro.infoa.logic.activity.SpecialTopicActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.stats.EventTracker;
import com.mivaro.sports.modulepublic.utils.DurationUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.pp.sports.utils.ClickUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class NewsUniversalDelegate implements ItemViewDelegate<BaseSearchResultModel> {
    /**
     * Supplied by the constructor and used for analytics, image loading and starting activities.
     */
    private Context context;

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel item, int position) {
        bindNews(holder, item, position);
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isNewsType(item, position);
    }


    public NewsUniversalDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_result_news_universal;
    }

    /**
     * Types 1 and 5 match only with fewer than three cover pictures: type 1 with two pictures
     * returns true, while with three it falls through and returns false. Types 3, 4 and 6 match
     * whatever their pictures, and any other type does not. coverPics must be non-null for types 1
     * and 5.
     */
    public boolean isNewsType(BaseSearchResultModel bean, int position) {
        boolean isNews = false;
        if (bean instanceof NewsBean) {
            int newMode = ((NewsBean) bean).type;
            if (newMode == 1 && (((NewsBean) bean).coverPics.size() < 3)) {
                return isNews = true;
            }
            if (newMode == 5 && (((NewsBean) bean).coverPics.size() < 3)) {
                return isNews = true;
            }
            isNews = newMode == 3 || newMode == 4 || newMode == 6;
        }
        return isNews;
    }

    public void bindNews(ViewHolder holder, final BaseSearchResultModel model, int position) {
        Analytics.sendExposureByExp("","", context);
        final NewsBean news = (NewsBean) model;
        // The divider is hidden on the first row and shown elsewhere, with both set because rows
        // are recycled.
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }
        // isFirst marks the result that opens the news section, which shows the section header.
        if (news.isFirst) {
            holder.getView(R.id.top_layout).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.top_layout).setVisibility(View.GONE);
        }
        TextView tvDuration = holder.getView(R.id.tv_duration);
        ImageView  imgCover = holder.getView(R.id.iv_avatar);
        // The placeholder is set first so a recycled row never shows the previous cover, and it
        // stays when there is no cover URL.
        imgCover.setImageResource(R.drawable.img_holder_small);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_num);
        TextView tvLabel = holder.getView(R.id.tv_lable);
        RelativeLayout llDuration = holder.getView(R.id.ll_duration);

        // Marks occurrences of the search keywords in kws inside the title.
        CharSequence content = KeywordHighlighter.highlight(news.title, news.kws, Color.parseColor(""));
        tvTitle.setText(content);
        // Loads only when a first cover exists and is non-empty; otherwise the placeholder set
        // above remains.
        if (news.coverPics.size() > 0 && !TextUtils.isEmpty(news.coverPics.get(0))) {
            ImageLoadHelper.loadImageWithListener(context, ListUtils.formatUrl(news.coverPics.get(0)), "",  1, 2, R.drawable.img_holder_small, R.drawable.img_holder_small, null, imgCover, null);
        }
        tvTime.setText(DurationUtils.formatTime(news.updateTime));
        // A count of zero shows no number rather than "0".
        if (news.commentCount == 0) {
            tvCommentCount.setText("");
        }else {
            tvCommentCount.setText(news.commentCount+"");
        }
        // The duration badge appears only for type 3; its text is still set for every type so no
        // stale text survives recycling.
        if (news.type == 3) {
            llDuration.setVisibility(View.VISIBLE);
        } else {
            llDuration.setVisibility(View.GONE);
        }
        if (news.duration != null) {
            tvDuration.setText(news.duration);
        } else {
            tvDuration.setText("");
        }
        // Label by type: types 4 and 6 show it, while type 5 and all other types hide it.
        if (news.type == 4) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setTextColor(Color.parseColor(""));
            tvLabel.setText("");
        } else if (news.type == 5) {
            tvLabel.setTextColor(Color.parseColor(""));
            tvLabel.setVisibility(View.GONE);
            tvLabel.setText("");
        } else if (news.type == 6) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setTextColor(Color.parseColor(""));
            tvLabel.setText("");
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        // An empty click listener makes the header consume taps, so tapping it does not trigger
        // the row's listener below.
        holder.getView(R.id.top_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Types 4 and 6 are tracked through EventTracker with the news id in a map; every
                // other type goes through Analytics with the id.
                if (news.type == 4 || news.type == 6) {
                    Map<String, String> map = new HashMap<>();
                    map.put("",news.id+"");
                    if (news.type == 4) {
                        EventTracker.trackEvent(context,"","",map);
                    }else {
                        EventTracker.trackEvent(context,"","",map);
                    }
                    map.clear();
                } else {
                    Analytics.sendClickByVdid("","","" + news.id, context);
                }
                // Each type opens its own screen; a type with no case only reports analytics and
                // opens nothing.
                switch (news.type) {
                    case 1:
                        //图文
                        Intent intent = new Intent(context, InfoWithPictureActivity.class);
                        intent.putExtra("",news.id+"");
                        context.startActivity(intent);
                        break;
                    case 2:
                        //图集
                        intent = new Intent(context, InfoPhotosActivity.class);
                        intent.putExtra("",news.id+"");
                        context.startActivity(intent);
                        break;
                    case 3:
                        //视频
                        InfoVideoDetailActivity.launchNewsDetail(context, news.id+"", news.videoId+"");
                        break;
                    case 4:
                        //专题
                        intent = new Intent(context, SpecialTopicActivity.class);
                        intent.putExtra("",news.id+"");
                        context.startActivity(intent);
                        break;
                    case 5:
                        //独家
                        intent = ActivityLauncher.getInfoOfDailyIntent(context);
                        intent.putExtra("",news.id+"");
                        context.startActivity(intent);
                        break;
                    case 6:
                        InfoNewSubjectActivity.start(context, news.id+"", "", "");
                        break;
                }
            }
        });
    }
}
