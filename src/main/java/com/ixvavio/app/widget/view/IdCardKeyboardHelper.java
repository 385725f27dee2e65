package com.ixvavio.app.widget.view;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * 把身份证号键盘接到输入框：按键插入到光标处，删除键删掉光标前一位；showKeyboard/hideKeyboard 显示或隐藏键盘。
 */
public class IdCardKeyboardHelper {

    private final MyIDCardKeyboardView keyboardView;

    public IdCardKeyboardHelper(Activity activity, MyIDCardKeyboardView keyboardView, EditText editText) {
        this.keyboardView = keyboardView;
        keyboardView.setOnKeyPressListener(key -> {
            Editable text = editText.getText();
            int start = Math.max(editText.getSelectionStart(), 0);
            if (key == null) {
                if (text.length() > 0 && start > 0) {
                    text.delete(start - 1, start);
                }
            } else {
                text.insert(start, key);
            }
        });
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }
}
