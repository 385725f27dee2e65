package com.ixvavio.app.biz.accountbook.charge.wallet.create;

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
 * 新建账户: checks the name and starting balance and creates the account; the account lists of
 * 记一笔 reload afterwards (sticky AccountTypeEven).
 */
public class CreateAccountPresenter implements AccountContract.Presenter {

    private final AccountContract.View2 view;

    public CreateAccountPresenter(AccountContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveAccount(String name, String balance, boolean statis) {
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
        view.showBalance(account.getBalance().toPlainString());
        ApiClient.getInstance().<Long>request(RequestBuilder.build(FilofaxApi.ADD_ACCOUNT, Collections.singletonList(account)), Long.class)
                .compose(RxTransformers.<Long>ioToMain())
                .subscribe(new ResponseObserver<Long>() {
                    @Override
                    public void onSuccess(Long id) {
                        view.showMessage("创建成功");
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
