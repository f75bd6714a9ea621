/*
 * Describes a GET request on UrlConfig.snsisApiBaseUrl that formats six fields into
 * BIZ_CODE.PROGRAM_INFO_FORMAT and reads ProgramInfoResult; only getExtFlag2 is overridden.
 */
package com.mivaro.infoa.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.ProgramInfoResult;
import com.mivaro.sports.modulepublic.common.BIZ_CODE;

public class ProgramInfoParam extends JGetParams {
    public String apptype;//请求类型
    public String appversion;
    public String iversion;
    public String channelId;
    public String subjectId;
    public String versionTimestamp;

    public String getAction() {
        // Arguments go in field order, so the format's placeholders must expect apptype,
        // appversion, iversion, channelId, subjectId and versionTimestamp in that sequence.
        return String.format(BIZ_CODE.PROGRAM_INFO_FORMAT, apptype, appversion, iversion, channelId, subjectId, versionTimestamp);
    }

    public Class<? extends IResult> getResultClass() {
        // The cast goes through raw Class, so the compiler does not check that ProgramInfoResult
        // is an IResult.
        return (Class<? extends IResult>) (Class) ProgramInfoResult.class;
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
