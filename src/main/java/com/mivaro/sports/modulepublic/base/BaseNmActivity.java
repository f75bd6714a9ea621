package com.mivaro.sports.modulepublic.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.lang.ref.WeakReference;

/**
 * A page built from {@link #getLayoutId()} with a handler whose messages reach
 * {@link #handleMessage(BaseNmActivity, Message)} while the page lives. The steps run in this order:
 * the layout (with the steps of {@link BaseActivity}), {@link #parseIntentExtras()} (which may use the
 * views found), {@link #initHeader()}, {@link #initFragment()}.
 */
public abstract class BaseNmActivity extends BaseActivity {

    protected Handler handler = new PageHandler(this);

    /**
     * Static and holding the page weakly, so a queued message does not keep a closed page in
     * memory.
     */
    private static class PageHandler extends Handler {
        private final WeakReference<BaseNmActivity> page;

        PageHandler(BaseNmActivity activity) {
            // Messages are always handled on the main thread.
            super(Looper.getMainLooper());
            page = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseNmActivity activity = page.get();
            // A message that arrives after the page is gone or while it is finishing is dropped.
            if (activity != null && !activity.isFinishing()) {
                activity.handleMessage(activity, msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView, so extras can be applied to views already in the layout.
        parseIntentExtras();
        initHeader();
        initFragment();
    }

    protected abstract int getLayoutId();

    public abstract void handleMessage(BaseNmActivity activity, Message msg);

    protected void parseIntentExtras() {
    }

    protected void initHeader() {
    }

    protected void initFragment() {
    }

    /** Puts the fragments into the container at once and shows only the one at {@code showPosition}. */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment is tagged with its class name, so two fragments of one class share a tag.
        // A showPosition outside the array leaves all of them hidden.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        // The commit still runs after the state is saved; the change is then not kept in that
        // saved state.
        transaction.commitAllowingStateLoss();
    }

    /** Shows one fragment of the container and hides another. */
    public void showHideFragment(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().show(show).hide(hide).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages before the page is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
