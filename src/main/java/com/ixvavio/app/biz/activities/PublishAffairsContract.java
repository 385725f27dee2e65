package com.ixvavio.app.biz.activities;

import android.content.Context;

import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.LogUtils;

import java.util.Arrays;

/**
 * Presenter of the one-image pop-up (OneImgDialog): opening the pop-up is reported to the
 * activity service (ActService.open with the activity id and the user's party id).
 */
public class PublishAffairsContract implements GroupPresenter.Presenter {

    static final String ACT_OPEN = "com.ixvavio.act.common.service.facade.ActService.open";

    private final GroupPresenter.GroupView view;
    private final Context context;

    public PublishAffairsContract(GroupPresenter.GroupView view, Context context) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void handleActivity(Integer showType, Integer id) {
        if (id == null) {
            return;
        }
        long partyId = LoginDataProvider.getInstance(ClientConfig.getInstance(), AccountProvider.getInstance()).getPartyId();
        ApiClient.getInstance().<Object>request(RequestBuilder.build(ACT_OPEN, Arrays.asList(id, partyId)), Object.class)
                .compose(RxTransformers.ioToMain())
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.log("ActivitiesDialog", "活动已打开: " + showType + "/" + id);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        LogUtils.log("ActivitiesDialog", "活动打开失败: " + e.getMessage());
                    }
                });
    }
}
