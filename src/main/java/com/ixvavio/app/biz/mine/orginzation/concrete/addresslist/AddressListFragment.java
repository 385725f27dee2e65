/*
 * Asks for READ_CONTACTS, reads every phone row from the contacts provider into MemberVo objects
 * and hands them to the presenter. Display models come back to the view through showContacts. A
 * tap on a row toggles that contact in selectedContacts and reports the new size to the host
 * through OnSelectedCountChangeListener. The same list is read by the adapter when binding rows
 * and by AddressListActivity when it builds its result. A side-bar letter scrolls the list to the
 * first contact starting with that letter.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.addresslist;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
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

import io.reactivex.functions.Consumer;

public class AddressListFragment extends BaseFragment implements AddressListContract.View2, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.rv_contractsfriends)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_nopermission)
    RelativeLayout rlNopermission;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.content_dialog)
    TextView contentDialog;

    /**
     * Set through setPresenter. While it is null, loadContacts still counts rows but sends
     * nothing.
     */
    AddressListContract.Presenter presenter;

    /**
     * Package-private because the host activity reads it when finishing. A tap checks contains
     * before add, so a model appears at most once as judged by its equals.
     */
    List<MyContactsModel> selectedContacts = new ArrayList<>();
    private AddressListAdapter adapter;

    /**
     * Non-null only between onAttach with a host that implements the interface and onDetach.
     */
    private OnSelectedCountChangeListener listener;

    public static AddressListFragment newInstance() {
        return new AddressListFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Runs the permission request before the list views are set up.
        requestContactsPermission();//去读取联系人权限
        setupRecyclerView();//初始化View
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_list;
    }


    @Override
    public void setPresenter(AddressListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void showEmptyView(boolean flag) {
        // The bound views are null after unbinding, and then nothing is changed.
        if (mRecyclerView == null || rlEmpty == null) {
            return;
        }
        rlEmpty.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContacts(List<MyContactsModel> data) {
        // Null is ignored, but an empty list still replaces the current rows.
        if (data == null) {
            return;
        }
        // setupAdapter normally creates the adapter first. This branch only builds one without the
        // sticky-header decoration when none exists yet.
        if (adapter == null) {
            adapter = new AddressListAdapter(activity, selectedContacts);
            adapter.setNewData(data);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 请求通讯录授权
     */
    private void requestContactsPermission() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.READ_CONTACTS)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        //检查通讯录权限
                        boolean havePermissions = true;
                        // Below API 23 there is no runtime prompt, so the grant is checked again
                        // with checkSelfPermission.
                        if (Build.VERSION.SDK_INT < 23) {
                            int permisson = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
                            if (permisson != PackageManager.PERMISSION_GRANTED) {
                                havePermissions = false;
                            }
                        }

                        //读取联系人
                        int count = loadContacts();

                        // The list is shown only with permission and at least one phone row. For
                        // example, a granted permission with zero contacts still shows the
                        // no-permission panel.
                        if (havePermissions && 0 < count) {
                            rlNopermission.setVisibility(View.GONE);
                            rlList.setVisibility(View.VISIBLE);
                        } else {
                            rlNopermission.setVisibility(View.VISIBLE);
                            rlList.setVisibility(View.GONE);
                        }

                    } else {
                        // On denial the no-permission panel is shown, a toast is posted and the
                        // host activity is closed.
                        rlNopermission.setVisibility(View.VISIBLE);
                        rlList.setVisibility(View.GONE);
                        ToastUtils.show(XLApplication.getInstance(), "请检查并开启应用所需权限");
                        getActivity().finish();
                    }
                }
            });

    }


    /**
     * 配置adapter
     */
    private void setupAdapter() {
        // Receives the same selectedContacts instance so rows bind their marks from it.
        adapter = new AddressListAdapter(activity, selectedContacts);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        // On every full change, such as notifyDataSetChanged in showContacts, the observer calls
        // headersDecor.invalidateHeaders().
        final StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecor);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }


    /**
     * 配置recyclerview
     */
    private void setupRecyclerView() {
        // Handles row taps: it toggles the tapped contact in selectedContacts, flips the two marks
        // on the tapped view at once, and then reports the count.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null || view == null) {
                    return;
                }
                if (selectedContacts == null || AddressListFragment.this.adapter == null) {
                    return;
                }
                // Uses the fragment's adapter field, which the callback parameter of the same name
                // hides.
                List<MyContactsModel> datas = AddressListFragment.this.adapter.getData();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                // The position indexes directly into the adapter's data list.
                MyContactsModel vo = datas.get(position);
                if (vo == null) {
                    return;
                }

                // The marks are updated on the tapped view only. convert draws the same state from
                // selectedContacts when the row is bound again.
                if (selectedContacts.contains(vo)) {
                    selectedContacts.remove(vo);
                    view.findViewById(R.id.iv_noselect).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_selected).setVisibility(View.GONE);
                } else {
                    selectedContacts.add(vo);
                    view.findViewById(R.id.iv_noselect).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
                }

                // Both branches pass the list size. For example, a third selection reports 3.
                if (selectedContacts.size() > 0) {

                    listener.onSelectedCountChanged(selectedContacts.size());

                } else {

                    listener.onSelectedCountChanged(0);

                }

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
        // The sticky-header decoration and the side-bar listener are attached after the touch
        // listener.
        setupAdapter();
        contactSidebar.setOnTouchingLetterChangedListener(this);
        contactSidebar.setTextView(contentDialog);
    }

    /**
     * 读取联系人信息
     */
    private int loadContacts() {
        // Queries the Phone data table, where each row is one phone number, so a contact with two
        // numbers yields two MemberVo objects. Spaces are stripped from names and numbers, so "138
        // 0000 0000" becomes "13800000000". Null or empty values are stored as they are. Returns
        // the cursor's row count, or 0 on a null cursor or any exception.
        Cursor cursor = null;
        int totalCount = 0;
        try {
            List<MemberVo> arrayList = new ArrayList<>();
            MemberVo itemsModel;
            //得到ContentResolver对象
            ContentResolver cr = activity.getContentResolver();
            //返回的是cursor游标指向一个表的空间
            cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                // The row count is taken before iterating and is returned whether or not anything
                // is sent to the presenter.
                int count = cursor.getCount();
                //利用while语句循环遍历整个游标表中的数据
                while (cursor.moveToNext()) {
                    //定义并实例化，用来存储名字和电话号码
                    itemsModel = new MemberVo();
                    //取出索引列ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME中的数据，并把它赋值给结果字符串
                    String result = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(result)) {
                        itemsModel.setName(result.replaceAll(" ", ""));
                    } else {
                        itemsModel.setName(result);
                    }
                    //取出索引列ContactsContract.CommonDataKinds.Phone.NUMBER中的数据，并把它赋值给电话号码字符串
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        itemsModel.setMobilePhone(phoneNumber.replaceAll(" ", ""));
                    } else {
                        itemsModel.setMobilePhone(phoneNumber);
                    }
                    //加入数组中
                    arrayList.add(itemsModel);
                }

                // A non-empty list is always sent. An empty list is sent only below API 21; for
                // example, on API 19 with no phone rows, createNativeMembers receives an empty
                // list.
                boolean flag = false;
                if (arrayList.size() > 0) {
                    flag = true;
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                }
                if (presenter != null && flag) {
                    presenter.createNativeMembers(arrayList);
                }
                // Assigned only after the loop finishes, so an exception partway through leaves
                // the result at 0.
                totalCount = count;

            }
        } catch (Exception e) {

            // Exceptions are printed and swallowed, and the caller sees a count of 0.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed in every case, including after an exception.
                cursor.close();
            }
        }
        return totalCount;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (adapter == null) {
            return;
        }
        // Only the first character of the side-bar string is used. A letter with no match returns
        // -1 and leaves the scroll position unchanged.
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Tests the context but casts getActivity(). The listener stays null when the host does
        // not implement the interface.
        if (context instanceof OnSelectedCountChangeListener) {
            listener = (OnSelectedCountChangeListener) getActivity();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so a detached fragment no longer holds the activity.
        listener = null;
    }


    /**
     * Receives the selection size after each tap; zero means nothing is picked.
     */
    public interface OnSelectedCountChangeListener {
        void onSelectedCountChanged(int count);
    }
}
