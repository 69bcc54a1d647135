/*
 * Keeps the app-wide AppConfig as a row tagged "Read" and reads it back through getConfig. init
 * either returns the existing tagged rows or creates and stores a default row, with isFirstOpenApp
 * 1 and playRank 1. getConfig falls back to init, so it never returns null. The other methods
 * change fields on that first row and write it back with edit.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.AppConfig;
import com.obnonix.app.Model.SQL.AppConfig_;

import java.util.List;

public class AppConfigDao {

    public static List<AppConfig> init(){
        List<AppConfig> list = SQLiteUtil.check(AppConfig.class, AppConfig_.TAG,"Read");

        // The default row is created only when no tagged row exists.
        if (list.size() <= 0){
            AppConfig appConfig = new AppConfig();
            appConfig.setTAG("Read");
            appConfig.setIsFirstOpenApp(1);
            appConfig.setPlayRank(1);
            SQLiteUtil.save(appConfig);
            // The new row is added to the returned list so that callers' get(0) returns it.
            list.add(appConfig);
        }
        return list;
    }

    public static void setIsFirstOpenApp(int isFirstOpenApp){
        AppConfig appConfig = AppConfigDao.init().get(0);
        appConfig.setIsFirstOpenApp(isFirstOpenApp);
        SQLiteUtil.edit(appConfig);
    }

    public static void saveConfig(AppConfig appConfig){
        // Every row tagged "Read" is dropped before storing, so only this config
        // remains.
        SQLiteUtil.remove(AppConfig.class, AppConfig_.TAG,"Read");
        // The tag is set after the removal, so this config is the row that later getConfig queries
        // find.
        appConfig.setTAG("Read");
        SQLiteUtil.edit(appConfig);
    }

    /*
     * 获取全局配置
     * */

    public static AppConfig getConfig(){
        List<AppConfig> list = SQLiteUtil.check(AppConfig.class, AppConfig_.TAG,"Read");
        if (list.size() <= 0){
            list = init();
        }
        return list.get(0);
    }

    public static boolean hasShowPlayBar(){
        AppConfig appConfig = getConfig();
        // An audio id counts as present only when it is non-null and not the empty string.
        return appConfig.getAudioId() != null && !appConfig.getAudioId().equals("");
    }

    public static int changPlayRank(){
        AppConfig config = getConfig();
        // Toggles between 1 and -1. Any stored value other than 1, including 0, becomes 1.
        // Example: 1 → -1, -1 → 1.
        if (config.getPlayRank() == 1){
            config.setPlayRank(-1);
        }else {
            config.setPlayRank(1);
        }
        SQLiteUtil.edit(config);
        return config.getPlayRank();
    }
}
