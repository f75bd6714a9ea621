/*
 * Text view that shows at most maxLinesEllipsizeNew lines (default 1, values below 1 raised to 1)
 * and cuts the text when it draws, ending it with three dots.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.mivaro.infoa.R;

public class LineTextView extends AppCompatTextView {

    private int maxLines;

    public LineTextView(Context context) {
      this(context, null);
    }

  public LineTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineAttr);

    maxLines = typedArray.getInteger(R.styleable.LineAttr_maxLinesEllipsizeNew, 1);
    if (maxLines < 1) {
      maxLines = 1;
    }
    typedArray.recycle();
  }

    @Override
    protected void onDraw(Canvas canvas) {

      CharSequence text = getText();

      int linesCount = getLayout() != null ? getLayout().getLineCount() : 0;

        // 超出最大行数时截断文本并追加省略号
        if (linesCount > maxLines) {
          // end is the index just after the last visible character of the last allowed line.
          final int end = getLayout().getLineVisibleEnd(maxLines - 1);
          if (text.length() > end && end > 0) {
            SpannableStringBuilder sb = new SpannableStringBuilder();

            // If the dots are wider than the last kept character, two characters are dropped
            // instead of one. Example: end 20 with a narrow last character keeps characters 0 to
            // 17 and then adds the dots.
            if (getPaint().measureText("...") > getPaint().measureText(text, end-1, end) && end - 2 >= 0) {
              sb.append(text.subSequence(0, end - 2)).append("...");
            }else {
              sb.append(text.subSequence(0, end - 1)).append("...");
            }
            // setText replaces the stored text, so the cut stays until new text is set. The next
            // draw works on the shorter layout.
            setText(sb);
          }
        }
        super.onDraw(canvas);
    }
}
