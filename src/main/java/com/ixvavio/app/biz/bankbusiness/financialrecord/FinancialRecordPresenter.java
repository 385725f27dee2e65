package com.ixvavio.app.biz.bankbusiness.financialrecord;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.FinanceImportVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 理财记录: the node's financial records, newest first. The screen asks with one call for a
 * refresh and for more; while the last page was full the next one is loaded, once the list is
 * complete a call loads it again from the first page.
 */
public class FinancialRecordPresenter implements FinancialRecordContract.Presenter {

    static final String QUERY_FINANCE_RECORDS = "com.ixvavio.appserv.common.service.facade.app.BankAchieveService.queryFinanceRecords";
    static final int PAGE_SIZE = 10;

    private final FinancialRecordContract.View2 view;
    private final List<FinanceImportVo> items = new ArrayList<>();
    private int pageIndex = 0;
    private boolean complete = true;
    private boolean loading;

    public FinancialRecordPresenter(FinancialRecordContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        final boolean more = !complete && !items.isEmpty();
        final int page = more ? pageIndex + 1 : 1;
        if (!more) {
            view.showLoading();
        }
        ApiClient.getInstance().<List<FinanceImportVo>>request(RequestBuilder.build(QUERY_FINANCE_RECORDS, Arrays.asList(page, PAGE_SIZE)),
                new TypeToken<List<FinanceImportVo>>() {
                }.getType())
                .compose(RxTransformers.<List<FinanceImportVo>>ioToMain())
                .subscribe(new ResponseObserver<List<FinanceImportVo>>() {
                    @Override
                    public void onSuccess(List<FinanceImportVo> list) {
                        loading = false;
                        view.hideLoading();
                        if (!more) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        pageIndex = page;
                        complete = list == null || list.size() < PAGE_SIZE;
                        view.showFinanceList(new ArrayList<>(items));
                        view.setEmptyViewVisible(items.isEmpty());
                        view.setFabVisible(items.size() > PAGE_SIZE);
                        if (complete) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        loading = false;
                        view.hideLoading();
                        view.showMsg(e.getMessage());
                        if (more) {
                            view.onLoadMoreFail();
                        } else {
                            view.setEmptyViewVisible(items.isEmpty());
                        }
                    }
                });
    }
}
