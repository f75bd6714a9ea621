package com.mivaro.sports.modulepublic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mmds.Collector;
import com.pp.sports.utils.AppUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.regex.Pattern;

/** Checks on lists and strings, image URL normalising, counts and file names used across the module. */
public class ListUtils {

    /**
     * Only ASCII digits with an optional leading minus, so "+5", "1.0" and "" fail.
     */
    private static final Pattern NUMERIC = Pattern.compile("-?[0-9]+");

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** True for a whole number written in digits, with an optional minus sign. */
    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * Normalises an image address from the server: null becomes "", of "a|b" only "a" is kept, and a
     * scheme-less "//host/path" gets "http:".
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int bar = url.indexOf('|');
        if (bar >= 0) {
            // e.g. "a.jpg|b.jpg" keeps "a.jpg".
            url = url.substring(0, bar);
        }
        if (url.startsWith("//")) {
            // Scheme-relative addresses get plain http, not https.
            url = "http:" + url;
        }
        return url;
    }

    /** The normalised URL asking the image server for a width x height picture. */
    public static String buildImageUrl(String url, String width, String height) {
        // e.g. width "300" and height "200" give the format "300w_200h_1l"; a null width gives
        // "nullw_...".
        return ImageUrlUtils.appendFormat(formatUrl(url), width + "w_" + height + "h_1l");
    }

    /** Counts of 10000 and more are written in 万 with one decimal, e.g. 12345 gives "1.2万". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps the decimal point a dot. Float rounding gives 15000 as "1.5万" and 99999
        // as "10.0万".
        return String.format(java.util.Locale.US, "%.1f万", count / 10000f);
    }

    public static String formatCount(String count) {
        // Non-numeric text is shown as it is, e.g. "1.5万" stays; null shows as "0".
        return isNumeric(count) ? formatCount(Long.parseLong(count)) : (count == null ? "0" : count);
    }

    /** Lower-case extension of a file path without the dot, or "" when there is none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // A dot before the last slash belongs to a directory, so "a.b/c" has no extension.
        return dot > slash ? path.substring(dot + 1).toLowerCase() : "";
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as "+", not "%20".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static String decodeKey(String value) {
        return encode(value);
    }

    public static String convertKey(String value) {
        return encode(value);
    }

    /** Draws the view as it is laid out now into a new bitmap. */
    public static Bitmap viewToBitmap(View view) {
        // A view not laid out yet has zero size. The bitmap is kept at least 1x1 so that
        // createBitmap does not throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isNotificationEnabled(Context context) {
        return android.support.v4.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * What the risk checks of the comment, praise and reply services get about the device for a
     * scene: the scene, the device id and the device, split by '|'.
     */
    public static String getSrcStr(Context context, Collector.SCENE scene) {
        return scene + "|" + AppUtils.getDeviceId(context) + "|" + AppUtils.getDeviceInfo(context);
    }

    /** Downloads the picture at {@code url} into the gallery and tells the user whether it worked. */
    public static void saveImage(final Context context, final String url) {
        // The application context is held, so the thread keeps no activity alive.
        final Context app = context.getApplicationContext();
        // Download and decoding run off the main thread, where network access is not allowed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    saved = bitmap != null && MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap,
                            "sports_" + System.currentTimeMillis(), null) != null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = saved;
                // Toasts must be shown from the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(ok ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }
}
