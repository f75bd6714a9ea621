/*
 * Feeds a RecyclerView of search suggestion words: each row shows one TipsListBean word, with the
 * pieces of the current keyword highlighted when one is set, and a tap on a row logs a click and
 * hands the word to the registered PlaybackListener. The list is replaced through setWords, which
 * refreshes every row, while setKeyword only affects rows bound after it is called.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.common.PlaybackListener;
import com.mivaro.infoa.entity.TipsListBean;
import com.mivaro.infoa.view.stat.Analytics;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;
import com.mivaro.sports.modulepublic.utils.ListUtils;

import java.util.List;

/**
 * 联想词的适配器
 */
public class AssociateWordsAdapter extends RecyclerView.Adapter<AssociateWordsAdapter.AssociateViewHolder> {
    /**
     * Held by reference; getItemCount reports zero rows whenever ListUtils calls this list empty.
     */
    private List<TipsListBean> words;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Search text whose space-separated pieces are highlighted separately in each bound row.
     */
    private String keyword;

    public AssociateWordsAdapter(Context context, List<TipsListBean> list) {
        this.words = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AssociateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final View itemView = inflater.inflate(R.layout.info_associate_words_list_item, parent, false);
        return new AssociateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AssociateViewHolder holder, final int position) {


        final TipsListBean word = words.get(position);
        SpannableStringBuilder keyStyle = null;
        // With no keyword, keyStyle stays null and the row falls back to the plain word below.
        if (!TextUtils.isEmpty(keyword)) {
            String[] key = keyword.split(" ");
            // For example, keyword "real madrid" yields the terms "real" and "madrid", and both
            // are passed to the highlighter.
            keyStyle = KeywordHighlighter.highlight(word.getWord(), key, Color.parseColor(""));
        }
        if (!TextUtils.isEmpty(keyStyle)) {
            holder.wordView.setText(keyStyle);
        } else {
            holder.wordView.setText(word.getWord());
        }

        holder.container.setBackgroundResource(R.drawable.info_search_recycler_bg);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    //联想词点击统计
                    int num = position + 1;
                    // The label joins the 1-based row number and the word; position 2 with the
                    // word abc gives "3abc".
                    Analytics.sendClickByVdid("", "", num + "" + word.getWord(), context);
                    // The trailing 1 is passed to onUpdate unchanged; with no listener set, a tap
                    // neither logs nor notifies.
                    clickListener.onUpdate(word.getWord(), position, 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(words) ? 0 : words.size();
    }

    public void setWords(List<TipsListBean> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    class AssociateViewHolder extends RecyclerView.ViewHolder {
        private TextView wordView;
        private LinearLayout container;

        public AssociateViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_layout);
            wordView = (TextView) itemView.findViewById(R.id.tv_associate_search);
        }

    }

    private PlaybackListener clickListener;

    public void setClickListener(PlaybackListener listener) {
        this.clickListener = listener;
    }

    public void setKeyword(String text) {
        this.keyword = text;
    }
}
