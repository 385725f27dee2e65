package com.ixvavio.app.biz.home.all.loan.timelyrain;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.utils.StringUtils;

/**
 * The timely-rain page's presenter (TimelyRainFragment): the user's application of the product;
 * a returned application opens its page to complete it, an approved one the page to draw the loan.
 */
public class LoanPresenter implements LoanContract.Presenter {

    static final String BUSI_TYPE = "04";

    private Activity activity;
    private LoanContract.View2 view;
    private UserApplyDTO apply;

    public LoanPresenter(Activity activity, LoanContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void refreshApply() {
        LoanApi.call(view, "LoanApplyService.queryUserApply", UserApplyDTO.class,
                (UserApplyDTO result) -> {
                    if (view == null || result == null) return;
                    apply = result;
                    view.showApplyInfo(result);
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, BUSI_TYPE);
    }

    /** The returned application's page, where the user completes it. */
    @Override
    public void onReturnedApplyClick() {
        open(apply == null ? null : apply.getApplyUrl());
    }

    /** The approved application's page, where the user draws the loan. */
    @Override
    public void onCompletedApplyClick() {
        open(apply == null ? null : apply.getSubmitOrderUrl());
    }

    private void open(String url) {
        if (StringUtils.isEmpty(url)) {
            view.showToast("页面地址为空，请稍后再试");
        } else {
            view.openLink(url);
        }
    }

    @Override
    public void detach() {
        view = null;
        activity = null;
    }
}
