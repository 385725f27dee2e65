/*
 * Reads the device's phone contacts after asking for READ_CONTACTS and shows them as a lettered
 * list whose rows can be invited. initView requests the permission and sets up the RecyclerView,
 * adapter, sticky headers and side bar. When the permission is granted, loadPhoneContacts turns
 * each contacts row into a MemberVo and hands the list to the presenter, which answers through
 * showContacts, showMsg, onSendMessageSuccess and showLayoutState. Tapping a row's invite icon
 * greys it at once and asks the presenter to message that number.
 */
package com.ixvavio.app.biz.contacts.addfriends.phonecontacts;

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

public class PhoneContactsFragment extends BaseFragment implements GroupPresenter.ContactsView, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.rv_phonecontracts)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.rl_nopermission)
    RelativeLayout rlNopermission;
    private PhoneContactsAdapter adapter;
    /**
     * Set only through setPresenter; each use checks it for null first.
     */
    GroupPresenter.ContactsPresenter presenter;

    public static PhoneContactsFragment newInstance() {
        return new PhoneContactsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phonecontacts;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        requestContactsPermission();
        initRecyclerView();

    }


    private void requestContactsPermission() {
        //查看通讯录权限
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(
                Manifest.permission.READ_CONTACTS).compose(RxTransformers.bindToLifecycle(PhoneContactsFragment.this)).subscribe(aBoolean -> {
            // RxPermissions emits true only when the permission is granted.
            if (aBoolean) {
                loadPhoneContacts();
            } else {
                // On refusal the no-permission panel is shown alone, a toast asks the user to
                // enable permissions, and the hosting activity is closed.
                showLayoutState(false, false, true);
                ToastUtils.show(XLApplication.getInstance(), "请检查并开启应用所需权限");
                getActivity().finish();

            }
        });
    }





    private void initAdapter() {
        //默认加载
        adapter = new PhoneContactsAdapter(activity);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);
        // showContacts calls notifyDataSetChanged, which reaches this onChanged and makes the
        // sticky headers recompute for the new data; notifyItemChanged goes to a different
        // observer callback and does not trigger this.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Each guard returns silently, so a row without a MemberVo or without a phone
                // number ignores taps on its icons.
                if (adapter == null || view == null) {
                    return;
                }
                List<MyContactsModel> data = adapter.getData();
                if (data == null) {
                    return;
                }
                MyContactsModel dataBean = data.get(position);
                if (dataBean == null) {
                    return;
                }
                MemberVo memberVo = dataBean.getMemberVo();
                if(memberVo == null){
                    return;
                }
                String mobliePhone = memberVo.getMobilePhone();
                if(TextUtils.isEmpty(mobliePhone)){
                    return;
                }
                // The row is marked checked and redrawn with payload 1 before the request is sent,
                // so convert shows the gray icon at once; nothing here resets the flag afterwards.
                if (view.getId() == R.id.iv_contacts_unfollow) {
                    //点击邀请按钮

                    if (presenter == null || PhoneContactsFragment.this.adapter == null) {
                        return;
                    }
                    //设置发送消息，变为灰色
                    dataBean.setChecked(true);
                    //刷新此列表项
                    PhoneContactsFragment.this.adapter.notifyItemChanged(position, 1);

                    //发送消息
                    presenter.sendMessage(mobliePhone);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

        });


        //初始化适配器
        initAdapter();

        //SideBar
        contactSidebar.setOnTouchingLetterChangedListener(this);
        contactSidebar.setTextView(contentDialog);


    }

    /**
     * Runs one query over phone-number rows, so a contact with two numbers yields two MemberVo
     * entries with the same name.
     */
    private void loadPhoneContacts() {
        //手机通讯录
        List<MemberVo> models = new ArrayList<>();
        Cursor phones = null;
        try {
            phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (phones != null) {
                MemberVo mobilePhone = null;
                while (phones.moveToNext()) {
                    mobilePhone = new MemberVo();
                    //得到姓名
                    String contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Spaces are stripped from names and numbers, for example "12 34" becomes
                    // "1234"; null or empty values are stored unchanged.
                    if (!TextUtils.isEmpty(contactName)) {
                        mobilePhone.setName(contactName.replaceAll(" ", ""));
                    } else {
                        mobilePhone.setName(contactName);
                    }
                    //得到手机号
                    String mobileNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(mobileNumber)) {
                        mobilePhone.setMobilePhone(mobileNumber.replaceAll(" ", ""));
                    } else {
                        mobilePhone.setMobilePhone(mobileNumber);
                    }
                    models.add(mobilePhone);
                }
                // Without a presenter the collected list is dropped and nothing is shown.
                if (presenter != null) {
                    presenter.createNativeMembers(models);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phones != null) {
                phones.close();
            }
        }
    }

    @Override
    public void setPresenter(GroupPresenter.ContactsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null result is ignored. If no adapter exists yet, one is created and set here without the
     * sticky-header decoration and data observer that initAdapter adds.
     */
    @Override
    public void showContacts(List<MyContactsModel> results) {
        if (results == null) {
            return;
        }
        if (adapter == null) {
            adapter = new PhoneContactsAdapter(activity);
            adapter.setNewData(results);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(results);
            // This full refresh reaches the observer added in initAdapter, so the sticky headers
            // are rebuilt.
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showMsg(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void onSendMessageSuccess() {
        // Shown with the application context rather than the fragment's activity.
        ToastUtils.show(XLApplication.getInstance(),"发送成功");
    }

    @Override
    public void showLayoutState(boolean hasData, boolean isEmpty, boolean isNopermission) {
        // Each flag drives one panel independently, so callers may show several panels or none;
        // the permission-refused path sets only isNopermission.
        rlEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rlList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        rlNopermission.setVisibility(isNopermission ? View.VISIBLE : View.GONE);
    }

    /**
     * Loading, error, empty and no-network callbacks have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNetwork() {

    }


    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter != null) {
            //该字母首次出现的位置
            int position = adapter.getPositionForLetter(s.charAt(0));
            if (position != -1) {
                mRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        }
    }


}
