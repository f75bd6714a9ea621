/*
 * Feed model for one video of a video set row. Besides the cover, video id and ui style, it builds
 * on demand the action that a tap follows.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

/** One video of a video set row; a tap opens the video in its set. */
public class InfoItemVideoCollectionItemModel extends InfoItemCommonModel {
    private String cover;
    private String videoId;
    private int uiStyle;
    private NewsActionModel action;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public NewsActionModel getAction() {
        // The action is built once, on the first call, and then cached. A later change to videoId
        // or to the collection id does not reach an action that already exists.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            // The link is built from videoId, content type "5" and the collection id inherited
            // from InfoItemCommonModel. The action's target is set to native.
            builder.setSubjectUrl("pptvsports://page/news/detail/?").setVid(videoId)
                    .setContentType("5").setCollectionId(getCollectionId());
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }
}
