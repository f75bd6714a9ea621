/*
 * A TextView that, once laid out with exact width and height, rewraps its own text by inserting
 * explicit newlines after the last character that fits on each line. Wrapping can be turned off
 * with setAutoSplitEnabled.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean autoSplitEnabled){
        this.autoSplitEnabled = autoSplitEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        // getWidth and getHeight are zero until the first layout, so the first measure pass never
        // splits. Later passes with exact specs replace the text with the split result before
        // super measures it.
        if(widthMeasureMode == MeasureSpec.EXACTLY && heightMeasureMode == MeasureSpec.EXACTLY && getWidth() > 0 && getHeight() > 0 && autoSplitEnabled){
            String text = splitText(this);
            if(!TextUtils.isEmpty(text)){
                setText(text);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String splitText(TextView textView) {
        String text = textView.getText().toString();
        Paint textPaint = textView.getPaint();
        float outerWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        StringBuilder builder = new StringBuilder();
        // Carriage returns are removed and the text is split on newlines; lines that already fit
        // are copied unchanged, each followed by a newline.
        String[] strings = text.replaceAll("\r","").split("\n");
        float characterWid = 0;
        for(String s: strings){
            if(textPaint.measureText(s) <= outerWidth){
                builder.append(s);
                builder.append("\n");
                continue;
            }
            //初始化
            characterWid = 0f;
            for(int index = 0; index != s.length(); index++){
                char c = s.charAt(index);
                characterWid += textPaint.measureText(String.valueOf(c));
                // The character that overflows a non-empty line is not appended; index-- retries it
                // as the first character of the new line.
                if(characterWid <= outerWidth || builder.length() == 0 || builder.charAt(builder.length() - 1) == '\n'){
                    builder.append(c);
                }else {
                    builder.append("\n");
                    characterWid = 0f;
                    index--;
                }
            }
            builder.append("\n");
        }
        // Every line got a trailing newline above, and the last one is removed unless the source
        // text ended with one. For empty text this gives an empty string, which onMeasure does not
        // set.
        if(!text.endsWith("\n")){
            builder.deleteCharAt(builder.length()-1);
        }
        return builder.toString();
    }
}
