package com.mivaro.infoa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A user's tap: a touch down and up at the centre of what shows, given to the window that holds it, not to the view. */
public final class Touch {

    private Touch() {
    }

    public static void tap(View view) {
        // Fails with a message rather than sending a tap that lands on nothing.
        assertTrue("nothing to touch: " + view + " is hidden or has no size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // Window coordinates, because the events go to the root view, which reads them that way.
        view.getLocationInWindow(at);
        // A 200x40 view at (20, 100) is tapped at (120, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root lets parents intercept and hit-test the touch, as with a real
        // finger.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is timed 50 ms after the down, far short of a long press, so the touch
        // reads as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is run here, since the view posts it to the main looper rather than calling it
        // inside the up event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's tap guard keeps the last tap of the test before, whose clock may have run past this one's. */
    public static void clearTapGuard() throws Exception {
        // Reaches the static field by name; renaming it in ClickUtils makes this throw
        // NoSuchFieldException.
        java.lang.reflect.Field lastClick = com.pp.sports.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // null because the field is static. Zero makes any clock value count as a new tap.
        lastClick.setLong(null, 0L);
    }
}
