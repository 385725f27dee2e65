package com.ixvavio.app.biz.home.all;

import com.ixvavio.app.data.loanbean.AuthorizationResultDTO;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;

import java.util.List;

/**
 * 全部业务 (AllBizFragment) and its presenter (GroupPresenter).
 */
public interface Contract {

    interface View2 {
        void setPresenter(Presenter presenter);

        void setBusinessList(List<ApplyListItem<BusinessVo>> list);

        void showNetworkError(boolean isError);

        void showToast(String msg);

        void showError(String errorMsg);

        void openWebPage(String url);

        void openAccountBookUrl(String url);

        void openAccountant(String merchantOrderUrl, String merchantManageUrl);

        void openXlLoan(AuthorizationResultDTO loanDTO);

        void handleBusinessClick(BusinessVo businessVo);
    }

    interface Presenter {
        /** All businesses, by section. */
        void loadData();

        void onBusinessClick(BusinessVo businessVo);

        void openFiloFax();

        void openMerchant();

        void openMercBusi();

        void loadXlLoan();
    }
}
