/*
 * Models a match-highlights item: team names and scores as strings, the match time both as a long
 * and as text, a live program id and status, a list of match videos and a linked mix item. It
 * reports content type "24". getAction picks a live-detail link from either the live program id or
 * the inherited match id and caches the result in the inherited action field.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import android.text.TextUtils;

import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * 比赛集锦
 */

public class InfoItemCompetitionReport extends InfoItemModelBaseContent{
    private String competitionName; //赛事原名称
    private String guestScore;
    private String guestTeamName;
    private String homeTeamName;
    private String homeScore;
    /**
     * Set apart from matchDatetimeStr; neither value is derived from the other in this class.
     */
    private long matchDatetime;
    private String matchDatetimeStr;
    private String liveProgramId;// 直播的ProgramId
    private int status;// 直播状态
    private List<MatchVideoListBean> matchVideoList;
    private InfoModelMixItem modelMixItem;
    /**
     * Starts false and is read and written through overrides of the parent accessors, so callers
     * holding the parent type reach this field.
     */
    private boolean forbidAsycData = false;//是否需要接口返回数据

    private InfoRecommendFirstCategoryPageJson.DataBean.ContentListBean.SpecialCollectionBeanNew specialCollectionBeanNew;

    @Override
    public String getContentType() {
        return "24";
    }

    public String getMatchDatetimeStr() {
        return matchDatetimeStr;
    }

    public void setMatchDatetimeStr(String matchDatetimeStr) {
        this.matchDatetimeStr = matchDatetimeStr;
    }

    public String getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(String liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoModelMixItem getModelMixItem() {
        return modelMixItem;
    }

    public void setModelMixItem(InfoModelMixItem modelMixItem) {
        this.modelMixItem = modelMixItem;
    }

    @Override
    public boolean isForbidAsycData() {
        return forbidAsycData;
    }

    @Override
    public void setForbidAsycData(boolean forbidAsycData) {
        this.forbidAsycData = forbidAsycData;
    }

    public long getMatchDatetime() {
        return matchDatetime;
    }

    public void setMatchDatetime(long matchDatetime) {
        this.matchDatetime = matchDatetime;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public List<MatchVideoListBean> getMatchVideoList() {
        return matchVideoList;
    }

    public void setMatchVideoList(List<MatchVideoListBean> matchVideoList) {
        this.matchVideoList = matchVideoList;
    }

    /**
     * liveProgramId takes priority: when non-empty it is sent as the section id, otherwise the
     * match id is used. Both paths use the same live-detail URL with content type "6" plus isRm
     * and amv. Example: liveProgramId "123" with matchId "456" gives a link keyed by section id
     * 123.
     */
    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();
            String matchId = getMatchId();//赛程
            String liveProgramId = getLiveProgramId();
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            if (!TextUtils.isEmpty(liveProgramId)) {
                builder.setSubjectUrl("pptvsports://page/live/detail/?")
                        .setSectionId(liveProgramId)
                        .setContentType("6")
                        .setIsrm(getIsRm()).setAmv(getAmv());
            } else {
                if (!TextUtils.isEmpty(matchId)) {
                    builder.setSubjectUrl("pptvsports://page/live/detail/?")
                            .setMatchId(matchId)
                            .setContentType("6")
                            .setIsrm(getIsRm()).setAmv(getAmv());
                } else {
                    // Only this first call returns null. The action field is already set, so later
                    // calls skip the block and return a model whose link and target are unset.
                    return null;
                }
            }
            action.link = builder.build().buildUrl();
            action.target = "native";
        }
        return action;
    }



}
