/*
 * Adapts the comment list adapter to the remark pages' own listener types. Each setter wraps the
 * page's listener in the callback type the base adapter takes, and forwards the call unchanged.
 * The adapter also keeps a list count and the page's content result. The content result goes out
 * with every reply tap, so setInfoResult should be called before taps are expected.
 */
package com.mivaro.infoa.logic.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.mivaro.infoa.callback.ViewActionCallback;
import com.mivaro.infoa.entity.result.QryInfoResult;
import com.mivaro.infoa.listener.PraiseClickListener;
import com.mivaro.sports.modulepublic.bean.CommentEntity;

import java.util.List;

/**
 * The comment list of the detail pages: CommentListAdapter with the list count, the page's
 * content result and the comment, popup and praise listeners that the remark pages hand in.
 */
public class CommentAdapter extends CommentListAdapter {

    public String fromPage;
    private int listCount;
    private QryInfoResult infoResult;

    public CommentAdapter(Context context, @LayoutRes int layoutResId, List<CommentEntity> data, String contentType, String contentId) {
        super(context, layoutResId, data, contentType, contentId);
    }

    /**
     * Held only in this class for the page to read back; it is separate from the total passed to
     * setTotalCount.
     */
    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public int getListCount() {
        return listCount;
    }

    /** The remark pages hand in the answer's total, and change it on a post or a delete: the floors count from it. */
    @Override
    public void setTotalCount(int totalCount) {
        super.setTotalCount(totalCount);
        setItemTotal(totalCount);
    }

    /**
     * Kept in a field as well as given to the base adapter, because the comment wrapper reads it
     * at tap time. A later call here is therefore seen by taps on rows already shown.
     */
    public void setInfoResult(QryInfoResult infoResult) {
        this.infoResult = infoResult;
        setQueryResult(infoResult);
    }

    public void setPraiseClickListener(final PraiseClickListener listener) {
        setPraiseListener(new ViewActionCallback() {
            @Override
            public void onViewAction(View v, int position, String commId, boolean isLike) {
                listener.onPraiseClick(v, position, commId, isLike);
            }
        });
    }

    public void setCommentListener(final AdapterCommentListener listener) {
        setActionListener(new CommentActionListener() {
            @Override
            public void onCommentAction(String contentId, String type, CommentEntity entity, String floor, int position) {
                // The base callback's content id and floor are dropped; the user id and name come
                // from the tapped entity.
                listener.onComment(entity.userId, entity.userNickName, entity, type, infoResult, position);
            }
        });
    }

    public void setPopupListener(final AdapterPopupListener listener) {
        setQuoteListener(new QuoteClickListener() {
            @Override
            public void onQuoteClick(CommentEntity entity, View view, int height, int offset) {
                listener.onShowPopup(entity, view, height, offset);
            }
        });
    }

    public interface AdapterCommentListener {
        void onComment(String userId, String userName, CommentEntity entity, String type, QryInfoResult result, int position);
    }

    public interface AdapterPopupListener {
        void onShowPopup(CommentEntity entity, View containView, int height, int offset);
    }
}
