/*
 * Shows one image in a zoomable PhotoView, loaded with Glide, with an optional save button. Saving
 * first requests storage permission, then hands the URL to the presenter; the presenter reports
 * back through setPresenter, showToast and scanMediaFile, which registers the saved file with the
 * media store. Taps on or around the photo are passed to the host only when it is an
 * ImageZoomActivity.
 */
package com.ixvavio.app.biz.imagezoom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageFragment extends BaseFragment implements ImageContract.ImageContractView {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String IMAGE_KEY = "image";
    private static final String ENABLE_SAVE_KEY = "enable_save";
    private MediaScannerConnection scanner;
    private String imagePath;
    /**
     * onCreate overwrites this from the arguments; newInstance always stores the flag.
     */
    private boolean enableSave = true;
    private ImageContract.ImagePresenter presenter;


    public static ImageFragment newInstance(String imageUrl,boolean enableSave) {
        final ImageFragment f = new ImageFragment();

        final Bundle args = new Bundle();
        args.putString(IMAGE_KEY, imageUrl);
        args.putBoolean(ENABLE_SAVE_KEY, enableSave);
        f.setArguments(args);

        return f;
    }

    /**
     * Saving is on by default.
     */
    public static ImageFragment newInstance(String imageUrl){
        return newInstance(imageUrl,true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick(R.id.save_image_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_image_btn:
                saveImage();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are read in onCreate, before initView uses imageUrl and enableSave.
            imageUrl = getArguments().getString(IMAGE_KEY);
            enableSave = getArguments().getBoolean(ENABLE_SAVE_KEY);
        }
        // A page restored from saved state was not built by the pager's getItem, so it has no
        // presenter yet.
        if (presenter == null) {
            new ImagePresenterImpl(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The path is stored before anything else because the scanner client reads imagePath later,
     * once its connection is made.
     */
    @Override
    public void scanMediaFile(String path) {
        this.imagePath = path;
        if (activity == null) {
            return;
        }

        // Above KITKAT a scan broadcast for the file URI is sent. On older versions a single
        // MediaScannerConnection is reused and connect starts the callbacks in scanClient.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
        } else {

            if (this.scanner == null) {
                this.scanner = new MediaScannerConnection(activity, scanClient);
            }
            this.scanner.connect();
        }
    }

    /**
     * Once connected it scans imagePath as a JPEG and disconnects when the scan completes, so each
     * connect matches one scan.
     */
    MediaScannerConnection.MediaScannerConnectionClient scanClient = new MediaScannerConnection.MediaScannerConnectionClient() {

        @Override
        public void onMediaScannerConnected() {
            scanner.scanFile(imagePath, "image/jpeg");
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }

    };

    private String imageUrl;

    @BindView(R.id.photo_view_image_zoom)
    PhotoView image;
    @BindView(R.id.save_image_btn)
    Button saveImageBtn;

    /**
     * Only valid while the view is bound, since image is set by the view binding.
     */
    public RectF getDisplayRect() {
        return image.getDisplayRect();
    }

    protected void saveImage() {

        // The permission result arrives asynchronously. When granted, the presenter saves
        // imageUrl; when denied, a dialog explains the failure and closes itself when its callback
        // runs.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        presenter.saveImage(imageUrl);
                    } else {
                        LoadingDialog.show(activity,"获取权限失败","请检查并开启应用所需权限",() -> {
                            LoadingDialog.dismiss();
                        },1);
                    }
                });
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(XLApplication.getInstance(),msg);
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The save button is hidden for pages created with saving disabled.
        saveImageBtn.setVisibility(enableSave?View.VISIBLE:View.GONE);
        // If the load fails, the launcher icon is shown instead.
        Glide.with(this).load(imageUrl).error(R.mipmap.ic_launcher).into(image);
        // Taps inside and outside the photo both trigger onPhotoTapped on the host.
        image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (getActivity() instanceof ImageZoomActivity) {
                    ((ImageZoomActivity) getActivity()).onPhotoTapped();
                }
            }

            @Override
            public void onOutsidePhotoTap() {
                if (getActivity() instanceof ImageZoomActivity) {
                    ((ImageZoomActivity) getActivity()).onPhotoTapped();
                }
            }
        });

    }

    @Override
    public void setPresenter(ImageContract.ImagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_zoom;
    }
}
