package com.ixvavio.app.biz.accountbook.charge.wallet.cash;

import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyDetailTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * One account of the wallet (CashFragment) and its presenter (CashPresenter).
 */
public interface CashContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void showAccount(FilofaxAccountVo account);

        void showTotal(DailyDetailTotalVo vo);

        /** Address of the chart page, handed on when the account book is opened again. */
        void setUrl(String url);

        void showDetailList(List<DetailSectionBean> list);

        void setEmptyVisible(boolean visible);

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFail();

        void onDeleteSuccess();

        void showLoading();

        void hideLoading();

        void showToast(String msg);
    }

    interface Presenter {
        /**
         * Loads the account's bills between two days (yyyyMMdd); more asks for the next page.
         */
        void loadDetails(boolean more, String startDate, String endDate, Long accountId);

        /** The account (balance) and its income and spending totals. */
        void loadSummary();

        void deleteDetail(Long id);

        void updateBalance(Long accountId, BigDecimal balance);
    }
}
