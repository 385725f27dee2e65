/*
 * Real-name form: the "is_auth" argument selects read-only display or editable submission.
 * initView installs the name filter and then calls initData. In read-only mode, initData asks the
 * presenter for the stored name, which comes back through showRealName. In submit mode, a click
 * disables the button and passes both fields to the presenter, which reports back through
 * showToast, setSubmitEnabled and closePage.
 */
package com.ixvavio.app.biz.mine.certification;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.PhoneUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.RealNameVo;

/**
 * 实名认证
 */
public class MineCertificationFragment extends BaseFragment implements MineCertificationContract.View2 {

    @BindView(R.id.auth_status_tv)
    TextView authStatusTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.id_number_et)
    EditText idNumberEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private MineCertificationContract.Presenter presenter;

    /**
     * Reads the mode again from the arguments instead of the activity, so a fragment with no
     * arguments falls back to editable mode.
     */
    private void initData() {
        Bundle bundle = getArguments();
        boolean isAuthed = false;
        if (bundle != null) {
            isAuthed = bundle.getBoolean("is_auth",false);
        }

        if (isAuthed) {
            nameEt.setEnabled(false);
            idNumberEt.setEnabled(false);

            authStatusTv.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            // presenter must already be set by the time initView runs, or this line throws.
            presenter.loadRealName();
        } else {
            authStatusTv.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    public static MineCertificationFragment newInstance() {
        return new MineCertificationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_certification;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        setupNameFilter();
        initData();
    }

    private void setupNameFilter() {
        // If any character in the inserted text is not Chinese, the whole insertion is rejected.
        // For example, typing or pasting "张a" returns "" and adds nothing, while "张三" returns null
        // and is kept as typed.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char ch = source.charAt(i);
                if (!PhoneUtils.isChineseChar(String.valueOf(ch))) {
                    return "";
                }
            }
            return null;
        };
        // Input passes the character filter first; LengthFilter then keeps the name to at most 20
        // characters.
        nameEt.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    }

    @Override
    public void setPresenter(MineCertificationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void closePage() {
        activity.finish();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(XLApplication.getInstance(),toast);
    }


    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit_btn) {
            AnalyticsUtils.onEvent(activity,getString(R.string.um_login_perfectinformation_complete_click_event));
            // The button is disabled before submitting so repeated taps cannot send duplicate
            // requests; it stays disabled until setSubmitEnabled(true) is called.
            setSubmitEnabled(false);
            presenter.submitRealName(nameEt.getText().toString(),idNumberEt.getText().toString());
        }
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        submitBtn.setEnabled(isEnabled);
    }

    @Override
    public void showRealName(RealNameVo vo) {
        // A null result leaves both fields as they are.
        if (vo == null) return;
        nameEt.setText(vo.getUserName());
        idNumberEt.setText(vo.getIdNumber());
    }
}
