/*
 * Maps one channel advert response: the position id, the style, a list of material, and the
 * monitor and extended parts, each read through its getter.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_ad_entity.InfoAdEntity;
import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

import java.io.Serializable;
import java.util.List;

/** One advert of a channel page; its parts have the shape of the home feed's InfoAdEntity. */
public class InfoAdverJson extends InfoResponseJson implements Serializable {
    private String posid;
    private String style;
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

    /**
     * Material, Monitor and Extended are empty subclasses, so they take all their fields from
     * InfoAdEntity's parts while giving this response its own nested type names.
     */
    public static class Material extends InfoAdEntity.Material {
    }

    public static class Monitor extends InfoAdEntity.Monitor {
    }

    public static class Extended extends InfoAdEntity.Extended {
    }
}
