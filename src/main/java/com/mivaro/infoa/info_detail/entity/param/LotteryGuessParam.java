/*
 * Describes a GET request to the guess service for the ids in matchIds, with size preset to "1",
 * and reads the reply as LotteryGuessModule.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.parser.IParser;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.info_detail.entity.LotteryGuessModule;

public class LotteryGuessParam extends JGetParams {

    public String matchIds;
    public String size = "1";

    @Override
    public String getAction() {
        return "/sisp-web/goldGuess/queryGoldGuessPieces.do";
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return LotteryGuessModule.class;
    }

    /**
     * This only returns the parent's parser, so parsing works the same as for any other
     * JGetParams.
     */
    @Override
    public IParser getParser() {
        return super.getParser();
    }

    @Override
    public String getHost() {
        return UrlConfig.enjoyBaseUrl;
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
