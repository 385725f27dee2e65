package com.ixvavio.app.biz.settings.patternsetting;

import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Arrays;
import java.util.Collections;

/**
 * The gesture pattern settings kept on the server: PATT_PWD holds the hash of the user's pattern,
 * PATT_PWD_STATUS whether the pattern is switched on ("Y" / "N").
 */
public class PatternSettingPresenterImpl implements PatternSettingContract.PatternSettingPresenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_SETTING = FACADE + "UserSettingService.querySetting";
    static final String UPDATE_SETTING = FACADE + "UserSettingService.updateSetting";
    static final String PATT_PWD_KEY = "PATT_PWD";
    static final String PATT_PWD_STATUS_KEY = "PATT_PWD_STATUS";

    private final PatternSettingContract.PatternSettingView view;

    public PatternSettingPresenterImpl(PatternSettingContract.PatternSettingView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void querySetting(String pattern, String key) {
        ApiClient.getInstance().post(RequestBuilder.build(QUERY_SETTING, Collections.singletonList(key)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String value) {
                        if (PATT_PWD_KEY.equals(key)) {
                            // The pattern login needs the pattern on this device too.
                            view.onPatternEnabledChanged(!TextUtils.isEmpty(value) && value.equalsIgnoreCase(pattern));
                        } else {
                            view.onPatternStateLoaded("Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value));
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void updatePatternStatus(String pattern, boolean open) {
        ApiClient.getInstance().post(RequestBuilder.build(UPDATE_SETTING, Arrays.asList(PATT_PWD_STATUS_KEY, open ? "Y" : "N")))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (!open) {
                            // Switched off, the device keeps no pattern, so LoginNavigator opens
                            // the SMS / password login.
                            LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).savePattern(null);
                        }
                        view.onPatternUpdated(true);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.onPatternUpdated(false);
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
