package com.ixvavio.app.biz.circlepublish.service;

import android.net.Uri;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.gateway.common.service.facade.model.Response;
import com.ixvavio.app.biz.circle.ArticleApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one publish request (post, affairs, recruitment, video post) on the service's worker
 * thread: the media files go along as Base64 text. On success the draft and the voice file are
 * dropped; on failure the request stays as a draft. Either way the screens hear the result.
 */
public class PublishRunnable implements Runnable, PublishContract.PublishStatus {

    static final String ARTICLE = "com.ixvavio.appserv.common.service.facade.app.ArticleService.";

    private final PublishRequest request;
    private final PublishContract.PublishListener listener;
    private final int startId;
    /** The group (organisation) the request is published in, or null. */
    private final String groupId;

    public PublishRunnable(PublishRequest request, PublishContract.PublishListener listener, int startId) {
        this(request, listener, startId, null);
    }

    public PublishRunnable(PublishRequest request, PublishContract.PublishListener listener, int startId, String orginizationID) {
        this.request = request;
        this.listener = listener;
        this.startId = startId;
        this.groupId = orginizationID;
    }

    public PublishRunnable(PublishRequest request, PublishContract.PublishListener listener, int startId, long orginizationID) {
        this(request, listener, startId, orginizationID < 0 ? null : String.valueOf(orginizationID));
    }

    @Override
    public String getRequestId() {
        return request.getId();
    }

    @Override
    public void run() {
        listener.putCallback(request.getId(), this);
        String result;
        try {
            Response<Object> response = send(method(), payload());
            result = response.isSuccess() ? null
                    : (response.getMessage() == null || response.getMessage().isEmpty() ? "发表失败" : response.getMessage());
        } catch (IOException e) {
            result = "文件读取失败";
        } catch (RuntimeException e) {
            result = ResponseObserverAccess.message(e);
        }
        if (result == null) {
            listener.saveDraft(request.getId(), null);
            if (request.getAudioPath() != null && !request.getAudioPath().isEmpty()) {
                listener.removeAudioFile(request);
            }
        } else {
            listener.saveDraft(request.getId(), request);
        }
        listener.notifyPublishFailed(result);
        listener.finishTask(request.getId(), startId);
    }

    private String method() {
        switch (request.getKind()) {
            case PublishRequest.KIND_AFFAIRS:
                return ARTICLE + "publishAffairs";
            case PublishRequest.KIND_RECRUITMENT:
                return ARTICLE + "publishRecruitment";
            case PublishRequest.KIND_VIDEO:
                return ARTICLE + "publishVideoArticle";
            default:
                return ARTICLE + "publishArticle";
        }
    }

    private Map<String, Object> payload() throws IOException {
        Map<String, Object> payload = new HashMap<>();
        payload.put("requestId", request.getId());
        payload.put("groupId", groupId);
        payload.put("title", request.getTitle());
        payload.put("content", request.getContent());
        payload.put("type", request.getType());
        payload.put("address", request.getAddress());
        payload.put("contacts", request.getContacts());
        payload.put("tel", request.getTel());
        payload.put("isSubject", request.getIsSubject());
        payload.put("tag", request.getTag());
        payload.put("noTitle", request.getNoTitle());
        payload.put("summary", request.getSummary());
        payload.put("detail", request.getDetail());
        payload.put("source", request.getSource());
        payload.put("visibility", request.getVisibility());
        payload.put("circleType", request.getCircleType());
        payload.put("location", request.getLocation());
        payload.put("images", files(request.getImages()));
        payload.put("audio", file(request.getAudioPath()));
        payload.put("audioLength", request.getAudioLength());
        payload.put("video", file(request.getVideoPath()));
        return payload;
    }

    static String file(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // a face picture is already on the server: its address goes instead of its bytes
        if (path.startsWith("/files/")) {
            return path;
        }
        return ArticleApi.encodeFile(XLApplication.getInstance(), Uri.fromFile(new File(path)));
    }

    static List<String> files(String[] paths) throws IOException {
        List<String> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                files.add(file(path));
            }
        }
        return files;
    }

    /** One blocking facade call on this worker thread. */
    static Response<Object> send(String method, Object payload) {
        return ApiClient.getInstance().<Object>request(RequestBuilder.build(method, Collections.singletonList(payload)), Object.class)
                .blockingFirst();
    }

    /** Turns a failed call into the message for the user, as ResponseObserver words it. */
    static final class ResponseObserverAccess extends ResponseObserver<Object> {
        private String message;

        static String message(Throwable e) {
            ResponseObserverAccess observer = new ResponseObserverAccess();
            observer.onError(e.getCause() != null && !(e instanceof ApiException) ? e.getCause() : e);
            return observer.message;
        }

        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void _onError(ApiException e) {
            message = e.getMessage();
        }
    }
}
