// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), written from the app's
// callers (receiver/DefaultModeSetter, receiver/JPUSHMessageReceiver). The push cloud can't be
// had: init() gives this install a local registration id, setAlias() records the alias locally
// and answers code 0 (6002, timed out, while the phone has no network), and pushes arrive only
// as broadcasts of the actions below with the extras below (as the start driver's `broadcast`
// step sends them).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** A pushed message: the sender's own data (JSON text), its title and its text. */
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_local";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install locally: the first call makes the registration id. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("registration_id", null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    /** The registration id init() made; empty before init(). */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /**
     * Records the alias for this install and answers 0 with it (no tags); without a network
     * connection it answers 6002 (timed out) and records nothing.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        final int code = network != null && network.isConnected() ? 0 : 6002;
        if (code == 0) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(code, alias, null);
                }
            }
        });
    }

    /** How many of this app's notifications the tray keeps. */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        prefs(context).edit().putInt("latest_notification_number", maxNum).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
