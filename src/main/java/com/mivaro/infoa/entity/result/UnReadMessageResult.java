/*
 * Reply type whose data field carries the unread message entity.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.UnReadMessageEntity;

public class UnReadMessageResult extends BaseResult {
    /**
     * data
     */
    public UnReadMessageEntity data;
}
