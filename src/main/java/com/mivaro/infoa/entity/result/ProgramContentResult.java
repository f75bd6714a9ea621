/*
 * Result that nests VideoBean entries at data.programContentList; each entry carries an int
 * content id, a cover, a length, a title and an int type.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.util.List;

/**
 * 节目详情_视频列表
 *
 */

public class ProgramContentResult extends BaseResult {
    public programContentList data;

    /**
     * Non-static inner class, so creating one with new needs an enclosing ProgramContentResult.
     */
    public class VideoBean{
        /**
         * contentId : 节目内容id
         * contentCover : 封面
         * contentLengthTime : 时长
         * contentTitle : 标题
         */

        public int contentId;
        public String contentCover;
        public String contentLengthTime;
        public String contentTitle;
        public int type;
    }

    public static class programContentList{
        public List<VideoBean> programContentList;
    }
}
