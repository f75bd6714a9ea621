package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class InfoHomeMatchResult extends BaseResult implements Serializable {

    public static class ListBean implements Serializable {

        public static class VodBean implements Serializable {
        }
    }
}
