/*
 * Common-jump item variant that also reports content type "11".
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelCommonPicWide extends InfoItemModelCommon {
    @Override
    public String getContentType() {
        return "11";
    }
}
