/*
 * Draws club rows in search results. isForViewType accepts only ClubBean items, and convert casts
 * the item and passes it with its position to the SearchtemClubView in the search_item_club_team
 * layout.
 */
package com.mivaro.infoa.ui.adapter.delegate;

import com.mivaro.infoa.R;
import com.mivaro.infoa.entity.ClubBean;
import com.mivaro.infoa.entity.SearchTypeBean;
import com.mivaro.infoa.view.Widget.SearchtemClubView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ClubDelegate implements ItemViewDelegate<SearchTypeBean> {
    @Override
    public void convert(ViewHolder holder, SearchTypeBean data, int position) {
        bindClubView(holder, data, position);
    }

    @Override
    public boolean isForViewType(SearchTypeBean data, int position) {
        return isClubItem(data, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_club_team;
    }

    public boolean isClubItem(SearchTypeBean item, int position) {
        // instanceof is false for null, so a null entry is never claimed by this delegate;
        // position plays no part in the choice.
        return item instanceof ClubBean;
    }

    public void bindClubView(ViewHolder holder, SearchTypeBean data, int position) {
        // The cast holds because the adapter only calls convert for items this delegate accepted.
        ClubBean club = (ClubBean) data;
        SearchtemClubView mSearchtemClubView = (SearchtemClubView) holder.itemView.findViewById(R.id.item_club);
        // If the inflated layout has no item_club view, the row is left unbound instead of
        // failing.
        if (mSearchtemClubView != null) {
            mSearchtemClubView.bindClub(club, position);
        }
    }

}
