/*
 * Result whose data extends InfoBaseDetailData, adding compere and guest strings and a list of
 * InfoProgramData items, the same element type that InfoProgramResult uses.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;

import java.util.List;

public class InfoTermContentResult extends BaseResult {
    public ProgramContentList data;

    public static class ProgramContentList extends InfoBaseDetailData {
        public String compere;
        public String guest;
        public List<InfoProgramData> programContentList;
    }
}
