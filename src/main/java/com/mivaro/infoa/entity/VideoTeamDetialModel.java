/*
 * PairItem that reads its values from _attributes, which must be non-null or every getter throws
 * NullPointerException. getAction builds a native link once, with content type 5 and the given
 * collection id, then caches it.
 */
package com.mivaro.infoa.entity;

import com.mivaro.infoa.utils.ContentConstants;
import com.mivaro.sports.modulepublic.bean.NewsActionModel;

public class VideoTeamDetialModel implements PairItem {
    public VideoTeaDetailDModel _attributes;
    NewsActionModel action;

    @Override
    public String getTitle() {
        return _attributes.title == null ? "" : _attributes.title;
    }

    @Override
    public String getTime() {
        // Checks duration but returns durationSecond, so a null durationSecond still comes back as
        // null.
        return _attributes.duration == null ? "" : _attributes.durationSecond;
    }

    @Override
    public String getUrl() {
        return _attributes.sloturl == null ? "" : _attributes.sloturl;
    }

    @Override
    public String getVid() {
        return _attributes.id == null ? "" : _attributes.id;
    }

    @Override
    public NewsActionModel getAction(String vid, String collectionId) {

        // After the first call the cached action is returned and both arguments are ignored.
        if (action == null) {
            ContentConstants.LinkParams.LinkParamsBuilder builder = new ContentConstants.LinkParams.LinkParamsBuilder();
            builder.setSubjectUrl("pptvsports://page/news/detail/?")
                    .setVid(vid);
            builder.setContentType("5");
            builder.setCollectionId(collectionId);
            action = new NewsActionModel();
            action.target = "native";
            action.link = builder.build().buildUrl();

        }
        return action;

    }
}
