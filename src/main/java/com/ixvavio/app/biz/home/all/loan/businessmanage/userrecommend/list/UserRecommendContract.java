package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.list;

import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import java.util.List;

/**
 * UserRecommendListFragment (the view) and its presenter UserRecommendListPresenter.
 */
public interface UserRecommendContract {

    interface UserRecommendView {
        void setPresenter(UserRecommendContract.UserRecommendPresenter presenter);

        void loadData();

        void showLoadMoreEnd();

        void showList(List<UserInfoDTO> list);

        void hideRefreshing();

        void showMsg(String msg);

        void showRefreshing();

        void showLoadMoreFailed();

        void setEmptyVisible(boolean visible);

        void applyProduct(ProductDTO productDTO);

        void showLoadMoreComplete();
    }

    interface UserRecommendPresenter {
        void loadList(String productCode, String tabType, String searchContent, boolean more);

        void unsubscribe();
    }
}
