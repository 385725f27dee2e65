/*
 * Hosts the red-packet sending screen. The toolbar base class places the fragment from
 * createFragment into contentFrame of activity_sendredpacket. createIntent copies a caller's
 * Bundle into the intent extras, where the fragment later reads the target id.
 */
package com.ixvavio.app.biz.redpacket.sendredpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class SendRedPacketActivity extends ToolbarActivity {


    /**
     * The caller's bundle values go in as the intent's own extras, where the screen reads them.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context,SendRedPacketActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        return SendRedPacketFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        // The fragment's layout draws its own title row with a back button, so the app bar is
        // hidden after base initialisation.
        setAppBarVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendredpacket;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
