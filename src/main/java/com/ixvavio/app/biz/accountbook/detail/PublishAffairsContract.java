package com.ixvavio.app.biz.accountbook.detail;

import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.appserv.common.service.facade.model.vo.BudgetTotalVo;

import java.util.List;

/**
 * 明细 tab (DetailFragment) and its presenter (DetailPresenter): the period's budget and totals
 * and its bills, page by page.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void setPresenter(PublishAffairsPresenter presenter);

        void showBudgetTotal(BudgetTotalVo budgetTotal);

        void showDetailList(List<DetailSectionBean> detailVos);

        void showEmptyView(boolean show);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void showToast(String message);
    }

    interface PublishAffairsPresenter {
        /** Budget, totals and the first page of bills between two days (yyyyMMdd). */
        void loadData(String startDate, String endDate);

        void loadDetailList(boolean more, String startDate, String endDate);

        /** Deletes one bill and reloads the period. */
        void deleteBudget(Long detailId);
    }
}
