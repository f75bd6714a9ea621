/*
 * Immutable holder of three sizes, a total height and the width and height of a last item, all set
 * once by the constructor.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

/**
 * 视频图文混排空白页面
 */
public class VideoEmptyModule implements Serializable {

    private int totalHeight;
    private int lastWidth;
    private int lastHeight;

    public VideoEmptyModule(int totalHeight, int lastWidth, int lastHeight) {
        this.totalHeight = totalHeight;
        this.lastWidth = lastWidth;
        this.lastHeight = lastHeight;
    }

    public int getLastHeight() {
        return lastHeight;
    }

    public int getLastWidth() {
        return lastWidth;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

}
