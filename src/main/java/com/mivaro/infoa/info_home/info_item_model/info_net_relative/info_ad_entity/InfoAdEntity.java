package com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_ad_entity;

import java.io.Serializable;

public class InfoAdEntity implements Serializable {

    public static class Extended implements Serializable {
    }

    public static class Material implements Serializable {
    }

    public static class Monitor implements Serializable {
    }
}
