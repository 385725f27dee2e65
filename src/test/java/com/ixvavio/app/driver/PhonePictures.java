package com.ixvavio.app.driver;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's pictures for the Driver's "pick" step when no camera or gallery waits for one: the
 * media provider of the device, answering the images (content://media/external/images/media)
 * with their files (DATA) and ids, newest first.
 */
public class PhonePictures extends PhoneProvider {

    private static final List<String> PATHS = new ArrayList<>();

    /** The phone now holds this picture file too, as the newest one. */
    static void add(String path) {
        PATHS.add(0, path);
        Robolectric.setupContentProvider(PhonePictures.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < PATHS.size(); i++) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = MediaStore.Images.Media.DATA.equals(columns[c]) ? PATHS.get(i) : (Object) (PATHS.size() - i);
            }
            cursor.addRow(row);
        }
        return cursor;
    }
}
