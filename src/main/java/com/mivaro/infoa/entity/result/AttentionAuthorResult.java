/*
 * Result that reads followed authors as data.authorList, a list of AllAuthorEntity, the same
 * element type that AllAuthorResult uses.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.AllAuthorEntity;

import java.util.List;

public class AttentionAuthorResult extends BaseResult {

    public AuthorListData data;

    public class AuthorListData {

        public List<AllAuthorEntity> authorList;

    }

}
