/*
 * Lists six detail page kinds, from eImageText to eComment.
 */
package com.mivaro.infoa.common;

public enum DetailPageType {
    eImageText,
    ePhotos,
    eMipVod,
    eMipVodCollection,
    eInfoVod,
    eComment
}
