/*
 * Shows and edits one group chat's settings. initView registers for events and reads the target
 * id, and each onResume asks the presenter to query the group. The presenter answers through
 * showGroupInfo, which stores the GroupVo, decides isSystemGroup and isManager, and fills the
 * header, counts and member grid. Clicks, the shield switch and the avatar picker then read that
 * stored group and role to open other screens or call the presenter. A picked avatar goes through
 * takeSuccess (compress, then upload), and showGroupHead saves the new url back into the group.
 */
package com.ixvavio.app.biz.chat.groupsetting;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.chat.groupsetting.GroupScanCode.GroupScanCodeActivity;
import com.ixvavio.app.biz.chat.groupsetting.add.AddMembersActivity;
import com.ixvavio.app.biz.chat.groupsetting.delete.DeleteMembersActivity;
import com.ixvavio.app.biz.chat.groupsetting.groupname.GroupNameActivity;
import com.ixvavio.app.biz.chat.groupsetting.manage.ManageGroupActivity;
import com.ixvavio.app.biz.chat.groupsetting.manage.leader.GroupLeaderActivity;
import com.ixvavio.app.biz.chat.groupsetting.members.GroupMembersActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.data.model.event.GroupRefreshEvent;
import com.ixvavio.app.data.model.event.GroupNameEvent;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.utils.NetworkUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.AvatarPopupWindow;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.GroupInviteTipsDialog;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.photo.PhotoHelper;
import com.ixvavio.app.widget.photo.XLTakePhotoFragment;
import com.ixvavio.app.widget.view.SwitchButton;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import id.zelory.compressor.Compressor;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * notice：群聊设置
 *
 */

public class GroupSettingFragment extends XLTakePhotoFragment implements GroupSettingContract.View2, ActivityCompat.OnRequestPermissionsResultCallback, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.chatsetting_shield_chat_message_sb)
    SwitchButton chatsettingShieldChatMessageSb;
    @BindView(R.id.ll_all_groupmanage)
    LinearLayout llAllGroupmanage;
    @BindView(R.id.rv_members)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_quit)
    Button btQuit;
    @BindView(R.id.ll_go_groupmembers)
    LinearLayout llGoGroupmembers;
    @BindView(R.id.ll_go_groupname)
    LinearLayout llGoGroupname;
    @BindView(R.id.ll_go_groupmanage)
    LinearLayout llGoGroupmanage;
    @BindView(R.id.iv_group_head_portrait)
    ImageView ivGroupHeadPortrait;
    @BindView(R.id.tv_groupname)
    TextView tvGroupname;
    @BindView(R.id.tv_groupnumbers)
    TextView tvGroupnumbers;
    @BindView(R.id.tv_go_groupname)
    TextView tvGoGroupname;
    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;
    @BindView(R.id.ll_go_groupscancode)
    RelativeLayout ll_go_groupscancode;
    /**
     * Set through setPresenter and null until then, which is why most handlers check it before
     * use.
     */
    private GroupSettingContract.Presenter presenter;
    /**
     * Group id read from the arguments under GroupSettingActivity.TARGET_ID. It is used for the
     * onResume query and for shield requests.
     */
    private String targetId;
    private MemberAdapter memberAdapter;
    private MemberManagerAdapter managerAdapter;
    /**
     * Starts false and changes only in updateManagerState, so it keeps its previous value whenever
     * that method returns early.
     */
    private boolean isManager;//是否是群主
    private AvatarPopupWindow photoPopup;
    /**
     * Latest group received in showGroupInfo; while it is null, most click actions do nothing.
     */
    private GroupVo groupVo;
    /**
     * True only for groups whose createType is "SYSTEM" and whose groupType is "G". It picks the
     * manage screen and hides quit and QR code entries.
     */
    private boolean isSystemGroup = false;

    /**
     * Without arguments targetId stays null, so onResume never queries and the screen stays
     * unfilled.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        targetId = arguments.getString(GroupSettingActivity.TARGET_ID);
    }

    public static GroupSettingFragment newInstance() {
        return new GroupSettingFragment();
    }

    private void initRecyclerView() {
        // Members are laid out in a grid of six columns.
        GridLayoutManager manager = new GridLayoutManager(activity, 6);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void clearChatHistory() {
        // Needs a loaded group with a non-empty RongIM group id, because the conversation is
        // removed by that id.
        if (activity == null || groupVo == null || TextUtils.isEmpty(groupVo.getRyGroupId())) {
            return;
        }
        // Removes the local GROUP conversation. On success the host activity finishes with
        // RESULT_OK, and onError does nothing, so the screen stays open.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupVo.getRyGroupId(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // The callback can arrive after the fragment has lost its activity.
                if (activity == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onUpdateAvatarFailed(String msg) {
        showMsg("修改头像失败");
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. greenrobot EventBus throws if the same
        // subscriber registers twice, so the two calls must stay on matching lifecycle points.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initData();
    }

    public void showPhotoPicker() {
        // The picker opens only when external storage is present and writable; otherwise a toast
        // is shown.
        if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
            photoPopup = new AvatarPopupWindow(activity, new AvatarPopupWindow.OnPhotoSourceListener() {
                @Override
                public void onSourceSelected(int resId) {
                    // The chosen source id and this fragment's TakePhoto instance go to
                    // PhotoHelper, and the picked image comes back in takeSuccess.
                    PhotoHelper.getInstance().takePhoto(resId, getTakePhoto());
                }
            });
            // The popup is anchored at the bottom center of the groupsetting_bg_id view found in
            // the activity.
            photoPopup.showAtLocation((View) activity.findViewById(R.id.groupsetting_bg_id), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            photoPopup.onShown();
        } else {
            ToastUtils.show(activity, getString(R.string.mine_sd_error));
        }
    }

    @Override
    public void showGroupHead(String url) {
        // An empty url shows the launcher icon, and the same icon is the placeholder while a real
        // url loads.
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadImage(this, R.drawable.ic_launcher_big, ivGroupHeadPortrait);
        } else {
            ImageLoader.getInstance().loadImage(this, url, R.drawable.ic_launcher_big, ivGroupHeadPortrait);
        }
        // The new url is written into the stored group, and the whole group is sent through
        // updateGroupInfo. Without a group or presenter, only the image changes.
        if (presenter == null || groupVo == null) {
            return;
        }
        groupVo.setImageUrl(url);
        presenter.updateGroupInfo(groupVo);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only the shield switch is handled here.
        if (button.getId() == R.id.chatsetting_shield_chat_message_sb) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // Rapid toggles within the fast-click window are dropped, and with no network only
                // a toast appears.
                if (StringUtils.isFastClick())
                    return;
                // flag false marks a user toggle, which setShieldChecked turns into a presenter
                // request.
                setShieldChecked(false, isChecked);
            } else {
                ToastUtils.show(activity, getString(R.string.common_net_error));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
    /**
     * A successful event opens the invite tips dialog, and a failed one shows a failure toast.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNoticeCloseActivity(GroupRefreshEvent event) {
        if(event == null){
            return;
        }
        if(event.isSuccess()){
            new GroupInviteTipsDialog(getActivity(), getString(R.string.dialog_group_invtips)).show();
        }else {
            showMsg("邀请失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every resume, including on return from the screens this fragment opens, so
        // edits made there show up through showGroupInfo.
        if (presenter != null && !TextUtils.isEmpty(targetId)) {
            presenter.queryGroupByRUId(targetId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupsetting;
    }

    @OnClick({R.id.bt_quit, R.id.ll_go_groupmembers, R.id.ll_go_groupmanage, R.id.ll_go_groupname
            , R.id.tv_clear_history, R.id.iv_group_head_portrait,R.id.ll_go_groupscancode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_quit:
                // Managers quit immediately. Other members first get a confirm dialog, and the
                // button stays disabled until either choice is made.
                if (presenter != null && groupVo != null && !StringUtils.isFastClick()) {
                    if (isManager) {
                        presenter.quitGroup(groupVo.getId());
                    } else {
                        btQuit.setEnabled(false);
                        LoadingDialog.show(activity, getString(R.string.chatsetting_quit_group_chat), " ",
                            new ConfirmDialog3.ConfirmListener() {
                                @Override
                                public void callback() {
                                    btQuit.setEnabled(true);
                                    LoadingDialog.dismiss();
                                    // The "Quit" command is sent through GroupUtils, and quitGroup
                                    // follows 800 ms later. new Handler() binds to the Looper of
                                    // the thread running this callback.
                                    GroupUtils.sendCommand(groupVo, "Quit");
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // groupVo is read when the delayed task runs, so it is
                                            // whatever showGroupInfo stored last.
                                            presenter.quitGroup(groupVo.getId());
                                        }
                                    }, 800);
                                }
                            }, new ConfirmDialog3.CancelListener() {
                                @Override
                                public void callback() {
                                    btQuit.setEnabled(true);
                                    LoadingDialog.dismiss();
                                }
                            }, 1);
                    }
                }
                break;
            case R.id.ll_go_groupmembers:
                // The members screen receives the RongIM group id under TARGET_ID, not the group's
                // own id.
                if (groupVo == null || groupVo.getRyGroupId() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(GroupSettingActivity.TARGET_ID, groupVo.getRyGroupId());
                startActivity(GroupMembersActivity.newIntent(activity, bundle));
                break;
            case R.id.ll_go_groupmanage:
                // Only managers act here. System groups open GroupLeaderActivity, and other groups
                // open ManageGroupActivity; both get the serialized group under "groupVo".
                if (isSystemGroup) {
                    if (isManager) {
                        if (groupVo == null) {
                            return;
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("groupVo", groupVo);
                        startActivity(GroupLeaderActivity.newIntent(activity, bundle2));
                    }
                } else {
                    if (isManager) {
                        if (groupVo == null) {
                            return;
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("groupVo", groupVo);
                        startActivity(ManageGroupActivity.newIntent(activity, bundle2));
                    }
                }
                break;
            case R.id.ll_go_groupname:
                // Only managers can open the rename screen.
                if (isManager) {
                    if (groupVo == null) {
                        return;
                    }
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("groupVo", groupVo);
                    startActivity(GroupNameActivity.newIntent(activity, bundle5));
                }
                break;
            case R.id.tv_clear_history:
                if (presenter == null || groupVo == null || groupVo.getRyGroupId() == null) {
                    return;
                }
                if (!StringUtils.isFastClick()) {
                    // The label is disabled while the confirm dialog is open and re-enabled on
                    // both confirm and cancel. Confirming hands the RongIM group id to
                    // presenter.clearHistory.
                    tvClearHistory.setEnabled(false);
                    LoadingDialog.show(activity, getString(R.string.chatsetting_clean_chat_reword_title_dialog), " ",
                            new ConfirmDialog3.ConfirmListener() {
                                @Override
                                public void callback() {
                                    tvClearHistory.setEnabled(true);
                                    LoadingDialog.dismiss();
                                    presenter.clearHistory(groupVo.getRyGroupId());
                                }
                            }, new ConfirmDialog3.CancelListener() {
                                @Override
                                public void callback() {
                                    tvClearHistory.setEnabled(true);
                                    LoadingDialog.dismiss();
                                }
                            }, 1);
                }
                break;
            case R.id.iv_group_head_portrait:
                // Only managers can change the group avatar.
                if (isManager) {
                    showPhotoPicker();
                }
                break;
            case R.id.ll_go_groupscancode:
                // The check is on getId, but the RongIM group id is what is passed under
                // "GROPUID". String.valueOf turns a null RongIM group id into the text "null".
                if (groupVo !=null&&groupVo.getId()!= null){
                    if (!StringUtils.isFastClick()) {
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("GROPUID", String.valueOf(groupVo.getRyGroupId()));
                        startActivity(GroupScanCodeActivity.createIntent(activity, bundle3));
                    }
                }
                break;
        }
    }

    /**
     * Posts a GroupNameEvent with the current group name, or "" before any group has loaded. The
     * host activity calls this after back navigation.
     */
    public void requestCameraPermission() {
        GroupNameEvent groupNameEvent = new GroupNameEvent(groupVo != null ? groupVo.getName() : "");
        EventBus.getDefault().post(groupNameEvent);
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are dropped, and the toast uses the application context rather than the
        // activity.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The loading dialog stays up through compression and upload; here it is dismissed only
        // when compression fails.
        LoadingDialog.show(activity, "提交中...");
        File compressFile = null;
        //1.compress
        try {
            // The image is scaled to at most 520 wide and 1000 high before upload.
            compressFile = new Compressor(XLApplication.getInstance())
                    .setMaxWidth(520)
                    .setMaxHeight(1000)
                    .compressToFile(new File(result.getImage().getOriginalPath()));
        } catch (IOException e) {
            e.printStackTrace();
            showMsg("修改头像失败");
        }

        //2.update
        if (compressFile != null) {
            String path = compressFile.getPath();
            // Upload goes through the presenter, which must be set by now because nothing here
            // checks it for null.
            presenter.uploadGroupHead(path);
        } else {
            // compressFile is null only after the IOException above, which has already shown the
            // failure toast.
            LoadingDialog.dismiss();
        }
    }

    /**
     * The adapter depends on isManager. The manager adapter has add and delete footers, and the
     * member adapter has only an add footer. The first call for a role creates and attaches its
     * adapter, and later calls only swap data. For example, a first load as a non-manager attaches
     * memberAdapter, and if a later load finds the user is manager, managerAdapter is created and
     * replaces it.
     */
    public void showMembers(List<MemberVo> list) {
        if (list == null) {
            return;
        }
        if (isManager) {//初始化或者更新管理员adapter
            if (managerAdapter == null) {
                managerAdapter = new MemberManagerAdapter(activity, this, list, R.layout.item_groupsetting, R.layout.item_groupsetting_footerview_add, R.layout.item_groupsetting_footerview_delete, isSystemGroup);
                // The add footer opens AddMembersActivity with the group as stored at click time.
                managerAdapter.setOnAddMemberListener(new MemberManagerAdapter.OnAddMemberListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("groupVo", groupVo);
                        startActivity(AddMembersActivity.newIntent(activity, bundle));
                    }
                });
                // The delete footer opens DeleteMembersActivity with the same serialized group.
                managerAdapter.setOnDeleteMemberListener(new MemberManagerAdapter.OnDeleteMemberListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("groupVo", groupVo);
                        startActivity(DeleteMembersActivity.createIntent(activity, bundle));
                    }
                });
                mRecyclerView.setAdapter(managerAdapter);
            } else {
                managerAdapter.setData(list);
                managerAdapter.notifyDataSetChanged();
            }
        } else {//初始化或者更新member adapter
            if (memberAdapter == null) {
                memberAdapter = new MemberAdapter(activity, this, list, R.layout.item_groupsetting, R.layout.item_groupsetting_footerview_add, isSystemGroup);
                memberAdapter.setOnAddMemberListener(new MemberAdapter.OnAddMemberListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("groupVo", groupVo);
                        startActivity(AddMembersActivity.newIntent(activity, bundle));
                    }
                });
                mRecyclerView.setAdapter(memberAdapter);
            } else {
                memberAdapter.setData(list);
                memberAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPresenter(GroupSettingContract.Presenter presenter) {
        // Called from outside; until it runs, onResume does not query and several actions do
        // nothing.
        this.presenter = presenter;
    }

    @Override
    public void showGroupInfo(GroupVo groupVo) {
        if (groupVo == null) {
            return;
        }
        this.groupVo = groupVo;
        // The RongIM group cache is refreshed only when id, name and image url are all non-empty,
        // so a Group is never built from missing fields.
        if (RongIM.getInstance() != null && !TextUtils.isEmpty(this.groupVo.getRyGroupId()) && !TextUtils.isEmpty(this.groupVo.getName()) && !TextUtils.isEmpty(this.groupVo.getImageUrl())) {
            RongIM.getInstance().refreshGroupInfoCache(new Group(this.groupVo.getRyGroupId(), this.groupVo.getName(), Uri.parse(this.groupVo.getImageUrl())));
        }
        // For example, createType "SYSTEM" with groupType "G" gives a system group, while "SYSTEM"
        // with any other groupType does not.
        if (!TextUtils.isEmpty(groupVo.getCreateType()) && !TextUtils.isEmpty(groupVo.getGroupType()) && groupVo.getCreateType().equals("SYSTEM") && groupVo.getGroupType().equals("G")) {
            isSystemGroup = true;
        } else {
            isSystemGroup = false;
        }
        // This must run before the visibility change and showMembers below, because both read
        // isManager.
        updateManagerState(groupVo);
        if (isManager) {
            llAllGroupmanage.setVisibility(View.VISIBLE);
        } else {
            llAllGroupmanage.setVisibility(View.GONE);
        }
        // An empty url shows the select_grounp drawable, which differs from the fallback used in
        // showGroupHead.
        if (TextUtils.isEmpty(groupVo.getImageUrl())) {
            ImageLoader.getInstance().loadImage(this, R.drawable.select_grounp, ivGroupHeadPortrait);
        } else {
            ImageLoader.getInstance().loadImage(this, groupVo.getImageUrl(), ivGroupHeadPortrait);
        }
        if (TextUtils.isEmpty(groupVo.getName())) {
            tvGroupname.setText("暂无数据");
        } else {
            tvGroupname.setText(groupVo.getName());
        }

        // A null count shows the placeholder text; otherwise the count is turned into text by
        // string concatenation.
        if (groupVo.getCount() == null) {
            tvGroupnumbers.setText("暂无数据");
        } else {
            tvGroupnumbers.setText("" + groupVo.getCount());
        }
        if (TextUtils.isEmpty(groupVo.getName())) {
            tvGoGroupname.setText("暂无数据");
        } else {
            tvGoGroupname.setText(groupVo.getName());
        }
        // A null member list leaves the grid showing its previous content.
        if (groupVo.getMembers() != null) {
            showMembers(groupVo.getMembers());
        }

        // System groups hide both the quit button and the QR code row.
        if (isSystemGroup) {
            btQuit.setVisibility(View.GONE);
            ll_go_groupscancode.setVisibility(View.GONE);
        } else {
            btQuit.setVisibility(View.VISIBLE);
            ll_go_groupscancode.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setShieldChecked(boolean flag, boolean isCheck) {
        if (chatsettingShieldChatMessageSb == null) {
            return;
        }
        if (!flag) {//开关
            // A user toggle sends targetId and the new state to presenter.setMessageShield, and
            // the switch itself is not changed here.
            presenter.setMessageShield(targetId, isCheck);
        } else {//init
            chatsettingShieldChatMessageSb.setChecked(isCheck);
            chatsettingShieldChatMessageSb.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Compares the current user's partyId with managerPartyId.toString(), so a managerPartyId
     * whose text is "1001" matches a user partyId of "1001". Any null along the chain returns
     * early and leaves isManager unchanged.
     */
    private void updateManagerState(GroupVo groupVo) {
        if (groupVo == null) {
            return;
            //群主为空
        } else if (groupVo.getManagerPartyId() == null) {
            return;
        } else if (UserManager.getInstance() == null) {
            return;
        }  else if (UserManager.getInstance().getUser() == null) {
            return;
        }  else if (UserManager.getInstance().getUser().getPartyId() == null) {
            return;
        } else {
            if (UserManager.getInstance().getUser().getPartyId().equals(groupVo.getManagerPartyId().toString())) {
                isManager = true;
            } else {
                isManager = false;
            }
        }
    }
}
