/*
 * Program trailer item with the fixed content type "22" and a list of preview entries. The item's
 * own action, cached after first use, opens the trailer page with the two parent flags. Each
 * nested preview entry builds its own program-page action carrying its program id and term, so the
 * item and each entry yield different links.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * 预热Item
 */

public class InfoItemProgramPreview extends InfoItemModelBaseContent {
    private List<ProgramPreviewModel> programPreviewList;

    @Override
    public String getContentType() {
        return "22";
    }

    public List<ProgramPreviewModel> getProgramPreviewList() {
        return programPreviewList;
    }

    public void setProgramPreviewList(List<ProgramPreviewModel> programPreviewList) {
        this.programPreviewList = programPreviewList;
    }


    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // The trailer link carries no program id; which programs appear comes from the preview
            // list, not from this action.
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/programtrailer/?").setIsrm(getIsRm()).setAmv(getAmv());
            action.link = linkParamsBuilder.build().buildUrl();
            action.target = "native";
        }
        return action;
    }

    /**
     * Static nested data for one upcoming program: cover, id, term, title, release time, and a UI
     * style that defaults to 1 until setUiStyle changes it.
     */
    public static class ProgramPreviewModel {
        private String programCover;
        private long programId;
        private String programTerm;
        private String programTitle;
        /**
         * Stored as the long value given; no conversion or formatting happens in this class.
         */
        private long releaseTime;
        private int uiStyle = 1;

        public int getUiStyle() {
            return uiStyle;
        }

        public void setUiStyle(int uiStyle) {
            this.uiStyle = uiStyle;
        }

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

        /**
         * Unlike the outer getAction, this builds a fresh action on every call and caches nothing,
         * so each call reflects the current programId and programTerm. The program id is passed
         * straight from the long field, whereas the program aggregation items pass an int parsed
         * from text.
         */
        public NewsActionModel getAction() {
            NewsActionModel action = new NewsActionModel();
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();
            linkParamsBuilder.setSubjectUrl("pptvsports://page/news/program/?")
                    .setProgramId(getProgramId())
                    .setIssue(getProgramTerm());

            action.target = "native";
            action.link = linkParamsBuilder.build().buildUrl();

            return action;
        }
    }

}
