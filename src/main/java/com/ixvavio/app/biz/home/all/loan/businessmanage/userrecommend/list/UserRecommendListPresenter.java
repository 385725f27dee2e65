package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.data.loanbean.UserInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommend tab's presenter (UserRecommendListFragment): the products to filter by (once; the
 * page then reloads), and the applicants of the tab, product and search text, page by page.
 */
public class UserRecommendListPresenter implements UserRecommendContract.UserRecommendPresenter {

    static final String SERVICE = "LoanManageService.";
    static final int PAGE_SIZE = 10;

    private UserRecommendContract.UserRecommendView view;
    private final List<UserInfoDTO> users = new ArrayList<>();
    private int pageNo = 1;
    private boolean productsLoaded;

    public UserRecommendListPresenter(UserRecommendContract.UserRecommendView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadList(String productCode, String tab, String keyword, boolean more) {
        if (!productsLoaded) {
            productsLoaded = true;
            LoanApi.call(view, SERVICE + "queryProducts", ProductDTO.class,
                    (ProductDTO products) -> {
                        if (view != null && products != null && products.getLists() != null) view.applyProduct(products);
                    },
                    e -> {
                        productsLoaded = false;
                    });
        }
        final int page = more ? pageNo + 1 : 1;
        if (!more) view.showRefreshing();
        LoanApi.call(view, SERVICE + "queryRecommendList", LoanApi.listOf(UserInfoDTO.class),
                (List<UserInfoDTO> list) -> {
                    if (view == null) return;
                    view.hideRefreshing();
                    pageNo = page;
                    if (page == 1) users.clear();
                    if (list != null) users.addAll(list);
                    view.setEmptyVisible(users.isEmpty());
                    view.showList(new ArrayList<>(users));
                    if (list == null || list.size() < PAGE_SIZE) {
                        view.showLoadMoreEnd();
                    } else {
                        view.showLoadMoreComplete();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.hideRefreshing();
                    if (more) view.showLoadMoreFailed();
                    view.showMsg(e.getMessage());
                }, productCode, tab, keyword, page, PAGE_SIZE);
    }

    @Override
    public void unsubscribe() {
        view = null;
    }
}
