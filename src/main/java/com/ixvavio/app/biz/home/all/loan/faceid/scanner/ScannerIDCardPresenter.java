package com.ixvavio.app.biz.home.all.loan.faceid.scanner;

import android.util.Base64;

import com.ixvavio.app.biz.home.all.loan.LoanApi;

/**
 * The ID-card scan page's presenter (ScannerIDCardFragment): whether the ID-card service takes
 * this device, and the reading (OCR) of the card's two sides the user shot.
 */
public class ScannerIDCardPresenter implements Contract.Presenter {

    static final String SERVICE = "FaceIdService.";

    private Contract.View2 view;

    public ScannerIDCardPresenter(Contract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /** @param uuid this install's id (Megvii's ConUtil) */
    @Override
    public void authorize(String uuid) {
        LoanApi.call(view, SERVICE + "authorize", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    if (Boolean.TRUE.equals(ok)) {
                        view.onServiceAuthorized();
                    } else {
                        view.onServiceUnavailable();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.onServiceUnavailable();
                    view.showToast(e.getMessage());
                }, uuid);
    }

    /** Sends both sides (JPEG, Base64); the answer is the reading as JSON text. */
    @Override
    public void recognize(byte[] frontImage, byte[] backImage) {
        if (frontImage == null || backImage == null) {
            view.showToast("请拍摄身份证正反面");
            return;
        }
        view.showLoading("正在识别...");
        LoanApi.call(view, SERVICE + "recognizeIdCard", String.class,
                (String result) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.handleOcrResult(result);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, Base64.encodeToString(frontImage, Base64.NO_WRAP), Base64.encodeToString(backImage, Base64.NO_WRAP));
    }

    @Override
    public void detach() {
        view = null;
    }
}
