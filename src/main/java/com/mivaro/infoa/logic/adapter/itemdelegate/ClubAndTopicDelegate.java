/*
 * Renders one search-result row that combines at most one club and a short list of posts from a
 * SearchResult.ClubAndTopic. The multi-type RecyclerView adapter picks this delegate by item type.
 * Each bind first resets the shared fields resultCount, topicCount and hasClub. It then fills the
 * club block from the first club and inflates post rows into the topic container. Finally it uses
 * those counts to decide whether to show the "more" entry. Exposure events are sent during binding
 * through the reused clickParams map, which is cleared after every send so keys do not carry over
 * between events.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.ClubBean;
import com.mivaro.infoa.entity.TopicBean;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.ui.activity.MoreCirclepostActivity;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ClubAndTopicDelegate implements ItemViewDelegate<BaseSearchResultModel> {
    private Context context;
    /**
     * Number of clubs in the current bind. It is reset at the start of bindClubAndTopic and read
     * by the more-button check at the end.
     */
    private int resultCount;
    private int topicCount;
    /**
     * Scratch map for exposure event parameters. It is filled, sent and cleared within one step,
     * so it is empty between events.
     */
    private Map<String, String> clickParams = new HashMap<>();
    /**
     * True when the current item has at least one club; it lowers the number of posts shown from
     * three to two.
     */
    private boolean hasClub;

    public ClubAndTopicDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemview_club_and_topic_list;
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int poistion) {
        return isClubAndTopic(item, poistion);
    }

    /**
     * Decides on runtime type alone; the position argument plays no part.
     */
    public boolean isClubAndTopic(BaseSearchResultModel item, int poistion) {
        return item instanceof SearchResult.ClubAndTopic;
    }

    @Override
    public void convert(ViewHolder holder, final BaseSearchResultModel item, int position) {
        bindClubAndTopic(holder, item, position);
    }

    /**
     * The cast expects a SearchResult.ClubAndTopic, which isForViewType guarantees for items
     * routed here.
     */
    public void bindClubAndTopic(final ViewHolder holder, BaseSearchResultModel item, int position) {
        final SearchResult.ClubAndTopic clubAndTopic = (SearchResult.ClubAndTopic) item;
        holder.setText(R.id.tv_search_result_item_title, "查看更多圈子、帖子");
        // The top divider is hidden only for the first row of the list.
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }
        final LinearLayout clubLayout = (LinearLayout) holder.getView(R.id.rl_club);
        final LinearLayout topicLayout = (LinearLayout) holder.getView(R.id.ll_topic);
        LinearLayout moreLayout = (LinearLayout) holder.getView(R.id.ll_more);
        // Hidden here on every bind and shown only by the count check at the end; the click
        // listener is attached either way.
        moreLayout.setVisibility(View.GONE);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    Analytics.sendClickByUpi("10000122", "资讯模块-搜索结果列表页-更多按钮", context);
                    Intent intent = new Intent(context, MoreCirclepostActivity.class);
                    // The search keyword goes under "kw" so the target page can repeat the query.
                    intent.putExtra("kw", clubAndTopic.MyKeyWord);
                    context.startActivity(intent);
                }
            }
        });
        // Both blocks start hidden because row views are recycled; a block becomes visible only
        // when its list has entries.
        clubLayout.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        resultCount = 0;
        topicCount = 0;
        hasClub = false;
        if (clubAndTopic.club != null && clubAndTopic.club.result != null && clubAndTopic.club.result.size() > 0) {
            resultCount += clubAndTopic.club.result.size();
            hasClub = true;
            // Only the first club is displayed, but resultCount already holds the full club count,
            // which feeds the more-button check.
            final ClubBean bean = clubAndTopic.club.result.get(0);
            clubLayout.setVisibility(View.VISIBLE);

            clickParams.put("clubid", bean.getId());
            com.mivaro.sports.modulepublic.analytics.Analytics.sendEvent(context, "11000086", "资讯模块-搜索-搜索结果列表页", clickParams);
            clickParams.clear();

            clubLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        Analytics.sendClickByVdid("10000161", "资讯模块-搜索结果列表页-圈子帖子模块", "圈子模块_" + bean.id, context);
                        context.startActivity(ActivityLauncher.getCircleDetailIntent(context).putExtra("id", bean.id));
                    }
                }
            });
            // The logo URL is passed through ListUtils.formatUrl, and the same drawable serves as
            // both placeholder and error image.
            ImageLoader.with(context).load(ListUtils.formatUrl(bean.logo)).placeholder(R.drawable.team_match_null).error(R.drawable.team_match_null).into((ImageView) holder.getView(R.id.iv_club));
            ((TextView) holder.getView(R.id.tv_club_name)).setText(KeywordHighlighter.highlight(bean.clubName, item.kws, Color.parseColor("#fd4440")));
            // Builds "<attention>关注 | <posts>帖子" from the two counts, passing "0" as the fallback
            // text to the formatter.
            holder.setText(R.id.tv_club_attention_num, InfoCommonUtil.formatTextWithSeparator(bean.attentionCount, "0") + "关注" + " | " + InfoCommonUtil.formatTextWithSeparator(bean.topicCount, "0") + "帖子");
        }

        if (clubAndTopic.topic != null && clubAndTopic.topic.result != null && clubAndTopic.topic.result.size() > 0) {
            topicLayout.setVisibility(View.VISIBLE);
            topicCount += clubAndTopic.topic.result.size();
            // 有圈子时最多显示2条帖子，否则最多3条
            int validNum = clubAndTopic.topic.result.size();
            // Caps the rows: 5 posts with a club shows 2, and 5 without a club shows 3. Lists of 1
            // or 2 posts are shown in full either way.
            if (validNum > 2) {
                if (hasClub) {
                    validNum = 2;
                } else {
                    validNum = 3;
                }
            }
            // Removes rows inflated by an earlier bind of this recycled view before adding new
            // ones.
            topicLayout.removeAllViews();
            for (int i = 0; i < validNum; i++) {
                final TopicBean bean = clubAndTopic.topic.result.get(i);
                // A null entry ends the whole bind here, so later rows and the more-button check
                // below are skipped.
                if (bean == null) {
                    return;
                }
                // Inflated with a null parent, so the root's layout_* attributes are ignored and
                // addView supplies default layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_topic_search, null);
                TextView tvTopicContent = (TextView) view.findViewById(R.id.tv_topic_title);
                TextView tvTopicNum = (TextView) view.findViewById(R.id.tv_topic_num);
                // The title is preferred and the content text is the fallback; if both are empty,
                // the row keeps the layout's own text.
                if (!TextUtils.isEmpty(bean.title)) {
                    tvTopicContent.setText(KeywordHighlighter.highlight(bean.title, item.kws, Color.parseColor("#fd4440")));
                } else if (!TextUtils.isEmpty(bean.contentTxt)) {
                    tvTopicContent.setText(KeywordHighlighter.highlight(bean.contentTxt, item.kws, Color.parseColor("#fd4440")));
                }
                tvTopicNum.setText(ListUtils.formatCount(bean.replyCount) + "条跟帖");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Analytics.sendClickByVdid("10000162", "资讯模块-搜索结果列表页-圈子帖子模块", "帖子模块_" + bean.id, context);
                            context.startActivity(ActivityLauncher.getPostsDetailIntent(context).putExtra("id", bean.id));
                        }
                    }
                });
                topicLayout.addView(view);

                // Each post exposure also carries the first club's id when one exists and it is
                // non-empty.
                if (null != clubAndTopic.club && clubAndTopic.club.result != null && clubAndTopic.club.result.size() > 0) {
                    if (!TextUtils.isEmpty(clubAndTopic.club.result.get(0).getId())) {
                        clickParams.put("clubid", clubAndTopic.club.result.get(0).getId());
                    }
                }
                clickParams.put("postid", bean.id);
                com.mivaro.sports.modulepublic.analytics.Analytics.sendEvent(context, "11000087", "资讯模块-搜索-搜索结果列表页", clickParams);
                clickParams.clear();
            }
        }

        // Shows "more" when more items exist than are displayed: two or more clubs, one club with
        // over two posts, or no club with over three posts. For example, 1 club and 3 posts shows
        // 1 club, 2 posts and the button. No club and 3 posts shows all three and no button.
        if (resultCount > 1 || (resultCount == 1 && topicCount > 2) || (resultCount == 0 && topicCount > 3)) {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }
}
