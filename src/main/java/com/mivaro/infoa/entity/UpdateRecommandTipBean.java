/*
 * One public boolean, isUpdate, which stays false until set.
 */
package com.mivaro.infoa.entity;

public class UpdateRecommandTipBean {
    public boolean isUpdate;
}
