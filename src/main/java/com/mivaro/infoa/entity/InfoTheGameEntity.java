package com.mivaro.infoa.entity;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.info_detail.entity.InfoBaseDetailData;
import com.mivaro.infoa.info_detail.entity.NewsList;

import java.util.List;

/**
 * 比赛的实体类对象
 */
public class InfoTheGameEntity extends BaseResult {
    /**
     * Filled from the response body; null when the server sends no data object.
     */
    public Data data;
    //比赛的详情
    // matchStatus:
    // 1比赛未开始 2：比赛进行中 3上半场 4 下半场 5加时中 12补时 6 加时赛结束 7点球 8 点球结束 9比分以录入 10改期 11 中断 13延时 0比赛结束
    public class MatchInfo {
        public String competitionShortName; // 赛事名称
        public Integer homeTeamId;                // 主队的ID
        public String homeTeamName;       // 主队名字
        public String homeTeamLogo;       // 主队的LOGO
        public Integer guestTeamId;      // 客队的ID
        public String guestTeamName;     // 客队名字
        public String guestTeamLogo;     // 客队的LOGO
        public Integer homePenaltyScore;          // 主队点球比分
        public Integer guestPenaltyScore;          // 客队点球比分
        public Integer homeFullScore;          // 主队总比分
        public Integer guestFullScore;          // 客队总比分
        public String matchName;        // 配置赛事的名字
        /**
         * Only entries with a matchId get live score updates; without one the scores stay as sent.
         */
        public Integer matchId;                // 有比赛ID的，比分是动态的
        public Integer competitionId;                // 联赛id
        public String matchDatetime;// 比赛开始时间
        public Integer matchStatus; // 0.比赛结束 1.比赛未开始  2、比赛进行中  3、上半场  4、下半场  5、加时中 6 加时赛结束 7 点球大战 8 点球结束 9比分已录入 10改期 11中断 12 补时 13 延时
        /**
         * Kept as a String, so compare against "0", "1" or "2" rather than parsing.
         */
        public String showLabel;        //类型替换规则 2 为LIVE 1 为 按钮 0为暂无直播。
        public String sectionStartTime; // 当前时间段的开始时间
        public String sectionEndTime; // 当前时间段的结束时间
        public Long sectionId;             //节点id
    }

    // 相关话题接口对象

    public class TopicInfo {

        public String id; // 话题id
        public String title2;// 话题标题
        public String nickName;       // 发表者
        public String facePic;      // 用户头像
        public String clubId;// 所属球队 id
        public String remarkTotal;        // 评论/回复数
        public String content;          // 内容
        public String userName;       // 用户名
    }

    /**
     * Inner (non-static) classes; a JSON parser must be able to build them through the outer
     * instance.
     */
    public class Data extends InfoBaseDetailData {
        public MatchInfo matchInfo;
        public List<TopicInfo> topicInfo;
        public List<NewsList> newsList;
    }


    // 资讯相关接口对象
    public class picCollection {
        public String  picUrl;  // 图片地址
        public Integer gifFlag; // 0表示静态图 1表示gif
    }
}
