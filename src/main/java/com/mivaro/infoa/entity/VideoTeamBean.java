/*
 * PairItem backed by its own public fields, whose getters return an empty string in place of null.
 * getAction builds a native NewsActionModel once and caches it in action.
 */
package com.mivaro.infoa.entity;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class VideoTeamBean implements PairItem {
    protected NewsActionModel action;

    public String title;
    public String duration;
    public String durationSecond;
    public String vid;
    public String sloturl;

    @Override
    public String getTitle() {
        return title == null ? "" : title;
    }

    @Override
    public String getTime() {
        // The null check looks at duration but returns durationSecond. The result is empty only
        // when duration is null, and it can still be null when durationSecond is.
        return duration == null ? "" : durationSecond;
    }

    @Override
    public String getUrl() {
        return sloturl == null ? "" : sloturl;
    }

    @Override
    public String getVid() {
        return vid == null ? "" : vid;
    }

    @Override
    public NewsActionModel getAction(String vid, String collectionId) {

        // Arguments count only on the first call, and the link uses the vid argument rather than
        // the vid field. collectionId is not used here, and later calls return the cached action.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/detail/?")
                    .setVid(vid);
            builder.setContentType("4");
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();

        }
        return action;

    }
}
