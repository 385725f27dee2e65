/*
 * Shows a group's picture, name, member count and invite tip, and lets the current user join the
 * group or open its group chat. The hosting activity's arguments give a target id, an inviter
 * nickname and a part id. initView asks the presenter to look the group up by target id, and the
 * presenter answers through showGroupInfo, which stores the group, its id and whether the user is
 * already a member. The join button then either starts the chat or calls joinGroup, whose outcome
 * arrives in onJoinResult. On success the fragment sends an invite-join message, opens the chat
 * and closes the screen.
 */
package com.ixvavio.app.biz.chat.groupsetting.scanjoingroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ScanJoinGroupFragment extends BaseFragment implements ScanJoinGroupContract.View2 {
    @BindView(R.id.group_img)
    ImageView           groupImg;
    @BindView(R.id.tv_group_name)
    TextView            tvGroupName;
    @BindView(R.id.tv_group_num)
    TextView            tvGroupNum;
    @BindView(R.id.tv_group_join)
    TextView            tvGroupJoin;
    @BindView(R.id.tv_group_tips)
    TextView            tvGroupTips;
    private   GroupVo   groupVo;
    /**
     * groupId stays 0 unless showGroupInfo receives a group with a positive id. joinGroup and the
     * MemberVo sent in the invite-join message both use this value.
     */
    private   Long      groupId    = 0l;
    private ScanJoinGroupContract.Presenter presenter;
    private String                          targetId;
    /**
     * showGroupInfo sets this flag from GroupVo.getIsExist, and onViewClicked uses it to choose
     * between opening the chat and joining.
     */
    private boolean                         isExist    = false;
    private String                          nickname   = "";
    private String                          partId     = "";
    @BindView(R.id.linear_unshow)
    LinearLayout linear_unshow;
    @BindView(R.id.relative_show)
    RelativeLayout relative_show;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_join_group;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        targetId = arguments.getString( ScanJoinGroupActivity.TARGET_ID_EXTRA);
        nickname = arguments.getString(ScanJoinGroupActivity.NICKNAME_EXTRA);
        partId = arguments.getString(ScanJoinGroupActivity.PART_ID_EXTRA);
        // The lookup needs a presenter already set through setPresenter. If none is set yet, the
        // arguments are still stored but no group query runs.
        if (presenter==null){
            return;
        }
        if (!TextUtils.isEmpty(targetId)) {
            presenter.queryGroupByRUId(targetId);
        }
    }
    @Override public void showUnshowState() {
        if (linear_unshow!=null){
            linear_unshow.setVisibility(View.VISIBLE);
        }
        if (relative_show!=null){
            relative_show.setVisibility(View.GONE);
        }
    }
    @Override protected void initView(View rootView, Bundle savedInstanceState) {
        initData();
    }
    /**
     * A null or empty list is ignored. Otherwise the method sends an "Add" group command for these
     * members, opens the group conversation and closes the hosting activity.
     */
    @Override public void onMembersAdded(List<MemberVo> members) {
        if (members==null||members.size()<=0){
            return;
        }
        if (groupVo!=null){
            GroupUtils.sendCommand(groupVo,"Add",members);
            RongIM.getInstance().startConversation(activity,
                    Conversation.ConversationType.GROUP, groupVo.getRyGroupId(), groupVo.getName());
            getActivity().onBackPressed();
        }
    }
    @Override public void onJoinResult(boolean joinResult) {
        if (joinResult) {
            // Builds a one-element list describing the current user. It is sent as the joined
            // member in the invite-join message, together with the inviter's partId and nickname.
            List<MemberVo>   membersUIDList = new ArrayList();
            MemberVo memberVo = new MemberVo();
            // A missing user or party id ends the callback without sending a message or opening
            // the chat. The party id must parse as a long, or Long.parseLong throws.
            if (UserManager.getInstance().getUser()==null) return;
            if (TextUtils.isEmpty(UserManager.getInstance().getUser().getPartyId()))return;
            memberVo.setPartyId(Long.parseLong(UserManager.getInstance().getUser().getPartyId()));
            memberVo.setShowName(UserManager.getInstance().getUser().getShowName());
            memberVo.setGroupId(groupId);
            membersUIDList.add(memberVo);
            GroupUtils.sendInviteJoinMessage(groupVo,"Add",membersUIDList,partId,nickname);
            RongIM.getInstance().startConversation(activity,
                    Conversation.ConversationType.GROUP, groupVo.getRyGroupId(), groupVo.getName());
            getActivity().onBackPressed();
        }else {
            // On failure a toast is shown and the screen closes as well.
            showMsg("加入该群失败");
            getActivity().onBackPressed();
        }
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
    }
    @OnClick(R.id.tv_group_join) public void onViewClicked() {
        // Existing members go straight to the group conversation. Others trigger
        // presenter.joinGroup with the stored groupId, and the answer comes back through
        // onJoinResult.
        if (isExist){
            RongIM.getInstance().startConversation(activity,
                    Conversation.ConversationType.GROUP, groupVo.getRyGroupId(), groupVo.getName());
            getActivity().onBackPressed();
        }else {
            if (presenter==null) return;
            List<MemberVo>   membersUIDList = new ArrayList();
            MemberVo memberVo = new MemberVo();
            // Without a logged-in user or a party id, no join is requested.
            if (UserManager.getInstance().getUser()==null) return;
            if (TextUtils.isEmpty(UserManager.getInstance().getUser().getPartyId()))return;
            memberVo.setPartyId(Long.parseLong(UserManager.getInstance().getUser().getPartyId()));
            memberVo.setShowName(UserManager.getInstance().getUser().getShowName());
            memberVo.setGroupId(groupId);
            membersUIDList.add(memberVo);
            presenter.joinGroup(groupId);
        }
    }
    @Override public void showMsg(String msg) {
        // Empty messages are dropped. The toast uses the application context rather than the
        // fragment's activity.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(XLApplication.getInstance(), msg);
    }
    @Override public void showGroupInfo(GroupVo groupVo) {
        // A null group switches to the not-shown layout and leaves groupVo, groupId and isExist
        // unchanged.
        if (groupVo==null){
            linear_unshow.setVisibility(View.VISIBLE);
            relative_show.setVisibility(View.GONE);
            return;
        }
        linear_unshow.setVisibility(View.GONE);
        relative_show.setVisibility(View.VISIBLE);
        this.groupVo=groupVo;
        // A non-positive id keeps the previous groupId, which is 0 on the first load.
        if (groupVo.getId()>0){
            groupId=groupVo.getId();
        }
        if (!TextUtils.isEmpty(groupVo.getImageUrl())) {
            ImageLoader.getInstance().loadImage(this, groupVo.getImageUrl(), groupImg);
        }
        if (TextUtils.isEmpty(groupVo.getName())) {
        }else{
            tvGroupName.setText(groupVo.getName());
        }
        // The count is formatted into the groupNum string resource. When the count is null, the
        // view keeps its layout text.
        if (groupVo.getCount() != null) {
            tvGroupNum.setText(String.format(getResources().getString(R.string.groupNum),groupVo.getCount()));
        }
        // For an existing member the button opens the chat instead of joining.
        if (groupVo.getIsExist()){
            // 已经在群组
            isExist=true;
            tvGroupTips.setVisibility(View.VISIBLE);
            // Without an inviter nickname the generic InvGroupSend tip is shown; with one, the
            // exitInGroup tip is shown.
            if (TextUtils.isEmpty(nickname)) {
                tvGroupTips.setText(R.string.InvGroupSend);
            }else{
                tvGroupTips.setText(R.string.exitInGroup);
            }
            tvGroupJoin.setText("开始群聊");
            tvGroupJoin.setVisibility(View.VISIBLE);
        }else{
            //不在群组
            isExist=false;
            tvGroupTips.setVisibility(View.VISIBLE);
            // Without a nickname, a non-member sees only the tip and an invisible join button that
            // still takes up its space. With a nickname, the tip names the inviter and the join
            // button is shown.
            if (TextUtils.isEmpty(nickname)) {
                tvGroupTips.setText(R.string.InvGroupSend);
                tvGroupJoin.setVisibility(View.INVISIBLE);
            }else{
                tvGroupTips.setText(String.format(getActivity().getString(R.string.inviteName), nickname));
                tvGroupJoin.setText(R.string.joinGroup);
                tvGroupJoin.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void setPresenter(ScanJoinGroupContract.Presenter presenter) {
        // The presenter must arrive before initView runs, or initData skips the group query.
        this.presenter=presenter;
    }
}
