/*
 * Lets the user enter a payment amount on an on-screen number pad and then open either a scanning
 * screen or a collection-code screen for the chosen store. Input comes only from the pad buttons:
 * the system keyboard is suppressed, and each key inserts or deletes at the cursor in etMoney. The
 * default merchant is requested from Contract.Presenter when the view is set up and each time the
 * fragment is shown, and showMerchantInfo stores it for the pay button. On pay, the amount is
 * validated, floored to two decimals and sent with the store name and shop code to the screen that
 * matches the selected tab. Flags taken from that screen's result decide, in onResume, whether the
 * amount is cleared and which tab is drawn.
 */
package com.ixvavio.app.biz.accountant.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountant.scan.CollectionCode.CollectionCodeActivity;
import com.ixvavio.app.biz.accountant.scan.scanner.CaptureActivity;
import com.ixvavio.app.utils.AmountInputFilter;
import com.ixvavio.app.utils.InputValidator;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.MerchantInfoVo;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScanFragment extends BaseFragment implements Contract.View{
@BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.tv_storename)
    TextView tvStorename;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.img_sacn)
    ImageView imgSacn;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.relv_scan)
    RelativeLayout relvScan;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.relv_code)
    RelativeLayout relvCode;
    /**
     * Request code for both payment screens; onActivityResult does not check it.
     */
    private static final int REQUEST_PAY = 100;
    /**
     * Public result codes. onActivityResult matches the same values, written there as the literals
     * 101 and 102.
     */
    public static final int RESULT_SCAN_CODE = 101;
    public static final int RESULT_COLLECT_CODE = 102;
    Contract.Presenter presenter;
    private MerchantInfoVo merchantInfo;
    /**
     * Selected tab: true opens the scanner on pay and false opens the collection-code screen. It
     * also decides which tab onResume draws.
     */
    private boolean isScan = true;
    /**
     * onResume clears the amount only while both this flag and needFormatResult are true. A 101
     * result clears this flag, a 102 result clears the other one, and any other result sets both.
     */
    private boolean needClear = true;
    private boolean needFormatResult = true;

    private void initData() {
        // presenter stays null until setPresenter is called, so a call made before that does
        // nothing.
        if(presenter==null){return;}
        presenter.queryDefaultMerchant();
    }


    private void setupAmountInput() {
        if (etMoney == null) {
            return;
        }
        //设置过滤规则
        AmountInputFilter lengthfilter = new AmountInputFilter();
        etMoney.setFilters(new InputFilter[]{lengthfilter});
        // On API level 10 and below the field accepts no keyboard input. Above that, the window
        // hides the soft keyboard and setShowSoftInputOnFocus, called through reflection, stops
        // focus from raising it, so the cursor still works while only the pad types.
        if (Build.VERSION.SDK_INT <= 10) {
            etMoney.setInputType(InputType.TYPE_NULL);
        } else {
            Activity context = activity;
            // Without an activity, setup ends here and the text watcher below is never added.
            if (context == null) {
                return;
            }
            context.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                //获得焦点时不弹出系统键盘
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(etMoney, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The pay button is enabled exactly when the field holds text; whether the amount
                // is valid is checked only on click.
                if (TextUtils.isEmpty(etMoney.getText().toString())){
                    btnScan.setEnabled(false);
                }else{

                    btnScan.setEnabled(true);
                }
            }
        });
    }

    public static ScanFragment newInstance() {
        ScanFragment fragment = new ScanFragment();
        return fragment;
    }

    @OnClick({R.id.relv_scan, R.id.relv_code,
            R.id.cal_item_dot, R.id.cal_item_clear,
            R.id.cal_item_0, R.id.cal_item_1,
            R.id.cal_item_2, R.id.cal_item_3,
            R.id.cal_item_4, R.id.cal_item_5,
            R.id.cal_item_6, R.id.cal_item_7,
            R.id.cal_item_8, R.id.cal_item_9})
    public void onViewClicked(View view) {
        // Tab presses change isScan and redraw the tabs. The clear key removes the character
        // before the cursor, and the dot and digit keys insert at the cursor.
        switch (view.getId()) {
            case R.id.relv_scan:
                isScan = true;
                showScanTab();
                break;
            case R.id.relv_code:
                isScan = false;
                showCodeTab();
                break;
            case R.id.cal_item_clear:
                deleteLastDigit();
                break;
            case R.id.cal_item_dot:
                appendAmount(".");
                break;
            //数字键盘
            case R.id.cal_item_0:
                appendAmount("0");
                break;
            case R.id.cal_item_1:
                appendAmount("1");
                break;
            case R.id.cal_item_2:
                appendAmount("2");
                break;
            case R.id.cal_item_3:
                appendAmount("3");
                break;
            case R.id.cal_item_4:
                appendAmount("4");
                break;
            case R.id.cal_item_5:
                appendAmount("5");
                break;
            case R.id.cal_item_6:
                appendAmount("6");
                break;
            case R.id.cal_item_7:
                appendAmount("7");
                break;
            case R.id.cal_item_8:
                appendAmount("8");
                break;
            case R.id.cal_item_9:
                appendAmount("9");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setupAmountInput();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is examined, and this runs before onResume. Example: 101 makes onResume
        // keep the amount and show the code tab, 102 keeps it and shows the scan tab, and any
        // other code, a cancel included, lets onResume empty the field.
        switch (resultCode){
            case 101:
                needClear = false;
                isScan = false;
                break;
            case 102:
                needFormatResult = false;
                isScan = true;
                break;
            default:
                needClear = true;
                needFormatResult = true;
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The merchant is fetched again every time the fragment is shown.
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show both flags start true, so the field is emptied.
        if (needClear && needFormatResult){
            if (etMoney != null){
                etMoney.setText("");
            }
        }
        if (isScan){
            showScanTab();
        }else{
            showCodeTab();
        }
    }

    /**
     * 显示扫一扫界面
     */
    private void showScanTab() {
        // Both tab methods style both tabs, giving them opposite looks; showCodeTab sets the
        // reverse of this.
        relvScan.setBackgroundResource(R.drawable.scan_rbt_bg);
        imgSacn.setImageResource(R.drawable.scan);
        tvScan.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        relvCode.setBackgroundResource(R.drawable.code_rbt_bg);
        imgCode.setImageResource(R.drawable.code_color);
        tvCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorPrimary));
    }

    /**
     * 显示付款码界面
     */
    private void showCodeTab() {
        relvScan.setBackgroundResource(R.drawable.scan_bg_white);
        imgSacn.setImageResource(R.drawable.scan_color);
        tvScan.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColorPrimary));

        relvCode.setBackgroundResource(R.drawable.code_bg_blue);
        imgCode.setImageResource(R.drawable.code);
        tvCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }


    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String Errormsg) {
        ToastUtils.show(activity,Errormsg);
    }

    @Override
    public void showMerchantInfo(MerchantInfoVo merchantInfoVo) {
        // The update is skipped unless the full name is present, although the short merchant name
        // is what gets displayed. Only an update that passes replaces merchantInfo.
        if(tvStorename==null||merchantInfoVo==null||merchantInfoVo.getMerchantFullname()==null){return;}
        tvStorename.setText(merchantInfoVo.getMerchantName());
        merchantInfo = merchantInfoVo;
    }

    @OnClick(R.id.btn_scan)
    public void onViewClicked() {
        String amount = getAmountText();
        if (!isValidAmount(amount)) {
            return;
        }

        String formatAmount = formatAmount(amount);
        if (TextUtils.isEmpty(formatAmount)) {
            return;
        }

        // If no merchant is loaded yet, or it has no name or shop code, the payment stops here
        // without any message.
        if (merchantInfo == null || TextUtils.isEmpty(merchantInfo.getMerchantName())||TextUtils.isEmpty(merchantInfo.getShopCode())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("storeName", merchantInfo.getMerchantName() );
        // accountNum carries the floored two-decimal string; for example, 12.5 is sent as 12.50.
        bundle.putString("accountNum", formatAmount);
        bundle.putString("shopCode", merchantInfo.getShopCode());
        if (isScan) {
            // Both screens are started with REQUEST_PAY, and their result codes drive
            // onActivityResult.
            startActivityForResult(CaptureActivity.createIntent(getActivity(), bundle), REQUEST_PAY);
        } else {
            startActivityForResult(CollectionCodeActivity.createIntent(getActivity(),bundle), REQUEST_PAY);
        }

    }

    /**
     * 在当前光标位置插入文字
     * @param text
     */
    private void appendAmount(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (etMoney == null) {
            return;
        }
        Editable editable = etMoney.getText();

        // A cursor inside the text inserts there: with 12 and the cursor at 1, key 5 gives 152. A
        // cursor at the end (index equal to length) or no selection (-1) appends instead. The
        // filter set on etMoney also applies to these edits, so it can drop or trim the key.
        int index = etMoney.getSelectionStart();
        if (index >= 0 && index < editable.length()) {
            editable.insert(index, text);
        } else {
            editable.append(text);
        }
    }

    private void deleteLastDigit() {
        if (etMoney == null) {
            return;
        }
        Editable editable = etMoney.getText();
        if (TextUtils.isEmpty(editable)) {
            return;
        }

        // Removes the character before the cursor rather than the last one: 152 with the cursor at
        // 2 becomes 12. A cursor at 0 deletes nothing.
        int index = etMoney.getSelectionStart();
        if (index == 0) {
            return;
        }
        editable.delete(index - 1, index);
    }

    private String getAmountText() {
        if (etMoney == null) {
            return "";
        }
        return etMoney.getText().toString();
    }

    private boolean isValidAmount(String amount) {
        // Empty input and the listed spellings of zero ask the user to enter an amount.
        if(TextUtils.isEmpty(amount)||amount.equals("0")||amount.equals("0.0")||amount.equals("0.00")||amount.equals("0.")){
            showMessage("请输入金额");
            return false;
        }
        Double  aDouble =Double.valueOf(amount);
        // Rejects 1000000000 and above, so at most nine integer digits pass, for example
        // 999999999.99. The rule on decimal places is left to InputValidator.
        if (aDouble>= 1000000000) {
            showMessage("亲，最大输入9位，请重新输入");
            return false;
        }
        if(!InputValidator.isValidDecimal(amount)){
            showMessage("亲,请输入2位小数");
            return false;
        }
        return true;
    }

    private String formatAmount(String amount) {
        if(TextUtils.isEmpty(amount)){
            return "";
        }
        // BigDecimal keeps the typed digits exact, and FLOOR truncates extra places instead of
        // rounding: 3.999 gives 3.99, 12 gives 12.00 and .5 gives 0.50.
        BigDecimal bigDecimal=new BigDecimal(amount);
        java.text.DecimalFormat df =new java.text.DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(bigDecimal);   //format 返回的是字符串
    }
}
