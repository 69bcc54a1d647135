package com.obnonix.app.Common;

import android.graphics.BitmapFactory;

/**
 * Facts about picture files.
 */
public class BitmapUtil {

    /**
     * The image subtype of a picture file ("jpeg", "png", "gif", "webp"...), read from its content,
     * else from its extension; "jpeg" when neither tells.
     */
    public static String getFileType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outMimeType != null && options.outMimeType.startsWith("image/")) {
            return options.outMimeType.substring("image/".length());
        }
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && dot < path.length() - 1) {
            String extension = path.substring(dot + 1).toLowerCase();
            return extension.equals("jpg") ? "jpeg" : extension;
        }
        return "jpeg";
    }
}
