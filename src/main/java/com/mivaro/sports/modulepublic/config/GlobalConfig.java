package com.mivaro.sports.modulepublic.config;

/** Switches shared by the pages of the module. */
public class GlobalConfig {

    /**
     * sourceTag starts empty rather than null. The boolean switches start false.
     */
    public static String sourceTag = "";
    public static boolean worldCupEnabled;
    public static boolean cpHidden;
    public static boolean logoClicked;

    /** Whether copyright-limited content is hidden. */
    public static boolean isCpHidden() {
        return cpHidden;
    }
}
