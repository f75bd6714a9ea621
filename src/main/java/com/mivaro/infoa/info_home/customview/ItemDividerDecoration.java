/*
 * Draws horizontal dividers under each visible RecyclerView row. For each row it chooses a normal
 * inset line, a thick full-width band or no line, based on String tags set on the row views.
 * onDrawOver walks the attached children and asks getDecorationType for each one; that method lets
 * the next row's top tags decide first and falls back to the current row's bottom tags. Spacing
 * comes from the parent class, because getItemOffsets only delegates.
 */
package com.mivaro.infoa.info_home.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pp.sports.utils.LogUtils;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.view.decoration.SpaceItemDecoration2;

public class ItemDividerDecoration extends SpaceItemDecoration2 {

    /**
     * These are compile-time constants because they are final with constant initializers, which is
     * what lets onDrawOver use them as switch case labels.
     */
    protected final int typeNormal = 1;

    protected final int typeThick = 2;

    protected final int typeNone = 3;

    public ItemDividerDecoration(Context context) {
        super(context);
    }

    public ItemDividerDecoration(Context context,int orientation) {
        super(context,orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = 0 ;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            int shouldDrawDecoration = getDecorationType(parent,i,childCount);

            if(typeNone == shouldDrawDecoration)
                continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the row, margin included. A thick band is five divider
            // heights tall (an intrinsic height of 2 px gives 10 px) and starts at x 0, while a
            // normal line is one height tall and inset by dividerPadding.
            int top = child.getBottom() + params.bottomMargin;

            int bottom;

            switch (shouldDrawDecoration) {

                case typeThick:
                    bottom = top + divider.getIntrinsicHeight() * 5;
                    left = 0;
                    break;

                case typeNormal:
                default:
                    bottom = top + divider.getIntrinsicHeight();
                    left = dividerPadding;
                    break;

            }

            // Subtracting left from right insets both ends equally: with width 1080, no right
            // padding and dividerPadding 30, the line spans 30 to 1050.
            divider.setBounds(left, top, right -  left, bottom);
            divider.draw(c);
        }
    }

    private int getDecorationType(RecyclerView parent ,int index,int childCount){

        // The last visible child has no follower, so only its own tags count. For the others a top
        // tag on the next row wins, so No_Item_Top_Decoration there suppresses the line even when
        // this row says Item_Bottom_Thick_Decoration.
        if(index<childCount-1){

            View child = parent.getChildAt(index + 1);

            // Row tags must be a CharSequence or null, or this cast throws.
            CharSequence tag = (CharSequence) child.getTag();

            if(InfoCommonUtil.isNotEmptyText(tag)){

                LogUtils.debug("shouldDrawDecoration",tag.toString());

                if("No_Item_Top_Decoration".equals(tag)||"No_Item_Top_And_Bottom_Decoration".equals(tag)){
                    return typeNone;
                }

                if("Item_Thick_Decoration".equals(tag)||"Item_Top_Thick_Decoration".equals(tag)){
                    return typeThick;
                }

            }

        }

        View child = parent.getChildAt(index);

        CharSequence tag = (CharSequence) child.getTag();

        if(InfoCommonUtil.isNotEmptyText(tag)){

            LogUtils.debug("shouldDrawDecoration",tag.toString());

            if("No_Item_Bottom_Decoration".equals(tag)||"No_Item_Top_And_Bottom_Decoration".equals(tag)){
                return typeNone;
            }

            if("Item_Thick_Decoration".equals(tag)||"Item_Bottom_Thick_Decoration".equals(tag)){
                return typeThick;
            }
        }

        return typeNormal;
    }
}
