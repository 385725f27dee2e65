/*
 * Shows a QR code image, lets the user save it to storage, and shares a download link. In initView
 * the presenter, if set, is asked for the QR code and for the config value under KEY_DOWNLOAD_URL.
 * Answers come back through showQrCode and onConfigLoaded, which store qrUrl and shareUrl. Saving
 * asks for write permission and then asks the presenter to download qrUrl. The saved path comes
 * back through scanSavedImage so media scanning picks it up. Presenter callbacks return early
 * while activity is null.
 */
package com.ixvavio.app.biz.mine.qrcode;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ScreenUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.io.File;

/**
 * 用途：二维码fragment
 */

public class QRCodeFragment extends BaseFragment implements QRCodeContract.View {

    /**
     * KEY_QR_URL is only compared in onConfigLoaded; initView requests only KEY_DOWNLOAD_URL.
     */
    public static final String KEY_QR_URL = "app_download_qr_url";
    public static final String KEY_DOWNLOAD_URL = "app_download_url";
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;

    private QRCodeContract.Presenter presenter;

    public static QRCodeFragment newInstance() {
        return new QRCodeFragment();
    }

    /**
     * URL of the QR image last shown. It gates the save button and serves as the share link when
     * no download URL has arrived.
     */
    private String qrUrl;
    private MediaScannerConnection mediaScanner;
    /**
     * Must be set before connect, because onMediaScannerConnected reads it to know which file to
     * scan.
     */
    private String savedImagePath;
    private String shareUrl;

    @Override
    public void showQrCode(String url) {
        if (activity == null) {
            return;
        }
        // An empty URL keeps the previous image and the old qrUrl but disables saving.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(this, url, qrCodeIv);
            qrUrl = url;
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcode;
    }

    @BindView(R.id.save_btn)
    Button saveBtn;

    @OnClick({R.id.save_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.save_btn) {
            saveQrImage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-derives the save button state on each resume from whether a QR URL has loaded.
        if (qrCodeIv == null || TextUtils.isEmpty(qrUrl)) {
            saveBtn.setEnabled(false);
        } else {
            saveBtn.setEnabled(true);
        }
    }

    @Override
    public void scanSavedImage(String path) {
        if (activity == null) {
            return;
        }
        savedImagePath = path;
        // On API levels above 19 the file is announced through a scan broadcast. On 19 and below,
        // one MediaScannerConnection is reused; its client scans the path once connected and
        // disconnects when the scan completes.
        if (Build.VERSION.SDK_INT > 19) {
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
        } else {
            if (mediaScanner == null) {
                mediaScanner = new MediaScannerConnection(activity, scannerClient);
            }
            mediaScanner.connect();
        }
    }

    MediaScannerConnection.MediaScannerConnectionClient scannerClient = new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            QRCodeFragment.this.mediaScanner.scanFile(savedImagePath, "image/jpeg");
        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            QRCodeFragment.this.mediaScanner.disconnect();
        }
    };

    protected void saveQrImage() {
        RxPermissions permissions = new RxPermissions(activity);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxTransformers.<Boolean>bindToLifecycle(this))
                .subscribe(aBoolean -> {
                    // A denied permission shows a dialog. A granted permission with an empty qrUrl
                    // does nothing.
                    if (aBoolean == true) {
                        if (!TextUtils.isEmpty(qrUrl)) {
                            presenter.downloadQrImage(qrUrl);
                        }
                    } else {
                        LoadingDialog.show(activity, "获取权限失败", "请检查并开启应用所需权限", () -> LoadingDialog.dismiss(), 1);
                    }
                });
    }

    /**
     * Shares shareUrl when set, otherwise qrUrl, and stores that fallback in shareUrl. Example: no
     * download config yet and qrUrl "a" make shareUrl "a"; a later KEY_DOWNLOAD_URL config still
     * overwrites it. The attached image is always the large launcher icon.
     */
    public void shareQrCode() {
        String imgUrl = qrUrl;
        if (StringUtils.isEmpty(shareUrl)) {
            shareUrl = imgUrl;
        }
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_big);
        final ShareHelper shareHelper = new ShareHelper();
        shareHelper.share(activity, shareUrl, getString(R.string.share_title), getString(R.string.share_content), image, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.log("plat", "platform" + share_media);
                ToastUtils.show(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Prefers the helper's message. Otherwise it shows the text after the last
                // full-width colon of the exception message, so "error：network" shows "network".
                // Without that colon, lastIndexOf gives -1 and the whole message is shown.
                String errorTips = shareHelper.getErrorMessage(share_media, throwable);
                if (!TextUtils.isEmpty(errorTips)) {
                    showToast(errorTips);
                } else {
                    String eMsg = throwable.getMessage();
                    if (!StringUtils.isEmpty(eMsg)) {
                        ToastUtils.show(activity, eMsg.substring(eMsg.lastIndexOf("：") + 1, eMsg.length()));
                    } else {
                        ToastUtils.show(activity, "分享失败");
                    }
                    if (null != throwable) {
                        LogUtils.log("throw", "" + "throw:" + throwable.getMessage());
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (null != presenter) {
            presenter.loadQrCode();
            presenter.loadConfig(KEY_DOWNLOAD_URL);
        }

        ScreenUtils screenUtils = ScreenUtils.getInstance(activity);
        // Makes the QR image a square as wide as the screen minus dimen_40_dip. For example, a
        // 1080 px screen and a 120 px dimension give 960×960. A width of zero or less keeps the
        // layout's own size.
        int width = (int) (screenUtils.getScreenWidth() - getResources()
                .getDimension(R.dimen.dimen_40_dip));
        if (width > 0) {
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageParams.width = width;
            imageParams.height = width;
            qrCodeIv.setLayoutParams(imageParams);
        }
    }


    @Override
    public void onConfigLoaded(String value, String key) {
        if (activity == null) {
            return;
        }
        if (KEY_QR_URL.equals(key)) {
            ImageLoader.getInstance().loadImage(this, value, qrCodeIv);
            qrUrl = value;
        }
        if (KEY_DOWNLOAD_URL.equals(key)) {
            shareUrl = value;
        }
    }

    @Override
    public void setPresenter(QRCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        if (activity == null) {
            return;
        }
        ToastUtils.show(activity, msg, 1);
    }
}
