// Stand-in for com.zhy:flowlayout-lib TagFlowLayout (library not served): a flow layout filled from a TagAdapter, with tag clicks.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        onChanged();
    }

    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // each tag sits in a container that takes the tag's place and receives the tag click
            FrameLayout container = new FrameLayout(getContext());
            // Without layout params the container gets no margins here; the library gives it 5dp
            // on each side.
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            }
            container.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Clicks only reach the listener; the library also toggles the tag's checked state.
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(container);
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
