package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import java.io.Serializable;

public class InfoMatchInRealQueryJson extends InfoResponseJson implements Serializable {
}
