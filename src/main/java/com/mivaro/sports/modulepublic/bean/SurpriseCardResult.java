/*
 * Wraps the star card answer, whose data carries a StarCardInfoEntity.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;

public class SurpriseCardResult extends BaseResult implements Serializable {
    public StarCardInfoEntity data;
}
