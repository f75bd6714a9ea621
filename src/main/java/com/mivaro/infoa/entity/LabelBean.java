/*
 * Serializable plain holder for one label and the subject it belongs to, with numeric type and
 * flag fields.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public class LabelBean implements Serializable {
    public String labelId;
    public String labelName;
    public int labelType;
    public long subjectId;
    public String subjectName;
    public String labelLogo;
    public int subjectType;
    public int flag;
}
