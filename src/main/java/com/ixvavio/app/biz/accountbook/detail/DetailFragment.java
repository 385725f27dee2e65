/*
 * Shows an account book's entries and budget totals for one month, quarter or year, and lets the
 * user step between periods. The period is held as currentDate plus timeMode. moveBack,
 * moveForward and a mode change from the budget-settings screen all call updateTimeRange, which
 * rewrites startDateText, endDateText and the header label, and then ask the presenter to load
 * that range. The presenter answers through the view callbacks showDetailList, showBudgetTotal,
 * showEmptyView and the load-more hooks, and paging requests reuse the same two range strings.
 * Taps on entries open an image zoom or toggle a detail panel, and postBillEvent hands an entry to
 * the charge tab over EventBus.
 */
package com.ixvavio.app.biz.accountbook.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.accountbook.detail.budgetsetting.BudgetSettingActivity;
import com.ixvavio.app.biz.accountbook.detail.dailydetail.DailyDetailActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.data.bean.pojo.BillEven;
import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.BudgetTotalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and as the adapter's load-more listener, so the list asks for more
 * rows and the presenter answers through the callbacks below.
 */
public class DetailFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Values of timeMode, compared with equals; any other string matches no branch in the period
     * methods.
     */
    public static final String MODE_MONTH = "MONTH";
    public static final String MODE_QUARTER = "QUARTER";
    public static final String MODE_YEAR = "YEAR";
    /**
     * Intent extra key that onActivityResult reads for a new time mode in the budget-settings
     * result.
     */
    public static final String EXTRA_TIME_MODE = "FROME_BUDGETSETTING_TIMEMODE";
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_outcome)
    TextView tvOutcome;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rv_account)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_balance_number)
    TextView tvBalanceNumber;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_budget)
    RelativeLayout rlBudget;
    /**
     * Set only through setPresenter; every load and the budget delete go through it.
     */
    private PublishAffairsContract.PublishAffairsPresenter presenter;
    /**
     * Period bounds as yyyyMMdd strings, written only by updateTimeRange and sent unchanged to
     * loadData and loadDetailList.
     */
    private String startDateText;
    private String endDateText;
    private DetailAdapter adapter;
    private ConfirmDialog3 deleteDialog;
    /**
     * Kept in a field because the dialog's confirm lambda is created once, so it must read the id
     * passed to the most recent showDeleteDialog call.
     */
    private Long budgetId;
    /**
     * 账本类型(当前时间模式,月/年/季)
     */
    private String timeMode = MODE_MONTH;
    /**
     * 详情日历显示的时间
     */
    private Date currentDate = new Date();

    /**
     * 通过传的时间获取上一月,季度,一年时间，刷新列表
     */
    private void moveBack(Date currentDate) {
        if (currentDate == null) return;
        // 显示预算view
        rlBudget.setVisibility(View.VISIBLE);
        // Steps from the date DateUtils.getFirstDayOfMonth returns instead of from currentDate
        // itself, because Calendar.add clamps the day to the target month's length, so a day-31
        // date stepped back one month would land on that shorter month's last day.
        Date baseDate = DateUtils.getFirstDayOfMonth(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        // Calendar.add rolls the year as needed: a base in month 2 becomes month 1 in MONTH mode,
        // month 11 of the previous year in QUARTER mode, and the same month a year earlier in YEAR
        // mode.
        if (timeMode != null && timeMode.equals(MODE_MONTH)) {
            calendar.add(Calendar.MONTH, -1);
        } else if (timeMode != null && timeMode.equals(MODE_QUARTER)) {
            calendar.add(Calendar.MONTH, -3);
        } else if (timeMode != null && timeMode.equals(MODE_YEAR)) {
            calendar.add(Calendar.YEAR, -1);
        }
        // With an unrecognised mode no step is applied, so currentDate only moves to the base
        // date.
        Date newDate = calendar.getTime();
        this.currentDate = newDate;
        // The range strings must be refreshed before reloadData, which reads them.
        updateTimeRange(this.currentDate);
        reloadData();
    }

    /**
     * 跟新时间控件上显示的时间
     */
    private void updateTimeRange(Date currentDate) {
        if (currentDate == null) return;
        // Each branch formats the two bounds DateUtils gives for the period as yyyyMMdd strings
        // for the presenter, then uses a separate format for the tvTime label; an unrecognised
        // mode changes nothing and the previous range stays.
        if (timeMode != null && timeMode.equals(MODE_MONTH)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String start = simpleDateFormat.format(DateUtils.getFirstDayOfMonth(currentDate));
            String end = simpleDateFormat.format(DateUtils.getLastDayOfMonth(currentDate));
            startDateText = start;
            endDateText = end;
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
            String time = simpleDateFormat.format(currentDate);
            tvTime.setText(time);
        } else if (timeMode != null && timeMode.equals(MODE_YEAR)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String start = simpleDateFormat.format(DateUtils.getFirstDayOfYear(currentDate));
            String end = simpleDateFormat.format(DateUtils.getLastDayOfYear(currentDate));
            startDateText = start;
            endDateText = end;
            simpleDateFormat = new SimpleDateFormat("yyyy年");
            String time = simpleDateFormat.format(currentDate);
            tvTime.setText(time);
        } else if (timeMode != null && timeMode.equals(MODE_QUARTER)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            String start = simpleDateFormat.format(DateUtils.getFirstDayOfQuarter(currentDate));
            String end = simpleDateFormat.format(DateUtils.getLastDayOfQuarter(currentDate));
            startDateText = start;
            endDateText = end;
            simpleDateFormat = new SimpleDateFormat("yyyy年");
            // The quarter label is the year followed by DateUtils' quarter text for the same date.
            String time = simpleDateFormat.format(currentDate) + DateUtils.getQuarterText(currentDate);
            tvTime.setText(time);
        }
    }

    public static DetailFragment newInstance() {
        return new DetailFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Item taps are handled by this touch listener on the RecyclerView, which is given the
        // adapter and the tapped position.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                switch (view.getId()) {
                    case R.id.iv_detail:
                        if (adapter == null || view == null) return;
                        List objects = adapter.getData();
                        if (objects == null || objects.isEmpty()) return;
                        // The cast assumes every list element is a DetailSectionBean whose t holds
                        // a FilofaxDetailVo.
                        DetailSectionBean filofaxDetailVoDetailSectionBean = (DetailSectionBean) objects.get(pos);
                        if (filofaxDetailVoDetailSectionBean == null) return;
                        FilofaxDetailVo t = (FilofaxDetailVo) filofaxDetailVoDetailSectionBean.t;
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        // Only rows with an image open the zoom screen, with that one image as a
                        // one-item list shown from position "0".
                        if (t.getImage() == null) return;
                        stringArrayList.add(t.getImage());
                        Bundle bundle = new Bundle();
                        bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, stringArrayList);
                        ImageZoomActivity.start(activity, view, bundle);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                if (adapter == null || view == null) return;
                List data1 = adapter.getData();
                if (data1 == null || data1.isEmpty()) return;
                DetailSectionBean detailSectionBean = (DetailSectionBean) data1.get(pos);
                if (detailSectionBean == null) return;
                FilofaxDetailVo detailVo = (FilofaxDetailVo) detailSectionBean.t;
                if (detailVo == null) return;
                // Rows with neither an image nor a label have nothing to expand, so the tap is
                // ignored.
                if (TextUtils.isEmpty(detailVo.getImage())
                        && TextUtils.isEmpty(detailVo.getLabel())) return;
                // Toggles ll_detail between VISIBLE and GONE; a panel in any other state is left
                // as it is.
                if (view.findViewById(R.id.ll_detail).getVisibility() == View.VISIBLE) {
                    view.findViewById(R.id.ll_detail).setVisibility(View.GONE);
                } else if (view.findViewById(R.id.ll_detail).getVisibility() == View.GONE) {
                    view.findViewById(R.id.ll_detail).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) return;
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int i = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                // The budget header reappears once the first item is fully visible, and it hides
                // only during a fling toward later items (dy > 0); a slow drag leaves it as it
                // was.
                if (i == 0) {
                    rlBudget.setVisibility(View.VISIBLE);
                } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && dy > 0) {
                    rlBudget.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 判断当前日历时间是否为当前时间,月,年,季度
     */
    private boolean isCurrentPeriod() {
        // Gates budget editing in onViewClicked; an unrecognised mode returns false, which blocks
        // editing.
        if (timeMode != null && timeMode.equals(MODE_MONTH)) {
            return DateUtils.isCurrentMonth(currentDate);
        } else if (timeMode != null && timeMode.equals(MODE_YEAR)) {
            return DateUtils.isCurrentYear(currentDate);
        } else if (timeMode != null && timeMode.equals(MODE_QUARTER)) {
            return DateUtils.isCurrentQuarter(currentDate);
        }
        return false;
    }

    /**
     * 删除预算dialog提示
     */
    public void showDeleteDialog(Long id) {
        if (id == null) return;
        budgetId = id;
        // The dialog is built once and reused; later calls only update budgetId and show it again.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog3(activity,
                    activity.getResources().getString(R.string.is_delete_budget), null, () -> {
                // Confirm dismisses first, then asks the presenter to delete the id stored by the
                // latest call.
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                    presenter.deleteBudget(budgetId);
                }
            }, (ConfirmDialog3.CancelListener) () -> {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            }, Gravity.CENTER);
        }
        deleteDialog.show();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void showDetailList(List<DetailSectionBean> detailVos) {
        // A null list is ignored and the current rows stay.
        if (detailVos == null) return;
        // The first list creates the adapter and registers this fragment for load-more; later
        // lists replace the data in the same adapter.
        if (adapter == null) {
            adapter = new DetailAdapter(R.layout.item_detail_nohead, R.layout.item_detail_head, detailVos, this);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(detailVos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        // The empty layout and the list are always shown opposite each other.
        rlEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMoreComplete() {
        // These three pass the presenter's paging result to the adapter created in showDetailList.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 17 is the request code that onViewClicked uses to open budget settings.
            case 17:
                if (resultCode == Activity.RESULT_OK) {
                    //更新预算页面传过来的时间模式
                    if (data != null) {
                        String mode = data.getStringExtra(EXTRA_TIME_MODE);
                        // An empty or missing mode keeps the current one. Otherwise the same
                        // currentDate is re-ranged under the new mode and reloaded, so switching
                        // to YEAR shows that date's whole year.
                        if (!TextUtils.isEmpty(mode)) {
                            timeMode = mode;
                            updateTimeRange(currentDate);
                            presenter.loadData(startDateText, endDateText);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showBudgetTotal(BudgetTotalVo budgetTotal) {
        if (budgetTotal == null) return;
        // An empty surplus shows the placeholder whatever isBudget holds. Otherwise isBudget "N"
        // shows the no-budget string, and any other value shows the surplus.
        if (TextUtils.isEmpty(budgetTotal.getBudgetSurplus())) {
            tvBalanceNumber.setText("暂无数据");
        } else {
            if (budgetTotal.getIsBudget().equals("N")) {
                tvBalanceNumber.setText(getString(R.string.accountbook_nodetail_balance));
            } else
                tvBalanceNumber.setText(budgetTotal.getBudgetSurplus());
        }
        // Income and outcome each fall back to the same placeholder when empty.
        if (TextUtils.isEmpty(budgetTotal.getInSum()))
            tvIncome.setText("暂无数据");
        else
            tvIncome.setText(budgetTotal.getInSum());
        if (TextUtils.isEmpty(budgetTotal.getOutSum()))
            tvOutcome.setText("暂无数据");
        else
            tvOutcome.setText(budgetTotal.getOutSum());

    }

    @Override
    public void onDestroyView() {
        // A dialog that is still showing is dismissed and dropped before the view goes; a dialog
        // that is not showing is kept for reuse.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the stored range.
        if (hidden == false) {
            reloadData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this at the end of the list; it asks the presenter for more rows in
        // the same range, passing true.
        presenter.loadDetailList(true, startDateText, endDateText);
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The presenter built here is not stored; the field is set only through setPresenter.
        // updateTimeRange runs here so the range strings exist before any load.
        new DetailPresenter(this);
        updateTimeRange(currentDate);
        initRecyclerView();
    }

    @OnClick({R.id.iv_previous, R.id.tv_time, R.id.iv_next, R.id.iv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                moveBack(currentDate);
                break;
            case R.id.tv_time:
                Bundle bundle = new Bundle();
                // Daily detail receives DateUtils' month start for currentDate and the mode, under
                // string keys that the receiving activity must match.
                bundle.putSerializable("DETAIL_DATE", DateUtils.getFirstDayOfMonth(currentDate));
                bundle.putString("DETAIL_TIMEMODE", timeMode);
                startActivity(DailyDetailActivity.newIntent(activity, bundle));
                break;
            case R.id.iv_next:
                moveForward(currentDate);
                break;
            case R.id.iv_detail:
                // The analytics event is logged on every tap, even when the period check below
                // refuses to open budget settings.
                AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_record_wallet_new_preservation_click_event));
                // Budgets can be edited only for the period that contains today; the result comes
                // back to onActivityResult under request code 17.
                if (!isCurrentPeriod()) {
                    ToastUtils.show(activity, getString(R.string.detailfragment_only_change_now));
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putString("TIME_MODE", timeMode);
                bundle1.putSerializable("MYDATE", currentDate);
                startActivityForResult(BudgetSettingActivity.newIntent(activity, bundle1), 17);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the stored range, so updateTimeRange must have run first. The step methods and
     * onHiddenChanged call it, and it is public for callers outside this class.
     */
    public void reloadData() {
        presenter.loadData(startDateText, endDateText);
    }

    /**
     * 通过传的时间获取下一月,季度,一年时间，刷新列表
     */
    private void moveForward(Date currentDate) {
        // Mirrors moveBack with positive steps; for example, month 11 plus 3 in QUARTER mode rolls
        // over to month 2 of the next year.
        if (currentDate == null) return;
        rlBudget.setVisibility(View.VISIBLE);
        Date baseDate = DateUtils.getFirstDayOfMonth(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        if (timeMode != null && timeMode.equals(MODE_MONTH)) {
            calendar.add(Calendar.MONTH, 1);
        } else if (timeMode != null && timeMode.equals(MODE_QUARTER)) {
            calendar.add(Calendar.MONTH, 3);
        } else if (timeMode != null && timeMode.equals(MODE_YEAR)) {
            calendar.add(Calendar.YEAR, 1);
        }
        Date newDate = calendar.getTime();
        this.currentDate = newDate;
        updateTimeRange(this.currentDate);
        reloadData();
    }

    public void postBillEvent(FilofaxDetailVo item) {
        // Null items are ignored before the tab switch.
        if (item == null) return;
        ((AccountBookActivity) activity).selectTab(R.id.charge_rb);
        // After the host, which must be an AccountBookActivity, switches to the charge tab, the
        // entry's fields are copied into a BillEven. Account and amount are turned into strings
        // only when they are present.
        BillEven billEven = new BillEven();
        if (item.getFilofaxAccount() != null)
            billEven.setAccountId(item.getFilofaxAccount().toString());
        if (item.getAmount() != null)
            billEven.setAmount(item.getAmount().toString());
        billEven.setAccountName(item.getAccountName());
        billEven.setCategoryId(item.getCategory());
        billEven.setImageUri(item.getImage());
        billEven.setMode(item.getCategoryMode());
        billEven.setTag(item.getLabel());
        billEven.setFilofaxDetailVoId(item.getId());
        // The yyyyMMdd day becomes epoch milliseconds at midnight in the default time zone, stored
        // as a string. An unparseable day is logged, and the event is posted without a day.
        if (item.getDay() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            try {
                billEven.setDay(String.valueOf(simpleDateFormat.parse(item.getDay()).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Posted on the default EventBus, so only subscribers registered there for BillEven
        // receive it.
        EventBus.getDefault().post(billEven);
    }


}
