/*
 * Holds the preview data for one program episode: cover, id, term, title, release time, an
 * emphasis string and an update flag. Each field sits behind a plain getter and setter with no
 * validation or derivation.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_dataflow_entity.contentlist;

public class ProgramPreviewBean {
    private String programCover;
    /**
     * programId is a long here, while SpecialCollectionNew keeps its programId as a String, so
     * moving an id between the two needs an explicit conversion.
     */
    private long programId;
    private String programTerm;
    private String programTitle;
    /**
     * releaseTime and updateFlag read 0 when never set, and no unit or range is enforced on
     * either.
     */
    private long releaseTime;
    private String termEmphasis;
    private int updateFlag;

    public String getProgramCover() {
        return programCover;
    }

    public void setProgramCover(String programCover) {
        this.programCover = programCover;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getProgramTerm() {
        return programTerm;
    }

    public void setProgramTerm(String programTerm) {
        this.programTerm = programTerm;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTermEmphasis() {
        return termEmphasis;
    }

    public void setTermEmphasis(String termEmphasis) {
        this.termEmphasis = termEmphasis;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }
}
