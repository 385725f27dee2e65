/*
 * Screen that asks the user to allow location access, with a close icon and an open button. The
 * button launches the system's details settings page for this app, where permissions can be
 * changed, and then closes this screen. Either tap ends the activity.
 */
package com.ixvavio.app.biz.home.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvavio.app.R;

public class LocationPermissionActivity extends AppCompatActivity {

    @BindView(R.id.scan_close)
    ImageView scanClose;

    @BindView(R.id.scan_result_toolbar_title)
    TextView scanResultToolbarTitle;

    @BindView(R.id.btn_permission_open)
    Button btnPermissionOpen;

    public static final int REQUEST_CODE = 333;//打开应用程序设置后的请求码

    /**
     * The caller's bundle travels under the "bundle" extra key; this activity does not read it
     * back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LocationPermissionActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(   Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission);
        // Binding must follow setContentView, because the annotated fields and click handlers are
        // looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.scan_close, R.id.btn_permission_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_close:
                finish();
                break;
            case R.id.btn_permission_open:
                openAppSettings(this);
                // finish runs right after the settings page is launched, so this screen is gone
                // when the user comes back.
                finish();
                break;
        }
    }

    /**
     * 打开应用程序设置
     */
    public void openAppSettings(Context context) {
        try {
            // 创建一个Intent来打开你应用的详细设置界面
            Intent intent = new Intent();
            // The data URI takes the form package:<this app's package name>, which selects the app
            // whose details page opens.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // 设置你的包名到Intent中，从而打开你应用的详细设置界面
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));

            // 启动Activity
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            // A failure to launch the settings page is only printed; the click handler still
            // finishes the activity.
            e.printStackTrace();
        }

    }
}
