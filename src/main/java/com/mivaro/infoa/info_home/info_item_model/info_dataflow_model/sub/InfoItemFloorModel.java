/*
 * Feed item model for a floor of entry icons, holding a list of FloorData entries, each with the
 * link a tap leads to, a logo image, a label and a label colour. The list is stored and returned
 * as the same object, not a copy, so the setter's caller and every reader share it.
 */
package com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub;

import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.InfoItemCommonModel;
import java.io.Serializable;
import java.util.List;

/** The floor of entry icons of a match channel. */
public class InfoItemFloorModel extends InfoItemCommonModel {
    private List<FloorData> dataFloorList;

    public List<FloorData> getDataFloorList() {
        return dataFloorList;
    }

    public void setDataFloorList(List<FloorData> dataFloorList) {
        this.dataFloorList = dataFloorList;
    }

    /** One entry icon of the floor. */
    public static class FloorData implements Serializable {
        private String linkUrl;
        private String logoUrl;
        private String name;
        /**
         * This field is public and has a getter but no setter, so code that fills it writes the
         * field directly.
         */
        public String nameColor;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameColor() {
            return nameColor;
        }
    }
}
