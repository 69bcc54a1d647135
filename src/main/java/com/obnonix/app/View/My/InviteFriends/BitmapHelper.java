package com.obnonix.app.View.My.InviteFriends;

/**
 * Process-wide holder for the card picture chosen on CardPictureEditActivity, read back by
 * CardTextEditActivity. The picture is a Base64 string, null until setInsertPicture is called.
 */
public class BitmapHelper {

    private String insertPicture;

    static BitmapHelper bitmapHelper;

    public static BitmapHelper getInstance() {
        if (bitmapHelper == null) {
            synchronized (BitmapHelper.class) {
                if (bitmapHelper == null) {
                    bitmapHelper = new BitmapHelper();
                }
            }
        }
        return bitmapHelper;
    }

    public void setInsertPicture(String insertPicture) {
        this.insertPicture = insertPicture;
    }

    public String getInsertPicture() {
        return insertPicture;
    }
}
