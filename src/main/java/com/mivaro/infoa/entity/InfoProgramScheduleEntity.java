/*
 * Program schedule response: a system time and a list of terms.
 */
package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;

import java.util.List;

public class InfoProgramScheduleEntity extends BaseResult {
    public Data data;

    /**
     * Non-static inner classes need an enclosing instance. The boxed Long fields may be null.
     */
    public class Data{
        public Long systemTime;
        public List<TermList> termList;
    }


    public class TermList{
        public Long programId;
        public String compere;
        public String guest;
        public String programCover;
        public String programTitle;
        public int programTerm;
        public Long releaseTime;
        public String termEmphasis;
        /**
         * Marks the term that is playing now.
         */
        public boolean isUpdate;//当前播放

    }
}
