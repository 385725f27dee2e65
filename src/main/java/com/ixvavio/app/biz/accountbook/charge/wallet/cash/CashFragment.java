/*
 * Shows one cash account's entries for a single month in a swipe-refresh list, with the month's
 * income and outcome totals and the account balance. It is the view side of CashContract: the
 * presenter pushes results into showDetailList, showTotal, showAccount, setEmptyVisible and the
 * load-more callbacks, and the fragment asks it to loadDetails, loadSummary, updateBalance and
 * deleteDetail. startDate and endDate hold the chosen month as yyyyMMdd strings. setDate fills
 * them in initView and again after each picker choice. Every detail load sends them along with the
 * account id read from the hosting CashActivity. setPresenter has to run before onResume or any
 * refresh, because the detail loads call presenter directly.
 */
package com.ixvavio.app.biz.accountbook.charge.wallet.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.accountbook.charge.wallet.cash.setting.AccountSettingActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.data.bean.pojo.BillEven;
import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.InputDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyDetailTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements RequestLoadMoreListener so the adapter can ask for the next page of the same month
 * through onLoadMoreRequested.
 */
public class CashFragment extends BaseFragment implements CashContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_account)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_time_month)
    TextView tvTimeMonth;
    @BindView(R.id.tv_time_year)
    TextView tvTimeYear;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_outcome)
    TextView tvOutcome;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Inclusive first and last day of the shown month in yyyyMMdd form. Only setDate writes them,
     * which keeps them in step with the month and year title.
     */
    private String startDate;
    private String endDate;

    /**
     * Built on the first tap on the month title and reused afterwards. onDestroyView dismisses it
     * and clears it.
     */
    private TimePickerView pickerView;
    private CashAdapter adapter;
    private CashContract.Presenter presenter;
    /**
     * Host activity, cast once in initView. Every detail load reads the account id from it.
     */
    CashActivity activity;
    /**
     * Set by setUrl (null is ignored). openBillDetail forwards it as the url extra to
     * AccountBookActivity.
     */
    private String url;

    private ConfirmDialog3 deleteDialog;
    /**
     * Entry waiting for delete confirmation. The dialog is built once, so its confirm callback
     * reads this field rather than a captured id.
     */
    private Long deleteId;
    /**
     * Last account received by showAccount, kept only when its balance is non-null. Until it
     * arrives, balance edits and account settings do nothing.
     */
    private FilofaxAccountVo account;
    /**
     * Rebuilt on every tap on the balance so it is prefilled with the current text.
     */
    private InputDialog balanceDialog;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The cast only works when the host is CashActivity. Any other host throws
        // ClassCastException here.
        activity = (CashActivity) super.activity;
        // Sets the filter range and title to the current month before the first load in onResume.
        setDate(new Date());

        setupSwipeRefresh();
        initRecyclerView();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

        // 监听 刷新控件 下拉刷新动作
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without an account id no request is made, so a pull gives no reload.
                if (activity != null && activity.getAccountId() != null) {
                    presenter.loadDetails(false, startDate, endDate, activity.getAccountId());
                }
            }
        });

    }

    // SwipeRefreshLayout 的刷新状态 ----------------------------------------------------------------------

    /**
     * 设置 刷新控件 的加载状态
     * {@link #swipeRefreshLayout#post(Runnable)} 保证，在 onCreateView 完成之前就被调用，得到正确地处理。
     */
    private void setSwipeRefreshing(final boolean isLoading) {
        // The view fields are null before binding and after unbind, as
        // CashFragment_ViewBinding.unbind shows.
        if (swipeRefreshLayout == null) {
            return;
        }

        // Make sure setRefreshing() is called after the layout is done with everything else.
        swipeRefreshLayout.post(() -> {
            // Checked again because the view can be unbound between posting and running.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(isLoading);
            }
        });
    }

    public static CashFragment newInstance() {
        return new CashFragment();
    }

    /**
     * 设置时间栏
     *
     * @param time 格式yyyyMMdd
     */
    private void updateTimeTitle(String time) {
        if (time == null) return;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = formatter.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar months start at 0, so a parsed yyyyMMdd in March yields 2 and the title
            // shows 3.
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;//月份默认从0开始
            tvTimeMonth.setText(String.valueOf(m) + "月");
            tvTimeYear.setText(String.valueOf(y) + "年");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入的金额是否合理
     */
    private boolean checkAmountValid(String value) {
        // Rejects magnitudes of 100000000 or more, which allows at most 8 integer digits of either
        // sign. 99999999.99 passes; 100000000 fails. Text that is not a number is rejected.
        double amount;
        try {
            amount = Double.valueOf(value);
        } catch (NumberFormatException e) {
            return false;
        }
        if (amount >= 100000000 || amount <= -100000000) {
            showToast("亲，最大输入8位，请重新输入!");
            return false;
        }

        DecimalFormat df = new DecimalFormat("#0.00");
        return true;
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the image icon inside a row opens the zoom screen. The entry's single image
                // becomes a one-item list opened at position 0.
                if (R.id.iv_detail == view.getId()) {
                    if (adapter == null) return;
                    if (view == null) return;
                    List datas = adapter.getData();
                    if (datas == null || datas.isEmpty()) return;
                    // Assumes every adapter item is a DetailSectionBean whose t holds a
                    // FilofaxDetailVo.
                    DetailSectionBean bean = (DetailSectionBean) datas.get(position);
                    if (bean == null) return;
                    FilofaxDetailVo vo = (FilofaxDetailVo) bean.t;

                    ArrayList<String> images = new ArrayList<String>();
                    if (vo.getImage() == null) return;
                    images.add(vo.getImage());
                    Bundle options = new Bundle();
                    options.putString(ImageZoomActivity.KEY_POSITION, "0");
                    options.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, images);
                    ImageZoomActivity.start(activity, view, options);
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
                if (adapter == null) return;
                if (view == null) return;
                List datas = adapter.getData();
                if (datas == null || datas.isEmpty()) return;
                DetailSectionBean bean = (DetailSectionBean) datas.get(position);
                if (bean == null) return;
                FilofaxDetailVo vo = (FilofaxDetailVo) bean.t;
                if (vo == null) return;
                String category = vo.getCategoryName();
                if (activity.getResources().getString(R.string.budget_adjust).equals(category)) return;//如果是预算调节就不显示图片标签
                // A row with neither an image nor a label has no panel content, so the tap is
                // ignored.
                if (TextUtils.isEmpty(vo.getImage()) && TextUtils.isEmpty(vo.getLabel())) return;

                // Flips the row's ll_detail between VISIBLE and GONE. An INVISIBLE panel is left
                // unchanged.
                if (view.findViewById(R.id.ll_detail).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.ll_detail).setVisibility(View.GONE);
                } else if (view.findViewById(R.id.ll_detail).getVisibility() == View.GONE) {
                    view.findViewById(R.id.ll_detail).setVisibility(View.VISIBLE);
                }
            }

        });
    }


    public void showDeleteDialog(Long id) {
        if (id == null) {
            return;
        }
        // Stored before the show call, so the shared dialog deletes the id from the latest call.
        deleteId = id;
        if (null == deleteDialog) {
            deleteDialog = new ConfirmDialog3(activity, activity.getResources().getString(R.string.is_delete_budget), null,
                    new ConfirmDialog3.ConfirmListener() {
                        @Override
                        public void callback() {
                            if (null != deleteDialog && deleteDialog.isShowing()) {
                                deleteDialog.dismiss();
                                // The dialog closes before the request is sent. The success path,
                                // onDeleteSuccess, then reloads the list.
                                presenter.deleteDetail(deleteId);
                            }
                        }
                    }, new ConfirmDialog3.CancelListener() {
                @Override
                public void callback() {
                    if (null != deleteDialog && deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                }
            }, Gravity.CENTER);
        }
        deleteDialog.show();
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // Reloads page one of the same month so the removed entry disappears.
        refreshData();
    }

    @Override
    public void showDetailList(List<DetailSectionBean> list) {
        // The first result creates the adapter and wires load-more. Later results replace the data
        // on the same adapter.
        if (adapter == null) {
            adapter = new CashAdapter(R.layout.item_cash_nohead, R.layout.item_cash_head, list, this);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_balance, R.id.tv_time_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_balance: {
                //设置现金账户余额
                balanceDialog = new InputDialog(activity, "请输入金额", tvBalance.getText().toString(), new InputDialog.OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        balanceDialog.dismiss();
                        // Empty input and a missing account are dropped silently. An out-of-range
                        // value is dropped after a toast from checkAmountValid.
                        if (TextUtils.isEmpty(value)) return;
                        if (account == null) return;
                        if (!checkAmountValid(value)) return;
                        // Locale.US keeps a dot as the separator so BigDecimal can parse the text.
                        // For example, input 7 becomes 7.00 and 12.5 becomes 12.50, so the balance
                        // is sent with scale 2.
                        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                        String amount = df.format(Double.valueOf(value));
                        BigDecimal balance = new BigDecimal(amount);
                        presenter.updateBalance(account.getId(), balance);
                    }
                }, new InputDialog.OnInputCancelListener() {
                    @Override
                    public void callback() {
                        balanceDialog.dismiss();
                    }
                }, 19);
                balanceDialog.show();
                break;
            }
            case R.id.tv_time_month: {
                Calendar current = Calendar.getInstance();
                Calendar start = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                // Lower bound of the picker range. Month index 0 is January.
                start.set(2000, 0, 1);
                // A reused picker keeps the range it was built with, so its upper bound stays at
                // the moment of that first build.
                if (pickerView != null) {
                    pickerView.show();
                    return;
                }
                pickerView = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (date == null) return;
                        // Normalises the choice to the month's first day, then resets the range
                        // and title and reloads page one.
                        Date time = DateUtils.getFirstDayOfMonth(date);
                        setDate(time);
                        refreshData();
                    }
                })
                        .setDate(current)
                        .setRangDate(start, current)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .isCenterLabel(false)
                        .setLabel("年", "月", "", "", "", "")
                        .setTitleSize(16)
                        .setContentSize(20)
                        .setLineSpacingMultiplier(0.8f)
                        .isDialog(true)
                        .setCancelColor(getResources().getColor(R.color.gray2))
                        .build();
                pickerView.show();
                break;
            }

        }

    }

    @Override
    public void onDestroyView() {
        // The dialogs are dismissed so they don't outlive the view that created them.
        if (balanceDialog != null && balanceDialog.isShowing()) {
            balanceDialog.dismiss();
            balanceDialog = null;
        }
        // Cleared even when it is not showing, so the next showDeleteDialog builds a new dialog.
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
            deleteDialog = null;
        }
        if (pickerView != null) {
            pickerView.dismiss();
            pickerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        if (activity != null && activity.getAccountId() != null) {
            // true asks the presenter for the next page within the same startDate–endDate range.
            presenter.loadDetails(true, startDate, endDate, activity.getAccountId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one and the summary on every resume, so the list is current after returning
        // from settings or bill editing.
        if (activity != null && activity.getAccountId() != null) {
            presenter.loadDetails(false, startDate, endDate, activity.getAccountId());
        }
        if (presenter != null) {
            presenter.loadSummary();
        }
    }

    public void refreshData() {
        if (activity != null && activity.getAccountId() != null) {
            presenter.loadDetails(false, startDate, endDate, activity.getAccountId());
        }
    }

    public void gotoAccountSetting() {
        if (account == null) return;
        // All three values go into the bundle through toString or directly, so any null cancels
        // the navigation.
        if (account.getName() == null || account.getId() == null || account.getBalance() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("account_id", account.getId().toString());
        bundle.putString("account_name", account.getName());
        bundle.putString("account_balance", account.getBalance().toString());
        bundle.putString("account_toggle", account.getIsStatis());
        startActivity(AccountSettingActivity.createIntent(activity, bundle));
    }

    @Override
    public void setUrl(String url) {
        if (url == null) return;
        this.url = url;
    }

    @Override
    public void onLoadMoreComplete() {
        // The presenter calls these load-more callbacks after a page request. They are only valid
        // once showDetailList has created the adapter.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoading() {
        setSwipeRefreshing(true);
    }

    @Override
    public void hideLoading() {
        setSwipeRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void setPresenter(CashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash;
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // The empty view and the list are never visible together.
        rlEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void showTotal(DailyDetailTotalVo vo) {
        if (vo == null) return;
        // A null or empty sum shows placeholder text instead of a blank field.
        if (TextUtils.isEmpty(vo.getInSum())) {
            tvIncome.setText("暂无数据");
        } else {
            tvIncome.setText(vo.getInSum());
        }
        if (TextUtils.isEmpty(vo.getOutSum())) {
            tvOutcome.setText("暂无数据");
        } else {
            tvOutcome.setText(vo.getOutSum());
        }
    }

    public void openBillDetail(FilofaxDetailVo vo) {
        if (vo == null) return;
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing AccountBookActivity by closing the
        // activities above it.
        Intent intent = AccountBookActivity.newIntent(activity, null);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // Posted sticky, so a subscriber registered after this post still receives the entry.
        BillEven billEven = new BillEven();

        if (vo.getFilofaxAccount() != null) {
            billEven.setAccountId(vo.getFilofaxAccount().toString());
        }

        if (vo.getAmount() != null) {
            billEven.setAmount(vo.getAmount().toString());
        }
        billEven.setAccountName(vo.getAccountName());
        billEven.setCategoryId(vo.getCategory());
        billEven.setImageUri(vo.getImage());
        billEven.setMode(vo.getCategoryMode());
        billEven.setTag(vo.getLabel());
        billEven.setFilofaxDetailVoId(vo.getId());

        // The yyyyMMdd day becomes a millisecond timestamp at local midnight. If parsing fails,
        // day stays unset but the event is still posted.
        if (vo.getDay() != null) {
            SimpleDateFormat sdpf = new SimpleDateFormat("yyyyMMdd");
            try {
                Date date = sdpf.parse(vo.getDay().toString());
                long timeMillis = date.getTime();
                billEven.setDay(String.valueOf(timeMillis));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().postSticky(billEven);
    }

    /**
     * 设置筛选条件时间日期
     * 默认查当月数据
     */
    private void setDate(Date date) {
        if (date == null) return;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        // Both bounds and the title come from the same date, so they always describe one month.
        startDate = formatter.format(DateUtils.getFirstDayOfMonth(date));
        endDate = formatter.format(DateUtils.getLastDayOfMonth(date));
        updateTimeTitle(startDate);
    }

    @Override
    public void showAccount(FilofaxAccountVo account) {
        if (account == null) return;
        // An account without a balance is ignored, leaving the previous account and text in place.
        if (account.getBalance() == null) return;
        this.account = account;
        if (TextUtils.isEmpty(account.getBalance().toString())) {
            tvBalance.setText("暂无数据");
        } else {
            tvBalance.setText(account.getBalance().toString());
        }
    }
}
