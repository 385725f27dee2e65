package com.ixvavio.app.driver;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's contact list for the Driver's "contacts name=phone ..." step: the contacts provider
 * of the device, holding the contacts the user names. It answers the contacts (content://
 * com.android.contacts/contacts[/id]) and their phone numbers (.../data/phones), a "contact_id = ?"
 * selection narrowing the numbers to one contact, in the columns asked for.
 */
public class PhoneContacts extends PhoneProvider {

    private static final List<String[]> CONTACTS = new ArrayList<>();

    /** Makes the named contacts ("name=phone" pairs) the phone's whole contact list. */
    static void install(String pairs) {
        CONTACTS.clear();
        for (String pair : pairs.trim().split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                CONTACTS.add(new String[]{String.valueOf(CONTACTS.size() + 1), pair.substring(0, eq), pair.substring(eq + 1)});
            }
        }
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** The address of the contact of this name, as the contacts app answers a pick with it. */
    static Uri contact(String name) {
        for (String[] contact : CONTACTS) {
            if (contact[1].equals(name)) {
                return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contact[0]);
            }
        }
        throw new IllegalArgumentException("no contact " + name);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        boolean phones = segments.size() > 1 && "phones".equals(segments.get(1));
        String only = !phones && segments.size() > 1 ? segments.get(1)
                : selection != null && selection.contains(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) && selectionArgs != null ? selectionArgs[0] : null;
        String[] columns = {ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.HAS_PHONE_NUMBER};
        String[] shown = projection == null ? columns : projection;
        MatrixCursor cursor = new MatrixCursor(shown);
        for (String[] contact : CONTACTS) {
            if (only == null || only.equals(contact[0])) {
                Object[] row = {contact[0], contact[0], contact[1], contact[2], 1};
                Object[] values = new Object[shown.length];
                for (int i = 0; i < shown.length; i++) {
                    int column = java.util.Arrays.asList(columns).indexOf(shown[i]);
                    values[i] = column < 0 ? null : row[column];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }
}
