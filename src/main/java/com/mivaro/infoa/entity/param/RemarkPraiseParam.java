/*
 * Describes a POST to the praise host. Its path is a caller-supplied prefix followed by
 * /remark/praise, and the reply is decoded into RemarkPraiseResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.RemarkPraiseResult;
import com.mivaro.sports.modulepublic.common.CommonConfig;

public class RemarkPraiseParam extends JPostParams {

    /**
     * String codes 0, 1 and 2; nothing in this class checks type against them.
     */
    public static final String DO_PRAISE = "0";
    public static final String DO_REPORT = "1";
    public static final String DO_HOT_PRAISE = "2";
    public String targetId;
    public String type;
    public String remarkId;
    public String prefix;
    
    /**
     * The prefix is joined as is, so it must be set before the action is read; for example, prefix
     * "/v1" gives "/v1/remark/praise".
     */
    @Override
    public String getAction() {
        return prefix + "/remark/praise";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return RemarkPraiseResult.class;
    }
    
    @Override
    public String getHost() {
        return CommonConfig.praiseHost;
    }

}
