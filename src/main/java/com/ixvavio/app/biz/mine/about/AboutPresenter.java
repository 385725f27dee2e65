package com.ixvavio.app.biz.mine.about;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;

import java.util.Arrays;

/**
 * Asks the server for a version of the app newer than this one.
 */
public class AboutPresenter implements AboutContract.Presenter {

    static final String CHECK_VERSION = "com.ixvavio.appserv.common.service.facade.app.AppVersionService.checkVersion";

    private final AboutContract.View2 view;
    private final Activity activity;
    private boolean checking;

    public AboutPresenter(AboutContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public boolean isDownloading() {
        return checking;
    }

    @Override
    public void checkUpdate() {
        checking = true;
        int versionCode = AppInfoUtil.getAppInfo(activity).getVersionCode();
        ApiClient.getInstance().checkVersion(RequestBuilder.build(CHECK_VERSION, Arrays.asList("ANDROID", versionCode)))
                .compose(RxTransformers.<AppVersionVo>ioToMain())
                .subscribe(new ResponseObserver<AppVersionVo>() {
                    @Override
                    public void onSuccess(AppVersionVo version) {
                        checking = false;
                        if (version == null || version.getVersionCode() == null || version.getVersionCode() <= versionCode) {
                            view.showToast("已是最新版本");
                        } else {
                            view.showUpdateDialog(version);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        checking = false;
                        view.showToast(e.getMessage());
                    }
                });
    }
}
