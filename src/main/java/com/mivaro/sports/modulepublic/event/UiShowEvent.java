package com.mivaro.sports.modulepublic.event;

/** Posted on the bus when a channel page becomes shown or hidden, so its item views can start or stop work. */
public class UiShowEvent {

    /** The channel of the page; the item views read it as channelId, id or targetId. */
    public final String channelId;
    public final String id;
    public final String targetId;
    public final String channelName;
    /** Whether the page is shown; the item views read it as show, isShow, visible or uiShown. */
    public final boolean show;
    public final boolean isShow;
    public final boolean visible;
    public final boolean uiShown;

    /**
     * Every alias gets the same value, so a view reading any of the names sees one channel and one
     * shown state.
     */
    public UiShowEvent(String channelId, String channelName, boolean show) {
        this.channelId = channelId;
        this.id = channelId;
        this.targetId = channelId;
        this.channelName = channelName;
        this.show = show;
        this.isShow = show;
        this.visible = show;
        this.uiShown = show;
    }
}
