/*
 * Response type adding no fields beyond those InfoResponseJson provides.
 */
package com.mivaro.infoa.entity.json;

import com.mivaro.sports.modulepublic.bean.InfoResponseJson;

public class InfoAuthorAttentionUpdateJson extends InfoResponseJson {
}
