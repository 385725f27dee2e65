/*
 * Drives a bookkeeping entry screen. A keypad builds an amount string in resultTv, and the
 * income/expense tabs choose which categories the presenter loads. Those categories are laid out
 * as ViewPager pages of ten in a five-column grid, with dot indicators. Account, date, photo and
 * tag choices sit in fields until the result key hands them all to the presenter's saveBill, and
 * resetInput restores the defaults. Sticky EventBus events, subscribed only between onResume and
 * onPause, fill the form from an existing bill, set the photo, reload accounts or scroll to the
 * entry area. A received bill waits in billEvent until categories of its mode arrive, then selects
 * and highlights the matching category, while scroll moves snap the view between the top and the
 * entry area as the host AccountBookActivity hides or shows its tabs.
 */
package com.ixvavio.app.biz.accountbook.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.accountbook.AccountBookActivity;
import com.ixvavio.app.biz.accountbook.charge.adapter.CategoryPagerAdapter;
import com.ixvavio.app.biz.accountbook.charge.adapter.CategoryQuickAdapter;
import com.ixvavio.app.biz.accountbook.charge.wallet.create.CreateAccountActivity;
import com.ixvavio.app.data.bean.pojo.AccountTypeEven;
import com.ixvavio.app.data.bean.pojo.BillEven;
import com.ixvavio.app.data.bean.pojo.ScrollTo2ScreenEvent;
import com.ixvavio.app.data.bean.pojo.SelectPicDataEven;
import com.ixvavio.app.utils.AmountInputFilter;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.DateUtils;
import com.ixvavio.app.utils.KeyboardUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.InputDialog;
import com.ixvavio.app.widget.image.PictureSelectorActivity;
import com.ixvavio.app.widget.popwindow.AccountPopWindow;
import com.ixvavio.app.widget.view.IntroduceEditText;
import com.ixvavio.app.widget.view.MyScrollView;
import com.ixvavio.app.widget.view.ResizeLinearLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxAccountVo;
import com.ixvavio.appserv.common.service.facade.model.vo.FilofaxCategoryVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of ChargeContract and as the scroll listener of its own MyScrollView.
 */
public class ChargeFragment extends BaseFragment implements ChargeContract.View, MyScrollView.OnScrollChangeListener {
    /**
     * Set through setPresenter; initData and the listeners call it, so it must be set before
     * initView runs.
     */
    private ChargeContract.Presenter presenter;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    // 日期选择器
    private TimePickerView datePicker;

    @Override
    public void setPresenter(ChargeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge;
    }

    @BindView(R.id.iv_charge)
    ImageView iv_charge;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.tab_in)
    RadioButton tabIn;
    @BindView(R.id.tab_out)
    RadioButton tabOut;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.category_vp)
    ViewPager categoryVp;
    @BindView(R.id.points_group)
    LinearLayout pointsGroup;
    @BindView(R.id.account_type_btn)
    Button accountTypeBtn;
    @BindView(R.id.date_btn)
    Button dateBtn;
    @BindView(R.id.tag1_iv)
    ImageView tag1Iv;
    @BindView(R.id.result_tv)
    TextView resultTv;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.tag_ok_btn)
    Button tagOkBtn;
    @BindView(R.id.tag_et)
    IntroduceEditText tagEt;
    @BindView(R.id.tag_input_ll)
    ResizeLinearLayout tagInputLl;
    @BindView(R.id.tag_iv)
    ImageView tagIv;
    @BindView(R.id.cal_item_1)
    TextView calItem1;
    @BindView(R.id.cal_item_2)
    TextView calItem2;
    @BindView(R.id.cal_item_3)
    TextView calItem3;
    @BindView(R.id.cal_item_4)
    TextView calItem4;
    @BindView(R.id.cal_item_5)
    TextView calItem5;
    @BindView(R.id.cal_item_6)
    TextView calItem6;
    @BindView(R.id.cal_item_7)
    TextView calItem7;
    @BindView(R.id.cal_item_8)
    TextView calItem8;
    @BindView(R.id.cal_item_9)
    TextView calItem9;
    @BindView(R.id.cal_item_0)
    TextView calItem0;
    @BindView(R.id.cal_item_dot)
    TextView calItemDot;
    @BindView(R.id.cal_item_result)
    TextView calItemResult;
    @BindView(R.id.cal_item_mode)
    TextView calItemMode;
    @BindView(R.id.cal_item_account)
    TextView calItemAccount;
    @BindView(R.id.cal_item_clear)
    TextView calItemClear;

    // 分页view
    private ArrayList<View> pageViews;
    // 分页view对应的分类
    private List<FilofaxCategoryVo> categoryList;
    // 小圆点分页显示
    private ImageView[] pointViews;
    // 分类分页 页数
    private int categoryPageCount;
    // 分页分类每页显示 数量
    private static final int PAGE_SIZE = 10;
    // 账户信息列表
    private List<FilofaxAccountVo> accountList;
    // 选择的分类 信息
    private FilofaxCategoryVo selectedCategory;
    // 图片地址
    private String imageUri;
    // 账户 信息
    private FilofaxAccountVo selectedAccount;
    // 账户弹窗
    private AccountPopWindow accountPopWindow;

    /**
     * Holds only the latest add-category dialog; its callbacks dismiss it through this field, and
     * onDestroyView closes it if it is still showing.
     */
    private InputDialog inputDialog;

    // 日期
    private Date date = new Date();
    // 流水详情对象
    private BillEven billEvent = null;
    //账本明细id
    private long filofaxDetailId = -1L;

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Listeners are attached before initData so that checking the expense tab there fires the
        // group listener, which requests the expense categories.
        initListeners();
        initData();
        // Starts with the expense-first label, matching the expense tab that initData checks.
        calItemMode.setText(Html.fromHtml("<font color='#ffbf04' size='48'><b>支出</b></font><font color='#999999' size='36'><small>/收入</small></font>"));
    }

    private void initData() {
        tabOut.setChecked(true);
        presenter.loadAccounts();
    }

    public static ChargeFragment newInstance() {
        return new ChargeFragment();
    }

    /**
     * 添加数字金额
     */
    private void appendAmount(String value) {
        // The "0.00" placeholder is dropped before the first key, so pressing 5 shows "5" rather
        // than "0.005".
        if (resultTv.getText().toString().equals("0.00")) {
            resultTv.setText("");
        }
        resultTv.append(value);
    }

    /**
     * 删除最后一位
     */
    private void deleteLastDigit() {
        String amount = resultTv.getText().toString();
        // Nothing is deleted while the placeholder shows; otherwise the last character goes, e.g.
        // "12.5" becomes "12." and a lone "7" becomes empty, which restores "0.00".
        if (amount.equals("0.00")) {
            return;
        }
        amount = amount.substring(0, amount.length() - 1);
        resultTv.setText(amount);
        if (TextUtils.isEmpty(resultTv.getText())) {
            resultTv.setText("0.00");
        }
    }

    private void initListeners() {
        // 监听滚动
        myScrollView.setOnScrollChangeListener(this);

        // tab切换监听
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Categories differ per mode, so a switch drops the old category and its label before
            // the new list is requested.
            selectedCategory = null;
            typeTv.setText("");
            switch (checkedId) {
                case R.id.tab_in:
                    presenter.requestCategories(Constant.FilofaxMode.IN.name(), false);
                    calItemMode.setText(Html.fromHtml("<font color='#ffbf04' size='48'><b>收入</b></font><font color='#999999' size='36'><small>/支出</small></font>"));
                    break;
                case R.id.tab_out:
                    presenter.requestCategories(Constant.FilofaxMode.OUT.name(), false);
                    calItemMode.setText(Html.fromHtml("<font color='#ffbf04' size='48'><b>支出</b></font><font color='#999999' size='36'><small>/收入</small></font>"));
                    break;
                default:
                    break;
            }
        });

        /**
         * 如果获取到焦点，赋值上次输入内容，让光标移动多最后
         */

        tagEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                tagEt.setText(tagTv.getText().toString());
                tagEt.setSelection(tagTv.getText().toString().length());
            }
        });

        tagInputLl.setOnResizeRelativeListener((w, h, oldw, oldh) -> {
            // A height gain above 50 pixels while the panel is visible, such as when the soft
            // keyboard closes, hides the tag panel; smaller changes are ignored.
            if (tagInputLl.getVisibility() == View.VISIBLE && (h - oldh) > 50) {
                tagInputLl.setVisibility(View.INVISIBLE);
            }
        });

        // The amount view gets an AmountInputFilter, whose rules live in that class.
        InputFilter[] filters = {new AmountInputFilter()};
        resultTv.setFilters(filters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked first because onResume can run many times; sticky subscribers receive the latest
        // sticky event of each type as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        // While unregistered, plain posts are missed and sticky ones arrive only on the next
        // onResume.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void scrollToCharge() {
        // The header image height is the scroll offset of the entry area; if the view is already
        // there or past it, neither the scroll nor the tab hiding happens.
        if (myScrollView.getScrollY() >= iv_charge.getHeight()) {
            return;
        }
        myScrollView.slowSmoothScrollTo(0, iv_charge.getHeight(), 100);
        if (activity instanceof AccountBookActivity) {
            ((AccountBookActivity) activity).hideTabs();
        }
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves of more than 10 pixels snap: downward to the entry area with tabs hidden, upward
        // to the top with tabs shown; a move of 10 or less does nothing. Example: oldt 40 and t 55
        // give 15, so it scrolls to iv_charge's height.
        if (t - oldt > 10) {
            myScrollView.slowSmoothScrollTo(l, iv_charge.getHeight(), 100);
            if (activity instanceof AccountBookActivity) {
                ((AccountBookActivity) activity).hideTabs();
            }
        } else if (t - oldt < -10) {
            myScrollView.slowSmoothScrollTo(l, 0, 100);
            if (activity instanceof AccountBookActivity) {
                ((AccountBookActivity) activity).showTabs();
            }
        }
    }

    @OnClick({R.id.account_type_btn, R.id.date_btn, R.id.iv_delete, R.id.cal_item_account, R.id.cal_item_mode, R.id.cal_item_del
            , R.id.cal_item_clear, R.id.cal_item_7, R.id.cal_item_8, R.id.cal_item_9, R.id.cal_item_result
            , R.id.cal_item_4, R.id.cal_item_5, R.id.cal_item_6, R.id.cal_item_0, R.id.cal_item_1, R.id.cal_item_2
            , R.id.cal_item_3, R.id.cal_item_dot, R.id.tag1_iv, R.id.tag_ok_btn, R.id.tag_input_ll, R.id.tag_iv, R.id.tag_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tag1_iv:
                Intent intent = new Intent(activity, PictureSelectorActivity.class);
                intent.putExtra("pic_sum", 1);
                getContext().startActivity(intent);
                break;
            case R.id.tag_iv:
                tagInputLl.setVisibility(View.VISIBLE);
                tagEt.requestFocus();
                KeyboardUtils.showSoftInput(activity, tagEt);
                break;
            case R.id.tag_ok_btn:
                KeyboardUtils.hideSoftInput((Activity) activity);
                tagTv.setText(tagEt.getText().toString());
                tagInputLl.setVisibility(View.INVISIBLE);
                break;
            case R.id.tag_input_ll:
                KeyboardUtils.hideSoftInput((Activity) activity);
                tagInputLl.setVisibility(View.INVISIBLE);
                break;
            case R.id.account_type_btn:
            case R.id.cal_item_account:
                // The popup marks the chosen account by id, or -1 when none is chosen. Picking a
                // row copies the accountList entry at that position into selectedAccount and both
                // account labels; the second callback opens account creation instead.
                accountPopWindow = new AccountPopWindow(activity, this, accountList, (selectedAccount == null ? -1L : selectedAccount.getId()), positon -> {
                    selectedAccount = accountList.get(positon);
                    calItemAccount.setText(selectedAccount == null ? "" : selectedAccount.getName());
                    accountTypeBtn.setText(selectedAccount == null ? "" : selectedAccount.getName());
                    accountPopWindow.dismiss();
                }, () -> {
                    startActivity(CreateAccountActivity.newIntent(activity, null));
                    accountPopWindow.dismiss();
                });
                // Anchored to the activity's charge_bg view, at the bottom centre.
                accountPopWindow.showAtLocation((View) activity.findViewById(R.id.charge_bg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.date_btn:
                Calendar selectedDate = Calendar.getInstance();// 系统当前时间
                Calendar startDate = Calendar.getInstance();
                // Calendar months count from zero, so (2000, 0, 1) is 1 January, the earliest day
                // the picker allows.
                startDate.set(2000, 0, 1);
                // The picker is built once and afterwards only shown again, so its range end stays
                // the time of the first build; the type array shows only the year, month and day
                // columns.
                if (datePicker != null) {
                    datePicker.show();
                    return;
                }
                // 时间选择器
                datePicker = new TimePickerView.Builder(activity, (d, v) -> {
                    date = d;
                    updateDateText();
                }).setDate(selectedDate)
                        .setRangDate(startDate, selectedDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false).setTitleSize(16).setContentSize(20).setLineSpacingMultiplier(0.8f)
                        .isDialog(true).setCancelColor(getActivity().getResources().getColor(R.color.gray2))
                        .build();
                datePicker.show();
                break;


            case R.id.iv_delete:
                // Clearing imageUri makes the next save go without a photo; the camera placeholder
                // and the hidden delete icon show the empty state.
                imageUri = null;
                tag1Iv.setImageResource(R.drawable.camera);
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.cal_item_1:
                // Every digit key and the dot key go through appendAmount.
                appendAmount("1");
                break;
            case R.id.cal_item_2:
                appendAmount("2");
                break;

            case R.id.cal_item_3:
                appendAmount("3");
                break;
            case R.id.cal_item_4:
                appendAmount("4");
                break;
            case R.id.cal_item_5:
                appendAmount("5");
                break;
            case R.id.cal_item_6:
                appendAmount("6");
                break;
            case R.id.cal_item_7:
                appendAmount("7");
                break;
            case R.id.cal_item_8:
                appendAmount("8");
                break;
            case R.id.cal_item_9:
                appendAmount("9");
                break;
            case R.id.cal_item_0:
                appendAmount("0");
                break;
            case R.id.cal_item_dot:
                appendAmount(".");
                break;
            case R.id.cal_item_del:
                deleteLastDigit();
                break;
            case R.id.cal_item_mode:
                // Flipping the radio buttons fires the group listener, which reloads categories
                // and relabels this key.
                if (tabIn.isChecked()) {
                    tabOut.setChecked(true);
                } else {
                    tabIn.setChecked(true);
                }
                break;
            case R.id.cal_item_result:
                // Saving happens before the analytics event is logged.
                submitBill();
                AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_ixvavio_xlaccountbook_detail_budgetsurplus_click_event));
                break;
            case R.id.cal_item_clear:
                // Clear resets only the amount; account, category, date, photo and tag stay as
                // they are.
                resultTv.setText("0.00");
                break;
            default:
                break;
        }
    }

    /**
     * 重置(初始化)流水
     */
    private void resetInput() {
        // With no accounts loaded, nothing is reset, not even the amount.
        if (accountList == null || accountList.isEmpty()) {
            return;
        }
        selectedAccount = accountList.get(0);
        selectedCategory = null;
        date = new Date();
        imageUri = null;
        filofaxDetailId = -1L;
        ivDelete.setVisibility(View.GONE);
        accountTypeBtn.setText(selectedAccount.getName());
        calItemAccount.setText(selectedAccount.getName());
        // Leaving the income tab fires the group listener, which reloads expense categories; if
        // expense was already checked, only the visible page's adapter is told its data changed,
        // so its items rebind.
        if (tabIn.isChecked()) {
            tabOut.setChecked(true);
        } else {
            View page = pageViews.get(categoryVp.getCurrentItem());
            if (page instanceof RecyclerView) {
                ((RecyclerView) page).getAdapter().notifyDataSetChanged();
            }
        }
        updateDateText();
        tag1Iv.setImageResource(R.drawable.camera);
        resultTv.setText("0.00");
        tagTv.setText("");
        typeTv.setText("");
    }

    /**
     * 提交流水
     */
    private void submitBill() {
        // The day is sent as eight digits, year then month then day. A missing account sends a
        // null id, and a missing category sends an empty id and mode. The amount goes as the shown
        // text, "0.00" included.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        presenter.saveBill(selectedAccount == null ? null : selectedAccount.getId(),
                String.valueOf(selectedCategory == null ? "" : selectedCategory.getId()),
                selectedCategory == null ? "" : selectedCategory.getMode(),
                date == null ? "" : format.format(date),
                resultTv.getText().toString(),
                imageUri,
                tagTv.getText().toString(),
                filofaxDetailId);
    }

    @Override
    public void loadCategories(List<FilofaxCategoryVo> categoryVos) {
        // Same as showCategories, without jumping toward the last page.
        showCategories(categoryVos, false);
    }

    @Override
    public void onResetRequested() {
        // Clears the form, then asks the host to select its detail tab and show the tab bar.
        resetInput();
        if (activity instanceof AccountBookActivity) {
            ((AccountBookActivity) activity).selectTab(R.id.detail_rb);
            ((AccountBookActivity) activity).showTabs();
        }
    }

    @Override
    public void showCategories(List<FilofaxCategoryVo> categoryVos, boolean isLast) {
        // The list is stored even when null or empty, but in that case the existing pages, dots
        // and pager adapter are left as they were.
        categoryList = categoryVos;
        if (categoryVos == null || categoryVos.isEmpty()) {
            return;
        }
        // Pages round up, e.g. 23 categories give ceil(2.3) = 3 pages.
        categoryPageCount = (int) Math.ceil(categoryVos.size() * 1.0 / PAGE_SIZE);
        if (pageViews == null) {
            pageViews = new ArrayList<>();
        } else {
            pageViews.clear();
        }
        for (int index = 0; index < categoryPageCount; ++index) {
            RecyclerView page = (RecyclerView) View.inflate(activity, R.layout.item_category_vp, null);
            // Five columns and at most ten entries make at most two rows; vertical scrolling of
            // the grid is turned off.
            page.setLayoutManager(new GridLayoutManager(activity, 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CategoryQuickAdapter categoryAdapter = new CategoryQuickAdapter(activity, this);
            List<FilofaxCategoryVo> pageList;
            // The test means the list reaches this page's full end. With 23 categories, page 0
            // gets items 0 to 9 and page 2 gets items 20 to 22; clicks are resolved against this
            // sublist.
            if (categoryVos.size() > (index + 1) * PAGE_SIZE - 1) {
                pageList = categoryVos.subList(index * PAGE_SIZE, (index + 1) * PAGE_SIZE);
            } else {
                pageList = categoryVos.subList(index * PAGE_SIZE, categoryVos.size());
            }
            categoryAdapter.setNewData(pageList);
            page.setAdapter(categoryAdapter);

            page.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Remembered so a cancelled add-category dialog can restore it.
                    FilofaxCategoryVo lastSelectedCategory = selectedCategory;
                    // 选中的分类
                    selectedCategory = pageList.get(position);
                    // 更换选中图标
                    for (int currentPagePosition = 0; currentPagePosition < adapter.getItemCount();
                         ++currentPagePosition) {
                        // Clicking the ADD entry changes no icons. Otherwise the clicked item gets
                        // its highlighted iconPoint image and every other non-ADD item on this
                        // page gets its plain icon, each view found by child index.
                        if (selectedCategory.getMode().equals("ADD")) {
                            break;
                        }
                        if (currentPagePosition == position) {
                            ImageLoader.getInstance().loadImage(ChargeFragment.this, selectedCategory.getIconPoint(), (ImageView) view.findViewById(R.id.icon_iv));
                        } else {
                            if (!pageList.get(currentPagePosition).getMode().equals("ADD")) {
                                ImageLoader.getInstance().loadImage(ChargeFragment.this, pageList.get(currentPagePosition).getIcon(), (ImageView) page.getChildAt(currentPagePosition).findViewById(R.id.icon_iv));
                            }
                        }
                    }

                    // ADD entries open a dialog instead of being selected; the entry's type gives
                    // the mode for the new category.
                    if (selectedCategory.getMode().equals("ADD")) {
                        String mode = selectedCategory.getType();
                        inputDialog = new InputDialog(activity, "新增类别", "请输入类别名称",
                                str -> {
                                    // An empty name raises a toast and leaves the dialog open; a
                                    // name is sent to addCategory and the selection is cleared.
                                    if (TextUtils.isEmpty(str)) {
                                        showToast("输入不能为空");
                                        return;
                                    }
                                    inputDialog.dismiss();
                                    presenter.addCategory(mode, str);
                                    selectedCategory = null;
                                    typeTv.setText("");
                                },

                                () -> {
                                    inputDialog.dismiss();
                                    // On cancel, the earlier choice comes back only if its mode
                                    // equals the type of the ADD entry. Otherwise the selection
                                    // is cleared.
                                    if (lastSelectedCategory != null && lastSelectedCategory.getMode().equals(selectedCategory.getType())) {
                                        selectedCategory = lastSelectedCategory;
                                    } else {
                                        selectedCategory = null;
                                        typeTv.setText("");
                                    }
                                }, 19);
                        inputDialog.show();
                    } else {
                        // A real category sets its name label and scrolls to the entry area.
                        typeTv.setText(selectedCategory == null ? "" : selectedCategory.getName());
                        scrollToCharge();
                    }


                    // Every other page is told its data changed, so its items rebind.
                    for (int currentPagePosition = 0; currentPagePosition < pageViews.size(); ++currentPagePosition) {
                        View v = pageViews.get(currentPagePosition);
                        if (v != null && v != page) {
                            ((RecyclerView) v).getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            });
            pageViews.add(page);
        }

        // 填充ViewPager的适配器
        categoryVp.setAdapter(new CategoryPagerAdapter(pageViews));

        // One dot per page, the first one focused, with 24 pixels of right padding between dots.
        pointViews = new ImageView[categoryPageCount];
        // 清空这个容器中所有的子View
        pointsGroup.removeAllViews();
        for (int index = 0; index < categoryPageCount; ++index) {
            pointViews[index] = new ImageView(activity);
            if (index == 0) {
                pointViews[index].setImageResource(R.drawable.point_focused);
            } else {
                pointViews[index].setImageResource(R.drawable.point_unfocused);
            }
            pointViews[index].setPadding(0, 0, 24, 0);
            pointsGroup.addView(pointViews[index]);
        }
        // On each page change only the dot at the new position shows as focused.
        categoryVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int index = 0; index < categoryPageCount; ++index) {
                    if (index == position) {
                        pointViews[index].setImageResource(R.drawable.point_focused);
                    } else {
                        pointViews[index].setImageResource(R.drawable.point_unfocused);
                    }
                }

            }
        });
        // A pending bill is applied only when its mode equals the mode of the first loaded
        // category, so a bill of the other mode keeps waiting in billEvent.
        if (billEvent != null && billEvent.getMode() != null
                && billEvent.getMode().equals(categoryList.get(0).getMode())) {
            selectCategoryFromBill(billEvent);
        }

        if (pageViews != null && !pageViews.isEmpty()) {
            if (isLast) {
                // With isLast the pager jumps near the end. When the count leaves one entry on the
                // last page, e.g. 21 categories over 3 pages, it goes to the second-to-last page
                // (index 1); otherwise it goes to the last page. A single page stays at 0.
                if (categoryVos.size() % PAGE_SIZE == 1) {
                    categoryVp.setCurrentItem(pageViews.size() > 2 ? pageViews.size() - 2 : 0);
                } else {
                    categoryVp.setCurrentItem(pageViews.size() > 1 ? pageViews.size() - 1 : 0);
                }
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void onDestroyView() {
        // The form is reset before the views go, and an open category dialog is closed and
        // dropped.
        resetInput();
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        super.onDestroyView();
        if (categoryVp != null) {
            // Removes the dot listeners that each showCategories call adds to the pager.
            categoryVp.clearOnPageChangeListeners();
        }
    }


    @Override
    public void showAmount(String amount) {
        resultTv.setText(amount);
    }

    /**
     * 接收流水详情，回填记账信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCharge(BillEven even) {
        // Removing the sticky event keeps it from arriving again on the next registration.
        EventBus.getDefault().removeStickyEvent(BillEven.class);
        billEvent = even;
        scrollToCharge();
        // A fresh account object is used when none is selected or the selected one is an entry of
        // accountList, so the name and id copied from the bill don't overwrite that list entry.
        if (selectedAccount == null || (accountList != null && accountList.contains(selectedAccount))) {
            selectedAccount = new FilofaxAccountVo();
        }
        selectedAccount.setName(even.getAccountName());
        // An empty account id leaves the id null. The day is read as milliseconds since the epoch,
        // and an empty day means now.
        selectedAccount.setId(TextUtils.isEmpty(even.getAccountId()) ? null : Long.parseLong(even.getAccountId()));
        date = new Date(TextUtils.isEmpty(even.getDay()) ? new Date().getTime() : Long.parseLong(even.getDay()));
        imageUri = even.getImageUri();
        filofaxDetailId = even.getFilofaxDetailVoId();
        calItemAccount.setText(selectedAccount == null ? "" : selectedAccount.getName());
        accountTypeBtn.setText(selectedAccount == null ? "" : selectedAccount.getName());
        updateDateText();
        ImageLoader.getInstance().loadImage(this, imageUri, R.drawable.camera, tag1Iv);
        // The delete icon is shown only when the bill carries a photo.
        if (!TextUtils.isEmpty(imageUri)) {
            ivDelete.setVisibility(View.VISIBLE);
        }
        tagTv.setText(even.getTag());
        resultTv.setText(TextUtils.isEmpty(even.getAmount()) ? "0.00" : even.getAmount());
        // After 200 ms the screen scrolls again and the tab for the bill's mode is checked; any
        // mode other than IN counts as expense. If that tab is already checked the group listener
        // won't fire, so the current categoryList is passed through loadCategories to apply the
        // bill.
        tagTv.postDelayed(() -> {
            scrollToCharge();
            if (Constant.FilofaxMode.IN.name().equals(even.getMode())) {
                if (tabIn.isChecked()) {
                    loadCategories(categoryList);
                } else {
                    tabIn.setChecked(true);
                }
            } else {
                if (tabOut.isChecked()) {
                    loadCategories(categoryList);
                } else {
                    tabOut.setChecked(true);
                }
            }
        }, 200);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the fragment again starts it at the top.
            myScrollView.scrollTo(0, 0);
        }
    }

    /**
     * 接收选择的图片数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotice(SelectPicDataEven even) {
        EventBus.getDefault().removeStickyEvent(SelectPicDataEven.class);
        if (even.getList() != null) {
            // Only the first picked image is used; a null first entry stores an empty string, and
            // the delete icon is shown in both cases.
            imageUri = even.getList().get(0) == null ? "" : even.getList().get(0).toString();
            ImageLoader.getInstance().loadImage(this, imageUri, R.drawable.camera, tag1Iv);
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void retrieveAccountList(AccountTypeEven even) {
        EventBus.getDefault().removeStickyEvent(AccountTypeEven.class);
        //有创建过账户 刷新列表
        presenter.loadAccounts();
    }

    /**
     * 界面滚动到记一笔
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void scrollTo2Screen(ScrollTo2ScreenEvent even) {
        EventBus.getDefault().removeStickyEvent(ScrollTo2ScreenEvent.class);
        // Waits 200 ms, as receiveCharge does, then scrolls only if the view is not already at the
        // entry area.
        tagTv.postDelayed(() -> {
            scrollToCharge();
        }, 200);
    }

    @Override
    public void setAccounts(List<FilofaxAccountVo> accounts) {
        accountList = accounts;
        // The first account becomes the default only when none is selected, so after a reload or a
        // received bill the chosen account stays.
        if (selectedAccount == null && accountList != null && accountList.size() > 0) {
            selectedAccount = accountList.get(0);
        }
    }

    private void updateDateText() {
        // Today and yesterday get words; other days show month.day without padding, e.g. the fifth
        // of March shows "3.5".
        if (DateUtils.isToday(date)) {
            dateBtn.setText("今天");
        } else if (DateUtils.isYesterday(date)) {
            dateBtn.setText("昨天");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("M.d");
            String dateStr = date == null ? "" : format.format(date);
            dateBtn.setText(dateStr);
        }
    }

    private void selectCategoryFromBill(BillEven even) {
        // Without categories the pending bill is dropped, not kept for later.
        if (categoryList == null || categoryList.isEmpty()) {
            billEvent = null;
            return;
        }
        selectedCategory = null;
        int selectedPosition = -1;
        for (int index = 0; index < categoryList.size(); ++index) {
            FilofaxCategoryVo vo = categoryList.get(index);
            // Null entries, ADD entries and ids of zero or less are never matched; the bill's
            // category id string is compared with each id's text.
            if (vo == null || vo.getMode().equals("ADD") || vo.getId() <= 0) {
                continue;
            }
            if (even.getCategoryId().equals(vo.getId().toString())) {
                selectedPosition = index;
                selectedCategory = vo;
                break;
            }
        }
        typeTv.setText(selectedCategory == null ? "" : selectedCategory.getName());
        // The list index splits into page and slot, e.g. 23 gives page 2, slot 3. With no match,
        // -1 gives page 0 and slot -1, so the pager goes to the first page and the icon step
        // returns early.
        final int page = selectedPosition / PAGE_SIZE;
        final int position = selectedPosition % PAGE_SIZE;
        // The page switch runs after 200 ms and the icon change after 500 ms; the icon step gives
        // up if the page has no children yet or the slot lies beyond them.
        typeTv.postDelayed(() -> {
            categoryVp.setCurrentItem(page);
        }, 200);
        typeTv.postDelayed(() -> {
            RecyclerView rcv = (RecyclerView) pageViews.get(page);
            if (rcv == null) {
                return;
            }
            if (rcv.getChildCount() <= 0) {
                return;
            }
            if (position < 0 || position + 1 > rcv.getChildCount()) {
                return;
            }
            if (selectedCategory == null || selectedCategory.getIconPoint() == null) {
                return;
            }
            ImageLoader.getInstance().loadImage(this, selectedCategory.getIconPoint(),
                    (ImageView) rcv.getChildAt(position).findViewById(R.id.icon_iv));
        }, 500);
        // Cleared whether or not a match was found, so a bill is applied only once.
        billEvent = null;
    }
}
