package com.ixvavio.app.biz.accountbook.charge;

import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxCategoryVo;

import java.util.List;

/**
 * 记一笔 (ChargeFragment) and its presenter (ChargePresenter).
 */
public interface ChargeContract {

    interface View {
        void setPresenter(Presenter presenter);

        void setAccounts(List<FilofaxAccountVo> accounts);

        void loadCategories(List<FilofaxCategoryVo> categoryVos);

        /** The categories of one mode; isLast opens the last page (where a new category lands). */
        void showCategories(List<FilofaxCategoryVo> categoryVos, boolean isLast);

        /** The amount as it is saved. */
        void showAmount(String amount);

        /** The bill was saved: the input starts over. */
        void onResetRequested();

        void showToast(String message);
    }

    interface Presenter {
        void loadAccounts();

        /** Loads the categories of mode IN or OUT, followed by the entry that adds one. */
        void requestCategories(String mode, boolean isLast);

        void addCategory(String mode, String name);

        /**
         * Saves a bill; detailId -1 makes a new one, another id changes that bill.
         *
         * @param day yyyyMMdd
         */
        void saveBill(Long accountId, String categoryId, String mode, String day, String amount,
                      String image, String tag, long detailId);
    }
}
