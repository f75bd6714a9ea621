package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import java.io.Serializable;

public class RedRefreshJson extends InfoResponseJson implements Serializable {
}
