package com.ixvavio.app.biz.mine.about.suggest;

import android.text.TextUtils;

import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.utils.ToastUtils;

import java.util.Collections;

/** Sends the user's suggestion to the server. */
public class SuggestPresenter implements SuggestContract.Presenter {

    static final String SUBMIT_SUGGESTION = "com.ixvavio.appserv.common.service.facade.app.SuggestionService.submitSuggestion";

    private final SuggestContract.View view;

    public SuggestPresenter(SuggestContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void submitSuggestion(String suggestion) {
        if (TextUtils.isEmpty(suggestion)) {
            ToastUtils.show(XLApplication.getInstance(), "请输入您的意见");
            return;
        }
        ApiClient.getInstance().post(RequestBuilder.build(SUBMIT_SUGGESTION, Collections.singletonList(suggestion)))
                .compose(RxTransformers.<String>ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        view.clearSuggestion();
                        view.showMsg("感谢您的反馈");
                    }

                    @Override
                    public void _onError(ApiException e) {
                        ToastUtils.show(XLApplication.getInstance(), e.getMessage());
                    }
                });
    }
}
