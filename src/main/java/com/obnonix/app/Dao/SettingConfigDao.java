/*
 * Keeps the app settings as one SettingConfig row tagged "Read". init creates a default row if
 * none exists. Each setter loads that row, changes one flag and writes it back. Setters do nothing
 * when the row is missing, so init must run before any setting can be stored.
 */
package com.obnonix.app.Dao;

import com.obnonix.app.Common.SQLiteUtil;
import com.obnonix.app.Model.SQL.SettingConfig;
import com.obnonix.app.Model.SQL.SettingConfig_;

import java.util.List;

public class SettingConfigDao {

    public static void init(){
        SettingConfig model = getSetting();
        // A row is created only when getSetting finds none, so calling init again keeps the
        // existing settings.
        if (model == null){
            model = new SettingConfig();
            save(model);
        }
    }
    /**
     * 保存模型
     */
    private static void save(SettingConfig model) {
        // The tag is what getSetting queries by. Without it, the saved row would not be found.
        model.setTAG("Read");
        SQLiteUtil.save(model);
    }

    /**
     * 删除模型
     */
    private static void remove(SettingConfig model) {
        SQLiteUtil.remove(SettingConfig.class, SettingConfig_.TAG, "Read");
    }

    /**
     * 更新模型
     */
    private static void edit(SettingConfig model) {
        SQLiteUtil.edit(model);
    }
    /**
     * 获取设置模型
     */
    public static SettingConfig getSetting(){
        // Returns the first tagged row, or null when there is none.
        List<SettingConfig> modelList = SQLiteUtil.check(SettingConfig.class,SettingConfig_.TAG,"Read");
        if (modelList != null && modelList.size() > 0){
            return modelList.get(0);
        }
        return  null;
    }

    /*
     * 是否开启签到提醒
     * */
    public static void setRemindSign(boolean b){
        SettingConfig model = getSetting();
        // A missing settings row makes this call do nothing, with no error.
        if (model != null){
            model.setRemindSign(b);
            SQLiteUtil.edit(model);
        }
    }

    /*
     * 是否允许使用流量播放
     * */
    public static void setAllowPlayWithMobileNetwork(boolean b){
        SettingConfig model = getSetting();
        // Same rule as setRemindSign: without a row nothing is stored.
        if (model != null){
            model.setAllowPlayWithMobileNetwork(b);
            SQLiteUtil.edit(model);
        }
    }

    /*
     * 是否允许使用流量下载
     * */
    public static void setAllowDownloadWithMobileNetwork(boolean b){
        SettingConfig model = getSetting();
        // Same rule: the flag is kept only if the settings row already exists.
        if (model != null){
            model.setAllowDownloadWithMobileNetwork(b);
            SQLiteUtil.edit(model);
        }
    }


}
