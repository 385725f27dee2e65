/*
 * Lets the user tick phone contacts. Once READ_CONTACTS is granted, loadContacts turns every phone
 * row into a MemberVo with spaces stripped and hands the list to the presenter's
 * createNativeMembers. Rows reach the screen through showContacts, and setViewState switches
 * between the list, empty and no-permission panels. Taps toggle active members in
 * selectedContacts, which the host ContactsFriendsActivity reads when its done text is pressed;
 * updateDoneButton keeps that text's count in step. The SideBar jumps the list to the first
 * contact under a touched letter.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.phone;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.jiang.android.lib.adapter.sticky.StickyHeaderDecoration;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.bean.pojo.MyContactsModel;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.indexrecycleview.SideBar;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import java.util.ArrayList;
import java.util.List;

public class ContactsFriendsFragment extends BaseFragment implements ContactsFriendsContract.ContactsView, SideBar.OnTouchingLetterChangedListener{
    @BindView(R.id.rv_contractsfriends)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_nopermission)
    RelativeLayout rlNopermission;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * 索引控件
     */
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    private ContactsFriendsAdapter adapter;
    /**
     * Set only through setPresenter; while it is null, loaded contacts are read but not passed on.
     */
    ContactsFriendsContract.ContactsPresenter presenter;
    /**
     * Shared with the host activity, which returns it as the result; this list and each item's
     * checked flag are changed together in onItemClick.
     */
    List<MyContactsModel> selectedContacts = new ArrayList<>();
    /**
     * The typed host, needed for its rightTextView; it is null until initData runs in initView.
     */
    private ContactsFriendsActivity activity;
    
    private void initData() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (ContactsFriendsActivity) getActivity();
    }
    
    public static ContactsFriendsFragment newInstance() {
        return new ContactsFriendsFragment();
    }

    private void requestContactsPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .compose(RxTransformers.bindToLifecycle(this))
                .subscribe(granted -> {
                    if (granted) {
                        loadContacts();
                    } else {
                        // permission denied
                        setViewState(false, false, true);
                        ToastUtils.show(XLApplication.getInstance(), "请检查并开启应用所需权限");
                        getActivity().finish();
                    }
                });
    }


    /**
     * 初始化RecyclerView相关
     */
    private void setupAdapter() {
        adapter = new ContactsFriendsAdapter(activity);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        // The adapter doubles as the header source, so header ids and header views come from
        // ContactsFriendsAdapter.
        StickyHeaderDecoration décor = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(décor);
        // Calls décor.invalidateHeaders() on every full data-set change, such as the notifyDataSetChanged in
        // showContacts.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                décor.invalidateHeaders();
            }
        });
    }

    /**
     * setup RecyclerView listeners
     */
    private void setupListeners() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Any missing piece makes the tap a no-op.
                if (adapter1 == null || view == null || selectedContacts == null || adapter == null) {
                    return;
                }
                // Reads from the fragment's own adapter, the one that setupAdapter attached.
                List<MyContactsModel> list = adapter.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                MyContactsModel item = list.get(position);
                if (item == null) {
                    return;
                }
                MemberVo memberVo = item.getMemberVo();
                if (memberVo == null || memberVo.getActiveStatus() == null) {
                    return;
                }
                // Inactive members (any status other than "Y") cannot be picked, which matches
                // their gray rendering.
                if (!"Y".equals(memberVo.getActiveStatus())) {
                    return;
                }
                // Membership is tested with List.contains, so it follows MyContactsModel.equals;
                // the checked flag drives the icons in convert.
                if (selectedContacts.contains(item)) {
                    selectedContacts.remove(item);
                    item.setChecked(false);
                } else {
                    selectedContacts.add(item);
                    item.setChecked(true);
                }
                // The payload asks for a partial rebind of just this row rather than a full
                // refresh.
                adapter1.notifyItemChanged(position, 1);
                updateDoneButton();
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

        // 初始化
        setupAdapter();
        // 索引
        contactSidebar.setOnTouchingLetterChangedListener(this);
        // The sidebar shows the touched letter in contentDialog.
        contactSidebar.setTextView(contentDialog);
    }

    /**
     * 加载联系人
     */
    private void loadContacts() {
        // The list is built in full before the presenter sees it, so the presenter gets one list
        // per load.
        List<MemberVo> nativeMemberList= new ArrayList<>();
        Cursor phones = null;
        try {
            // 获取手机联系人
            phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null);
            if (phones != null) {
                while (phones.moveToNext()) {
                    MemberVo friendVo = new MemberVo();
                    // 得到联系人姓名
                    String phoneName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(phoneName)) {
                        // Spaces are removed, so "A B" becomes "AB"; null or empty names are
                        // stored unchanged.
                        friendVo.setName(phoneName.replaceAll(" ", ""));
                    } else {
                        friendVo.setName(phoneName);
                    }

                    // 得到手机号码
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Numbers are stripped the same way: "555 0100" becomes "5550100". Only
                        // spaces are removed, so dashes or a leading + remain.
                        friendVo.setMobilePhone(phoneNumber.replaceAll(" ", ""));

                    } else {
                        friendVo.setMobilePhone(phoneNumber);

                    }

                    nativeMemberList.add(friendVo);
                }
                // Reached only with a non-null cursor; a query that returns null hands nothing on.
                if (presenter != null) {
                    presenter.createNativeMembers(nativeMemberList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phones != null) {
                // The cursor is closed on every path, including after an exception.
                phones.close();
            }
        }
    }
    
    private void updateDoneButton() {
        if (selectedContacts == null || activity == null || activity.rightTextView == null) {
            return;
        }
        // An empty selection uses the text999 colour and the bare label; otherwise the label uses
        // tip_text_color and shows the count, so three picks read "完成(3)".
        if (selectedContacts.isEmpty()) {
            activity.rightTextView.setTextColor(getResources().getColor(R.color.text999));
            activity.rightTextView.setText("完成");
        } else {
            activity.rightTextView.setTextColor(getResources().getColor(R.color.tip_text_color));
            activity.rightTextView.setText("完成(" + selectedContacts.size() + ")");
        }
        
    }

    @Override
    public void setViewState(boolean showList, boolean showNoData, boolean showNoPermission) {
        // The three flags are independent, so a caller can show no panel or several; permission
        // denial passes (false, false, true).
        rlEmpty.setVisibility(showNoData ? View.VISIBLE : View.GONE);
        rlList.setVisibility(showList ? View.VISIBLE : View.GONE);
        rlNopermission.setVisibility(showNoPermission ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are dropped.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contactsfriends;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The host is known first: a permission already granted answers at once and reads the
        // contacts. showContacts creates its own adapter if rows arrive before setupAdapter.
        initData();
        requestContactsPermission();
        setupListeners();
    }

    @Override
    public void setPresenter(ContactsFriendsContract.ContactsPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onTouchingLetterChanged(String s) {
        int position;
        if (adapter != null) {
            // Only the first character of s is used; it is matched against upper-cased sort
            // letters.
            position = adapter.getPositionForSection(s.charAt(0));
            // -1 means no contact starts with that letter, so the list stays where it is.
            if (position != -1) {
                mRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }

    }

    @Override
    public void showContacts(List<MyContactsModel> list) {
        // A null list keeps the current rows; an empty list clears them.
        if (list == null) {
            return;
        }
        if (adapter == null) {
            adapter = new ContactsFriendsAdapter(activity);
            adapter.setNewData(list);
            mRecyclerView.setAdapter(adapter);
        } else {
            // Replaces the whole list. selectedContacts is not cleared here, so it may still hold
            // items from the previous list.
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }
}
