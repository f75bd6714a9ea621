/*
 * Common read view that both IntellectAdModule and IntellectVideoModule implement, so list code
 * can read titles, images, ids, size and position from either; it extends Serializable.
 */
package com.mivaro.infoa.entity;

import java.io.Serializable;

public interface IntellectSupport extends Serializable {

    int getModuleName();
    boolean isPraised();

    String getContentType();

    int getHeight();

    int getIsRmFromRemote();

    int getPosInAdapter();

    String getAuthorAvatar();

    int getPosition();

    String getMatchId();

    String getCompetitionId();

    int getWidth();

    String getTitle();

    String getAuthorName();

    String getCollectionId();

    String getShowId();

    String getAmvFromRemote();

    String getModuleImage();

    String getContentId();

    String getVideoId();

    String getAuthorId();

}
