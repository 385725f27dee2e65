package com.ixvavio.app.biz.accountbook.detail.dailydetail;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyProportionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;
import com.ixvavio.appserv.common.service.facade.model.vo.SysParaVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 日明细: each day's share of the month's spending for the calendar, the bills of one day page by
 * page, deleting a bill (the day and the month reload), and the address of the bill page.
 */
public class DailyDetailPresenter implements DailyDetailContract.Presenter {

    private final DailyDetailContract.View2 view;
    private final List<FilofaxDetailVo> details = new ArrayList<>();
    private int pageIndex = 1;
    private String day;
    private String monthStart;
    private String monthEnd;

    public DailyDetailPresenter(DailyDetailContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        ApiClient.getInstance().queryPara(RequestBuilder.build(FilofaxApi.QUERY_PARA, Collections.singletonList(FilofaxApi.ACCOUNT_BOOK_URL)))
                .compose(RxTransformers.<SysParaVo>ioToMain())
                .subscribe(new ResponseObserver<SysParaVo>() {
                    @Override
                    public void onSuccess(SysParaVo para) {
                        view.setAccountBookUrl(para == null ? null : para.getValue());
                    }

                    @Override
                    public void _onError(ApiException e) {
                    }
                });
    }

    @Override
    public void loadMonthData(String startDate, String endDate, boolean loadToday) {
        monthStart = startDate;
        monthEnd = endDate;
        ApiClient.getInstance().<List<DailyProportionVo>>request(RequestBuilder.build(FilofaxApi.QUERY_DAILY_PROPORTION, Arrays.asList(startDate, endDate)),
                new TypeToken<List<DailyProportionVo>>() {
                }.getType())
                .compose(RxTransformers.<List<DailyProportionVo>>ioToMain())
                .subscribe(new ResponseObserver<List<DailyProportionVo>>() {
                    @Override
                    public void onSuccess(List<DailyProportionVo> proportions) {
                        view.showProportions(proportions == null ? new ArrayList<>() : proportions);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
        if (loadToday) {
            loadDayDetails(false, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        }
    }

    @Override
    public void loadDayDetails(boolean more, String day) {
        this.day = day;
        final int page = more ? pageIndex + 1 : 1;
        if (!more) {
            view.startRefreshing();
        }
        FilofaxApi.queryDetails(day, day, null, page)
                .subscribe(new ResponseObserver<List<FilofaxDetailVo>>() {
                    @Override
                    public void onSuccess(List<FilofaxDetailVo> list) {
                        if (day != null && !day.equals(DailyDetailPresenter.this.day)) {
                            return;
                        }
                        view.stopRefreshing();
                        if (!more) {
                            details.clear();
                        }
                        if (list != null) {
                            details.addAll(list);
                        }
                        pageIndex = page;
                        view.showDetails(FilofaxApi.toSections(details));
                        view.setEmptyVisible(details.isEmpty());
                        if (list == null || list.size() < FilofaxApi.PAGE_SIZE) {
                            view.onLoadMoreEnd();
                        } else {
                            view.onLoadMoreComplete();
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.stopRefreshing();
                        view.showToast(e.getMessage());
                        if (more) {
                            view.onLoadMoreFailed();
                        }
                    }
                });
    }

    @Override
    public void deleteDetail(Long id) {
        if (id == null) {
            return;
        }
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(FilofaxApi.DELETE_DETAIL, Collections.singletonList(id)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        view.showToast(Boolean.TRUE.equals(deleted) ? "删除成功" : "删除失败");
                        if (monthStart != null) {
                            loadMonthData(monthStart, monthEnd, false);
                        }
                        if (day != null) {
                            loadDayDetails(false, day);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
