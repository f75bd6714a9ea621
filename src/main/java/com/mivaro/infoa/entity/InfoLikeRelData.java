/*
 * Holds the list of liked sets for related content.
 */
package com.mivaro.infoa.entity;

import java.util.List;

public class InfoLikeRelData {

    public List<LikeSetEntity> likeSet;
}
