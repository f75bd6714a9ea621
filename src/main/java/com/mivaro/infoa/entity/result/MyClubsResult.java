/*
 * Result that nests club id and name pairs at data.list; both nested classes are non-static inner
 * classes of MyClubsResult.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * 我加入的俱乐部
 */

public class MyClubsResult extends BaseResult {
    public ClubsData data;

    public class ClubsData{
        public List<ClubInfo> list;
    }

    public class ClubInfo{
        public String id;
        public String clubName;
    }
}
