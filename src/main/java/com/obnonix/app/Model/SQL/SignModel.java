/*
 * Holds the sign-in state as one ObjectBox row. The numeric totals are nullable Integer columns.
 * The week's dates and points are stored as JSON array text, so callers parse them after reading
 * and serialize them before saving. The accessors only pass values through.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The sign-in state: today's picture and sentence, points, the signed dates and points of the week
 * (JSON array text). SignModelCursor reads the fields directly, so they are package-private.
 */
@Entity
public class SignModel {

    @Id
    private long id;
    private String TAG;
    String image;
    String sentence;
    String sentenceSrc;
    /**
     * An Integer, so it stays null until set, and unboxing it to int while null throws
     * NullPointerException.
     */
    Integer totalIntegral;
    /**
     * JSON array text, not a list, so reading the signed dates means parsing this string.
     */
    String dates;
    /**
     * Nullable like totalIntegral, so check it for null before doing arithmetic with it.
     */
    Integer day;
    /**
     * Text, unlike the Integer totalIntegral, because it holds a JSON array of the week's points.
     */
    String integral;
    /**
     * Kept as text, with no date parsing or comparison in this class.
     */
    String lastDate;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTAG() { return TAG; }
    public void setTAG(String TAG) { this.TAG = TAG; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getSentence() { return sentence; }
    public void setSentence(String sentence) { this.sentence = sentence; }
    public String getSentenceSrc() { return sentenceSrc; }
    public void setSentenceSrc(String sentenceSrc) { this.sentenceSrc = sentenceSrc; }
    public Integer getTotalIntegral() { return totalIntegral; }
    public void setTotalIntegral(Integer totalIntegral) { this.totalIntegral = totalIntegral; }
    public String getDates() { return dates; }
    public void setDates(String dates) { this.dates = dates; }
    public Integer getDay() { return day; }
    public void setDay(Integer day) { this.day = day; }
    public String getIntegral() { return integral; }
    public void setIntegral(String integral) { this.integral = integral; }
    public String getLastDate() { return lastDate; }
    public void setLastDate(String lastDate) { this.lastDate = lastDate; }
}
