/*
 * Result that nests pairs of author id and bFlag at data.authorIdList. The pair class is a
 * non-static inner class, while the list holder is static.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

public class FollowedAuthersResult extends BaseResult {

    public FollowedAuthersList data;

    public class FollowedAuthersEntity {
        public String authorId;
        public boolean bFlag;
    }

    public static class FollowedAuthersList {
        public List<FollowedAuthersEntity> authorIdList;
    }
}
