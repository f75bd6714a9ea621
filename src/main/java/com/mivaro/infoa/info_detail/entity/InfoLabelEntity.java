/*
 * Serializable bean for one label: string id, logo and name, an int label type, and two long
 * subject fields, with a toString that prints all six. It declares no serialVersionUID, so the JVM
 * derives one from the class shape, and adding or removing fields changes it.
 */
package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/**
 * classname: InfoLabelEntity
 */
public class InfoLabelEntity implements Serializable {
    private String labelId;
    private String labelLogo;
    private String labelName;
    private int labelType;
    private long subjectId;
    private long subjectType;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelLogo() {
        return labelLogo;
    }

    public void setLabelLogo(String labelLogo) {
        this.labelLogo = labelLogo;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(long subjectType) {
        this.subjectType = subjectType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, e.g. labelId='7',
        // labelType=2; a null string prints as 'null' inside the quotes.
        return "InfoLabelEntity{" +
                "labelId='" + labelId + '\'' +
                ", labelLogo='" + labelLogo + '\'' +
                ", labelName='" + labelName + '\'' +
                ", labelType=" + labelType +
                ", subjectId=" + subjectId +
                ", subjectType=" + subjectType +
                '}';
    }
}
