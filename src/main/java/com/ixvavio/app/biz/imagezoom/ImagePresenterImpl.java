package com.ixvavio.app.biz.imagezoom;

import android.os.Environment;

import com.bumptech.glide.Glide;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.rx.RxTransformers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Saves the shown image: Glide fetches it (from its cache when it is there) and it is copied to
 * the phone's Pictures folder.
 */
public class ImagePresenterImpl implements ImageContract.ImagePresenter {

    private final ImageContract.ImageContractView view;

    public ImagePresenterImpl(ImageContract.ImageContractView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveImage(String url) {
        if (url == null || url.isEmpty()) {
            view.showToast("图片地址为空");
            return;
        }
        save(url).subscribe(path -> {
            view.showToast("图片已保存至" + path);
            view.scanMediaFile(path);
        }, e -> view.showToast("保存失败"));
    }

    /** Fetches the image and copies it to Pictures; the stream gives the saved file's path. */
    public static Observable<String> save(final String url) {
        return Observable.fromCallable(() -> {
            File source = Glide.with(XLApplication.getInstance()).load(url)
                    .downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                            com.bumptech.glide.request.target.Target.SIZE_ORIGINAL).get();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建目录 " + dir);
            }
            File target = new File(dir, "ixvavio_" + System.currentTimeMillis() + ".jpg");
            copy(source, target);
            return target.getAbsolutePath();
        }).compose(RxTransformers.<String>applySchedulers());
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
