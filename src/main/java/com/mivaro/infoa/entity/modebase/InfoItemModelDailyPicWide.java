/*
 * Type "6" content item sharing the inherited detail-link action.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelDailyPicWide extends InfoItemModelBaseContent {
    @Override
    public String getContentType() {
        return "6";
    }
}
