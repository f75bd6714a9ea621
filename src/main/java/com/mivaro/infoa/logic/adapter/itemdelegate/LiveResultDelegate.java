/*
 * Shows a search-result section of live games. It has a header with a "more" link that opens
 * SearchMoreLivesActivity, and an inner vertical RecyclerView of games grouped under date headers.
 * Each bind sends an exposure event and hides the top divider on the first outer row. It also
 * rebuilds the inner list's decoration and adapter from the LiveResult's gameResult and kws lists.
 * The context given to the constructor serves analytics, the activity launch and the inner
 * adapter.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pp.sports.utils.ClickUtils;
import com.pp.sports.utils.DateFormatUtil;
import com.pp.sports.utils.DateStyle;
import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.result.SearchResult;
import com.mivaro.infoa.logic.activity.SearchMoreLivesActivity;
import com.mivaro.infoa.logic.adapter.LiveAdapter;
import com.mivaro.infoa.utils.HeaderDecoration;
import com.mivaro.infoa.view.stat.Analytics;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Date;

public class LiveResultDelegate implements ItemViewDelegate<BaseSearchResultModel> {
    private Context context;
    /**
     * Replaced by a new adapter on every bind, so it refers to the most recently bound section.
     */
    private LiveAdapter liveAdapter;

    @Override
    public void convert(ViewHolder holder, BaseSearchResultModel item, int position) {
        bindLiveResults(holder, item, position);
    }

    @Override
    public boolean isForViewType(BaseSearchResultModel item, int position) {
        return isLiveResult(item, position);
    }

    public LiveResultDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.itemview_live;
    }

    public boolean isLiveResult(BaseSearchResultModel bean, int position) {
        return bean instanceof SearchResult.RetMapBean.LiveResult;
    }

    public void bindLiveResults(ViewHolder holder, BaseSearchResultModel model, int position) {
        Analytics.sendExposureByExp("", "", context);
        holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are dropped so the more-lives screen is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Analytics.sendClickByUpi("","", context);
                Intent intent = new Intent(context, SearchMoreLivesActivity.class);
                intent.putExtra("",model.MyKeyWord);
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.tv_search_result_item_title,"");
        // Both branches set visibility because a recycled row may carry the state left by its
        // previous position.
        if (position == 0) {
            holder.getView(R.id.v_top_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_top_line).setVisibility(View.VISIBLE);
        }
        RecyclerView rvList = holder.getView(R.id.rv_live);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rvList.setLayoutManager(linearLayoutManager);
        // a recycled row still holds the header decoration of its last bind
        while (rvList.getItemDecorationCount() > 0) {
            rvList.removeItemDecorationAt(0);
        }
        // HeaderDecoration asks getText for each inner row position and receives that game's start
        // time as a month-day date. It receives an empty string when the list is null or too
        // short, or when the entry is null or its start time is negative. For example, with three
        // games and position 5 it gets "".
        rvList.addItemDecoration(new HeaderDecoration(context, new HeaderDecoration.TextProvider() {
            @Override
            public String getText(int position) {
                // The cast is safe because isForViewType accepted this model only as a LiveResult.
                SearchResult.RetMapBean.LiveResult liveResult = (SearchResult.RetMapBean.LiveResult) model;
                if (liveResult.gameResult != null && liveResult.gameResult.size() > position
                        &&  liveResult.gameResult.get(position) != null && liveResult.gameResult.get(position).startTime >= 0) {
                    Date date = DateFormatUtil.toDate(liveResult.gameResult.get(position).startTime);
                    return DateFormatUtil.format(date, DateStyle.MM_DD_CN);
                }
                return "";
            }
        }));
        // The inner list reads the same gameResult list as the header text provider above, so
        // header positions line up with game rows.
        liveAdapter = new LiveAdapter(context,((SearchResult.RetMapBean.LiveResult) model).gameResult, model.kws);
        rvList.setAdapter(liveAdapter);
    }
}
