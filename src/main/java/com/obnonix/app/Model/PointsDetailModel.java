/*
 * Holds one points entry as four plain fields with accessors and no logic.
 */
package com.obnonix.app.Model;

/**
 * A points entry (user/integral); type 0 is a gain.
 */
public class PointsDetailModel {
    private String desc;
    /**
     * When unset, type reads 0, the gain code.
     */
    private int type;
    /**
     * amount is a String, so any sum needs parsing first; times is likewise a raw string.
     */
    private String amount;
    private String times;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
