/*
 * Feed item for a match report. It holds team names, scores, the competition name, the kickoff
 * time as both a long and a string, a status, a list of match videos and a reference to a child of
 * a mixed item. getAction lazily builds and caches a link to the native live-detail page from
 * liveProgramId or the inherited match id, plus isRm and amv from InfoItemCommonModel. All other
 * members only store values.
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
 * 赛事报告
 */
public class InfoItemCompetitionReport extends InfoItemCommonModel {

    /**
     * matchDatetime and matchDatetimeStr are set independently, and neither is derived from the
     * other here, so callers must keep them consistent.
     */
    private long matchDatetime;
    private String matchDatetimeStr;
    private String competitionName;
    private String guestScore;
    private String guestTeamName;
    private String homeTeamName;
    private String homeScore;
    private List<MatchVideoListBean> matchVideoList;
    /**
     * Unlike the other fields, this one is package-private, so classes in this package can read or
     * replace the cached action directly. Setting it to null makes the next getAction call rebuild
     * the link.
     */
    NewsActionModel action;
    /**
     * status is a raw int, and this class defines no values for it.
     */
    private int status;
    private String liveProgramId;

    public String getMatchDatetimeStr() {
        return matchDatetimeStr;
    }

    public void setMatchDatetimeStr(final String matchDatetimeStr) {
        this.matchDatetimeStr = matchDatetimeStr;
    }

    public String getLiveProgramId() {
        return liveProgramId;
    }

    public void setLiveProgramId(final String liveProgramId) {
        this.liveProgramId = liveProgramId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public InfoItemPolymerizeChildModel getModelMixItem() {
        return modelMixItem;
    }

    public void setModelMixItem(final InfoItemPolymerizeChildModel modelMixItem) {
        this.modelMixItem = modelMixItem;
    }

    /**
     * The setter stores the given reference as is, so changes made to that object through other
     * references are seen here.
     */
    private InfoItemPolymerizeChildModel modelMixItem;//对综合项的子项的引用


    /**
     * This defaults to false. The class only stores it and never reads it.
     */
    private boolean forbidAsycData = false;

    public boolean isForbidAsycData() {
        return forbidAsycData;
    }

    public void setForbidAsycData(final boolean forbidAsycData) {
        this.forbidAsycData = forbidAsycData;
    }


    public long getMatchDatetime() {
        return matchDatetime;
    }

    public void setMatchDatetime(final long matchDatetime) {
        this.matchDatetime = matchDatetime;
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

    /**
     * Lazily builds a live-detail link. liveProgramId wins over matchId: if both are set, only the
     * section id is sent. If neither is set, every call returns null and nothing is cached.
     */
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();

            final String matchId = getMatchId();
            final String liveProgramId = getLiveProgramId();
            final ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            if (!TextUtils.isEmpty(liveProgramId)) {
                // Both branches use the same page URL and content type "6"; only the id setter
                // differs. For example, liveProgramId "123" with matchId "456" leads to
                // setSectionId("123"), and the match id is not passed at all.
                builder.setSubjectUrl("pptvsports://page/live/detail/?").setSectionId(liveProgramId).setContentType("6").setIsrm(getIsRm()).setAmv(getAmv());
            } else if (!TextUtils.isEmpty(matchId)) {
                builder.setSubjectUrl("pptvsports://page/live/detail/?").setMatchId(matchId).setContentType("6").setIsrm(getIsRm()).setAmv(getAmv());
            } else {
                action = null;
                return null;
            }
            // The cached link keeps the ids and flags read above. Later setter calls do not change
            // it unless action is reset to null.
            action.link = builder.build().buildUrl();

            action.target = "native";
        }
        return action;
    }
}
