/*
 * Draws its bitmap drawable as an oval filled with a center-cropped square whose side is the
 * matrixSize attribute. onDraw does not call the superclass, so nothing is drawn unless the
 * drawable is a BitmapDrawable with a bitmap and matrixSize is above 0. cropCenter scales the
 * source so its short side equals matrixSize and cuts out the middle square. That square feeds a
 * mirror-tiled shader, painted into an oval sized to the source bitmap.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mivaro.infoa.R;

/**
 * Description: 圆形的image
 */

public class CircleCenterImageView extends AppCompatImageView {
    private int matrixSize;

    public CircleCenterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCenterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.CircleCenterImageView);
        // Defaults to 0 when the attribute is absent, which turns off all drawing in onDraw.
        matrixSize = a.getDimensionPixelSize(R.styleable.CircleCenterImageView_matrixSize, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Bitmap source = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                source = ((BitmapDrawable) drawable).getBitmap();
            }
            if (source != null && matrixSize > 0) {
                Bitmap bitmap = cropCenter(source, matrixSize);
                // The shader holds only the size x size square, while the oval spans the source's
                // dimensions, so MIRROR fills the rest with reflected copies of the square.
                BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                Paint drawablePaint = shapeDrawable.getPaint();
                drawablePaint.setShader(bitmapShader);
                // Bounds come from the source bitmap's pixel size, not from the view's size or
                // from matrixSize.
                shapeDrawable.setBounds(0, 0, source.getWidth(), source.getHeight());
                shapeDrawable.draw(canvas);
            }
        }
    }

    /**
     * Scales the short side to size, then cuts a size x size region from the middle; for
     * 200x100 and size 50 the scaled bitmap is 100x50.
     */
    private Bitmap cropCenter(Bitmap source, int size) {
        Bitmap croppedBitmap = null;
        if (source != null && size > 0) {
            int width = source.getWidth();
            int height = source.getHeight();
            int max = Math.max(width, height);
            int min = Math.min(width, height);
            // Both start as the long side scaled by size/min with integer division, and the branch
            // below resets one of them to size; e.g. 100x300 with size 60 gives 300*60/100 = 180,
            // so 60x180.
            int scaledWidth = max * size / min;

            int scaledHeight = max * size / min;

            if (width > height) {//横向长
                scaledHeight = size;
            } else if (width <= height) {//纵向长
                scaledWidth = size;
            }

            Bitmap scaledBitmap;
            try {
                scaledBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            } catch (Exception e) {
                // A failed scale returns null, so onDraw gets no cropped bitmap.
                return croppedBitmap;
            }
            // If createBitmap throws, this falls back to returning the source.
            int x = (scaledWidth - size) / 2;
            // Offsets centre the crop on the long axis; for 60x180 and size 60, x = 0 and y =
            // (180-60)/2 = 60.
            int y = (scaledHeight - size) / 2;
            try {
                croppedBitmap = Bitmap.createBitmap(scaledBitmap, x, y, size, size);
            } catch (Exception e) {
                e.printStackTrace();
                return source;
            }
            try {
                // the platform may hand back the same bitmap, which must stay usable
                if (scaledBitmap != croppedBitmap && scaledBitmap != source) {
                    // Frees the intermediate scaled bitmap once the crop holds its own pixels.
                    scaledBitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return croppedBitmap;
    }
}
