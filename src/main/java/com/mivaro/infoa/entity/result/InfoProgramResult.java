package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoProgramData;
import com.mivaro.infoa.info_detail.entity.InfoTermData;

import java.util.List;

/**
 * 节目详情_节目数据
 */

public class InfoProgramResult extends BaseResult {
    /**
     * Program detail payload; the content list and the term list both sit inside it.
     */
    public ProgramData data;

    /**
     * Fields are public, so values are read straight from the parsed object without getters.
     */
    public static class ProgramData {
        /**
         * programId : 节目id
         * programName : 节目名称
         * introduction : 节目简介
         * name : 节目主持人
         * compere : 主持人
         * guest : 嘉宾
         * programContentList : 节目内容列表
         * contentId : 节目内容id
         * contentCover : 封面
         * contentLengthTime : 时长
         * contentTitle : 标题
         * term : 期数
         * termList : 期数列表
         */

        public int programId;
        public String programName;
        /**
         * Held as a String rather than a number, so callers parse it before any arithmetic.
         */
        public String playNum;
        public String introduction;
        public String name;
        public String compere;
        public String guest;
        public String updateTime;
        public List<InfoProgramData> programContentList;
        public List<InfoTermData> termList;
        /**
         * Kept as a String, unlike term, which is an int.
         */
        public String futureTerm;
        public int contentId;
        public String contentCover;
        public String contentLengthTime;
        public String contentTitle;
        public int term;
    }
}
