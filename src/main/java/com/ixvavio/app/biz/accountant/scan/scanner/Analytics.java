package com.ixvavio.app.biz.accountant.scan.scanner;

import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;

/**
 * 扫码收款 (CaptureFragment: scans the payer's pay code) and its presenter (CapturePresenter).
 */
public interface Analytics {

    interface View {
        void setPresenter(Presenter presenter);

        /** Order amount, discount and the amount collected for the amount entered. */
        void showOrderAmounts(MerchantSubAmountVo vo);

        void showLoading();

        void hideLoading();

        /** The payment is sent: waiting for the payer's side. */
        void showWaiting();

        void showPaySuccess(String orderNo, String amount);

        /** The order is not paid yet: the scan service watches it until it is. */
        void bindScanService(String orderId);

        void restartScan();

        void showNetTips();

        void showToast(String msg);
    }

    interface Presenter {
        void getOrderAmounts(String shopCode, String amount);

        /** Collects the amount from the pay code read by the scanner. */
        void scanPay(String payCode, String amount, String shopCode);
    }
}
