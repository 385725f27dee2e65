/*
 * Shows a remote image with a size-dependent path. onCreate reads the URL argument and measures
 * the device's GL maximum texture size. initView loads the URL through Glide as a bitmap, then
 * shows small bitmaps directly or re-encodes large ones as PNG for LargeImageView's stream source.
 * Saving asks for storage permission and hands the URL to the presenter. The presenter reports the
 * saved path back through onImageSaved, which has the media scanner index it. Taps on the image or
 * root view close the hosting activity.
 */
package com.ixvavio.app.biz.imagezoom.largepreview;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.imagezoom.largepreview.largeimage.BlockImageLoader;
import com.ixvavio.app.biz.imagezoom.largepreview.largeimage.LargeImageView;
import com.ixvavio.app.biz.imagezoom.largepreview.source.InputStreamImageSource;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class LargeImageFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView, BlockImageLoader.OnImageLoadListener {

    /**
     * Callers must put the URL under this key in the bundle given to newInstance.
     */
    public static final String IMAGE_URL_KEY = "image_url";
    /**
     * Set through setPresenter; saveImage calls it, so it must be set before a save is requested.
     */
    private PublishAffairsContract.PublishAffairsPresenter presenter;
    @BindView(R.id.large_image_view)
    LargeImageView largeImageView;
    @BindView(R.id.loading_text)
    TextView loadingText;
    private String imageUrl;
    /**
     * Created on first pre-Lollipop save and reused for later saves.
     */
    private MediaScannerConnection mediaScanner;
    /**
     * Last saved path; scanClient reads it once the connection is up, so a newer save replaces it.
     */
    private String scanPath;
    /**
     * 4096 until onCreate replaces it with the measured limit, which may be 0.
     */
    private int maxTextureSize = 4096;

    /**
     * Reads the limit from whatever GL context is current on the calling thread; onCreate treats a
     * 0 result as no usable context.
     */
    public static int queryMaxTextureSize() {
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    /**
     * Builds a throwaway GLES 1 context on a 64x64 pbuffer surface and makes it current only long
     * enough to read the limit. Afterwards it unbinds the context, destroys the surface and
     * context and terminates the display, so nothing stays current.
     */
    public static int queryMaxTextureSizeEgl() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        //获得默认的显示设备
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        //获得显示设备中的可用的版本号
        egl.eglInitialize(display, new int[2]);
        //构造常规配置
        int[] configAttributes =
                {
                        EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                        EGL10.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                        EGL10.EGL_NONE
                };
        int[] surfaceAttrib =
                {
                        EGL10.EGL_WIDTH, 64,
                        EGL10.EGL_HEIGHT, 64,
                        EGL10.EGL_NONE
                };
        int[] contextAttributes =
                {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                        EGL10.EGL_NONE
                };

        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttributes, configs, 1, numConfigs);
        int configCount = numConfigs[0];

        EGLConfig config = configs[0];
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceAttrib);
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributes);
        // The query below needs a current context; this binds the temporary one.
        egl.eglMakeCurrent(display, surface, surface, context);

        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        // Unbinds first, so the surface and context are not current when they are destroyed.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        return maxSize[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_large_image;
    }

    @Override
    public void hideLoading() {
        loadingText.setVisibility(View.GONE);
    }

    @OnClick({R.id.large_image_root_view, R.id.large_image_view, R.id.save_large_image_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_image_root_view:
            case R.id.large_image_view:
                // The cast is guarded; in any other host a tap does nothing.
                if (getActivity() instanceof LargeImageActivity) {
                    ((LargeImageActivity) getActivity()).initFragment();
                }
                break;
            case R.id.save_large_image_btn:
                //保存大图到本地
                saveImage();
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(IMAGE_URL_KEY);
        }
        // Lollipop and later use the EGL path. Older versions query the current context directly,
        // and use the EGL path when no context is current.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxTextureSize = queryMaxTextureSizeEgl();
        } else {
            maxTextureSize = queryMaxTextureSize();
            if (maxTextureSize == 0) {
                maxTextureSize = queryMaxTextureSizeEgl();
            }
        }
    }

    @Override
    public void onImageSaved(String result) {

        // Stored before the activity check, so the path is kept even when detached.
        scanPath = result;
        if (activity == null) return;
        // API 20 and up send a scan broadcast for the one file; older versions open a
        // MediaScannerConnection, and scanClient scans once it connects.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(result)));
            activity.sendBroadcast(intent);
        } else {
            if (mediaScanner == null)
                mediaScanner = new MediaScannerConnection(activity, scanClient);
            mediaScanner.connect();
        }
    }


    /**
     * Runs connect, then scan of scanPath as image/jpeg, then disconnect on completion, so each
     * save opens and closes one connection.
     */
    MediaScannerConnection.MediaScannerConnectionClient scanClient = new MediaScannerConnection.MediaScannerConnectionClient() {
        @Override
        public void onMediaScannerConnected() {
            mediaScanner.scanFile(scanPath, "image/jpeg");

        }

        @Override
        public void onScanCompleted(String s, Uri uri) {
            mediaScanner.disconnect();
        }
    };

    protected void saveImage() {
        // The save runs only when the permission result is true; a denial shows a dialog whose
        // action dismisses it, and nothing is saved.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe(granted -> {
                    if (granted) {
                        presenter.saveImage(imageUrl);
                    } else {
                        LoadingDialog.show(activity, "获取权限失败", "请检查并开启应用所需权限",
                                () -> LoadingDialog.dismiss(), 1);
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages are dropped.
        if (TextUtils.isEmpty(message)) return;
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The direct path hides the text here; the stream path leaves it visible for hideLoading
        // or onLoadError.
        loadingText.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .error(R.mipmap.ic_launcher)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // The test is strict. With a limit of 4096, a 4000x3000 bitmap is set
                            // directly, but 4096x100 goes to the stream path because its width
                            // equals the limit. A limit of 0 sends every bitmap to the stream
                            // path.
                            if (width < maxTextureSize
                                    && height < maxTextureSize) {
                                //系统支持该分辨率的显示，则直接传入Bitmap显示
                                largeImageView.setImage(bitmap);
                                loadingText.setVisibility(View.GONE);
                            } else { //超出分辨率，使用LargeImageView显示
                                // The whole bitmap is encoded to lossless PNG in memory, so the
                                // decoded bitmap and its encoded bytes are held at the same time.
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                InputStream inputStream = new ByteArrayInputStream(bos.toByteArray());
                                largeImageView.setImage(new InputStreamImageSource(inputStream));
                                try {
                                    // Closing a ByteArrayInputStream has no effect, so the image
                                    // source can still read it.
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
        // The view reports load failures and sizes back through this fragment.
        largeImageView.setOnImageLoadListener(this);
    }

    /**
     * The bundle becomes the arguments read in onCreate.
     */
    public static LargeImageFragment newInstance(Bundle bundle) {
        LargeImageFragment fragment = new LargeImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadError(Exception e) {
        // Hides the loading text so it does not stay on screen after a failed load.
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onImageSize(int imageWidth, int imageHeight) {

    }
}
