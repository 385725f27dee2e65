/*
 * Runs a savings-income calculator screen: the money, aar and time edit fields are filtered as the
 * user types, checked by validateInput, and fed to updateResult, which chains MoneyUtils calls and
 * writes either a formatted figure or a fixed overflow message. initView wires everything. It
 * fills in defaults and shows their result before any text watcher is attached, so the defaults
 * pass through no filtering. After start-up, a recalculation happens only through the calculate
 * button or through the Done or Enter key on the time field, which calls performClick on that
 * button. The clear button empties all three fields and resets the result to 0.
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

/**
 * 计算器
 */

public class CalculateIncomeFragment extends BaseFragment implements CalculateContract.View2 {


    @BindView(R.id.et_input_in_money)
    EditText etInputInMoney;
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
    protected int getLayoutId() {
        return R.layout.activity_calculate_income;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        btnClear.setOnClickListener(v -> clearInput());
        // Validation runs first; when it fails a toast is shown and nothing else happens, so the
        // analytics event, the recalculation and the keyboard hiding all require valid input.
        btnCal.setOnClickListener(v -> {
            if (validateInput()) {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_main_calculator_count_click_event));
                updateResult();
                // Hides the soft keyboard using the clicked button's window token, which also
                // works when the click comes from performClick in the time field's editor action.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

        });
        // Defaults go in before the watchers below are registered, and updateResult then runs on
        // them without any call to validateInput.
        fillDefaultValues();
        updateResult();

        etInputInMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // 以0开头时清空输入框
                String money = s.toString();
                // Any leading zero wipes the whole field, e.g. typing 0 or pasting 05 leaves it
                // empty; the setText call fires this watcher again with an empty string, which
                // does not match, so the cycle stops there.
                if (money.startsWith("0")) {
                    etInputInMoney.setText("");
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
                // 以0开头时清空输入框
                String money = s.toString();
                // Same rule as the money field: time text starting with 0 is cleared entirely.
                if (money.startsWith("0")) {
                    etInputInTime.setText("");
                }
            }
        });


        //输入框输入时的逻辑处理
        etInputInAar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //此处为得到输入框输入之后的内容
                formatInput(s,etInputInAar);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text starting with a dot is replaced by 0. and the cursor goes to the end, e.g.
                // .5 becomes 0. and the 5 is dropped.
                if (s.toString().startsWith(".")) {
                    etInputInAar.setText("0.");
                    etInputInAar.setSelection(etInputInAar.getText().toString().length());
                }
                // Parse failures, such as an empty field, are swallowed so typing can continue;
                // only a parsed value above 1000 clears the field and shows a toast, so exactly
                // 1000 is kept.
                try {
                    float rate = Float.parseFloat(s.toString());
                    if (rate > 1000) {
                        etInputInAar.setText("");
                        ToastUtils.show(getActivity(), "利率不能大于等于1000");
                    }

                } catch (Exception e) {

                }


            }
        });

        // The money and aar fields show a Next key that moves on to the next field; the time field
        // shows Done, which the listener below turns into a calculation.
        etInputInMoney.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etInputInAar.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etInputInTime.setImeOptions(EditorInfo.IME_ACTION_DONE);

        etInputInTime.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 完成键或回车键触发计算
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    btnCal.performClick();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 自定义格式化 输入框输入
     * @param editable
     * @param etInputInMoney
     */
    private void formatInput(CharSequence editable, EditText etInputInMoney) {
        // Keeps at most two digits after the dot: for 3.456 the dot is at index 1 and 5-1-1=3
        // exceeds 2, so the text is cut to index 1+3, giving 3.45 with the cursor at the end.
        if (editable.toString().contains(".")) {
            if (editable.length() - 1 - editable.toString().indexOf(".") > 2) {
                editable = editable.toString().subSequence(0, editable.toString().indexOf(".") + 3);
                etInputInMoney.setText(editable);
                etInputInMoney.setSelection(editable.length());
            }
        }
        // A field holding only a dot becomes 0., with the cursor placed after the dot at position
        // 2.
        if (editable.toString().trim().substring(0).equals(".")) {
            editable = "0" + editable;
            etInputInMoney.setText(editable);
            etInputInMoney.setSelection(2);
        }

        // After a leading 0 only a dot may follow: 05 is cut back to 0 with the cursor at 1, while
        // 0.5 is left as it is.
        if (editable.toString().startsWith("0")) {
            if (editable.toString().trim().length() > 1) {
                if (!editable.toString().substring(1, 2).equals(".")) {
                    etInputInMoney.setText(editable.subSequence(0, 1));
                    etInputInMoney.setSelection(1);
                }
            }
        }
    }

    @Override
    public void setPresenter(CalculateContract.Presenter presenter) {

    }

    @Override
    public boolean validateInput() {

        // The checks run in field order and stop at the first failure, so one press shows at most
        // one toast; each field rejects text its InputValidator check refuses and also the exact
        // string 0.
        String money = etInputInMoney.getText().toString();
        String aar = etInputInAar.getText().toString();
        String time = etInputInTime.getText().toString();
        if (!InputValidator.isValidInteger(money) || money.equals("0")) {
            ToastUtils.show(getActivity(), "请输入想存多少钱");
            return false;
        } else if (!InputValidator.isValidDecimal(aar) || aar.equals("0")) {
            ToastUtils.show(getActivity(), "请输入年均收益率");
            return false;
        } else if (!InputValidator.isValidInteger(time) || time.equals("0")) {
            ToastUtils.show(getActivity(), "请输入存款期限");
            return false;
        }

        return true;
    }

    @Override
    public void clearInput() {
        etInputInMoney.setText("");
        etInputInAar.setText("");
        etInputInTime.setText("");
        // The result text goes back to 0, but the tip views keep whatever visibility updateResult
        // last gave them.
        tvResultMoney.setText("0");
    }

    @Override
    public void fillDefaultValues() {
        // These values are also what the first updateResult call in initView displays.
        etInputInMoney.setText("1000");
        etInputInAar.setText("4");
        etInputInTime.setText("12");
    }

    private void updateResult() {

        String money = etInputInMoney.getText().toString();
        String aar = etInputInAar.getText().toString();
        String time = etInputInTime.getText().toString();

        // The aar text is multiplied by 0.001 and the money text by 10000, the two products are
        // multiplied with the time text, and the total is divided by 12 at scale 2; every value
        // stays a string handed to MoneyUtils.
        String aarTemp = MoneyUtils.multiply(aar, "0.001");
        String middleTemp = MoneyUtils.multiply(money, "10000");
        String result = MoneyUtils.multiply(middleTemp, aarTemp, time);
        result = MoneyUtils.divide(result, "12", 2);
        // A result string longer than 15 characters hides both tip views and shows a fixed message
        // instead of a number; shorter results make the tips visible again and go through
        // StringUtils.formatAmount.
        if (result.length() > 15) {
            tv_tip_header.setVisibility(View.GONE);
            tv_tip_footer.setVisibility(View.GONE);
            tvResultMoney.setText("钱太多了，装不下了~~");
        } else {
            tv_tip_header.setVisibility(View.VISIBLE);
            tv_tip_footer.setVisibility(View.VISIBLE);
            tvResultMoney.setText(StringUtils.formatAmount(result));
        }
    }

}
