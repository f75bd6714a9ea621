/*
 * Top bar assembled in code inside a RelativeLayout: a padded back-icon block pinned left, a right
 * block with a hidden image and a hidden text button pinned right, and three children stacked on
 * the same centre spot: title text, title image and author block. Which centre child shows depends
 * on the visibility callers set through the getters and setters. The author block holds a round
 * head picture, name, verified mark and a follow button whose text setAttentionBtnStatus sets. A
 * thin grey line sits at the bar's 48dp foot.
 */
package com.mivaro.sports.modulepublic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Page top bar: a back button on the left, a title (text, or a title image) in the middle, an
 * author block (head, name, verified mark) that can take the title's place, a right block (an
 * image and a text button) and a bottom line. The author block ends in a follow button.
 */
public class TopBarView extends RelativeLayout {

    private final FrameLayout leftLayout;
    private final ImageView leftImg;
    private final TextView titleTxt;
    private final ImageView titleImg;
    private final LinearLayout authorLayout;
    private final CircleImageView authorHeadPic;
    private final TextView authorName;
    private final ImageView authorVPic;
    private final TextView attentionLayout;
    private final LinearLayout rightLayout;
    private final ImageView rightImg;
    private final TextView rightBtn;
    private final View bottomView;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels per dp, truncated to an int so every size below is a whole multiple; at density
        // 3.0 dp is 3, the bar is at least 144px tall and the icons 72px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setMinimumHeight(48 * dp);

        leftLayout = new FrameLayout(context);
        leftLayout.setPadding(12 * dp, 0, 12 * dp, 0);
        leftImg = new ImageView(context);
        leftLayout.addView(leftImg, new FrameLayout.LayoutParams(24 * dp, 24 * dp, Gravity.CENTER));
        // The block is a fixed 48dp tall with 12dp padding on both sides, so its area is larger
        // than the 24dp icon inside it.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(12 * dp, 0, 12 * dp, 0);
        rightImg = new ImageView(context);
        // The right image and button start hidden; setRightBtnText shows the button, while the
        // image is shown through getRightImg.
        rightImg.setVisibility(GONE);
        rightLayout.addView(rightImg, new LinearLayout.LayoutParams(24 * dp, 24 * dp));
        rightBtn = new TextView(context);
        rightBtn.setVisibility(GONE);
        rightLayout.addView(rightBtn);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        titleTxt = new TextView(context);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTxt.setTextColor(Color.BLACK);
        titleTxt.setSingleLine(true);
        // Centred in the whole bar rather than between the side blocks; a single line keeps the
        // title one row high. Children added later draw on top, so at the centre the author block
        // is above the title image, which is above the text.
        addView(titleTxt, centered());

        titleImg = new ImageView(context);
        titleImg.setVisibility(GONE);
        // setTitleImgVisible shows this image but leaves the title text as it is, so both can be
        // visible at once.
        addView(titleImg, centered());

        authorLayout = new LinearLayout(context);
        authorLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Hidden until a caller shows it through getAuthorLayout.
        authorLayout.setVisibility(GONE);
        authorHeadPic = new CircleImageView(context);
        authorLayout.addView(authorHeadPic, new LinearLayout.LayoutParams(28 * dp, 28 * dp));
        authorName = new TextView(context);
        authorName.setPadding(6 * dp, 0, 4 * dp, 0);
        authorLayout.addView(authorName);
        authorVPic = new ImageView(context);
        authorVPic.setVisibility(GONE);
        authorLayout.addView(authorVPic, new LinearLayout.LayoutParams(14 * dp, 14 * dp));
        attentionLayout = new TextView(context);
        attentionLayout.setPadding(8 * dp, 2 * dp, 8 * dp, 2 * dp);
        authorLayout.addView(attentionLayout);
        setAttentionBtnStatus(false);
        addView(authorLayout, centered());

        bottomView = new View(context);
        bottomView.setBackgroundColor(0xFFE5E5E5);
        // Half a dp but never under 1px: at dp 3 the line is 1px, at dp 4 it is 2px.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp / 2));
        lineParams.topMargin = 48 * dp - lineParams.height; // at the bar's foot; a bottom rule would stretch a wrap_content bar to its parent
        addView(bottomView, lineParams);
    }

    /**
     * Returns a fresh params object each call, because each of the three centred children needs
     * its own.
     */
    private static LayoutParams centered() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    public void setTitle(String title) {
        titleTxt.setText(title);
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

    public void setTitleImgVisible(boolean visible) {
        titleImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getLeftLayout() {
        return leftLayout;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public View getAuthorLayout() {
        return authorLayout;
    }

    public ImageView getAuthorHeadPic() {
        return authorHeadPic;
    }

    public TextView getAuthorName() {
        return authorName;
    }

    public View getAuthorVPic() {
        return authorVPic;
    }

    public View getAttentionLayout() {
        return attentionLayout;
    }

    /** The follow button reads "已关注" once the author is followed, "+关注" otherwise. */
    public void setAttentionBtnStatus(boolean followed) {
        attentionLayout.setText(followed ? "已关注" : "+关注");
    }

    public View getRightLayout() {
        return rightLayout;
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    /**
     * Also makes the button visible, even for empty text; hiding just the button again goes
     * through getRightBtn.
     */
    public void setRightBtnText(String text) {
        rightBtn.setText(text);
        rightBtn.setVisibility(VISIBLE);
    }

    public void setBottomViewVisibility(int visibility) {
        bottomView.setVisibility(visibility);
    }
}
