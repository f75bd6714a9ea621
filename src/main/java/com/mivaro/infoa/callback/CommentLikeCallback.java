/*
 * Reports a comment like outcome: onLikeResult with its result, otherwise onFailure.
 */
package com.mivaro.infoa.callback;

import com.mivaro.infoa.entity.result.InfoCommentLikeResult;

public interface CommentLikeCallback {
	void onLikeResult(InfoCommentLikeResult result);

	void onFailure();
}
