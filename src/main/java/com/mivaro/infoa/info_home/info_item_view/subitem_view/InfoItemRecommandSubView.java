/*
 * Pushes live score polling results into the recommended match list shown through an adapter.
 * While attached, the view is registered on the bus. Each polling event is turned into a "home -
 * guest" score and a status, which are written into the first match with the same id, and then the
 * adapter is refreshed. setAdapter must be called before an event can arrive while attached,
 * because the handler reads the adapter without a null check.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.mivaro.infoa.entity.modebase.InfoItemModelLiveMatchPolling;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemRecommendSubMatchModel;
import com.mivaro.infoa.info_home.info_item_view.adapter.InfoMatchRecommendAdapter;

import java.util.List;

/*
* 推荐赛程 View，支持RxBus赛程更新
* */
public class InfoItemRecommandSubView extends ConstraintLayout {

    /**
     * Set by setAdapter. The handler changes entries of its getMatches list in place and then
     * notifies it.
     */
    private InfoMatchRecommendAdapter adapter;

    public InfoItemRecommandSubView(Context context) {
        super(context);
    }

    public InfoItemRecommandSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoItemRecommandSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are received only between attach and detach.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBus.get().unregister(this);
    }

    //轮询赛程结果到 推荐内的赛程
    @Subscribe
    public void LiveBannerMatchScoreUpdateRecommMatchScore(InfoItemModelLiveMatchPolling status) {

        if (status == null) {
            return;
        }

        String id = status.getId();
        // The score stays empty unless both sides have one; home "2" and guest "1" give "2 - 1".
        // An empty score means no match is updated at all.
        String score = "";
        // Left empty when the event has no status, and in that case an updated match gets an empty
        // status.
        String scheduleStatus = "";

        if (status.getBaseInfo() != null && status.getBaseInfo().home != null && status
                .getBaseInfo().guest != null) {

            if (!TextUtils.isEmpty(status.getBaseInfo().home.score) && !TextUtils.isEmpty(status
                    .getBaseInfo().guest.score)) {
                score = status.getBaseInfo().home.score + " - " + status.getBaseInfo().guest
                        .score;
            }

            if (!TextUtils.isEmpty(status.getBaseInfo().status)) {
                scheduleStatus = status.getBaseInfo().status;
            }

        }



        List<InfoItemRecommendSubMatchModel> matches = adapter.getMatches();

        if (matches == null || matches.size() == 0) {
            return;
        }

        // The loop stops at the first match with the same id, so duplicate ids further down the
        // list are not updated.
        for (int i = 0; i < matches.size(); i++) {

            if (!TextUtils.isEmpty(matches.get(i).getMatchitemId()) && !TextUtils.isEmpty(id) &&
                    id.equals(matches.get(i).getMatchitemId()) && !TextUtils.isEmpty(score)) {

                matches.get(i).setScore(score);
                matches.get(i).setStatus(scheduleStatus);
                // The whole list is redrawn, not only the changed row.
                adapter.notifyDataSetChanged();

                break;
            }
        }
    }

    public void setAdapter(InfoMatchRecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
