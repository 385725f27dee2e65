package com.ixvavio.app.biz.ad;

import android.content.Context;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The start-up ad: which banner to show, and its image kept in a file for the next start.
 */
public class ADPresenter implements PublishAffairsContract.PublishAffairsPresenter {

    static final String QUERY_START_AD = "com.ixvavio.appserv.common.service.facade.app.BannerService.queryStartPageAd";
    static final String AD_FILE = "advertisement_preference";
    static final String AD_URL_KEY = "advertisement_url";

    private final PublishAffairsContract.PublishAffairsView view;
    private final Context context;

    public ADPresenter(PublishAffairsContract.PublishAffairsView view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void loadAd() {
        ApiClient.getInstance().<BannerVo>request(RequestBuilder.build(QUERY_START_AD, Collections.emptyList()), BannerVo.class)
                .compose(RxTransformers.<BannerVo>ioToMain())
                .subscribe(new ResponseObserver<BannerVo>() {
                    @Override
                    public void onSuccess(BannerVo banner) {
                        view.showBanner(banner);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showDefaultAd();
                    }
                });
    }

    @Override
    public void downloadAdImage(String url, String path) {
        if (url == null || url.isEmpty() || path == null || path.isEmpty()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> {
            download(url, new File(path));
            return url;
        }).subscribeOn(Schedulers.io())
                .subscribe(done -> PreferenceUtils.putString(AD_FILE, appContext, AD_URL_KEY, done),
                        e -> new File(new File(path).getPath() + ".part").delete());
    }

    /** Writes the image to a temporary file first, so a broken download leaves no half image. */
    private static void download(String url, File target) throws IOException {
        OkHttpClient client = new OkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("no folder " + parent);
            }
            File part = new File(target.getPath() + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("can't keep " + target);
            }
        }
    }
}
