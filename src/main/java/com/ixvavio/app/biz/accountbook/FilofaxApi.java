package com.ixvavio.app.biz.accountbook;

import com.google.gson.reflect.TypeToken;
import com.ixvavio.app.data.bean.pojo.DetailSeHeadBean;
import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;
import com.ixvavio.gateway.common.service.facade.model.Response;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 记账本: the facade methods of the account book (app.FilofaxService) and the grouping of bill
 * entries into day sections (a header with the day's income and spending, then its entries),
 * shared by the detail, daily detail and cash presenters.
 */
public final class FilofaxApi {

    public static final String SERVICE = "com.ixvavio.appserv.common.service.facade.app.FilofaxService.";
    public static final String QUERY_ACCOUNTS = SERVICE + "queryAccounts";
    public static final String QUERY_ACCOUNT = SERVICE + "queryAccount";
    public static final String ADD_ACCOUNT = SERVICE + "addAccount";
    public static final String UPDATE_ACCOUNT = SERVICE + "updateAccount";
    public static final String UPDATE_BALANCE = SERVICE + "updateBalance";
    public static final String QUERY_CATEGORIES = SERVICE + "queryCategories";
    public static final String ADD_CATEGORY = SERVICE + "addCategory";
    public static final String SAVE_DETAIL = SERVICE + "saveDetail";
    public static final String DELETE_DETAIL = SERVICE + "deleteDetail";
    public static final String QUERY_DETAILS = SERVICE + "queryDetails";
    public static final String QUERY_BUDGET_TOTAL = SERVICE + "queryBudgetTotal";
    public static final String QUERY_BUDGET = SERVICE + "queryBudget";
    public static final String SAVE_BUDGET = SERVICE + "saveBudget";
    public static final String QUERY_DAILY_PROPORTION = SERVICE + "queryDailyProportion";
    public static final String QUERY_BUDGET_DETAIL = SERVICE + "queryBudgetDetail";
    public static final String QUERY_PARA = "com.ixvavio.appserv.common.service.facade.app.SystemParaService.queryPara";
    /** System parameter holding the address of the account book's chart page. */
    public static final String ACCOUNT_BOOK_URL = "ACCOUNT_BOOK_URL";

    public static final int PAGE_SIZE = 20;

    /** One page of bill entries between two days, of one account (or, with null, of all), on the main thread. */
    public static Observable<Response<List<FilofaxDetailVo>>> queryDetails(String startDate, String endDate, Long accountId, int page) {
        return ApiClient.getInstance().<List<FilofaxDetailVo>>request(RequestBuilder.build(QUERY_DETAILS,
                Arrays.asList(startDate, endDate, accountId, page, PAGE_SIZE)),
                new TypeToken<List<FilofaxDetailVo>>() {
                }.getType())
                .compose(RxTransformers.<List<FilofaxDetailVo>>ioToMain());
    }

    private FilofaxApi() {
    }

    /**
     * Groups entries (already in day order) into sections: each day starts with a header holding
     * the day's income (IN) and spending (OUT) sums.
     */
    public static List<DetailSectionBean> toSections(List<FilofaxDetailVo> details) {
        List<DetailSectionBean> sections = new ArrayList<>();
        if (details == null) {
            return sections;
        }
        int start = 0;
        while (start < details.size()) {
            String day = details.get(start).getDay();
            int end = start;
            BigDecimal in = BigDecimal.ZERO;
            BigDecimal out = BigDecimal.ZERO;
            while (end < details.size() && same(day, details.get(end).getDay())) {
                FilofaxDetailVo vo = details.get(end);
                BigDecimal amount = vo.getAmount() == null ? BigDecimal.ZERO : vo.getAmount();
                if (Constant.FilofaxMode.IN.name().equals(vo.getCategoryMode())) {
                    in = in.add(amount);
                } else {
                    out = out.add(amount);
                }
                end++;
            }
            sections.add(new DetailSectionBean(true, day, new DetailSeHeadBean(null, day, in.toPlainString(), out.toPlainString())));
            for (int i = start; i < end; i++) {
                sections.add(new DetailSectionBean(details.get(i)));
            }
            start = end;
        }
        return sections;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
