package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Base64;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.ArchListDTO;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import com.ixvavio.app.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import id.zelory.compressor.Compressor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The upload page's presenter (SelectImageFragment, BatchSelectImageFragment): the photos (and
 * the video) the application already holds of one kind, fetching their files, compressing and
 * uploading new ones, keeping them on the application and deleting them. Files travel to and from
 * the server as Base64 text; file work runs off the main thread.
 */
public class ImageUploadPresenter implements ImageUploadContract.Presenter {

    static final String SERVICE = "LoanImageService.";

    private ImageUploadContract.UploadView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ImageUploadPresenter(ImageUploadContract.UploadView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private Context context() {
        if (view instanceof Fragment && ((Fragment) view).getContext() != null) {
            return ((Fragment) view).getContext();
        }
        return XLApplication.getInstance();
    }

    /** The files of this kind (params: fileType, orderCode) kept on the application. */
    @Override
    public void loadImages(String busiType, UploadImageDTO params) {
        view.showQueryTip();
        LoanApi.call(view, SERVICE + "queryArchives", LoanApi.listOf(ArchListDTO.class),
                (List<ArchListDTO> archives) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onArchivesLoaded(archives == null ? new ArrayList<>() : archives);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, busiType, params.getFileType(), params.getOrderCode());
    }

    /**
     * Fetches a kept photo (by its route id) into the app's cache; imageLocalUrl points at it.
     * The pages take the kept photos one by one: each fetched one (or its failure) brings the next.
     */
    @Override
    public void uploadArchImage(UploadImageDTO image) {
        LoanApi.call(view, SERVICE + "downloadImage", String.class,
                (String base64) -> {
                    if (view == null) return;
                    disposables.add(Observable.fromCallable(() -> writeCache(image.getImageRouteId(), base64))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(path -> {
                                if (view == null) return;
                                image.setImageLocalUrl(path);
                                view.onImageUploaded(image);
                            }, error -> {
                                if (view != null) view.onItemError(error, image);
                            }));
                },
                e -> {
                    if (view != null) view.onItemError(e, image);
                }, image.getImageRouteId());
    }

    private String writeCache(String routeId, String base64) throws IOException {
        if (StringUtils.isEmpty(base64)) {
            throw new IOException("图片不存在");
        }
        File dir = new File(context().getCacheDir(), "loan_images");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法保存图片");
        }
        File file = new File(dir, (StringUtils.isEmpty(routeId) ? String.valueOf(System.currentTimeMillis()) : routeId.replaceAll("[^A-Za-z0-9_.-]", "_")) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
        return file.getAbsolutePath();
    }

    /** A smaller copy of the picked photo for the upload, or null when it cannot be read. */
    @Override
    public String compressImage(String filePath) {
        if (StringUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return null;
        }
        try {
            return new Compressor(context()).setQuality(80).compressToFile(new File(filePath)).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** Uploads a picked photo; the page then keeps it on the application (saveImage). */
    @Override
    public void uploadImage(UploadImageDTO image) {
        disposables.add(Observable.fromCallable(() -> encode(image.getImageLocalUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base64 -> LoanApi.call(view, SERVICE + "uploadImage", String.class,
                        (String routeId) -> {
                            if (view == null) return;
                            image.setImageRouteId(routeId);
                            view.onImageSaved(image);
                        },
                        e -> {
                            if (view != null) view.onUploadError(e);
                        }, image.getFileType(), image.getOrderCode(), base64),
                        error -> {
                            if (view != null) view.onUploadError(error);
                        }));
    }

    @Override
    public void uploadVideo(UploadImageDTO video) {
        disposables.add(Observable.fromCallable(() -> encode(video.getVideoLocalUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base64 -> LoanApi.call(view, SERVICE + "uploadVideo", String.class,
                        (String routeId) -> {
                            if (view == null) return;
                            video.setVideoRouteId(routeId);
                            view.onVideoUploaded(video);
                        },
                        e -> {
                            if (view != null) view.onVideoError(e);
                        }, video.getFileType(), video.getOrderCode(), base64, video.getVideoDuration()),
                        error -> {
                            if (view != null) view.onVideoError(error);
                        }));
    }

    private static String encode(String path) throws IOException {
        if (StringUtils.isEmpty(path)) {
            throw new IOException("文件不存在");
        }
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Keeps an uploaded file (its route id) on the application; the page then shows it. */
    @Override
    public void saveImage(String busiType, UploadImageDTO image) {
        LoanApi.call(view, SERVICE + "saveImage", Boolean.class,
                (Boolean ok) -> {
                    if (view != null) view.onImageDownloaded(image);
                },
                e -> {
                    if (view != null) view.onSaveError(e);
                }, busiType, image);
    }

    @Override
    public void deleteImage(String busiType, UploadImageDTO image) {
        view.showDeleteTip();
        LoanApi.call(view, SERVICE + "deleteImage", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onImageDeleted(image);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.onDeleteError(e);
                }, busiType, image);
    }

    @Override
    public void destroy() {
        disposables.clear();
        view = null;
    }
}
