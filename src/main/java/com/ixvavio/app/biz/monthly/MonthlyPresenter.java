package com.ixvavio.app.biz.monthly;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.NodeMonthReportVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 月报: the monthly reports of the user's node, page by page.
 */
public class MonthlyPresenter implements ReportContract.ReportPresenter {

    static final String QUERY_REPORTS = "com.ixvavio.appserv.common.service.facade.app.NodeMonthReportService.queryReports";
    static final int PAGE_SIZE = 10;

    private final ReportContract.ReportView view;
    private final List<NodeMonthReportVo> items = new ArrayList<>();
    private int pageIndex = 1;

    public MonthlyPresenter(ReportContract.ReportView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReports(boolean more) {
        final int page = more ? pageIndex + 1 : 1;
        if (!more) {
            view.showLoading();
        }
        ApiClient.getInstance().<List<NodeMonthReportVo>>request(RequestBuilder.build(QUERY_REPORTS, Arrays.asList(page, PAGE_SIZE)),
                new TypeToken<List<NodeMonthReportVo>>() {
                }.getType())
                .compose(RxTransformers.<List<NodeMonthReportVo>>ioToMain())
                .subscribe(new ResponseObserver<List<NodeMonthReportVo>>() {
                    @Override
                    public void onSuccess(List<NodeMonthReportVo> list) {
                        view.hideLoading();
                        if (!more) {
                            items.clear();
                        }
                        if (list != null) {
                            items.addAll(list);
                        }
                        pageIndex = page;
                        view.showReports(new ArrayList<>(items));
                        if (items.isEmpty()) {
                            view.showMsg("暂无月报");
                        }
                        if (list == null || list.size() < PAGE_SIZE) {
                            view.showLoadMoreEnd();
                        } else {
                            view.showLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.hideLoading();
                        view.showMsg(e.getMessage());
                        if (more) {
                            view.showLoadMoreFail();
                        }
                    }
                });
    }
}
