/*
 * Groups the interfaces of the matches screen. The view side shows loading, menus, sections,
 * errors, an empty state and intellect videos, and toggles refreshing and load-more. The presenter
 * side loads a page by type, retries, starts and searches by keyword. A separate listener receives
 * a selected match id.
 */
package com.mivaro.infoa.info_matches.contract;

import com.mivaro.infoa.entity.InfoMatchesMenuBean;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.entity.LiveSectionData;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

public interface MatchesContract {
    interface MatchesView extends PresenterView {
        boolean isViewAttached();
        void showLoading();
        void hideLoading();
        void showMenus(List<InfoMatchesMenuBean> menus);
        void showSections(List<LiveSectionData.Lists> sections);
        void showError4(String message);
        void setRefreshing(boolean isRefreshing);
        void setLoadMoreEnabled(boolean enabled);
        void showEmptyView();
        void showIntellectVideos(List<IntellectVideoModule> itemIntellectVideoModels);
    }
    interface MatchesPresenter extends InfoPresenter {
        void loadPage(String type);
        void onRetry();
        void onStart();
        void onSearch(String keyword);
    }

    /**
     * Because it extends InfoPresenter, an implementer must provide those methods as well as
     * onMatchSelected.
     */
    interface MatchesListener extends InfoPresenter{
        void onMatchSelected(String id);
    }
}
