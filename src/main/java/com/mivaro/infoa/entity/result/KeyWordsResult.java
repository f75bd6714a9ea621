/*
 * Result of a keywords request: a public list of KeywordsBean entries on top of BaseResult.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.KeywordsBean;

import java.io.Serializable;
import java.util.List;

public class KeyWordsResult extends BaseResult implements Serializable {
    public List<KeywordsBean> data;
}
