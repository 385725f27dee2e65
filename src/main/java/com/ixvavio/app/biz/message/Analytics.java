package com.ixvavio.app.biz.message;

import com.ixvavio.app.biz.chat.PagedList;
import com.ixvavio.app.data.message.MessageRepo;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of 小六通知 (named as its screen creates it): pages through the notices and deletes
 * the ticked ones, then reloads the first page.
 */
public class Analytics implements MessageContract.LoanRealMessagePresenter {

    private final MessageContract.LoanRealMessageView view;
    private final MessageRepo repo;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final PagedList<MsgVo> messages = new PagedList<MsgVo>() {
        @Override
        protected Observable<Response<List<MsgVo>>> request(int page, int pageSize) {
            return repo.queryMessages(page, pageSize);
        }

        @Override
        protected void onLoaded(List<MsgVo> all, boolean refresh, boolean end) {
            view.stopRefreshing();
            view.showState(false, false, true);
            view.showMessages(all);
            if (end) {
                view.onLoadMoreEnd();
            } else {
                view.onLoadMoreComplete();
            }
        }

        @Override
        protected void onEmpty() {
            view.stopRefreshing();
            view.showMessages(new ArrayList<MsgVo>());
            view.showState(false, true, false);
        }

        @Override
        protected void onFailed(ApiException e, boolean refresh) {
            view.stopRefreshing();
            if (refresh) {
                if (getItems().isEmpty()) {
                    view.showState(true, false, false);
                } else {
                    view.showMsg(e.getMessage());
                }
            } else {
                view.showMsg(e.getMessage());
                view.onLoadMoreFail();
            }
        }
    };

    public Analytics(MessageContract.LoanRealMessageView view, MessageRepo repo) {
        this.view = view;
        this.repo = repo;
        view.setPresenter(this);
    }

    @Override
    public void loadData(boolean more) {
        if (!more) {
            view.startRefreshing();
        }
        messages.load(!more);
    }

    @Override
    public void deleteMessages(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            view.showMsg("请选择要删除的消息");
            return;
        }
        view.showLoading("删除中...");
        repo.deleteMessages(new ArrayList<>(ids)).subscribe(new ResponseObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Boolean ok) {
                view.dismiss();
                if (!Boolean.TRUE.equals(ok)) {
                    view.showMsg("删除失败");
                    return;
                }
                view.exitEditMode();
                loadData(false);
            }

            @Override
            public void _onError(ApiException e) {
                view.dismiss();
                view.showMsg(e.getMessage());
            }
        });
    }

    @Override
    public void release() {
        messages.cancel();
        disposables.clear();
    }
}
