/*
 * Shows a group's candidate contacts as a selectable list with sticky letter headers and a side
 * letter index. initData reads a GroupVo from the arguments and asks the presenter to load by
 * group id, and the presenter answers through showContacts, showEmptyState and showMsg. Tapping an
 * active contact toggles it in selectedContacts and flips its checked flag, which the adapter
 * reads when it binds the row. The confirm button hands the selected members and groupVo to
 * GroupUtils.addGroupMembers, posts a GroupRefreshEvent and goes back. setupList must run before
 * initData so the adapter and header decoration exist before any data arrives.
 */
package com.ixvavio.app.biz.chat.groupsetting.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jiang.android.lib.adapter.sticky.StickyHeaderDecoration;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.chat.groupsetting.GroupSettingActivity;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.data.model.event.GroupRefreshEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMembersFragment extends BaseFragment implements AddMembersContract.MembersView, SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.rv_contractsfriends)
    RecyclerView mRecyclerView;

    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;

    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Set through setPresenter; initData asks for a load only when this is already non-null at
     * initView time.
     */
    private AddMembersContract.MembersPresenter presenter;
    private AddMembersAdapter adapter;
    /**
     * Read from the arguments and later passed to GroupUtils.addGroupMembers on confirm.
     */
    private GroupVo groupVo;

    /**
     * Holds the same model objects as the adapter's list; the toggle relies on MyContactsModel's
     * equality for contains and remove.
     */
    private List<MyContactsModel> selectedContacts = new ArrayList<>();

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments or a GroupVo nothing is requested, and the list stays empty.
        if (bundle == null)return;
        groupVo = (GroupVo)bundle.getSerializable(AddMembersActivity.GROUP_VO_KEY);
        if (groupVo == null)return;
        if (presenter != null){
            presenter.loadGroupMembers(groupVo.getId());
        }
    }

    public static AddMembersFragment newInstance() {
        return new AddMembersFragment();
    }

    /**
     * Collects members in the order they were selected and skips contacts with no member; the
     * result is null only when selectedContacts is null.
     */
    private List<MemberVo> getSelectedMembers(){
        List<MemberVo> newGroupMembers = new ArrayList<>();
        if (selectedContacts == null)return null;
        for (int i = 0; i < selectedContacts.size() ; i++) {
            if (selectedContacts.get(i).getMemberVo() != null) {
                newGroupMembers.add(selectedContacts.get(i).getMemberVo());
            }
        }
        return newGroupMembers;
    }

    private void initAdapter() {
        adapter = new AddMembersAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        // The decoration reads header ids and header views from the adapter.
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);
        // 监听数据的改变
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Cached headers are dropped on any full data change, so showContacts'
                // notifyDataSetChanged redraws headers for the new list.
                decoration.invalidateHeaders();
            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The list and adapter are built before initData requests data.
        setupList();
        initData();
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null || view == null || selectedContacts == null || AddMembersFragment.this.adapter == null)return;
                List<MyContactsModel> data = AddMembersFragment.this.adapter.getData();
                if (data == null || data.isEmpty())return;
                MyContactsModel item = data.get(position);
                if (item == null) return;
                final MemberVo memberVo = item.getMemberVo();
                if (memberVo == null)return;
                // Only members with status "Y" can be selected; taps on any other status are
                // ignored.
                if (!"Y".equals(memberVo.getActiveStatus()))return;
                // A second tap on a selected contact removes it, so each contact is in the list at
                // most once.
                if (selectedContacts.contains(item)) {
                    selectedContacts.remove(item);
                    item.setChecked(false);
                }else{
                    selectedContacts.add(item);
                    item.setChecked(true);
                }
                // Rebinds only the tapped row so its selection icons flip.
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

        initAdapter();
        contactSidebar.setOnTouchingLetterChangedListener(this);
        contactSidebar.setTextView(contentDialog);
    }

    @Override
    public void updateSelectedCount() {
        if (selectedContacts == null) return;
        // For example, three selected contacts put the number 3 into the label.
        tvSelectedNumber.setText("已选择："+selectedContacts.size()+"人");
    }

    @Override
    public void showEmptyState(Boolean result) {
        // true shows the empty layout and hides the list; false does the reverse.
        rlEmpty.setVisibility(result ? View.VISIBLE : View.GONE);
        rlList.setVisibility(result ? View.GONE : View.VISIBLE);
    }

    @Override
    public void navigateToGroupSetting() {
        if (activity != null) {
            Intent intent = new Intent(activity, GroupSettingActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing GroupSettingActivity in the task,
            // finishes the screens above it and hands the intent to that instance instead of
            // creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(AddMembersContract.MembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg))return;
        // Uses the application context, so the toast does not depend on the fragment's activity.
        ToastUtils.show(XLApplication.getInstance(),msg);
    }

    @Override
    public void onMembersLoaded(List<MemberVo> members) {
        if (members != null && members.size() > 0) {
            if (groupVo == null)return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addmembers;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContacts(List<MyContactsModel> myGroups) {
        // A null list leaves the current rows untouched.
        if (myGroups == null) return;
        // If setupList has not run yet, an adapter is created and attached here.
        if (adapter == null) {
            adapter = new AddMembersAdapter(activity, this);
            adapter.setNewData(myGroups);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(myGroups);
            // A full change notification fires the observer from initAdapter, which resets the
            // sticky headers.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter != null){
            // Uses the first character of the touched label; -1 means no contact has that initial,
            // and the list does not move.
            int position = adapter.getPositionForLetter(s.charAt(0));
            if(position != -1){
                mRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // Taps that StringUtils.isFastClick reports as too fast are ignored.
            if (StringUtils.isFastClick()) return;
            List<MemberVo> newGroupMembers = getSelectedMembers();
            // With nobody selected the button does nothing, and the screen stays open.
            if (newGroupMembers != null && newGroupMembers.size() > 0){
                GroupUtils.addGroupMembers(groupVo,newGroupMembers);
                // The refresh event is posted as soon as the invitations are sent, and then the
                // screen closes.
                EventBus.getDefault().post(new GroupRefreshEvent(true));
                getActivity().onBackPressed();

            }
        }
    }
}
