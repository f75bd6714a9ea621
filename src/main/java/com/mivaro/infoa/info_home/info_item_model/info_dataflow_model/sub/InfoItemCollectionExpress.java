/*
 * Feed item for a highlights-video collection. It holds a list of CollectionExpressModel entries
 * and lazily builds one NewsActionModel that points to the native collection-video list page for
 * the item's channel subject. getAction reads the channel model, amv and isRm from
 * InfoItemCommonModel, so those must be set before the first call that succeeds. Once an action is
 * built, it is cached, and later changes to those values are not reflected. forbidAsycData is a
 * plain flag that this class only stores.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

/**
 * <p>
 * 集锦快报
 */
public class InfoItemCollectionExpress extends InfoItemCommonModel {


    /**
     * This caches getAction's result. It stays null until a build succeeds.
     */
    private NewsActionModel action;


    /**
     * One entry in the collection list. isBrowsed starts false and changes only through
     * setBrowsed.
     */
    public static class CollectionExpressModel {

        private int uiStyle;
        private String picUrl;
        /**
         * duration is a long, and this class sets no unit for it.
         */
        private long duration;
        private String relateMatchId;
        private String id;
        private String title;
        private boolean isBrowsed = false;

        public int getUiStyle() {
            return uiStyle;
        }

        public void setUiStyle(final int uiStyle) {
            this.uiStyle = uiStyle;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(final long duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public void setId(final String id) {
            this.id = id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(final String picUrl) {
            this.picUrl = picUrl;
        }

        public String getRelateMatchId() {
            return relateMatchId;
        }

        public void setRelateMatchId(final String relateMatchId) {
            this.relateMatchId = relateMatchId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        public boolean isBrowsed() {
            return isBrowsed;
        }

        public void setBrowsed(final boolean browsed) {
            isBrowsed = browsed;
        }
    }

    private List<CollectionExpressModel> collectionExpressList;

    public List<CollectionExpressModel> getCollectionExpressList() {
        return collectionExpressList;
    }

    public void setCollectionExpressList(final List<CollectionExpressModel> collectionExpressList) {
        this.collectionExpressList = collectionExpressList;
    }


    /**
     * This defaults to false. The class only stores it and never reads it itself.
     */
    private boolean forbidAsycData = false;

    public boolean isForbidAsycData() {
        return forbidAsycData;
    }

    public void setForbidAsycData(final boolean forbidAsycData) {
        this.forbidAsycData = forbidAsycData;
    }

    /**
     * The first call creates and caches the action before the channel checks run. If the channel
     * model or subject_id is missing, the cache is cleared again and null is returned, so a later
     * call builds the action anew.
     */
    public NewsActionModel getAction() {
        if (action == null) {
            action = new NewsActionModel();

            final ChannelModel channelModel = getChannelModel();
            if (channelModel == null) {
                action = null;
                return null;
            }

            final String subject_id = channelModel.subject_id;
            if (TextUtils.isEmpty(subject_id)) {
                action = null;
                return null;
            }

            final ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();

            // The link combines the collection-video list page URL with the subject id, amv and
            // isrm. For example, subject_id "42" reaches the builder as setSubjectId("42") before
            // buildUrl runs.
            builder.setSubjectUrl("pptvsports://page/news/collectvideolist/?").setSubjectId(subject_id).setAmv(getAmv()).setIsrm(getIsRm());

            action.link = builder.build().buildUrl();

            // target is set to "native" on every build that succeeds.
            action.target = "native";
        }
        return action;
    }
}
