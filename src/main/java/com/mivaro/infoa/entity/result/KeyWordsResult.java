package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import java.io.Serializable;

public class KeyWordsResult extends BaseResult implements Serializable {
}
