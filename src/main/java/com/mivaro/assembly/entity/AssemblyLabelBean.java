/*
 * Holds one followed label with its id, display name, type and logo, as plain getters and setters,
 * and is Serializable.
 */
package com.mivaro.assembly.entity;

import java.io.Serializable;

/** A followed team (labelType 0) or player (labelType 1). */
public class AssemblyLabelBean implements Serializable {
    private String labelId;
    private String labelName;
    /**
     * 0 for a team and 1 for a player; GeneralInterfaceManager reads them back from LabelDao as
     * the strings "0" and "1".
     */
    private int labelType;
    private String labelLogo;

    /**
     * Leaves every string null and labelType 0, which reads as a team.
     */
    public AssemblyLabelBean() {
    }

    public AssemblyLabelBean(String labelId, String labelName, int labelType, String labelLogo) {
        this.labelId = labelId;
        this.labelName = labelName;
        this.labelType = labelType;
        this.labelLogo = labelLogo;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getLabelLogo() {
        return labelLogo;
    }

    public void setLabelLogo(String labelLogo) {
        this.labelLogo = labelLogo;
    }
}
