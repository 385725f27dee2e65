/*
 * Hosts the user recommendation screen on the toolbar base activity, supplying the content
 * fragment through createFragment and the layout and container ids through getLayoutId and
 * getContainerId. initData2 then sets the title, enables the up arrow and wraps the same fragment
 * in a presenter. Tapping the toolbar's right text opens a more-menu dialog.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.MoreMenuDialog;

public class UserRecommendActivity extends ToolbarActivity {
    /**
     * Assigned in createFragment and read in initData2, so createFragment must run first or the
     * presenter is built around null.
     */
    private UserRecommendFragment recommendFragment ;

    /**
     * Callers pass all their extras as one Bundle stored under the key "bundle", not as separate
     * extras.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent mIntent = new Intent(context, UserRecommendActivity.class);
        mIntent.putExtra("bundle", bundle);
        return mIntent;
    }

    @Override
    protected BaseFragment createFragment() {
        recommendFragment = UserRecommendFragment.newInstance();
        return recommendFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.user_recommend_title);
        setHomeAsUpEnabled(true);
        // The presenter object is not kept by the activity; it is only given the fragment.
        new UserRecommendPresenter(recommendFragment);
    }

    @Override
    protected void onRightTextClick(TextView tv) {
        // The menu is keyed with "user_recommend" and opened at the tapped text view.
        MoreMenuDialog moreMenuDialog = new MoreMenuDialog(this,"user_recommend");
        moreMenuDialog.show(tv);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_recommend;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
