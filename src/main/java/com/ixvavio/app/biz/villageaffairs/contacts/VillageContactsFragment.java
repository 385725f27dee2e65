/*
 * Shows the members of one group with a search box and a member count, and runs a select mode for
 * choosing one other member to receive the manager role. initView sets up the list and search,
 * asks the presenter to load members and attaches the row listeners. showMembers wraps each member
 * in an item with state 0, works out whether the logged-in user is a manager, and passes the list
 * to the adapter. In mode 0 a row opens the member's profile and the call icon opens the dialer.
 * setSelectMode(1) from the activity lets rows toggle, with at most one selected, held in
 * lastSelectedPosition and selectedPartyId. transferContact sends that id with the group id to the
 * presenter, and handleBack either finishes the activity or leaves select mode.
 */
package com.ixvavio.app.biz.villageaffairs.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.LimitEditText;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *
 * 联系人Fragment
 * <p/>
 */
public class VillageContactsFragment extends BaseFragment implements VillageContactsContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Same key string as the activity's GROUP_ID_KEY, used for this fragment's arguments.
     */
    private static final String GROUP_ID = "GROUPID";
    /**
     * Replaced in onCreate whenever arguments exist, by -1 if the key is missing.
     */
    private long groupId = 355L;

    private VillageContactsContract.Presenter presenter;
    private VillageContactsAdapter adapter;
    private View rootView;

    @BindView(R.id.fragmet_contract_rv)
    RecyclerView fragmetContractRv;
    @BindView(R.id.et_search_input)
    LimitEditText etSearchInput;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.tv_villageinfo)
    TextView tvVillageinfo;

    /**
     * The same list is given to the adapter, so searching replaces its content with the filtered
     * items.
     */
    private List<VillageContactItem> members;
    /**
     * Party id of the chosen member as text; null or empty means nothing is chosen.
     */
    private String selectedPartyId;
    /**
     * Adapter position of the last toggled row, -1 for none; valid only for the list currently
     * shown.
     */
    public int lastSelectedPosition = -1;
    private boolean isManager = false;
    /**
     * 0 opens profiles and allows calls, 1 is select mode; set by setSelectMode, handleBack and
     * transferContact.
     */
    private int mode = 0;//0 默认模式 1 选择模式

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_village_contacts;
    }

    @Override
    public void setPresenter(VillageContactsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetContractRv.setLayoutManager(layoutManager);
        fragmetContractRv.setHasFixedSize(true);
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //统计查找功能使用次数
                AnalyticsUtils.onEvent(activity, getString(R.string.village_addressbook_find));
                // Filtering changes row positions, so the remembered selection position no longer
                // applies.
                lastSelectedPosition = -1;
                // The filter runs off the main thread and its result is published later, so the
                // list may still show old rows right after this call.
                adapter.getFilter().filter(charSequence);
                // While a query is typed the delete icon replaces the group info line.
                if (!StringUtils.isEmpty((CharSequence) charSequence.toString())) {
                    ivSearchDelete.setVisibility(View.VISIBLE);
                    tvVillageinfo.setVisibility(View.GONE);
                } else {
                    ivSearchDelete.setVisibility(View.GONE);
                    tvVillageinfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        initData();
        setupItemListeners();
    }

    private void initData() {
        // The presenter must be set before initView, since loading starts here.
        presenter.loadMembers(groupId);
        adapter = new VillageContactsAdapter(getActivity(), this);
        fragmetContractRv.setAdapter(adapter);
        //emptyView
        rootView = getActivity().getLayoutInflater().inflate(R.layout.layout_search_text_result,
                (ViewGroup) fragmetContractRv.getParent(), false);

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void showTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show(activity, tip);
        }
    }

    @Override
    public void showToast(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.show(activity, tip);
        }
    }

    @Override
    public void showMembers(List<MemberVo> members) {
        // Each load builds new items, so select states from an earlier load are dropped.
        this.members = new ArrayList<>();
        for (MemberVo mem : members) {
            VillageContactItem item = new VillageContactItem();
            item.setMember(mem);
            item.setSelectState(0);//Initial state
            this.members.add(item);
            // The id is turned into text because the user's party id is compared as a String.
            String partyId = mem.getPartyId() + "";
            if (UserManager.getInstance().getUser().getPartyId().equals(partyId)) {//判断当前登录用户是不是村长
                if (!TextUtils.isEmpty(mem.getIsManager()) && mem.getIsManager().equals("Y")) {
                    // Only ever set to true here; resetAndReload clears it before the next load.
                    isManager = true;
                }
            }
        }

        // The right text shows only when the logged-in user is marked "Y" in the loaded list.
        if (getActivity() instanceof ToolbarActivity) {
            if (isManager) {
                ((ToolbarActivity) getActivity()).setRightTextVisible(true);
            } else {
                ((ToolbarActivity) getActivity()).setRightTextVisible(false);
            }
        }

        adapter.setEmptyView(rootView);
        adapter.setContacts(this.members);

        //加载完成添加底部提示View
        View bottomLoadView = getActivity().getLayoutInflater().inflate(R.layout.layout_nodata_view,
                (ViewGroup) fragmetContractRv.getParent(), false);
        adapter.setFooterView(bottomLoadView);

        // The count is the size of the loaded list, not of any search result; for 12 members the
        // line reads groupName(12人).
        if (members != null && members.size() > 0) {
            tvVillageinfo.setText(HomeFragment.groupName + "(" + members.size() + "人)");
        } else {
            tvVillageinfo.setText(HomeFragment.groupName + "(0人)");
        }

    }

    @Override
    public void resetAndReload() {
        isManager = false;
        presenter.loadMembers(groupId);
        ((VillageContactsActivity) getActivity()).rightTextView.setVisibility(View.GONE);
    }

    @Override
    public void setupItemListeners() {
        fragmetContractRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VillageContactItem item = (VillageContactItem) adapter.getData().get(position);
                if (item == null || view == null || item.getMember() == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_call:
                        // Calling is off in select mode so a tap on the icon cannot dial by
                        // mistake.
                        if (mode == 1) {
                            return;
                        }
                        String number = item.getMember().getMobilePhone();
                        if (!TextUtils.isEmpty(number)) {
                            //拨打电话，呼起系统拨号界面
                            callPhone(number);
                            //统计触发【 拨打电话】 功能使用次数
                            AnalyticsUtils.onEvent(VillageContactsFragment.this.activity, getString(R.string.village_addressbook_call));
                        }
                        break;
                    case R.id.img_choose://转让模式下点击切换选中图片
                        // Only states 1 and 2 toggle; the choose icon is hidden in state 0, so the
                        // own row cannot be picked this way.
                        if (item.getSelectState() == 1) {//当前未选中
                            item.setSelectState(2);
                            VillageContactsFragment.this.adapter.notifyItemChanged(position);
                            if (item != null && item.getMember().getPartyId() != null)
                                selectedPartyId = item.getMember().getPartyId() + "";
                            ((VillageContactsActivity) getActivity()).rightTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.tip_text_color));
                        } else if (item.getSelectState() == 2) {//当前已选中
                            item.setSelectState(1);
                            VillageContactsFragment.this.adapter.notifyItemChanged(position);
                            selectedPartyId = "";
                            ((VillageContactsActivity) getActivity()).rightTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.text999));
                        }
                        // Keeps a single selection: choosing row 5 after row 2 sets row 5 to 2,
                        // row 2 back to 1, and lastSelectedPosition to 5.
                        if (lastSelectedPosition > -1 && lastSelectedPosition != position) {
                            VillageContactItem lastItem = (VillageContactItem) adapter.getData()
                                    .get(lastSelectedPosition);
                            if (lastItem == null) {
                                return;
                            }
                            lastItem.setSelectState(1);
                            VillageContactsFragment.this.adapter.notifyItemChanged(lastSelectedPosition);
                        }
                        lastSelectedPosition = position;
                        break;
                }
            }
        });
        fragmetContractRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                VillageContactItem item = (VillageContactItem) adapter.getData().get(i);
                if (item == null || view == null || item.getMember() == null) {
                    return;
                }
                if (mode == 0) {//默认模式 选择点击
                    // Profiles open only for a positive party id.
                    if (item != null && item.getMember().getPartyId() > 0) {
                        openPersonalInfo(item.getMember().getPartyId() + "");
                    }
                } else if (mode == 1) {
                    // The logged-in user's own row has state 0 in select mode and is ignored.
                    if (item.getSelectState() == 0) {
                        return;
                    } else if (item.getSelectState() == 1) {//当前未选中
                        item.setSelectState(2);
                        VillageContactsFragment.this.adapter.notifyItemChanged(i);
                        if (item != null && item.getMember().getPartyId() != null)
                            selectedPartyId = item.getMember().getPartyId() + "";
                        ((VillageContactsActivity) getActivity()).rightTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.tip_text_color));
                    } else if (item.getSelectState() == 2) {//当前已选中
                        item.setSelectState(1);
                        VillageContactsFragment.this.adapter.notifyItemChanged(i);
                        selectedPartyId = "";
                        ((VillageContactsActivity) getActivity()).rightTextView.setTextColor(ContextCompat.getColor(getActivity(),R.color.text999));
                    }
                    // Same single-selection rule as for the choose icon, applied to taps on the
                    // whole row.
                    if (lastSelectedPosition > -1 && lastSelectedPosition != i) {
                        VillageContactItem lastItem = (VillageContactItem) adapter.getData()
                                .get(lastSelectedPosition);
                        if (lastItem == null) {
                            return;
                        }
                        lastItem.setSelectState(1);
                        VillageContactsFragment.this.adapter.notifyItemChanged(lastSelectedPosition);
                    }
                    lastSelectedPosition = i;
                }
            }
        });
    }

    /**
     * Puts every row into state flag except the logged-in user's own row, which gets 0 so the user
     * cannot pick themself; a row selected earlier drops back to flag.
     */
    public void setSelectMode(int flag) {
        if (members == null){
            return;
        }
        // Iterates the list the adapter shows, so after a search only the matching rows are
        // changed.
        for (VillageContactItem item : members) {
            String partyId = item.getMember().getPartyId() + "";
            if (UserManager.getInstance().getUser().getPartyId().equals(partyId)) {//当前登录用户 这里不做任何处理
                item.setSelectState(0);
            } else {
                item.setSelectState(flag);/*切换为最新的选择模式*/
            }
        }
        adapter.notifyDataSetChanged();
        this.mode = flag;/*更新为最新的选择模式*/
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields -1, which is then sent with every load request.
            groupId = getArguments().getLong(GROUP_ID, -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.iv_search_delete)
    public void onViewClicked() {
        // Clearing the text fires onTextChanged, which restores the full list and the group info
        // line.
        etSearchInput.setText("");
    }

    public void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    protected void openPersonalInfo(String partyId) {
        //点击跳转村友个人主页
        Bundle bundle = new Bundle();
        bundle.putString("partyId", partyId);
        startActivity(PersonalInfoActivity.createIntent(activity,bundle));
    }


    /**
     * In select mode, back clears the selection and restores the exit label, so the activity's
     * next tap starts select mode again.
     */
    public void handleBack() {
        if (mode == 0) {
            getActivity().finish();
        } else if (mode == 1) {
            setSelectMode(0);
            selectedPartyId = "";
            lastSelectedPosition = -1;
            ((VillageContactsActivity) getActivity()).rightTextView.setText(getString(R.string.text_exit_orgin));
            //switch返回到初始状态
        }
    }

    /**
     * With nothing chosen only a tip is shown and select mode stays on.
     */
    public void transferContact() {
        if (presenter == null) return;
        if (TextUtils.isEmpty(selectedPartyId)) {
            showTip("请先选择要转让的联系人");
        } else {
            // Mode returns to 0 before the request, so later row taps open profiles; row states
            // are not changed here.
            mode = 0;
            presenter.transferManager(selectedPartyId, groupId + "");
            //村联系人转让
        }
    }

    /**
     * The group id travels in the arguments, where onCreate reads it back.
     */
    public static VillageContactsFragment newInstance(long groupId) {
        VillageContactsFragment fragment = new VillageContactsFragment();
        Bundle args = new Bundle();
        args.putLong(GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }


}
