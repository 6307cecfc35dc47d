/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively with File.listFiles.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存(内部与外部 cache 目录)的大小与清理
 */
public class FileCacheUtils {

    private FileCacheUtils() {
    }

    /**
     * @return 缓存大小, 以 M 为单位保留一位小数, 如 "1.5M"
     */
    public static String getTotalCacheSize(Context context) {
        // Example: 1,572,864 bytes in total is 1.5 MB and prints "1.5M"; Locale.US keeps the
        // decimal separator a dot.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0);
    }

    /**
     * 删除两个 cache 目录下的所有内容
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A missing external cache dir (null) counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error; that subtree is skipped rather than failing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete cannot remove a non-empty
                // directory; the two cache roots themselves are kept.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
