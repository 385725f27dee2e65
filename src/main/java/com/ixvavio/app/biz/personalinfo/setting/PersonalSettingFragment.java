/*
 * Shows one user's settings: the nickname, a switch that blocks or unblocks that user, and a
 * report button. initView reads the UserVo from the fragment arguments and asks the presenter for
 * the current block status, which comes back through setBlackSwitch. The updatingSwitch flag
 * separates these programmatic updates from user taps, so only a tap sends blockUser or
 * unblockUser.
 */
package com.ixvavio.app.biz.personalinfo.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.report.ReportActivity;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

public class PersonalSettingFragment extends BaseFragment implements Contract.View2 {


    private Contract.Presenter presenter;

    private UserVo user;

    private String partyId;

    /**
     * True only while setBlackSwitch is changing the box, so onCheckedChanged ignores that change.
     */
    private boolean updatingSwitch;

    @BindView(R.id.personal_setting_nick_tv)
    TextView nickTv;

    @BindView(R.id.personal_setting_black_switch_cb)
    CheckBox switchBox;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_setting;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = (UserVo) bundle.getSerializable(PersonalSettingActivity.USER_INFO_KEY);
            String showName = user.getShowName();
            nickTv.setText(showName == null ? "" : showName);
            // Turns the id into a string, e.g. 42 becomes "42"; a null id gives an empty string,
            // and that value is what queryBlackStatus, blockUser and unblockUser receive.
            partyId = user.getPartyId() != null ? user.getPartyId() + "" : "";
        }
        if (presenter != null) {
            presenter.queryBlackStatus(partyId);
        }
    }

    @OnCheckedChanged(R.id.personal_setting_black_switch_cb)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!updatingSwitch && R.id.personal_setting_black_switch_cb == buttonView.getId()) {
            // Checked means block, unchecked means unblock.
            if (isChecked) {
                presenter.blockUser(partyId);
            } else {
                presenter.unblockUser(partyId);
            }
        }
    }

    @OnClick(R.id.personal_setting_report_iv)
    public void onClick(View view) {
        if  (view.getId() == R.id.personal_setting_report_iv) {
            Bundle bundle = new Bundle();
            // Passes the same UserVo to the report screen under the key this screen reads.
            bundle.putSerializable(PersonalSettingActivity.USER_INFO_KEY, user);
            Intent intent = ReportActivity.createIntent(activity, bundle);
            startActivity(intent);
        }
    }

    @Override
    public void setBlackSwitch(boolean status) {
        if (switchBox != null) {
            // setChecked fires the check-change listener, so without this flag, showing the stored
            // status would send a block or unblock request; finally resets the flag even if
            // setChecked throws.
            updatingSwitch = true;
            try {
                switchBox.setChecked(status);
            } finally {
                updatingSwitch = false;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * creates instance of this fragment
     * @param args user info data
     * @return the fragment instance
     */
    public static PersonalSettingFragment newInstance(Bundle args){
        PersonalSettingFragment fragment =  new PersonalSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
