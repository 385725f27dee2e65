/*
 * Hosts the screen for a red packet the user sent. It gives its ToolbarActivity base the
 * sending-side fragment, the layout and the container id, and it hides the app bar after the
 * base's data setup.
 */
package com.ixvavio.app.biz.redpacket.xlredpacket.looksendredpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class LookSendRedPacketActivity extends ToolbarActivity {
    @Override
    protected BaseFragment createFragment() {
        return LookSendRedPacketFragment.newInstance();
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Hidden because the fragment has its own title bar with a back icon.
        setAppBarVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_looksendredpacket;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    /**
     * The caller's bundle values go in as the intent's own extras, where the screen reads them.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LookSendRedPacketActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }
}
