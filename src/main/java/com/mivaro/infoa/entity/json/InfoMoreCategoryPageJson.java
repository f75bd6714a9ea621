package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import java.io.Serializable;

public class InfoMoreCategoryPageJson extends InfoResponseJson implements Serializable {

    public static class DataBean implements Serializable {
    }
}
