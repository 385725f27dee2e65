package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.list;

import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import java.util.List;

/**
 * UserManageListFragment (the view) and its presenter UserManageListPresenter.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void loadData();

        void showLoadMoreEnd();

        void showUserList(List<UserInfoDTO> list);

        void hideRefreshing();

        void showMsg(String msg);

        void showLoadMoreComplete();

        void showRefreshing();

        void showLoadMoreFail();

        void showEmptyView(boolean show);

        void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter);

        void showProductInfo(ProductDTO productInfo);
    }

    interface PublishAffairsPresenter {
        void queryUserList(String productCode, String tab, String searchKeyword, boolean more);

        void unsubscribe();
    }
}
