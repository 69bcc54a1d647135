/*
 * Describes one slide: its image, a web address, a content id and the type that tells which kind
 * of target it opens. Gson fills the fields by name.
 */
package com.obnonix.app.Model;

/**
 * One slide of public/slideshow. type 1 course, 2 web page, 3 article.
 */
public class SlideshowModel {
    private String img;
    private String url;
    private int type;
    /**
     * An int that reads 0 when the reply omits it.
     */
    private int contentId;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
