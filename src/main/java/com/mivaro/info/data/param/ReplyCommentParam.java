package com.mivaro.info.data.param;

import java.io.Serializable;

public class ReplyCommentParam implements Serializable {
}
