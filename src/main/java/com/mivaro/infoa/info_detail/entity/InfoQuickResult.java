package com.mivaro.infoa.info_detail.entity;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class InfoQuickResult extends BaseResult implements Serializable {
}
