package com.mivaro.sports.modulepublic.base;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.sports.modulepublic.config.AppConfig;

/**
 * A page that hosts tab pages; results of pages started from it go to
 * {@link #onTabActivityResult(int, int, Intent)}, where the page hands them to its tabs.
 */
public abstract class BaseTabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page becomes AppConfig.hostActivity after super.onCreate; the last tab host created
        // stays there, and nothing here clears it.
        super.onCreate(savedInstanceState);
        // the tab host: its tabs start pages for a result from it
        AppConfig.hostActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches onTabActivityResult after super has handled it, whatever its
        // request code.
        onTabActivityResult(requestCode, resultCode, data);
    }

    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
