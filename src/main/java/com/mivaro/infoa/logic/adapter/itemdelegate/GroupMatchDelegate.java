/*
 * Adapter delegate for group-stage fixtures. It claims GroupMatch items and hands each one, with
 * the channel name from the constructor, to the row's MatchItemView_1_16, which does all the
 * binding.
 */
package com.mivaro.infoa.logic.adapter.itemdelegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.json.GroupMatch;
import com.mivaro.infoa.view.MatchItemView_1_16;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 分组赛赛程
 */
public class GroupMatchDelegate implements ItemViewDelegate {

    public GroupMatchDelegate(String channelName) {
        this.channelName=channelName;
    }
    private String channelName;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_match_1_16;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof GroupMatch;
    }

    @Override
    public void convert(ViewHolder holder, Object obj, int i) {
        GroupMatch match = (GroupMatch) obj;
        // If the inflated root is not that view type, nothing is bound and the row keeps whatever
        // it showed before.
        if (holder.getConvertView() instanceof MatchItemView_1_16) {
            MatchItemView_1_16 view = (MatchItemView_1_16) holder.getConvertView();
            view.bindMatch(match,channelName);
        }
    }
}
