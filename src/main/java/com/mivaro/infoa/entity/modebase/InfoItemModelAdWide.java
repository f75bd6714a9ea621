/*
 * Concrete ad from InfoItemModelBaseAd whose content type key is "t_ad_1".
 */
package com.mivaro.infoa.entity.modebase;

public class InfoItemModelAdWide extends InfoItemModelBaseAd {

    @Override
    protected String getContentType() {
        return "t_ad_1";
    }
}
