/*
 * Describes a GET whose endpoint and result type both depend on type, which the constructor fixes.
 * A type of 10 selects detailonlyset.api and VideoTeamListDetialResult; any other value selects
 * newList.api and VideoNewsListDetialResult. Replies go through a DefaultDataParser, the JSON
 * setting is off, and the host is UrlConfig.rootApiPath.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.DefaultDataParser;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.VideoNewsListDetialResult;
import com.mivaro.infoa.entity.result.VideoTeamListDetialResult;

/**
 * Type==10 视频拼接集 Type==11 视频新闻合辑
 */
public class VideoTeamListDetialParams extends JGetParams {
    public int type;
    /**
     * None of these fields has a default; all stay null until the caller assigns them.
     */
    public String vid;
    public String s;
    public String vt;
    public String appid;
    public String cataid;
    public String typeid;
    public String auth;
    public String appplt;
    public String appver;
    public String ppi;
    public String format;
    public String ver;
    public String ps;
    public String pn;
    public String token;
    public String username;
    public String c;
    public String platform;

    public VideoTeamListDetialParams(int type) {
        this.type=type;
    }
    
    @Override
    public String getAction() {
        // For example, type 11 and type 0 both fall through to newList.api; only the exact value
        // 10 selects the set endpoint.
        return type == 10 ? "detailonlyset.api" : "newList.api";
    }
    
    @Override
    public IParser getParser() {
        return new DefaultDataParser();
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        // Must test type the same way getAction does, or the endpoint and the result class would
        // not match.
        return type == 10 ? VideoTeamListDetialResult.class : VideoNewsListDetialResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.rootApiPath;
    }
    
    @Override
    public boolean isJson() {
    
    	return false;
    }
}
