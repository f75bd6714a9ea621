/*
 * A picture-gallery card holding a picture count, a list of picture entries (each with a URL and a
 * gif flag) and a public isBigImg display flag. getContentType always returns null. getAction
 * builds a native atlas link from the content id plus the inherited isrm and amv values, caching
 * it in the inherited action field.
 */
package com.mivaro.infoa.entity.modebase;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

import java.util.List;

public class InfoItemModelPics extends InfoItemModelBaseContent {

    /**
     * picCount is set independently of picCollection, so it can differ from the list's size.
     */
    private int picCount;

    private List<PicsItem> picCollection;
    public boolean isBigImg;

    public List<PicsItem> getPicCollection() {
        return picCollection;
    }

    public void setPicCollection(List<PicsItem> picCollection) {
        this.picCollection = picCollection;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    @Override
    public NewsActionModel getAction() {
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/atlas/?")
                    .setImageId(getContentId())
                    .setImageId(getContentId())
                    .setIsrm(getIsRm())
                    .setAmv(getAmv());
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();
        }
        return action;
    }

    @Override
    public String getContentType() {
        return null;
    }

    /**
     * gifFlag is an int rather than a boolean, and nothing in this class interprets its values.
     */
    public static class PicsItem extends InfoItemModelBase {
        private int gifFlag;
        private String picUrl;

        public int getGifFlag() {
            return gifFlag;
        }

        public void setGifFlag(int gifFlag) {
            this.gifFlag = gifFlag;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

    }
}
