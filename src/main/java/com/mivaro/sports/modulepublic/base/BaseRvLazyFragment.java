package com.mivaro.sports.modulepublic.base;

import android.os.Bundle;

import com.mivaro.infoa.logic.fragment.BaseRvFragment;
import com.mivaro.sports.modulepublic.common.CommonConstants;
import com.mivaro.sports.modulepublic.request.DataLoader;

/**
 * A pull-to-refresh list page of a pager, which starts its first load when it first shows
 * ({@code onFragmentResume}); the list work is that of {@link BaseRvFragment}. {@link #mDataLoader} is the
 * page's own loader for requests it sends outside the list, such as uploads; its answers come back
 * to the page like the list's.
 */
public abstract class BaseRvLazyFragment<T> extends BaseRvFragment<T> {

    protected DataLoader mDataLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until super.onCreate has returned. The loader is given the page, so its answers
        // come back to the page.
        mDataLoader = new DataLoader(this);
        mDataLoader.setConfig(CommonConstants.LOADER_CONFIG);
    }

    /** Loads the page's data; pages that load other than by pull-down refresh do it here. */
    protected void loadData() {
    }
}
