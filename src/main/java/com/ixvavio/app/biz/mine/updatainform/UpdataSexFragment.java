/*
 * Lets the user pick one of two genders, shown as two check boxes that clicks on their rows keep
 * mutually exclusive. onCreate reads the current value from the host activity's intent, and
 * initView pre-checks the matching box through showCurrentValue. saveValue turns the checked box
 * into its localized label, posts it on the default EventBus in an UpdataValueEvent and finishes
 * the activity; with nothing checked it shows a toast and keeps the screen open. onUserUpdated
 * instead confirms with a toast, posts an UpdataEvent and finishes.
 */
package com.ixvavio.app.biz.mine.updatainform;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.data.bean.pojo.UpdataEvent;
import com.ixvavio.app.data.bean.pojo.UpdataValueEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import org.greenrobot.eventbus.EventBus;

public class UpdataSexFragment extends UpdataInformBaseFragment {

    @BindView(R.id.updata_sex_man_rb)
    CheckBox updataSexManRb;
    @BindView(R.id.updata_sex_woman_rb)
    CheckBox updataSexWomanRb;
    @BindView(R.id.updata_sex_man_ll)
    LinearLayout updataSexManLl;
    @BindView(R.id.updata_sex_wonman_ll)
    LinearLayout updataSexWonmanLl;
    private UpdataInformContract.Presenter presenter;
    /**
     * Gender label passed in by the host activity; it is compared with the localized man and woman
     * strings, so any other text leaves both boxes unchecked.
     */
    private String initialGender = null;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updata_sex;
    }

    public static UpdataSexFragment newInstance() {
        return new UpdataSexFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter instance is not kept here; the field is set only through setPresenter.
        new UpdataInformPresenter(this, activity);
        showCurrentValue();
        setupListeners();
    }

    @OnClick({R.id.updata_sex_man_ll, R.id.updata_sex_wonman_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updata_sex_man_ll:
                // Each row checks its own box and clears the other, so at most one box is checked
                // after any row click; the isChecked tests skip setChecked calls that would change
                // nothing.
                if (!updataSexManRb.isChecked()) {
                    updataSexManRb.setChecked(true);
                }
                if (updataSexWomanRb.isChecked()) {
                    updataSexWomanRb.setChecked(false);
                }
                break;
            case R.id.updata_sex_wonman_ll:
                if (!updataSexWomanRb.isChecked()) {
                    updataSexWomanRb.setChecked(true);
                }
                if (updataSexManRb.isChecked()) {
                    updataSexManRb.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so initialGender is in place when showCurrentValue reads it.
        Intent intent = activity.getIntent();
        if (null != intent) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (null != bundle) {
                initialGender = bundle.getString(UpdataInformActivity.SEX_KEY);
            }
        }
    }

    @Override
    protected void saveValue() {
        String gender = null;
        // The man box takes precedence if both are checked.
        if (updataSexManRb.isChecked()) {
            gender = getString(R.string.mine_updata_sex_man);
        }
        else if (updataSexWomanRb.isChecked()) {
            gender = getString(R.string.mine_updata_sex_woman);
        }
        else {
            ToastUtils.show(activity, "请选择性别");
            return;
        }

        // The flags follow the same pattern as the UpdataEvent in onUserUpdated, with only the
        // fourth set to true.
        UpdataValueEvent valueEvent = new UpdataValueEvent(false, false, false, true, false);
        valueEvent.setGender(gender);
        EventBus.getDefault().post(valueEvent);
        // The screen closes only on this path; the no-selection branch above returned early and
        // keeps it open.
        activity.finish();
    }

    @Override
    public void onUserUpdated(UserVo u) {
        ToastUtils.show(activity, "性别修改成功");
        EventBus.getDefault().post(new UpdataEvent(false, false, false, true, false));
        activity.finish();
    }

    @Override
    public void showCurrentValue() {
        if (!TextUtils.isEmpty(initialGender)) {
            if (initialGender.equals(getString(R.string.mine_updata_sex_man))) {
                updataSexManRb.setChecked(true);
            }
            else if (initialGender.equals(getString(R.string.mine_updata_sex_woman))) {
                updataSexWomanRb.setChecked(true);
            }
        }
    }

    private void setupListeners() {
    }

    @Override
    public void setPresenter(UpdataInformContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
