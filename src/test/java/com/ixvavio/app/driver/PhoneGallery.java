package com.ixvavio.app.driver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's picture gallery for the Driver's "photos <file> ..." step: the media provider of the
 * device, holding copies of the pictures the user names on the phone's shared storage. It answers
 * the images query (content://media/external/images/media) with their paths, newest first.
 */
public class PhoneGallery extends ContentProvider {

    private static final List<String> PATHS = new ArrayList<>();

    /** Makes copies of the named picture files the phone's whole gallery. */
    static void install(String files) {
        PATHS.clear();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        for (String name : files.trim().split("\\s+")) {
            File file = new File(name);
            File copy = new File(dir, file.getName());
            try {
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalArgumentException("no picture " + name, e);
            }
            PATHS.add(0, copy.getAbsolutePath());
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
        for (String path : PATHS) {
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
