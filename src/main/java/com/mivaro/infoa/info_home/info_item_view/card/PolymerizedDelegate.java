/*
 * Builds an aggregated card for items whose show style is 8196 by filling a vertical container
 * with one sub-view per child entry. bindItem stores the model in a field and sets the tab label.
 * It then calls bindViews, which looks up the container and guide area and calls renderChildren to
 * add an optional header and the child views. Last, bindItem reports the item to ChannelTracker
 * and attaches a click listener. Per-bind state lives in fields (model, children, views, matchId),
 * so each bind overwrites what the previous one left. getMatchData and applyMatchResults fetch
 * live data for matchId and rewrite child scores and status in place.
 */
package com.mivaro.infoa.info_home.info_item_view.card;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.pojos.result.IResult;
import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.InfoHomeRequest;
import com.mivaro.infoa.info_home.info_item_model.InfoConvertModelUtils;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeChildModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemPolymerizeModel;
import com.mivaro.infoa.info_home.info_item_model.info_model.InfoMatchInRealModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_param.InfoMatchInRealQueryParam;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoMatchInRealResult;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoPolymSubCommonTopView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoPolymSubCommonView;
import com.mivaro.infoa.info_home.info_item_view.subitem_view.InfoPolymSubMatchView;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.stat.ChannelTracker;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * <p>===========================================</p>
 * <p>专门用于加载聚合的适配器规则委任对象</p>
 * <p>===========================================</p>
 */

public class PolymerizedDelegate extends InfoItemBaseDelegate {

    private static final String TAG = PolymerizedDelegate.class.getSimpleName();

    /**
     * Holds only the most recently bound model. Code that runs later, such as a click handler, has
     * to copy it at bind time.
     */
    private InfoItemPolymerizeModel polymerizeModel;
    /**
     * Passed to the tracker on every bind; nothing in this class puts entries into it.
     */
    private Map<String, String> extraParams = new ArrayMap<>();

    //    内容区域
    private List<InfoItemPolymerizeChildModel> childModels;
    /**
     * renderChildren clears and refills this container, and applyMatchResults reads its children
     * back by index.
     */
    private LinearLayout contentContainer;

    //    衔接区域
    private RelativeLayout guideLayout;
    private TextView guideText;
    /**
     * Sent as both the parameter and the tag of the live score request, and compared with the tag
     * of each response. updateBuffer resets it to an empty string on every render.
     */
    private String matchId;

    @Override
    public void convert(ViewHolder holder, InfoItemAllBaseModel o, int position) {
        bindItem(holder, (InfoItemAllBaseModel) o, position);
    }

    @Override
    public boolean isForViewType(InfoItemAllBaseModel o, int position) {
        return isForStyle((InfoItemAllBaseModel) o, position);
    }

    public PolymerizedDelegate(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_polymerized_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel itemModel, int position) {
        // The position is ignored. A model with style 8196 must be an InfoItemPolymerizeModel for
        // the casts in bindItem to succeed.
        return 8196 == itemModel.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel itemModel, int position) {
        super.bindItem(holder, itemModel, position);

        // Tags the row view with a marker string that an item decoration can read to draw this
        // row's separator.
        holder.getConvertView().setTag("Item_Thick_Decoration");
        logItem(itemModel, position);

        // A null model gets the invalid style. The cast on the next line then yields null without
        // throwing, and the null check below skips the rest.
        if (itemModel == null) {
            setInvalidStyle(holder);
        }

        polymerizeModel = (InfoItemPolymerizeModel) itemModel;

        if (itemModel != null) {
            // This local shadows the field with the same object, which is why the tab-name code
            // uses this.polymerizeModel explicitly.
            InfoItemPolymerizeModel polymerizeModel = (InfoItemPolymerizeModel) itemModel;

            // renderChildren and applyMatchResults both call size() or iterate over this list, so
            // it must not be null when the model is non-null.
            childModels = polymerizeModel.getMixCollection();

            if (TextUtils.isEmpty(this.polymerizeModel.tabName)) {
                holder.getView(R.id.tv_tab_name).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_tab_name).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tab_name, this.polymerizeModel.tabName);
            }

            // The views must be looked up and the children rendered before tracking, because the
            // tracker call and click listener come after.
            bindViews(holder);

//            打点
            InfoItemPolymerizeModel infoItemPolymerizeModel = polymerizeModel;
            // Reports the item once per bind, passing the shared extraParams map and the
            // delegate's context.
            ChannelTracker.
                    trackPolymerizeItem(infoItemPolymerizeModel,
                            false, null, extraParams, context);

            // The listener keeps the model bound here, so it jumps with this row's model.
            setClickListener(holder.getConvertView());
        }
    }

    private void setClickListener(final View target) {
        // Copied now because the field changes on the next bind; reading it inside onClick would
        // use whichever model was bound last.
        final InfoItemPolymerizeModel boundModel = polymerizeModel;
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump target is chosen from the bound model's content type, not from the
                // clicked child.
                InfoItemJump.jumpByClick(target.getContext(), boundModel.getContentType(), boundModel, true);
            }
        });
    }

    private void bindViews(ViewHolder holder) {
        // Looked up on every bind because these fields are shared and must point at the views of
        // the row currently being bound.
        contentContainer = (LinearLayout) holder.itemView.findViewById(R.id.item_content_ll);
        guideLayout = (RelativeLayout) holder.itemView.findViewById(R.id.rl_guide);
        guideText = (TextView) holder.itemView.findViewById(R.id.item_guide);
        renderChildren();
    }

    private void renderChildren() {
        // Clearing first stops a recycled row from keeping sub-views of its previous model, and
        // the guide bar starts hidden for the same reason.
        contentContainer.removeAllViews();
        guideLayout.setVisibility(View.GONE);

//        聚合组合的标题部分
        switch (polymerizeModel.getContentType()) {
            // Content type 6 shows the guide bar only when the guide string is non-empty, then
            // falls through to add the same header as types 13 and 16. For example, type 6 with an
            // empty guide gets the header but no guide bar.
            case 6:
                String guide = polymerizeModel.getGuideStr();
                if (!TextUtils.isEmpty(guide)) {
                    guideText.setText(guide);
                    guideLayout.setVisibility(View.VISIBLE);
                } else {
                    guideLayout.setVisibility(View.GONE);
                }
                // 引导区域之后同样显示标题
            case 13:
            case 16:
                // The header is added before any child, so for types 6, 13 and 16 it occupies
                // index 0 of the container.
                InfoPolymSubCommonTopView headerView = new InfoPolymSubCommonTopView(context);
                headerView.bindModel(polymerizeModel);
                contentContainer.addView(headerView);
                break;
            default:
                break;
        }
        StringBuffer buffer = new StringBuffer();
        // Child type 1 adds a common view and type 2 adds a match view. Any other type adds
        // nothing, so container positions can differ from list positions.
        for (int i = 0; i < childModels.size(); i++) {
            InfoItemPolymerizeChildModel childModel = childModels.get(i);
            int childType = childModel.getItemType();
            switch (childType) {
                case 1:
                    InfoPolymSubCommonView commonView = new InfoPolymSubCommonView(context);
                    commonView.bindData(polymerizeModel, childModel);
                    contentContainer.addView(commonView);
                    break;
                case 2:
                    InfoPolymSubMatchView matchView = new InfoPolymSubMatchView(context);
                    matchView.bindMatchData(polymerizeModel, childModel);
                    contentContainer.addView(matchView);
                    break;
            }

        }
        updateBuffer(buffer);
    }

    private void updateBuffer(StringBuffer buffer) {
        // Runs after each render, so matchId is empty again every time the children are rebuilt.
        matchId = "";
        polymerizeModel.getContentType();
    }

    private void getMatchData() {
        // A response is applied only when its tag is non-empty and equals the current matchId. A
        // reply tagged with an id the field no longer holds is therefore dropped.
        io.reactivex.observers.DisposableObserver<IResult> onNext = new io.reactivex.observers.DisposableObserver<IResult>() {
            @Override
            public void onNext(IResult result) {
                LogUtils.info(TAG, "=====> updateMatchData onNext");
                if (result != null) {
                    String tag = (String) result.getTag();
                    if (InfoCommonUtil.isEmptyText(tag)) {
                        return;
                    }
                    if (matchId.equals(tag)) {
                        List<InfoMatchInRealModel> list = InfoConvertModelUtils.convertMatchInRealModel((InfoMatchInRealResult) result);
                        if (InfoCommonUtil.isNotEmptyCollection(list)) {
//                    采用动态比分替换
                            applyMatchResults(list);
                        }
                    }
                }
            }

            // Errors are only logged; the card keeps the scores it already shows.
            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    LogUtils.d(TAG, "=====> updateMatchData onError: " + e.getMessage());
                } else {
                    LogUtils.d(TAG, "=====> updateMatchData onError");
                }
                LogUtils.info(TAG, e != null && e.getMessage() != null ? e.getMessage() : "null");
            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG, "=====> updateMatchData onComplete");
            }
        };

        // The id is sent both as a parameter and as the request tag. The tag comes back on the
        // result and is what onNext compares.
        InfoMatchInRealQueryParam matchInRealQueryParam = new InfoMatchInRealQueryParam(matchId);
        matchInRealQueryParam.setTag(matchId);
        // The map step only logs and passes the result through. observeOn delivers the callbacks
        // on the Android main thread, which applyMatchResults needs because it rebinds views.
        InfoHomeRequest.requestObservable(matchInRealQueryParam, null, true)
                .map(new Function<IResult, IResult>() {
                    @Override
                    public IResult apply(IResult iResult) throws Exception {
                        LogUtils.info(TAG, "=====> updateMatchData end");
                        return iResult;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * Works in two passes. The first copies score and status from each live result onto every
     * child with the same match id. The second rebinds the match views from the updated children.
     */
    private void applyMatchResults(List<InfoMatchInRealModel> list) {
        for (InfoMatchInRealModel matchDynamicScoreModel : list) {
            // Results without base info or without either team are skipped entirely, as are
            // results with an empty match id.
            if (matchDynamicScoreModel != null && matchDynamicScoreModel.getBaseInfo() != null &&
                    matchDynamicScoreModel.getBaseInfo().home != null &&
                    matchDynamicScoreModel.getBaseInfo().guest != null) {
                InfoMatchInRealModel.TeamInfo teamInfo = matchDynamicScoreModel.getBaseInfo();
                String matchId = matchDynamicScoreModel.getMatchId();
                if (InfoCommonUtil.isEmptyText(matchId)) {
                    continue;
                }

                for (InfoItemPolymerizeChildModel childModel : childModels) {
                    String childMatchId = childModel.getMatchId();
                    if (InfoCommonUtil.isEmptyText(childMatchId)) {
                        continue;
                    }

                    if (matchId.equals(childMatchId)) {
//                        比分
                        if (!TextUtils.isEmpty(teamInfo.home.score) &&
                                !TextUtils.isEmpty(teamInfo.guest.score)) {
                            childModel.setHomeTeamScore(teamInfo.home.score);
                            childModel.setGuestTeamScore(teamInfo.guest.score);
                        }
//                        赛程状态
                        int state = -1;

                        // Status strings "0", "1" and "2" map to the same integers. Anything else
                        // leaves state at -1, and the child's status is unchanged. For example,
                        // "2" sets status 2, while "5" changes nothing.
                        switch (teamInfo.status) {
                            case "0":
                                state = 0;
                                break;
                            case "1":
                                state = 1;
                                break;
                            case "2":
                                state = 2;
                                break;
                            default:
                        }
                        if (state != -1) {
                            childModel.setMatchStatus(state);
                        }
                    }
                }
            }
        }

        // Container position i is taken to hold the view for child i. The instanceof check skips
        // rebinding when the view there is not a match view, for example when a header at index 0
        // shifts the children by one.
        for (int i = 0; i < childModels.size(); i++) {
            InfoItemPolymerizeChildModel childModel = childModels.get(i);
            int childType = childModel.getItemType();
            if (childType == 2) {
                View view = contentContainer.getChildAt(i);
                if (view instanceof InfoPolymSubMatchView) {
                    ((InfoPolymSubMatchView) view).bindScore(childModel);
                }
            }
        }
    }

    @Override
    protected void loadData(InfoItemAllBaseModel itemModel) {

    }


    @Override
    protected void releaseData(InfoItemAllBaseModel itemModel) {

    }
}
