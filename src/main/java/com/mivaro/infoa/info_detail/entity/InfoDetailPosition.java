package com.mivaro.infoa.info_detail.entity;

import java.io.Serializable;

/** The saved scroll position of a list: first visible item and its offset. */
public class InfoDetailPosition implements Serializable {
    /**
     * A new instance holds position 0 and offset 0, the top of the list.
     */
    private int position;
    private int offset;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
