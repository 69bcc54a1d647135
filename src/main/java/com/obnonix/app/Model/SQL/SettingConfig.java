/*
 * A stored settings record. The store maps its fields to the SettingConfig schema in MyObjectBox
 * and fills them through the implicit no-argument constructor and these setters.
 * SettingConfigCursor reads the getters when saving.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * No constructor is declared, so the store uses Java's default one, matching entity flag 1 in the
 * model. The primitive booleans default to false, so a new record has all three settings off.
 */
@Entity
public class SettingConfig {

    /**
     * id自动增长
     */
    @Id
    private long id;
    /**
     * 表关联标签
     */
    private String TAG;
    /**
     * 是否需要签到的提醒
     */
    private boolean isRemindSign;
    /**
     * 非wifi环境下是否允许播放
     */
    private boolean isAllowPlayWithMobileNetwork;
    /**
     * 非wifi环境下是否允许下载
     */
    private boolean isAllowDownloadWithMobileNetwork;

    public long getId() {
        return id;
    }

    /**
     * SettingConfigCursor.put also calls this with the id the store assigned, which stays 0 until
     * the first put.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public boolean isRemindSign() {
        return isRemindSign;
    }

    public void setRemindSign(boolean remindSign) {
        isRemindSign = remindSign;
    }

    public boolean isAllowPlayWithMobileNetwork() {
        return isAllowPlayWithMobileNetwork;
    }

    public void setAllowPlayWithMobileNetwork(boolean allowPlayWithMobileNetwork) {
        isAllowPlayWithMobileNetwork = allowPlayWithMobileNetwork;
    }

    public boolean isAllowDownloadWithMobileNetwork() {
        return isAllowDownloadWithMobileNetwork;
    }

    public void setAllowDownloadWithMobileNetwork(boolean allowDownloadWithMobileNetwork) {
        isAllowDownloadWithMobileNetwork = allowDownloadWithMobileNetwork;
    }
}
