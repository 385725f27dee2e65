/*
 * Hosts the about screen: the inherited toolbar activity puts an AboutFragment into the common
 * content frame, sets the title and up navigation, and creates an AboutPresenter over that
 * fragment. Callers build the launch intent with getStartIntent, and the fragment reads the
 * optional bundle back from it.
 */
package com.ixvavio.app.biz.mine.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.widget.dialog.LoadingDialog;

public class AboutActivity extends ToolbarActivity {

    private AboutFragment fragment;
    /**
     * Key inside the "bundle" extra under which AboutFragment looks up a role type string.
     */
    public static String roleTypeKey = "ROLETYPE";
    @Override
    protected BaseFragment createFragment() {
        // The fragment is kept in a field because initData2 passes it to the presenter, so this
        // must run before initData2.
        fragment = AboutFragment.newInstance();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame ;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle("关于示例");
        setHomeAsUpEnabled(true);
        // The new presenter is not stored by the activity.
        new AboutPresenter(fragment, this);
    }

    @Override
    protected void onDestroy() {
        // Closes the shared loading dialog before teardown so it does not outlive this activity.
        LoadingDialog.dismiss();
        super.onDestroy();

    }

    public static Intent getStartIntent(Context context, Bundle bundle){
        Intent intent = new Intent(context, AboutActivity.class);
        // The bundle may be null; AboutFragment.onCreate checks for a missing bundle before
        // reading it.
        intent.putExtra("bundle", bundle);
        return intent;
    }
}
