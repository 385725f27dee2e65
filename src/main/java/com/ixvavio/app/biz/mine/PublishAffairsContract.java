package com.ixvavio.app.biz.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okio.BufferedSource;
import okio.Okio;

/**
 * The "Mine" tab's presenter (the name MineFragment gives it): the user's profile, coupons and
 * certification, the business menu, unread messages, the avatar and the version check.
 */
public class PublishAffairsContract implements GroupPresenter.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_USER_INFO = FACADE + "UserService.queryUserInfo";
    static final String QUERY_PERSONAL_INFO = FACADE + "UserService.queryPersonalInfo";
    static final String UPDATE_USER = FACADE + "UserService.updateUser";
    static final String UPLOAD_IMAGE = FACADE + "FileService.uploadImage";
    static final String QUERY_MINE_BUSINESS = FACADE + "XLAppIndexPageService.queryMineBusiness";
    static final String QUERY_UNREAD_COUNT = FACADE + "MessageService.queryUnreadCount";
    static final String QUERY_PARA = FACADE + "SystemParaService.queryPara";
    static final String CHECK_VERSION = FACADE + "AppVersionService.checkVersion";

    /** Item types of the menu: a group's header, one of its entries. */
    static final int TYPE_HEADER = 1;
    static final int TYPE_ENTRY = 2;

    private final LoginDataProvider dataProvider;
    private final GroupPresenter.View view;
    private final Activity activity;

    public PublishAffairsContract(LoginDataProvider dataProvider, GroupPresenter.View view, Activity activity) {
        this.dataProvider = dataProvider;
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
        view.initMenu();
    }

    private <T> void call(Observable<Response<T>> request, Consumer<T> answer) {
        request.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    answer.accept(result);
                } catch (Exception e) {
                    view.showToast(e.getMessage());
                }
            }

            @Override
            public void _onError(ApiException e) {
                view.onLoadingChanged(false);
                view.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void loadDbUser() {
        view.setDbUser(dataProvider.getUser());
    }

    @Override
    public void loadUserInfo() {
        view.onLoadingChanged(true);
        call(ApiClient.getInstance().queryUserInfo(RequestBuilder.build(QUERY_USER_INFO, Collections.emptyList())), user -> {
            view.onLoadingChanged(false);
            view.showUserInfo(user);
        });
    }

    @Override
    public void loadUserData(long partyId) {
        call(ApiClient.getInstance().queryUserInfo(RequestBuilder.build(QUERY_USER_INFO, Collections.singletonList(partyId))),
                view::onUserLoaded);
    }

    @Override
    public void loadPersonalInfo() {
        call(ApiClient.getInstance().queryPersonalInfo(RequestBuilder.build(QUERY_PERSONAL_INFO, Collections.emptyList())),
                view::showPersonalInfo);
    }

    @Override
    public void loadMenu() {
        call(ApiClient.getInstance().queryMineBusiness(RequestBuilder.build(QUERY_MINE_BUSINESS, Collections.emptyList())), groups -> {
            List<ApplyListItem<BusinessVo>> menu = new ArrayList<>();
            if (groups != null) {
                for (Map.Entry<String, List<BusinessVo>> group : groups.entrySet()) {
                    menu.add(new ApplyListItem<BusinessVo>(null, TYPE_HEADER, group.getKey()));
                    for (BusinessVo business : group.getValue()) {
                        menu.add(new ApplyListItem<>(business, TYPE_ENTRY, group.getKey()));
                    }
                }
            }
            view.setMenuData(menu);
        });
    }

    @Override
    public void loadMessageCount() {
        call(ApiClient.getInstance().post(RequestBuilder.build(QUERY_UNREAD_COUNT, Collections.emptyList())), count -> {
            view.onMessageCount(TextUtils.isEmpty(count) ? 0 : (int) Double.parseDouble(count));
            view.refreshTips();
        });
    }

    @Override
    public void loadActivityButton(String key) {
        // The tab shows no floating button; the setting is read and the loading state reported.
        view.onLoadingChanged(true);
        call(ApiClient.getInstance().queryPara(RequestBuilder.build(QUERY_PARA, Collections.singletonList(key))),
                (SysParaVo para) -> view.onLoadingChanged(false));
    }

    @Override
    public void checkAppVersion() {
        int versionCode = AppInfoUtil.getAppInfo(activity).getVersionCode();
        ApiClient.getInstance().checkVersion(RequestBuilder.build(CHECK_VERSION, Arrays.asList("ANDROID", versionCode)))
                .compose(RxTransformers.<AppVersionVo>ioToMain())
                .subscribe(new ResponseObserver<AppVersionVo>() {
                    @Override
                    public void onSuccess(AppVersionVo version) {
                        if (version != null && version.getVersionCode() != null && version.getVersionCode() > versionCode) {
                            view.showUpdateDialog(version);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        // The check runs on every visit; a failed one stays silent.
                    }
                });
    }

    @Override
    public void uploadHeadImage(String path) {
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
                            view.onUploadFailed("no address");
                        } else {
                            view.showHeadImg(url);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        LoadingDialog.dismiss();
                        view.onUploadFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void saveUser(UserVo userVo) {
        call(ApiClient.getInstance().post(RequestBuilder.build(UPDATE_USER, Collections.singletonList(userVo))),
                result -> view.showToast("头像修改成功"));
    }
}
