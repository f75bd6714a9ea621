/*
 * View contract that accepts an InfoPresenter and exposes its Context.
 */
package com.mivaro.infoa.ui.base.view;

import android.content.Context;

import com.mivaro.infoa.presenter.InfoPresenter;

public interface PresenterView {
    void setPresenter(InfoPresenter presenter);

    Context getContext();
}
