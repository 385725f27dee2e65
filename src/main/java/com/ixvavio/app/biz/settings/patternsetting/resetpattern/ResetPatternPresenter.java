package com.ixvavio.app.biz.settings.patternsetting.resetpattern;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Arrays;

/**
 * Saves a newly drawn gesture pattern: its hash goes to the server (and switches the pattern
 * on) and is kept on the stored user, where the pattern login checks it.
 */
public class ResetPatternPresenter implements PublishAffairsContract.PublishAffairsPresenter {

    static final String SAVE_PATTERN = "com.ixvavio.appserv.common.service.facade.app.UserSettingService.savePattern";

    private final PublishAffairsContract.PublishAffairsView view;

    public ResetPatternPresenter(PublishAffairsContract.PublishAffairsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void savePattern(boolean skip, String patternHash) {
        ApiClient.getInstance().post(RequestBuilder.build(SAVE_PATTERN, Arrays.asList(patternHash, skip)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).savePattern(patternHash);
                        view.showRememberTip(true);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
