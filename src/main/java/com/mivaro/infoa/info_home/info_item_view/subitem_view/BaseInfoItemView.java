/*
 * Binds an item model to its views in a fixed order and routes taps on one click view by the
 * model's type. setItemModel runs bindContent, bindDetail, setClickListener and then loadData;
 * subclasses supply the two bind steps and trackClick, and must set clickView before
 * setClickListener runs. Ad models go to one shared AdClickListener; common models are tracked,
 * may be recorded in InfoAppState, and are then opened through InfoItemJump and reported.
 */
package com.mivaro.infoa.info_home.info_item_view.subitem_view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pp.sports.utils.ClickUtils;
import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_home.info_item_view.ad.AdClickListener;
import com.mivaro.infoa.info_home.jump.InfoItemJump;
import com.mivaro.infoa.utils.analytics.ItemReporter;

import java.util.Map;

/**
 * 用于对各个item Iview的管理，如加载显示数据，加载数据等
 */

public abstract class BaseInfoItemView extends InfoItemBaseDelegate {

    protected Context context2;
    protected View clickView;

    /**
     * One AdClickListener is made per view and reused for every ad tap, with the tapped model set
     * on it first.
     */
    public BaseInfoItemView(Context context) {
        super(context);
        setContext(context);
        clickHandler = new AdClickListener(context);
    }

    private void setContext(Context c) {
        context2 = c;
    }

    //绑定item上具体的相关控件  并设置点击事件
    protected void setItemModel(final InfoItemAllBaseModel model) {
        // A null model binds nothing, so any listener from an earlier bind stays on clickView.
        if (model == null) {
            return;
        }

        // Both bind steps run before setClickListener, so a subclass may assign clickView inside
        // either of them and still get the listener.
        bindContent(model);
        bindDetail(model);
        setClickListener(model);
        loadData(model);
    }

    protected abstract void bindContent(InfoItemAllBaseModel model);

    protected abstract void bindDetail(InfoItemAllBaseModel model);

    //绑定点击事件
    protected void setClickListener(final InfoItemAllBaseModel model) {
        // With clickView still null no listener is attached; a model that is neither an ad nor a
        // common model does nothing when tapped.
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model instanceof InfoItemAdModel) {
                        handleAdClick((InfoItemAdModel) model, v);
                    } else if (model instanceof InfoItemCommonModel) {
                        setOnCommonItemClick((InfoItemCommonModel) model);
                    }
                }
            });
        }
    }

    private void setOnCommonItemClick(InfoItemCommonModel commonModel) {
        // The fast-click check comes first, so a quick second tap is neither tracked, opened nor
        // reported.
        if (ClickUtils.isFastClick()) {
            //不允许多次点击
            return;
        }
        trackClick(commonModel);
        // The shared state is written only when isLoaded is set and the content type is 1 to 4,
        // and it is written before the jump; other types jump without touching it.
        if (InfoAppState.isLoaded) {
            int contentType = commonModel.getContentType();
            if (contentType == 1
                    || contentType == 2
                    || contentType == 3
                    || contentType == 4) {
                //记录点击的model
                InfoAppState.currentModel = commonModel;
                InfoAppState.isRefreshing = true;
            }
        }
        InfoItemJump.jumpByClick(context2, commonModel.getContentType(), commonModel,
                true);
        ItemReporter.reportItemClick(commonModel, context2, trackParams);
    }

    /**
     * 广告点击
     */
    private AdClickListener clickHandler;
    private Map<String, String> trackParams = new ArrayMap();

    /**
     * 广告点击处理
     */
    private void handleAdClick(InfoItemAdModel model, View view) {
        // The model must be set before onClick because the same listener instance serves every ad
        // this view shows.
        clickHandler.setAdModel(model);
        clickHandler.onClick(view);
    }

    //根据频道类型判断是否为特殊频道
    private boolean isSpecialChannel(InfoItemCommonModel model) {
        if (model == null || model.getChannelModel() == null) {
            return false;
        }

        return "99".equals(model.getChannelModel().channel_type);
    }

    protected abstract void trackClick(InfoItemAllBaseModel model);

    /**
     * Only TextViews are handled. Null or empty content sets GONE, so the view takes no space;
     * e.g. "" hides it, while "Live" makes it visible with that text.
     */
    protected void setTextOrHide(View v, String content) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (TextUtils.isEmpty(content)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(content);
            }
        }
    }

}
