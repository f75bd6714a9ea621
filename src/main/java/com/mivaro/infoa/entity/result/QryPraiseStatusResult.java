/*
 * Result that exposes one int flag at data.flag; this class gives the flag no meaning.
 */
package com.mivaro.infoa.entity.result;

import com.android.volley.request.BaseResult;

public class QryPraiseStatusResult extends BaseResult {

    public PraiseStatus data;

    public static class PraiseStatus {
        public int flag;
    }
}
