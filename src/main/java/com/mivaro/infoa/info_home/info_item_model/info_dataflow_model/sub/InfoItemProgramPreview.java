/*
 * Holds the preview of the latest video programmes as a list of nested preview entries. Each entry
 * is a plain holder of a cover, an id, a term, a title, a release time, an emphasis text and an
 * update flag, all reached through getters and setters with no checks.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;

import java.util.List;

/**
 * 最新视频节目单预告实体
 */

public class InfoItemProgramPreview extends InfoItemCommonModel{
    /**
     * The setter keeps the caller's list itself, so changes made to that list later show through
     * getProgramPreviewList.
     */
    private List<ProgramPreviewModel> programPreviewList;

    public List<ProgramPreviewModel> getProgramPreviewList() {
        return programPreviewList;
    }

    public void setProgramPreviewList(List<ProgramPreviewModel> programPreviewList) {
        this.programPreviewList = programPreviewList;
    }

    /**
     * Static nested class, so an entry needs no outer InfoItemProgramPreview and can be built on
     * its own before being put into the list.
     */
    public static class ProgramPreviewModel {

        private String programCover;
        /**
         * A long that starts at 0 until set, unlike the String fields around it.
         */
        private long programId;
        private String programTerm;
        private String programTitle;
        /**
         * Held as a raw long with no unit conversion or formatting applied in this class.
         */
        private long releaseTime;
        private String termEmphasis;
        /**
         * An int rather than a boolean, so any int can be stored; it starts at 0.
         */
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
}
