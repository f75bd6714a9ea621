/*
 * Handler that turns four message codes into actions on an InfoBaseMipVideoFragment. It reaches
 * the fragment through a WeakReference, so pending messages do not keep the fragment alive, and
 * once the fragment has been collected every message is dropped. Messages run on the Looper this
 * Handler was built with; the no-argument Handler constructor uses the calling thread's Looper.
 */
package com.mivaro.infoa.info_detail.handler;

import android.os.Handler;
import android.os.Message;

import com.mivaro.infoa.info_detail.fragment.InfoBaseMipVideoFragment;
import com.mivaro.infoa.view.IntellectVideoView;
import com.mivaro.infoa.view.IntellectView;

import java.lang.ref.WeakReference;

/**
 * classname: MipVideoHandler
 */
public class MipVideoHandler extends Handler {
    public static final int MSG_RESET_VIDEO = 100;
    public static final int MSG_SHOW_LOADING = 101;
    public static final int MSG_HIDE_LOADING = 102;
    public static final int MSG_RESUME_PLAYBACK = 150;

    private WeakReference<InfoBaseMipVideoFragment> fragmentRef;

    public MipVideoHandler(InfoBaseMipVideoFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        InfoBaseMipVideoFragment fragment = fragmentRef.get();
        switch (msg.what) {
            case MSG_RESET_VIDEO:
                IntellectView view = fragment.mCurrentView;
                // The cast needs the instanceof test; any other kind of IntellectView skips both
                // calls.
                if (view != null && view instanceof IntellectVideoView) {
                    ((IntellectVideoView) view).expandShare();
                    ((IntellectVideoView) view).onModuleBound();
                }
                break;
            case MSG_SHOW_LOADING:
                // Showing loading turns fling on, and hiding loading turns it off.
                fragment.setFlingEnabled(true);
                break;
            case MSG_HIDE_LOADING:
                fragment.setFlingEnabled(false);
                break;
            case MSG_RESUME_PLAYBACK:
                // The cast assumes that whenever isPlayerShowing() is true, mCurrentView is an
                // IntellectVideoView; any other IntellectView type here throws ClassCastException.
                if (fragment.mCurrentView != null && fragment.mCurrentView.isPlayerShowing()) {
                    ((IntellectVideoView)fragment.mCurrentView).hideTitleAndPlay();
                }
                break;
            default:
                break;
        }
    }
}
