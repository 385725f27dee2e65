/*
 * Reads codes from a camera view and asks for the camera permission when the view is created. The
 * first non-empty result vibrates the device, is posted as a ScanResultEvent on EventBus, and
 * closes the activity; an empty result resumes scanning. The camera starts and shows its scan
 * frame in onStart, scanning runs between onResume and onPause, the camera stops in onStop, and
 * the view is destroyed in onDestroyView.
 */
package com.ixvavio.app.biz.youngwaiter.scan;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.event.bus.message.ScanResultEvent;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class ScanCodeFragment extends BaseFragment implements QRCodeView.Delegate {

    public static final String KEY_RESULT = "KEY_RESULT";
    private static final long VIBRATE_DURATION = 200L;

    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;

    public static ScanCodeFragment newInstance(){
        return new ScanCodeFragment();
    }

    /**
     * A denied request shows a dialog whose button closes the activity, while a granted one
     * changes nothing; because the stream is bound to the lifecycle, a result that arrives after
     * the fragment is destroyed is dropped.
     */
    private void requestCameraPermission() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .compose(RxTransformers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    if (!s) {
                        LoadingDialog.show(getActivity(), "获取权限失败", "请检查并开启应用所需权限", () -> {
                            LoadingDialog.dismiss();
                            getActivity().finish();
                        }, 1);

                    }
                });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        requestCameraPermission();
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Scanning stops before the result is checked, so no second callback arrives while this
        // one is handled.
        mQRCodeView.stopSpot();
        if (TextUtils.isEmpty(result)){
            mQRCodeView.startSpot();
        }else {
            ScanResultEvent scanResultEvent = new ScanResultEvent();
            scanResultEvent.setResult(result);
            // Posted without sticky, so only subscribers registered at this moment receive the
            // result before the activity closes.
            EventBus.getDefault().post(scanResultEvent);
            getActivity().finish();
        }
    }

    public void restartScanning(){
        mQRCodeView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_scan_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The scanner view is released before super tears down the view hierarchy.
        mQRCodeView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mQRCodeView.stopSpot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mQRCodeView.startSpot();
    }

    @Override
    public void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    public void onStop() {
        super.onStop();
        mQRCodeView.stopCamera();
    }

    public void showToast(String msg){
        ToastUtils.show(activity,msg);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATE_DURATION);
    }
}
