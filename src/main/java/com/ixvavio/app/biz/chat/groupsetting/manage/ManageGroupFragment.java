/*
 * Offers two actions on the group in the fragment's arguments: handing leadership to another
 * member and dissolving the group. Handing over opens GroupLeaderActivity with the GroupVo under
 * the "groupVo" key. Dissolving asks for confirmation, sends a "Dismiss" command through
 * GroupUtils and, 800 ms later, asks the presenter to dismiss the group by its id. exitGroup, part
 * of Contract.View2, removes the local RongIM group conversation. It then returns to
 * ExistingGroupActivity if that activity is in the stack, and otherwise to HomeMsgActivity.
 */
package com.ixvavio.app.biz.chat.groupsetting.manage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.chat.HomeMsgActivity;
import com.ixvavio.app.biz.chat.groupsetting.manage.leader.GroupLeaderActivity;
import com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup.ExistingGroupActivity;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ManageGroupFragment extends BaseFragment implements Contract.View2 {

    @BindView(R.id.ll_makeover_leader)
    LinearLayout llMakeoverLeader;
    @BindView(R.id.ll_dissolve_group)
    LinearLayout llDissolveGroup;

    private Contract.Presenter presenter;
    private GroupVo groupVo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_managegroup;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if(arguments==null){
            return;
        }
        // groupVo stays null when there are no arguments or no entry under the key, and each
        // action below then does nothing.
        groupVo = (GroupVo) arguments.getSerializable(ManageGroupActivity.GROUP_VO_KEY);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();

    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), msg);
    }


    public static ManageGroupFragment newInstance() {
        return new ManageGroupFragment();
    }

    @Override
    public void exitGroup() {
        if (activity == null) return;
        // Without a RongIM group id there is no conversation to remove, so no navigation happens
        // either.
        if(groupVo ==null || TextUtils.isEmpty(groupVo.getRyGroupId())){
            return;
        }
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupVo.getRyGroupId(),
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // If ExistingGroupActivity is in the stack, CLEAR_TOP with SINGLE_TOP
                        // brings that existing instance forward and closes everything above it.
                        // Otherwise the stack is popped back to MainActivity and HomeMsgActivity
                        // is started on top of it.
                        if(ActivityManager.getInstance().contains(ExistingGroupActivity.class)){
                            Intent intent = new Intent(activity, ExistingGroupActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            getActivity().finish();
                        }else{

                            ActivityManager.getInstance().popTo(MainActivity.class);
                            Intent intent2 = new Intent(activity, HomeMsgActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent2);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onReset() {

    }

    @OnClick({R.id.ll_dissolve_group, R.id.ll_makeover_leader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_makeover_leader://  转让群主
                if(groupVo ==null){
                    return;
                }
                Bundle bundle =new Bundle();
                bundle.putSerializable("groupVo", groupVo);
                startActivity(GroupLeaderActivity.newIntent(activity,bundle));
                break;
            case R.id.ll_dissolve_group://解散群聊
                if(presenter!=null && groupVo !=null){
                    // isFastClick cuts off rapid repeat taps. Disabling the row then blocks
                    // further taps until either dialog button enables it again.
                    if (StringUtils.isFastClick()) return;
                    llDissolveGroup.setEnabled(false);
                    LoadingDialog.show(activity, getString(R.string.chatsetting_dismiss_group_chat), " ", new ConfirmDialog3.ConfirmListener() {
                        @Override
                        public void callback() {
                            llDissolveGroup.setEnabled(true);
                            LoadingDialog.dismiss();
                            // The Dismiss command goes out first. dismissGroup with the group's id
                            // follows 800 ms later, through a Handler on the thread that ran this
                            // callback.
                            GroupUtils.sendCommand(groupVo,"Dismiss");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.dismissGroup(groupVo.getId());
                                }
                            },800);
                        }
                    }, new ConfirmDialog3.CancelListener() {
                        @Override
                        public void callback() {
                            llDissolveGroup.setEnabled(true);
                            LoadingDialog.dismiss();
                        }
                    },1);

                }
                break;
        }
    }
}
