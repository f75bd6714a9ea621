package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class SearchMemberResult extends BaseResult implements Serializable {

    public static class RootBean implements Serializable {

        public static class ListBean implements Serializable {
        }
    }
}
