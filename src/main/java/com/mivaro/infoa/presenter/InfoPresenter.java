/*
 * Contract for binding a presenter to a PresenterView and releasing it.
 */
package com.mivaro.infoa.presenter;

import com.mivaro.infoa.ui.base.view.PresenterView;

/**
 * description: Presenter 与视图的绑定与解绑
 */
public interface InfoPresenter {

    void detachView();

    void attachView(PresenterView view);

}
