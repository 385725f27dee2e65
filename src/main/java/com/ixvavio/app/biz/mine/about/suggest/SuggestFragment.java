/*
 * Collects free-text feedback. Typing enables the submit button, two input filters clean and cap
 * what can be entered, and a click hands the trimmed text to the presenter given through
 * setPresenter. The presenter answers through getSuggestion, clearSuggestion and showMsg, and
 * showMsg both toasts and closes the host activity.
 */
package com.ixvavio.app.biz.mine.about.suggest;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;

public class SuggestFragment extends BaseFragment implements SuggestContract.View {
    @BindView(R.id.et_suggestion)
    EditText et_Suggestion;
    @BindView(R.id.btn_submit)
    Button btn_Submit;

    private SuggestContract.Presenter presenter;

    public static SuggestFragment newInstance() {
        SuggestFragment suggestFragment = new SuggestFragment();
        return suggestFragment;
    }

    @Override
    public String getSuggestion() {
        return et_Suggestion.getText().toString();
    }

    @Override
    public void clearSuggestion() {
        et_Suggestion.getText().clear();
    }

    /**
     * Finishes the host activity right after the toast, so every message the presenter shows ends
     * the feedback page.
     */
    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
        getActivity().finish();
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        //输入字体改变监听
        et_Suggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests the raw length, so a whitespace-only entry still enables submit and is
                // then sent as an empty string after trimming.
                if (s.length() > 0) {
                    //把button设计成可用效果
                    btn_Submit.setEnabled(true);
                } else {
                    //把button设计成不可用效果
                    btn_Submit.setEnabled(false);
                }
            }
        });

        // Filters run in array order. Each inserted chunk is first rewritten by
        // SuggestInputFilter, then LengthFilter keeps the whole field at 150 characters or fewer.
        // For example, pasting 20 characters into a field holding 140 keeps only the first 10.
        et_Suggestion.setFilters(new InputFilter[]{new SuggestInputFilter(), new InputFilter.LengthFilter(150)});

        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measures the trimmed text, the same string that is then submitted.
                if (getSuggestion().trim().length() > 150){
                    ToastUtils.show(v.getContext(), "请输入150字以内");
                    return;
                }
                presenter.submitSuggestion(getSuggestion().trim());
            }
        });
    }


    @Override
    public void setPresenter(SuggestContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestion;
    }

    /**
     * Works only on the newly typed or pasted range from start to end; text already in the field
     * is not passed to filterInput.
     */
    public class SuggestInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String inputStr = source.subSequence(start, end).toString();
            return TextFormatUtils.filterInput(inputStr);
        }
    }
}
