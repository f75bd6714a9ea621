/*
 * Result of an associated-words request: a public list of tip beans added to what BaseResult
 * holds.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.TipsListBean;

import java.io.Serializable;
import java.util.List;

public class AssociateWordsResult extends BaseResult implements Serializable {
    public List<TipsListBean> data;
}
