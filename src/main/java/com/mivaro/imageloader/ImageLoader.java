/*
 * Wraps Glide 3 in a fluent builder: with makes a fresh loader, the option methods only record
 * settings, and into turns them into a Glide request. into returns at once for a null view or a
 * context where loading is refused, collects center crop and then the circle or rounded shape, and
 * builds either a bitmap or a drawable request. Glide's events reach the optional
 * ImageLoadListener in two ways: the request listener relays exceptions, readiness and a final
 * progress of 100, and the view target relays the loaded resource or the failure.
 */
package com.mivaro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.mivaro.helper.ImageLoadChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained image request on Glide 3: with(context).load(url)...into(imageView).
 * loadType 1 loads a still bitmap (no GIF animation); transform 1 crops to a circle and
 * transform 2 rounds the corners.
 */
public class ImageLoader {

    /**
     * loadType treats only 1 as a still bitmap; a transform of 0 or any other value adds no shape.
     */
    public static final int LOAD_TYPE_BITMAP = 1;
    public static final int TRANSFORM_CIRCLE = 1;
    public static final int TRANSFORM_ROUND = 2;

    /**
     * Settings stay in these fields until into, so a loader reused after into carries them into
     * its next request.
     */
    private final Context context;
    private String url;
    private int placeholderId;
    private int errorId;
    private boolean centerCrop;
    private boolean dontAnimate;
    private boolean asBitmap;
    private int transform;
    /**
     * 0 by default, which leaves sizing to the view.
     */
    private int size;
    private DiskCacheStrategy diskCacheStrategy;
    private ImageLoadListener listener;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderId = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.errorId = resId;
        return this;
    }

    public ImageLoader centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageLoader dontAnimate() {
        this.dontAnimate = true;
        return this;
    }

    public ImageLoader asBitmap() {
        this.asBitmap = true;
        return this;
    }

    /**
     * Other values leave asBitmap as it is, so loadType never turns an earlier asBitmap() back
     * off.
     */
    public ImageLoader loadType(int type) {
        if (type == LOAD_TYPE_BITMAP) {
            asBitmap = true;
        }
        return this;
    }

    public ImageLoader asCircle() {
        return transform(TRANSFORM_CIRCLE);
    }

    /**
     * The last call wins: asCircle followed by transform(2) gives rounded corners, not both.
     */
    public ImageLoader transform(int transform) {
        this.transform = transform;
        return this;
    }

    /** Sizes above 1 load the image at size x size pixels; otherwise the view's size is used. */
    public ImageLoader size(int size) {
        this.size = size;
        return this;
    }

    public ImageLoader diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public ImageLoader listener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Crops to fill the view and shows the image without a fade. */
    public ImageLoader applyDefaults() {
        return centerCrop().dontAnimate();
    }

    public void into(ImageView imageView) {
        // When this returns early, neither the view nor the listener hears anything and the view
        // keeps what it showed.
        if (imageView == null || !ImageLoadChecker.canLoad(context)) {
            return;
        }
        List<BitmapTransformation> transforms = new ArrayList<>();
        // Center crop is added first so the shape is cut from the already cropped bitmap; e.g. a
        // 200x100 image for a 100x100 view is cropped to 100x100 before the circle is drawn.
        if (centerCrop) {
            transforms.add(new CenterCrop(context));
        }
        if (transform == TRANSFORM_CIRCLE) {
            transforms.add(new CircleTransform(context));
        } else if (transform == TRANSFORM_ROUND) {
            transforms.add(new RoundTransform(context));
        }
        BitmapTransformation[] transformArray = transforms.toArray(new BitmapTransformation[transforms.size()]);
        if (asBitmap) {
            // The bitmap path decodes only the first frame, so a GIF shows still; placeholder and
            // error ids of 0 mean none is set.
            BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap();
            if (placeholderId != 0) request.placeholder(placeholderId);
            if (errorId != 0) request.error(errorId);
            if (dontAnimate) request.dontAnimate();
            // Sizes of 0 or 1 are not forced; e.g. size(120) asks Glide for a 120x120 load, which
            // the transforms then get as outWidth and outHeight.
            if (size > 1) request.override(size, size);
            if (diskCacheStrategy != null) request.diskCacheStrategy(diskCacheStrategy);
            if (transformArray.length > 0) request.transform(transformArray);
            // The super calls let the target put the image or error drawable on the view before
            // the listener is told.
            request.listener(new Listener<Bitmap>()).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                    super.onResourceReady(resource, animation);
                    onLoaded(resource, animation);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    onFailed(e, errorDrawable);
                }
            });
        } else {
            // The drawable path keeps GIFs animated, with the same options applied in the same
            // order as the bitmap path.
            DrawableRequestBuilder<String> request = Glide.with(context).load(url);
            if (placeholderId != 0) request.placeholder(placeholderId);
            if (errorId != 0) request.error(errorId);
            if (dontAnimate) request.dontAnimate();
            if (size > 1) request.override(size, size);
            if (diskCacheStrategy != null) request.diskCacheStrategy(diskCacheStrategy);
            if (transformArray.length > 0) request.transform(transformArray);
            request.listener(new Listener<GlideDrawable>()).into(new GlideDrawableImageViewTarget(imageView) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    onLoaded(resource, animation);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    onFailed(e, errorDrawable);
                }
            });
        }
    }

    /**
     * Both relays do nothing when no listener was given.
     */
    private void onLoaded(Object resource, GlideAnimation animation) {
        if (listener != null) {
            listener.onLoaded(resource, animation);
        }
    }

    private void onFailed(Exception e, Drawable errorDrawable) {
        if (listener != null) {
            listener.onLoadFailed(e, errorDrawable);
        }
    }

    /**
     * Glide's request listener; a true answer tells Glide the event was handled, and then the
     * target's own callback, with its onLoaded or onFailed relay, does not run.
     */
    private class Listener<R> implements RequestListener<String, R> {
        @Override
        public boolean onException(Exception e, String model, Target<R> target, boolean isFirstResource) {
            // Without a listener this answers false, so Glide goes on to show the error drawable.
            return listener != null && listener.onException(e, model, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(R resource, String model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            if (listener == null) {
                return false;
            }
            // Progress is reported only here, as 100 once the resource is ready; no intermediate
            // values are sent.
            listener.onProgress(100);
            return listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
        }
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The shorter side sets the diameter; e.g. a 300x200 source gives a 200x200 result.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            Canvas canvas = new Canvas(result);
            // The shift centres the square on the source: for 300x200 it moves left by 50, so the
            // circle drawn at (150,100) with radius 100 lands at (100,100) in the result.
            canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys its cache of transformed images by this id, so it must stay unique and
            // change whenever the drawing changes.
            return "com.mivaro.imageloader.CircleTransform";
        }
    }

    private static class RoundTransform extends BitmapTransformation {
        RoundTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The corner radius is a tenth of the shorter side; e.g. 300x200 gives 20 pixels.
            float radius = Math.min(source.getWidth(), source.getHeight()) / 10f;
            // Unlike the circle, the result keeps the source's full width and height.
            Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.mivaro.imageloader.RoundTransform";
        }
    }
}
