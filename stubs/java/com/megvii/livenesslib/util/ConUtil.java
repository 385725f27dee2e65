// Stand-in for the Megvii liveness SDK's device util (com.megvii.livenesslib.util), written from
// the app's callers (the face-id screens authorize with it): a UUID for this install, made once
// and kept.
package com.megvii.livenesslib.util;

import android.content.Context;

import java.util.UUID;

public class ConUtil {

    public static String getUUIDString(Context context) {
        SharedUtil shared = new SharedUtil(context);
        String uuid = shared.getString("key_uuid");
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            shared.putString("key_uuid", uuid);
        }
        return uuid;
    }
}
