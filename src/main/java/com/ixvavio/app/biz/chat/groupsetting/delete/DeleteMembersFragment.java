/*
 * Shows a group's members, minus the current user, as a list sorted by pinyin in which each tap
 * toggles a row in or out of the selection. The confirm button then sends the selected members and
 * the group id to the presenter. initView sets up the recycler and adapter first. initData then
 * reads the GroupVo from the arguments, builds and sorts the row models, and loads them. The
 * selection is kept in two places, selectedList and each model's checked flag, and the click
 * handler changes both together. After a removal the presenter calls back into onMembersRemoved,
 * which broadcasts a "Kicked" command for those members.
 */
package com.ixvavio.app.biz.chat.groupsetting.delete;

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
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.utils.GroupUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.pinyin.CharacterParser;
import com.ixvavio.app.utils.pinyin.PinyinComparator;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeleteMembersFragment extends BaseFragment implements Contract.View2, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.rv_friends)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;

    Button confirmButton;

    private DeleteMembersAdapter adapter;
    // 汉字转换成拼音的类
    private CharacterParser characterParser;
    // 根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;
    private GroupVo group;
    private Contract.Presenter presenter;
    // 保存选择的记录
    private List<MyContactsModel> selectedList = new ArrayList<>();

    public static DeleteMembersFragment newInstance() {
        DeleteMembersFragment fragment = new DeleteMembersFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deletemembers;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // setupList must come first, because setContacts expects the adapter and its sticky-header
        // decoration to exist.
        setupList();
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Missing arguments or a missing group leave the layout as inflated, with no rows.
        if (bundle == null) {
            return;
        }
        group = (GroupVo) bundle.getSerializable(DeleteMembersActivity.GROUP_VO_KEY);
        if (group == null) {
            return;
        }
        List<MemberVo> members = group.getMembers();

        if (members == null || members.isEmpty()) {
            setEmptyState(true);
            return;
        }
        setEmptyState(false);

        // 实例化汉字转拼音类
        characterParser = new CharacterParser();
        pinyinComparator = new PinyinComparator();
        List<MyContactsModel> contacts = buildContactModels(members);
        if (contacts != null && pinyinComparator != null) {
            // Header grouping and the letter jump in the adapter rely on this sort placing rows
            // that share a letter next to each other.
            Collections.sort(contacts, pinyinComparator);
        }
        setContacts(contacts);
    }

    /**
     * 已选的成员列表
     */
    private List<MemberVo> getSelectedMembers() {
        List<MemberVo> members = new ArrayList<>();
        if (selectedList == null) {
            return null;
        }
        // Collects the MemberVo of each selection in tap order and skips models without one.
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).getMemberVo() != null) {
                members.add(selectedList.get(i).getMemberVo());
            }
        }
        return members;
    }

    public void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null || view == null) {
                    return;
                }
                if (selectedList == null || DeleteMembersFragment.this.adapter == null) {
                    return;
                }
                List<MyContactsModel> data = DeleteMembersFragment.this.adapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }

                // Sticky headers are drawn by an item decoration rather than added as items, so
                // the click position indexes the data directly.
                MyContactsModel contactsModel = data.get(position);
                if (contactsModel == null) {
                    return;
                }

                // Tapping a row twice first adds and checks it, then removes and unchecks it, so
                // the count goes 1 and then 0.
                if (selectedList.contains(contactsModel)) {
                    selectedList.remove(contactsModel);
                    contactsModel.setChecked(false);
                } else {
                    selectedList.add(contactsModel);
                    contactsModel.setChecked(true);
                }
                // Rebinds only this row, so its mark flips without a full refresh.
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

        // 设置右侧[A-Z]快速导航栏触摸监听
        contactSidebar.setOnTouchingLetterChangedListener(this);
    }

    private void initAdapter() {
        adapter = new DeleteMembersAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        // The decoration takes its header ids and header views from the adapter.
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);
        // decoration.invalidateHeaders() runs on every full data change, such as the notifyDataSetChanged in
        // setContacts.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
    }

    private List<MyContactsModel> buildContactModels(List<MemberVo> members) {
        if (members == null || members.isEmpty()) {
            return null;
        }
        List<MyContactsModel> contactsModels = new ArrayList<MyContactsModel>();
        // Stays empty when there is no logged-in user; an empty or null partyId means no member is
        // filtered out.
        String partyId = "";
        if (UserManager.getInstance() != null && UserManager.getInstance().getUser() != null) {
            partyId = UserManager.getInstance().getUser().getPartyId();
        }
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                MyContactsModel contactsModel = new MyContactsModel();
                MemberVo member = members.get(i);
                if (member == null) {
                    continue;
                }
                // 去除掉自己
                boolean isNull = TextUtils.isEmpty(partyId);
                // Compared as strings. For example, a user partyId "1024" matches a member whose
                // getPartyId() is 1024, and that member is skipped.
                if (!isNull && partyId.equals("" + member.getPartyId())) {
                    continue;
                }
                String showName = member.getShowName();
                // 汉字转换成拼音
                String pinyin;
                if (!StringUtils.isEmpty((CharSequence) showName)) {
                    // Uses the first character of the spelling, uppercased.
                    pinyin = characterParser.getSpelling(showName).substring(0, 1).toUpperCase();
                } else {
                    pinyin = "";
                }
                // 正则表达式，判断首字母是否是英文字母
                if (pinyin.matches("[A-Z]")) {
                    contactsModel.setSortLetters(pinyin.toUpperCase());
                } else {
                    contactsModel.setSortLetters("#");
                }
                contactsModel.setMemberVo(member);
                contactsModels.add(contactsModel);
            }
        }
        return contactsModels;
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (presenter == null || group == null) {
                return;
            }
            // Returns early when StringUtils.isFastClick reports true, so that tap does nothing.
            if (StringUtils.isFastClick()) {
                return;
            }
            List<MemberVo> members = getSelectedMembers();
            // With nothing selected the tap does nothing and shows no message.
            if (members != null && members.size() > 0) {
                presenter.removeMembers(members, group.getId());// 删除成员
            }
        }
    }

    public void setContacts(List<MyContactsModel> data) {
        if (data == null) {
            return;
        }
        // Fallback path: this adapter gets no sticky-header decoration and no data observer.
        if (null == adapter) {
            adapter = new DeleteMembersAdapter(activity, this);
            adapter.setNewData(data);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void setEmptyState(Boolean show) {
        // show is unboxed here, so it must not be null.
        rlEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        rlList.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * 修改已选择的数量
     */
    public void updateSelectedCount() {
        if (null == selectedList) {
            return;
        }
        // For example, three selected rows give "已选择：3人".
        tvSelectedNumber.setText("已选择：" + selectedList.size() + "人");
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void finishPage() {
        // Does nothing once the fragment is detached from its activity.
        if (null == activity) {
            return;
        }
        activity.finish();
    }

    @Override
    public void onMembersRemoved(List<MemberVo> members) {
        // The "Kicked" command goes out only for a non-empty list and a loaded group.
        if (members != null && members.size() > 0) {
            if (group != null) {
                GroupUtils.sendCommand(group, "Kicked", members);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter == null) {
            return;
        }
        //该字母首次出现的位置
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // The presenter is injected from outside; the confirm button does nothing until this has
        // been called.
        this.presenter = presenter;
    }

}
