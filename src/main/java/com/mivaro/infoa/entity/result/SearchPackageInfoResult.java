package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class SearchPackageInfoResult extends BaseResult implements Serializable {

    public static class DataBean implements Serializable {

        public static class GoodsListBean implements Serializable {
        }
    }
}
