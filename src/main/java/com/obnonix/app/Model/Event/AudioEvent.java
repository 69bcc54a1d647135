package com.obnonix.app.Model.Event;

/**
 * A command to the audio player. Which fields are filled depends on the constructor used: play
 * carries the book, seekToPositon the position (ms), speed the speed.
 */
public class AudioEvent {
    private AudioCommand command;
    private int position;
    private float speed;
    private String bookId;
    private String url;
    private String title;
    private String image;
    private int length;

    public enum AudioCommand {
        play,
        pause,
        continuePlay,
        close,
        seekToPositon,
        speed,
        back,
        enter
    }

    public AudioEvent(AudioCommand command) {
        this.command = command;
    }

    public AudioEvent(AudioCommand command, int position) {
        this.command = command;
        this.position = position;
    }

    public AudioEvent(AudioCommand command, float speed) {
        this.command = command;
        this.speed = speed;
    }

    /**
     * Plays a book: its id, audio url, title, cover and length in seconds.
     */
    public AudioEvent(AudioCommand command, String bookId, String url, String title, String image, int length) {
        this.command = command;
        this.bookId = bookId;
        this.url = url;
        this.title = title;
        this.image = image;
        this.length = length;
    }

    public AudioCommand getCommand() {
        return command;
    }

    public int getPosition() {
        return position;
    }

    public float getSpeed() {
        return speed;
    }

    public String getBookId() {
        return bookId;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getLength() {
        return length;
    }
}
