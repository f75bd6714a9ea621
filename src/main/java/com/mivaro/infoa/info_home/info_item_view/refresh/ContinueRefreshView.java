/*
 * List delegate for the continue-refresh tip row. It claims items whose show style is 8720, casts
 * them to InfoItemContinueRefreshModel and shows the model's tip text on a light blue background.
 * Loading and releasing do nothing for this row.
 */
package com.mivaro.infoa.info_home.info_item_view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.adapter.InfoHomeExtendedAdapter;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemContinueRefreshModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 * 特殊类型的item:是否能连续刷新item
 * */
public class ContinueRefreshView extends InfoItemBaseDelegate {

    private InfoHomeExtendedAdapter channelCallback;
    private final String tag2 = ContinueRefreshView.class.getSimpleName();
    private TextView tipView;

    public ContinueRefreshView(Context context, InfoHomeExtendedAdapter channelCallback) {
        super(context);
        this.channelCallback = channelCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_continue_refresh_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        // Only style 8720 matches, and the cast in bindItem depends on every such item being an
        // InfoItemContinueRefreshModel.
        return 8720 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel dataItem, int position) {
        InfoItemContinueRefreshModel model = (InfoItemContinueRefreshModel) dataItem;
        // Set on every bind, so the row's color does not depend on what a recycled view showed
        // before.
        holder.itemView.setBackgroundColor(Color.parseColor("#E2F3FF"));
        // The field is overwritten on each bind and holds the view of the row bound most recently.
        tipView = (TextView) holder.getView(R.id.tv_referesh_tip);
        String text = model.getStrategyRefereshTip();
        // An empty tip keeps whatever text the view already holds, which is either the layout
        // default or text from an earlier bind.
        if (InfoCommonUtil.isNotEmptyText(text)) {
            tipView.setText(text);
        }
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }
}
