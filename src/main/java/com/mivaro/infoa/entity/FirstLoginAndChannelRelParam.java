/*
 * Describes a POST request to the first-login channel action on the sports host, with the reply
 * parsed as FirstLoginAndChannelRelResult. type selects full label edit, first-login merge, or
 * channel-only update.
 */
package com.mivaro.infoa.entity;

import com.android.volley.pojos.params.JPostParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.result.FirstLoginAndChannelRelResult;
import com.mivaro.sports.modulepublic.common.UrlConstants;

import java.util.List;

public class FirstLoginAndChannelRelParam extends JPostParams {

    public String getAction(){
        return "/client/firstLoginAndChannelRel.do";
    }

    public Class<? extends IResult> getResultClass(){
        return FirstLoginAndChannelRelResult.class;
    }

    /**
     * Raw List type, so element types are not checked at compile time.
     */
    public List labelBeanList;
    /**
     * 1：标签编辑（完整体）
     2：首次登陆重进（并集）
     3：标签编辑（仅更新频道）
     */
    public int type;

    /**
     * Channel ids are sent as one string, not as a list.
     */
    public String channelIdList;

    @Override
    public String getHost() {
        return UrlConstants.sportsHost;
    }
}
