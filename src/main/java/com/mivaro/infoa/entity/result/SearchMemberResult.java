/*
 * Models a membership search response as a root, then a list, then ListBean entries, each reached
 * through getters only. Every entry carries an id, type, title, description, logo and a
 * related-team marker, all as strings.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** The memberships (cup competitions) related to the packages a search found. */
public class SearchMemberResult extends BaseResult implements Serializable {
    /**
     * Nested under root rather than data, unlike the other result classes; getRoot() returns null
     * if the field is absent.
     */
    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    public static class RootBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            /**
             * Kept as a String rather than a boolean, so callers compare its text; the values it
             * can take are not defined here.
             */
            private String isRelateTeam;
            private String type;
            private String title;
            private String description;
            private String logo;

            public String getId() {
                return id;
            }

            public String getIsRelateTeam() {
                return isRelateTeam;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
