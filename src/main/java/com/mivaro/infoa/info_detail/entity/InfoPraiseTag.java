/*
 * Pairs a list position and a View with an isLike value held as a String rather than a boolean, so
 * callers have to compare it as text.
 */
package com.mivaro.infoa.info_detail.entity;

import android.view.View;

/**
 * classname: InfoPraiseTag
 */
public class InfoPraiseTag  {

    private int position;
    private View view;
    private String isLike;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
