package com.ixvavio.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Keeps what is typed into a money field an amount: digits with at most one decimal point, two
 * decimals and the given number of digits before the point; a leading point becomes "0." and
 * leading zeros are dropped; with a maximum set, a larger amount is replaced by the maximum.
 * Subclasses override afterTextChanged and call super first.
 */
public class AmountTextWatcher implements TextWatcher {

    private final int maxIntegerDigits;
    private final EditText editText;
    private boolean editing;
    private BigDecimal maxAmount;

    public AmountTextWatcher(int maxIntegerDigits, EditText editText) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.editText = editText;
    }

    /** The largest amount the field takes; null for no limit. */
    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editing) {
            return;
        }
        String text = editable.toString();
        String amount = clean(text);
        if (maxAmount != null && !amount.isEmpty() && !amount.endsWith(".")
                && new BigDecimal(amount).compareTo(maxAmount) > 0) {
            amount = maxAmount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
        }
        if (!amount.equals(text)) {
            editing = true;
            editable.replace(0, editable.length(), amount);
            editing = false;
            editText.setSelection(editText.getText().length());
        }
    }

    private String clean(String text) {
        StringBuilder integerPart = new StringBuilder();
        StringBuilder decimals = new StringBuilder();
        boolean point = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.') {
                if (!point) {
                    point = true;
                }
            } else if (c >= '0' && c <= '9') {
                if (point) {
                    if (decimals.length() < 2) {
                        decimals.append(c);
                    }
                } else if (integerPart.length() < maxIntegerDigits) {
                    integerPart.append(c);
                }
            }
        }
        while (integerPart.length() > 1 && integerPart.charAt(0) == '0') {
            integerPart.deleteCharAt(0);
        }
        if (point && integerPart.length() == 0) {
            integerPart.append('0');
        }
        return point ? integerPart + "." + decimals : integerPart.toString();
    }
}
