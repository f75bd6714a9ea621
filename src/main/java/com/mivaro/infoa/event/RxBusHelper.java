/*
 * Holds RxBus tag names and thin wrappers around the RxBus singleton. register2 and unregister2
 * print any exception from RxBus instead of throwing it, and postUiShow sends a UiShowEvent under
 * EVENT_UI_SHOW_ITEMVIEW, the tag that LiveBannerPoller.uiChanged listens on.
 */
package com.mivaro.infoa.event;

import android.support.annotation.MainThread;

import com.hwangjr.rxbus.RxBus;
import com.mivaro.sports.modulepublic.event.UiShowEvent;

public class RxBusHelper {
    public static void init(){

    }
    /**
     * 轮询赛事信息事件
     */
    public static final String EVENT_UI_SHOW_ITEMVIEW="event_ui_show_for_itemview";

    public static final String EVENT_REPORT_UI_HIDDEN_ITEMVIEW="event_report_ui_hidden_for_itemview";

    /**
     * 触发播放banner item
     */
    public static final String EVENT_UI_PLAY_BANNER="event_ui_play_banner";

    @MainThread
    public static void register2(Object subscriber) {
        try {
            RxBus.get().register(subscriber);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @MainThread
    public static void unregister2(Object subscriber) {
        try {
            RxBus.get().unregister(subscriber);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * LiveBannerPoller compares channelId with its banner's channel; uiShown true resumes polling
     * and false pauses it.
     */
    public static void postUiShow(String channelId, String channelName, boolean uiShown) {
        RxBus.get().post(EVENT_UI_SHOW_ITEMVIEW, new UiShowEvent(channelId, channelName, uiShown));
    }
}
