// Stand-in for PictureSelector's (com.luck.picture.lib) PictureMimeType: the kind of media a gallery offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
