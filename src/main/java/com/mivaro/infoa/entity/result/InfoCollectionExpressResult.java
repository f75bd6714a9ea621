/*
 * Models a collection-express response: getData() returns a DataBean, and its
 * getCollectionExpress() returns the CollectionExpressBean items. Each item extends
 * InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean, keeps that type's members,
 * and adds a competition id plus the main title, subtitle and label that the express list shows.
 * Either getter returns null if its field was never set, so callers check each step.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;
import com.mivaro.infoa.entity.json.InfoRecommendFirstCategoryPageJson;

import java.io.Serializable;
import java.util.List;

/** The videos of a collection express block. */
public class InfoCollectionExpressResult extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<CollectionExpressBean> collectionExpress;

        public List<CollectionExpressBean> getCollectionExpress() {
            return collectionExpress;
        }
    }

    /** A collection express video, with the titles the express list shows. */
    public static class CollectionExpressBean extends InfoRecommendFirstCategoryPageJson.DataBean.CollectionExpressBean implements Serializable {
        /**
         * Only getters exist for these four values, so the shown code cannot change them once the
         * item is built.
         */
        private String competitionId;
        private String mainVideoTitle;
        private String videoSubtitle;
        private String videoLabel;

        public String getCompetitionId() {
            return competitionId;
        }

        public String getMainVideoTitle() {
            return mainVideoTitle;
        }

        public String getVideoSubtitle() {
            return videoSubtitle;
        }

        public String getVideoLabel() {
            return videoLabel;
        }
    }
}
