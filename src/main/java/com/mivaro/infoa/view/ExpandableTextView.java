package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A comment text that folds after MAX_LINES lines with an "展开" link at its end; the link
 * unfolds it, and "收起" folds it again. The state is kept by the caller per row (getExpandState),
 * and every fold or unfold is reported to the listener.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHORT = 0;
    public static final int STATE_COLLAPSED = 1;
    public static final int STATE_EXPANDED = 2;

    private static final int MAX_LINES = 5;
    private static final String EXPAND_TEXT = "...展开";
    private static final String COLLAPSE_TEXT = " 收起";

    private CenteredImageSpan imageSpan;
    private ExpandStateListener expandListener;
    private CharSequence fullText;
    private int textWidth;
    private int expandState = STATE_SHORT;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The hot-comment mark at the start of the text, or null when there is none.
     */
    public void setImageSpan(CenteredImageSpan imageSpan) {
        this.imageSpan = imageSpan;
    }

    public void setExpandListener(ExpandStateListener expandListener) {
        this.expandListener = expandListener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * Shows the text laid out at the given width: whole when it fits in MAX_LINES lines, else
     * folded, or unfolded when state is STATE_EXPANDED.
     */
    public void setTextWithWidth(CharSequence text, int width, int state) {
        this.fullText = text;
        this.textWidth = width;
        // Measured with this view's paint, so the width must be the width the text will have.
        // Otherwise the fold lands in the wrong place.
        Layout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
        // Text of five lines or fewer never gets a link, whatever state the caller passes.
        if (layout.getLineCount() <= MAX_LINES) {
            expandState = STATE_SHORT;
            setText(text);
            return;
        }
        // Any state other than STATE_EXPANDED folds, so STATE_SHORT passed for a longer text folds
        // it.
        expandState = state == STATE_EXPANDED ? STATE_EXPANDED : STATE_COLLAPSED;
        // Without this movement method, the ClickableSpan does not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder shown;
        String link;
        if (expandState == STATE_EXPANDED) {
            shown = new SpannableStringBuilder(text);
            link = COLLAPSE_TEXT;
        } else {
            // Cuts at the end of line five, less the 5 characters of "...展开", so the link fits on
            // that line. A line end at 200 keeps 195 characters. The cut never goes below 0.
            int end = layout.getLineEnd(MAX_LINES - 1) - EXPAND_TEXT.length();
            shown = new SpannableStringBuilder(text, 0, Math.max(end, 0));
            link = EXPAND_TEXT;
        }
        int start = shown.length();
        shown.append(link);
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Rebuilds from the full text, not from the folded text on screen.
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
                ds.setUnderlineText(false);
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(shown);
    }

    private void toggle() {
        // Only folded or unfolded text carries a link, so STATE_SHORT never reaches this point.
        int next = expandState == STATE_EXPANDED ? STATE_COLLAPSED : STATE_EXPANDED;
        setTextWithWidth(fullText, textWidth, next);
        // Reported after the new text is set, so getExpandState already returns the new state for
        // the caller to store.
        if (expandListener != null) {
            if (expandState == STATE_EXPANDED) {
                expandListener.onExpanded(this);
            } else {
                expandListener.onCollapsed(this);
            }
        }
    }

    public interface ExpandStateListener {
        void onExpanded(ExpandableTextView textView);

        void onCollapsed(ExpandableTextView textView);
    }
}
