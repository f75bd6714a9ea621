/*
 * Holds string tags used to label events. Each value is the constant's name in lower case, so two
 * tags have equal values only if their names match.
 */
package com.mivaro.infoa.common;

public interface EventTags {

    String TAG_RED_SPOT_TASK_BEAN = "tag_red_spot_task_bean";
    String TAG_SWITCH_FRAGMENT_COMMENT = "tag_switch_fragment_comment";          //切换到评论
    String TAG_UPDATE_COMMENT_INFO = "tag_update_comment_info";
    String TAG_SHOW_SHARE_VIEW = "tag_show_share_view";                     // 展示分享视图
    String TAG_DO_SHARE = "tag_do_share";                                 // 触发分享
    String TAG_PLAY_VIDEO = "tag_play_video";                                 // 播放视频
    /**
     * Its value differs from TAG_PLAY_VIDEO even though both share the same trailing note, so the
     * two tags never compare equal.
     */
    String TAG_COLLECTIONS_PLAY_VIDEO = "tag_collections_play_video";                                 // 播放视频
    String TAG_LOAD_COVER = "tag_load_cover";
    String TAG_UPDATE_VIDEO_MODEL_TITLE = "tag_update_video_model_title";
    String TAG_UPDATE_DETAIL_DATA = "tag_update_detail_data";
    String TAG_INFO_SHOW_B_PART_APP = "tag_info_show_b_part_app";//显示b面页面
    String TAG_RED_SPOT_STATUS_BEAN = "tag_red_spot_status_bean";
    String TAG_MART_REFRESH_BEAN = "tag_mart_refresh_bean";   //mart页面数据刷新

    String TAG_OTHER_ACTIVITY_PLAY_VIDEO = "tag_other_activity_play_video";
    String TAG_ITEM_TAB_SELECTED = "tag_item_tab_selected";//item tab选中
    String TAG_FOLLOW_TEAM_AND_PLAYER = "tag_follow_team_and_player";// 关注球队和球员
    String TAG_CLICK_COLUM_ADD_MORE = "tag_click_colum_add_more";                                 // 点击  添加更多

}
