// Stand-in for the JPush SDK (cn.jpush.android.api.InstrumentedActivity), written from its one
// caller: biz/SplashActivity extends it. The SDK used it to count app starts for push
// statistics, which a push service that can't be reached has no use for, so it is a plain
// AppCompatActivity (the app's activities and theme are AppCompat).
package cn.jpush.android.api;

import android.support.v7.app.AppCompatActivity;

public class InstrumentedActivity extends AppCompatActivity {
}
