/*
 * Shows a search history list of SearchBean entries and edits it in place. New searches go to the
 * top with any earlier equal entry dropped, the list is capped at ten, and single rows or the
 * whole list can be removed. Row taps and delete taps are reported to the PlaybackListener with
 * the row's content and position. Each count query tells the PageSelectListener whether the list
 * area should be GONE or VISIBLE. The list passed in is the one edited, so the caller's list
 * changes with it.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.common.PageSelectListener;
import com.mivaro.infoa.common.PlaybackListener;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.bean.SearchBean;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.List;

/**
 * adapter - SearchHistoryAdapter
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchViewHolder> {
    private Context context;
    private List<SearchBean> searchBeans;
    private LayoutInflater inflater;
    // itemClick mListener
    private PlaybackListener itemClickListener;
    // page select mListener
    private PageSelectListener emptyStateListener;

    // 构造
    public SearchHistoryAdapter(Context context, List<SearchBean> searchBeans) {
        this.searchBeans = searchBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.info_local_search_list_item, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        // The listeners capture the bound position. Every edit below calls notifyDataSetChanged,
        // so rows are rebound and the captured positions stay current.
        final SearchBean bean = searchBeans.get(position);
        holder.contentView.setText(bean.getContent());
        holder.parentLayout.setBackgroundResource(R.drawable.info_search_recycler_bg);
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap logs an analytics click whose label is the 1-based position joined to
                // the content, so the third row "nba" gives "3_nba", and then reports action 3;
                // the delete icon reports action 2 without logging.
                if (itemClickListener != null) {
                    Analytics.sendClickByVdid("10000113", "资讯模块-搜索输入页-搜索历史",
                            (position + 1) + "_" + bean.getContent(), context);
                    itemClickListener.onUpdate(bean.getContent(), position, 3);
                }
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUpdate(bean.getContent(), position, 2);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The RecyclerView calls this whenever it needs the count, so the empty-state callback
        // fires often, and emptyStateListener has to be set before the adapter is attached. A null
        // or empty list reports GONE and a count of 0.
        emptyStateListener.onPageSelected(ListUtils.isEmpty(searchBeans)
                ? View.GONE : View.VISIBLE);
        return !ListUtils.isEmpty(searchBeans) ? searchBeans.size() : 0;
    }

    // 删除一个
    public void removeAt(int position) {
        searchBeans.remove(position);
        notifyDataSetChanged();
    }

    // 添加一个，保证其不重复
    public void addSearchBean(SearchBean newBean) {
        // Example: with ten entries that include "a", adding another "a" removes the old one (9),
        // inserts the new one at the top (10) and trims nothing. Adding a new "k" to ten entries
        // makes 11, and the last entry is dropped.
        removeDuplicate(newBean);
        searchBeans.add(0, newBean);
        // 最多存储10条历史记录
        while (searchBeans.size() > 10) {
            searchBeans.remove(searchBeans.size() - 1);
        }
        notifyDataSetChanged();
    }

    // 全部删除
    public void clear() {
        searchBeans.clear();
        notifyDataSetChanged();
    }

    // setItemClickListener
    public void setItemClickListener(PlaybackListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // setEmptyStateListener
    public void setEmptyStateListener(PageSelectListener emptyStateListener) {
        this.emptyStateListener = emptyStateListener;
    }

    //去除重复的
    private void removeDuplicate(SearchBean newBean) {
        // Only the first equal entry is removed. Entries with empty content never count as equal,
        // so empty searches can repeat.
        for (int i = 0; i < searchBeans.size(); i++) {
            SearchBean searchBean = searchBeans.get(i);
            String content1 = newBean.getContent();
            String content2 = searchBean.getContent();
            // 存在相同的就删除以前的那个
            if (!TextUtils.isEmpty(content1) && !TextUtils.isEmpty(content2)
                    && content1.equals(content2)) {
                searchBeans.remove(i);
                return;
            }
        }
    }

    // ViewHolder
    class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private LinearLayout parentLayout;
        private ImageView deleteIcon;

        // 构造
        public SearchViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_loacl_search);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.item_parent);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
