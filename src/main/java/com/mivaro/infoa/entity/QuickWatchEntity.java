/*
 * Pairs an InfoItemModelBase with an IntellectVideoModule so both travel as one object. Getters
 * and setters read or replace either part on its own.
 */
package com.mivaro.infoa.entity;

import com.mivaro.infoa.entity.modebase.InfoItemModelBase;

public class QuickWatchEntity {
    private InfoItemModelBase mInfoItemModelBase;
    private IntellectVideoModule mVideoModule;

    /**
     * Stores both references as given, without any null check.
     */
    public QuickWatchEntity(InfoItemModelBase infoItemModelBase, IntellectVideoModule videoModule) {
        mInfoItemModelBase = infoItemModelBase;
        mVideoModule = videoModule;
    }

    public InfoItemModelBase getInfoItemModelBase() {
        return mInfoItemModelBase;
    }

    public void setInfoItemModelBase(InfoItemModelBase infoItemModelBase) {
        mInfoItemModelBase = infoItemModelBase;
    }

    public IntellectVideoModule getVideoModule() {
        return mVideoModule;
    }

    public void setVideoModule(IntellectVideoModule videoModule) {
        mVideoModule = videoModule;
    }
}
