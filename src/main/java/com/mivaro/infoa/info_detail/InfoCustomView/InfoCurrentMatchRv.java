/*
 * Current-match list that adds a floating wonderful shortcut above the inherited RecyclerView.
 * After setOpen(true), scrolling shows the shortcut once the first visible item is past position 0
 * and hides it again at the top. Tapping the shortcut scrolls to position 0 and then notifies the
 * OnWonderfulClickListener. The layout and view setup are plugged into the base class through the
 * inflateView and initViews overrides.
 */
package com.mivaro.infoa.info_detail.InfoCustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.infoa.R;

/**
 * 当前赛况RecyclerView
 */
public class InfoCurrentMatchRv extends InfoVideoCommonRv {
    private LinearLayout wonderfulLayout;
    private TextView wonderfulText;
    private OnWonderfulClickListener matchRvClickListener;
    /**
     * Stays false until setOpen is called, and while it is false the scroll listener never changes
     * the shortcut's visibility.
     */
    private boolean isOpen;

    public InfoCurrentMatchRv(Context context) {
        super(context);
    }

    public InfoCurrentMatchRv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoCurrentMatchRv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateView(Context context) {
        // Replaces the base layout, so it must contain wonderful_layout and tv_current_wonderful,
        // which initViews looks up.
        inflate(context, R.layout.info_current_match_view, this);
    }

    @Override
    protected void initViews(Context context) {
        // The base setup runs first; the listener below then uses the inherited recyclerView and
        // layoutManager fields.
        super.initViews(context);
        wonderfulLayout = (LinearLayout) findViewById(R.id.wonderful_layout);
        wonderfulText = (TextView) findViewById(R.id.tv_current_wonderful);
        //是否需要显示精彩一刻
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isOpen) {
                    // For example, with item 3 as the first visible item the shortcut is shown,
                    // and back at item 0 it is hidden.
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        wonderfulLayout.setVisibility(VISIBLE);
                    } else {
                        if (wonderfulLayout.getVisibility() == VISIBLE) {
                            wonderfulLayout.setVisibility(GONE);
                        }
                    }
                }
            }
        });
        wonderfulText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToWonderful(0);
                if (matchRvClickListener != null) {
                    matchRvClickListener.onWonderfulClick();
                }
            }
        });
    }

    public void setMatchRvClick(OnWonderfulClickListener matchRvClickListener) {
        this.matchRvClickListener = matchRvClickListener;
    }

    public void setTvWonderColor(boolean isWonderful) {
        if (isWonderful) {
            // Highlight color when true, black otherwise.
            wonderfulText.setTextColor(getResources().getColor(R.color.color_009cff));
        } else {
            wonderfulText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the item's top at the list's top; the cast
     * requires the list to use a LinearLayoutManager.
     */
    public void scrollToWonderful(int i) {
        recyclerView.scrollToPosition(i);
        //获得recyclerView的线性布局管理器
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(i, 0);
    }

    public interface OnWonderfulClickListener {
        void onWonderfulClick();
    }


}
