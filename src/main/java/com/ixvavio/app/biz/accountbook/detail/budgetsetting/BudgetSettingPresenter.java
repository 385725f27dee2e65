package com.ixvavio.app.biz.accountbook.detail.budgetsetting;

import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * 预算设置: reads and saves the budget of a month, quarter or year.
 */
public class BudgetSettingPresenter implements BudgetSettingContract.Presenter {

    private final BudgetSettingContract.View2 view;

    public BudgetSettingPresenter(BudgetSettingContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadBudget(String startDate, String endDate) {
        ApiClient.getInstance().<BigDecimal>request(RequestBuilder.build(FilofaxApi.QUERY_BUDGET, Arrays.asList(startDate, endDate)), BigDecimal.class)
                .compose(RxTransformers.<BigDecimal>ioToMain())
                .subscribe(new ResponseObserver<BigDecimal>() {
                    @Override
                    public void onSuccess(BigDecimal budget) {
                        view.setMoney(budget == null ? "" : budget.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void saveBudget(String startDate, String endDate, String money) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException | NullPointerException e) {
            view.showToast("请输入正确的金额");
            return;
        }
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(FilofaxApi.SAVE_BUDGET, Arrays.asList(startDate, endDate, amount)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean saved) {
                        if (Boolean.FALSE.equals(saved)) {
                            view.showToast("保存失败");
                            return;
                        }
                        view.onSaveSuccess();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showToast(e.getMessage());
                    }
                });
    }
}
