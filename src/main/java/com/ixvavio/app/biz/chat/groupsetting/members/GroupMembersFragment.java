/*
 * Shows a group's members in a six-column grid with an add entry and, for the group's manager, a
 * delete entry. initView sets up the grid and asks the presenter for the group by the id in the
 * arguments. onGroupLoaded then records whether it is a system group and whether the signed-in
 * user manages it, and setupAdapter picks the adapter from those two flags. The add and delete
 * entries open their screens with the loaded group serialized under "groupVo".
 */
package com.ixvavio.app.biz.chat.groupsetting.members;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.chat.groupsetting.MemberAdapter;
import com.ixvavio.app.biz.chat.groupsetting.MemberManagerAdapter;
import com.ixvavio.app.biz.chat.groupsetting.add.AddMembersActivity;
import com.ixvavio.app.biz.chat.groupsetting.delete.DeleteMembersActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.List;

public class GroupMembersFragment extends BaseFragment implements Contract.View2 {

    @BindView(R.id.rv_groupmembers)
    RecyclerView mRecyclerView;

    private MemberAdapter memberAdapter;
    private MemberManagerAdapter managerAdapter;
    /**
     * Decides in setupAdapter which adapter is used, so updateManagerState must run before it.
     */
    private boolean isManager;
    private boolean isSystemGroup = false;
    private GroupVo groupVo;
    private Contract.Presenter presenter;

    private void updateManagerState(GroupVo groupVo) {
        // With no manager id, or no signed-in user id, isManager keeps its previous value, false
        // at first.
        if (null == groupVo || null == groupVo.getManagerPartyId()) return;
        if (null != UserManager.getInstance() && null != UserManager.getInstance().getUser() && null != UserManager.getInstance().getUser().getPartyId()) {
            // The manager id is compared as a string against the user's party id.
            if (UserManager.getInstance().getUser().getPartyId().equals(groupVo.getManagerPartyId().toString())) {
                isManager = true;
            } else {
                isManager = false;
            }
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // No query is sent when the arguments or the presenter are missing, so the presenter must
        // be set before initView runs.
        if (null == bundle || null == presenter) return;
        String ryGroupId = bundle.getString(GroupMembersActivity.TARGET_ID_KEY);
        presenter.queryGroupByRUId(ryGroupId);
    }

    public static GroupMembersFragment newInstance() {
        GroupMembersFragment fragment = new GroupMembersFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupmembers;
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 6);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String text) {
        if (TextUtils.isEmpty(text)) return;
        ToastUtils.show(XLApplication.getInstance(), text);
    }

    @Override
    public void onGroupLoaded(GroupVo groupVo) {
        if (null == groupVo || null == groupVo.getMembers()) return;
        this.groupVo = groupVo;

        // A group counts as a system group only when createType is "SYSTEM" and groupType is "G";
        // either value empty or different gives false.
        if (!TextUtils.isEmpty(groupVo.getCreateType()) && !TextUtils.isEmpty(groupVo.getGroupType())) {

            if (groupVo.getCreateType().equals("SYSTEM") && groupVo.getGroupType().equals("G")) {
                isSystemGroup = true;
            } else {
                isSystemGroup = false;
            }
        } else {
            isSystemGroup = false;
        }

        // Both flags must be settled before setupAdapter reads them.
        updateManagerState(groupVo);
        setupAdapter(groupVo.getMembers());
    }

    /**
     * @param members 群成员数据
     * @desc 设置适配
     */
    public void setupAdapter(List<MemberVo> members) {
        if (null == members) return;

        //适配操作员
        if (isManager) {
            if (managerAdapter == null) {
                managerAdapter = new MemberManagerAdapter(
                        activity, this, members, R.layout.item_groupsetting,
                        R.layout.item_groupsetting_footerview_add,
                        R.layout.item_groupsetting_footerview_delete,
                        isSystemGroup
                );
                managerAdapter.setOnAddMemberListener(new MemberManagerAdapter.OnAddMemberListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        // groupVo is the field, read at click time, so the most recently loaded
                        // group is sent.
                        bundle.putSerializable("groupVo", groupVo);
                        startActivity(AddMembersActivity.newIntent(activity, bundle));
                        // The manager's add and delete entries also close this screen after
                        // starting the next one; the plain member's add entry leaves it open.
                        getActivity().onBackPressed();
                    }
                });

                managerAdapter.setOnDeleteMemberListener(new MemberManagerAdapter.OnDeleteMemberListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("groupVo", groupVo);
                        startActivity(DeleteMembersActivity.createIntent(activity, bundle));
                        getActivity().onBackPressed();
                    }


                });
                mRecyclerView.setAdapter(managerAdapter);
            } else {
                managerAdapter.setData(members);
                managerAdapter.notifyDataSetChanged();
            }
        } else {
            if (memberAdapter == null) {
                memberAdapter = new MemberAdapter(activity, this, members,
                        R.layout.item_groupsetting, R.layout.item_groupsetting_footerview_add,
                        isSystemGroup);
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
                memberAdapter.setData(members);
                memberAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The layout manager is set before the query so the grid is ready when onGroupLoaded
        // attaches an adapter.
        initRecyclerView();
        initData();
    }
}
