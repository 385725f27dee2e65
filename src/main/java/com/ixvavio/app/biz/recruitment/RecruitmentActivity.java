/*
 * Hosts the recruitment list fragment in the common single-container layout and adds a toolbar
 * text action for publishing a post. createFragment reuses a fragment already in the container or
 * makes a new one, and initData2 then builds a RecruitmentPresenter over that fragment, so the
 * fragment field must be set before initData2 runs. The toolbar action sends visitors to login and
 * everyone else to the publish screen, passing the type "RECRUITMENT" and the fragment's user
 * info.
 */
package com.ixvavio.app.biz.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.villageaffairs.publishaffairs.PublishAffairsActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class RecruitmentActivity extends ToolbarActivity {
    private RecruitmentFragment fragment;

    /**
     * The bundle argument is ignored; the intent carries no extras.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        return new Intent(context, RecruitmentActivity.class);
    }
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

    }

    @Override
    protected BaseFragment createFragment() {
        // Looking up the container first keeps an already attached fragment instead of stacking a
        // second one.
        fragment = (RecruitmentFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null) {
            fragment = RecruitmentFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(getString(R.string.recruitment));
        setHomeAsUpEnabled(true);
        setRightTextVisible(true);
        setRightText(getString(R.string.free_publish));
        new RecruitmentPresenter(fragment, this);
    }

    @Override
    protected void onRightTextClick(TextView textView) {
        super.onRightTextClick(textView);
        if(UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())){
            LoginNavigator.startLogin(this, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("BROADCAST", "RECRUITMENT");
            // The user info stays null until setUserVo has been called on the fragment, so the
            // publish screen can receive null here.
            bundle.putSerializable("user_vo", fragment.getUserVo());
            startActivity(PublishAffairsActivity.createIntent(this, bundle));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
