/*
 * Static helpers that start image loads through the ImageLoader builder, plus one URL string
 * utility. Every loader first passes its context through unwrapContext, so an embedded activity is
 * replaced by its host activity or by the application context. Most variants turn a null URL into
 * an empty string before loading. loadImageWithListener also appends a format suffix to the URL
 * and clears Glide's memory cache on one specific decode failure. Several variants set the error
 * resource again by hand in onLoadFailed, on top of the builder's own error image.
 */
package com.mivaro.infoa.info_utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.taobao.atlas.remote.RemoteActivityManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.pp.sports.utils.LogUtils;
import com.mivaro.imageloader.ImageLoadListener;
import com.mivaro.imageloader.ImageLoader;
import com.mivaro.infoa.InfoaApplication;
import com.mivaro.sports.modulepublic.utils.ImageUrlUtils;

/**
 * Image loading helpers built on the imageloader module.
 * Handles context unwrapping (EmbeddedActivity -> parent) and URL processing.
 */
public class ImageLoadHelper {

    public static final String IMAGE_SIZE_SUFFIX = "345w_1l";

    /**
     * Compared case-insensitively with the exception message in loadImageWithListener; only an
     * exact match of the whole message clears Glide's in-memory cache.
     */
    private static final String GLIDE_DECODE_ERROR_MESSAGE = "Problem decoding into existing bitmap";

    /**
     * Unwrap context, handling EmbeddedActivity instances.
     * Returns the parent activity if available, otherwise the application context.
     */
    private static Context unwrapContext(Context context) {
        // For an embedded activity, the load is tied to its host from getParent(). When that host
        // is null, the application context is used instead, so the request outlives any single
        // activity.
        if (context instanceof RemoteActivityManager.EmbeddedActivity) {
            Context parent = ((RemoteActivityManager.EmbeddedActivity) context).getParent();
            return parent != null ? parent : InfoaApplication.getAppContext();
        }
        return context;
    }

    // ========================================================================
    // 静态代理方法 - 通过 ImageLoader 库加载图片
    // ========================================================================

    /**
     * Load image with resource IDs for placeholder and error states.
     */
    public static void loadImage(@NonNull Context context,
                                 @NonNull ImageView imageView,
                                 String imageUrl, @DrawableRes int errorResId,
                                 int placeholderResId) {
        // Uses fixed size arguments of 1 and 2, an empty format suffix and an empty original URL,
        // and always caches the source on disk. Only the first size argument reaches size() in
        // loadImageWithListener.
        loadImageWithListener(unwrapContext(context), imageUrl, "", 1, 2,
                placeholderResId, errorResId, DiskCacheStrategy.SOURCE, imageView, "");
    }

    /**
     * Full-option loader that the simpler loadImage overload delegates to. originalUrl is used
     * only in the debug log line, not for loading.
     */
    public static void loadImageWithListener(Context context, String imageUrl,
                                             String suffix, int targetWidth, int targetHeight,
                                             int placeholderResId, int errorResId,
                                             DiskCacheStrategy cacheStrategy,
                                             ImageView imageView, String originalUrl) {
        // The suffix is appended by ImageUrlUtils before logging and loading, so both the log and
        // the request see the final URL.
        imageUrl = ImageUrlUtils.appendFormat(imageUrl, suffix);
        LogUtils.debug("InfoShowImage", "beging-----------------> -> url:" + imageUrl + "\n" + "name:" + originalUrl);

        ImageLoader.with(unwrapContext(context))
                   .load(imageUrl)
                   .size(targetWidth)
                   .placeholder(placeholderResId)
                   .error(errorResId)
                   .diskCacheStrategy(cacheStrategy)
                   .listener(new ImageLoadListener() {
                       public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                           // The null check guards against a failure that has no exception. Any
                           // other message leaves the caches untouched.
                           if (e != null && GLIDE_DECODE_ERROR_MESSAGE.equalsIgnoreCase(e.getMessage())) {
                               Glide.get(unwrapContext(context)).clearMemory();
                           }
                           // Returning false does not consume the failure, so under Glide's
                           // listener convention the configured error image is still shown.
                           return false;
                       }
                   })
                   .into(imageView);
    }

    /**
     * Load image with an error resource; both branches of the flag load the same way.
     */
    public static void loadImageOptional(Context context, String imageUrl, int errorResId,
                                         ImageView imageView, boolean useCrop) {
        // The null URL becomes an empty string so the builder never receives null. The same step
        // opens each of the variants below.
        imageUrl = nullToEmpty(imageUrl);
        if (useCrop) {
            ImageLoader.with(unwrapContext(context)).load(imageUrl)
                       .error(errorResId).into(imageView);
        } else {
            ImageLoader.with(unwrapContext(context)).load(imageUrl)
                       .error(errorResId).into(imageView);
        }
    }

    /**
     * Load image with custom size and error resource.
     */
    public static void loadImageWithSize(Context context, String imageUrl,
                                         int sizeLimit, int errorResId, int targetSize,
                                         ImageView imageView) {
        imageUrl = nullToEmpty(imageUrl);
        // The width passed as targetSize goes to size(), and the two resource arguments go to
        // placeholder() and error() in the order written here.
        ImageLoader.with(unwrapContext(context)).load(imageUrl)
                   .placeholder(sizeLimit).error(errorResId).size(targetSize)
                   .into(imageView);
    }

    /**
     * Load image with placeholder only.
     */
    public static void loadImageWithPlaceholder(Context context, String imageUrl,
                                                int placeholderResId, ImageView imageView) {
        imageUrl = nullToEmpty(imageUrl);
        ImageLoader.with(unwrapContext(context)).load(imageUrl)
                   .placeholder(placeholderResId).into(imageView);
    }

    /**
     * Load image with center-crop scaling option.
     */
    public static void loadImageCropped(Context context, String imageUrl,
                                        boolean shouldCrop, ImageView imageView) {
        imageUrl = nullToEmpty(imageUrl);
        // The flag only adds centerCrop(). Without it, the view's own scale type decides how the
        // bitmap fits.
        if (shouldCrop) {
            ImageLoader.with(unwrapContext(context)).load(imageUrl)
                       .centerCrop().into(imageView);
        } else {
            ImageLoader.with(unwrapContext(context)).load(imageUrl)
                       .into(imageView);
        }
    }

    /**
     * Load image with default resource.
     */
    public static void loadImageWithFallback(Context context, String imageUrl,
                                             ImageView imageView, int fallbackResId) {
        imageUrl = nullToEmpty(imageUrl);
        ImageLoader.with(unwrapContext(context)).load(imageUrl)
                   .placeholder(fallbackResId).into(imageView);
    }

    /**
     * Load with fixed imageView dimensions.
     */
    public static void loadImageFixedSize(Context context, String imageUrl,
                                          ImageView imageView, int placeholderResId) {
        imageUrl = nullToEmpty(imageUrl);
        // size(1) is a fixed value, matching the width that loadImage passes through
        // loadImageWithListener.
        ImageLoader.with(unwrapContext(context)).load(imageUrl)
                   .size(1).placeholder(placeholderResId).into(imageView);
    }

    /**
     * Load with error callback that sets a fallback image.
     */
    public static void loadImageWithErrorFallback(Context context, String imageUrl,
                                                  final ImageView imageView, final int errorResId) {
        imageUrl = nullToEmpty(imageUrl);
        ImageLoader.with(unwrapContext(context)).load(imageUrl)
                   .centerCrop().error(errorResId).listener(new ImageLoadListener() {
                       @Override
                       public void onLoadFailed(Exception e, Drawable errorDrawable) {
                           super.onLoadFailed(e, errorDrawable);
                           // The same errorResId is set by the builder's error() and again here.
                           // The listener runs its super call first, then writes the resource
                           // straight into the view.
                           imageView.setImageResource(errorResId);
                       }
                   }).into(imageView);
    }

    /**
     * Load with conditional sizing based on boolean flag.
     */
    public static void loadImageConditional(Context context, String imageUrl,
                                            int defaultResId, int errorResId,
                                            int sizeLimit, ImageView imageView,
                                            boolean useExactFit) {
        imageUrl = nullToEmpty(imageUrl);
        // Only the exact-fit branch crops and adds the failure listener. Both branches share the
        // placeholder, error image and size.
        if (useExactFit) {
            ImageLoader.with(unwrapContext(context)).load(imageUrl)
                       .placeholder(defaultResId).error(errorResId).centerCrop()
                       .size(sizeLimit).listener(new ImageLoadListener() {
                           @Override
                           public void onLoadFailed(Exception e, Drawable errorDrawable) {
                               super.onLoadFailed(e, errorDrawable);
                               imageView.setImageResource(errorResId);
                           }
                       }).into(imageView);
        } else {
            ImageLoader.with(unwrapContext(context)).load(imageUrl)
                       .placeholder(defaultResId).error(errorResId)
                       .size(sizeLimit).into(imageView);
        }
    }

    /**
     * Load with failure callback that sets the error image.
     */
    public static void loadImageWithCallback(Context context, String imageUrl,
                                             int placeholderResId, int errorResId,
                                             ImageView imageView) {
        imageUrl = nullToEmpty(imageUrl);
        // Combines crop, size(1), source disk caching and the manual error fallback in one chain.
        ImageLoader.with(unwrapContext(context)).load(imageUrl)
                   .placeholder(placeholderResId).error(errorResId).centerCrop()
                   .size(1).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new ImageLoadListener() {
                       @Override
                       public void onLoadFailed(Exception e, Drawable errorDrawable) {
                           super.onLoadFailed(e, errorDrawable);
                           imageView.setImageResource(errorResId);
                       }
                   }).into(imageView);
    }

    /**
     * Load GIF or static image based on URL extension.
     * If URL contains ".gif", loads as gif; otherwise loads as static image.
     */
    public static void loadGifOrImage(Context context,
                                      @NonNull ImageView imageView,
                                      String imageUrl, @DrawableRes int placeholderResId) {
        // A null or empty URL loads nothing at all, not even the placeholder, so the view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            LogUtils.info("ImageLoader", " http url= " + imageUrl);
            if (imageUrl.contains(".gif")) {
                ImageLoader.with(unwrapContext(context)).load(imageUrl)
                           .placeholder(placeholderResId)
                           .error(placeholderResId)
                           .size(1)
                           .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                           .into(imageView);
            } else {
                ImageLoader.with(unwrapContext(context)).load(imageUrl)
                           .centerCrop().placeholder(placeholderResId)
                           .error(placeholderResId)
                           .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                           .listener(new ImageLoadListener() {
                               @Override
                               public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                   super.onLoadFailed(e, errorDrawable);
                                   imageView.setImageResource(placeholderResId);
                               }
                           }).into(imageView);
            }
        }
    }

    /**
     * Remove the "/cp120" segment from a URL.
     */
    public static String stripCpSuffix(String originalUrl) {
        // A null or empty input returns "" rather than null.
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        return originalUrl.replace("/cp120", "");
    }

    /** Provide empty-string fallback for null URLs. */
    private static String nullToEmpty(String s) {
        return (s == null) ? "" : s;
    }
}
