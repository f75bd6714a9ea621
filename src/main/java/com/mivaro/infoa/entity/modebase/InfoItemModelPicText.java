/*
 * A picture-text card whose content type is fixed at "1", whatever its fields hold.
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelPicText extends InfoItemModelBaseContent {


    @Override
    public String getContentType() {
        return "1";
    }

}
