/*
 * Builds a GET request for the program schedule at one time value, placed in the path, and reads
 * the reply as InfoProgramScheduleEntity.
 */
package com.mivaro.infoa.info_detail.entity.param;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.InfoProgramScheduleEntity;

public class ProgramScheduleParams extends JGetParams {

    public Long time;

    @Override
    public boolean getExtFlag() {
        return true;
    }

    @Override
    public boolean getExtFlag2() {
        return true;
    }

    @Override
    public String getHost() {
        return UrlConfig.snsisBaseUrl;
    }

    @Override
    public String getAction() {
        // time is a boxed Long formatted with %s, so 1000 gives
        // /snsis-web/client/getProgramSchedule/1000.htm, while an unset null gives a path ending
        // in null.htm.
        return String.format("/snsis-web/client/getProgramSchedule/%s.htm", time);
    }

    @Override
    public Class<? extends IResult> getResultClass() {
        return InfoProgramScheduleEntity.class;
    }

}
