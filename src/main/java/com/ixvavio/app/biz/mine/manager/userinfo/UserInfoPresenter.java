package com.ixvavio.app.biz.mine.manager.userinfo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;
import okio.BufferedSource;
import okio.Okio;

/** The user's own profile on the server: loading it, a new avatar, saving it. */
public class UserInfoPresenter implements UserInfoContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_USER_INFO = FACADE + "UserService.queryUserInfo";
    static final String UPDATE_USER = FACADE + "UserService.updateUser";
    static final String UPLOAD_IMAGE = FACADE + "FileService.uploadImage";

    private final UserInfoContract.View view;
    private final Activity activity;

    public UserInfoPresenter(UserInfoContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void loadUserInfo() {
        ApiClient.getInstance().queryUserInfo(RequestBuilder.build(QUERY_USER_INFO, Collections.emptyList()))
                .compose(RxTransformers.<UserVo>ioToMain())
                .subscribe(new ResponseObserver<UserVo>() {
                    @Override
                    public void onSuccess(UserVo user) {
                        view.showUserInfo(user);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void loadAreas() {
        view.setDbEntity(LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getUser());
    }

    @Override
    public void uploadAvatar(String path) {
        Observable.fromCallable(() -> {
                    try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
                        return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
                    }
                })
                .flatMap(data -> ApiClient.getInstance().post(RequestBuilder.build(UPLOAD_IMAGE, Arrays.asList(new File(path).getName(), data))))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        LoadingDialog.dismiss();
                        if (TextUtils.isEmpty(url)) {
                            view.showError("头像上传失败");
                        } else {
                            view.setHeadImage(url);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        LoadingDialog.dismiss();
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void updateUser(UserVo user) {
        if (user == null) {
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(UPDATE_USER, Collections.singletonList(user)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.postUpdateEvent();
                        view.showMessage("修改成功");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showError(e.getMessage());
                    }
                });
    }
}
