/*
 * Lets the user pick members to invite into an organization, from a loaded contact list and from
 * the phone address book, and submits both groups together. The presenter fills the list through
 * setContacts. Tapping a row toggles it in checkedContacts, while the address-book picker's result
 * replaces invitedContacts, and both lists feed the selected count and buildMemberVoList. Confirm
 * tags each chosen member with the organization id from the arguments and sends them to
 * presenter.addMembers, and showCreateSuccess closes the host activity. The side index bar scrolls
 * to the first row of a touched letter.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixvavio.app.biz.mine.orginzation.concrete.addresslist.AddressListActivity;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendFragment extends BaseFragment implements InviteFriendContract.View2, SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.rv_friends)
    RecyclerView mRecyclerView;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_phone_contacts)
    LinearLayout llPhoneContacts;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;

    private InviteFriendAdapter adapter;

    private InviteFriendContract.Presenter presenter;

    private String orginId;

    /**
     * Rows the user has tapped on in the list; each one also has its checked flag set to true, so
     * the adapter draws it as selected.
     */
    private List<MyContactsModel> checkedContacts = new ArrayList<>();
    /** 从通讯录选择的联系人列表 */
    private List<MyContactsModel> invitedContacts = new ArrayList<>();

    /**
     * Set to true after any activity result and never reset, so after that onResume no longer
     * reloads the contacts.
     */
    private boolean hasActivityResult = false;

    /**
     * Stores orginId in the arguments under the key the activity uses, and onCreate reads it back
     * from there.
     */
    public static InviteFriendFragment newInstance(String orginId) {
        InviteFriendFragment f = new InviteFriendFragment();
        Bundle args = new Bundle();
        args.putString(InviteFriendActivity.ORGIN_ID_EXTRA, orginId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void setPresenter(InviteFriendContract.Presenter friendContactPresenter) {
        presenter = friendContactPresenter;
    }

    @Override
    public void setContacts(List<MyContactsModel> contacts) {
        // A null list is ignored, so the current rows stay.
        if (contacts == null) {
            return;
        }
        // The adapter is normally created by setupAdapter during initView. This branch covers a
        // call made before that, and an adapter made here has no sticky headers and no load-more.
        if (null == adapter) {
            adapter = new InviteFriendAdapter(activity, this);
            adapter.setNewData(contacts);
            mRecyclerView.setAdapter(adapter);
        } else {
            // setNewData replaces the rows, and notifyDataSetChanged also fires the observer that
            // invalidates the sticky headers.
            adapter.setNewData(contacts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onRefreshStart() {
    }

    public void showErrorMsg(String errorMsg) {
        // Null or empty messages are dropped here, unlike in showMsg.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(activity, errorMsg);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showCreateSuccess() {
        showMsg(getString(R.string.create_success));
        // The host activity is finished right after the toast is requested.
        getActivity().finish();
    }

    @Override
    public void updateSelectedCount() {
        // The count is the picked address-book contacts plus the rows tapped in the list. For
        // example, 2 picked and 3 tapped show "已选择：5人".
        if (invitedContacts == null || checkedContacts == null) {
            return;
        }
        tvSelectedNumber.setText("已选择：" + (invitedContacts.size() + checkedContacts.size()) + "人");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments orginId stays null, and buildMemberVoList then returns null.
            orginId = getArguments().getString(InviteFriendActivity.ORGIN_ID_EXTRA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (InviteFriendActivity.REQUEST_CODE_SELECT_CONTACTS == requestCode && resultCode == Activity.RESULT_OK) {
            // The picker's list replaces any earlier one instead of adding to it. A missing extra
            // makes invitedContacts null, which turns updateSelectedCount into a no-op and makes
            // buildMemberVoList return null.
            invitedContacts = (List<MyContactsModel>) data.getSerializableExtra(InviteFriendActivity.MEMBER_VO_LIST_EXTRA);
            if (invitedContacts == null) {
                return;
            }
            updateSelectedCount();
        }
        // This is set even for other request codes and for cancelled results.
        hasActivityResult = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contacts load only while no activity result has arrived and no row is checked, so
        // returning from the picker or resuming keeps the current selection.
        if (!hasActivityResult && presenter != null && checkedContacts.isEmpty()) {
            presenter.loadContacts();
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        if (adapter != null) {
            // Only the first character of s is used, and it is compared against the upper-cased
            // first sort letters.
            int position = adapter.getPositionForLetter(s.charAt(0));
            if (position != -1) {
                mRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }
    }

    /**
     * 构建要添加的联系人列表
     *
     * @return 如果组织ID为空或联系人列表为null，返回null，否则返回 List<MemberVo>
     */
    private List<MemberVo> buildMemberVoList() {
        // Returns null before building anything when there is no organization id.
        if (TextUtils.isEmpty(orginId)) {
            return null;
        }
        List<MemberVo> infos = new ArrayList<>();
        if (checkedContacts == null || invitedContacts == null) {
            return null;
        }
        // Checked rows are added first, then picked contacts, and items without a member are
        // skipped. Each MemberVo is changed in place, with its group id parsed from orginId, so
        // "42" becomes 42L; orginId must be a decimal long.
        for (int i = 0; i < checkedContacts.size(); i++) {
            if (checkedContacts.get(i).getMemberVo() != null) {
                MemberVo memberVo = checkedContacts.get(i).getMemberVo();
                memberVo.setGroupId(Long.parseLong(orginId));
                infos.add(memberVo);
            }
        }
        for (int i = 0; i < invitedContacts.size(); i++) {
            if (invitedContacts.get(i).getMemberVo() != null) {
                MemberVo memberVo = invitedContacts.get(i).getMemberVo();
                memberVo.setGroupId(Long.parseLong(orginId));
                infos.add(memberVo);
            }
        }
        return infos;
    }

    @OnClick({R.id.ll_phone_contacts, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_addorganizationfriends_batchadd_confirm_click_event));
                // buildMemberVoList can hand null to the presenter when the id or a list is
                // missing.
                presenter.addMembers(buildMemberVoList());
                break;
            }
            case R.id.ll_phone_contacts: {
                //选择手机联系人
                Intent intent = AddressListActivity.createIntent(activity, null);
                startActivityForResult(intent, InviteFriendActivity.REQUEST_CODE_SELECT_CONTACTS);
                break;
            }
        }
    }

    /**
     * The adapter starts empty, with load-more enabled for the presenter's load-more callbacks.
     * The decoration takes its headers from the adapter. The observer invalidates the cached
     * headers only on full changes such as notifyDataSetChanged, not on the single-row updates
     * made by check toggles.
     */
    private void setupAdapter() {
        adapter = new InviteFriendAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        final StickyHeaderDecoration itemDecoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                itemDecoration.invalidateHeaders();
            }
        });
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter hides the field, so the row data is taken from
                // InviteFriendFragment.this.adapter instead.
                if (adapter == null || view == null) {
                    return;
                }
                if (checkedContacts == null || InviteFriendFragment.this.adapter == null) {
                    return;
                }
                List<MyContactsModel> data = InviteFriendFragment.this.adapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                MyContactsModel contactsModel = data.get(position);
                if (contactsModel == null) return;
                if (contactsModel.getMemberVo() == null) return;
                // A second tap on the same row unchecks it. contains and remove match rows through
                // the model's equals.
                if (checkedContacts.contains(contactsModel)) {
                    checkedContacts.remove(contactsModel);
                    contactsModel.setChecked(false);
                } else {
                    checkedContacts.add(contactsModel);
                    contactsModel.setChecked(true);
                }
                // Refreshes only the tapped row so its check icon is redrawn, then updates the
                // count.
                adapter.notifyItemChanged(position, 1);
                updateSelectedCount();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Runs after the layout manager and click listener are set, so the adapter and decoration
        // are attached before the sidebar is wired.
        setupAdapter();
        contactSidebar.setOnTouchingLetterChangedListener(this);
        contactSidebar.setTextView(contentDialog);
    }
}
