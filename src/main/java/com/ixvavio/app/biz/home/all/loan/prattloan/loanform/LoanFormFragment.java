/*
 * Runs the loan application form: amount, term, purpose, purpose details and repayment mode. The
 * presenter delivers page data through showPageData, which builds the period and purpose lists,
 * preselects the first product and first purpose, and shows that product's default repayment mode
 * and rate. submitForm validates the inputs, maps the chosen labels back to codes and asks the
 * presenter for a trial calculation. The presenter answers through openLoanData, which opens the
 * next step. selectedProduct and repaymentMode are shared by the pickers, the submit step and that
 * hand-off.
 */
package com.ixvavio.app.biz.home.all.loan.prattloan.loanform;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.prattloan.loandata.LoanDataActivity;
import com.ixvavio.app.data.loanbean.ConstantDTO;
import com.ixvavio.app.data.loanbean.LoanPageParamDTO;
import com.ixvavio.app.data.loanbean.LoanTrialCalculationDTO;
import com.ixvavio.app.data.loanbean.ProductDTO;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.event.loan.subscribe.LoanSubscribeEvent;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.LoanLimitEditText;
import com.ixvavio.app.widget.view.SDAdaptiveTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述: 拨付贷申请首页填写申请信息
 */
public class LoanFormFragment extends BaseFragment implements LoanFormContract.LoanFormView {

    @BindView(R.id.ed_loan_amount)
    EditText edLoanAmount;
    @BindView(R.id.ed_loan_of_use_details)
    LoanLimitEditText edLoanUseDetails;
    @BindView(R.id.tv_loan_period)
    TextView tvLoanPeriod;
    @BindView(R.id.tv_loan_of_use)
    TextView tvLoanOfUse;
    @BindView(R.id.ll_loan_of_use_details)
    LinearLayout llLoanUseDetails;
    @BindView(R.id.tv_repayment)
    TextView tvRepayment;
    @BindView(R.id.tv_loan_rate)
    SDAdaptiveTextView tvLoanRate;

    /**
     * Attached through setPresenter and started again on every onResume.
     */
    private LoanFormContract.LoanFormPresenter presenter;
    private OptionsPickerView periodPicker;
    /**
     * periodList holds one label per product, in the same order as productList, so a picker index
     * also selects the matching product.
     */
    List<String> periodList;
    /**
     * Maps each product period to its label so that findPeriodCode can turn the shown text back
     * into a period number.
     */
    Map<Integer, String> periodCodeMap;
    List<String> useList;
    private OptionsPickerView usePicker;
    private OptionsPickerView repaymentPicker;
    UserApplyDTO userApplyDTO;
    double remainAmount;
    double xdRemainAmount;

    private List<ProductDTO> productList;
    private List<ConstantDTO> constantList;
    private ProductDTO selectedProduct;
    /**
     * The key of the repayment mode the user chose, or the product default; it goes into both the
     * trial request and the result passed to the next screen.
     */
    private String repaymentMode;

    public static String KEY_USE_DETAILS = "LoanUseDetails";

    public static String KEY_TRIAL_CALCULATION = "LoanTrialCalculationDTO";


    public static LoanFormFragment newInstance() {
        return new LoanFormFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_form;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The check keeps a second initView call from registering this fragment again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initAmountInput();
    }

    @Override
    public void showMessage(String msg) {
        // Only one loading dialog is shown at a time, so repeated calls keep the first message.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.show(activity, msg);
        }
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    public void setUserApplyDTO(UserApplyDTO userApplyDTO) {
        this.userApplyDTO = userApplyDTO;
    }

    @OnClick({R.id.btn_loan_form_step, R.id.ll_loan_period, R.id.ll_loan__of_use
            , R.id.tv__pratt_loan_consumer_hotline, R.id.ll_repayment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loan_form_step:
                submitForm();
                break;
            case R.id.ll_loan_period:
                // The period and purpose pickers stay closed until showPageData has filled their
                // lists.
                if (periodList == null || periodList.size() <= 0) {
                    return;
                }
                showLoanPeriodPicker();
                break;
            case R.id.ll_loan__of_use:
                if (useList == null || useList.size() <= 0) {
                    return;
                }
                showLoanUsePicker();
                break;
            case R.id.ll_repayment:
                // The repayment options come from the selected product, so the row does nothing
                // before one is chosen.
                if (selectedProduct != null) {
                    showRepaymentPicker();
                }
                break;
            case R.id.tv__pratt_loan_consumer_hotline:
                PhoneUtils2.callPhone(activity, getString(R.string.service_phone_num));
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.destroy();
        }
        dismissPicker(periodPicker);
        dismissPicker(usePicker);
        dismissPicker(repaymentPicker);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanSubscrible(LoanSubscribeEvent loanSubscribeEvent) {
        // A LoanSubscribeEvent posted anywhere on the bus closes this form's activity on the main
        // thread.
        if (activity != null) activity.finish();
    }

    /**
     * presenter init view
     */
    @Override
    public void onResume() {
        super.onResume();
        // start runs on each resume, not only on the first, so page data may be requested again
        // when the user returns.
        if (presenter != null) presenter.start();
    }

    /**
     * Reverse lookup on the label. For example, a product with period 6 stores 6 under its
     * formatted label, so that label returns 6. Text with no match returns 0.
     */
    public int findPeriodCode(String period) {
        for (Map.Entry<Integer, String> entry : periodCodeMap.entrySet()) {
            if (entry.getValue().equals(period)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * The first failing check shows its toast and stops, so at most one message appears per tap.
     * The amount is only checked for being non-empty here.
     */
    public void submitForm() {
        LoanTrialCalculationDTO LoanTrialCalculationDTO = new LoanTrialCalculationDTO();
        String loanAmount = edLoanAmount.getText().toString().trim();
        String loanPeriod = tvLoanPeriod.getText().toString().trim();
        String loanUse = tvLoanOfUse.getText().toString().trim();
        String useDetails = edLoanUseDetails.getText().toString().trim();
        if (TextUtils.isEmpty(loanAmount)) {
            showToast(getString(R.string.str_loan_amount_tip1));
        } else if (TextUtils.isEmpty(loanPeriod)) {
            showToast(getString(R.string.str_loan_period_hint));
        } else if (TextUtils.isEmpty(loanUse)) {
            showToast(getString(R.string.str_loan_of_use_hint));
        } else if (TextUtils.isEmpty(useDetails)) {
            showToast(getString(R.string.str_loan_of_use_details_hint));
        } else if (!PhoneUtils.isValid(useDetails)) { //用途不正确
            showToast(getString(R.string.str_loan_of_use_real_hint));
        } else {
            LoanTrialCalculationDTO.setBorrowAmount(loanAmount);
            // The period and purpose labels are turned back into codes: 0 is used when no period
            // matches, and an empty string when no purpose matches.
            LoanTrialCalculationDTO.setApplyTermCode(String.valueOf(findPeriodCode(loanPeriod)));
            LoanTrialCalculationDTO.setApplyUserdecCode(findCodeByDesc(loanUse));
            LoanTrialCalculationDTO.setRepaymentMode(repaymentMode);
            if (presenter != null)
                presenter.trialCalculation(LoanTrialCalculationDTO);
        }

    }

    @Override
    public void setPresenter(LoanFormContract.LoanFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPageData(LoanPageParamDTO pageParamDTO) {
        // New lists are built on each call, so loading page data again does not append duplicate
        // entries to the old ones.
        initLists();
        productList = pageParamDTO.getProductDTOList();
        constantList = pageParamDTO.getConstantDTOList();
        for (ProductDTO dto : productList) {
            periodList.add(activity.getString(R.string.str_loan_period_info, dto.getPeriod()));
            // Products that share a period write to the same map key, so the map keeps one entry
            // for that period while periodList keeps both labels.
            periodCodeMap.put(dto.getPeriod(), activity.getString(R.string.str_loan_period_info, dto.getPeriod()));

        }
        for (ConstantDTO dto : constantList) {
            useList.add(dto.getDesc());
        }
        // The first product is preselected, and its default repayment mode fills the repayment and
        // rate views.
        if (productList != null && productList.size() > 0) {
            selectedProduct = productList.get(0);
            tvLoanPeriod.setText(getString(R.string.str_loan_period_info, selectedProduct.getPeriod()));
            setRepaymentMode(selectedProduct.getDefaultRepayMd());
        }
        if (useList != null && useList.size() > 0) {
            tvLoanOfUse.setText(useList.get(0));//默认第一个
            updateUseDetailsVisibility();
        }
    }

    private void initLists() {
        periodList = new ArrayList<>();
        periodCodeMap = new LinkedHashMap<>();
        useList = new ArrayList<>();
        productList = new ArrayList<>();
        constantList = new ArrayList<>();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(XLApplication.getInstance(), toast);
    }

    public LoanTrialCalculationDTO trialCalculation;
    @Override
    public void openLoanData(LoanTrialCalculationDTO loanTrialCalculation) {
        // The current repaymentMode is written onto the presenter's result, so the next screen
        // gets the user's choice even if the result carried another value.
        trialCalculation = loanTrialCalculation;
        trialCalculation.setRepaymentMode(repaymentMode);
        Bundle args = new Bundle();
        args.putSerializable(KEY_TRIAL_CALCULATION, trialCalculation);
        // The raw use-details text is passed on as well, untrimmed, unlike the copy checked in
        // submitForm.
        args.putSerializable(KEY_USE_DETAILS, edLoanUseDetails.getText().toString());
        startActivity(LoanDataActivity.createIntent(getActivity(), args));
    }

    private void initAmountInput() {
        // Both remaining-amount strings must be present, or the hint shows 0.
        if (userApplyDTO == null || TextUtils.isEmpty(userApplyDTO.getRamainAmount()) || TextUtils.isEmpty(userApplyDTO.getXdRemainAmt())) {
            edLoanAmount.setHint(activity.getString(R.string.str_loan_amount_hint, 0));//暂无可拨付额度
        } else {
            remainAmount = Double.valueOf(userApplyDTO.getRamainAmount());
            xdRemainAmount = Double.valueOf(userApplyDTO.getXdRemainAmt());
            // The hint shows only the whole part of the amount: "5000.75" becomes 5000.
            edLoanAmount.setHint(activity.getString(R.string.str_loan_amount_hint, (int) remainAmount));
        }
        // The soft keyboard is hidden once the amount field loses focus.
        edLoanAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        });
    }


    private void dismissPicker(OptionsPickerView picker) {
        // Used in onDestroy so that no picker window stays open after the fragment is gone.
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
    }

    private void showLoanPeriodPicker() {
        if (periodList.size() <= 0) return;
        // The period picker is built once and then reused; it reads periodList and productList
        // when an item is picked.
        if (periodPicker == null) {
            periodPicker = new OptionsPickerView.Builder(activity, (option1, option2, option3, v) -> {
                String period = periodList.get(option1);
                selectedProduct = productList.get(option1);
                tvLoanPeriod.setText(period);
                setRepaymentMode(selectedProduct.getDefaultRepayMd());
            }).setTitleText(getString(R.string.str_loan_period)).build();

            periodPicker.setPicker(periodList);
        }
        if (!periodPicker.isShowing()) periodPicker.show();

    }

    private void setRepaymentMode(String defaultRepayMd) {
        // If any guard fails, repaymentMode and both views keep their earlier values.
        if (selectedProduct == null || StringUtils.isEmpty(defaultRepayMd) || selectedProduct.getRateTxtMap() == null)
            return;
        repaymentMode = defaultRepayMd;
        // The label comes from getRepayMdMap, but the guard above only checks getRateTxtMap for
        // null.
        tvRepayment.setText(selectedProduct.getRepayMdMap().get(defaultRepayMd));
        tvLoanRate.setVisibility(View.VISIBLE);
        tvLoanRate.setAdaptiveText(selectedProduct.getRateTxtMap().get(defaultRepayMd));

    }

    /**
     * Returns the code of the first constant whose description matches exactly, or an empty
     * string.
     */
    private String findCodeByDesc(String desc) {
        for (ConstantDTO dto : constantList) {
            if (dto.getDesc().equals(desc)) {
                return dto.getCode();
            }
        }
        return "";
    }

    private void showLoanUsePicker() {
        if (useList.size() <= 0) return;
        if (usePicker == null) {
            usePicker = new OptionsPickerView.Builder(activity, (option1, option2, option3, v) -> {
                String loanUse = useList.get(option1);
                tvLoanOfUse.setText(loanUse);
                updateUseDetailsVisibility();
            }).setTitleText(getString(R.string.str_loan_of_use)).build();
            usePicker.setPicker(useList);
        }
        if (!usePicker.isShowing()) usePicker.show();
    }

    /**
     * The details row is shown whenever a purpose label is set and hidden when it is blank.
     */
    private void updateUseDetailsVisibility() {
        String useDetails = tvLoanOfUse.getText().toString();
        if (!TextUtils.isEmpty(useDetails)) {
            llLoanUseDetails.setVisibility(View.VISIBLE);
        } else {
            llLoanUseDetails.setVisibility(View.GONE);
        }
    }


    private String findRepaymentMode(String period) {
        for (ProductDTO dto : productList) {
            if (String.valueOf(dto.getPeriod()).equals(period)) {
                return dto.getRepaymentMode();
            }
        }
        return "";
    }

    private void showRepaymentPicker() {

        if (selectedProduct.getRepayMdMap().size() <= 0) return;
        // The picker shows the map's values in the map's iteration order, and repaymentList is
        // captured by the callback below.
        List<String> repaymentList = new ArrayList<>();
        for (Map.Entry<String, String> entry : selectedProduct.getRepayMdMap().entrySet()) {
            repaymentList.add(entry.getValue());
        }
        // The picker is rebuilt on each open unless it is already showing, so its options always
        // follow the currently selected product.
        if (repaymentPicker == null || !repaymentPicker.isShowing()) {
            repaymentPicker = new OptionsPickerView.Builder(activity, (option1, option2, option3, v) -> {
                String repayment = repaymentList.get(option1);
                // Labels are matched back to keys by value; the first entry with an equal label
                // wins.
                for (Map.Entry<String, String> entry : selectedProduct.getRepayMdMap().entrySet()) {
                    String value = entry.getValue();
                    if (repayment.equals(value)) {
                        setRepaymentMode(entry.getKey());
                        return;
                    }
                }
            }).setTitleText(getString(R.string.str_repayment)).build();

            repaymentPicker.setPicker(repaymentList);
        }
        if (!repaymentPicker.isShowing()) repaymentPicker.show();
    }
}
