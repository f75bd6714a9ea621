/*
 * Defines the two sides of a video-set screen. The presenter loads the set and its extra counts.
 * It then hands the resulting modules back through the view's show and update methods.
 */
package com.mivaro.infoa.info_detail.videooset.mvp.contract;

import com.mivaro.infoa.entity.IntellectVideoModule;
import com.mivaro.infoa.info_detail.videooset.mvp.model.entity.VideoInfoIds;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

import java.util.List;

public interface VideoSetContract {
    interface VideoSetView extends PresenterView {
        boolean isViewAttached();

        void showError3(String msg);

        void showTitle(String title);

        List<IntellectVideoModule> getVideos();

        void showModules(List<IntellectVideoModule> mModules);

        void updateModules(List<IntellectVideoModule> modules);
    }

    interface VideoSetPresenter extends InfoPresenter {

        /**
         * In the shown implementation, s and c are copied unchanged into the request's s and c
         * fields.
         */
        void loadVideoSet(VideoInfoIds ids, String s, String c);

        void loadExtraInfo(List<IntellectVideoModule> modules, VideoInfoIds ids);
    }
}
