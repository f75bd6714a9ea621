/*
 * Public-field holder on the empty InfoBaseDetailData that bundles one InfoTheGameEntity.Data, a
 * NewsList list and two ads, one text-and-image and one image-only.
 */
package com.mivaro.infoa.info_detail.entity;

import com.mivaro.infoa.entity.AdDetailEntity;
import com.mivaro.infoa.entity.InfoTheGameEntity;

import java.util.List;

/**
 * classname: InfoTheGameMipData
 *
 */
public class InfoTheGameMipData extends InfoBaseDetailData {
    public InfoTheGameEntity.Data mData;
    public List<NewsList> mNewsList;

    public AdDetailEntity mAdDetailEntityTextAndImage;

    public AdDetailEntity mAdDetailEntityImage;
}
