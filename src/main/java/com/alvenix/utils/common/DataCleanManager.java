/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up the file lengths under both trees and formats the sum, and clearAllCache walks the same two
 * trees to delete their contents.
 */
package com.alvenix.utils.common;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache folders.
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        // A missing external cache directory counts as zero, because getFolderSize returns 0 for
        // null.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * Recurses through subdirectories, adding the length of each plain file.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes the contents of dir depth first but leaves dir itself in place, so the cache
     * directories remain afterwards.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                // A directory is emptied first, because a directory that still has children cannot
                // be deleted.
                deleteDir(child);
            }
            child.delete();
        }
    }

    /**
     * For example, 1536 bytes passes 1.5 to numFormartTwo and gets "KB" appended; sizes below 1024
     * stay whole bytes.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return StringUtils.numFormartTwo(size / 1024d) + "KB";
        }
        return StringUtils.numFormartTwo(size / 1024d / 1024d) + "MB";
    }
}
