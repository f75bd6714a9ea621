package com.mivaro.sports.modulepublic.base;

import android.content.Intent;

/**
 * A page that hosts tab pages; results of pages started from it go to
 * {@link #onTabActivityResult(int, int, Intent)}, where the page hands them to its tabs.
 */
public abstract class BaseTabActivity extends BaseActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onTabActivityResult(requestCode, resultCode, data);
    }

    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
