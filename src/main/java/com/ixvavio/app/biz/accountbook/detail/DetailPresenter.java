package com.ixvavio.app.biz.accountbook.detail;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.BudgetTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 明细: the budget left and the income and spending of a period (month, quarter or year), and the
 * period's bills of all accounts, grouped by day.
 */
public class DetailPresenter implements PublishAffairsContract.PublishAffairsPresenter {

    private final PublishAffairsContract.PublishAffairsView view;
    private final List<FilofaxDetailVo> details = new ArrayList<>();
    private int pageIndex = 1;
    private int listGeneration;
    private String startDate;
    private String endDate;

    public DetailPresenter(PublishAffairsContract.PublishAffairsView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        ApiClient.getInstance().<BudgetTotalVo>request(RequestBuilder.build(FilofaxApi.QUERY_BUDGET_TOTAL, Arrays.asList(startDate, endDate)),
                BudgetTotalVo.class)
                .compose(RxTransformers.<BudgetTotalVo>ioToMain())
                .subscribe(new ResponseObserver<BudgetTotalVo>() {
                    @Override
                    public void onSuccess(BudgetTotalVo total) {
                        view.showBudgetTotal(total);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
        loadDetailList(false, startDate, endDate);
    }

    @Override
    public void loadDetailList(boolean more, String startDate, String endDate) {
        final int page = more ? pageIndex + 1 : 1;
        final int generation = more ? listGeneration : ++listGeneration;
        FilofaxApi.queryDetails(startDate, endDate, null, page)
                .subscribe(new ResponseObserver<List<FilofaxDetailVo>>() {
                    @Override
                    public void onSuccess(List<FilofaxDetailVo> list) {
                        if (generation != listGeneration) {
                            return;
                        }
                        if (!more) {
                            details.clear();
                        }
                        if (list != null) {
                            details.addAll(list);
                        }
                        pageIndex = page;
                        view.showDetailList(FilofaxApi.toSections(details));
                        view.showEmptyView(details.isEmpty());
                        if (list == null || list.size() < FilofaxApi.PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                        if (more) {
                            view.onLoadMoreFail();
                        } else {
                            view.showEmptyView(details.isEmpty());
                        }
                    }
                });
    }

    @Override
    public void deleteBudget(Long detailId) {
        if (detailId == null) {
            return;
        }
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(FilofaxApi.DELETE_DETAIL, Collections.singletonList(detailId)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        view.showToast(Boolean.TRUE.equals(deleted) ? "删除成功" : "删除失败");
                        if (startDate != null) {
                            loadData(startDate, endDate);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
