/*
 * Drives the account-recovery form, where the user enters name, ID card number, old and new phone
 * numbers and an SMS code, and attaches a screenshot. The presenter is the only route to the
 * network, and it answers through the View2 callbacks. The screenshot path runs from the source
 * popup to TakePhoto, then to takeSuccess, which compresses the file and passes it to
 * presenter.uploadScreenshot; showScreenshot later stores the returned URL that submit sends. A
 * background thread and a main-thread Handler count down the send-SMS button. A custom ID-card
 * keyboard stands in for the system keyboard on the ID field.
 */
package com.ixvavio.app.biz.login.findphone;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.login.findphoneresult.FindPhoneResultActivity;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.AvatarPopupWindow;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.photo.PhotoHelper;
import com.ixvavio.app.widget.photo.XLTakePhotoFragment;
import com.ixvavio.app.widget.view.MyIDCardKeyboardView;
import com.ixvavio.app.widget.view.IdCardKeyboardHelper;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class FindPhoneFragment extends XLTakePhotoFragment implements FindPhoneContract.View2{

    /**
     * Bundle keys that navigateToResult uses to pass the outcome flag and message to the result
     * screen.
     */
    public static final String KEY_RESULT = "find_phone_result";
    public static final String KEY_MSG = "find_phone_msg";

    @BindView(R.id.et_findphone_name)
    EditText etFindphoneName;
    @BindView(R.id.et_findphone_idcard)
    EditText etFindphoneIdcard;
    @BindView(R.id.et_old_phone_num)
    EditText etOldPhoneNum;
    @BindView(R.id.et_new_phone_num)
    EditText etNewPhoneNum;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_send_sms)
    Button btnSendSms;
    @BindView(R.id.iv_screenshot)
    ImageView ivScreenshot;
    @BindView(R.id.btn_find_phone_submit)
    Button btnFindPhoneSubmit;

    /**
     * Null until setPresenter is called. initView does nothing while it is null, and the send and
     * submit clicks are skipped while it is null.
     */
    private FindPhoneContract.Presenter presenter;
    private AvatarPopupWindow photoPopup;
    /**
     * Set only by showScreenshot after an upload and passed as the last submit argument, so it is
     * still null if no screenshot has been uploaded.
     */
    private String imageUrl;


    private IdCardKeyboardHelper keyboardHelper;

    public static FindPhoneFragment newInstance() {
        return new FindPhoneFragment();
    }

    /**
     * 检查存储卡后弹出选择图片来源的窗口
     */
    private void requestCameraPermission() {
        // Opens the photo-source popup only when a storage card is present and writable; otherwise
        // it shows an error toast and takes no photo.
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            photoPopup = new AvatarPopupWindow(activity, new AvatarPopupWindow.OnPhotoSourceListener() {
                @Override
                public void onSourceSelected(int source) {
                    // The chosen source and this fragment's TakePhoto instance start the capture;
                    // the outcome arrives through the take* callbacks below.
                    PhotoHelper.getInstance().takePhoto(source, getTakePhoto());
                }
            });
            photoPopup.showAtLocation((View) activity.findViewById(R.id.find_phone_bg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtils.show(activity, getString(R.string.mine_sd_error));
        }
    }

    @Override
    public void showScreenshot(String url) {
        Log.e("TAG", "url==" + url);
        // Stored before loading so that a later submit carries this URL even if displaying the
        // image fails.
        imageUrl = url;
        ImageLoader.getInstance().loadImage(this, url, ivScreenshot);
        ivScreenshot.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void showScreenshotLoadError() {
        ToastUtils.show(activity, R.string.unload_screenshot, 0);
    }

    @Override
    public void showUploadError(String msg) {
        // A null or empty message shows nothing at all. Otherwise the toast uses the application
        // context rather than the fragment's activity.
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.log(getString(R.string.upload_screenshot_failed) + msg);
            ToastUtils.show(XLApplication.getInstance(), getString(R.string.upload_screenshot_failed));
        }
    }

    @Override
    public void showIdCardError() {
        ToastUtils.show(activity, "请输入正确的身份证号", 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending toast so it does not outlive the view.
        ToastUtils.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_phone;
    }

    @OnClick({R.id.iv_screenshot, R.id.btn_send_sms, R.id.btn_find_phone_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screenshot:
                requestCameraPermission();
                break;
            case R.id.btn_send_sms:
                if (presenter != null) {
                    // Only the trimmed new phone number is sent; checking it and starting the
                    // countdown are left to the presenter.
                    presenter.sendSmsCode(etNewPhoneNum.getText().toString().trim());
                }
                break;
            case R.id.btn_find_phone_submit:
                if (presenter != null) {

                    // Each text field is trimmed. imageUrl may be null, and the presenter is left
                    // to reject incomplete input.
                    presenter.submit(etFindphoneName.getText().toString().trim(),
                            etFindphoneIdcard.getText().toString().trim(),
                            etOldPhoneNum.getText().toString().trim(),
                            etNewPhoneNum.getText().toString().trim(),
                            etSmsCode.getText().toString().trim(),
                            imageUrl);
                } else {
                    ToastUtils.show(activity, R.string.unfilled_remind);
                }
                break;
        }
    }

    @Override
    public void startCountdown() {
        // The button is made unclickable here, and only the handler makes it clickable again. This
        // flag is separate from the enabled flag set by setSendButtonEnabled.
        btnSendSms.setClickable(false);
        new Thread(new Runnable() {
            int countdown = 60;

            @Override
            public void run() {
                // Each tick sleeps one second, then decrements, then posts. Starting from 60, the
                // posted values are 59, 58 … 0, then -1, so the button is restored at about 60 s
                // and again at 61 s. An interrupt only prints the trace, and the loop goes on.
                while (countdown >= 0) {
                    if (activity == null) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                    handler.sendEmptyMessage(countdown);
                }
            }
        }).start();
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the fragment, so
     * the button text changes on that thread rather than on the countdown thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg == null) return;
            if (activity == null) return;

            // Any value above zero shows remaining seconds, for example 42 gives "42s"; zero or
            // below puts back the label and clickability.
            if (msg.what > 0) {
                btnSendSms.setText(msg.what + "s");
            } else {
                btnSendSms.setText("发送验证码");
                btnSendSms.setClickable(true);
            }
        }
    };

    @Override
    public void focusSmsCode() {
        etSmsCode.requestFocus();
    }

    @Override
    public void showNameError() {
        ToastUtils.show(activity, "姓名不能为空或超过十个字", 0);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    private String filePath;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e("TAG", "result.getImage().getOriginalPath()==" + result.getImage().getOriginalPath());
        Log.e("TAG", "result.getImage().getCompressPath()==" + result.getImage().getCompressPath());
        // The loading dialog is dismissed here only when compression fails; on success it stays up
        // while the upload runs.
        LoadingDialog.show(activity, getString(R.string.submitting));

        File compressedImage = null;

        try {

            // String.replace swaps every occurrence, not only the prefix. For example
            // "/external_storage_root/DCIM/a.jpg" becomes "/storage/emulated/0/DCIM/a.jpg".
            if (result.getImage().getOriginalPath().startsWith("/external_storage_root/")) {
                filePath = result.getImage().getOriginalPath().replace("/external_storage_root/", "/storage/emulated/0/");
            } else {
                filePath = result.getImage().getOriginalPath();
            }
            // Scales down to at most 520 wide and 1000 high. An IOException leaves compressedImage
            // null, and then nothing is uploaded.
            compressedImage = new Compressor(XLApplication.getInstance())
                    .setMaxWidth(520)
                    .setMaxHeight(1000)
                    .compressToFile(new File(filePath));
            Log.e("TAG", "compressedImage==" + compressedImage);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (compressedImage != null) {
            //图片上传
            presenter.uploadScreenshot(compressedImage.getPath());
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showSmsCodeError() {
        ToastUtils.show(activity, "请输入6位短信验证码", 0);
    }

    @Override
    public void showPhoneError() {
        ToastUtils.show(activity, "请输入正确的手机号码", 0);

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // With no presenter yet, neither the custom keyboard nor the listeners are attached, so
        // setPresenter must come before initView.
        if (presenter == null) return;

        // On API 10 and below, the ID field's input type is cleared to keep the system keyboard
        // away. On newer versions, the window hides soft input, and setShowSoftInputOnFocus(false)
        // is called by reflection; a failure there is printed and ignored.
        if(Build.VERSION.SDK_INT <= 10) {
            etFindphoneIdcard.setInputType(InputType.TYPE_NULL);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etFindphoneIdcard, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyIDCardKeyboardView keyboardView = (MyIDCardKeyboardView) view.findViewById(R.id.customKeyboard);
        keyboardHelper = new IdCardKeyboardHelper(activity, keyboardView, etFindphoneIdcard);
        // The initial keyboard state follows the field's selected state at setup time.
        if(etFindphoneIdcard.isSelected())
            keyboardHelper.showKeyboard();
        else
            keyboardHelper.hideKeyboard();
        etFindphoneIdcard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardHelper.showKeyboard();
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etFindphoneIdcard.getWindowToken(), 0);
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement work while the system keyboard is hidden.
                return false;
            }
        });
        /** 设置焦点监听，控制键盘的显示隐藏 */
        etFindphoneIdcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focus) {
                if (!focus) {
                    keyboardHelper.hideKeyboard();
                } else {
                    keyboardHelper.showKeyboard();
                }
            }
        });

    }

    @Override
    public void navigateToResult(boolean success, String msg) {
        // The result screen is started on top of this one, which stays in the back stack.
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_RESULT, success);
        bundle.putString(KEY_MSG, msg);
        startActivity(FindPhoneResultActivity.createIntent(activity, bundle));
    }


    @Override
    public void setSendButtonEnabled(boolean interval) {
        // The check guards against calls that arrive after unbinding has nulled the button.
        if (btnSendSms != null)
            btnSendSms.setEnabled(interval);
    }

    @Override
    public void showPhoneSameError(boolean same) {
        // A toast appears only when the argument is false; true shows nothing.
        if (!same){
            ToastUtils.show(activity, R.string.phone_cant_same, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setPresenter(FindPhoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this.activity,msg);
    }
}
