package com.ixvavio.app.biz.bankbusiness.history;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.BankAchieveVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 历史记录: the figures of the node's earlier imports, newest first, page by page.
 */
public class HistoryListPresenter implements HistoryListContract.Presenter {

    static final String QUERY_BANK_HISTORY = "com.ixvavio.appserv.common.service.facade.app.BankAchieveService.queryAchieveHistory";
    static final String QUERY_ZBB_HISTORY = "com.ixvavio.appserv.common.service.facade.app.ZbbAchieveService.queryAchieveHistory";
    static final int PAGE_SIZE = 10;

    private final HistoryListContract.View view;
    private final List<BankAchieveVo> items = new ArrayList<>();
    private int pageIndex = 1;

    public HistoryListPresenter(HistoryListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadBankHistory(boolean more) {
        load(QUERY_BANK_HISTORY, more);
    }

    @Override
    public void loadZbbHistory(boolean more) {
        load(QUERY_ZBB_HISTORY, more);
    }

    private void load(String facadeMethod, boolean more) {
        final int page = more ? pageIndex + 1 : 1;
        if (!more) {
            view.showRefreshing();
        }
        ApiClient.getInstance().<List<BankAchieveVo>>request(RequestBuilder.build(facadeMethod, Arrays.asList(page, PAGE_SIZE)),
                new TypeToken<List<BankAchieveVo>>() {
                }.getType())
                .compose(RxTransformers.<List<BankAchieveVo>>ioToMain())
                .subscribe(new ResponseObserver<List<BankAchieveVo>>() {
                    @Override
                    public void onSuccess(List<BankAchieveVo> list) {
                        view.hideRefreshing();
                        if (!more) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        pageIndex = page;
                        view.showData(new ArrayList<>(items));
                        view.setEmptyState(items.isEmpty());
                        view.setFabVisible(items.size() > PAGE_SIZE);
                        if (list == null || list.size() < PAGE_SIZE) {
                            view.showLoadMoreEnd();
                        } else {
                            view.showLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideRefreshing();
                        view.showMessage(e.getMessage());
                        if (more) {
                            view.showLoadMoreFail();
                        } else {
                            view.setEmptyState(items.isEmpty());
                        }
                    }
                });
    }
}
