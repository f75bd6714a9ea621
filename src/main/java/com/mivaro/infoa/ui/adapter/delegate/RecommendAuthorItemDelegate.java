/*
 * Binds recommended-author rows. isForViewType claims only InfoItemModelRecommendAuthor instances,
 * and a null item never matches. convert casts the item back and hands it to the
 * InfoRecommendAuthorItemWidget found under R.id.item_author in the inflated layout.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.modebase.InfoItemModelBase;
import com.mivaro.infoa.entity.modebase.InfoItemModelRecommendAuthor;
import com.mivaro.infoa.ui.view.widget.InfoRecommendAuthorItemWidget;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 简介:精彩推荐作者
 */
public class RecommendAuthorItemDelegate implements ItemViewDelegate {

    @Override
    public void convert(ViewHolder holder, Object obj, int position) {
        InfoItemModelBase itemModel = (InfoItemModelBase) obj;
        bindRecommendAuthor(holder, itemModel, position);
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        InfoItemModelBase itemModel = (InfoItemModelBase) obj;
        return isRecommendAuthorType(itemModel, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.info_item_recommend_author_new;
    }

    public boolean isRecommendAuthorType(InfoItemModelBase itemModel, int position) {
        return itemModel instanceof InfoItemModelRecommendAuthor;
    }

    public void bindRecommendAuthor(ViewHolder holder,
                                    InfoItemModelBase itemModel, int position) {
        // Relies on isRecommendAuthorType having accepted this item; an item of another type
        // reaching convert would throw ClassCastException here.
        InfoItemModelRecommendAuthor temp = (InfoItemModelRecommendAuthor) itemModel;
        // The id must resolve to an InfoRecommendAuthorItemWidget in the layout, or this cast
        // throws.
        InfoRecommendAuthorItemWidget recommendMatchItemWidget = (InfoRecommendAuthorItemWidget) holder.getView(R.id.item_author);
        recommendMatchItemWidget.setItemModel(temp);
    }

}
