package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyProportionVo;

import java.util.List;

/**
 * 日明细 (DailyDetailFragment) and its presenter (DailyDetailPresenter): the month's calendar
 * coloured by each day's share of spending, and the bills of the selected day.
 */
public interface DailyDetailContract {

    interface View2 {
        void setPresenter(Presenter presenter);

        /** One entry per day of the month, in day order. */
        void showProportions(List<DailyProportionVo> proportion);

        void showDetails(List<DetailSectionBean> beans);

        /** Address of the chart page, handed on when the account book is opened again. */
        void setAccountBookUrl(String accountBookUrl);

        void setEmptyVisible(boolean show);

        void startRefreshing();

        void stopRefreshing();

        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreFailed();

        void showToast(String msg);
    }

    interface Presenter {
        void start();

        /**
         * The month's day shares between two days (yyyyMMdd); loadToday also loads today's bills.
         */
        void loadMonthData(String startDate, String endDate, boolean loadToday);

        /** Bills of one day (yyyyMMdd); more asks for the next page. */
        void loadDayDetails(boolean more, String day);

        void deleteDetail(Long id);
    }
}
