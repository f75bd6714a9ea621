/*
 * Common-jump item variant that reports content type "11".
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelCommonPicText extends InfoItemModelCommon {
    @Override
    public String getContentType() {
        return "11";
    }
}
