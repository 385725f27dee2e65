package com.ixvavio.app.biz.circle;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.data.bean.pojo.ArticleBean;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The content screens' calls of the article service (posts, comments, replies, praise, collect,
 * share, publish): one facade method each, answered on the main thread. Media files travel inside
 * the request as Base64 text.
 */
public final class ArticleApi {

    public static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    public static final String ARTICLE = FACADE + "ArticleService.";
    public static final String GOLD = FACADE + "GoldService.";
    /** Articles (or comments) per page. */
    public static final int PAGE_SIZE = 10;

    /** Lists are read as ArticleBean (an ArticleVo that may carry its sub-replies). */
    public static final Type ARTICLE_LIST = new TypeToken<List<ArticleBean>>() {
    }.getType();

    private ArticleApi() {
    }

    /** One facade call with the given result type, answered on the main thread. */
    public static <T> Observable<Response<T>> call(String method, Type resultType, Object... args) {
        return ApiClient.getInstance().<T>request(RequestBuilder.build(method, Arrays.asList(args)), resultType)
                .compose(RxTransformers.<T>ioToMain());
    }

    /** An ArticleService method answered with a list of articles. */
    public static Observable<Response<List<ArticleVo>>> articles(String method, Object... args) {
        return call(ARTICLE + method, ARTICLE_LIST, args);
    }

    /** An ArticleService method answered with one article. */
    public static Observable<Response<ArticleVo>> article(String method, Object... args) {
        return call(ARTICLE + method, ArticleVo.class, args);
    }

    /** An ArticleService method answered with done or not (praise, collect, delete...). */
    public static Observable<Response<Boolean>> action(String method, Object... args) {
        return call(ARTICLE + method, Boolean.class, args);
    }

    /** Reports a finished reward task (read, share, publish...); answers the coins awarded. */
    public static Observable<Response<Integer>> completeTask(String taskType) {
        return call(GOLD + "award", Integer.class, taskType);
    }

    /** An observer handing the result to onSuccess and the error to onError. */
    public static <T> ResponseObserver<T> observer(final Consumer<T> onSuccess, final Consumer<ApiException> onError) {
        return new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    onSuccess.accept(result);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void _onError(ApiException e) {
                try {
                    onError.accept(e);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        };
    }

    /** The content of a local file (content: or file: uri) as Base64 text; null for no uri. */
    public static String encodeFile(Context context, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取文件 " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }

    /** The length of a local voice recording in whole seconds (0 when unknown). */
    public static int voiceSeconds(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String ms = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) Math.round(Long.parseLong(ms) / 1000.0);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    /** encodeFile of each uri. */
    public static List<String> encodeFiles(Context context, List<Uri> uris) throws IOException {
        List<String> files = new ArrayList<>();
        if (uris != null) {
            for (Uri uri : uris) {
                files.add(encodeFile(context, uri));
            }
        }
        return files;
    }
}
