/*
 * Deletes and measures cache folders by walking the file tree recursively. Deletion goes
 * depth-first, removing children before their folder, because a folder can only be deleted once it
 * is empty. Measuring sums file lengths the same way and formats the total with two decimals in
 * the largest unit that is at least 1.
 */
package com.tl.mailaimai.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of cache folders.
 */
public class FileCacheUtils {

    /**
     * Deletes everything in the app's internal cache folder.
     */
    public static void cleanInternalCache(Context context) {
        // false keeps the cache folder itself and removes only what is inside it.
        deleteFolderFile(context.getCacheDir().getAbsolutePath(), false);
    }

    /**
     * Deletes everything under filePath; with deleteThisPath also filePath itself.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // listFiles gives null for a plain file or an unlistable path, so such a path skips the
        // loop.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children always pass true, so each subfolder is emptied and then removed.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * Total size of file (a folder counts all files under it), e.g. "0KB", "12.50KB", "3.20MB".
     */
    public static String getCacheSize(File file) {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // A folder adds only its children's sizes, not its own length.
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // E.g. 500 bytes gives "0KB", 1536 bytes gives 1.5 KB or "1.50KB", and 3355443 bytes gives
        // about 3.2 MB or "3.20MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    private static String scale(double value) {
        // Rounds half up to two decimals; toPlainString keeps the result out of exponent notation.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
