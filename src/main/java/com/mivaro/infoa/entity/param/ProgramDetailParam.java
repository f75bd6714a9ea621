/*
 * Describes a GET request for program details on UrlConfig.snsisApiBaseUrl, read as
 * ProgramDetailResult. It picks one of two paths depending on whether CollectionId is set.
 */
package com.mivaro.infoa.entity.param;

import android.text.TextUtils;

import com.android.volley.pojos.params.JGetParams;
import com.android.volley.pojos.result.IResult;
import com.mivaro.infoa.config.UrlConfig;
import com.mivaro.infoa.entity.result.ProgramDetailResult;

public class ProgramDetailParam extends JGetParams {
	public int programId;

	// 专题id，为空时按栏目查询
	public String CollectionId;

	public String getAction() {
		// TextUtils.isEmpty treats null and "" alike. programId 5 alone gives
		// "/snsis-web/client/flowPrograInformation/5.htm", and with CollectionId "c9" it gives
		// "/snsis-web/client/prograInformation/5/c9.htm".
		if (TextUtils.isEmpty(CollectionId)){
			return String.format("/snsis-web/client/flowPrograInformation/%s.htm", programId);
		}else{
			return String.format("/snsis-web/client/prograInformation/%s/%s.htm", programId, CollectionId);
		}
	}

	@Override
	public String getHost() {
		return UrlConfig.snsisApiBaseUrl;
	}

	public Class<? extends IResult> getResultClass() {
		return ProgramDetailResult.class;
	}

}
