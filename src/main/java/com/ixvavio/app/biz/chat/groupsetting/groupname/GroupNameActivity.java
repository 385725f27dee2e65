/*
 * Hosts the group-renaming screen. newIntent wraps the caller's Bundle under the "bundle" extra,
 * handleIntent unpacks it, and createFragment gives that same Bundle to a GroupNameFragment as its
 * arguments. The toolbar's right-hand text acts as the confirm button: tapping it reads the typed
 * name from the fragment, writes it into the GroupVo stored in the Bundle and passes that GroupVo
 * to the fragment's presenter.
 */
package com.ixvavio.app.biz.chat.groupsetting.groupname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

public class GroupNameActivity extends ToolbarActivity {


    /**
     * Set in handleIntent and read by createFragment and onRightTextClick, so both rely on the
     * intent having been handled first; it stays null when the intent is null.
     */
    private Bundle bundle;
    public static final String GROUP_VO_KEY="groupVo";

    private GroupNameFragment fragment;

    public static Intent newIntent(Context context, Bundle data) {
        Intent intent = new Intent(context,GroupNameActivity.class);
        intent.putExtra("bundle",data);
        return intent;
    }


    @Override
    protected void handleIntent(Intent intent) {
        if (intent==null){
            return;
        }
        bundle=intent.getBundleExtra("bundle");
    }


    @Override
    protected BaseFragment createFragment() {
        fragment =new GroupNameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True gives the darker text666 colour and false the lighter text999; the fragment passes
     * false while its field is empty.
     */
    public void updateConfirmColor(boolean have){
        if(have){
            setRightTextColor(getResources().getColor(R.color.text666));
        }else{
            setRightTextColor(getResources().getColor(R.color.text999));
        }
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.revise_groupname);
        setRightText("完成");
        
        setRightTextVisible(true);
        setHomeAsUpEnabled(true);
        new GroupPresenter(fragment);
        updateConfirmColor(true);
    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        if(fragment !=null){
            // getGroupName returns an empty string for a blank or unbound field, so no update is
            // sent until a name is typed and a presenter has been set.
            if(!TextUtils.isEmpty(fragment.getGroupName()) && fragment.presenter!=null){
                GroupVo groupVo = (GroupVo) bundle.getSerializable(GROUP_VO_KEY);
                if (groupVo == null) {
                    return;
                }
                groupVo.setName(fragment.getGroupName());
                fragment.presenter.updateGroup(groupVo);
            }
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
