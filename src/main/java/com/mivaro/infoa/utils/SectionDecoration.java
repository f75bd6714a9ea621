/*
 * Splits a RecyclerView into sections using ids and titles from a SectionProvider. getItemOffsets
 * reserves topOffset pixels above the first item of each section, and onDraw paints a background
 * band and title into that space. onDrawOver paints a header for each section first seen among the
 * visible children; that header stays pinned at the top until an item of the next section pushes
 * it up. An id equal to "-1" marks items that belong to no section, and the provider is queried
 * for every visible position on every frame.
 */
package com.mivaro.infoa.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.pp.sports.utils.DensityUtils;
import com.mivaro.infoa.R;

public class SectionDecoration extends RecyclerView.ItemDecoration {
    private Paint backgroundPaint;

    // 节头标题
    private TextPaint textPaint;

    // 节数据接口
    private SectionProvider sectionProvider;

    /**
     * Height in pixels reserved above each section's first item, also used as the height of the
     * header band.
     */
    private int topOffset;

    /**
     * Distance in pixels from the pinned header's bottom edge up to the title baseline.
     */
    private int bottomOffset;

    private Paint.FontMetrics fontMetrics;

    private Context context;

    public SectionDecoration(Context context, SectionProvider decorationCallback) {
        this.context = context;
        Resources res = context.getResources();
        sectionProvider = decorationCallback;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.color_eff0f3));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dip2px(12.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);// 文字居中
        textPaint.setColor(context.getResources().getColor(R.color.color_333333));

        fontMetrics = new Paint.FontMetrics();

        topOffset = res.getDimensionPixelSize(R.dimen.sectioned_top);
        bottomOffset = res.getDimensionPixelSize(R.dimen.sectioned_alignBottom);
    }

    public interface SectionProvider {
        String getSectionId(int position);

        String getSectionTitle(int position);
    }

    /**
     * A position starts a section when it is 0 or its id differs from the previous position's id;
     * ids are compared with equals, so the provider must not return null.
     */
    private boolean isSectionStart(int position) {
        return position == 0 || !sectionProvider.getSectionId(position - 1)
                .equals(sectionProvider.getSectionId(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, child, parent, state);

        int pos = parent.getChildAdapterPosition(child);

        // Items with id "-1" keep the zero offsets set by super, so no gap appears above them.
        if (sectionProvider.getSectionId(pos).equals("-1"))
            return;
        if (pos == 0 || isSectionStart(pos)) {// 节顶部的item需要偏移出间隔空间
            outRect.top = topOffset;
            // A section start whose id is empty gets only the same 1px gap as items inside a
            // section.
            if (TextUtils.isEmpty(sectionProvider.getSectionId(pos))) {
                outRect.top = 1;
            }
        } else {// 同一节的item不需要间隔
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);

            // The loop stops at the first "-1" item or the first empty title, so no later visible
            // child gets a band in this pass.
            if (sectionProvider.getSectionId(position).equals("-1"))
                break;
            String sectionTitle = sectionProvider.getSectionTitle(position).toUpperCase();
            if (TextUtils.isEmpty(sectionTitle)) {
                c.drawRect(left, childView.getTop(), right, childView.getTop(), backgroundPaint);
                break;
            }

            if (position != 0 && !isSectionStart(position))
                continue;

            // The band spans from twice topOffset above the child's top down to that top: with top
            // 200 and topOffset 40 it covers y 120..200.
            float sectionTitleHeight = childView.getTop() - topOffset;
            float sectionBottom = childView.getTop();

            // 画item顶部的背景矩形
            c.drawRect(left, sectionTitleHeight - topOffset, right, sectionBottom, backgroundPaint);
            // 画item顶部的text
            c.drawText(sectionTitle, left, sectionBottom, textPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Index of the last adapter item, used to bound the look-ahead at position + 1.
        int size = state.getItemCount() - 1;
        int childCount = parent.getChildCount();

        // Starting from "-1" means the first visible child with a real section id draws a header,
        // and so does each later child whose id differs from the child before it.
        String preSection = "-1";
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);
            String currentSection = sectionProvider.getSectionId(position);

            if (!currentSection.equals("-1") && !currentSection.equals(preSection)) {
                String sectionTitle = sectionProvider.getSectionTitle(position).toUpperCase();
                if (!TextUtils.isEmpty(sectionTitle)) {
                    int sectionViewBottom = childView.getBottom();
                    // Pins the header at topOffset while the section's item has scrolled above it;
                    // lower down, the header follows the item's top.
                    float topValue = Math.max(topOffset, childView.getTop());

                    // When the next item is in another section and this item's bottom has risen
                    // above the pinned line, the header tracks that bottom so the next header
                    // pushes it out: with topOffset 40, top -60 and bottom 20, topValue becomes 20
                    // and the band covers y -20..20.
                    if (position + 1 < size
                            && !sectionProvider.getSectionId(position + 1).equals(currentSection)
                            && sectionViewBottom < topValue) {
                        topValue = sectionViewBottom;
                    }

                    // 覆盖头部的背景矩形
                    c.drawRect(left, topValue - topOffset, right, topValue, backgroundPaint);
                    // 覆盖头部的text
                    WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // The title is centered on the display width, not on the RecyclerView's width.
                    int width = wm.getDefaultDisplay().getWidth();
                    c.drawText(sectionTitle, width/2, topValue - bottomOffset, textPaint);
                }
            }

            preSection = currentSection;
        }

    }
}
