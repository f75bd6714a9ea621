/*
 * Delegate for the search-page header row, show style 8753. It sets a dark background, hides the
 * "more" entry and writes the fixed title 精彩推荐. Nothing is loaded or released.
 */
package com.mivaro.infoa.info_home.info_item_view.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemAllBaseModel;
import com.mivaro.infoa.info_home.info_item_view.InfoItemBaseDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/*
 * 注释说明：搜索页面：「精彩推荐」
 * */
public class SearchNoneView extends InfoItemBaseDelegate {

    public SearchNoneView(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_search_result_none_view;
    }

    @Override
    public boolean isForStyle(InfoItemAllBaseModel item, int position) {
        return 8753 == item.getInfoItemShowStyle();
    }

    @Override
    public void bindItem(ViewHolder holder, InfoItemAllBaseModel dataItem, int position) {
        // A null item gets the base invalid style and none of the changes below.
        if (null == dataItem) {
            setInvalidStyle(holder);
            return;
        }

        // Fixed string tag that other code compares against to recognise this row.
        holder.getConvertView().setTag("No_Item_Decoration");
        holder.itemView.setBackgroundColor(Color.parseColor("#141318"));
        // Hidden on every bind, so this header never offers the more entry.
        holder.getView(R.id.ll_more).setVisibility(View.GONE);
        holder.setText(R.id.tv_search_result_item_title, "精彩推荐");
    }

    @Override
    protected void loadData(InfoItemAllBaseModel model) {

    }

    @Override
    protected void releaseData(InfoItemAllBaseModel model) {

    }

}
