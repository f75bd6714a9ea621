package com.mivaro.infoa.info_detail.entity.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class InfoHotProgramResult extends BaseResult implements Serializable {
}
