/*
 * Concrete ad from InfoItemModelBaseAd whose content type key is "t_ad_4".
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelAdVideo extends InfoItemModelBaseAd {

    @Override
    protected String getContentType() {
        return "t_ad_4";
    }
}
