/*
 * Defines both sides of the share flow: a presenter that requests share data by content id, match
 * id and type, and a view that reports whether it is active and receives the data with a message.
 */
package com.mivaro.infoa.info_detail.share.contract;

import com.mivaro.infoa.info_detail.entity.InfoShareData;
import com.mivaro.infoa.presenter.InfoPresenter;
import com.mivaro.infoa.ui.base.view.PresenterView;

/**
 * classname: ShareContract
 */
public interface ShareContract {
    interface ShareRequestPresenter extends InfoPresenter {
        void requestShare(String contentId, String matchId, String type);
    }

    interface ShareView extends PresenterView {
        boolean isActive();

        void showShareData(InfoShareData data, String msg);
    }
}
