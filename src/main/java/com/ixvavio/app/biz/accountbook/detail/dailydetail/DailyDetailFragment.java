/*
 * Shows one month of bookkeeping entries as a calendar whose day cells are colored by proportion,
 * plus a refreshable, load-more list of one day's entries. On view creation it reads the selected
 * date and period type from the hosting DailyDetailActivity, turns the date into a month to show,
 * and asks the presenter for that month's data. The presenter answers through the View2 callbacks,
 * such as showProportions, showDetails, setEmptyVisible and the refresh and load-more hooks.
 * Picking a day, pulling to refresh or scrolling to the list end requests that day's details,
 * while the arrows shift selectedDate by one month and reload. setPresenter must run before
 * initView, because initCalendar already calls the presenter.
 */
package com.ixvavio.app.biz.accountbook.detail.dailydetail;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.squareup.timessquare.CalendarPickerView;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.imagezoom.ImageZoomActivity;
import com.ixvavio.app.data.bean.pojo.BillEven;
import com.ixvavio.app.data.bean.pojo.DetailSectionBean;
import com.ixvavio.app.data.bean.pojo.ScrollTo2ScreenEvent;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.DailyProportionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxDetailVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DailyDetailFragment extends BaseFragment implements DailyDetailContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    // 加载下个月前导引
    @BindView(R.id.iv_next)
    ImageView ivNext;
    // 加载上个月导引
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    // 时间
    @BindView(R.id.tv_time)
    TextView tvTime;
    // 日历控件
    @BindView(R.id.calendar_view)
    MyCalendarPickerView calendarView;
    // 颜色区分
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    // 明细列表
    @BindView(R.id.rv_account)
    RecyclerView mRecyclerView;
    // 刷新控件
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    // 空视图
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    // 删除弹窗
    private ConfirmDialog3 deleteDialog;

    /**
     * Injected through setPresenter and used by every load path, including initCalendar during
     * initView.
     */
    private DailyDetailContract.Presenter presenter;
    /**
     * Account book address received through setAccountBookUrl; it is forwarded as the "url" extra
     * whenever AccountBookActivity is opened from here.
     */
    private String url;
    private DailyDetailAdapter adapter;
    /**
     * Id waiting for delete confirmation; kept in a field because the dialog is built once and its
     * confirm handler reads the latest value at click time.
     */
    private Long deleteId;
    /**
     * Host activity cast in initData; it is the source of the initial date and type and the
     * context for dialogs, toasts and intents.
     */
    private DailyDetailActivity activity;
    // 日历中所选日期
    private Date selectedDate;
    // 日历选择类型(月、季、年)
    private String dateType;

    public DailyDetailFragment() { }

    public static DailyDetailFragment newInstance() {
        return new DailyDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_detail;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initData();
        initSwipeRefresh();
        initRecyclerView();
        initCalendar();
    }

    /**
     * Chooses which month to show from dateType. For the current month, quarter or year it shows
     * today and loads the current month. Otherwise it uses day one of the period's last month, so
     * a past quarter opens on its third month. With a null or other type, selectedDate stays as it
     * is and nothing is loaded. The calendar still gets a decorator without proportions, so no day
     * is colored until showProportions rebuilds it.
     */
    private void initCalendar() {
        if (selectedDate == null) {
            return;
        }
        if (dateType != null && dateType.equals("MONTH")) {
            if (DateUtils.isCurrentMonth(selectedDate)) {
                selectedDate = new Date();
                loadCurrentMonth();
            } else {
                selectedDate = DateUtils.getFirstDayOfMonth(selectedDate);
                refreshData();
            }
        } else if (dateType != null && dateType.equals("YEAR")) {
            if (DateUtils.isCurrentYear(selectedDate)) {
                selectedDate = new Date();
                loadCurrentMonth();
            } else {
                selectedDate = DateUtils.getFirstDayOfMonth(DateUtils.getLastDayOfYear(selectedDate));
                refreshData();
            }
        } else if (dateType != null && dateType.equals("QUARTER")) {
            if (DateUtils.isCurrentQuarter(selectedDate)) {
                selectedDate = new Date();
                loadCurrentMonth();
            } else {
                selectedDate = DateUtils.getFirstDayOfMonth(DateUtils.getLastDayOfQuarter(selectedDate));
                refreshData();
            }
        }
        calendarView.setCustomDayView(new CustomDayView());
        calendarView.setDecorators(Arrays.asList(new DayDecorator(getContext())));
        // The range runs from day one of the month to day one of the next month; timessquare
        // treats the max date as exclusive, so only the one month is shown.
        calendarView.init(DateUtils.getFirstDayOfMonth(selectedDate), DateUtils.getNextMonthFirstDay(selectedDate))
                .inMode(CalendarPickerView.SelectionMode.SINGLE);
    }

    /**
     * Always uses today, not selectedDate, for both the title and the range, and passes true as
     * the third argument where refreshData passes false.
     */
    private void loadCurrentMonth(){
        showMonthTitle(new Date());
        presenter.loadMonthData(formatDay(DateUtils.getFirstDayOfMonth(new Date())),formatDay(DateUtils.getLastDayOfMonth(new Date())), true);
    }

    /**
     * The empty view is shown first and stays until the presenter calls setEmptyVisible(false);
     * only the title and the month request depend on selectedDate.
     */
    public void refreshData() {
        if (selectedDate == null) {
            return;
        }
        showMonthTitle(selectedDate);
        setEmptyVisible(true);
        presenter.loadMonthData(formatDay(DateUtils.getFirstDayOfMonth(selectedDate)), formatDay(DateUtils.getLastDayOfMonth(selectedDate)), false);
    }

    private void initData() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DailyDetailActivity.
        activity = (DailyDetailActivity) super.activity;
        selectedDate = activity.getSelectedDate();
        dateType = activity.getDateType();
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the selected day's list, not the month's calendar
                // data.
                presenter.loadDayDetails(false, formatDay(selectedDate));
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        // Long clicks are ignored; only child clicks on the image icon and row clicks have an
        // effect.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the image icon opens the zoom screen with a one-item list holding the
                // entry's image, starting at index "0"; entries without an image do nothing.
                if (view.getId() == R.id.iv_detail) {
                    if (adapter != null && view != null) {
                        List<DetailSectionBean> mData = adapter.getData();
                        if (mData == null || mData.isEmpty()) {
                            return;
                        }
                        DetailSectionBean detailSectionBean = mData.get(position);
                        if (detailSectionBean == null) {
                            return;
                        }
                        FilofaxDetailVo filofaxDetailVo = (FilofaxDetailVo) detailSectionBean.t;
                        ArrayList<String> list = new ArrayList<>();
                        if (filofaxDetailVo.getImage() == null) {
                            return;
                        }
                        Bundle bundle;
                        list.add(filofaxDetailVo.getImage());
                        bundle = new Bundle();
                        bundle.putString(ImageZoomActivity.KEY_POSITION, "0");
                        bundle.putStringArrayList(ImageZoomActivity.KEY_IMAGE_LIST, list);
                        ImageZoomActivity.start(activity, view, bundle);
                    }
                }
            }

            // Row taps expand or collapse the ll_detail panel. Rows with neither an image nor a
            // label stay unchanged, and an INVISIBLE panel is left as it is.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null && view != null) {
                    List<DetailSectionBean> mData = adapter.getData();
                    if (mData == null || mData.isEmpty()) {
                        return;
                    }
                    DetailSectionBean filofaxDetailVo = mData.get(position);
                    if (filofaxDetailVo == null) {
                        return;
                    }
                    FilofaxDetailVo filofax = (FilofaxDetailVo) filofaxDetailVo.t;
                    if (filofax == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(filofax.getImage()) && TextUtils.isEmpty(filofax.getLabel())) {
                        return;
                    }
                    if (view.findViewById(R.id.ll_detail).getVisibility() == View.VISIBLE) {
                        view.findViewById(R.id.ll_detail).setVisibility(View.GONE);
                    } else if (view.findViewById(R.id.ll_detail).getVisibility() == View.GONE) {
                        view.findViewById(R.id.ll_detail).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Uses the same month range as refreshData but passes the caller's isMore and leaves the title
     * and empty view alone.
     */
    public void loadDetails(boolean isMore) {
        presenter.loadMonthData(formatDay(DateUtils.getFirstDayOfMonth(selectedDate)), formatDay(DateUtils.getLastDayOfMonth(selectedDate)), isMore);
    }

    private void showMonthTitle(Date date) {
        if (date == null) {
            return;
        }
        // Builds a year-and-month title in the default locale; a null date leaves the old title in
        // place.
        SimpleDateFormat formatLunar = new SimpleDateFormat("yyyy\u5e74MM\u6708");
        tvTime.setText(formatLunar.format(date));
    }

    /**
     * Produces the eight-digit yyyyMMdd key the presenter expects; a null date gives null, which
     * is passed on as it is.
     */
    private String formatDay(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    // 加载上个月
    private void showPreviousMonth() {
        if (selectedDate == null) {
            return;
        }
        // Moving from day one of the month keeps Calendar.add from clamping a late day such as the
        // 31st, so the result is always day one of the previous month.
        Date date = DateUtils.getFirstDayOfMonth(selectedDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        selectedDate = calendar.getTime();
        refreshData();
    }

    // 加载下个月
    private void showNextMonth() {
        if (selectedDate == null) {
            return;
        }
        // Same normalization as showPreviousMonth, so the 31st steps to day one of the following
        // month rather than being clamped.
        Date date = DateUtils.getFirstDayOfMonth(selectedDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        selectedDate = calendar.getTime();
        refreshData();
    }

    /**
     * The delete goes ahead only while a date is selected; the month is not reloaded from here.
     */
    private void deleteDetail(Long id){
        if(selectedDate == null){
            return;
        }
        presenter.deleteDetail(id);
    }

    /**
     * A null id is ignored. The dialog is created lazily and reused, and onDestroyView drops it,
     * so a later call builds a new one bound to the current activity.
     */
    public void showDeleteDialog(Long id) {
        if (id == null) {
            return;
        }
        this.deleteId = id;
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog3(activity,
                    activity.getResources().getString(R.string.is_delete_budget),
                    null, () -> {
                // The confirm handler dismisses first and then deletes using deleteId as read at
                // click time, not the id passed when the dialog was created.
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                    deleteDetail(deleteId);
                }
            }, (ConfirmDialog3.CancelListener) () -> {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            }, Gravity.CENTER);
        }
        deleteDialog.show();
    }

    /**
     * Rebuilds the calendar with proportion-aware decorators once month data arrives; a null list
     * leaves the calendar as it was.
     */
    @Override
    public void showProportions(List<DailyProportionVo> proportion) {
        if (proportion == null) {
            return;
        }
        // Detaches the old adapter before a new custom day view, decorators and init are applied
        // to the same view.
        calendarView.setAdapter(null);
        calendarView.setCustomDayView(new CustomDayView());
        calendarView.setDecorators(Arrays.asList(new DayDecorator(getContext(), proportion, selectedDate)));
        // Pre-selects the day only when selectedDate is today, compared at day level through
        // formatDay; otherwise no cell is selected.
        if (formatDay(selectedDate).equals(formatDay(new Date()))) {
            calendarView.init(DateUtils.getFirstDayOfMonth(selectedDate), DateUtils.getNextMonthFirstDay(selectedDate))
                    .inMode(CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(selectedDate);
        } else {
            calendarView.init(DateUtils.getFirstDayOfMonth(selectedDate), DateUtils.getNextMonthFirstDay(selectedDate))
                    .inMode(CalendarPickerView.SelectionMode.SINGLE);
        }
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Selecting a cell replaces selectedDate, so later refreshes, load-more requests
                // and deletes use that day.
                selectedDate = date;
                loadSelectedDay();
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }

    private void loadSelectedDay() {
        if (selectedDate == null) {
            return;
        }
        presenter.loadDayDetails(false, formatDay(selectedDate));
    }

    /**
     * The first non-null list creates the adapter with item and header layouts and registers this
     * fragment for load-more; later lists replace the data in place.
     */
    @Override
    public void showDetails(List<DetailSectionBean> beans) {
        if (beans == null) {
            return;
        }
        if (adapter == null) {
            adapter = new DailyDetailAdapter(R.layout.item_dailydetail_nohead,
                    R.layout.item_dailydetail_head, beans, this);
            adapter.setEnableLoadMore(true);
            adapter.setOnLoadMoreListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(beans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAccountBookUrl(String accountBookUrl) {
        // A null value is ignored, so the previous url stays.
        if (accountBookUrl == null) {
            return;
        }
        url = accountBookUrl;
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void setEmptyVisible(boolean show) {
        rlEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPresenter(DailyDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posting defers the change to the view's message queue. The second null check matters because
     * unbind clears swipeRefreshLayout, possibly before the posted runnable runs.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void stopRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void startRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        // Only a showing dialog is dismissed and released; a hidden one stays referenced until the
        // fragment itself goes away.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * The three load-more callbacks assume showDetails has already created the adapter.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more always pages through the selected day's details, unlike refreshData, which
        // requests the month.
        presenter.loadDayDetails(true, formatDay(selectedDate));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // The presenter restarts on each resume, not only on the first.
            presenter.start();
        }
    }

    /**
     * Wired by DailyDetailFragment_ViewBinding with debounced listeners, so rapid repeated taps
     * are dropped.
     */
    @OnClick({R.id.iv_previous, R.id.iv_next, R.id.bt_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                showPreviousMonth();
                break;
            case R.id.iv_next:
                showNextMonth();
                break;
            case R.id.bt_fl:
                // 随手记
                Intent intent = AccountBookActivity.newIntent(activity, null);
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // The event is posted sticky so that a subscriber registering after the activity
                // starts still receives it.
                ScrollTo2ScreenEvent scrollTo2ScreenEvent = new ScrollTo2ScreenEvent();
                EventBus.getDefault().postSticky(scrollTo2ScreenEvent);
                break;
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void reloadSelectedDay(){
        presenter.loadDayDetails(false, formatDay(selectedDate));
    }

    /**
     * Opens the account book and hands it a sticky BillEven built from the entry, so the screen
     * can pick it up once it subscribes; a null entry does nothing.
     */
    public void postBillEvent(FilofaxDetailVo filofaxDetailVo) {
        if (filofaxDetailVo == null) {
            return;
        }
        Intent intent = AccountBookActivity.newIntent(activity, null);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        BillEven billEven = new BillEven();
        // Account and amount are copied only when present, leaving those BillEven fields unset
        // otherwise.
        if (filofaxDetailVo.getFilofaxAccount() != null) {
            billEven.setAccountId(filofaxDetailVo.getFilofaxAccount().toString());
        }
        if (filofaxDetailVo.getAmount() != null) {
            billEven.setAmount(filofaxDetailVo.getAmount().toString());
        }
        billEven.setAccountName(filofaxDetailVo.getAccountName());
        billEven.setCategoryId(filofaxDetailVo.getCategory());
        billEven.setImageUri(filofaxDetailVo.getImage());
        billEven.setMode(filofaxDetailVo.getCategoryMode());
        billEven.setTag(filofaxDetailVo.getLabel());
        billEven.setFilofaxDetailVoId(filofaxDetailVo.getId());
        if (filofaxDetailVo.getDay() != null) {
            // The yyyyMMdd day is turned into epoch milliseconds in the default time zone. A parse
            // failure only prints the stack trace, and the event is still posted without a day.
            SimpleDateFormat formatLunar = new SimpleDateFormat("yyyyMMdd");
            try {
                billEven.setDay(String.valueOf(formatLunar.parse(filofaxDetailVo.getDay()).getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().postSticky(billEven);
    }
}
