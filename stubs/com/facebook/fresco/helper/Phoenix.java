// Stand-in for the Fresco helper: the app shows its photos through Glide, so nothing to set up.
package com.facebook.fresco.helper;

import android.content.Context;

public class Phoenix {
    public static void init(Context context) {
    }
}
