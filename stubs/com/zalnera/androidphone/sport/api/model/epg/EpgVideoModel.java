// Stand-in for the sport app's EPG video model (only the slot image URL is used here).
package com.zalnera.androidphone.sport.api.model.epg;

public class EpgVideoModel {
    public String sloturl;
}
