/*
 * Describes a GET to the unread-count host for unread message totals, decoded into
 * UnReadMessageResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.UnReadMessageResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class UnReadMessageNumParam extends JGetParams {

    public String iversion;
    /**
     * Holds one last-time string per kind named in the field; each stays null until the caller
     * sets it.
     */
    public String followLastTime;
    public String systemLastTime;
    public String commentLastTime;
    public String praiseLastTime;
    @Override
    public String getAction() {
        return "/client/message/getUnreadCount.htm";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return UnReadMessageResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.unreadHost;
    }
}
