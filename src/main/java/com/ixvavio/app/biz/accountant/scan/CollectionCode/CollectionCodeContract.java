package com.ixvavio.app.biz.accountant.scan.CollectionCode;

import android.graphics.Bitmap;

import com.ixvavio.appserv.common.service.facade.model.vo.MerchantSubAmountVo;

/**
 * 收款码 (CollectionCodeFragment: shows a QR code the payer scans) and its presenter
 * (CollectionCodePresenter).
 */
public interface CollectionCodeContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** Order amount, discount, amount collected and the address the QR code carries. */
        void showOrderAmounts(MerchantSubAmountVo vo);

        void showQrCode(Bitmap bitmap);

        /** No code can be shown for this amount. */
        void showEmptyCode();

        void showLoading();

        void showPaySuccess(String orderNo, String amounts);

        void onPayStatus(String status);

        void showToast(String msg);
    }

    interface Presenter {
        void getOrderAmounts(String shopCode, String amount);

        /** Draws the QR code of this address. */
        void createQrCode(String url);
    }
}
