/*
 * Parsed form of one advert from the ad server: a position id, a style, a list of materials,
 * monitor urls and an extended block. Every field has only a getter, so values are filled by
 * parsing and read back as given, with null for anything absent.
 */
package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_ad_entity;

import java.io.Serializable;
import java.util.List;

/** One advert as the ad server gives it: its style, materials, monitor urls and extras. */
public class InfoAdEntity implements Serializable {
    private String posid;
    private String style;
    /**
     * Each Material may carry an image, a video, text, a link and a deep link, and any of them may
     * be null.
     */
    private List<Material> material;
    private Monitor monitor;
    private Extended extended;

    public String getPosid() {
        return posid;
    }

    public String getStyle() {
        return style;
    }

    public List<Material> getMaterial() {
        return material;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public Extended getExtended() {
        return extended;
    }

    public static class Material implements Serializable {
        private String img;
        private String video;
        private String text;
        private String link;
        private String deeplink;

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public String getDeeplink() {
            return deeplink;
        }
    }

    /**
     * Monitor holds one url string for each of three events: start, click and play.
     */
    public static class Monitor implements Serializable {
        private String start;
        private String click;
        private String play;

        public String getStart() {
            return start;
        }

        public String getClick() {
            return click;
        }

        public String getPlay() {
            return play;
        }
    }

    public static class Extended implements Serializable {
        /**
         * The field name starts with capitals, and getSDKmonitor keeps that spelling, so renaming
         * either changes what a name-based parser fills.
         */
        private String SDKmonitor;

        public String getSDKmonitor() {
            return SDKmonitor;
        }
    }
}
