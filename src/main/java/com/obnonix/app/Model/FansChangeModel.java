/*
 * Has the same fields as FansAddModel except that everSuperior takes the place of inviter. Each
 * value is stored and returned unchanged, with no validation.
 */
package com.obnonix.app.Model;

/**
 * A fan who left (app/bind/getFansLeave).
 */
public class FansChangeModel {
    private String nickname;
    private int agentId;
    private int status;
    private int isHardFans;
    /**
     * everSuperior is null until it is set, so code that displays it must handle that case.
     */
    private String everSuperior;
    /**
     * time is text, not a parsed date, so ordering by it compares characters rather than instants.
     */
    private String time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsHardFans() {
        return isHardFans;
    }

    public void setIsHardFans(int isHardFans) {
        this.isHardFans = isHardFans;
    }

    public String getEverSuperior() {
        return everSuperior;
    }

    public void setEverSuperior(String everSuperior) {
        this.everSuperior = everSuperior;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
