/*
 * Callback for appending list data, replacing it, or reporting an integer error state.
 */
package com.mivaro.infoa.ui.base.contract;

import java.util.List;

public interface ListDataCallback<T> {
    void addData(List<T> searchItems);

    /**
     * 替换、设置数据
     */
    void setData(List<T> searchItems);

    void showError(int stateError);
}
