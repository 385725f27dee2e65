/*
 * Shows the target of a report, lists report reasons as radio buttons, and sends the chosen reason
 * when the button is tapped. The target is an article's author and text, or a user's name.
 * initView copies the article and user from the hosting ReportActivity and asks the presenter to
 * load data for whichever is set. The presenter answers through showReasons and showReported. The
 * picked reason lives in a field that the radio group listener updates. The reported flag stops
 * that listener from re-enabling the button once a report has been accepted.
 */
package com.ixvavio.app.biz.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.DensityUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

public class ReportFragment extends BaseFragment implements ReportContract.View {
    @BindView(R.id.tv_report_name)
    TextView tv_report_name;
    @BindView(R.id.tv_report_content)
    TextView tv_report_content;
    @BindView(R.id.rg_report)
    RadioGroup rg_report;
    @BindView(R.id.btn_report)
    TextView btn_report;

    private ReportContract.Presenter presenter;
    private UserVo user;
    private ArticleVo article;
    private String reason;
    private boolean reported = false;

    public static ReportFragment newInstance() {
        ReportFragment fragment = new ReportFragment();
        return fragment;
    }

    @Override
    public void showReported() {
        // Disables every reason button so the choice is frozen. Then it locks the submit button
        // with the "reported, in progress" text and background.
        for (int i = 0; i < rg_report.getChildCount(); i++) {
            rg_report.getChildAt(i).setEnabled(false);
        }

        btn_report.setEnabled(false);
        btn_report.setText("已举报，受理中");
        btn_report.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_report));

        // The checked-change listener in showReasons reads this flag. Once it is set, checking
        // another reason no longer turns the button red or enables it.
        reported = true;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Both fields are filled only when the host is a ReportActivity. With any other host they
        // stay null and nothing is loaded.
        if(activity instanceof ReportActivity) {
            article = ((ReportActivity) activity).article;
            user = ((ReportActivity) activity).user;
        }

        // If both article and user are set, the user branch runs second. It overwrites the name,
        // hides the content line, and calls loadData a second time.
        if(article != null){
            tv_report_name.setText(article.getShowName());
            if(!StringUtils.isEmpty(article.getArticle())){
                // The text is prefixed with a full-width colon. An empty article body shows that
                // colon followed by "...".
                tv_report_content.setText(AndroidEmoji.ensure(TextFormatUtils.format("：" + article.getArticle())));
            }else{
                tv_report_content.setText(AndroidEmoji.ensure(TextFormatUtils.format("：" + "...")));
            }
            // The presenter must already be set through setPresenter before the view is
            // initialised, or this call dereferences null.
            presenter.loadData(article.getId());
        }
        if(user != null){
            // A user whose partyId is null is treated as if no user was passed.
            if(user.getPartyId() != null){
                tv_report_name.setText(user.getShowName());
                tv_report_content.setVisibility(View.GONE);
                presenter.loadData(user.getPartyId());
            }
        }
    }

    @Override
    public void showToast(String errorMsg) {
        ToastUtils.show(activity, errorMsg);
    }


    @OnClick(R.id.btn_report)
    public void onClick(View view) {
        int viewId = view.getId();
        // The click is ignored when StringUtils.isFastClick() returns true.
        if(viewId == R.id.btn_report && !StringUtils.isFastClick()){
            // A user with a partyId takes precedence over the article. reason holds whatever the
            // radio listener last stored, and is null if no button has been checked.
            if(this.user != null && user.getPartyId() != null){
                presenter.reportUser(user.getPartyId(), reason);
            }else {
                presenter.report(article.getId(), reason);
            }
        }
    }

    @Override
    public void setPresenter(ReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReasons( List<String> reasons, String reason) {
        // Builds one radio button per reason, in list order. Each row is full width with a 1-pixel
        // bottom margin below it.
        for (int i = 0; i < reasons.size(); i++) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 1);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.radio_button_report, null);
            radioButton.setButtonDrawable(R.drawable.report_radio_button_selector);
            // Sets padding of 13dp on the left and 15dp on top and bottom, converted to pixels for
            // this device.
            radioButton.setPadding(DensityUtils.dip2px(activity, 13), DensityUtils.dip2px(activity, 15), 0, DensityUtils.dip2px(activity, 15));
            radioButton.setText(reasons.get(i));
            // A non-null reason means a report already exists. Every button is disabled, the
            // button whose text equals that reason is checked, and the submit button is locked.
            // setChecked runs before the listener below is installed, so it does not store reason.
            if(reason != null){
                radioButton.setEnabled(false);
                if(reason.equals(reasons.get(i))){
                    radioButton.setChecked(true);
                    btn_report.setEnabled(false);
                    btn_report.setText("已举报，受理中");
                    btn_report.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_report));
                }
            }
            radioButton.setBackgroundColor(getResources().getColor(R.color.white));
            rg_report.addView(radioButton,layoutParams);
        }

        // Stores the text of the newly checked button as reason. It enables the red submit button
        // only while reported is false.
        rg_report.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            this.reason = String.valueOf(rb.getText());
            if (!reported) {
                btn_report.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_report_red));
                btn_report.setEnabled(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }
}
