/*
 * Content item of type "6"; the inherited action builds a detail link when programId is zero.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelDailyPicText extends InfoItemModelBaseContent {
    @Override
    public String getContentType() {
        return "6";
    }
}
