package com.ixvavio.app.biz.accountbook.charge.wallet.cash.setting;

import android.text.TextUtils;

import com.ixvavio.app.biz.accountbook.FilofaxApi;
import com.ixvavio.app.data.bean.pojo.AccountTypeEven;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.Collections;

/**
 * 账户设置: checks the name and balance and saves them; the account lists reload afterwards.
 */
public class AccountSettingPresenter implements AccountSettingContract.Presenter {

    private final AccountSettingContract.View view;

    public AccountSettingPresenter(AccountSettingContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveAccount(String accountId, String name, String balance, boolean statis) {
        if (TextUtils.isEmpty(accountId)) {
            view.showMessage("账户不存在");
            return;
        }
        if (name == null || name.trim().isEmpty()) {
            view.showMessage("请输入账户名称");
            return;
        }
        BigDecimal money;
        try {
            money = TextUtils.isEmpty(balance) ? BigDecimal.ZERO : new BigDecimal(balance.trim());
        } catch (NumberFormatException e) {
            view.showMessage("请输入正确的金额");
            return;
        }
        FilofaxAccountVo account = new FilofaxAccountVo();
        account.setName(name.trim());
        account.setBalance(money.setScale(2, BigDecimal.ROUND_HALF_UP));
        account.setIsStatis(statis ? "Y" : "N");
        account.setId(Long.parseLong(accountId));
        view.setBalance(account.getBalance().toPlainString());
        ApiClient.getInstance().<Boolean>request(RequestBuilder.build(FilofaxApi.UPDATE_ACCOUNT, Collections.singletonList(account)), Boolean.class)
                .compose(RxTransformers.<Boolean>ioToMain())
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean saved) {
                        if (!Boolean.TRUE.equals(saved)) {
                            view.showMessage("保存失败");
                            return;
                        }
                        view.showMessage("保存成功");
                        EventBus.getDefault().postSticky(new AccountTypeEven());
                        view.closePage();
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                });
    }
}
