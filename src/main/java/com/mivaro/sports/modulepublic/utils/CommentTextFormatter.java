/*
 * Turns each bracketed emoji code in a comment into an ImageSpan over the same characters, so the
 * text keeps its codes but shows a drawn square picture for each. getEmojiBitmaps draws a list of
 * codes into bitmaps in the same order.
 */
package com.mivaro.sports.modulepublic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emoji codes of comments ("[牛叉]") as square images of the given size. The module has no
 * emoji art of its own, so each image is drawn from the emoji's name.
 */
public class CommentTextFormatter {

    /**
     * A code is '[', then one to eight characters that are not brackets, then ']'; longer names
     * stay plain text.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    public static SpannableStringBuilder format(Context context, int size, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = EMOJI.matcher(builder);
        while (matcher.find()) {
            // The span covers the whole match, brackets included, and a new bitmap is drawn for
            // every match, even for a repeated code.
            builder.setSpan(new ImageSpan(context, getEmojiBitmap(matcher.group(), size)),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static List<Bitmap> getEmojiBitmaps(Context context, int size, List<String> emojis) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (String emoji : emojis) {
            bitmaps.add(getEmojiBitmap(emoji, size));
        }
        return bitmaps;
    }

    private static Bitmap getEmojiBitmap(String emoji, int size) {
        // Sizes of zero or less become 1 pixel, because createBitmap rejects empty bitmaps.
        size = Math.max(size, 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FFC107"));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        String name = emoji.replace("[", "").replace("]", "");
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text shrinks with the length of the name so it fits the width; size 48 with a
        // two-character name gives 24 px text.
        paint.setTextSize(size / (float) Math.max(name.length(), 1));
        canvas.drawText(name, size / 2f, (size - paint.ascent() - paint.descent()) / 2f, paint);
        return bitmap;
    }
}
