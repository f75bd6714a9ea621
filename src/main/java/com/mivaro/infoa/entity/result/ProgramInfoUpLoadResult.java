/*
 * Response whose data holds only a contentList of ProgramInfoResult's ContentListBean rows,
 * sharing that type instead of declaring its own.
 */
package com.mivaro.infoa.entity.result;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.util.List;

public class ProgramInfoUpLoadResult extends InfoResponseJson{

    public DataBean data;

    public static class DataBean {

        public List<ProgramInfoResult.DataBean.ContentListBean> contentList;

    }
}
