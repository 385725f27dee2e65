/*
 * Shows one tab of the user's goods as a list filtered by sign status, and handles the buttons on
 * each row. The tab title from the arguments is turned into a status code by resolveSignStatus and
 * passed to presenter.loadMyGoods. The presenter answers through showGoods, updateState,
 * showSignedDialog and showToast. showGoods rebuilds the shared goodsList into typed rows and
 * hands it to MyGoodsAdapter, and the firstLoad flag decides whether that refill also records
 * totalCount and scrolls to the top. Refreshes come from onResume, onHiddenChanged, the
 * network-error view, the sign dialog and, when noticeEnabled is set, notice events.
 */
package com.ixvavio.app.biz.mine.goods;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.goods.payjump.PayJumpActivity;
import com.ixvavio.app.data.bean.pojo.MyGoodsBean;
import com.ixvavio.app.data.bean.pojo.MyGoodsMulti;
import com.ixvavio.app.event.notice.model.NoticeTipsEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Use the {@link MyGoodsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyGoodsFragment extends BaseFragment implements Contract.View2 {

    /**
     * Argument key under which the tab title is stored; initView reads it and setTab rewrites it.
     */
    public static final String TAB_KEY = "my_goods_tab";
    public static final String TAB_ALL = "";
    /**
     * These three codes are sent as the filter to loadMyGoods and are also compared with each
     * item's getSignStatus to pick its row type and button action.
     */
    public static final String TAB_WAIT_PAY = "B";
    public static final String TAB_WAIT_SIGN = "C";
    public static final String TAB_COMPLETED = "A";

    @BindView(R.id.rv_my_goods)
    RecyclerView rvMyGoods;
    @BindView(R.id.my_goods_empty_iv)
    ImageView myGoodsEmptyIv;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmpty;
    /**
     * Bound to the earningdetail_network_error view; tapping it retries the load through onClick.
     */
    @BindView(R.id.earningdetail_network_error)
    LinearLayout myGoodslNetworkError;
    private MyGoodsAdapter adapter;
    /**
     * When true, showGoods fills the list without touching totalCount or the scroll position.
     * initView and the network-error retry set it true; reloadGoods and onNoticeTips set it false.
     */
    private boolean firstLoad = true;

    private int totalCount = 0;
    /**
     * B 待付款 C 待签收 A 已完成
     */
    private String signStatusFilter;
    /**
     * Backing list shared with the adapter. showGoods clears and refills it in place, and the row
     * click handler repoints it to the adapter's data.
     */
    private List<MyGoodsMulti> goodsList = new ArrayList<>();
    protected Contract.Presenter presenter;
    private ConfirmDialog3 confirmDialog;
    private String tab;
    private boolean viewCreated = false;
    private boolean pendingRefresh = false;
    /*是否刷新 默认不刷新*/
    private boolean noticeEnabled = false;

    public MyGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * Maps the tab title to a status code by comparing it with the four tab string resources. A
     * title that matches none leaves signStatusFilter unchanged, so the method returns the
     * previous value, or null before any match. tab must be non-null because it is the receiver of
     * equals.
     */
    private String resolveSignStatus() {
        if (tab.equals(getString(R.string.my_all_goods_tab_string))) {
            signStatusFilter = TAB_ALL;
        } else if (tab.equals(getString(R.string.my_wait_pay_goods_tab_string))) {
            signStatusFilter = TAB_WAIT_PAY;
        } else if (tab.equals(getString(R.string.my_wait_sign_goods_tab_string))) {
            signStatusFilter = TAB_WAIT_SIGN;
        } else if (tab.equals(getString(R.string.my_completed_goods_tab_string))) {
            signStatusFilter = TAB_COMPLETED;
        }
        return signStatusFilter;
    }

    /**
     * creat the adapter
     */
    private void setupAdapter() {
        // The adapter is built even when the view is missing, so showGoods can still update it; it
        // is attached only when rvMyGoods is bound.
        adapter = new MyGoodsAdapter(getActivity(), goodsList);
        if (rvMyGoods == null) {
            return;
        }
        // 初始化adapter
        rvMyGoods.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvMyGoods.setLayoutManager(linearLayoutManager);
        // Reacts to taps on child views inside a row, not on the whole row.
        rvMyGoods.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view == null || baseQuickAdapter == null) {
                    return;
                }
                // Reads the list from the adapter so the index matches what is on screen. This
                // also repoints goodsList, which showGoods then clears and refills.
                goodsList = baseQuickAdapter.getData();
                if (goodsList == null || goodsList.size() <= i) {
                    return;
                }
                MyGoodsBean.ResultBean goodsBean = goodsList.get(i).getResultBean();
                if (goodsBean == null) {
                    return;
                }
                if (view.getId() == R.id.tv_goods_btn) {
                    // Unpaid items (B) open the payment screen with price, number and use type,
                    // and isFastClick guards only this branch against double taps. Items waiting
                    // to be signed (C) ask the presenter to sign them. Other statuses do nothing.
                    if (goodsBean.getSignStatus().equals(TAB_WAIT_PAY) && !StringUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putDouble("goods_price", goodsBean.getGoodsTotalPrice());
                        bundle.putString("goods_number", goodsBean.getGoodsNumber());
                        bundle.putString("goods_use_type", goodsBean.getGoodsUseType());
                        //进入支付界面
                        startActivity(PayJumpActivity.createIntent(activity, bundle));
                    } else if (goodsBean.getSignStatus().equals(TAB_WAIT_SIGN)) {
                        presenter.signGoods(goodsBean);
                    }
                }
            }
        });
        //设置adapter
        setupAdapter();
    }

    /*加载物品数据*/
    private void loadGoods() {
        // Initial load; it does nothing until setPresenter has supplied a presenter.
        if (presenter == null) {
            return;
        }
        presenter.loadMyGoods(resolveSignStatus(), false);
    }
    /*刷新物品数据*/
    private void reloadGoods() {
        Log.e("MyGoodFragment", "refresh :  0");

        // Refreshes only when rows are already shown and the adapter exists, so an empty or
        // not-yet-loaded list is left as it is. Setting firstLoad to false makes showGoods record
        // totalCount and scroll back to the top.
        if (goodsList != null && goodsList.size() > 0 && adapter != null) {
            presenter.loadMyGoods(resolveSignStatus(), false);
            firstLoad = false;
        }
    }


    @Override
    public void showSignedDialog() {
        // The dialog is created once and reused, and confirming it reloads the list and dismisses
        // it. The isShowing check stops repeated calls from showing it twice.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog3(activity, getString(R.string.my_goods_signed), "", new ConfirmDialog3.ConfirmListener() {
                @Override
                public void callback() {
                    reloadGoods();
                    dismissDialog(confirmDialog);
                }
            }, Gravity.CENTER, true);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void showGoods(List<MyGoodsBean.ResultBean> goodsBeanList, boolean hasNext) {
        // A null result is ignored and the current rows stay on screen.
        if (goodsBeanList == null || goodsList == null) {
            return;
        }
        // Each call replaces the whole list; rows are never appended.
        goodsList.clear();
        if (firstLoad) {
            for (MyGoodsBean.ResultBean LogDetailBean : goodsBeanList) {
                int itemType = -1;
                // Status B becomes row type 1, C becomes type 2 and A becomes type 3. Any other
                // status stays -1 and is dropped, so statuses [B, A, X] produce two rows of types
                // 1 and 3.
                switch (LogDetailBean.getSignStatus()) {
                    case TAB_WAIT_PAY:
                        itemType = 1;
                        break;
                    case TAB_WAIT_SIGN:
                        itemType = 2;
                        break;
                    case TAB_COMPLETED:
                        itemType = 3;
                        break;
                    default:
                }

                switch (itemType) {
                    case 1:
                        goodsList.add(new MyGoodsMulti(1, LogDetailBean));
                        break;
                    case 2:
                        goodsList.add(new MyGoodsMulti(2, LogDetailBean));
                        break;
                    case 3:
                        goodsList.add(new MyGoodsMulti(3, LogDetailBean));
                        break;
                    default:
                }
            }
        } else {
            // Refresh path: the same mapping, but totalCount holds the number of items received,
            // counted before unknown statuses are dropped, and the list scrolls back to the top.
            totalCount = goodsBeanList.size();
            for (int i = 0; i < goodsBeanList.size(); i++) {
                int itemType = -1;
                switch (goodsBeanList.get(i).getSignStatus()) {
                    case TAB_WAIT_PAY:
                        itemType = 1;
                        break;
                    case TAB_WAIT_SIGN:
                        itemType = 2;
                        break;
                    case TAB_COMPLETED:
                        itemType = 3;
                        break;
                    default:
                }
                switch (itemType) {
                    case 1:
                        goodsList.add(new MyGoodsMulti(1, goodsBeanList.get(i)));
                        break;
                    case 2:
                        goodsList.add(new MyGoodsMulti(2, goodsBeanList.get(i)));
                        break;
                    case 3:
                        goodsList.add(new MyGoodsMulti(3, goodsBeanList.get(i)));
                        break;
                    default:
                }
            }
            if (rvMyGoods != null) {
                rvMyGoods.scrollToPosition(0);
            }
        }

        // Creates and attaches the adapter if the view was not ready in setupAdapter; otherwise it
        // pushes the rebuilt list and redraws.
        if (adapter == null && rvMyGoods != null) {
            adapter = new MyGoodsAdapter(getActivity(), goodsList);
            adapter.setNewData(goodsList);
            rvMyGoods.setAdapter(adapter);
        } else {
            adapter.setNewData(goodsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String msg) {
        if (activity == null) {
            return;
        }
        ToastUtils.show(activity, msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_goods;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Marks the view as built, then creates a GroupPresenter for this view. The presenter
        // field itself is assigned only through setPresenter.
        viewCreated = true;
        //init the presenter
        new GroupPresenter(activity, this);
        Bundle args;
        // The tab is taken from the arguments only when it is a non-empty string; otherwise any
        // value set by setTab stays.
        if ((args = getArguments()) != null && args.getString(TAB_KEY) != null && !TextUtils.isEmpty(args.getString(TAB_KEY))) {
            tab = args.getString(TAB_KEY);
        }
        //初始化RecyclerView
        setupRecyclerView();

        //刷新
        firstLoad = true;
        // firstLoad is true at this point, so the first response fills the list without scrolling.
        loadGoods();

        Logger.d("mygoods", tab);

    }

    @OnClick({R.id.earningdetail_network_error})
    public void onClick(View view) {
        // Retries after a failed load and ignores rapid repeat taps. Setting firstLoad to true
        // sends the response through the initial-fill path.
        if (view.getId() == R.id.earningdetail_network_error && !StringUtils.isFastClick()) {//加载失败的处理
            presenter.loadMyGoods(resolveSignStatus(), false);
            firstLoad = true;
        }
    }

    /**
     * Shows or hides the empty placeholder and the network-error view; a view that is not bound is
     * skipped.
     */
    @Override
    public void updateState(boolean isShowNetworkError, boolean isShowEmpty, boolean isShowEmptyHome) {
        if (dataEmpty != null) {
            dataEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        }
        if (myGoodslNetworkError != null) {
            myGoodslNetworkError.setVisibility(isShowNetworkError ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // The only place presenter is assigned, and every load path relies on it.
        this.presenter = presenter;
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    //  此方法页面的显示和隐藏变化的时候调用，可用来判断当前的权限或者刷新UI
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("MyGoodFragment", "onHiddenChanged :  hidden: " + hidden);

        // Becoming visible triggers a refresh. The host activity and the pager also call this with
        // false directly to force one.
        if (!hidden) {
            reloadGoods();
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onNoticeTips(NoticeTipsEvent event) {
        // Notice events refresh the list on the main thread only when noticeEnabled is true, and
        // it is false by default.
        if (event != null && noticeEnabled) {
            if (presenter == null) {
                return;
            }
            presenter.loadMyGoods(resolveSignStatus(), false);
            firstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, subject to the non-empty check in reloadGoods.
        reloadGoods();
    }

    public void setTab(String tab) {
        this.tab = tab;

        Bundle args;
        // Writes the tab back into the arguments so that a view later rebuilt from them in
        // initView resolves the same tab. Without arguments, only the field changes.
        if ((args = getArguments()) != null) {
            args.putString(TAB_KEY, tab);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MyGoodsFragment.
     */
    public static MyGoodsFragment newInstance(Bundle bundle) {
        // The bundle should carry the tab title under TAB_KEY so that initView can pick it up.
        MyGoodsFragment fragment = new MyGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
