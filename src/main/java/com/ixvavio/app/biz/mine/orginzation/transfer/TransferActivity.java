/*
 * Hosts the manager-transfer screen under a toolbar. It reads an organization id and a member list
 * string from the launching intent's extras and passes both to TransferFragment when the base
 * activity asks for its fragment. The right-hand toolbar text acts as the confirm button. Both
 * values are null in createFragment unless handleIntent has already run.
 */
package com.ixvavio.app.biz.mine.orginzation.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.event.bus.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用途 移交管理员组织Id与成员列表
 */
public class TransferActivity extends ToolbarActivity {

    public static final String KEY_ORGIN_ID = "orginID";

    public static final String KEY_MEMBER_LIST = "memberList";

    /**
     * Copies every extra of the given bundle onto the intent, so callers put KEY_ORGIN_ID and
     * KEY_MEMBER_LIST in it. The member list travels as one string, not as parcelled objects.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private String orginId;
    private String memberList;
    private String reserved;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            orginId = bundle.getString(KEY_ORGIN_ID);
            memberList = bundle.getString(KEY_MEMBER_LIST);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return TransferFragment.newInstance(orginId, memberList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.orgin_transfer));
        //设置右上角为完成
        setRightTextVisible(true);
        setRightText(getString(R.string.orgin_transfer_com));
    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        // After the base handling, this posts a RefreshEvent that carries no data.
        // TransferFragment's subscriber reacts by sending the selection it already holds, or by
        // finishing the activity.
        super.onRightTextClick(rightTextView);
        //通知页面提交移交
        EventBus.getDefault().post(new RefreshEvent());
    }

}
