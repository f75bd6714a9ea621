package com.mivaro.info.data.param;

import com.mivaro.infoa.info_detail.entity.param.InfoReplyParam;

/** Posts a comment or a reply to one; the same request as InfoReplyParam. */
public class ReplyCommentParam extends InfoReplyParam {
}
