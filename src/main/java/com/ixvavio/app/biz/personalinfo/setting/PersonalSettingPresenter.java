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
    /** The user's state on the black list as the server last answered, null before that. */
    private Boolean blocked;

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
                    public void onSuccess(String result) {
                        blocked = Boolean.parseBoolean(result);
                        view.setBlackSwitch(blocked);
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
        // The switch set to the state just read from the server changes nothing there.
        if (TextUtils.isEmpty(partyId) || Boolean.valueOf(block).equals(blocked)) {
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(UPDATE_BLACK_STATUS, Arrays.asList(Long.parseLong(partyId), block)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        blocked = block;
                        view.showMessage(block ? "已加入黑名单" : "已移出黑名单");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
