/*
 * Renders the about page: it shows the app name with its version, and each tappable row opens a
 * follow-up screen, a web page through PageRouter, or a version check. Version checks go through
 * the presenter injected by setPresenter. The presenter calls back into showToast and
 * showUpdateDialog, and the update prompt itself is shown by AppInitManager. Click handling
 * depends on AboutFragment_ViewBinding having wired the rows to onClick and on the presenter being
 * set before any row is tapped.
 */
package com.ixvavio.app.biz.mine.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.about.service.CustomerServiceActivity;
import com.ixvavio.app.biz.mine.about.suggest.SuggestActivity;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.config.PathConfig;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AppInitManager;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;

public class AboutFragment extends BaseFragment implements AboutContract.View2{
    /**
     * Passed to AppInitManager as the caller's tag when the update dialog is shown.
     */
    private static final String TAG = AboutFragment.class.getName();
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.questionnaire_layout)
    RelativeLayout questionnaireLayout;
    @BindView(R.id.call_manager_layout)
    RelativeLayout callManagerLayout;
    @BindView(R.id.check_verison_layout)
    RelativeLayout checkVersionLayout;
    @BindView(R.id.customer_service_layout)
    RelativeLayout customerServiceLayout;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    /**
     * Filled from the launch bundle in onCreate and stays null when the intent carries no bundle.
     */
    private String roleType = null;
    private AboutContract.Presenter presenter;

    public AboutFragment() {
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Joins the app name and the installed version name with one space; for example, a version
        // name of 2.3.0 gives "<app name> 2.3.0".
        versionTv.setText(getText(R.string.app_name)+ " "+  AppInfoUtil.getAppInfo(activity).getVersionName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void showToast(String msg) {
        // The presenter may report after the fragment has detached, so a null activity means the
        // message is dropped.
        if (activity != null) {
             ToastUtils.show(activity, msg);
        }
    }

    /**
     * All five rows share this handler, and the switch on the view id decides the action; an id
     * not listed does nothing.
     */
    @OnClick({R.id.questionnaire_layout
            , R.id.call_manager_layout
            , R.id.check_verison_layout
            , R.id.customer_service_layout, R.id.feedback_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_service_layout:
                startActivity(CustomerServiceActivity.getStartIntent(activity,null));
                break;
            case R.id.feedback_layout:
                startActivity(SuggestActivity.newIntent(activity,null));
                break;

            case R.id.questionnaire_layout:
                // Records the analytics event before navigating, so a tap is counted even if the
                // page later fails to open.
                AnalyticsUtils.onEvent(activity,getString(R.string.um_mine_page_questionnaire_click_event));
                // The full URL is the configured base URL followed by the path. It is passed both
                // in the bundle under "url" and as the route target.
                String questionnairePath=ApiConfig.baseUrl+ PathConfig.questionnairePath;
                Bundle questionnairePathBundle = new Bundle();
                questionnairePathBundle.putString("url",questionnairePath);
                PageRouter.open(activity,questionnairePathBundle,questionnairePath);
                break;
            case R.id.call_manager_layout:
                AnalyticsUtils.onEvent(activity,getString(R.string.um_mine_page_contact_manager_click_event));
                String contactManagerPath =ApiConfig.baseUrl+ PathConfig.contactManagerPath;
                Bundle contactManagerPathBundle = new Bundle();
                contactManagerPathBundle.putString("url",contactManagerPath);
                PageRouter.open(activity,contactManagerPathBundle,contactManagerPath);
                break;
            case R.id.check_verison_layout:
                // While a download is running, another check only shows a toast. This requires
                // setPresenter to have been called already, or the call fails with a null pointer.
                if (presenter.isDownloading()) {
                    ToastUtils.show(activity, "正在下载，请稍后~");
                } else {
                    presenter.checkUpdate();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the hosting activity's intent, which AboutActivity.getStartIntent fills under the
        // "bundle" key.
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                roleType = bundle.getString(AboutActivity.roleTypeKey);
            }
        }
    }

    @Override
    public void setPresenter(AboutContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUpdateDialog(AppVersionVo appVersionVo) {

        // Returns silently when there is no version info or no attached activity, so nothing is
        // shown.
        if (appVersionVo == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        String msg = "";
        if (TextUtils.isEmpty(appVersionVo.getDesc())) {
            msg = String.format(getString(R.string.app_update_dialog_content)
                    , appVersionVo.getVersion());
        } else {
            msg = String.format(getString(R.string.app_update_dialog_content2)
                    , appVersionVo.getVersion(), appVersionVo.getDesc());
        }
        // Inserts the version string into the title format that is handed to the update dialog.
        String versionName =  String.format(getString(R.string.app_update_dialog_content3)
                , appVersionVo.getVersion());
        // Only the exact string "1" selects true for the dialog's flag; null or any other level
        // selects false, and the constant-first equals avoids a null pointer.
        if ("1".equals(appVersionVo.getUpdateLevel())) {
            AppInitManager.getInstance().showUpdateDialog(appVersionVo, activity, appVersionVo.getDesc(), versionName, appVersionVo.getVersion(), true, TAG);
        } else {
            AppInitManager.getInstance().showUpdateDialog(appVersionVo, activity, appVersionVo.getDesc(), versionName, appVersionVo.getVersion(), false, TAG);
        }
    }
}
