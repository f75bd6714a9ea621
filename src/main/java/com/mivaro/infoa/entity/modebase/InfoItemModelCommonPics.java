/*
 * Common-jump item variant, again reporting content type "11".
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelCommonPics extends InfoItemModelCommon {
    @Override
    public String getContentType() {
        return "11";
    }
}
