// Stand-in for com.chanven.lib.cptr PtrFrameLayout (library not served): pull-to-refresh frame with a header, a content view and list load-more.
package com.chanven.lib.cptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.chanven.lib.cptr.loadmore.ILoadViewMoreFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mPullToRefresh;
    private boolean mAutoRefresh;
    private boolean mUnderTouch;
    private boolean mDragging;
    private float mLastY;
    private ValueAnimator mAnimator;

    private boolean mLoadMoreEnable;
    private boolean mAutoLoadMoreEnable = true;
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    private OnLoadMoreListener mOnLoadMoreListener;
    private ILoadViewMoreFactory mLoadMoreViewFactory;
    private ILoadViewMoreFactory.ILoadMoreView mLoadMoreView;
    private RecyclerView mLoadMoreList;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes go only to the view: this stub reads none of the library's ptr_ XML settings,
     * such as resistance, durations, header and content ids or pull-to-refresh, so the fixed
     * values in this class always hold.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Here any number of children is accepted and the last child that is not the header
        // becomes the content, whereas the library hosts at most two children, header and content,
        // and throws on more.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
            }
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header, 0);
    }

    public View getContentView() {
        return mContent;
    }

    /** Makes the view the content under the header, adding it to this frame when it is not a child. */
    public void attachContentView(View content) {
        if (content.getParent() != this) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            addView(content);
        }
        mContent = content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childHeightSpec = child == mHeaderView
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == mHeaderView) {
                int headerTop = top + offset - child.getMeasuredHeight();
                child.layout(left, headerTop, left + child.getMeasuredWidth(), headerTop + child.getMeasuredHeight());
            } else {
                child.layout(left, top + offset, left + child.getMeasuredWidth(), top + offset + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                mUnderTouch = true;
                mDragging = false;
                if (mAnimator != null) mAnimator.cancel();
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                int current = mPtrIndicator.getCurrentPosY();
                boolean canPull = dy > 0 && mStatus != PTR_STATUS_LOADING
                        && (mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView));
                if (canPull || (dy < 0 && current > 0)) {
                    if (!mDragging) {
                        mDragging = true;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    movePos(Math.max(0, current + (int) (dy / RESISTANCE)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                if (mPtrIndicator.getCurrentPosY() > 0) {
                    onRelease();
                } else if (mStatus == PTR_STATUS_PREPARE) {
                    reset();
                }
                if (mDragging) {
                    mDragging = false;
                    return true;
                }
                break;
        }
        return mDragging || super.dispatchTouchEvent(e);
    }

    public boolean dispatchTouchEventSupper(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    private void movePos(int to) {
        if (to == mPtrIndicator.getCurrentPosY()) return;
        mPtrIndicator.setCurrentPos(to);
        if (mStatus == PTR_STATUS_INIT && to > 0) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : mUIHandlers) h.onUIRefreshPrepare(this);
        }
        if (mPullToRefresh && mUnderTouch && mStatus == PTR_STATUS_PREPARE && to >= getOffsetToRefresh()) {
            performRefresh();
        }
        for (PtrUIHandler h : mUIHandlers) h.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        int delta = to - mPtrIndicator.getLastPosY();
        mHeaderView.offsetTopAndBottom(delta);
        mContent.offsetTopAndBottom(delta);
        invalidate();
        if (to == 0 && (mStatus == PTR_STATUS_COMPLETE || (mStatus == PTR_STATUS_PREPARE && !mUnderTouch))) {
            reset();
        }
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.getCurrentPosY() >= getOffsetToRefresh()) {
            performRefresh();
        }
        // While loading, the header is always held open at its full height here; the library makes
        // this a setting, keep-header-when-refresh.
        if (mStatus == PTR_STATUS_LOADING) {
            scrollTo(mHeaderView.getMeasuredHeight());
        } else {
            scrollTo(0);
        }
    }

    private void performRefresh() {
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler h : mUIHandlers) h.onUIRefreshBegin(this);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void scrollTo(int to) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mPtrIndicator.getCurrentPosY(), to);
        // Every slide back lasts a fixed 200 ms in this stub; the library has separate durations,
        // each of which can be set, for closing the header and for closing after a refresh.
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePos((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        mAutoRefresh = false;
        for (PtrUIHandler h : mUIHandlers) h.onUIReset(this);
    }

    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) return;
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : mUIHandlers) h.onUIRefreshComplete(this);
        if (mPtrIndicator.getCurrentPosY() == 0) {
            reset();
        } else {
            scrollTo(0);
        }
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * atOnce is ignored here, so the refresh always begins at once; in the library a false value
     * delays the start until the header has scrolled out far enough to refresh.
     */
    public void autoRefresh(boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT || mHeaderView == null || mContent == null) return;
        mAutoRefresh = true;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : mUIHandlers) h.onUIRefreshPrepare(this);
        performRefresh();
        scrollTo(mHeaderView.getMeasuredHeight());
    }

    public boolean isAutoRefresh() {
        return mAutoRefresh;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public int getOffsetToRefresh() {
        return (int) (mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight() * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setUnderTouch(boolean underTouch) {
        mUnderTouch = underTouch;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (!mUIHandlers.contains(ptrUIHandler)) {
            mUIHandlers.add(ptrUIHandler);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    public void setFooterView(ILoadViewMoreFactory factory) {
        mLoadMoreViewFactory = factory;
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMoreEnable) {
        mAutoLoadMoreEnable = autoLoadMoreEnable;
    }

    /** Turns list load-more on or off; the first time it is on, the footer is added and the list watched for its end. */
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        mLoadMoreEnable = loadMoreEnable;
        // Only RecyclerView content gets load-more in this stub; the library also supports it for
        // ListView and GridView content.
        if (loadMoreEnable && mLoadMoreList == null && mContent instanceof RecyclerView) {
            mLoadMoreList = (RecyclerView) mContent;
            mLoadMoreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mAutoLoadMoreEnable
                            && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        final RecyclerView.Adapter adapter = mLoadMoreList == null ? null : mLoadMoreList.getAdapter();
        if (loadMoreEnable && mLoadMoreView == null && mLoadMoreViewFactory != null
                && adapter instanceof RecyclerAdapterWithHF) {
            mLoadMoreView = mLoadMoreViewFactory.madeLoadMoreView();
            mLoadMoreView.init(new ILoadViewMoreFactory.FootViewAdder() {
                @Override
                public View addFootView(int layoutId) {
                    View view = inflate(getContext(), layoutId, null);
                    ((RecyclerAdapterWithHF) adapter).addFooterView(view);
                    return view;
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            mLoadMoreView.showNormal();
        }
        if (mLoadMoreView != null) {
            mLoadMoreView.setFooterVisibility(loadMoreEnable);
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    private void loadMore() {
        if (!mLoadMoreEnable || !mHasMore || mLoadingMore || isRefreshing()) return;
        mLoadingMore = true;
        if (mLoadMoreView != null) mLoadMoreView.showLoading();
        if (mOnLoadMoreListener != null) mOnLoadMoreListener.loadMore();
    }

    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNomore();
            }
        }
    }

    public void setNoMoreData() {
        loadMoreComplete(false);
    }
}
