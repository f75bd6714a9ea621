/*
 * Describes one term of a program: a name, an int term number, a cover and an isCurr marker,
 * stored as given.
 */
package com.mivaro.infoa.info_detail.entity;

/**
 * 期数据类
 */
public class InfoTermData {
    private  String name;
    private  int term;
    /**
     * The accessors are isCurr()/setCurr, so the bean property is named "curr".
     */
    private  boolean isCurr;
    private String contentCover;

    public boolean isCurr() {
        return isCurr;
    }

    public void setCurr(boolean curr) {
        isCurr = curr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentCover() {
        return contentCover;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }
    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }
}
