/*
 * Carries the programme id and match id that GeneralInterfaceManager posts under TAG_DO_ORDER once
 * an appointment is added or removed.
 */
package com.mivaro.assembly.entity;

/** A programme (and its match) whose appointment changed. */
public class ReceiveData {
    private final String programId;
    private final String matchId;

    public ReceiveData(String programId, String matchId) {
        this.programId = programId;
        this.matchId = matchId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getMatchId() {
        return matchId;
    }
}
