/*
 * Holds the signed-in user's profile as the refresh reply returns it: the token, identity and
 * contact strings, the points, and several int levels and flags. Gson maps each field by its exact
 * name, so renaming a field silently drops that value.
 */
package com.obnonix.app.Model;

/**
 * The signed-in user as app/user/refresh returns it.
 */
public class UserRefresh {
    /**
     * Returned together with the profile, so one refresh can update both.
     */
    private String token;
    private int agentLevel;
    private String avatar;
    /**
     * hardFanUpgrade and hardFansUpgradeTarget differ in Fan and Fans, and each name must match
     * its own reply key.
     */
    private int hardFanUpgrade;
    private int hardFansUpgradeTarget;
    private String id;
    private String identity;
    /**
     * Int point total. It is 0 when the reply omits it.
     */
    private int integral;
    /**
     * isVip and isHardFans are ints, not booleans, so read them with the int getters. Both are 0
     * when absent.
     */
    private int isVip;
    private int isHardFans;
    private String nickname;
    private String phone;
    private String py;
    /**
     * Kept as raw text, and nothing here parses or compares it.
     */
    private String vipExpireTime;
    private String wxid;
    /**
     * An int that reads 0 when the reply lacks it.
     */
    private int wxidEdit;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHardFanUpgrade() {
        return hardFanUpgrade;
    }

    public void setHardFanUpgrade(int hardFanUpgrade) {
        this.hardFanUpgrade = hardFanUpgrade;
    }

    public int getHardFansUpgradeTarget() {
        return hardFansUpgradeTarget;
    }

    public void setHardFansUpgradeTarget(int hardFansUpgradeTarget) {
        this.hardFansUpgradeTarget = hardFansUpgradeTarget;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsHardFans() {
        return isHardFans;
    }

    public void setIsHardFans(int isHardFans) {
        this.isHardFans = isHardFans;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public int getWxidEdit() {
        return wxidEdit;
    }

    public void setWxidEdit(int wxidEdit) {
        this.wxidEdit = wxidEdit;
    }
}
