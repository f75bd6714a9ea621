/*
 * Describes a GET request on UrlConfig.snsisApiBaseUrl that fills
 * BIZ_CODE.PROGRAM_INFO_UPLOAD_FORMAT with channelId, pageNum and versionTimestamp and reads
 * ProgramInfoUpLoadResult.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.ProgramInfoUpLoadResult;
import com.mivaro.sports.modulepublic.common.BIZ_CODE;

public class ProgramInfoUpLoadParam extends JGetParams {
    public String channelId;
    /**
     * An int, so an unset page is 0.
     */
    public int pageNum;
    public String versionTimestamp;

    public String getAction() {
        return String.format(BIZ_CODE.PROGRAM_INFO_UPLOAD_FORMAT, channelId , pageNum, versionTimestamp);
    }

    public Class<? extends IResult> getResultClass() {
        // Uses the same raw-Class cast as ProgramInfoParam, with no compile-time IResult check.
        return (Class<? extends IResult>) (Class) ProgramInfoUpLoadResult.class;
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisApiBaseUrl;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }
}
