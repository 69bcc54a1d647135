// Stand-in for the Fresco helper's (com.facebook.fresco.helper) PhotoInfo: a photo a PictureBrowseActivity shows.
package com.facebook.fresco.helper.photoview;

public class PhotoInfo {
    public String originalUrl;

    PhotoInfo(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
