package com.ixvavio.app.biz.home.all.loan.faceid.bioassay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.data.loanbean.FaceIDVerifyReqDTO;
import com.ixvavio.app.data.loanbean.OCRIDCardRespDTO;
import com.ixvavio.app.utils.StringUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * The face check's presenter (BioAssayFragment): whether the liveness service takes this
 * device, and the comparison of the liveness result (delta and best image) with the ID card read
 * before. A check without a liveness proof (empty delta) fails.
 */
public class BioAssayPresenter implements BioAssayContract.Presenter {

    static final String SERVICE = "FaceIdService.";

    private BioAssayContract.View2 view;
    private Activity activity;

    public BioAssayPresenter(BioAssayContract.View2 view, Activity activity) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void authorize(String uuid) {
        LoanApi.call(view, SERVICE + "authorize", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    if (Boolean.TRUE.equals(ok)) {
                        view.showAssayButton();
                    } else {
                        view.showAuthButton();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.showAuthButton();
                    view.showMessage(e.getMessage());
                }, uuid);
    }

    /** @param extras the liveness screen's result: "delta" and "images" (image_best) */
    @Override
    public void verify(Bundle extras, OCRIDCardRespDTO idCardInfo) {
        String delta = extras == null ? null : extras.getString("delta");
        byte[] best = null;
        Serializable images = extras == null ? null : extras.getSerializable("images");
        if (images instanceof Map) {
            Object image = ((Map<?, ?>) images).get("image_best");
            if (image instanceof byte[]) {
                best = (byte[]) image;
            }
        }
        if (StringUtils.isEmpty(delta) || best == null || idCardInfo == null) {
            view.onVerifyFail();
            return;
        }
        FaceIDVerifyReqDTO request = new FaceIDVerifyReqDTO();
        request.setDelta(delta);
        request.setImage(Base64.encodeToString(best, Base64.NO_WRAP));
        request.setIdcardName(idCardInfo.getName());
        request.setIdcardNumber(idCardInfo.getId_card_number());
        request.setPartyId(String.valueOf(LoanPassword.partyId()));
        request.setComparisonType("1");
        view.showLoading("正在验证...");
        LoanApi.call(view, SERVICE + "verifyLiveness", Boolean.class,
                (Boolean passed) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (Boolean.TRUE.equals(passed)) {
                        view.onVerifySuccess();
                    } else {
                        view.onVerifyFail();
                    }
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showMessage(e.getMessage());
                    view.onVerifyFail();
                }, request);
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
    }
}
