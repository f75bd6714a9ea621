/*
 * Describes a GET request for the user's club list on CommonHosts.clubHost, read as MyClubsResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.MyClubsResult;
import com.mivaro.sports.modulepublic.common.CommonHosts;

/**
 * 查询我的俱乐部列表接口
 */
public class MyClubsParam extends JGetParams {

    /**
     * Stays null until set; unlike InfoGetMyAttentionAuthorParam, nothing here fills it from the
     * login state.
     */
    public String userId;

    public String getAction() {
        return "/club/my/list/search";
    }

    public Class<? extends IResult> getResultClass() {
        return MyClubsResult.class;
    }

    @Override
    public String getHost() {
        return CommonHosts.clubHost;
    }
}
