/*
 * Maps the start-up configuration answer. data holds the B switch, the bottom navigation, two
 * skins and the search bar entries. Each skin groups colour strings for the recommended match
 * strip, the search bar, the top line and the top titles. Every nested class only holds fields and
 * has no logic, so any part the answer leaves out stays null or 0.
 */
package com.mivaro.sports.modulepublic.bean;

import com.android.volley.request.BaseResult;

import java.io.Serializable;
import java.util.List;

/** The start-up configuration: switches, skin colours, search bar entries. */
public class StartupResult extends BaseResult implements Serializable {
    public StartupEntity data;

    public static class StartupEntity implements Serializable {
        public ConfigurationB configurationB;
        public BottomNavigation bottomNavigation;
        /**
         * uiSkinB and uiSkin share the UiSkinB shape, so both carry the same four colour groups.
         */
        public UiSkinB uiSkinB;
        public UiSkinB uiSkin;
        public SearchBar searchBar;
    }

    public static class ConfigurationB implements Serializable {
        public int switchB;
    }

    /**
     * Declares no fields, so none of the content under bottomNavigation is kept.
     */
    public static class BottomNavigation implements Serializable {
    }

    public static class UiSkinB implements Serializable {
        public RecommendedMatchColor recommendedMatchColor;
        public SearchBarColor searchBarColor;
        public LineColor topLineColor;
        public TitleColor topTitleColor;
    }

    public static class RecommendedMatchColor implements Serializable {
        public String background;
        public String bigText;
        public String smallText;
        public String loading;
    }

    public static class SearchBarColor implements Serializable {
        public String background;
        public String defaultChar;
        public String magnifier;
        public String searchIcon;
    }

    public static class LineColor implements Serializable {
        public String color;
        public String opacityColor;
    }

    public static class TitleColor implements Serializable {
        public String selectedColor;
        public String unselectColor;
    }

    public static class SearchBar implements Serializable {
        /**
         * Each entry pairs an icon with an integer type and a jumpType plus jumpUrl that say where
         * a tap leads.
         */
        public List<SearchBarEntity> searchList;
    }

    public static class SearchBarEntity implements Serializable {
        public int type;
        public String icon;
        public int jumpType;
        public String jumpUrl;
    }
}
