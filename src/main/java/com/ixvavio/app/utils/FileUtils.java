package com.ixvavio.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Files of the app: its cache folder, saved pictures, sizes for the "clear cache" setting.
 */
public class FileUtils {

    /** The app's cache folder with a trailing "/"; set by init() when the app starts. */
    public static String CACHE_DIR = "";

    private static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /** Sets CACHE_DIR to the app's cache folder (external when there is one) and creates it. */
    public static void init(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        CACHE_DIR = dir.getAbsolutePath() + File.separator;
    }

    /** Saves the picture as a new JPEG in the cache folder and returns its path (null on failure). */
    public String saveBitmap(Bitmap bitmap) {
        return saveBitmap(bitmap, "img_" + System.currentTimeMillis());
    }

    /**
     * Saves the picture as a JPEG in the cache folder, named after the source file (a video's
     * frame for "/x/clip.mp4" becomes "clip.jpg"), and returns its path (null on failure).
     */
    public String saveBitmap(Bitmap bitmap, String sourcePath) {
        if (bitmap == null) {
            return null;
        }
        String name = new File(sourcePath).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File file = new File(CACHE_DIR + name + ".jpg");
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already written or failed above
                }
            }
        }
    }

    public boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes the file; true when it is gone afterwards. */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Clears the app's caches: everything inside the internal and external cache folders and
     * inside each of the given folders (the folders themselves stay).
     */
    public static void deleteFolders(Context context, String[] folders) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        if (folders != null) {
            for (String folder : folders) {
                if (!TextUtils.isEmpty(folder)) {
                    deleteContents(new File(folder));
                }
            }
        }
    }

    private static void deleteContents(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** The bytes held by a folder and everything in it; 0 for null or a missing folder. */
    public static long getFolderSize(File folder) {
        if (folder == null || !folder.exists()) {
            return 0;
        }
        if (folder.isFile()) {
            return folder.length();
        }
        long size = 0;
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A size for people: "0KB", "512.00KB", "3.25MB", "1.10GB". */
    public static String formatSize(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        return format.format(mb / 1024d) + "GB";
    }
}
