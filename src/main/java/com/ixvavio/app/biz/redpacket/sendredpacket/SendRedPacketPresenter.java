package com.ixvavio.app.biz.redpacket.sendredpacket;

import android.app.Activity;

import com.ixvavio.app.biz.chat.FacadeCall;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.utils.DigestUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.math.BigDecimal;

/**
 * 发红包 presenter: whether the user has a transaction password, the balance, and sending the
 * red packet (the password goes out digested, never in clear).
 */
public class SendRedPacketPresenter implements RedPacketContract.RedPacketPresenter {

    private final RedPacketContract.RedPacketView view;
    private final Activity activity;

    public SendRedPacketPresenter(RedPacketContract.RedPacketView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void queryPasswordStatus(long partyId) {
        FacadeCall.<Boolean>call("AccountService.queryTransPasswordStatus", Boolean.class, partyId)
                .subscribe(new ResponseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean hasPassword) {
                        view.onCheckPasswordResult(Boolean.TRUE.equals(hasPassword));
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.onSendError(e.getMessage());
                    }
                });
    }

    @Override
    public void queryBalance(long partyId) {
        FacadeCall.<BigDecimal>call("AccountService.queryBalance", BigDecimal.class, partyId)
                .subscribe(new ResponseObserver<BigDecimal>() {
                    @Override
                    public void onSuccess(BigDecimal balance) {
                        view.checkBalance(balance == null ? BigDecimal.ZERO : balance);
                    }

                    @Override
                    public void _onError(ApiException e) {
                        view.onSendError(e.getMessage());
                    }
                });
    }

    @Override
    public void sendRedPacket(String message, String password, String amount, long partyId, long targetId) {
        LoadingDialog.show(activity, "发送中...");
        FacadeCall.<Long>call("RedPacketService.sendRedPacket", Long.class, partyId, targetId,
                new BigDecimal(amount), message, DigestUtils.sha512(password))
                .subscribe(new ResponseObserver<Long>() {
                    @Override
                    public void onSuccess(Long envelopesId) {
                        LoadingDialog.dismiss();
                        if (envelopesId == null) {
                            view.onSendError("红包发送失败");
                        } else {
                            view.onSendSuccess(envelopesId);
                        }
                    }

                    @Override
                    public void _onError(ApiException e) {
                        LoadingDialog.dismiss();
                        view.onSendError(e.getMessage());
                    }
                });
    }
}
