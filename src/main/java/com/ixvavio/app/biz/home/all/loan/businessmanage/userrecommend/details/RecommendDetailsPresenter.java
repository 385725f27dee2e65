package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.details;

import com.google.gson.Gson;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;

import java.util.List;

/**
 * The recommendation decision's presenter (RecommendDetailsFragment): a recommendation that needs
 * the review questionnaire fetches its questions (handed on as JSON); a plain decision is sent.
 */
public class RecommendDetailsPresenter implements RecommendDetailsContract.Presenter {

    static final String SERVICE = "LoanManageService.";

    private RecommendDetailsContract.View view;

    public RecommendDetailsPresenter(RecommendDetailsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void recommendCustomer(String custNo) {
        view.showLoading("加载中...");
        LoanApi.call(view, SERVICE + "queryReviewFields", LoanApi.listOf(UserGroupFieldDTO.class),
                (List<UserGroupFieldDTO> questions) -> {
                    if (view == null) return;
                    view.hideLoading();
                    if (questions == null || questions.isEmpty()) {
                        view.showMsg("暂无评审问卷");
                    } else {
                        view.openUserReview(new Gson().toJson(questions));
                    }
                },
                e -> {
                    if (view == null) return;
                    view.hideLoading();
                    view.showMsg(e.getMessage());
                }, custNo);
    }

    /** @param status "A" recommended, "D" not recommended */
    @Override
    public void submitRecommendResult(String applyNo, String status) {
        view.showLoading("正在提交...");
        LoanApi.call(view, SERVICE + "submitRecommendResult", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.hideLoading();
                    view.showMsg("提交成功");
                    view.finishView();
                },
                e -> {
                    if (view == null) return;
                    view.hideLoading();
                    view.showMsg(e.getMessage());
                }, applyNo, status);
    }

    @Override
    public void detach() {
        view = null;
    }
}
