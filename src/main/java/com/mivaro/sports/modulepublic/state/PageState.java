package com.mivaro.sports.modulepublic.state;

/** Where the page now shown was opened from; "" when the user opened it in the app. */
public class PageState {

    /**
     * A single static value shared by every page; the last write wins.
     */
    public static String source = "";
}
