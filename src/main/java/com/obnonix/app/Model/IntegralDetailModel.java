/*
 * Holds the points state as a plain data object. Every field except total and status is a String,
 * so any arithmetic on price, exchange or gap needs parsing first.
 */
package com.obnonix.app.Model;

/**
 * The points exchange state (integral/detail): total points, the price, the points needed and the gap.
 */
public class IntegralDetailModel {
    /**
     * total is a boxed Integer, so it stays null when never set, and assigning getTotal() to an
     * int then throws a NullPointerException. status is a primitive int, so it reads 0 instead.
     */
    private Integer total;
    private String price;
    private int status;
    private String exchange;
    private String gap;
    private String deadline;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
}
