/*
 * Models a match-highlights collection with team names and scores as strings, a match video list
 * and a live program id, and reports content type "19". getAction builds a native link to the
 * match video list page from the content id, competition id, live program id and the inherited
 * isRm and amv. It caches the result in the inherited action field.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist.MatchVideoListBean;
import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * description:赛事集锦合集
 */

public class InfoItemMatchVideo extends InfoItemModelBaseContent {

    private String competitionName; //赛事原名称
    private String guestScore;
    private String guestTeamName;
    private String homeTeamName;
    private String homeScore;
    private List<MatchVideoListBean> matchVideoList;
    private String liveProgramId;// 直播的ProgramId

    public String getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(String liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    /**
     * Returns the same fixed "19" as InfoItemCollectionExpress.
     */
    @Override
    public String getContentType() {
        return "19";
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


    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();
            // The content id is what goes into the link as the match id.
            String matchId = getContentId();
            String competitionId = getCompetitionId();
            // When either id is empty the cache is cleared again and null is returned, so a later
            // call builds the action anew.
            if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(competitionId)) {
                action = null;
                return null;
            }
            // Runs only once both ids are present; liveProgramId is passed as stored, even when it
            // is null or empty.
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/matchvideolist/?")
                    .setMatchId(matchId)
                    .setCompetitionId(competitionId)
                    .setLiveProgramId(liveProgramId)
                    .setIsrm(getIsRm())
                    .setAmv(getAmv());
            action.link = linkParamsBuilder.build().buildUrl();
            action.target = "native";
        }
        return action;
    }

}
