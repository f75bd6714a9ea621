/*
 * Holds one video category tab as a name and id pair. Both are set once in the constructor and
 * have no setters.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

/** One category tab of the video page. */
public class VideoCategory implements Serializable {
    private String classifyName;
    private String classifyId;

    public VideoCategory(String classifyName, String classifyId) {
        this.classifyName = classifyName;
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyId() {
        return classifyId;
    }
}
