/*
 * A LinearLayout that inflates a layout holding a title, a close icon and a vertical RecyclerView,
 * and lets callers supply the title, adapter, extra decorations and a click callback. Every
 * constructor ends in the three-argument one, which inflates the layout before initViews looks up
 * the child views by id. A tap on the close icon is passed to the callback's showEmpty2, but only
 * after setOnChildViewClick has supplied one. scrollToPosition moves the list so that the chosen
 * item sits at its top edge.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;
import com.mivaro.infoa.callback.InfoPageCallback;
import com.mivaro.infoa.common.InfoLinearLayoutManager;
import com.mivaro.infoa.view.BottomSpaceItemDecoration;

/**
 * 视频纵向列表
 */
public class InfoVideoVerticalCommonRv extends LinearLayout {

    private TextView titleView;
    private ImageView closeView;
    private RecyclerView recyclerView;
    /**
     * Stays null until setOnChildViewClick is called, and while it is null, taps on the close icon
     * do nothing.
     */
    private InfoPageCallback childViewClickListener;
    private Context context;

    public InfoVideoVerticalCommonRv(Context context) {
        this(context, null);
    }


    public InfoVideoVerticalCommonRv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public InfoVideoVerticalCommonRv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before initViews, because initViews finds the title, close icon
        // and list by id inside the layout inflated into this view.
        inflate(context, R.layout.info_video_vertical_common_recyclerview, this);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        titleView = (TextView) findViewById(R.id.tv_title);
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childViewClickListener != null) {
                    childViewClickListener.showEmpty2();
                }

            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.general_rv);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // This bottom-space decoration is always installed first, and decorations passed through
        // addItemDecoration are stacked after it.
        recyclerView.addItemDecoration(new BottomSpaceItemDecoration());
        // scrollToPosition later casts the layout manager to LinearLayoutManager, so any
        // replacement here must be a type that the cast accepts.
        InfoLinearLayoutManager linearLayoutManager = new InfoLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    public void setContentTitle(String titleStr) {
        titleView.setText(titleStr);
    }

    public void setAdapter(com.mivaro.adapter.BaseRecyclerAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setOnChildViewClick(InfoPageCallback childViewClickListener) {
        this.childViewClickListener = childViewClickListener;
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // An offset of 0 aligns the item's top with the list's top. For example, position 5
        // becomes the first visible row, whereas scrollToPosition alone only scrolls until the
        // item is visible somewhere.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);

    }
}
