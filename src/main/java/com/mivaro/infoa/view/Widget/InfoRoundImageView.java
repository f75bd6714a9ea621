/*
 * Draws an image with rounded top corners by painting a filled shape and a one-pixel outline over
 * it. The corner radius and colours come from RoundImageView attributes at construction. onLayout
 * rebuilds both paths from the current size and radius, and onDraw paints them after the parent
 * has drawn the image. A radius change therefore shows only after the next layout.
 */
package com.mivaro.infoa.view.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.sports.modulepublic.R;
import com.mivaro.sports.modulepublic.widget.RoundImageView;

public class InfoRoundImageView extends RoundImageView {
    private Paint paint;
    private float radius;
    private int roundColor;
    private int strokeColor;
    private int strokeWidth;
    private PaintFlagsDrawFilter drawFilter;
    private Path fillPath = new Path();
    private Path strokePath = new Path();
    private PorterDuffXfermode xfermode;




    public InfoRoundImageView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public InfoRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Without an attribute set, radius, roundColor and strokeColor keep their zero field defaults,
     * so the dip2px(2.0F) default radius applies only when attributes are passed. With attributes,
     * roundColor defaults to -1, opaque white, and strokeColor to #f2f2f2.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        int defaultRadius = DensityUtils.dip2px(2.0F);
        if (attrs != null) {
            TypedArray array = context.getResources().obtainAttributes(attrs, R.styleable.RoundImageView);
            this.radius = (float) array.getDimensionPixelSize(R.styleable.RoundImageView_radius, defaultRadius);
            this.roundColor = array.getColor(R.styleable.RoundImageView_roundColor, -1);
            this.strokeColor = array.getColor(R.styleable.RoundImageView_strokeColor, Color.parseColor("#f2f2f2"));
            array.recycle();
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the white set here is replaced in every onDraw.
        this.paint = new Paint(1);
        this.paint.setAntiAlias(true);
        this.strokeWidth = 1;
        this.paint.setColor(Color.WHITE);
    }

    /**
     * Only stores the radius; the paths keep the old value until onLayout runs again.
     */
    @Override
    public void setRoudis(float roudis) {
        this.radius = roudis;
    }




    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws the image first, so the fill and outline land on top of it. One Paint
        // serves both passes, so style, width and colour are set again before each path.
        super.onDraw(canvas);

        //填充的内容
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(roundColor);
        canvas.drawPath(this.fillPath, this.paint);

        //描边线
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(strokeColor);
        canvas.drawPath(this.strokePath, this.paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Both paths are recreated on every layout so they match the current size. For example,
        // w=100, h=60 and radius 6 give a top-left curve from (6,0) to (0,6), edges along x=0,
        // y=60 and x=100, and a top-right curve from (100,6) to (94,0).
        int w = this.getWidth();
        int h = this.getHeight();
        this.fillPath = new Path();
        this.strokePath = new Path();

        //描述填充路线
        this.fillPath.moveTo(this.radius, 0.0F);
        this.fillPath.quadTo(0.0F, 0.0F, 0.0F, this.radius);
        this.fillPath.lineTo(0.0F, (float) h);
        this.fillPath.lineTo((float) w, (float) h);
        this.fillPath.lineTo((float) w, this.radius);
        this.fillPath.quadTo((float) w, 0.0F, (float) w - this.radius, 0.0F);

        // With no new moveTo, these lines continue the same contour around the full rectangle and
        // end back at (radius,0).
        this.fillPath.lineTo((float) w, 0.0F);
        this.fillPath.lineTo((float) w, (float) h);
        this.fillPath.lineTo(0.0F, (float) h);
        this.fillPath.lineTo(0.0F, 0.0F);
        this.fillPath.lineTo(this.radius, 0.0F);

        //描述描边路线
        this.strokePath.moveTo(this.radius, 0.0F);
        this.strokePath.quadTo(0.0F, 0.0F, 0.0F, this.radius);
        this.strokePath.lineTo(0.0F, (float) h);
        this.strokePath.lineTo((float) w, (float) h);
        this.strokePath.lineTo((float) w, this.radius);
        this.strokePath.quadTo((float) w, 0.0F, (float) w - this.radius, 0.0F);
        this.strokePath.lineTo(this.radius, 0.0F);
    }
}
