package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;
import java.io.Serializable;

public class InfoAuthorAttentionQueryJson extends InfoResponseJson implements Serializable {
}
