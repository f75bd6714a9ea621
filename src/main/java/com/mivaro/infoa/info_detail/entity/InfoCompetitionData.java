/*
 * Holds one match of a competition list: an id, picture, host and guest teams, score, an
 * sdspMatchId, the competition id and a curr flag. Every field has a getter and a setter, so the
 * list can be built or edited field by field.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** One match of a competition list. */
public class InfoCompetitionData implements Serializable {
    private String id;
    private String picUrl;
    private String hostTeam;
    private String guestTeam;
    private String score;
    private String sdspMatchId;
    private String competitionId;
    /**
     * False by default. Nothing here keeps it true on only one entry of a list, so a caller that
     * marks one match as current must clear the others itself.
     */
    private boolean curr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSdspMatchId() {
        return sdspMatchId;
    }

    public void setSdspMatchId(String sdspMatchId) {
        this.sdspMatchId = sdspMatchId;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public boolean isCurr() {
        return curr;
    }

    public void setCurr(boolean curr) {
        this.curr = curr;
    }
}
