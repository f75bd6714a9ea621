/*
 * Result that nests AllExtremeChannelEntity items at data.authorClassifiedList. Its holder is a
 * static nested class, so it can be created without an outer instance.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.AllExtremeChannelEntity;

import java.util.List;

/**
 * 订阅频道
 */

public class AllTitleExtremeResult extends BaseResult {
    public AuthorClassFildList data;

    public static class AuthorClassFildList {
        public List<AllExtremeChannelEntity> authorClassifiedList;
    }
}
