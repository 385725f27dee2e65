package com.ixvavio.app.driver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's gallery for the Driver's "gallery file ..." step: the media provider of the device,
 * holding copies of the pictures the user names in the phone's camera folder (DCIM), newest
 * first. It answers the pictures (MediaStore.Images) with their files (DATA).
 */
public class PhoneGallery extends ContentProvider {

    private static final List<String> PICTURES = new ArrayList<>();

    /** Makes the named picture files the phone's whole gallery, the last named the newest. */
    static void install(String files) {
        PICTURES.clear();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        for (String name : files.trim().split("\\s+")) {
            File copy = new File(folder, new File(name).getName());
            try {
                Files.copy(new File(name).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalArgumentException("no picture " + name, e);
            }
            PICTURES.add(0, copy.getAbsolutePath());
        }
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : PICTURES) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
