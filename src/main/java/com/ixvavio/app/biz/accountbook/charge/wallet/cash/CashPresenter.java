package com.ixvavio.app.biz.accountbook.charge.wallet.cash;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyDetailTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ProportionTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One account of the wallet: its bills page by page, its balance and totals, deleting a bill and
 * setting the balance.
 */
public class CashPresenter implements CashContract.Presenter {

    private final CashContract.View2 view;
    private final Long accountId;
    private final List<FilofaxDetailVo> details = new ArrayList<>();
    private int pageIndex = 1;
    private int listGeneration;

    public CashPresenter(CashContract.View2 view, Long accountId) {
        this.view = view;
        this.accountId = accountId;
        view.setPresenter(this);
    }

    @Override
    public void loadDetails(boolean more, String startDate, String endDate, Long accountId) {
        final int page = more ? pageIndex + 1 : 1;
        final int generation = more ? listGeneration : ++listGeneration;
        if (!more) {
            view.showLoading();
        }
        FilofaxApi.queryDetails(startDate, endDate, accountId, page)
                .subscribe(new ResponseObserver<List<FilofaxDetailVo>>() {
                    @Override
                    public void onSuccess(List<FilofaxDetailVo> list) {
                        if (generation != listGeneration) {
                            return;
                        }
                        view.hideLoading();
                        if (!more) {
                            details.clear();
                        }
                        if (list != null) {
                            details.addAll(list);
                        }
                        pageIndex = page;
                        view.showDetailList(FilofaxApi.toSections(details));
                        view.setEmptyVisible(details.isEmpty());
                        if (list == null || list.size() < FilofaxApi.PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.showToast(e.getMessage());
                        if (more) {
                            view.onLoadMoreFail();
                        } else if (details.isEmpty()) {
                            view.setEmptyVisible(true);
                        }
                    }
                });
    }

    @Override
    public void loadSummary() {
        ApiClient.getInstance().<FilofaxAccountVo>request(RequestBuilder.build(FilofaxApi.QUERY_ACCOUNT,
                Collections.singletonList(accountId)), FilofaxAccountVo.class)
                .compose(RxTransformers.<FilofaxAccountVo>ioToMain())
                .subscribe(new ResponseObserver<FilofaxAccountVo>() {
                    @Override
                    public void onSuccess(FilofaxAccountVo account) {
                        view.showAccount(account);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
        ProportionTotalVo query = new ProportionTotalVo();
        query.setFilofaxAccount(accountId);
        ApiClient.getInstance().queryBudgetDetail(RequestBuilder.build(FilofaxApi.QUERY_BUDGET_DETAIL, Collections.singletonList(query)))
                .compose(RxTransformers.<List<DailyDetailTotalVo>>ioToMain())
                .subscribe(new ResponseObserver<List<DailyDetailTotalVo>>() {
                    @Override
                    public void onSuccess(List<DailyDetailTotalVo> totals) {
                        view.showTotal(sum(totals));
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
        ApiClient.getInstance().queryPara(RequestBuilder.build(FilofaxApi.QUERY_PARA, Collections.singletonList(FilofaxApi.ACCOUNT_BOOK_URL)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        view.setUrl(para == null ? null : para.getValue());
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    /** The income and spending of all the account's days added up. */
    private static DailyDetailTotalVo sum(List<DailyDetailTotalVo> totals) {
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        if (totals != null) {
            for (DailyDetailTotalVo day : totals) {
                in = in.add(amount(day.getInSum()));
                out = out.add(amount(day.getOutSum()));
            }
        }
        DailyDetailTotalVo total = new DailyDetailTotalVo();
        total.setInSum(in.toPlainString());
        total.setOutSum(out.toPlainString());
        return total;
    }

    private static BigDecimal amount(String value) {
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void deleteDetail(Long id) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(FilofaxApi.DELETE_DETAIL, Collections.singletonList(id)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        if (Boolean.TRUE.equals(deleted)) {
                            view.onDeleteSuccess();
                            loadSummary();
                        } else {
                            view.showToast("删除失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void updateBalance(Long accountId, BigDecimal balance) {
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(FilofaxApi.UPDATE_BALANCE, Arrays.asList(accountId, balance)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean updated) {
                        if (Boolean.TRUE.equals(updated)) {
                            view.showToast("修改成功");
                            loadSummary();
                        } else {
                            view.showToast("修改失败");
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
