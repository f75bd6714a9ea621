/*
 * Response wrapper whose getRelCollection never returns null: a missing data object and a missing
 * list both yield the shared static EMPTY_LIST.
 */
package com.mivaro.infoa.info_detail.entity;

import com.android.volley.request.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * classname: InfoNewUserRelativeEntity
 */
public class InfoNewUserRelativeEntity extends BaseResult {
    private static final List<InfoRelativeEntity> EMPTY_LIST = new ArrayList<>();
    private Data data;

    public List<InfoRelativeEntity> getRelCollection() {
        return null == data ? EMPTY_LIST : data.getRelCollection();
    }

    /**
     * Private inner class, so its list can be reached only through the outer getRelCollection.
     */
    private class Data {
        private List<InfoRelativeEntity> relCollection;

        public List<InfoRelativeEntity> getRelCollection() {
            return null == relCollection ? EMPTY_LIST : relCollection;
        }
    }
}
