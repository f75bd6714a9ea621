package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import java.io.Serializable;

public class InfoAdverJson extends InfoResponseJson implements Serializable {

    public static class Extended implements Serializable {
    }

    public static class Material implements Serializable {
    }
}
