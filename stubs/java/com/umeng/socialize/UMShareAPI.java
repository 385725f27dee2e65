// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), written from the app's callers
// (every sharing screen hands it onActivityResult). A share here never goes out to another app
// (see ShareAction), so no result ever comes back for it to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("UMShareAPI", "no share awaits result " + requestCode + "/" + resultCode);
    }
}
