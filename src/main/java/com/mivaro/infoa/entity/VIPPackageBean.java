/*
 * Search result entry for a paid package, adding its id and type to SearchTypeBean.
 */
package com.mivaro.infoa.entity;

public class VIPPackageBean extends SearchTypeBean {

    public String browserType = "10000089";
    public String packageId;
    public String packageType;
}
