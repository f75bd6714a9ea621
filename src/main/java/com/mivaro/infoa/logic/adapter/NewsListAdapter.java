/*
 * Renders news search results in a RecyclerView, choosing the layout and the click target from
 * each NewsBean's numeric type. getItemViewType turns types 1 and 5 into 11 and 51 when an item
 * has more than two cover pictures. onCreateViewHolder maps each view type to either the
 * single-image universal layout or the three-image atlas layout, and onBindViewHolder picks a bind
 * helper by holder class. Titles are highlighted with the keywords array, which setKeywords can
 * replace. Clicks route on the bean's own type, so upgraded items open the same screen as their
 * base type.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.infoa.ActivityLauncher;
import com.mivaro.infoa.R;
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

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes to the caller's list appear here once the adapter
     * is notified.
     */
    private List<NewsBean> newsList;
    private String[] keywords;

    public NewsListAdapter(Context mContext, List<NewsBean> mList, String[] keywords) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        newsList = mList;
        this.keywords = keywords;
    }

    /**
     * Replaces the highlight terms without notifying, so rows already on screen keep the old
     * highlighting until they are rebound.
     */
    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1, 2, 3, 4, 5, 11 and 51 produce a holder; for any other value this
        // stays null and is returned as it is.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            // Types 1, 3, 4 and 5 inflate the same universal layout and look up the same seven
            // views. Only bindUniversalHolder tells them apart, by reading the bean type.
            case 1://图文
                view = inflater.inflate(R.layout.item_search_result_news_universal, parent, false);
                holder = new UniversalViewHolder(view);
                ((UniversalViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((UniversalViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((UniversalViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((UniversalViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                ((UniversalViewHolder) holder).durationView = (TextView) view.findViewById(R.id.tv_duration);
                ((UniversalViewHolder) holder).avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
                ((UniversalViewHolder) holder).durationLayout = (RelativeLayout) view.findViewById(R.id.ll_duration);
                break;
            case 3://视频
                view = inflater.inflate(R.layout.item_search_result_news_universal, parent, false);
                holder = new UniversalViewHolder(view);
                ((UniversalViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((UniversalViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((UniversalViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((UniversalViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                ((UniversalViewHolder) holder).durationView = (TextView) view.findViewById(R.id.tv_duration);
                ((UniversalViewHolder) holder).avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
                ((UniversalViewHolder) holder).durationLayout = (RelativeLayout) view.findViewById(R.id.ll_duration);
                break;
            case 4://专题
                view = inflater.inflate(R.layout.item_search_result_news_universal, parent, false);
                holder = new UniversalViewHolder(view);
                ((UniversalViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((UniversalViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((UniversalViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((UniversalViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                ((UniversalViewHolder) holder).durationView = (TextView) view.findViewById(R.id.tv_duration);
                ((UniversalViewHolder) holder).avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
                ((UniversalViewHolder) holder).durationLayout = (RelativeLayout) view.findViewById(R.id.ll_duration);
                break;
            // Type 2, like 11 and 51, uses the atlas layout, which has three image slots and a
            // picture-count badge.
            case 2://图集
                view = inflater.inflate(R.layout.item_search_result_news_atlas, parent, false);
                holder = new AtlasViewHolder(view);
                ((AtlasViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((AtlasViewHolder) holder).imagesLayout = (RelativeLayout) view.findViewById(R.id.rl_images);
                ((AtlasViewHolder) holder).imageView1 = (ImageView) view.findViewById(R.id.iv_atlas_image1);
                ((AtlasViewHolder) holder).imageView2 = (ImageView) view.findViewById(R.id.iv_atlas_image2);
                ((AtlasViewHolder) holder).imageView3 = (ImageView) view.findViewById(R.id.iv_atlas_image3);
                ((AtlasViewHolder) holder).moreCountView = (TextView) view.findViewById(R.id.tv_more_picture_count);
                ((AtlasViewHolder) holder).moreCountLayout = (RelativeLayout) view.findViewById(R.id.rl_more_picture_count);
                ((AtlasViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((AtlasViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((AtlasViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                break;
            case 5://日报
                view = inflater.inflate(R.layout.item_search_result_news_universal, parent, false);
                holder = new UniversalViewHolder(view);
                ((UniversalViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((UniversalViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((UniversalViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((UniversalViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                ((UniversalViewHolder) holder).durationView = (TextView) view.findViewById(R.id.tv_duration);
                ((UniversalViewHolder) holder).avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
                ((UniversalViewHolder) holder).durationLayout = (RelativeLayout) view.findViewById(R.id.ll_duration);
                break;
            // Reached only through getItemViewType, which returns 11 for a type-1 bean with three
            // or more cover pictures.
            case 11: //多图的图文类型
                view = inflater.inflate(R.layout.item_search_result_news_atlas, parent, false);
                holder = new AtlasViewHolder(view);
                ((AtlasViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((AtlasViewHolder) holder).imagesLayout = (RelativeLayout) view.findViewById(R.id.rl_images);
                ((AtlasViewHolder) holder).imageView1 = (ImageView) view.findViewById(R.id.iv_atlas_image1);
                ((AtlasViewHolder) holder).imageView2 = (ImageView) view.findViewById(R.id.iv_atlas_image2);
                ((AtlasViewHolder) holder).imageView3 = (ImageView) view.findViewById(R.id.iv_atlas_image3);
                ((AtlasViewHolder) holder).moreCountView = (TextView) view.findViewById(R.id.tv_more_picture_count);
                ((AtlasViewHolder) holder).moreCountLayout = (RelativeLayout) view.findViewById(R.id.rl_more_picture_count);
                ((AtlasViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((AtlasViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((AtlasViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                break;
            // Reached only through getItemViewType, which returns 51 for a type-5 bean with three
            // or more cover pictures.
            case 51://多图的日报类型
                view = inflater.inflate(R.layout.item_search_result_news_atlas, parent, false);
                holder = new AtlasViewHolder(view);
                ((AtlasViewHolder) holder).titleView = (TextView) view.findViewById(R.id.tv_title);
                ((AtlasViewHolder) holder).imagesLayout = (RelativeLayout) view.findViewById(R.id.rl_images);
                ((AtlasViewHolder) holder).imageView1 = (ImageView) view.findViewById(R.id.iv_atlas_image1);
                ((AtlasViewHolder) holder).imageView2 = (ImageView) view.findViewById(R.id.iv_atlas_image2);
                ((AtlasViewHolder) holder).imageView3 = (ImageView) view.findViewById(R.id.iv_atlas_image3);
                ((AtlasViewHolder) holder).moreCountView = (TextView) view.findViewById(R.id.tv_more_picture_count);
                ((AtlasViewHolder) holder).moreCountLayout = (RelativeLayout) view.findViewById(R.id.rl_more_picture_count);
                ((AtlasViewHolder) holder).timeView = (TextView) view.findViewById(R.id.tv_time);
                ((AtlasViewHolder) holder).commentCountView = (TextView) view.findViewById(R.id.tv_comment_num);
                ((AtlasViewHolder) holder).labelView = (TextView) view.findViewById(R.id.tv_lable);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The two holder classes are unrelated, so at most one branch matches. The helper is
        // chosen by how the holder was built, not by reading the bean type again.
        if (holder instanceof AtlasViewHolder) {
            bindAtlasHolder((AtlasViewHolder) holder, position);
        } else if (holder instanceof UniversalViewHolder) {
            bindUniversalHolder((UniversalViewHolder) holder, position);
        }
        // Reports an exposure event with a fixed id and page label on every bind, so an item that
        // scrolls back into view is reported again.
        Analytics.sendExposureByExp("10000093", "\u8d44\u8baf\u6a21\u5757-\u641c\u7d22-\u641c\u7d22\u7ed3\u679c\u5217\u8868\u9875", context);
        // Each bind sets a new listener that replaces the old one. It captures this bind's
        // position and reads newsList again at click time, so the list and positions must stay in
        // step through notify calls for a click to open the item shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Switches on the bean type, not the view type: an item shown as view type 11
                // still has type 1 and opens InfoWithPictureActivity. A type outside 1 to 5 does
                // nothing on click.
                switch (newsList.get(position).type) {
                    case 1://图文
                        intent = new Intent(context, InfoWithPictureActivity.class);
                        // Ids are turned into strings by concatenation with an empty string, and
                        // the extra key differs for each target screen.
                        intent.putExtra("content_id", "" + newsList.get(position).id);
                        context.startActivity(intent);
                        break;
                    case 2://图集
                        intent = new Intent(context, InfoPhotosActivity.class);
                        intent.putExtra("image_id", "" + newsList.get(position).id);
                        context.startActivity(intent);
                        break;
                    case 3://视频
                        // Video items pass both the content id and videoId to the detail launcher.
                        InfoVideoDetailActivity.
                                launchNewsDetail(context, "" + newsList.get(position).id, "" + newsList.get(position).videoId);
                        break;
                    case 4://专题
                        intent = new Intent(context, SpecialTopicActivity.class);
                        intent.putExtra("channel_id", "" + newsList.get(position).id);
                        context.startActivity(intent);
                        break;
                    case 5://日报
                        // The daily screen's intent comes from ActivityLauncher rather than from
                        // an explicit class, and it then gets the same content_id extra as type 1.
                        intent = ActivityLauncher.getInfoOfDailyIntent(context);
                        intent.putExtra("content_id", "" + newsList.get(position).id);
                        context.startActivity(intent);
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        NewsBean bean = newsList.get(position);
        int type = bean.type;
        // coverPics is read for every type 1 and type 5 bean, so those beans must carry a non-null
        // list. Example: type 1 with three cover pictures gives 11 and the atlas layout, while
        // type 1 with two stays 1 and shows only the first picture in the universal layout. Types
        // 2, 3 and 4 are returned unchanged whatever their picture count.
        if (bean.type == 1 && bean.coverPics.size() > 2) {
            type = 11;
        } else if (bean.type == 5 && bean.coverPics.size() > 2) {
            type = 51;
        }
        return type;
    }

    /**
     * Fills the atlas holder used for view types 2, 11 and 51. The label and badge depend on the
     * bean type: type 2 gets a blue label and the picture-count badge, type 5 (view type 51) gets
     * a yellow label, and type 1 (view type 11) gets neither.
     */
    private void bindAtlasHolder(AtlasViewHolder holder, final int position) {

        if (newsList.get(position).type == 2) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setBackgroundResource(R.drawable.bg_search_result_video_flag);
            holder.labelView.setTextColor(Color.parseColor("#0398FF"));
            holder.labelView.setText("\u56fe\u96c6");
        } else if (newsList.get(position).type == 5) {
            holder.labelView.setBackgroundResource(R.drawable.bg_search_result_yellow_flag);
            holder.labelView.setTextColor(Color.parseColor("#FF6A17"));
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText("\u65e5\u62a5");
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
        //如果是图集，就显示图片数量，否则就隐藏
        if (newsList.get(position).type == 2) {
            holder.moreCountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreCountLayout.setVisibility(View.GONE);
        }
        // The count text is set even when the badge is hidden, so only moreCountLayout's
        // visibility decides whether the number shows.
        holder.moreCountView.setText(newsList.get(position).number + "");
        // KeywordHighlighter colours the matching keywords in the title with the fixed red
        // highlight colour.
        holder.titleView.setText(KeywordHighlighter.highlight(newsList.get(position).title, keywords, Color.parseColor("#fd4440")));
        // The first cover picture is always loaded, so every bean that reaches here needs at least
        // one entry. The same drawable is passed for both fallback arguments.
        ImageLoadHelper.loadImageWithCallback(context, ListUtils.formatUrl(newsList.get(position).coverPics.get(0)),
                R.drawable.team_match_null, R.drawable.team_match_null, holder
                        .imageView1);
        // The second and third slots load only when that many pictures exist; for view types 11
        // and 51, getItemViewType already guarantees at least three.
        if (newsList.get(position).coverPics.size() > 1) {
            ImageLoadHelper.loadImageWithCallback(context, ListUtils.formatUrl(newsList.get(position).coverPics
                            .get(1)),
                    R.drawable.team_match_null, R.drawable.team_match_null, holder.imageView2);
        }
        if (newsList.get(position).coverPics.size() > 2) {
            ImageLoadHelper.loadImageWithCallback(context, ListUtils.formatUrl(newsList.get(position).coverPics
                            .get
                                    (2)),
                    R.drawable.team_match_null, R.drawable.team_match_null, holder.imageView3);
        }
        holder.timeView.setText(DurationUtils.formatTime(newsList.get(position).updateTime));
        // A zero comment count clears the text instead of showing 0. Any other count is followed
        // by a fixed suffix, so 12 shows as 12 plus the suffix.
        if (newsList.get(position).commentCount == 0) {
            holder.commentCountView.setText("");
        } else {
            holder.commentCountView.setText(newsList.get(position).commentCount + "\u8bc4\u8bba");
        }
    }

    /**
     * Fills the universal holder shared by types 1, 3, 4 and 5. Only the first cover picture is
     * loaded, into avatarView, so each bean needs at least one.
     */
    private void bindUniversalHolder(UniversalViewHolder holder, int position) {
        holder.titleView.setText(KeywordHighlighter.highlight(newsList.get(position).title, keywords, Color.parseColor("#fd4440")));
        ImageLoadHelper.loadImageWithCallback(context, ListUtils.formatUrl(newsList.get(position).coverPics.get(0)),
                R.drawable.team_match_null, R.drawable.team_match_null, holder.avatarView);
        holder.timeView.setText(DurationUtils.formatTime(newsList.get(position).updateTime));
        if (newsList.get(position).commentCount == 0) {
            holder.commentCountView.setText("");
        } else {
            holder.commentCountView.setText(newsList.get(position).commentCount + "\u8bc4\u8bba");
        }
        // The duration block is shown only for type 3, yet the duration text is still set, or
        // cleared when it is null, for every type.
        if (newsList.get(position).type == 3) {
            holder.durationLayout.setVisibility(View.VISIBLE);
        } else {
            holder.durationLayout.setVisibility(View.GONE);
        }
        if (newsList.get(position).duration != null) {
            holder.durationView.setText(newsList.get(position).duration);
        } else {
            holder.durationView.setText("");
        }
        // Type 4 gets the blue label and type 5 the yellow one; types 1 and 3 hide it.
        if (newsList.get(position).type == 4) {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setBackgroundResource(R.drawable.bg_search_result_video_flag);
            holder.labelView.setTextColor(Color.parseColor("#0398FF"));
            holder.labelView.setText("\u4e13\u9898");
        } else if (newsList.get(position).type == 5) {
            holder.labelView.setBackgroundResource(R.drawable.bg_search_result_yellow_flag);
            holder.labelView.setTextColor(Color.parseColor("#FF6A17"));
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText("\u65e5\u62a5");
        } else {
            holder.labelView.setVisibility(View.GONE);
        }
    }

    /**
     * View cache for the atlas layout, filled once in onCreateViewHolder. Its private fields are
     * reachable from the adapter because it is an inner class.
     */
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RelativeLayout imagesLayout;
        private ImageView imageView1;
        private ImageView imageView2;
        private ImageView imageView3;
        private TextView moreCountView;
        private RelativeLayout moreCountLayout;
        private TextView timeView;
        private TextView commentCountView;
        private TextView labelView;

        public AtlasViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View cache for the universal layout, filled in onCreateViewHolder and read by
     * bindUniversalHolder.
     */
    public class UniversalViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView commentCountView;
        private TextView labelView;
        private TextView durationView;
        private ImageView avatarView;
        private RelativeLayout durationLayout;

        public UniversalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
