/*
 * Collects front and back ID card photos through IDCardScanActivity, sends both to the presenter
 * for recognition, and forwards a usable front-side result to the scan result screen. initView
 * registers with EventBus and asks the presenter to authorize with ConUtil's UUID string.
 * onServiceAuthorized and onServiceUnavailable switch between the scan button and a retry-network
 * button and set serviceAvailable, which gates every photo capture. Returned bytes land in
 * frontImage, portraitImage and backImage, and the scan button is enabled once both sides are
 * present. A FaceIdFinishEvent, posted by the liveness result screen on a pass, finishes this
 * activity.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.faceid.scannerresult.ScannerIDCardResultActivity;
import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.app.data.loanbean.OCRIDCardRespDTO;
import com.ixvavio.app.event.loan.faceid.FaceIdFinishEvent;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PermissionUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.PictureItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScannerIDCardFragment extends BaseFragment implements Contract.View2 {

    private static final boolean debugFlag = false;
    @BindView(R.id.piv_front)
    PictureItemView pivFront;
    @BindView(R.id.piv_back)
    PictureItemView pivBack;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.btn_network)
    Button btn_network;
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;

    /**
     * Side codes sent to the scanner as the "side" extra and read back from its result to pick
     * which image slot to fill.
     */
    private static final int SIDE_FRONT = 0;
    private static final int SIDE_BACK = 1;
    private static final int REQUEST_SCAN_IDCARD = 120;//扫描身份证

    public static final int REQUEST_CAMERA_PERMISSION = 10;

    /**
     * Remembered so that a permission grant arriving later in onRequestPermissionsResult can
     * launch the scanner for the side the user tapped.
     */
    private int currentSide;

    /* ------------------------- 身份证数据 ------------------------- */

    private byte[] frontImage;              // 身份证正面
    // 身份证头像
    private byte[] portraitImage;
    private byte[] backImage;              // 身份证背面
    private Contract.Presenter presenter;
    private ConfirmDialog3 cameraDialog; //相机权限允许弹框
    /**
     * False until the presenter reports authorization. While it is false, tapping either photo
     * only shows a toast.
     */
    private boolean serviceAvailable = false;

    @Override
    public void onServiceAuthorized() {
        serviceAvailable = true;
        btnScan.setVisibility(View.VISIBLE);
        btn_network.setVisibility(View.GONE);
    }

    @Override
    public void onServiceUnavailable() {
        serviceAvailable = false;
        btnScan.setVisibility(View.GONE);
        btn_network.setVisibility(View.VISIBLE);
    }

    /**
     * Both flags always move together, so the button's selected look matches whether it can be
     * pressed.
     */
    private void setScanEnabled(boolean enabled) {
        btnScan.setSelected(enabled);
        btnScan.setEnabled(enabled);
    }

    /**
     * The result comes back in onActivityResult under REQUEST_SCAN_IDCARD, with the side echoed in
     * the "side" extra.
     */
    private void launchIdCardScanner(int side) {
        Intent intent = new Intent(activity, IDCardScanActivity.class);
        // 传入身份证正反面标识
        intent.putExtra("side", side);
        // 是否竖屏扫描
        intent.putExtra("isVertical", false);
        startActivityForResult(intent, REQUEST_SCAN_IDCARD);
    }

    /**
     * 扫描身份证指定的一面
     */
    private void selectImage(int side) {
        // Stored before the availability check, so currentSide always reflects the last tapped
        // photo, even when the scan is refused.
        currentSide = side;
        if (!serviceAvailable) {
            showToast(getString(R.string.tips_network_author_faill));
            return;
        }
        // Below Android 6.0 camera permission is granted at install, so the scanner starts
        // directly. On newer versions a missing grant triggers a request and defers the launch to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (check != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                launchIdCardScanner(side);
            }
        } else {
            launchIdCardScanner(side);
        }

        // Checked after the request has been issued, so when permission is still missing, the
        // explanatory dialog appears alongside the system prompt.
        if (!PermissionUtils.hasPermissions((Context) activity, new String[]{Manifest.permission.CAMERA})) {
            showCameraPermissionDialog();
        }
    }

    /**
     * Also used by the retry-network button. Nothing is sent if no presenter has been attached
     * yet.
     */
    private void requestAuthorization() {
        if (presenter != null) {
            presenter.authorize(ConUtil.getUUIDString(activity));
        }
    }

    /**
     * The dialog is built once and reused on later calls. Its confirm action only dismisses it.
     */
    private void showCameraPermissionDialog() {
        if (cameraDialog == null) {
            cameraDialog = new ConfirmDialog3(activity,
                    getResources().getString(R.string.show_authorise_camera_dialog_title), null, () -> {
                if (cameraDialog != null && cameraDialog.isShowing()) {
                    cameraDialog.dismiss();
                }
            }, Gravity.CENTER);
        }
        cameraDialog.show();
    }

    /**
     * The front is checked before the back, so when both are missing only the front prompt shows.
     * A zero-length array counts as missing, just like null.
     */
    private void submitForRecognition() {
        // 正面照片是否为空
        boolean isFrontEmpty = frontImage == null || frontImage.length < 1;

        // 背面照片是否为空
        boolean isBackEmpty = backImage == null || backImage.length < 1;

        if (isFrontEmpty) {
            showToast("请拍摄身份证正面照片,保证照片清晰可见!");
            return;
        }

        if (isBackEmpty) {
            showToast("请拍摄身份证反面照片,保证照片清晰可见!");
            return;
        }

        if (presenter != null) {
            presenter.recognize(frontImage, backImage);
        }

    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        requestAuthorization();
        pivFront.setOnClickSelectImageEventLisenter((view, p1) -> selectImage(SIDE_FRONT));

        pivBack.setOnClickSelectImageEventLisenter((view, p1) -> selectImage(SIDE_BACK));

        // Deleting the front also drops the portrait cut from it, so a later result never carries
        // a portrait from a removed front image. The scan button keeps its state;
        // submitForRecognition still rejects the empty front.
        pivFront.setOnClickDeleteImageEventListener((view, p1) -> {
            frontImage = null;
            // 同时还需要认为把存储的人头照片清除
            portraitImage = null;
            pivFront.reset();
        });

        pivBack.setOnClickDeleteImageEventListener((view, p1) -> {
            backImage = null;
            pivBack.reset();
            // 背面不存在，扫描按钮置灰
            setScanEnabled(false);
        });
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans change nothing. A missing side extra defaults to 0, which is the front.
        // An empty or absent image still replaces the stored bytes, so that side counts as missing
        // when the user submits.
        if (requestCode == REQUEST_SCAN_IDCARD && resultCode == Activity.RESULT_OK) {
            if (data.getIntExtra("side", 0) == SIDE_FRONT) {
                frontImage = data.getByteArrayExtra("idcardImg");
                portraitImage = data.getByteArrayExtra("portraitImg");
                if (frontImage != null && frontImage.length > 0) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length);
                    // 照片展示
                    pivFront.setImageBitmap(bmp);
                }
            }
            if (data.getIntExtra("side", 0) == SIDE_BACK) {
                backImage = data.getByteArrayExtra("idcardImg");
                if (backImage != null && backImage.length > 0) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(backImage, 0, backImage.length);
                    // 照片展示
                    pivBack.setImageBitmap(bmp);
                }
            }
            // This is the only place the button is enabled, once both sides hold bytes. It is
            // disabled again only when the back image is deleted.
            if (frontImage != null && frontImage.length > 0 && backImage != null && backImage.length > 0) {
                setScanEnabled(true);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Releases what initView and the capture flow set up: the event subscription, an open
        // permission dialog, the presenter link and both previews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (cameraDialog != null && cameraDialog.isShowing()) {
            cameraDialog.dismiss();
            cameraDialog = null;
        }
        if (presenter != null) {
            presenter.detach();
        }
        pivFront.clearImage();
        pivBack.clearImage();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the activity is finished from the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceIDEvent(FaceIdFinishEvent faceIdFinishEvent) {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanner_idcard;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, which Android returns when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(activity.getApplicationContext(), getResources().getString(R.string.faceid_get_camera_permission_fail));
            } else {
                launchIdCardScanner(currentSide);
            }
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        // Skips the call when a dialog is already up, so repeated calls from the presenter do not
        // stack dialogs.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, msg);
        }
    }

    @Override
    public String getResString(int res) {
        return getString(res);
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context, so toasts do not depend on this fragment's activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    /**
     * The raw result is a JSON object wrapped as an escaped string: every backslash is removed,
     * then the first and last characters are dropped. For example, the text "{\"side\":\"front\"}"
     * with its outer quotes becomes {"side":"front"}. A null result, or one shorter than two
     * characters, throws and ends in the catch block with the generic recognition error.
     */
    @Override
    public void handleOcrResult(String result) {
        try {
            String ocrResult = result.replace("\\", "");
            ocrResult = ocrResult.substring(1);
            ocrResult = ocrResult.substring(0, ocrResult.length() - 1);
            OCRIDCardRespDTO model = JsonUtils.fromJson(ocrResult, OCRIDCardRespDTO.class);
            if (model == null) {
                showToast(getResString(R.string.tips_faceid_discern_error));
                return;
            }

            // 只能用正面照
            if (!"front".equalsIgnoreCase(model.getSide())) {
                showToast(getResString(R.string.tips_discern_idcard_front));
                return;
            }

            // 姓名和证件号解析失败，则提示用户重新拍照识别
            if (StringUtils.isEmpty(model.getName()) || StringUtils.isEmpty(model.getId_card_number())) {
                showToast(getResString(R.string.tips_faceid_discern_error));
                return;
            }

            // The result screen receives the parsed model, the portrait bytes (possibly null) and
            // an auth_code string that is never null. That string is the AuthorizationResultDTO's
            // code from the incoming "bundle" extra, or empty when the extra, the entry or the
            // code is missing.
            Bundle bundle = new Bundle();
            bundle.putSerializable(ScannerIDCardActivity.EXTRA_MODEL, model);
            bundle.putByteArray(ScannerIDCardActivity.EXTRA_PORTAIT, portraitImage);
            Bundle temp = activity.getIntent().getBundleExtra("bundle");
            if (temp != null && temp.get("auth_code") != null) {
                // An "auth_code" entry of any other type throws ClassCastException here, which the
                // catch block reports as a recognition error.
                AuthorizationResultDTO authorizationResultDTO = (AuthorizationResultDTO) temp.get("auth_code");
                bundle.putString("auth_code", StringUtils.isEmpty(authorizationResultDTO.getAuthCode()) ? "" : authorizationResultDTO.getAuthCode());
            } else {
                bundle.putString("auth_code", "");
            }
            startActivity(ScannerIDCardResultActivity.createIntent(activity, bundle));
        } catch (Exception e) {
            LogUtils.error(e, "ScannerIDCardFragment_Exception");
            showToast(getResString(R.string.tips_faceid_discern_error));
        }
    }

    /**
     * Scan submits only when both images exist, network retries authorization, and the phone text
     * dials the service number from resources.
     */
    @OnClick({R.id.btn_scan, R.id.btn_network, R.id.tv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                submitForRecognition();
                break;
            case R.id.btn_network:
                requestAuthorization();
                break;
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, getResources().getString(R.string.service_phone_num));
                break;
        }
    }
}
