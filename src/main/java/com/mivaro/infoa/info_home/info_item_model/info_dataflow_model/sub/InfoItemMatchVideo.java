/*
 * Feed item for match videos. It holds the competition name, team names, scores, a live program id
 * and a list of MatchVideoListBean entries. getAction lazily builds and caches a link to the
 * native match-video list page. The link uses the inherited content id and competition id, this
 * item's liveProgramId, and isRm and amv from InfoItemCommonModel. forbidAsycData is a plain flag
 * that this class only stores.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * <p>
 * 赛场视频
 */
public class InfoItemMatchVideo extends InfoItemCommonModel {


    private String competitionName;
    /**
     * liveProgramId is optional for the link. It is passed to the builder even when null or empty,
     * while an empty contentId or competitionId stops the build.
     */
    private String liveProgramId;
    private String guestScore;
    private String guestTeamName;
    private String homeTeamName;
    private String homeScore;
    private List<MatchVideoListBean> matchVideoList;
    /**
     * This caches getAction's result. Because it is private, only getAction sets or clears it.
     */
    private NewsActionModel action;


    public String getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(final String liveProgramId) {
        this.liveProgramId = liveProgramId;
    }


    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(final String competitionName) {
        this.competitionName = competitionName;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(final String guestScore) {
        this.guestScore = guestScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(final String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(final String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(final String homeScore) {
        this.homeScore = homeScore;
    }

    public List<MatchVideoListBean> getMatchVideoList() {
        return matchVideoList;
    }

    public void setMatchVideoList(final List<MatchVideoListBean> matchVideoList) {
        this.matchVideoList = matchVideoList;
    }

    private boolean forbidAsycData = false;

    public boolean isForbidAsycData() {
        return forbidAsycData;
    }

    public void setForbidAsycData(final boolean forbidAsycData) {
        this.forbidAsycData = forbidAsycData;
    }

    /**
     * Both contentId and competitionId are required. contentId is sent as the match id. If either
     * is empty, the cache is cleared again and null is returned, so a later call builds the
     * action anew.
     */
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();

            final String contentId = getContentId();
            final String competitionId = getCompetitionId();
            if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(competitionId)) {
                action = null;
                return null;
            }
            final ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // For example, contentId "789" and competitionId "12" reach the builder as
            // setMatchId("789") and setCompetitionId("12"). The resulting URL stays cached even if
            // those values change later.
            builder.setSubjectUrl("pptvsports://page/news/matchvideolist/?").setMatchId(contentId).setCompetitionId(competitionId).setLiveProgramId(liveProgramId).setIsrm(getIsRm()).setAmv(getAmv());

            action.link = builder.build().buildUrl();

            action.target = "native";
        }
        return action;
    }
}
