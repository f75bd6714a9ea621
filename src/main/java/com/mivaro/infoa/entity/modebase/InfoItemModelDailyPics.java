/*
 * Another type "6" content item using the inherited action logic.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelDailyPics extends InfoItemModelBaseContent {
    @Override
    public String getContentType() {
        return "6";
    }
}
