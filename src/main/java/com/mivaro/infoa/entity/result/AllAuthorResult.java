/*
 * Result that nests a list of AllAuthorEntity at data.authorEntityList. AllAuthorList is a
 * non-static inner class, so creating one with new needs an enclosing instance.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.AllAuthorEntity;

import java.util.List;

/**
 * 获取该用户所有作者
 */

public class AllAuthorResult extends BaseResult {
    public AllAuthorList data;

    public class AllAuthorList {
        public List<AllAuthorEntity> authorEntityList;
    }
}
