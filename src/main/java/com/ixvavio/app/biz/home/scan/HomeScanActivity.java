package com.ixvavio.app.biz.home.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.biz.home.scan.myqrcode.MyQRCodeActivity;
import com.ixvavio.app.biz.home.scan.result.ScanResultActivity;
import com.ixvavio.app.biz.home.scan.result.ScanResultFragment;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Collections;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

/**
 * 扫一扫: reads a QR code with the camera. A web address opens as a page; any other code is
 * looked up as a group code on the server: a group opens its card (join or enter), a dissolved
 * group (status other than "Y") its notice, anything else shows as text (ScanResultActivity).
 */
public class HomeScanActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {

    static final String QUERY_GROUP_BY_CODE = "com.ixvavio.appserv.common.service.facade.app.GroupService.queryGroupByQrCode";

    private ZBarView zBarView;
    private boolean querying;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeScanActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scan_capture);
        zBarView = (ZBarView) findViewById(R.id.home_scan_zbarview);
        zBarView.setDelegate(this);
        findViewById(R.id.home_scan_back).setOnClickListener(this);
        findViewById(R.id.home_scan_help).setOnClickListener(this);
        findViewById(R.id.home_scan_my_code).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                zBarView.startCamera();
                zBarView.showScanRect();
                zBarView.startSpot();
            } else {
                // Without the camera the scan cannot work: the permission screen leads to the
                // app's settings.
                startActivity(LocationPermissionActivity.createIntent(this, null));
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        zBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_scan_back) {
            finish();
        } else if (id == R.id.home_scan_help) {
            startActivity(new Intent(this, HomeScanHelpActivity.class));
        } else if (id == R.id.home_scan_my_code) {
            startActivity(MyQRCodeActivity.newIntent(this, null));
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        zBarView.stopSpot();
        if (TextUtils.isEmpty(result)) {
            zBarView.startSpot();
            return;
        }
        if (result.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", result);
            PageRouter.open(this, bundle, result);
            finish();
            return;
        }
        queryGroup(result);
    }

    private void queryGroup(final String code) {
        if (querying) {
            return;
        }
        querying = true;
        ApiClient.getInstance().<GroupVo>request(RequestBuilder.build(QUERY_GROUP_BY_CODE, Collections.singletonList(code)), GroupVo.class)
                .compose(RxTransformers.<GroupVo>ioToMain())
                .subscribe(new ResponseObserver<GroupVo>() {
                    @Override
                    public void onSuccess(GroupVo group) {
                        querying = false;
                        Bundle bundle = new Bundle();
                        if (group == null) {
                            bundle.putString(ScanResultFragment.SCAN_TEXT_RESULT, code);
                        } else if ("Y".equalsIgnoreCase(group.getStatus())) {
                            bundle.putSerializable(ScanResultFragment.SCAN_GROUP_RESULT, group);
                        } else {
                            bundle.putBoolean(ScanResultFragment.GROUP_DISSOLVED_KEY, true);
                        }
                        startActivity(ScanResultActivity.newIntent(HomeScanActivity.this, bundle));
                        finish();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        querying = false;
                        ToastUtils.show(HomeScanActivity.this, e.getMessage());
                        zBarView.startSpot();
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show(this, getString(R.string.scan_open_camera_error));
        finish();
    }
}
