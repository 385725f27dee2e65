// Stand-in for the Megvii liveness SDK's settings helper (com.megvii.livenesslib.util.SharedUtil),
// written from the app's callers (loan/faceid/bioassay/BioAssayFragment keeps the language the
// check ran in): string settings kept in the app's SharedPreferences.
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

    private final SharedPreferences prefs;

    public SharedUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("megvii_liveness", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The stored value, or null. */
    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
