/*
 * Keeps startup configuration in mutable static fields shared across the process, and builds local
 * PNG paths from two directory fields. iconDir and imageDir must be set before the path methods
 * return anything useful; while a directory is empty, its path method returns an empty string.
 * Icon paths depend on skinType: a value of 1 gives plain names, and any other value adds a
 * density suffix.
 */
package com.mivaro.infoa.common;

import com.pp.sports.utils.ScreenUtils;
import com.mivaro.sports.modulepublic.bean.StartupResult;
import com.mivaro.sports.modulepublic.utils.KeywordHighlighter;

/**
 * class desc: 配置类
 */

public class StartupConfig {
    /**
     * Starts at 0, so until setSkinType is called, icon paths take the density-suffixed form.
     */
    private static int skinType = 0;

    public static StartupResult.BottomNavigation bottomNavigation;

    public static StartupResult.ConfigurationB configuration;

    public static StartupResult.SearchBar searchBar;

    public static StartupResult.UiSkinB uiSkin;

    /**
     * An empty value means unavailable; hasIconDir and getIconPath both check for this before
     * using it.
     */
    public static String iconDir = "";

    public static String imageDir = "";

    // 获取配置信息类
    public static StartupResult.StartupEntity startupEntity;

    // 获取配置信息类
    public static StartupResult.StartupEntity getStartupEntity() {
        return startupEntity;
    }

    // 获取皮肤状态
    public static int getSkinType() {
        return skinType;
    }

    // 设置皮肤状态
    public static void setSkinType(int skinType) {
        StartupConfig.skinType = skinType;
    }

    // 根据指定的名称获取icon地址
    public static String getIconPath(String pathName) {
        String path;
        if (skinType == 1) {
            if (KeywordHighlighter.isEmpty(StartupConfig.iconDir)) {
                path = "";
            } else {
                path = StartupConfig.iconDir + "/" + pathName + ".png";
            }

        } else {
            double density = ScreenUtils.getDensity();
            String __suffix;
            // A density of 2.0 or lower picks _2x and anything higher picks _3x. For example,
            // density 3.0 with the name "home" gives iconDir + "/home_3x.png".
            if (density <= 2.0) {
                __suffix = "_2x";
            } else {
                __suffix = "_3x";
            }
            if (KeywordHighlighter.isEmpty(StartupConfig.iconDir)) {
                path = "";
            } else {
                path = StartupConfig.iconDir + "/" + pathName + __suffix + ".png";
            }

        }
        return path;
    }

    // 根据指定的名称获取图片地址
    public static String getImagePath(String pathName) {
        String path;
        if (KeywordHighlighter.isEmpty(StartupConfig.imageDir)) {
            path = "";
        } else {
            path = StartupConfig.imageDir + "/" + pathName + ".png";
        }
        return path;
    }

    // 判断icon是否有下载成功
    public static boolean hasIconDir() {
        if (KeywordHighlighter.isEmpty(iconDir)) {
            return false;
        } else {
            return true;
        }
    }

    // 判断图片是否有下载成功
    public static boolean hasImageDir() {
        if (KeywordHighlighter.isEmpty(imageDir)) {
            return false;
        } else {
            return true;
        }
    }
}
