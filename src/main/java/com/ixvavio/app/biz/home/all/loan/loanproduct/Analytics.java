package com.ixvavio.app.biz.home.all.loan.loanproduct;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.LoanPassword;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.StringUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The loan products page's presenter (LoanProductFragment): the products with the user's
 * application state, the repayment alert, the one-time tips the server holds for a product,
 * applying for a product, and the trade password asked before the node manager's pages.
 */
public class Analytics implements Constants2.LoanRealMessagePresenter {

    static final String SERVICE = "XlLoanService.";

    private Activity activity;
    private Constants2.LoanRealMessageView view;
    /** Products whose tip is still to show, shown one after another. */
    private final Deque<UserApplyDTO> pendingTips = new ArrayDeque<>();

    public Analytics(Activity activity, Constants2.LoanRealMessageView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadData(AppCompatActivity activity) {
        if (activity != null) {
            this.activity = activity;
        }
        refresh("");
    }

    /** Reloads the products (of one type, or all for "") and the repayment alert. */
    @Override
    public void refresh(String busiType) {
        LoanApi.call(view, SERVICE + "queryProductList", LoanApi.listOf(UserApplyDTO.class),
                (List<UserApplyDTO> list) -> {
                    if (view == null) return;
                    boolean empty = list == null || list.isEmpty();
                    view.setEmptyVisible(empty);
                    view.showProductList(list);
                    pendingTips.clear();
                    if (!empty) {
                        for (UserApplyDTO dto : list) {
                            if (!StringUtils.isEmpty(dto.getDialog())) {
                                pendingTips.add(dto);
                            }
                        }
                    }
                    onTipCancel();
                },
                e -> {
                    if (view == null) return;
                    view.setEmptyVisible(true);
                    view.showToast(e.getMessage());
                }, busiType);
        LoanApi.call(view, SERVICE + "queryLoanAlert", UserApplyDTO.class,
                (UserApplyDTO alert) -> {
                    if (view != null && alert != null) {
                        view.showLoanAlert(alert);
                    }
                },
                e -> {
                });
    }

    /**
     * Applying for a product the user has not been granted: the server answers with the
     * application, whose state decides what the page offers.
     */
    @Override
    public void applyBusiType(String busiType) {
        view.showMessage("加载中...");
        LoanApi.call(view, SERVICE + "applyBusiType", UserApplyDTO.class,
                (UserApplyDTO apply) -> {
                    if (view == null) return;
                    view.dismiss();
                    if (apply == null) {
                        return;
                    }
                    String status = apply.getApplyStatus();
                    String message = apply.getMessage();
                    if (XldConstant.ApplyStatus.P006.getCode().equals(status)) {
                        view.showSupplementDialog(status, busiType);
                    } else if (StringUtils.isEmpty(status) || XldConstant.ApplyStatus.D001.getCode().equals(status)) {
                        if ("03".equals(busiType) && apply.isPermission()) {
                            view.showApplyDialog(message);
                        } else {
                            view.showCertificationDialog(busiType, message);
                        }
                    } else if (!StringUtils.isEmpty(message)) {
                        view.showTipDialog(busiType, message, false);
                    } else {
                        view.showToast(XldConstant.ApplyStatus.getDescByCode(status));
                    }
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showToast(e.getMessage());
                }, busiType);
    }

    /** Marks the product's tip as seen ("N": not to show again). */
    @Override
    public void updateStatus(String flag, String busiType) {
        LoanApi.call(view, SERVICE + "updateTipStatus", Boolean.class,
                (Boolean ok) -> {
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, busiType, flag);
    }

    /** A plain user applies for timely rain without the checklist, then opens its page. */
    @Override
    public void skipCertification() {
        LoanApi.call(view, SERVICE + "skipCertification", Boolean.class,
                (Boolean ok) -> {
                    if (view != null) view.goTimelyRain();
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                }, "04");
    }

    /** The next product tip, if one is waiting. */
    @Override
    public void onTipCancel() {
        if (view == null || pendingTips.isEmpty()) {
            return;
        }
        UserApplyDTO next = pendingTips.poll();
        view.showTipDialog(next.getBusiType(), next.getDialog(), true);
    }

    /** The node manager's pages ask for the trade password, which must be set first. */
    @Override
    public void fetchUserRecommend() {
        LoanPassword.hasPassword(view,
                (Boolean has) -> {
                    if (view == null) return;
                    if (Boolean.TRUE.equals(has)) {
                        view.showPasswordDialog();
                    } else {
                        view.showSetPasswordDialog();
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void submitPassword(String password, String pendingAction) {
        LoanPassword.verify(view, password,
                (Boolean right) -> {
                    if (view == null) return;
                    if (!Boolean.TRUE.equals(right)) {
                        view.showToast("交易密码错误");
                        return;
                    }
                    if (LoanProductFragment.KEY_TO_USER_RECOMMENT.equals(pendingAction)) {
                        view.goUserRecommend();
                    } else if (LoanProductFragment.KEY_TO_REPAYMENT.equals(pendingAction)) {
                        view.goMyOrder();
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void forgetPassword() {
        LoanPassword.queryResetUrl(view,
                (String url) -> {
                    if (view != null && !StringUtils.isEmpty(url)) {
                        view.openWebView(url, LoanPassword.partyId(), LoanPassword.phone());
                    }
                },
                e -> {
                    if (view != null) view.showToast(e.getMessage());
                });
    }

    @Override
    public void detach() {
        view = null;
        activity = null;
    }
}
