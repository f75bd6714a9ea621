/*
 * Measures how much of the window the soft keyboard covers, from the gap between the root view's
 * bottom and the visible display frame, and stores any positive result through SpUtils under one
 * key. getKeyboardHeightOrDefault later reads that stored value back, so callers can size things
 * before the keyboard has opened again. The show and hide methods go through the
 * InputMethodManager of a view's context, and hideKeyboard hides the keyboard for whichever view
 * of the activity has focus.
 */
package com.mivaro.sports.modulepublic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.pp.sports.utils.SpUtils;

/** Shows and hides the soft keyboard and remembers its last measured height. */
public class KeyboardUtils {

    private static final String KEY_KEYBOARD_HEIGHT = "keyboard_height";

    /** Height the keyboard covers now (0 when hidden); a positive height is remembered. */
    public static int getKeyboardHeight(Activity activity, int orientation) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // The gap covers the keyboard plus anything else below the visible frame. For example, a
        // root height of 2000 and a visible bottom of 1200 give 800.
        int height = decor.getRootView().getHeight() - visible.bottom;
        // On API 23 and above, the stable bottom inset (the navigation bar) is taken off so only
        // the keyboard is left, for example 800 - 120 = 680. With the keyboard hidden this can go
        // negative: 0 - 120 = -120.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = decor.getRootWindowInsets();
            if (insets != null) {
                height -= insets.getStableInsetBottom();
            }
        }
        // Only a positive height is stored, so measuring while the keyboard is hidden never
        // overwrites the remembered height.
        if (height > 0) {
            SpUtils.putInt(KEY_KEYBOARD_HEIGHT, height);
        }
        // A negative result from the inset subtraction is reported as 0.
        return Math.max(height, 0);
    }

    /**
     * Gives the last positive height stored by getKeyboardHeight, or defaultHeight when none has
     * been stored yet.
     */
    public static int getKeyboardHeightOrDefault(Context context, int defaultHeight, int orientation) {
        return SpUtils.getInt(KEY_KEYBOARD_HEIGHT, defaultHeight);
    }

    public static void showSoftInput(View view) {
        // Focus is taken first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View[] views) {
        for (View view : views) {
            // Each view's own window token is used, so views in different windows each get their
            // own hide request. Flag 0 asks for no extra hide conditions.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is nothing to hide from, and no call is made.
        if (focus != null) {
            hideSoftInput(new View[]{focus});
        }
    }
}
