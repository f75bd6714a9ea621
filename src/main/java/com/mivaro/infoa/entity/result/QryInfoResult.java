/*
 * Serializable result that bundles one InfoResult with related picture and related news lists
 * under data; Java serialization succeeds only if the RelativePicEntity and RelativeInfoEntity
 * elements are Serializable too.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.RelativeInfoEntity;
import com.mivaro.infoa.entity.RelativePicEntity;

import java.io.Serializable;
import java.util.List;

public class QryInfoResult extends BaseResult implements Serializable {

    public InfoBean data;

    public static class InfoBean implements Serializable{

        // 网络资讯各类型信息
        public InfoResult contentBean;
        // 相关图片
        public List<RelativePicEntity> picCollection;
        // 相关新闻
        public List<RelativeInfoEntity> relCollection;
    }
}
