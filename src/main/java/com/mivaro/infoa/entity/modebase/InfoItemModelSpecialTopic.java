/*
 * Special-topic entry holding a list of mixed child items, guide text, and an ad's picture, jump
 * link and jump type. It reports no content type of its own. Its action is built once and cached,
 * and it picks between two native links depending on which ids the parent supplies.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * 功能：body内容对应专题模块
 */

public class InfoItemModelSpecialTopic extends InfoItemModelBaseContent {

    public List<InfoModelMixItem> getSpecialCollection() {
        return specialCollection;
    }

    public void setSpecialCollection(List<InfoModelMixItem> specialCollection) {
        this.specialCollection = specialCollection;
    }

    public String getGuideStr() {
        return guideStr;
    }

    public void setGuideStr(String guideStr) {
        this.guideStr = guideStr;
    }

    private List<InfoModelMixItem> specialCollection;

    public int getGmAdvJumpType() {
        return gmAdvJumpType;
    }

    public void setGmAdvJumpType(int gmAdvJumpType) {
        this.gmAdvJumpType = gmAdvJumpType;
    }

    public String getGmAdvJumpUrl() {
        return gmAdvJumpUrl;
    }

    public void setGmAdvJumpUrl(String gmAdvJumpUrl) {
        this.gmAdvJumpUrl = gmAdvJumpUrl;
    }

    public String getGmAdvUrl() {
        return gmAdvUrl;
    }

    public void setGmAdvUrl(String gmAdvUrl) {
        this.gmAdvUrl = gmAdvUrl;
    }

    /**
     * These ad values are plain data; nothing in this class reads them when building the action.
     */
    private String gmAdvJumpUrl;
    private String gmAdvUrl;
    private int gmAdvJumpType;
    private String guideStr;

    /**
     * Returns null; the detail-page branch of getAction passes its own type code "19" instead of
     * calling this.
     */
    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder linkParamsBuilder = new ContentConstants.LinkParams.LinkParamsBuilder();

            // Match id, competition id and video id must all be non-empty to take the detail-page
            // branch, which sends type "19" with them plus the two flags. If any one of them is
            // null or empty, for example a missing video id, the subject page keyed by the content
            // id is used instead, without the flags.
            if (!TextUtils.isEmpty(getMatchId()) && !TextUtils.isEmpty(getCompetitionId())
                    && !TextUtils.isEmpty(getVedioId())) {
                linkParamsBuilder.setSubjectUrl("pptvsports://page/news/detail/?")
                        .setMatchId(getMatchId()).setContentType("19").setCompetitionId(getCompetitionId())
                        .setVideoId(getVedioId())
                        .setIsrm(getIsRm()).setAmv(getAmv());
            } else {
                linkParamsBuilder.setSubjectUrl("pptvsports://page/news/subject/?")
                        .setSubjectId(getContentId());
            }

            action = new NewsActionModel();
            action.target = "native";
            action.link = linkParamsBuilder.build().buildUrl();
        }
        return action;
    }


}
