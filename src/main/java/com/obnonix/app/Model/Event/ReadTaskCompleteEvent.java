package com.obnonix.app.Model.Event;

/**
 * The read task of the day was completed: the day of the streak and the points earned.
 */
public class ReadTaskCompleteEvent {
    private String day;
    private String num;

    public ReadTaskCompleteEvent(String day, String num) {
        this.day = day;
        this.num = num;
    }

    public String getDay() {
        return day;
    }

    public String getNum() {
        return num;
    }
}
