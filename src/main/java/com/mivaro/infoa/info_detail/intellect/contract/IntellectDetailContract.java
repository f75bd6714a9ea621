/*
 * Contract between the video detail presenter, which loads extra data for a list of videos, and
 * its view, which shows videos, ads, an error or an empty state.
 */
package com.mivaro.infoa.info_detail.intellect.contract;

import com.mivaro.infoa.entity.IntellectAdModule;
import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

/**  视频详情页
 * Description: 视频详情页协议
 */
public interface IntellectDetailContract {

    interface Presenter extends InfoPresenter {
        /**
         * IntellectDetailPresenter takes these as page id, module types, channel id and page size,
         * and an empty first value skips the ad request.
         */
        void loadVideoDetail(String sdktype, String rmlib, String rmflag, String amv, List<IntellectVideoModule> videos);
    }

    /**
     * 视图接口
     */
    interface View2<T> extends PresenterView {

        boolean isViewAttached();

        void showVideos(T videos);

        void showAds(List<IntellectAdModule> ads);

        void showError(String errorMsg);

        void showEmpty();

        List getVideos();
    }
}
