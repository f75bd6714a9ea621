/*
 * Pairs the followed team list with the followed player list; the lists are stored as passed, not
 * copied, so later changes to them show through.
 */
package com.mivaro.assembly.entity;

import java.util.List;

/** The user's followed teams and players. */
public class AssemblyLabelsData {
    private final List<AssemblyLabelBean> teamLabels;
    private final List<AssemblyLabelBean> playerLabels;

    public AssemblyLabelsData(List<AssemblyLabelBean> teamLabels, List<AssemblyLabelBean> playerLabels) {
        this.teamLabels = teamLabels;
        this.playerLabels = playerLabels;
    }

    public List<AssemblyLabelBean> getTeamLabels() {
        return teamLabels;
    }

    public List<AssemblyLabelBean> getPlayerLabels() {
        return playerLabels;
    }
}
