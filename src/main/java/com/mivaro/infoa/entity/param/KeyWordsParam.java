/*
 * Describes a GET request for search keywords on UrlConfig.clientBasePath, read as KeyWordsResult;
 * getExtFlag and getExtFlag2 both return true.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.KeyWordsResult;

/**
 * 关键字请求参数
 */
public class KeyWordsParam extends JGetParams {

    /**
     * The class has no fields, so only the fixed path, the host and the two flags differ from the
     * base class.
     */
    public String getAction() {
        return "/search/queryKeywords.htm";
    }

    public Class<? extends IResult> getResultClass() {
        return KeyWordsResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.clientBasePath;
    }

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
