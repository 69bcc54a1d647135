/*
 * Holds one row as plain mutable fields with getters and setters and no logic; every field starts
 * at null or 0 until a setter runs.
 */
package com.obnonix.app.Model;

/**
 * A user of the monthly list (app/page/getPettyPlane).
 */
public class MonthlyModel {
    private String username;
    private String avatar;
    private String identify;
    /**
     * time is kept as the raw string it was given, with no parsing or format check.
     */
    private String time;
    /**
     * agentId, isVip and isHardFans are ints, not booleans, so an entry never set reads 0 rather
     * than null.
     */
    private int agentId;
    private int isVip;
    private int isHardFans;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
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
}
