// Stand-in for the Fresco helper's (com.facebook.fresco.helper) PhotoX: starts a PictureBrowseActivity (subclass) over a
// list of photo URLs or paths at a position.
package com.facebook.fresco.helper.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoX {
    private final Context context;
    private final Intent intent;

    private PhotoX(Context context, Class<? extends PictureBrowseActivity> browser) {
        this.context = context;
        intent = new Intent(context, browser);
    }

    public static PhotoX with(Context context, Class<? extends PictureBrowseActivity> browser) {
        return new PhotoX(context, browser);
    }

    public PhotoX setPhotoStringList(ArrayList<String> photos) {
        intent.putStringArrayListExtra(PictureBrowseActivity.EXTRA_PHOTOS, photos);
        return this;
    }

    public PhotoX setCurrentPosition(int position) {
        intent.putExtra(PictureBrowseActivity.EXTRA_POSITION, position);
        return this;
    }

    /** The browser opens without a zoom animation either way. */
    public PhotoX enabledAnimation(boolean enabled) {
        return this;
    }

    public PhotoX toggleLongClick(boolean enabled) {
        intent.putExtra(PictureBrowseActivity.EXTRA_LONG_CLICK, enabled);
        return this;
    }

    public void start() {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
