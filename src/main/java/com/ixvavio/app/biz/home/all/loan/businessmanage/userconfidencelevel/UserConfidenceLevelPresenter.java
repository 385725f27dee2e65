package com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel;

import android.app.Activity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The confidence grading's presenter (UserConfidenceLevelFragment): the customer's grading
 * groups of the product, shown PAGE_SIZE groups a page (the last page finishes the grading), and
 * saving each page's grades.
 */
public class UserConfidenceLevelPresenter implements UserConfidenceLevelContract.Presenter {

    static final String SERVICE = "LoanManageService.";
    /** Groups graded on one page. */
    static final int PAGE_SIZE = 5;

    private Activity activity;
    private UserConfidenceLevelContract.View2 view;
    private String busiType;

    public UserConfidenceLevelPresenter(Activity activity, UserConfidenceLevelContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    @Override
    public void loadUserFields(String busiType, String custNo) {
        view.showMessage("加载中...");
        LoanApi.call(view, SERVICE + "queryUserFields", LoanApi.listOf(UserGroupFieldDTO.class),
                (List<UserGroupFieldDTO> fields) -> {
                    if (view == null) return;
                    view.dismissLoading();
                    view.onFieldListReady(fields == null ? new ArrayList<>() : new ArrayList<>(fields));
                },
                e -> {
                    if (view == null) return;
                    view.dismissLoading();
                    view.showToast(e.getMessage());
                }, busiType, custNo);
    }

    /** Page 1 is the first PAGE_SIZE groups; the page holding the last group finishes. */
    @Override
    public void loadPage(ArrayList<UserGroupFieldDTO> fieldList, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        int to = Math.min(fieldList.size(), from + PAGE_SIZE);
        List<UserGroupFieldDTO> rows = from < to ? new ArrayList<>(fieldList.subList(from, to)) : new ArrayList<>();
        view.showData(rows, to >= fieldList.size());
    }

    @Override
    public void saveCredibilityInfo(CredibilityInfoDTO info) {
        if (info.getBusiType() == null) {
            info.setBusiType(busiType);
        }
        view.showMessage("正在提交...");
        LoanApi.call(view, SERVICE + "saveCredibilityInfo", Boolean.class,
                (Boolean ok) -> {
                    if (view == null) return;
                    view.dismissLoading();
                    if (Boolean.FALSE.equals(ok)) {
                        view.showToast("保存失败");
                        return;
                    }
                    view.handleNext();
                },
                e -> {
                    if (view == null) return;
                    view.dismissLoading();
                    view.showToast(e.getMessage());
                }, info);
    }

    @Override
    public void destroy() {
        view = null;
        activity = null;
    }
}
