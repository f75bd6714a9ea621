/*
 * Callback contract for a comment list. Liking goes through onPraise with a CommentLikeCallback
 * for the outcome, while item actions arrive with an int code such as ACTION_LIKE or ACTION_REPLY.
 */
package com.mivaro.infoa.callback;

import android.content.Intent;
import android.view.View;

import com.mivaro.infoa.entity.CommentsDetialData;
import com.mivaro.infoa.entity.param.InfoCommentPraiseParam;

public interface CommentActionListener {
	int ACTION_LIKE = 1;
	int ACTION_REPLY = 2;

	// 点赞
	void onPraise(InfoCommentPraiseParam param, CommentLikeCallback callback);

	void onItemAction(int action, int position, CommentsDetialData.CommentsEntity entity);

	void onIntent(Intent intent);

	void onViewAction(View view, int position, String action, boolean scrollTop);

	void onRefresh();

	void onCommentSelected(CommentsDetialData.CommentsEntity entity);
}
