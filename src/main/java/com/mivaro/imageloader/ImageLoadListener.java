package com.mivaro.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

/**
 * Callbacks of one ImageLoader request; override the ones needed. Returning true from
 * onException or onResourceReady tells the loader the view has been handled.
 */
public class ImageLoadListener {

    /**
     * Returning true stops Glide from setting the result on the view, so onLoaded or onLoadFailed
     * is then not called.
     */
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public void onLoaded(Object resource, GlideAnimation animation) {
    }

    /**
     * ImageLoader only ever reports 100, just before onResourceReady.
     */
    public void onProgress(int percent) {
    }
}
