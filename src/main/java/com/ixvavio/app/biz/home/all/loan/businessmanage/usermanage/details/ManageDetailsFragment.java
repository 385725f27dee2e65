/*
 * Shows one customer's details, taken from a UserInfoDTO serialized into the fragment arguments.
 * Each text view gets its value, or a placeholder string when the value is empty. The status text
 * is coloured by apply status, and HTML comments appear for one status only. A tap on the service
 * phone view dials the number stored in resources, and setPresenter stores the presenter handed in
 * from outside.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.details;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.loanbean.UserInfoDTO;
import com.ixvavio.app.data.loanbean.enums.XldConstant;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;

public class ManageDetailsFragment extends BaseFragment implements Contract.View2 {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_user_limit)
    TextView mTvUserLimit;
    @BindView(R.id.tv_available_credit)
    TextView mTvAvailableCredit;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_comments)
    TextView mTvComments;
    @BindView(R.id.tv_comments_title)
    TextView mTvCommentsTitle;


    /**
     * Argument key for the UserInfoDTO; the list screen puts its clicked item under the same
     * literal "data_user_info".
     */
    public static final String DATA_USER_INFO_KEY = "data_user_info";
    private Contract.Presenter presenter;

    private UserInfoDTO userInfo;

    public static ManageDetailsFragment newInstance() {
        return new ManageDetailsFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // With no arguments, or no user info in them, the views keep whatever the layout gives
        // them.
        if (getArguments() == null) return;
        userInfo = (UserInfoDTO) getArguments().getSerializable(DATA_USER_INFO_KEY);
        if (userInfo == null) return;
        String custName = userInfo.getCustName();
        // Every field below follows the same rule: an empty value is replaced by the
        // R.string.empty_info text, so no row is left blank.
        mTvName.setText(StringUtils.isEmpty((CharSequence) custName) ? getResources().getString(R.string.empty_info) : custName);
        String sex = userInfo.getGender();
        mTvSex.setText(StringUtils.isEmpty((CharSequence) sex) ? getResources().getString(R.string.empty_info) : sex);
        // getCustAge may be null, so it is turned into a string only when present (35 becomes
        // "35"); a missing age stays null and reaches the same empty check.
        String age = userInfo.getCustAge() == null ? null : String.valueOf(userInfo.getCustAge());
        mTvAge.setText(StringUtils.isEmpty((CharSequence) age) ? getResources().getString(R.string.empty_info) : age);
        String custPhone = userInfo.getCustPhone();
        mTvPhone.setText(StringUtils.isEmpty((CharSequence) custPhone) ? getResources().getString(R.string.empty_info) : custPhone);
        String custAddress = userInfo.getCustAddressDesc();
        mTvAddress.setText(StringUtils.isEmpty((CharSequence) custAddress) ? getResources().getString(R.string.empty_info) : custAddress);
        String limit = userInfo.getCreditAmountStr();
        mTvUserLimit.setText(StringUtils.isEmpty((CharSequence) limit) ? getResources().getString(R.string.empty_info) : limit);
        String avliable = userInfo.getRamainAmountStr();
        mTvAvailableCredit.setText(StringUtils.isEmpty((CharSequence) avliable) ? getResources().getString(R.string.empty_info) : avliable);
        String time = userInfo.getApplyTimeStr();
        mTvTime.setText(StringUtils.isEmpty((CharSequence) time) ? getResources().getString(R.string.empty_info) : time);
        String statusDesc = userInfo.getApplyStatusDesc();
        mTvStatus.setText(StringUtils.isEmpty((CharSequence) statusDesc) ? getResources().getString(R.string.empty_info) : statusDesc);
        // Colour choice: code D001 gives gold_coins_text_color, T002 gives loan_yellow, and any
        // other code, null included, gives textColorPrimary; calling equals on the constant side
        // means a null status cannot throw.
        String status = userInfo.getApplyStatus();
        if (XldConstant.ApplyStatus.D001.getCode().equals(status))
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.gold_coins_text_color));
        else if (XldConstant.ApplyStatus.T002.getCode().equals(status))
            mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.loan_yellow));
        else mTvStatus.setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary));
        // Comments are shown only when they are non-empty and the status is P006. They are parsed
        // as HTML, so tags are rendered instead of shown as text. In every other case the view is
        // GONE and takes no space.
        if (!StringUtils.isEmpty((CharSequence) userInfo.getComments()) && XldConstant.ApplyStatus.P006.getCode().equals(status)) {
            mTvComments.setVisibility(View.VISIBLE);
            mTvComments.setText(Html.fromHtml(userInfo.getComments()));
        }else mTvComments.setVisibility(View.GONE);
    }

    /**
     * Only tv_service_phone is bound to this method; the default branch ignores any other view.
     */
    @OnClick({R.id.tv_service_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_phone:
                PhoneUtils2.callPhone(activity, activity.getResources().getString(R.string.service_phone_num));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_details;
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }
}
