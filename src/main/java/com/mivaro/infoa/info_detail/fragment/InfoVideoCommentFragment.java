/*
 * Shows the comment list for a video detail page and keeps its comment bar positioned against a
 * collapsible panel above it. It extends InfoBaseCommentFragment. The host's panel callbacks reach
 * adjustBottomMargin, which moves the bar's bottom margin between 0 and a panel height derived
 * from the screen width. Every comment-count change is posted on RxBus under
 * "tag_update_detail_data". When checkEmpty is set and the list turns out empty, the pencil icon
 * is clicked to open comment input. The full comments view slides up into contentContainer 200 ms
 * after it is requested, and onCommentsClosed clears it again.
 */
package com.mivaro.infoa.info_detail.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.RxBus;
import com.pp.sports.utils.DensityUtils;
import com.pp.sports.utils.NetworkUtils;
import com.pp.sports.utils.ScreenUtils;
import com.mivaro.infoa.R;
import com.mivaro.infoa.info_detail.entity.InfoCommentNeed;
import com.mivaro.infoa.info_detail.entity.InfoUpdateDataForRxBus;
import com.mivaro.infoa.info_utils.InfoCommonUtil;
import com.mivaro.infoa.logic.adapter.CommentListAdapter;
import com.mivaro.infoa.view.CommentsView;
import com.mivaro.sports.modulepublic.base.BaseActivity;
import com.mivaro.sports.modulepublic.base.BaseFlingActivity;
import com.mivaro.sports.modulepublic.bean.CommentEntity;
import com.mivaro.sports.modulepublic.bean.InfoCommentListResult;
import com.mivaro.sports.modulepublic.utils.ListUtils;
import com.mivaro.sports.modulepublic.widget.NoDataView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 视频资讯评论  - 服务于资讯视频详情页
 */
public class InfoVideoCommentFragment extends InfoBaseCommentFragment {

    /**
     * Error/retry scroll view from the layout; handleCommentList hides it once a result tagged "0"
     * arrives.
     */
    protected NestedScrollView scrollView;
    /**
     * -1 means not yet computed; getPanelHeight fills it once and then returns the cached value.
     */
    private int panelHeight = -1;
    /**
     * Last intermediate drag offset seen by adjustBottomMargin, used to turn absolute offsets into
     * per-event deltas; only the intermediate branch updates it.
     */
    private int lastOffset;
    private NoDataView noDataView;

    /**
     * fromDetail is stored under the key "isRefresh", and pid under "programId".
     */
    public static InfoVideoCommentFragment newInstance(String contentId, String contentType, String authId, int authType, String vid, String amv, String isRm, boolean fromDetail, String pid) {
        InfoVideoCommentFragment fragment = new InfoVideoCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content_id", contentId);
        bundle.putString("contenttype", contentType);
        bundle.putString("programId", pid);
        bundle.putString("vid", vid);
        bundle.putString("photo_detail_auth_id", authId);
        bundle.putInt("photo_detail_auth_type", authType);
        bundle.putString("amv", amv);
        bundle.putString("isrm", isRm);
        bundle.putBoolean("isRefresh", fromDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.info_view_video_comment_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Computes and caches the panel height before any panel callback can reach
        // adjustBottomMargin.
        getPanelHeight();
        lastOffset = 0;
        commentBar.setStyleType(2);
        mPullLayout.setBackgroundColor(getResources().getColor(R.color.white));
        emptyLayout.setPadding(0, DensityUtils.dip2px(80.0F), 0, 0);

        scrollView = view.findViewById(R.id.err_scroll_view);
        noDataView = view.findViewById(R.id.no_data_view);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        addHeaderView();
        // Network state is checked 200 ms after setup, and the retry view is shown only when no
        // network is available then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isNetworkAvailable()) {
                    showNetworkError();
                }
            }
        }, 200);
    }

    @Override
    public void showCommentsView(final CommentEntity result) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have finished during the 200 ms delay, so the view is built
                // only while it is still alive.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A new CommentsView is created on every call; onCommentsClosed removes the
                // previous one from contentContainer.
                commentsView = new CommentsView(getActivity());
                commentsView.bindCommentEntity(result, getContentId(), contentType, contentTitle, authId);
                commentsView.setSourceInfo(shareId, shareExtra, programId, fallbackContentId);
                commentsView.setOnCommentChangeListener(InfoVideoCommentFragment.this);
                //如果commentsView已有父容器，先清空父容器
                ViewGroup parent1 = (ViewGroup) commentsView.getParent();
                if (parent1 != null) {
                    parent1.removeAllViews();
                }
                contentContainer.addView(commentsView);
                contentContainer.setVisibility(View.VISIBLE);
                commentsView.setIsShow(true);
                // Slides the container up from one of its own heights below to its final place,
                // over 300 ms.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1,
                        Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(300);
                contentContainer.startAnimation(translateAnimation);


                // Fling on the host activity is disabled while the comments view is open.
                if (getActivity() != null && getActivity() instanceof BaseFlingActivity) {
                    ((BaseFlingActivity) getActivity()).setFlingEnabled(false);

                }
            }
        }, 200);
    }

    @Override
    protected void showNetworkError() {
        // Ends any pull-to-refresh in progress so the spinner does not keep running behind the
        // retry view.
        if (mPullLayout != null && mPullLayout.isRefreshing()) {
            mPullLayout.refreshComplete();
        }
        hideLoading();
        showRetryView();
    }

    @Override
    protected void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    public void setVideoId(String videoId) {
        this.fallbackContentId = videoId;
        if (mDataAdapter != null && mDataAdapter instanceof CommentListAdapter) {
            ((CommentListAdapter) mDataAdapter).setSourceInfo(contentType, InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId), shareId, shareExtra);
        }
    }

    /**
     * The list is cleared and redrawn before the first page is requested, so old comments never
     * stay visible for the new id. Both adapters must exist; InfoVideoFragment checks this through
     * dismissShareLoading first.
     */
    public void reloadForId(String videoId) {
        this.contentId = videoId;
        mDataAdapter.clear();
        mAdapter.notifyDataSetChanged();
        loadFirstPage();
    }

    /**
     * Only non-empty ids and titles and positive author types overwrite the current values, so a
     * partial InfoCommentNeed keeps the other fields unchanged.
     */
    public void applyCommentNeed(InfoCommentNeed commentNeed) {
        if (!TextUtils.isEmpty(commentNeed.getAuthorId()))
            authId = commentNeed.getAuthorId();
        if (!TextUtils.isEmpty(commentNeed.getVideoTitle()))
            contentTitle = commentNeed.getVideoTitle();
        if (commentNeed.getAuthorType() > 0)
            authType = commentNeed.getAuthorType();
    }

    public void setVideoTitle(String title) {
        this.contentTitle = title;
    }

    /**
     * Deliberately empty: no count text is set here, and the count goes out through
     * setCommentBarVisibility instead.
     */
    @Override
    protected void setCommentCountText(String comment) {

    }


    @Override
    public void setCommentBarVisibility(int count) {
        super.setCommentBarVisibility(count);
        InfoUpdateDataForRxBus d = new InfoUpdateDataForRxBus();
        d.setCommentNum(count);
        // selectByType picks between contentId and fallbackContentId based on contentType, so
        // listeners receive the id that the comments belong to.
        String targetId = InfoCommonUtil.selectByType(contentType, contentId, fallbackContentId);
        d.setId(targetId);
        RxBus.get().post("tag_update_detail_data", d);
    }

    @Override
    public void onCommentsClosed() {
        super.onCommentsClosed();
        if (contentContainer != null) {
            contentContainer.removeAllViews();
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * bottomMargin always ends within [0, panel height]. When not dragging, only show matters.
     * When dragging, offset 0 means expanded (margin = panel height) and -panel height means
     * collapsed (margin 0).
     */
    public void adjustBottomMargin(boolean show, boolean dragging, boolean smooth, int offset) {
        if (commentBar == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) commentBar.getLayoutParams());
        if (!dragging) {
            int targetBottomMargin = !show ? 0 : getPanelHeight();
            if (targetBottomMargin != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = targetBottomMargin;
                commentBar.setLayoutParams(layoutParams);
            }
            return;
        } else if (offset == 0) {//展开
            int targetBottomMargin = getPanelHeight();
            if (targetBottomMargin != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = targetBottomMargin;
                commentBar.setLayoutParams(layoutParams);
            }
        } else if (offset == -getPanelHeight()) {//折叠
            int targetBottomMargin = 0;
            if (targetBottomMargin != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = targetBottomMargin;
                commentBar.setLayoutParams(layoutParams);
            }
        } else {
            // Intermediate offsets move the margin by the change since the last event. Example:
            // lastOffset -100 and offset -150 give delta 50, so a margin of 300 becomes 250,
            // clamped to the panel height range.
            int delta = lastOffset - offset;
            lastOffset = offset;

            layoutParams.bottomMargin = layoutParams.bottomMargin - delta;
            if (layoutParams.bottomMargin <= 0) {
                layoutParams.bottomMargin = 0;
            } else if (layoutParams.bottomMargin > getPanelHeight()) {
                layoutParams.bottomMargin = getPanelHeight();
            }
            commentBar.setLayoutParams(layoutParams);
        }


        // Only reached while dragging. A margin strictly between 0 and the panel height makes the
        // activity show the bar as a bottom preview; either end clears the preview.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            if (!isFragmentVisible()) {
                return;
            }
            BaseActivity activity = (BaseActivity) getActivity();

            if (layoutParams.bottomMargin > 0 && layoutParams.bottomMargin < getPanelHeight()) {
                if (commentBar.getVisibility() != View.GONE) {
                    activity.setBottomPreview(commentBar, true);
                }
            } else {
                if (commentBar.getVisibility() != View.GONE) {
                    commentBar.setVisibility(View.VISIBLE);
                    activity.setBottomPreview(null, false);
                }
            }
        }
    }

    private int getPanelHeight() {
        if (panelHeight == -1) {
            int width = ScreenUtils.getScreenWidth();
            // Example: a screen width of 1080 gives (int)(1080 / 1.778) = 607; if dip2px(44)
            // returns 132, the height is 475.
            panelHeight = (int) (width * 1.0f / 1.778f) - DensityUtils.dip2px(44.0F);
        }
        return panelHeight;
    }

    @Override
    protected void showLoading() {
        showLoadingSpinner();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        hideLoadingSpinner();
    }

    /**
     * Returns true only when both adapters exist; callers use it as a readiness check before
     * reloadForId.
     */
    public boolean dismissShareLoading() {
        return mDataAdapter != null && mAdapter != null;
    }

    @Override
    protected void handleCommentList(InfoCommentListResult cmr) {
        super.handleCommentList(cmr);
        if (cmr == null)
            return;
        if ("0".equals(cmr.getTag())) {
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }
            // The auto-open runs only when setCheckEmpty asked for it and the fragment is visible,
            // and it is scheduled with the loaded page size.
            if (checkEmpty && isVisible() && cmr != null && cmr.data != null && cmr.data.commentList != null) {
                openCommentInputIfEmptyLater(cmr.data.commentList.size());
            }
        }

    }

    /**
     * One-shot request to open comment input if the list is empty; cleared as soon as one check
     * has been scheduled or the list proves non-empty.
     */
    private boolean checkEmpty;

    /**
     * If data is already loaded, the check happens now: an empty list schedules an open, and a
     * non-empty list cancels the request. Otherwise the flag waits for the next handleCommentList.
     */
    public void setCheckEmpty(boolean checkEmpty) {
        this.checkEmpty = checkEmpty;
        if (mDataAdapter != null && mAdapter != null) {
            if (ListUtils.isEmpty(mDataAdapter.getDatas())) {
                openCommentInputIfEmptyLater(0);
            } else {
                this.checkEmpty = false;
            }
        }
    }

    /**
     * Closes the reply dialog together with its keyboard, and the send dialog of any open comments
     * view.
     */
    public void dismissCommentDialogs() {
        if (replyDialog != null) {
            replyDialog.dismiss();
            replyDialog.hideKeyboard();
        }
        if (commentsView != null) {
            commentsView.dismissSendDialog();
        }
    }

    private void openCommentInputIfEmptyLater(int size) {
        // Waits 200 ms off the main thread, then delivers the size on the main thread. There, a
        // size ≤ 0 clicks the pencil icon only if the bar and a live activity still exist.
        io.reactivex.Observable.just(size).delay(200, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {

            public void accept(Object o) throws Exception {
                openCommentInputIfEmpty((Integer) o);
            }

            public void openCommentInputIfEmpty(Integer size) throws Exception {
                // 列表为空时自动打开评论输入
                if (size <= 0 && commentBar != null && getActivity() != null && !getActivity().isFinishing()) {
                    commentBar.pencilIcon.performClick();
                }
            }

        });

        // Cleared at scheduling time, so each request leads to at most one pending auto-open.
        checkEmpty = false;
    }

}
