package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class InfoCollectionExpressResult extends BaseResult implements Serializable {

    public static class CollectionExpressBean implements Serializable {
    }
}
