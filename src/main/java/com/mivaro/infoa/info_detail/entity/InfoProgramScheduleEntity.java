/*
 * Response bean with public fields. data carries a server time and a list of TermList entries,
 * each describing one program term.
 */
package com.mivaro.infoa.info_detail.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * classname: InfoProgramScheduleEntity
 */
public class InfoProgramScheduleEntity extends BaseResult {
    public Data data;

    public class Data {
        /**
         * systemTime, releaseTime and programId are boxed Long, so they can be null, and unboxing
         * a null throws.
         */
        public Long systemTime;
        public List<TermList> termList;
    }

    public class TermList {
        public Long releaseTime;
        public int programTerm;
        public Long programId;
        public String programTitle;
        public String programCover;
        public String guest;
        public String compere;
        public boolean isUpdate;
    }
}
