/*
 * Pairs a DownloadCommand with the data that command may need. The three constructors take
 * different subsets: a full form with book id, cover image, url, file name and a detail string; a
 * form with only an int download id; and a bare command. Any field a constructor does not take
 * stays null, or 0 for downloadId. Every field also has a setter, so an event can be changed after
 * it is built.
 */
package com.obnonix.app.Model.Event;

public class DownloadEvent {
    private DownloadCommand command;//指令
    private String bookId;
    private String coverImage;
    private String url;
    private String fileName;
    private int downloadId;
    private String bookDetailGson;

    /**
     * The five commands an event can carry; the class never checks that the data passed in suits
     * the chosen command.
     */
    public enum DownloadCommand {
        start,
        pause,
        pauseAll,
        del,
        delAll
    }

    public DownloadEvent(DownloadCommand command, String bookId, String coverImage, String url, String fileName, String bookDetailGson) {
        this.command = command;
        this.bookId = bookId;
        this.coverImage = coverImage;
        this.url = url;
        this.fileName = fileName;
        this.bookDetailGson = bookDetailGson;
    }

    public DownloadEvent(DownloadCommand command, int downloadId) {
        this.command = command;
        this.downloadId = downloadId;
    }

    public DownloadEvent(DownloadCommand command) {
        this.command = command;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public DownloadCommand getCommand() {
        return command;
    }

    public void setCommand(DownloadCommand command) {
        this.command = command;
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

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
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
}
