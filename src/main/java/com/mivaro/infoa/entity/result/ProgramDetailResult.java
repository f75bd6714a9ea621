/*
 * Result that describes a program at data: its id, name, introduction and update time, a list of
 * programContent items and a list of term entries, plus single content fields at the same level.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * 节目详情_节目数据
 * programId 节目id
 * programName    节目名称
 */

public class ProgramDetailResult  extends BaseResult {
    public InfoList data;

    public static class InfoList{
        public int programId;
        public String programName;

        public String introduction;
        public String name;
        public String updateTime;
        public List<programContent> programContentList;
        public List<term> termList;
        public int contentId;
        public String contentCover;
        public String contentLengthTime;
        public String contentTitle;
        public int term;
    }

    /**
     * Unlike term, this class is non-static, so creating an instance needs an enclosing
     * ProgramDetailResult.
     */
    public class programContent{
        public int contentId;
        public String contentCover;
        public String contentLengthTime;
        public String contentTitle;
        public int type;
    }

    public static class term{
        public int type;
        public int term;
    }

}
