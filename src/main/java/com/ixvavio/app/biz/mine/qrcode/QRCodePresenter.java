package com.ixvavio.app.biz.mine.qrcode;

import android.os.Environment;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * The app-download QR code: its image address and the download address are system parameters;
 * saving downloads the image into the pictures folder.
 */
public class QRCodePresenter implements QRCodeContract.Presenter {

    static final String QUERY_PARA = "com.ixvavio.appserv.common.service.facade.app.SystemParaService.queryPara";
    static final String KEY_QR_URL = "app_download_qr_url";

    private final QRCodeContract.View view;

    public QRCodePresenter(QRCodeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadQrCode() {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(KEY_QR_URL)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        view.showQrCode(para == null ? null : para.getValue());
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadConfig(String key) {
        ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(key)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        if (para != null && !TextUtils.isEmpty(para.getValue())) {
                            view.onConfigLoaded(para.getValue(), key);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void downloadQrImage(String url) {
        Observable.fromCallable(() -> save(url))
                .compose(RxTransformers.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String path) {
                        view.showToast("二维码已保存至相册");
                        view.scanSavedImage(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static String save(String url) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("no pictures folder");
        }
        File file = new File(dir, "app_download_qrcode.jpg");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download failed: " + response.code());
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
        }
        return file.getPath();
    }
}
