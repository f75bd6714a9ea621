package com.mivaro.infoa.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that acts only when the animation starts.
 */
public abstract class AnimatorStartListener extends AnimatorListenerAdapter {

    /**
     * It is made abstract so subclasses must implement it. The other callbacks keep the adapter's
     * empty bodies.
     */
    @Override
    public abstract void onAnimationStart(Animator animation);
}
