/*
 * Shows the loan product list, a loan reminder banner and help links, and acts as the view side of
 * Constants2's LoanRealMessage contract. A presenter injected through setPresenter loads and
 * refreshes data, then calls back into showProductList, showLoanAlert, setEmptyVisible and the
 * various dialog methods. Taps on list rows go either straight to a product screen or back to the
 * presenter's applyBusiType. Several dialogs live in fields and are reused, rebuilt or cleared,
 * and onDestroy closes them and detaches the presenter. pendingAction tells a password entry what
 * it is for, and qaUrl, set by showLoanAlert, feeds the common-questions link.
 */
package com.ixvavio.app.biz.home.all.loan.loanproduct;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.UserRecommendActivity;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationActivity;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.biz.home.all.loan.loanproduct.adapter.ProductLoanListAdapter;
import com.ixvavio.app.biz.home.all.loan.myorder.order.OrderActivity;
import com.ixvavio.app.biz.home.all.loan.prattloan.prattintroduce.PrattIntroduceActivity;
import com.ixvavio.app.biz.home.all.loan.timelyrain.TimelyRainActivity;
import com.ixvavio.app.biz.home.all.loan.wishesloan.WishesLoanActivity;
import com.ixvavio.app.biz.settings.SettingsActivity;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.PasswordInputDialog;
import com.ixvavio.app.widget.webview.WebViewActivity;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.List;

public final class LoanProductFragment extends BaseFragment implements Constants2.LoanRealMessageView {

    @BindView(R.id.llyt_alert)
    LinearLayout llytAlert;

    @BindView(R.id.tv_alert_time)
    TextView tvAlertTime;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.tv_alert_money)
    TextView tvAlertMoney;

    @BindView(R.id.tv_alert_to_repayment)
    TextView tvAlertToRepayment;

    @BindView(R.id.tv_alert_overdue)
    TextView tvAlertOverdue;

    @BindView(R.id.tv_troubleshooting)
    TextView tvTroubleshooting;

    @BindView(R.id.tv_consumer_hotline)
    TextView tvConsumerHotline;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    ProductLoanListAdapter adapter;
    private Constants2.LoanRealMessagePresenter presenter;

    private PasswordInputDialog passwordDialog;

    private ConfirmDialog3 applyDialog;
    private ConfirmDialog3 tipDialog;

    private ConfirmDialog3 supplementDialog;
    private String supplementBusiType;

    public static String KEY_USER_APPLY_DTO = "UserApplyDTO";
    public static String KEY_TO_REPAYMENT = "toRepayment";
    public static String KEY_TO_USER_RECOMMENT = "toUserReComment";
    /**
     * Set to KEY_TO_USER_RECOMMENT by requestUserRecommend and handed to presenter.submitPassword
     * when the password dialog returns a password.
     */
    private String pendingAction; // 输密完成后要进行的动作

    /**
     * Starts empty, so the common-questions tap does nothing until showLoanAlert supplies the URL
     * from a UserApplyDTO.
     */
    private String qaUrl = "";// 常见问题地址

    /**
     * The presenter stays null until setPresenter is called, and every presenter use in this class
     * checks for null first.
     */
    public static LoanProductFragment newInstance() {
        LoanProductFragment fragment = new LoanProductFragment();
        new Analytics(fragment.getActivity(), fragment);
        return fragment;
    }

    private void initAdapter() {
        adapter = new ProductLoanListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Sets a vertical LinearLayoutManager and a row-tap listener that dispatches by business type,
     * then attaches the adapter.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter uAdapter, View view, int i) {
                if (StringUtils.isFastClick()) return;
                if (presenter == null) return;
                // Rows are cast to UserApplyDTO, so the adapter must hold only that type.
                UserApplyDTO dto = (UserApplyDTO) uAdapter.getData().get(i);
                // getBusiType must be non-null, because a switch on a null string throws
                // NullPointerException, and any type outside the four cases is ignored. For "03",
                // "04" and "10", an apply status equal to S001's code (case ignored) opens the
                // product screen directly. Any other status asks the presenter to apply for that
                // type.
                switch (dto.getBusiType()) {
                    case "90":
                        // openHtmlPage opens this only if the URL starts with the HTML
                        // native-activity code.
                        openHtmlPage(dto.getMyOrderUrl(), "360导航");
                        break;
                    case "03":
                        if ((XldConstant.ApplyStatus.S001.getCode()).equalsIgnoreCase(dto.getApplyStatus())) {
                            goPrattIntroduce();
                        } else {
                            presenter.applyBusiType("03");
                        }
                        break;
                    case "04": // 及时雨
                        if ((XldConstant.ApplyStatus.S001.getCode()).equalsIgnoreCase(dto.getApplyStatus())) {
                            goTimelyRain();
                        } else {
                            presenter.applyBusiType("04");
                        }
                        break;
                    case "10":
                        if ((XldConstant.ApplyStatus.S001.getCode()).equalsIgnoreCase(dto.getApplyStatus())) {
                            goWishesLoan();
                        } else {
                            presenter.applyBusiType("10");
                        }
                        break;
                }
            }
        });
        // create adapter
        initAdapter();
    }

    /**
     * 显示需要跳转的页面
     */
    @Override
    public void goPrattIntroduce() {
        startActivity(PrattIntroduceActivity.createIntent(activity, null));
    }

    /**
     * 用户推荐
     */
    @Override
    public void goUserRecommend() {
        startActivity(UserRecommendActivity.createIntent(activity, null));
    }

    @Override
    public void showSetPasswordDialog() {
        // The first callback starts SettingsActivity and the second only closes the shared
        // LoadingDialog.
        LoadingDialog.show(activity, getString(R.string.str_pratt_loan_set_password_tip), "",
                getString(R.string.dialog_gosetting),
                getString(R.string.dialog_delete),
                () -> {
                    startActivity(SettingsActivity.createIntent(activity,null));
                },
                () -> {
                    LoadingDialog.dismiss();
                }, 1, false);
    }

    @Override
    public void goWishesLoan() {
        startActivity(WishesLoanActivity.createIntent(activity, null));
    }


    /**
     * 显示需要跳转的页面
     */
    @Override
    public void goMyOrder() {
        // Passes an empty bundle, whereas the toolbar path in the activity passes null to
        // OrderActivity.newIntent.
        Bundle bundle = new Bundle();
        startActivity(OrderActivity.newIntent(activity, bundle));
    }


    @OnClick({R.id.tv_troubleshooting, R.id.tv_consumer_hotline, R.id.tv_alert_to_repayment})
    public void click(View view) {
        // Quick repeat taps are dropped before the switch on view id.
        if (StringUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_alert_to_repayment: {// 放款提醒-去还款
                goMyOrder();
                break;
            }
            case R.id.tv_consumer_hotline: {//消费者热线
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
            }
            case R.id.tv_troubleshooting: {// 常见问题
                // Until showLoanAlert has supplied a non-empty qaUrl, the tap is ignored.
                if (StringUtils.isEmpty(qaUrl)) return;
                // go html
                Bundle bundle = new Bundle();
                bundle.putString("url", qaUrl);
                bundle.putString("TRAIN", "");
                // Unlike openHtmlPage, this path checks no prefix and adds no title, so PageRouter
                // alone decides what the URL opens.
                PageRouter.open(activity, bundle, qaUrl);
                break;
            }
        }
    }

    /**
     * 及时雨
     */
    @Override
    public void goTimelyRain() {
        startActivity(TimelyRainActivity.createIntent(activity, null));
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    /**
     * 提醒认证
     */
    @Override
    public void showCertificationDialog(String type, String message) {
        // On confirm, the presenter records status "N" for this business type first, and then the
        // certification screen opens with that type under BUSINESS_TYPE_KEY.
        LoadingDialog.show(activity, message, "", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                LoadingDialog.dismiss();
                if (presenter != null) {
                    presenter.updateStatus("N", type);
                }
                Bundle bundle = new Bundle();
                bundle.putString(CertificationFragment.BUSINESS_TYPE_KEY, type);
                startActivity(CertificationActivity.createIntent(activity, bundle));
            }
        }, 17);
    }

    @Override
    public void showApplyDialog(String message) {
        // Built only on the first call, so later calls show the same instance with the message it
        // was created with.
        if (applyDialog == null) {
            applyDialog = new ConfirmDialog3(activity, message, "", getString(R.string.loan_product_apply_for_pratt),
                    new ConfirmDialog3.ConfirmListener() {
                        @Override
                        public void callback() {
                            // The dialog is closed before leaving for the Pratt introduction
                            // screen, and the instance stays in the field for reuse.
                            dismissSafely(applyDialog);
                            // 申请Pratt贷款
                            startActivity(PrattIntroduceActivity.createIntent(activity, null));
                        }
                    }, 17, false);
        }
        // 显示对话框
        if (!applyDialog.isShowing()) {
            applyDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Every dialog held here and the shared LoadingDialog are closed before the presenter
        // detaches, so none is left showing when the fragment is destroyed. supplementDialog is
        // also nulled to match its rebuild check.
        dismissSafely(tipDialog);
        dismissSafely(passwordDialog);
        dismissSafely(supplementDialog);
        supplementDialog = null;
        dismissSafely(applyDialog);
        LoadingDialog.dismiss();
        if (presenter != null) {
            // 解绑presenter
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_business_success;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 加载初始化
        if (presenter != null) {
            // Loading starts only if a presenter was set before the view was created.
            presenter.loadData(activity);
        }
        Drawable drawableLeftTroubleshooting = getResources().getDrawable(R.drawable.wenti);
        Drawable drawableLeftConsumerHotline = getResources().getDrawable(R.drawable.kefu);
        // setCompoundDrawables draws only within explicit bounds, so each icon is given a 100 by
        // 100 pixel box and placed to the left of its text.
        drawableLeftTroubleshooting.setBounds(0, 0, 100, 100);
        drawableLeftConsumerHotline.setBounds(0, 0, 100, 100);
        tvTroubleshooting.setCompoundDrawables(drawableLeftTroubleshooting, null, null, null);
        tvConsumerHotline.setCompoundDrawables(drawableLeftConsumerHotline, null, null, null);
        // Both strings are parsed as HTML, so any markup in the resources is rendered rather than
        // shown literally.
        tvTroubleshooting.setText(Html.fromHtml(getString(R.string.str_troubleshooting)));
        tvConsumerHotline.setText(Html.fromHtml(getString(R.string.str_consumer_hotline)));
        // create recycleView adapter
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新页面
        if (presenter != null) {
            // Runs on every resume, so coming back from a product, order or certification screen
            // asks the presenter to refresh.
            presenter.refresh("");
        }
    }

    /**
     * 用户推荐
     */
    public void requestUserRecommend() {
        // The action is recorded before the fetch, so that a password prompt triggered by the
        // presenter can pass it on through submitPassword.
        pendingAction = KEY_TO_USER_RECOMMENT;
        if (presenter != null) {
            presenter.fetchUserRecommend();
        }
    }

    /**
     * 显示密码输入对话框
     */
    @Override
    public void showPasswordDialog() {
        // Built and wired once, and later calls only re-show it. Both listeners close the dialog
        // before they call the presenter.
        if (passwordDialog == null) {
            passwordDialog = new PasswordInputDialog(activity);
            passwordDialog.setForgetPwdListener(new PasswordInputDialog.OnForgetPwdClickListener() {
                @Override
                public void onForgetPwdClick() {
                    dismissSafely(passwordDialog);
                    if (presenter != null) {
                        presenter.forgetPassword();
                    }
                }
            });
            passwordDialog.setKeyboardEventListener((dialog, password) -> {
                dismissSafely(passwordDialog);
                if (presenter != null) {
                    // The entered password goes to the presenter together with pendingAction,
                    // which names the flow the password is for.
                    presenter.submitPassword(password, pendingAction);
                }
            });
        }
        if (!passwordDialog.isShowing()) {
            passwordDialog.show();
        }
    }

    /**
     * 显示放款提醒
     */
    @Override
    public void showLoanAlert(UserApplyDTO userApplyDTO) {
        // qaUrl is stored before the visibility check, so the help link works even when the banner
        // stays hidden.
        this.qaUrl = userApplyDTO.getQaUrl();
        // The banner is hidden when isPrepay equals NoBillRepay's code or is empty. For example,
        // an empty isPrepay hides it, and any other value shows it with the amount, loan date and
        // overdue text.
        boolean isGone = XldConstant.OrderRepayStatus.NoBillRepay.getCode().equals(userApplyDTO.getIsPrepay()) || StringUtils.isEmpty(userApplyDTO.getIsPrepay());
        this.llytAlert.setVisibility(isGone ? View.GONE : View.VISIBLE);
        if (isGone) return;
        this.tvAlertMoney.setText(getString(R.string.borrow_yuan_order_detail, userApplyDTO.getBillAmountStr()));
        this.tvAlertTime.setText(userApplyDTO.getLoanDateStr());
        // 逾期文案处理
        tvAlertOverdue.setText(userApplyDTO.getOverdue());
    }

    /**
     * 初始化业务列表
     */
    @Override
    public void showProductList(List<UserApplyDTO> list) {
        // Covers a call that arrives before initRecyclerView has created the adapter, in which
        // case a new adapter holding the list is attached.
        if (adapter == null) {
            adapter = new ProductLoanListAdapter(this);
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(Constants2.LoanRealMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSupplementDialog(final String tag, final String busiType) {

        // Business types other than "04", "03" and "10" leave the message empty.
        String message = "";
        if ("04".equals(busiType)) {
            message = getString(R.string.loan_timely_rain_btn_status_7);
        } else if ("03".equals(busiType)) {
            message = getString(R.string.loan_product_supplementary_information_dialog);
        }else if ("10".equals(busiType)) {
            message = getString(R.string.loan_wishes_btn_status_2);
        }
        // Rebuilt only when no dialog exists or the type has changed, because the button callbacks
        // capture busiType, and for the same type only the message is replaced. Example: a call
        // for "03" and then one for "04" closes the "03" dialog and builds a new one.
        if (this.supplementDialog == null || !TextUtils.equals(busiType, this.supplementBusiType)) {
            dismissSafely(this.supplementDialog);
            this.supplementBusiType = busiType;
            this.supplementDialog = new ConfirmDialog3(activity, message, "",
                    getString(R.string.loan_product_supplementary_information), getString(R.string.loan_product_dont_supplementary_information),
                    new ConfirmDialog3.ConfirmListener() {
                        @Override
                        public void callback() {
                            dismissSafely(supplementDialog);
                            supplementDialog = null;
                            if (presenter == null) return;
                            presenter.updateStatus("N", busiType);
                            // For "04", users who are not node managers skip certification through
                            // the presenter. Every other case opens the certification screen for
                            // the type once status "N" is recorded.
                            if (busiType.equals("04") && !UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
                                presenter.skipCertification();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString(CertificationFragment.BUSINESS_TYPE_KEY, busiType);
                                startActivity(CertificationActivity.createIntent(activity, bundle));
                            }
                        }
                    }, new ConfirmDialog3.CancelListener() {
                @Override
                public void callback() {
                    dismissSafely(supplementDialog);
                    // Both buttons null the field, so the next call builds a fresh dialog.
                    supplementDialog = null;
                    if (presenter != null) {
                        presenter.onTipCancel();
                    }
                }
            }, 17, true);
        } else {
            this.supplementDialog.setMessage(message);
        }
        if (!this.supplementDialog.isShowing()) {
            this.supplementDialog.show();
        }
    }

    /**
     * 显示消息提示对话框
     *
     * @param message 提示信息
     */
    @Override
    public void showMessage(String message) {
        // If the shared LoadingDialog is already showing, the new message is dropped rather than
        // replacing it.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, message);
        }
    }

    @Override
    public void openHtmlPage(String url, String title) {
        if (TextUtils.isEmpty(url)) return;
        // A URL that does not start with the HTML native-activity code opens nothing.
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("TRAIN", "");
            bundle.putString("title", title);
            PageRouter.open(activity, bundle, url);
        }
    }

    @Override
    public void showToast(String message) {
        // 显示提示
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void openWebView(String url, long partyId, String mobilePhone) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The url is passed as an argument, so any '%' in it is kept as is.
        // Example: url "P", phone "138", partyId 7 gives
        // "P?mobilePhone=138&Btype=5&partyId=7&markFlag=true".
        intent.putExtra("url", String.format("%s?mobilePhone=%s&Btype=%s&partyId=%s&markFlag=%b", url, mobilePhone, "5", partyId, true));
        startActivity(intent);
    }

    @Override
    public void showTipDialog(String busiType, String message, boolean isTipAgainNeeded) {
        // Built on first use, and later calls only change its message. The confirm callback keeps
        // the busiType and isTipAgainNeeded from the call that built it, and nulls the field so
        // the next call builds anew.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog3(activity, message, "", () -> {
                dismissSafely(tipDialog);
                tipDialog = null;
                if (presenter == null) return;
                // Status "N" is recorded and the presenter is told of the cancel only when a
                // repeat tip is wanted.
                if (isTipAgainNeeded) {
                    presenter.updateStatus("N", busiType);
                    presenter.onTipCancel();
                }
            }, 17, true);
        } else {
            tipDialog.setMessage(message);
        }
        if (!tipDialog.isShowing())
            tipDialog.show();
    }

    /**
     * 设置EmptyView是否可见
     */
    @Override
    public void setEmptyVisible(boolean isVisible) {
        // The empty text and the list are shown in turn, with one VISIBLE while the other is GONE.
        tvEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts null and dismisses only a showing dialog, so it can be called on dialogs never built
     * or already closed.
     */
    private void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
