/*
 * Watches an activity's decor view on every global layout pass and decides from the change in
 * visible window height whether the soft keyboard appeared or disappeared. observe builds an
 * instance and then sets its listener. The layout listener stays registered on the view tree for
 * as long as that tree lives and keeps the instance reachable. The first pass only records a
 * baseline height.
 */
package com.mivaro.infoa.view.popuwindow;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {

    private View decorView;

    public KeyboardHeightObserver(Activity activity) {
        // With no activity or window nothing is registered, so the listener is never called.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect rectangle = new Rect();
                decorView.getWindowVisibleDisplayFrame(rectangle);
                int currentVisibleHeight = rectangle.height();
                // Zero means no baseline yet, so the first pass stores the height without
                // reporting.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = currentVisibleHeight;
                } else if (lastVisibleHeight == currentVisibleHeight) {

                } else {
                    //如果上次的可见区域高度和现在的可见区域高度差异，超过200，认为键盘显示
                    if (lastVisibleHeight - currentVisibleHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardShown(lastVisibleHeight - currentVisibleHeight);
                        }

                        lastVisibleHeight = currentVisibleHeight;
                    } else
                    //如果上次的可见区域高度和现在的可见区域高度差异，超过200，认为键盘隐藏
                    if (currentVisibleHeight - lastVisibleHeight > 200) {

                        if (listener != null) {
                            listener.onKeyboardHidden(currentVisibleHeight - lastVisibleHeight);
                        }
                        lastVisibleHeight = currentVisibleHeight;

                    }
                }
            }
        });
    }

    int lastVisibleHeight;
    private KeyboardHeightListener listener;

    /**
     * The method is private, so only observe sets the listener. A layout pass before that skips
     * the callback but still moves the baseline.
     */
    private void setListener(KeyboardHeightListener l) {
        this.listener = l;
    }

    public static void observe(Activity activity, KeyboardHeightListener listener) {
        new KeyboardHeightObserver(activity).setListener(listener);
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

}
