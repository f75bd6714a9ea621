/*
 * Sets up the app-wide state when the process starts. onCreate stores the instance, initialises
 * the helper and login modules, records the start time, picks the URL environment and initialises
 * the app state, in that order. The three static getters all return the same stored instance, so
 * each yields null before onCreate has run.
 */
package com.mivaro.infoa;

import android.app.Application;
import android.content.Context;

import com.mivaro.infoa.common2.InfoAppState;
import com.mivaro.infoa.config.UrlConfig;
import com.pp.sports.utils.AppUtils;
import com.zalnera.module.login.LoginModule;

import java.util.HashMap;

/**
 * 资讯模块的 Application：保存全局 Context、启动时间和已浏览内容的内存缓存。
 */
public class InfoaApplication extends Application {

    private static InfoaApplication instance;

    /** 应用启动时刻（毫秒），用于统计首页加载耗时 */
    public static long startTime;

    /** 已浏览内容的内存缓存：key 为内容标识，value 为浏览记录 */
    public static HashMap<String, String> browseCache = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        LoginModule.init(this);
        // Taken after the helper and login modules are initialised, so their setup time falls
        // before this mark.
        startTime = System.currentTimeMillis();
        UrlConfig.selectEnvironment();
        InfoAppState.getInstance().init(this);
    }

    public static InfoaApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
