/*
 * Shows the user's contacts as a letter-indexed list with sticky headers, lets the user tap active
 * members into a selection, and asks the presenter to create a group chat from that selection. The
 * presenter drives the screen through the Contract.View2 callbacks: setContacts fills the adapter,
 * the load-more and empty-state callbacks adjust the list, and createGroup and
 * openGroupConversation finish the flow. The shared state is selectedContacts: row taps toggle
 * entries in it, contacts returned from the phone-contacts screen are merged into it, and the
 * confirm button reads it. initView first sets up the bound list views and only then asks the
 * presenter to load data.
 */
package com.ixvavio.app.biz.chat.launchgroupchat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jiang.android.lib.adapter.sticky.StickyHeaderDecoration;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup.ExistingGroupActivity;
import com.ixvavio.app.biz.chat.launchgroupchat.phone.ContactsFriendsActivity;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 创建群聊（选择联系人）
 */

public class LaunchGroupChatFragment extends BaseFragment implements Contract.View2, SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.rv_friends)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_phone_contacts)
    LinearLayout llPhoneContacts;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;

    /**
     * Set through setPresenter; until it is set, initData loads nothing and the confirm button
     * does nothing.
     */
    private Contract.Presenter presenter;
    private LaunchGroupChatAdapter adapter;
    /**
     * Selected contacts in the order they were chosen; starts empty and is changed only by row
     * taps and by the phone-contacts result.
     */
    private List<MyContactsModel> selectedContacts = new ArrayList<>();

    public static LaunchGroupChatFragment newInstance() {
        return new LaunchGroupChatFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_launchgroupchat;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //加载数据
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * Collects the MemberVo of each selected contact and skips contacts that have none, keeping
     * selection order; for example, three selected contacts with one lacking a MemberVo give a
     * two-member list.
     */
    private List<MemberVo> getSelectedMembers() {
        List<MemberVo> result = new ArrayList<>();
        if (selectedContacts == null) {
            return null;
        }
        for (int i = 0; i < selectedContacts.size(); i++) {
            if (selectedContacts.get(i).getMemberVo() != null) {
                result.add(selectedContacts.get(i).getMemberVo());
            }
        }
        return result;
    }

    /** True when a selected contact is this one or has the same member party id. */
    private boolean isSelected(MyContactsModel contact) {
        for (MyContactsModel selected : selectedContacts) {
            // Identity matches the same object, and the party-id comparison also counts a
            // different object for the same member as selected.
            if (selected == contact || (selected.getMemberVo() != null && contact.getMemberVo() != null
                    && selected.getMemberVo().getPartyId() != null
                    && selected.getMemberVo().getPartyId().equals(contact.getMemberVo().getPartyId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The observer calls decoration.invalidateHeaders() only on whole-list changes, such as the
     * notifyDataSetChanged in setContacts. Single-row updates like a selection toggle go to
     * onItemRangeChanged and never reach it.
     */
    private void setupAdapter() {
        // The sticky header decoration below reads its section headers from this same adapter
        // instance.
        adapter = new LaunchGroupChatAdapter(activity, this);
        adapter.setEnableLoadMore(true);


        mRecyclerView.setAdapter(adapter);
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
    }

    @Override
    public void updateSelectedCount() {//更新已选择人数
        if (selectedContacts == null) {
            return;
        }
        // For example, two selected contacts show 已选择：2人.
        tvSelectedNumber.setText("已选择：" + selectedContacts.size() + "人");
    }

    @Override
    public void setConfirmEnabled(boolean clickable) {
        // Uses setClickable, not setEnabled, so the button's appearance stays the same while taps
        // are ignored.
        btnConfirm.setClickable(clickable);
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void setContacts(List<MyContactsModel> entities) {
        // A null list leaves the rows already shown untouched.
        if (entities == null) {
            return;
        }
        // Taken only when setupAdapter has not run yet, so this adapter has no sticky header
        // decoration and no header-invalidation observer.
        if (adapter == null) {
            adapter = new LaunchGroupChatAdapter(activity, this);
            adapter.setNewData(entities);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(entities);
            // This whole-list notification is what reaches the onChanged observer registered in
            // setupAdapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 17 pairs with the startActivityForResult in onViewClicked, and -1 is
            // Activity.RESULT_OK. Returned contacts not yet selected are appended to the selection.
            case 17://通过手机联系人添加的
                // A cancelled return leaves the selection unchanged.
                if (-1 == resultCode) {
                    List<MyContactsModel> choiceList = (List<MyContactsModel>) data
                            .getSerializableExtra("membervo_list");
                    if (choiceList == null) {
                        return;
                    }
                    // Filtering with isSelected means a contact already picked in the list, or
                    // returned earlier, is not added a second time.
                    for (MyContactsModel choice : choiceList) {
                        if (!isSelected(choice)) {
                            selectedContacts.add(choice);
                        }
                    }
                    updateSelectedCount();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_phone_contacts, R.id.ll_select_group, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone_contacts://手机通信录
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_voice_more_groupchat_mobiledirectory_click_event));
                Intent intent = ContactsFriendsActivity.newIntent(activity, null);
                startActivityForResult(intent, 17);
                break;
            case R.id.ll_select_group://选择已有群
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_voice_more_groupchat_confirm_click_event));
                // Started without a result, so choosing an existing group never feeds into
                // selectedContacts.
                startActivity(ExistingGroupActivity.newIntent(activity, null));
                break;
            case R.id.btn_confirm:
                if (presenter == null) {
                    return;
                }
                //点击防抖
                if (StringUtils.isFastClick()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_voice_more_groupchat_confirm_click_event));
                // Made unclickable before the request so a second tap cannot send a second create;
                // it becomes clickable again only when setConfirmEnabled(true) is called from
                // outside this method.
                setConfirmEnabled(false);
                // With nothing selected, the presenter still receives an empty list.
                presenter.createGroupChat(getSelectedMembers());
                break;
            default:
                break;
        }
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // SimpleClickListener reports the adapter position of the row that was touched.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null || view == null) {
                    return;
                }
                if (selectedContacts == null || LaunchGroupChatFragment.this.adapter == null) {
                    return;
                }
                // The callback parameter named adapter hides the field, so the field is reached
                // through the outer class name.
                List<MyContactsModel> datas = LaunchGroupChatFragment.this.adapter.getData();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                MyContactsModel myContactsModel = datas.get(position);
                if (myContactsModel == null) {
                    return;
                }
                MemberVo memberVo = myContactsModel.getMemberVo();
                // Rows without a MemberVo cannot be selected at all.
                if (memberVo == null) {
                    return;
                }
                //如果不是可用的状态，不让选择
                if (!"Y".equals(memberVo.getActiveStatus())) {
                    return;
                }
                // The toggle uses list membership, which relies on the model's equals, and keeps
                // the row's checked flag in step with the list.
                if (selectedContacts.contains(myContactsModel)) {
                    selectedContacts.remove(myContactsModel);
                    myContactsModel.setChecked(false);
                } else {
                    selectedContacts.add(myContactsModel);
                    myContactsModel.setChecked(true);
                }
                //刷新
                adapter.notifyItemChanged(position, 1);
                updateSelectedCount();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Runs after the layout manager is set, so the adapter and decoration attach to a list
        // that is already configured.
        setupAdapter();

        contactSidebar.setOnTouchingLetterChangedListener(this);
        // The sidebar shows the letter being touched in contentDialog.
        contactSidebar.setTextView(contentDialog);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter != null) {
            // Only the first character of the touched letter is used; -1 means no section starts
            // with it, so the list does not scroll.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        initData();//如果需要网络通信，调用此方法
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openGroupConversation(GroupVo groupVo) {
        if (groupVo == null || groupVo.getRyGroupId() == null) {
            return;
        }
        // Opens the RongIM group conversation by the group's IM id, with the group name as its
        // title.
        RongIM.getInstance().startConversation(activity,
                Conversation.ConversationType.GROUP, groupVo.getRyGroupId(), groupVo.getName());
        // Finishing the host activity means Back does not return to the contact picker.
        getActivity().finish();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreFailed() {
        this.adapter.loadMoreFail();
    }

    @Override
    public void createGroup(GroupVo groupVo, List<MemberVo> memberVos) {//创建群
        if (groupVo == null || groupVo.getRyGroupId() == null) {
            return;
        }
        // Sends Create first, then Add with the initial members only when there are any, so a null
        // or empty member list skips Add.
        GroupUtils.sendCommand(groupVo, "Create");
        if (memberVos != null && memberVos.size() > 0) {
            GroupUtils.sendCommand(groupVo, "Add", memberVos);
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // The empty view and the list are always shown one at a time, never both.
        rlEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
