/*
 * Immutable-by-convention snapshot of one list item: channel, content id and type, visibility and
 * position, all set in the constructor. The fields stay public and can be changed afterwards.
 */
package com.mivaro.infoa.entity;

public class InfoItemEvent {
    public String mChannelId;

    public String mContentId;
    public int mContentType;


    public boolean mIsShowing;
    public int mCurrentPosition;

    public InfoItemEvent(String channelId, String contentId, int contentType, boolean isShowing, int position) {
        this.mChannelId = channelId;
        this.mContentId= contentId;
        this.mContentType= contentType;
        this.mIsShowing= isShowing;
        this.mCurrentPosition = position;
    }

    @Override
    public String toString() {
        // Prints only the channel id and the showing flag; content id, type and position are left
        // out.
        return "{ channelID=" + this.mChannelId + " / " + this.mIsShowing + " }";
    }
}
