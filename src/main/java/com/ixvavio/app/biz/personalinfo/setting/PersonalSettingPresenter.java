package com.ixvavio.app.biz.personalinfo.setting;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.util.Arrays;

/** The black list state of one user on the server. */
public class PersonalSettingPresenter implements Contract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";
    static final String QUERY_BLACK_STATUS = FACADE + "UserRelationService.queryBlackStatus";
    static final String UPDATE_BLACK_STATUS = FACADE + "UserRelationService.updateBlackStatus";

    private final Contract.View2 view;
    private final Activity activity;

    public PersonalSettingPresenter(Contract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void queryBlackStatus(String partyId) {
        if (TextUtils.isEmpty(partyId)) {
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(QUERY_BLACK_STATUS, Arrays.asList(Long.parseLong(partyId))))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String blocked) {
                        view.setBlackSwitch(Boolean.parseBoolean(blocked));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }

    @Override
    public void blockUser(String partyId) {
        update(partyId, true);
    }

    @Override
    public void unblockUser(String partyId) {
        update(partyId, false);
    }

    private void update(String partyId, boolean block) {
        if (TextUtils.isEmpty(partyId)) {
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(UPDATE_BLACK_STATUS, Arrays.asList(Long.parseLong(partyId), block)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.showMessage(block ? "已加入黑名单" : "已移出黑名单");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
