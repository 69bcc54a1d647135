/*
 * Serves as both a stored ObjectBox row and the object Gson fills from the course info reply.
 * Every field except content becomes a column. The @Transient content field lives only in memory
 * after parsing, so a row read back from the box has content null. The empty constructor lets both
 * libraries create an instance before they set its fields.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * Course detail: the play list row stored in ObjectBox, and the course/info reply read by Gson.
 */
@Entity
public class BookDetailModel {

    /**
     * ObjectBox id. A value of 0 marks an object that is not stored yet, and put assigns the next
     * id and writes it back into this field.
     */
    @Id
    private long id;
    /**
     * Stored as an ordinary string column. It is separate from the id and from bookId.
     */
    private String TAG;
    private String name;
    private String url;
    private String lastPlay;
    /**
     * start, comment and collect are int columns that default to 0 when the reply lacks them.
     */
    private int start;
    private int comment;
    private int collect;
    private String image;
    private String testUrl;
    /**
     * iscollect and ishits are ints, not booleans, and read 0 when absent.
     */
    private int iscollect;
    private int ishits;
    private String fit;
    private String author;
    private String play;
    private String description;
    /**
     * A String, not a number, so any arithmetic on it needs parsing first.
     */
    private String times;
    private String videoUrl;
    /**
     * The course's own id as text. It is separate from the ObjectBox id, which only numbers local
     * rows.
     */
    private String bookId;
    /** The address of the page shown under the player (course/info); not stored. */
    @Transient
    private String content;

    /**
     * A no-argument constructor, needed so ObjectBox and Gson can create instances before setting
     * fields.
     */
    public BookDetailModel() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastPlay() {
        return lastPlay;
    }

    public void setLastPlay(String lastPlay) {
        this.lastPlay = lastPlay;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIshits() {
        return ishits;
    }

    public void setIshits(int ishits) {
        this.ishits = ishits;
    }

    public String getFit() {
        return fit;
    }

    public void setFit(String fit) {
        this.fit = fit;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
