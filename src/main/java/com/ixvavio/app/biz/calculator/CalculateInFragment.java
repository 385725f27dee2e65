/*
 * Savings calculator form: from a target income, an annual rate and a term, it works out an amount
 * through MoneyUtils and shows it in tvResultMoney. initView fills in default values and computes
 * once, then attaches the text watchers that keep each field in shape and the buttons that clear
 * or recalculate. The calculate button runs validateInput before calculateResult and then hides
 * the keyboard; Done or Enter on the term field triggers the same button. setPresenter ignores its
 * argument, so all the work happens in this fragment.
 */
package com.ixvavio.app.biz.calculator;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.InputValidator;
import com.ixvavio.app.utils.MoneyUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;

import java.math.BigDecimal;

public class CalculateInFragment extends BaseFragment implements CalculateContract.View2 {

    @BindView(R.id.et_input_in_income)
    EditText etInputInIncome;
    @BindView(R.id.et_input_in_aar)
    EditText etInputInAar;
    @BindView(R.id.et_input_in_time)
    EditText etInputInTime;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_cal)
    Button btnCal;
    @BindView(R.id.tv_result_money)
    TextView tvResultMoney;
    @BindView(R.id.tv_tip_header)
    TextView tv_tip_header;
    @BindView(R.id.tv_tip_footer)
    TextView tv_tip_footer;

    @Override
    public void setPresenter(CalculateContract.Presenter presenter) {

    }


    /**
     * Chains MoneyUtils calls on the three raw strings: the rate with 0.001, the income with that
     * to 2 places, that result with 12 and 0.0001, then with the term to 2 places, and finally a
     * round to 2 places.
     */
    private void calculateResult() {

        String strIncome = etInputInIncome.getText().toString();
        String strAar = etInputInAar.getText().toString();
        String strTime = etInputInTime.getText().toString();
        String in=MoneyUtils.divide(strIncome,MoneyUtils.multiply(strAar,"0.001"),2);
        String time = MoneyUtils.multiply(in, "12", "0.0001");
        String amount = MoneyUtils.divide(time, strTime, 2);

        String str=MoneyUtils.round(amount,2);

        // A zero result shows the out-of-range message and a rounded string longer than 15
        // characters shows the too-much message, and both hide the tip texts; otherwise the tips
        // come back and the amount is formatted. Example: "12345678901234.56" has 17 characters,
        // so it takes the too-much branch.
        if (new BigDecimal(str).doubleValue()==0){
            tv_tip_footer.setVisibility(View.GONE);
            tv_tip_header.setVisibility(View.GONE);
            tvResultMoney.setText("计算超出范围了，请输入合理数值哦~");
        }else if (str.length() > 15) {
            tv_tip_footer.setVisibility(View.GONE);
            tv_tip_header.setVisibility(View.GONE);
            tvResultMoney.setText("钱太多了，装不下了~~");
        } else {
            tv_tip_footer.setVisibility(View.VISIBLE);
            tv_tip_header.setVisibility(View.VISIBLE);
            tvResultMoney.setText(StringUtils.formatAmount(str));
    }

}

    //输入框验证
    @Override
    public boolean validateInput() {

        String strIncome = etInputInIncome.getText().toString();
        String strAar = etInputInAar.getText().toString();
        String strTime = etInputInTime.getText().toString();


        // Each field must pass its validator and must not be exactly "0". The checks run income,
        // then rate, then term, and stop at the first failure with its toast. The rate may be a
        // decimal; income and term must be integers.
        if (InputValidator.isValidInteger(strIncome) && (!strIncome.equals("0"))) {
        } else {
            ToastUtils.show(getActivity(), "请输入想赚多少钱");
            return false;
        }

        if (InputValidator.isValidDecimal(strAar) && (!strAar.equals("0"))) {
        } else {
            ToastUtils.show(getActivity(), "请输入年均收益率");
            return false;
        }

        if (InputValidator.isValidInteger(strTime) && (!strTime.equals("0"))) {
        } else  {
            ToastUtils.show(getActivity(), "请输入存款期限");
            return false;
        }
        return true;
    }

    //清楚所有输入内容，结果为0
    @Override
    public void clearInput() {
        // The result shows "0", but the tip texts keep the visibility the last calculation gave
        // them.
        etInputInIncome.setText("");
        etInputInAar.setText("");
        etInputInTime.setText("");
        tvResultMoney.setText("0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculate_in;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        btnClear.setOnClickListener(v->{
            clearInput();
        });

        btnCal.setOnClickListener(v->{
            // Calculates only after all three fields pass; the analytics event is recorded before
            // the result is shown.
            if(validateInput()){
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_calculator_count_click_event));
                //显示结果
                calculateResult();
                //收起键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the clicked button's window token.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // The defaults are set and computed before the watchers below are attached, so these
        // setText calls skip the leading-zero and rate checks and the screen opens with a result.
        fillDefaultValues();
        calculateResult();

        etInputInIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text starting with "0" is cleared, so income can neither be "0" nor have a
                // leading zero; the setText re-enters this watcher with empty text, which stops
                // there.
                if (s.toString().startsWith("0")) {
                    etInputInIncome.setText("");
                }
            }
        });

        etInputInTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same leading-zero rule applies to the term.
                if (s.toString().startsWith("0")) {
                    etInputInTime.setText("");
                }
            }
        });

        etInputInAar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the rate while typing; see limitDecimalPlaces.
                limitDecimalPlaces(s,etInputInAar);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading "." becomes "0." with the cursor at the end.
                if (s.toString().startsWith(".")) {
                    etInputInAar.setText("0.");
                    etInputInAar.setSelection(etInputInAar.getText().toString().length());
                }
                // A parsed value above 1000 clears the field and shows a toast; text that does not
                // parse, such as empty input, is left alone by the empty catch.
                try {
                    float mNumber = Float.parseFloat(s.toString());
                    String mUseful = "1000";
                    if (mNumber > Float.parseFloat(mUseful)) {
                        etInputInAar.setText("");
                        ToastUtils.show(getActivity(), "利率不能大于等于1000");
                    }
                } catch (Exception e) {

                }
            }
        });

        // Next moves focus from income to rate to term; Done on the term field is handled below.
        etInputInIncome.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etInputInAar.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etInputInTime.setImeOptions(EditorInfo.IME_ACTION_DONE);

        etInputInTime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent keyEvent) {
                // Either the Done action or a hardware Enter key counts as a calculate tap, and
                // performClick goes through the same validation; returning true consumes the
                // action.
                if (keyCode == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    btnCal.performClick();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Rewrites the field in place; each setText re-enters onTextChanged, where the new text no
     * longer meets the condition, so it settles. Examples: "4.567" has 3 digits after the point (5
     * - 1 - 1), so it becomes "4.56"; "." becomes "0."; "05" becomes "0".
     */
    private void limitDecimalPlaces(CharSequence s,EditText editText){
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero must be followed by a point; otherwise only the "0" is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }


    //填入默认值
    @Override
    public void fillDefaultValues() {
        // Defaults that initView computes from once, before any user input.
        etInputInIncome.setText("40000");
        etInputInAar.setText("4");
        etInputInTime.setText("12");
    }

}
