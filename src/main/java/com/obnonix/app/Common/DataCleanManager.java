/*
 * Measures and empties the app's internal and external cache folders by walking each folder tree
 * recursively. getTotalCacheSize adds the byte counts of both folders and turns the sum into text
 * through getFormatSize. clearAllCache deletes everything below each folder but keeps the two
 * folders themselves.
 */
package com.obnonix.app.Common;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache (its internal and external cache folders): its size and clearing it.
 */
public class DataCleanManager {

    /**
     * The size of the cache, e.g. "0KB", "12.5KB", "3.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // then counts it as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before it is deleted, because File.delete fails on a directory
            // that still has entries.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Below 1 KB the size reads "0KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 once per unit but stops at TB, so very large sizes stay in TB instead of
        // going past the array. For example, 3,355,443 bytes is 3276.8 KB, which becomes 3.2 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half up to two decimals, then drops trailing zeros, so 12.50 reads 12.5 and 2.00
        // reads 2.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
