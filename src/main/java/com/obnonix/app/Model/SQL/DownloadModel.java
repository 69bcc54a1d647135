/*
 * Stores one course audio download as an ObjectBox row. The five-argument constructor records the
 * book, the source url, the cover, the target fileName and the course detail as JSON text. After
 * that, the setters update status, speed, the byte counters and percent as the transfer runs, and
 * the row is saved again. getDownloadIdForInt turns the stored id text into the int form.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A course audio download and its progress.
 */
@Entity
public class DownloadModel {

    /**
     * A value of 0 until the first put. ObjectBox then assigns the row id and writes it back here.
     */
    @Id
    private long id;
    private String TAG;
    private String bookId;
    /**
     * Kept as text. Use getDownloadIdForInt when an int is needed, and set this first, or that
     * call throws.
     */
    private String downloadId;
    private String url;
    private String fileName;
    private String downloadType;
    /**
     * The course detail serialized to JSON text, so the row carries the detail without a separate
     * entity.
     */
    private String bookDetailGson;
    private String coverImage;
    private int status;
    private int speed;
    /**
     * Byte counts are ints, so they range up to 2147483647.
     */
    private int totalBytes;
    private int soFarBytes;
    /**
     * Stored as given. Nothing in this class derives it from soFarBytes and totalBytes.
     */
    private float percent;

    /**
     * A no-argument constructor, needed so ObjectBox can rebuild rows.
     */
    public DownloadModel() {
    }

    /**
     * Leaves id 0 so the first put inserts a new row. status, speed, both byte counts and percent
     * start at 0, and TAG and downloadId stay null.
     */
    public DownloadModel(String bookId, String url, String coverImage, String fileName, String bookDetailGson) {
        this.bookId = bookId;
        this.url = url;
        this.coverImage = coverImage;
        this.fileName = fileName;
        this.bookDetailGson = bookDetailGson;
        // a new download is in progress ("download") until it completes ("downSuccess")
        this.downloadType = "download";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public String getBookDetailGson() {
        return bookDetailGson;
    }

    public void setBookDetailGson(String bookDetailGson) {
        this.bookDetailGson = bookDetailGson;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * Uses Integer.parseInt, so "42" gives 42. Null, empty or non-numeric text, or a value beyond
     * the int range, throws NumberFormatException.
     */
    public int getDownloadIdForInt() {
        return Integer.parseInt(downloadId);
    }
}
