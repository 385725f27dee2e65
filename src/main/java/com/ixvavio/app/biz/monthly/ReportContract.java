package com.ixvavio.app.biz.monthly;

import com.ixvavio.appserv.common.service.facade.model.vo.NodeMonthReportVo;

import java.util.List;

/**
 * 月报 list (MonthlyFragment) and its presenter (MonthlyPresenter).
 */
public interface ReportContract {

    interface ReportView {
        void setPresenter(ReportPresenter presenter);

        /** All the reports loaded so far, newest month first. */
        void showReports(List<NodeMonthReportVo> monthlyList);

        void showLoading();

        void hideLoading();

        void showLoadMoreComplete();

        void showLoadMoreEnd();

        void showLoadMoreFail();

        void showMsg(String msg);
    }

    interface ReportPresenter {
        /** The node's monthly reports; more asks for the next page. */
        void loadReports(boolean more);
    }
}
