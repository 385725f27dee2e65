package com.ixvavio.app.biz.mine.orginzation.transfer;

import android.app.Activity;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.gateway.common.service.facade.model.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;


/** Hands the management of an organisation to one of its members. */
public class TransferPresenter implements TransferContract.Presenter {

    static final String FACADE = "com.ixvavio.appserv.common.service.facade.app.";

    /** Runs the call; the answer reaches answer on the main thread, an error the view. */
    private <T> void call(Observable<Response<T>> request, Consumer<T> answer) {
        request.compose(RxTransformers.<T>ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                try {
                    answer.accept(result);
                } catch (Exception e) {
                    fail(e.getMessage());
                }
            }

            @Override
            public void _onError(ApiException e) {
                fail(e.getMessage());
            }
        });
    }

    private Observable<Response<String>> post(String method, Object... args) {
        return ApiClient.getInstance().post(RequestBuilder.build(method, java.util.Arrays.asList(args)));
    }

    private void fail(String msg) {
        view.showToast(msg);
    }

    static final String TRANSFER_MANAGER = FACADE + "OrganizeService.transferManager";

    private final Activity activity;
    private final TransferContract.View view;

    public TransferPresenter(Activity activity, TransferContract.View view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void transferManager(String partyId, String orginId) {
        call(post(TRANSFER_MANAGER, Long.parseLong(orginId), Long.parseLong(partyId)), result -> {
            view.showToast("管理员已转让");
            view.closeView();
        });
    }
}
