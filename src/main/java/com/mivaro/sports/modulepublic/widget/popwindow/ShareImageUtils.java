package com.mivaro.sports.modulepublic.widget.popwindow;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Prepares share pictures.
 */
public class ShareImageUtils {

    /**
     * Crops the bitmap to the width/height ratio, horizontally centred; top is where the crop
     * window starts vertically (clamped to the picture).
     */
    public static Bitmap createShareBitmap(Context context, Bitmap source, float ratio, int top) {
        // A null source, or a ratio of zero or less, returns the source unchanged.
        if (source == null || ratio <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Tries full width first, and falls back to full height if the crop would be too tall. At
        // 1080×1920 with ratio 0.75 the crop is 1080×1440 at x 0. With ratio 0.5 it would be 2160
        // tall, so it becomes 960×1920 at x 60.
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        int x = (width - cropWidth) / 2;
        // Clamps top into 0 to height minus cropHeight. For 1080×1920 with a crop 1440 high, a top
        // of 600 becomes 480.
        int y = Math.max(0, Math.min(top, height - cropHeight));
        return Bitmap.createBitmap(source, x, y, cropWidth, cropHeight);
    }
}
