/*
 * Holds one special channel page: its name, logo and refresh settings, then the lists that fill
 * it, namely content, matches, ads, fixed-position modules, custom columns, custom links and
 * competition labels. Most list element types are reused from the first-category page model, while
 * columns, links and labels are declared below. All fields are public and are set directly, with
 * no checks.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

import java.util.List;

/**特邀频道
 */
public class SpecialTopicResult extends BaseResult {

    public DataBean data;

    public static class DataBean {
        /**
         * Kept as an int: 1 means a sync request is needed and 0 means it is not, so an unset
         * value reads as "not needed".
         */
        public int asyncFlag;                      //是否需要同步接口请求（0不需要、1需要）
        public String channelDes;                  //频道描述
        public String channelLogo;
        public String channelName;
        /**
         * Given in minutes, so convert it before scheduling; for example, 5 becomes 5 × 60 × 1000
         * = 300000 ms.
         */
        public int refreshInterval;                 //刷新间隔（单位分钟）
        public String versionTimestamp;             //版本时间戳,
        public long nowTimestamp;                 //同步响应时间戳
        public List<SpecialColumn>  specialColumnList;


        //资讯流
        public List<InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean>  contentList;

        //赛程
        public List<InfoRecommendFirstCategoryPageJson.DataBean.RecommendMatchesListBean>  recommendMatchesList;

        //广告位
        public List<InfoRecommendFirstCategoryPageJson.DataBean.GmAdBean>  gmAdvList;

        //固定模块位置列表
        public List<InfoRecommendFirstCategoryPageJson.DataBean.FixedPositionList>  fixedPositionList;

        //自定义角标及内容
        public List<SpecialNavigation>  specialNavigationList;

        //赛事标签
        public List<CompetitonLabelBean>  competitonLabelList;

        /**
         * Prints the scalar fields plus the content, match and fixed-position lists; the column,
         * ad, navigation and label lists do not appear in the text.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "asyncFlag=" + asyncFlag +
                    ", channelDes='" + channelDes + '\'' +
                    ", channelLogo='" + channelLogo + '\'' +
                    ", channelName='" + channelName + '\'' +
                    ", refreshInterval=" + refreshInterval +
                    ", versionTimestamp='" + versionTimestamp + '\'' +
                    ", nowTimestamp=" + nowTimestamp +

                    ", contentList=" + contentList +
                    ", recommendMatchesList=" + recommendMatchesList +
                    ", fixedPositionList=" + fixedPositionList +
                    '}';
        }

    }

    /**
     * 赛事标签
     */

     public static class CompetitonLabelBean{

        /**
         * The label ID is text, not a number, so compare it with equals.
         */
        public String labelId;                 //角标ID
        public String labelName;                 //角标名
        public String labelLogo;                 //角标图片地址


    }




    /**自定义分栏
     */
     public static class SpecialColumn {


         public String columnName;                 //栏目标题
         /**
          * Defaults to -1 when the value is never set, a value no real list index can equal.
          */
         public int moveIndex = -1;                 //新位置索引


    }
        /**自定义网址
         */
    public static class SpecialNavigation {


        public String navigationName;                 //角标名
        public String navigationUrl;                 //角标链接


    }
}
