/*
 * Supplies the row shown when a search returns nothing. The multi-type adapter picks this delegate
 * through isForViewType for any SearchResultNoneModel, inflates search_result_none and calls
 * convert to bind it. Binding reads nothing from the item; it only adjusts fixed views.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.SearchResultNoneModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class NoneItemDelegate implements ItemViewDelegate<InfoItemModelBase> {
    Context context;


    public NoneItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_result_none;
    }

    @Override
    public boolean isForViewType(InfoItemModelBase item, int position) {
        return item instanceof SearchResultNoneModel;
    }

    @Override
    public void convert(ViewHolder holder, InfoItemModelBase item, int position) {
        // Marks the row's root view with a fixed tag, so code that checks view tags can tell this
        // row apart from result rows.
        holder.getConvertView().setTag("No_Item_Decoration");
        holder.itemView.setBackgroundColor(Color.parseColor(""));
        // The "more" link is hidden and the title is cleared, so only the layout's static content
        // remains.
        holder.getView(R.id.ll_more).setVisibility(View.GONE);
        holder.setText(R.id.tv_search_result_item_title, "");
    }
}
