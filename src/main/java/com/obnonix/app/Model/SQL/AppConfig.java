/*
 * ObjectBox entity for one stored record of a tag, a first-open flag, a play rank, and the audio
 * fields that the setPlayBar overloads fill. AppConfigCursor reads these getters when writing the
 * record. It then stores the assigned key back through setId, so an object that has been put
 * carries its database id.
 */
package com.obnonix.app.Model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AppConfig {
    /**
     * The long key is managed by ObjectBox: an id of 0 makes put insert a new record with a fresh
     * id, and a nonzero id targets that record.
     */
    @Id
    private long id;
    private String TAG;
    private int isFirstOpenApp;
    private int playRank;

    private String AudioId;
    private String AudioUrl;
    private String AudioImage;
    private String AudioTitle;
    private int AudioProgress;
    private int AudioLong;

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

    public int getIsFirstOpenApp() {
        return isFirstOpenApp;
    }

    public void setIsFirstOpenApp(int isFirstOpenApp) {
        this.isFirstOpenApp = isFirstOpenApp;
    }

    public int getPlayRank() {
        return playRank;
    }

    public void setPlayRank(int playRank) {
        this.playRank = playRank;
    }

    /**
     * Sets only the four string audio fields and leaves progress and length unchanged. The
     * six-argument overload below sets all six.
     */
    public void setPlayBar(String AudioId, String AudioUrl, String AudioImage, String AudioTitle) {
        this.AudioId = AudioId;
        this.AudioUrl = AudioUrl;
        this.AudioImage = AudioImage;
        this.AudioTitle = AudioTitle;
    }

    public void setPlayBar(String AudioId, String AudioUrl, String AudioImage, String AudioTitle, int AudioProgress, int AudioLong) {
        this.AudioId = AudioId;
        this.AudioUrl = AudioUrl;
        this.AudioImage = AudioImage;
        this.AudioTitle = AudioTitle;
        this.AudioProgress = AudioProgress;
        this.AudioLong = AudioLong;
    }

    /**
     * Null is replaced with an empty string and kept in the field, so the cursor's null check
     * always passes and AudioId is always written.
     */
    public String getAudioId() {
        if (AudioId == null) {
            AudioId = "";
        }
        return AudioId;
    }

    public void setAudioId(String audioId) {
        AudioId = audioId;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public String getAudioImage() {
        return AudioImage;
    }

    public void setAudioImage(String audioImage) {
        AudioImage = audioImage;
    }

    public String getAudioTitle() {
        return AudioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        AudioTitle = audioTitle;
    }

    public int getAudioProgress() {
        return AudioProgress;
    }

    public void setAudioProgress(int audioProgress) {
        AudioProgress = audioProgress;
    }

    public int getAudioLong() {
        return AudioLong;
    }

    public void setAudioLong(int audioLong) {
        AudioLong = audioLong;
    }
}
