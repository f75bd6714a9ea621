/*
 * Holds one search reply: the matched keywords, a map of result sections, a jump target and an
 * error code. RetMapBean gives each section its own slot, and each section model extends
 * BaseSearchResultModel with a typed list. TeamAndPlayer and ClubAndTopic regroup existing section
 * types in pairs, so a caller can pass two sections as one object.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.entity.BaseSearchResultModel;
import com.mivaro.infoa.entity.ClubBean;
import com.mivaro.infoa.entity.LiveBean;
import com.mivaro.infoa.entity.NewsBean;
import com.mivaro.infoa.entity.PPBean;
import com.mivaro.infoa.entity.PlayerBean;
import com.mivaro.infoa.entity.TeamBean;
import com.mivaro.infoa.entity.TopicBean;
import com.mivaro.infoa.entity.VIPPackageBean;
import com.mivaro.infoa.entity.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的bean
 */
public class SearchResult extends IResult {
    //命中搜索词
    public List<String> keywords;

    /**
     * Each section slot is independent, so any of them can be null when the reply omits that
     * section; check each before reading its list.
     */
    public RetMapBean retMap;

    /**
     * 返回的点击链接
     */
    public String jumUrl;
    /**
     * 返回点击链接的页面
     */
    public int jumpType;

    /**
     * A plain int; an unset value reads as 0.
     */
    public int errCode;

    public static class RetMapBean {

        //直播
        public LiveResult gamelivenew;
        //相关俱乐部
        public ClubResult club;
        //相关球队
        public TeamResult team;
        //相关球员
        public PlayerResult player;
        //相关视频
        public VideoResult video;
        //相关资讯
        public NewsResult news;
        //相关话题
        public TopicResult topic;
        //VIP会员搜索结果
        public VIPPackageResult vippackage;
        //相关PP
        public  PPResult pp;

        /**
         * Unlike the other sections, its list is named gameResult, not result.
         */
        public static class LiveResult extends BaseSearchResultModel {
            public List<LiveBean> gameResult;
        }

        /**
         * 相关球员结果的模型
         */
        public static class PlayerResult extends BaseSearchResultModel {

            /**
             * Only the player and team sections carry this 1/0 switch; the other sections have no
             * such field.
             */
            public int isShow;//是否显示“查看更多”。1:显示“查看更多”; 0:显示“隐藏”
            public List<PlayerBean> result;
        }

        /**
         * 相关球队结果的模型
         */
        public static class TeamResult extends BaseSearchResultModel {
            public int isShow;//是否显示“查看更多”。1:显示“查看更多”; 0:显示“隐藏”
            public List<TeamBean> result;
        }

        /**
         * 相关俱乐部结果的模型
         */
        public static class ClubResult extends BaseSearchResultModel {
            public List<ClubBean> result;
        }

        /**
         * 相关视频
         */
        public static class VideoResult extends BaseSearchResultModel {
            public List<VideoBean> result;
        }

        public static class NewsResult extends BaseSearchResultModel {
            public List<NewsBean> result;
        }
        public static class PPResult extends BaseSearchResultModel{
            public List<PPBean> result;
        }
        public static class TopicResult extends BaseSearchResultModel {
            public List<TopicBean> result;
        }

        /**
         * VIP会员的结果模型
         */
        public static class VIPPackageResult extends BaseSearchResultModel {
            //--------------------------是否有关联的多米杯赛事-------------------------------------
            public boolean hasGuanSai = false;
            /**
             * Kept apart from list below: result holds VIP package items, while list holds member
             * search items of another type.
             */
            public List<VIPPackageBean> result;
            public List<SearchMemberResult.RootBean.ListBean> list;//关联的多米杯赛事

            /**
             * Starts list as an empty ArrayList so callers can iterate it without a null check,
             * unless a later assignment replaces it.
             */
            public VIPPackageResult() {
                list = new ArrayList<>();
            }
        }
    }

    /**
     * 球队和球员是这两个主要板块否显示“查看更多”按钮，与接口对应的字段不同
     */
    public static class TeamAndPlayer extends BaseSearchResultModel {
        /**
         * Reuses the RetMapBean section types, so one TeamResult can be referenced from both
         * places at once.
         */
        public RetMapBean.TeamResult team;                 //相关球队
        public RetMapBean.PlayerResult player;             //相关球员

    }

    /**
     * 俱乐部和话题是这两个次要板块否显示“查看更多”按钮，与接口对应的字段不同
     */
    public static class ClubAndTopic extends BaseSearchResultModel {
        /**
         * Pairs the club and topic sections the same way TeamAndPlayer pairs team and player.
         */
        public RetMapBean.ClubResult club;                 //相关俱乐部
        public RetMapBean.TopicResult topic;               //相关话题
    }

}
