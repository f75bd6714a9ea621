/*
 * Models a home-page collection item that carries a list of short video entries and reports
 * content type "19". getAction builds a native link to the collected video list from the channel
 * model's subject id and the inherited amv and isRm values. It then caches the model in the
 * inherited action field.
 */
package com.mivaro.infoa.entity.modebase;

import android.text.TextUtils;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

//首页收藏特快集合
public class InfoItemCollectionExpress extends InfoItemModelBaseContent {
    private List<CollectionExpressModel> collectionExpressList;

    @Override
    public String getContentType() {
        return "19";
    }

    public List<CollectionExpressModel> getCollectionExpressList() {
        return collectionExpressList;
    }

    public void setCollectionExpressList(List<CollectionExpressModel> collectionExpressList) {
        this.collectionExpressList = collectionExpressList;
    }


    /**
     * The first call stores a new model in this.action before checking its inputs. If the channel
     * model or subject id is missing, it returns null once, and each later call returns that
     * cached model with link and target unset.
     */
    @Override
    public NewsActionModel getAction() {
        NewsActionModel action = null;
        if (this.action == null) {
            this.action = new NewsActionModel();
            InfoItemModelBase.ChannelModel channelModel = getChannelModel();
            if (channelModel == null) {
                return action;
            }
            String subjectId = channelModel.subject_id;
            if (TextUtils.isEmpty(subjectId)) {
                return action;
            }
            // The builder joins the fixed page URL with the subject id, amv and isRm; the link is
            // built only on that first call.
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/collectvideolist/?")
                    .setSubjectId(subjectId)
                    .setAmv(getAmv())
                    .setIsrm(getIsRm());
            this.action.link = builder.build().buildUrl();
            this.action.target = "native";
        }

        action = this.action;
        return action;
    }

    /**
     * One video entry; isBrowsed starts false and changes only through setBrowsed.
     */
    public static class CollectionExpressModel {
        private String picUrl;
        private String relateMatchId;
        /**
         * Stored as a long, with no unit set in this class.
         */
        private long duration;
        private String title;
        private String id;
        private int uiStyle;
        private boolean isBrowsed = false;

        public int getUiStyle() {
            return uiStyle;
        }

        public void setUiStyle(int uiStyle) {
            this.uiStyle = uiStyle;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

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

        public String getRelateMatchId() {
            return relateMatchId;
        }

        public void setRelateMatchId(String relateMatchId) {
            this.relateMatchId = relateMatchId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public boolean isBrowsed() {
            return isBrowsed;
        }

        public void setBrowsed(boolean browsed) {
            isBrowsed = browsed;
        }
    }


}
