/*
 * Names a shared content by its id and an integer content type.
 */
package com.mivaro.sports.modulepublic.bean;

import java.io.Serializable;

public class ShareStatusEntity implements Serializable {
    public String contentId;
    public int contentType;
}
