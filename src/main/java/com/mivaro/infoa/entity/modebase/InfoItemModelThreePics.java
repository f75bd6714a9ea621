/*
 * Three-picture content entry; it only fixes its content type to "1".
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelThreePics extends InfoItemModelBaseContent {
    @Override
    public String getContentType() {
        return "1";
    }
}
