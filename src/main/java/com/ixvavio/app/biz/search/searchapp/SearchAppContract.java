package com.ixvavio.app.biz.search.searchapp;

import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

/**
 * 搜索应用 (SearchAppFragment) and its presenter (SearchAppPresenter).
 */
public interface SearchAppContract {

    interface View {
        void setPresenter(Presenter presenter);

        void onSearchResult(BusinessArticleVo businessArticleVo);

        void handleBusiness(BusinessVo businessVo);

        void openAccountBook(String url);

        void openUrl(String url);

        void openLoan(AuthorizationResultDTO authorizationResultDTO);

        void openMerchantManage(String merchantOrderUrl, String merchantManageUrl);

        void reload();

        void showEmptyState(String message);

        void showTip(String message);

        void showMessage(String msg);

        void showNotice(String message);

        void showToast(String msg);
    }

    interface Presenter {
        /** Searches the businesses (type "ICON") whose name matches the key. */
        void search(String type, String key);

        void onBusinessClick(BusinessVo businessVo);

        void requestAccountBook();

        void requestMerchantManage();

        void requestMerchantBusiness();

        void queryLoanAuthorization();
    }
}
