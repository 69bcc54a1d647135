package com.obnonix.app.Info;

import com.obnonix.app.App.MyApp;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class AppPath {

    /**
     * The folder of the downloaded audio, with a trailing separator so a file name can follow. It
     * lies in the app's own external files (no storage permission needed), or in its internal
     * files when there is no external storage; it is made when missing.
     */
    public static String getAppFileCache() {
        File base = MyApp.getContext().getExternalFilesDir(null);
        if (base == null) {
            base = MyApp.getContext().getFilesDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
