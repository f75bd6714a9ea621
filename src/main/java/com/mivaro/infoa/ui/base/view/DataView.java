/*
 * View contract that takes an arbitrary data object and an integer status.
 */
package com.mivaro.infoa.ui.base.view;

public interface DataView {
    void setData(Object data);

    void showStatus(int status);
}
