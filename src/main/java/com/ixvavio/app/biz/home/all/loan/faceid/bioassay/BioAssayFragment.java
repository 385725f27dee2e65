/*
 * Runs a face liveness check that serves either plain ID-card verification or the "type_shitou"
 * liveness flow, depending on the "busi_type" extra. On startup it compares the device language
 * with the saved one, relaunching the activity on a mismatch; on a match it asks the presenter to
 * authorize with a device UUID. showAuthButton and showAssayButton switch which of the two buttons
 * is visible. The assay button checks camera permission and opens the liveness screen. Its result
 * is either posted as a JSON event before the screen closes, or handed to the presenter, which
 * reports back through onVerifySuccess or onVerifyFail.
 */
package com.ixvavio.app.biz.home.all.loan.faceid.bioassay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.SharedUtil;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.faceid.bioassayresult.BioAssayResultActivity;
import com.ixvavio.app.data.loanbean.OCRIDCardRespDTO;
import com.ixvavio.app.event.bus.model.LivenessResultEvent;
import com.ixvavio.app.event.loan.faceid.FaceIdFinishEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BioAssayFragment extends BaseFragment implements BioAssayContract.View2 {

    /**
     * The request code that onRequestPermissionsResult matches to recognise the camera permission
     * reply.
     */
    public static final int REQUEST_CODE_CAMERA = 110;
    /**
     * The request code that onActivityResult matches to recognise the liveness screen's result.
     */
    private static final int REQUEST_CODE_LIVENESS = 120;

    @BindView(R.id.btn_bio_assay)
    Button btnBioAssay;
    @BindView(R.id.btn_bio_author)
    Button btnBioAuthor;
    @BindView(R.id.tv_bioassay_notice)
    TextView tvBioassayNotice;
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;
    private BioAssayContract.Presenter presenter;
    private SharedUtil sharedUtil;
    private Bundle intentBundle;
    private Bundle resultBundle;
    private OCRIDCardRespDTO idCardInfo;

    public static final String KEY_BUSI_TYPE = "busi_type";
    public static final String BUSI_TYPE_SHITOU = "type_shitou";
    /**
     * This stays null when the extra is missing; null and every value other than BUSI_TYPE_SHITOU
     * take the plain ID verification path.
     */
    private String busiType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_author;
    }


    @SuppressWarnings("deprecation")
    private void switchLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // "zh" selects Simplified Chinese and every other code selects English. The detected code
        // itself is saved, so the relaunched instance's checkLanguage compares against it.
        if (language.equals("zh")) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            configuration.locale = Locale.ENGLISH;
        }

        resources.updateConfiguration(configuration, metrics);
        sharedUtil.putString("language", language);

        relaunchSelf();
    }

    /**
     * The liveness screen is started from the fragment, so its result comes back to this
     * fragment's onActivityResult under REQUEST_CODE_LIVENESS.
     */
    private void startLiveness() {
        //开始进行活体检测
        Intent intent = new Intent(activity, LivenessActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LIVENESS);
    }

    private void relaunchSelf() {
        // The same intentBundle is passed on, so busi_type and the "model" ID data survive the
        // restart; after that the current activity is finished.
        Intent intent = new Intent(activity,BioAssayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle",intentBundle);
        startActivity(intent);
        if(activity != null){
            activity.finish();
        }
    }

    /**
     * 解析业务类型，用来判断是普通身份认证还是首投活体检测
     */
    private void parseBusiType(){
        // Both the activity and its intent are checked before reading, so busiType stays null when
        // the fragment is detached or no "bundle" extra exists.
        if(activity != null && activity.getIntent() != null){
            Intent intent = activity.getIntent();
            if(intent.getBundleExtra("bundle") != null){
                busiType = intent.getBundleExtra("bundle").getString(KEY_BUSI_TYPE);
            }
        }
    }

    /**
     * Check language and decide what to do.
     */
    private void checkLanguage() {

        String language = sharedUtil.getString("language");
        // The device's current language is compared with the code saved by the last switchLanguage
        // call. A mismatch restarts the screen, so verifyFace only runs once the two agree.
        String lan = getResources().getConfiguration().locale.getLanguage();
        if (!lan.equals(language)) {
            switchLanguage(lan);
        } else {
            verifyFace();
        }
    }

    private void verifyFace(){
        // Nothing happens until setPresenter has run. The UUID from the liveness library is the
        // value sent with the authorize request.
        if(presenter != null){
            presenter.authorize(com.megvii.livenesslib.util.ConUtil.getUUIDString(activity));
        }
    }


    /**
     * 调用摄像头前需要先获取相机权限
     */
    private void checkCameraPermission() {
        // From API 23 camera access must be granted at runtime. The request goes through the
        // fragment, so the reply arrives in this fragment's onRequestPermissionsResult. On older
        // versions the permission is granted at install time, so the liveness screen starts
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断是否有相机权限
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
            } else {
                startLiveness();
            }
        } else {
            startLiveness();
        }
    }

    @Override
    public void onVerifyFail() {
        // The result screen reads "vertify_result" from the bundle, and the value here is
        // "vertify_fail". This fragment stays open behind it.
        Bundle bundle = new Bundle();
        bundle.putString("vertify_result","vertify_fail");
        startActivity(BioAssayResultActivity.newIntent(activity, bundle));
    }

    @Override
    public void showAssayButton() {
        btnBioAuthor.setVisibility(View.GONE);
        btnBioAssay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView(View root,Bundle savedInstanceState) {
        // Order matters here. busiType, sharedUtil and intentBundle must all be set before
        // checkLanguage runs, because it reads the saved language and may relaunch with
        // intentBundle. The EventBus registration is undone in onDestroy.
        parseBusiType();
        EventBus.getDefault().register(this);
        Spanned span;
        // The two-argument Html.fromHtml with flags exists only from API 24; older versions use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            span = Html.fromHtml(getString(R.string.loan_bioassay_notice), Html.FROM_HTML_MODE_LEGACY);
        } else {
            span = Html.fromHtml(getString(R.string.loan_bioassay_notice));
        }
        tvBioassayNotice.setText(span);
        sharedUtil = new SharedUtil(activity);
        intentBundle = activity.getIntent().getBundleExtra("bundle");
        // The "model" extra is optional. Without it idCardInfo stays null and is passed to
        // presenter.verify as null.
        if(intentBundle != null && intentBundle.getSerializable("model") != null){
            idCardInfo = (OCRIDCardRespDTO) intentBundle.getSerializable("model");
        }
        checkLanguage();
    }

    @Override
    public void onVerifySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("vertify_result","vertify_success");
        startActivity(BioAssayResultActivity.newIntent(activity, bundle));
    }

    @Override
    public String getStringRes(int resId) {
        return getResources().getString(resId);
    }


    @Override
    public void showLoading(String msg) {
        // The check prevents a second loading dialog from stacking on one that is already showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, msg);
        }
    }

    @Override
    public void showAuthButton() {
        btnBioAssay.setVisibility(View.GONE);
        btnBioAuthor.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 活体检测处理
        if (requestCode == REQUEST_CODE_LIVENESS && resultCode == Activity.RESULT_OK) {
            // data  返回数据做处理
            if(!StringUtils.isEmpty((CharSequence) busiType) && busiType.equals(BUSI_TYPE_SHITOU)){
                // 首投活体检测
                LivenessResultEvent event = new LivenessResultEvent();
                JsonObject result=new JsonObject();
                String delta = data.getExtras().getString("delta");
                Map<String, byte[]> images= (Map<String, byte[]>) data.getExtras().getSerializable("images");
                // A non-empty delta yields code "000" with the best image as a JPEG data URI, for
                // example {"code":"000","delta":"…","imageStr":"data:image/jpeg;base64,…"}.
                // Otherwise the code is "001" and both strings are empty.
                if(delta != null && !"".equals(delta)){
                    StringBuffer bffer = new StringBuffer()
                            .append("data:image/jpeg;base64,")
                            .append(Base64.encodeToString(images.get("image_best"), Base64.DEFAULT));
                    result.addProperty("code","000");
                    result.addProperty("delta",delta);
                    result.addProperty("imageStr",bffer.toString());
                }else{
                    result.addProperty("code","001");
                    result.addProperty("delta","");
                    result.addProperty("imageStr","");
                }
                event.setResult(result.toString());
                EventBus.getDefault().post(event);
                // The event is posted before the screen closes, so subscribers receive the result
                // as this screen finishes.
                activity.finish();
            }else{
                // 普通身份证认证
                if(presenter != null){
                    // The presenter gets the raw liveness extras together with the OCR ID data. It
                    // later calls onVerifySuccess or onVerifyFail.
                    presenter.verify(data.getExtras(), idCardInfo);
                }
                resultBundle = data.getExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered guard avoids the exception EventBus throws when unregistering an object
        // it does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(presenter != null){
            // The presenter is destroyed before the fragment itself.
            presenter.destroy();
        }
        super.onDestroy();
    }


    /**
     * This runs on the main thread whenever any FaceIdFinishEvent is posted, and it closes the
     * hosting activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceIDEvent(FaceIdFinishEvent faceIdFinishEvent){
        if(activity != null){
            activity.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 申请成功，可以拍照
                    startLiveness();
                } else {
                    // 申请失败，可以继续向用户解释。
                    showMessage(getResources().getString(R.string.faceid_get_camera_permission_fail));
                }
                break;
        }
    }

    @OnClick({R.id.btn_bio_assay,R.id.btn_bio_author,R.id.tv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bio_assay:
                // 检测用户相关的权限，尤其是摄像头相关
                checkCameraPermission();
                break;
            case R.id.btn_bio_author:
                verifyFace();
                break;
            case R.id.tv_service_phone:
                // The phone number comes from string resources, not from the view's text.
                PhoneUtils2.callPhone(activity,getResources().getString(R.string.service_phone_num));
        }
    }

    @Override
    public void setPresenter(BioAssayContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(activity, msg);
    }

}
