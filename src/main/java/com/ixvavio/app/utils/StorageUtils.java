package com.ixvavio.app.utils;

import android.os.Environment;

import java.io.File;

/**
 * The shared ("SD card") storage where pictures and videos are written.
 */
public class StorageUtils {

    /** True when shared storage is mounted (readable). */
    public static boolean hasSdCard() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /** True when shared storage is mounted for writing and its directory can be written. */
    public static boolean isSdCardWritable() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File directory = Environment.getExternalStorageDirectory();
        return directory != null && (directory.canWrite() || directory.mkdirs());
    }
}
