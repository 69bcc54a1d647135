/*
 * Mutable snapshot of the player for one book, filled either through the five-argument constructor
 * or through the setters.
 */
package com.obnonix.app.Info;

/**
 * The player state, posted by the audio service: status -1 stopped or failed, 0 idle, 1 loading, 2 playing, 3 paused; progress and audioLong in ms.
 */
public class AudioInfo {
    /**
     * bookId is a String, unlike the int ids of the course models, so compare it with equals.
     */
    private String bookId;
    private int status;
    private int progress;
    private int audioLong;
    private float speed;

    /**
     * A bare AudioInfo has status 0 (idle) and speed 0.0f, which are the Java defaults.
     */
    public AudioInfo() {
    }

    /**
     * progress and audioLong are both ints and sit next to each other, so passing them in swapped
     * order still compiles.
     */
    public AudioInfo(String bookId, int status, int progress, int audioLong, float speed) {
        this.bookId = bookId;
        this.status = status;
        this.progress = progress;
        this.audioLong = audioLong;
        this.speed = speed;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getAudioLong() {
        return audioLong;
    }

    public void setAudioLong(int audioLong) {
        this.audioLong = audioLong;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
