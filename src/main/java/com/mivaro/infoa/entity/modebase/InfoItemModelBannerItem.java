/*
 * Abstract type for the entries in a banner's item list; it adds nothing to InfoItemModelBase.
 */
package com.mivaro.infoa.entity.modebase;

public abstract class InfoItemModelBannerItem extends InfoItemModelBase {

}
