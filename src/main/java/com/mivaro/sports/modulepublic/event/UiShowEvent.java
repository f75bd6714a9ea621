package com.mivaro.sports.modulepublic.event;

/** Posted on the bus when a channel page becomes shown or hidden, so its item views can start or stop work. */
public class UiShowEvent {

    public final String channelId;
    public final String channelName;
    /** Whether the page is shown; the item views read it under these three names. */
    public final boolean show;
    public final boolean isShow;
    public final boolean visible;

    public UiShowEvent(String channelId, String channelName, boolean show) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.show = show;
        this.isShow = show;
        this.visible = show;
    }
}
