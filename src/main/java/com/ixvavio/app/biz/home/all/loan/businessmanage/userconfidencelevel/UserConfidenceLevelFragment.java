/*
 * Shows one page of confidence-level questions for a customer, collects one chosen level per
 * question and saves them. initView reads the activity's bundle, then either asks the presenter to
 * load the field list (page 1 or no cached data) or passes the JSON-decoded groups to
 * presenter.loadPage; results come back through onFieldListReady and showData. Tapping one of four
 * level views writes that level's key into the row and re-checks the apply button. handleNext
 * either posts an event that finishes the pages still registered, on the last page, or starts the
 * next page with the field list attached as JSON.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel.adapter.UserConfidenceLevelAdapter;
import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;
import com.ixvavio.app.event.loan.user.UserConfidenceLevelEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UserConfidenceLevelFragment extends BaseFragment implements UserConfidenceLevelContract.View2 {

    @BindView(R.id.rv_user_confidence_level)
    RecyclerView mRecycerView;

    @BindView(R.id.tv_apply)
    TextView tvApply;

    @BindView(R.id.tv_user_confidence_tips)
    TextView tvTips;

    private UserConfidenceLevelAdapter adapter;
    private UserConfidenceLevelContract.Presenter presenter;
    /**
     * Groups for all pages, decoded from the bundle's "data" JSON or delivered by
     * onFieldListReady; it stays null while neither has happened.
     */
    private ArrayList<UserGroupFieldDTO> fieldList;
    private String busiType;
    /**
     * Page number from the bundle; page 1 triggers a fresh load in initView, and a missing key
     * reads as 0 because Bundle.getInt defaults to 0.
     */
    private int page;
    private Bundle arguments;
    /**
     * Set by showData; decides whether apply opens the final confirmation dialog and which label
     * the button shows.
     */
    private boolean isFinish = false;

    public static UserConfidenceLevelFragment newInstance() {
        return new UserConfidenceLevelFragment();
    }

    /**
     * Builds the save request from the adapter's current rows rather than from fieldList. Each row
     * becomes one detail with its field code, chosen level key, item key and comments. These are
     * wrapped in a header that carries the customer number, the fixed page id GRADE, a Y/N finish
     * flag and busiType. Requires arguments and adapter to be set.
     */
    private CredibilityInfoDTO buildCredibilityInfo() {
        CredibilityInfoDTO credibilityInfo = new CredibilityInfoDTO();
        credibilityInfo.setCustNo(arguments.getString("user_no"));
        credibilityInfo.setPageId("GRADE");
        credibilityInfo.setIsFinish(isFinish ? "Y" : "N");

        List<UserGroupFieldDTO> data = adapter.getData();

        List<CredibilityInfoDTO> credibilityDetailList = new ArrayList<>();
        for (UserGroupFieldDTO item: data) {
            CredibilityInfoDTO credibilityDetail = new CredibilityInfoDTO();
            credibilityDetail.setCustNo(arguments.getString("user_no"));
            credibilityDetail.setCreditType(item.getFieldCode());
            credibilityDetail.setCreditValue(item.getFieldKey());
            credibilityDetail.setCreditDetail(item.getItemKey());
            credibilityDetail.setComments(item.getComments());// 备注

            credibilityDetailList.add(credibilityDetail);
        }

        credibilityInfo.setLists(credibilityDetailList);
        credibilityInfo.setBusiType(busiType);

        return credibilityInfo;
    }

    /**
     * Reads the bundle that UserConfidenceLevelActivity.newIntent stored under "bundle"; if it is
     * absent the activity is finished and no field is set.
     */
    private void parseArguments() {
        Activity activity = this.activity;

        Intent intent = activity.getIntent();
        if (intent == null || intent.getBundleExtra("bundle") == null) {
            activity.finish();
            return;
        }

        arguments = intent.getBundleExtra("bundle");
        page = arguments.getInt("page");
        busiType = arguments.getString("busi_type");
        String data = arguments.getString("data");
        // Only a non-empty data string is decoded, so a page without data leaves fieldList null
        // and initView falls back to loading.
        if (!StringUtils.isEmpty(data)) {
            fieldList = new ArrayList<>();
            fieldList.addAll(JsonUtils.parseList(data, UserGroupFieldDTO.class));
        }
    }

    private void initRecyclerView() {
        Activity activity = this.activity;

        mRecycerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UserConfidenceLevelAdapter(activity, this);
        adapter.setEnableLoadMore(false);

        mRecycerView.setAdapter(adapter);
        // The listener's adapter parameter hides the field of the same name, which is why the
        // fragment's own adapter is reached through the outer this below.
        mRecycerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) return;

                UserGroupFieldDTO data = (UserGroupFieldDTO) adapter.getItem(position);

                // Maps the four level views to positions 0–3 of the row's item list; for example
                // tv_user_confidence_lv_3 picks itemList.get(2). Any other child view leaves index
                // at -1 and the click does nothing. The item list must hold more than index
                // entries.
                int index = -1;
                switch (view.getId()) {
                    case R.id.tv_user_confidence_lv_1:
                        index = 0;
                        break;
                    case R.id.tv_user_confidence_lv_2:
                        index = 1;
                        break;
                    case R.id.tv_user_confidence_lv_3:
                        index = 2;
                        break;
                    case R.id.tv_user_confidence_lv_4:
                        index = 3;
                        break;
                }

                if (index != -1) {
                    UserFieldItemDTO itemDTO = (UserFieldItemDTO) data.getItemList().get(index);
                    ((UserGroupFieldDTO) UserConfidenceLevelFragment.this.adapter.getItem(position)).setFieldKey(itemDTO.getItemKey());
                    UserConfidenceLevelFragment.this.adapter.notifyDataSetChanged();
                    updateApplyButton();
                }
            }
        });
    }

    /**
     * Confirmation before the final submit; busiType "04" selects a different message, and both
     * messages are filled with the user name. Only the confirm callback saves, while cancel just
     * closes the dialog.
     */
    private void showCompleteDialog() {
        String msg;
        if ("04".equals(busiType)) {
            msg = getString(R.string.loan_user_confidence_lv_complete_dialog, arguments.getString("user_name"));
        } else {
            msg = getString(R.string.loan_user_confidence_lv_complete_dialog_wishes, arguments.getString("user_name"));
        }
        LoadingDialog.show(activity, msg, "", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                LoadingDialog.dismiss();
                if (presenter != null) {
                    presenter.saveCredibilityInfo(buildCredibilityInfo());
                }
            }
        }, new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                LoadingDialog.dismiss();
            }
        }, Gravity.CENTER);
    }

    /**
     * Writes into a copy of the arguments bundle. For example, page 2 becomes 3, and the whole
     * fieldList is sent as JSON so that page skips reloading.
     */
    private void gotoNextPage() {
        int nextPage = page + 1;

        Bundle nextArguments = new Bundle(arguments);
        nextArguments.putInt("page", nextPage);
        nextArguments.putString("data", JsonUtils.toJson(fieldList));
        startActivity(UserConfidenceLevelActivity.newIntent(activity, nextArguments));
    }

    /**
     * On the last page the event finishes every page still registered, including this one through
     * onUserConfidenceLevelEvent, and the activity is also finished directly. Otherwise the next
     * page is opened.
     */
    @Override
    public void handleNext() {
        if (isFinish) {
            EventBus.getDefault().post(new UserConfidenceLevelEvent());
            Activity activity = this.activity;
            if (activity != null) {
                activity.finish();
            }
        } else {
            gotoNextPage();
        }
    }

    @Override
    public void showMessage(String message) {
        LoadingDialog.show(activity, message);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so a destroyed page no longer receives the
        // finish event.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        dismissLoading();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserConfidenceLevelEvent(UserConfidenceLevelEvent event) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked(View v) {
        // The selected state, set by updateApplyButton, stands for enabled. The view stays
        // clickable so that an incomplete form can explain itself with a toast.
        if (StringUtils.isFastClick()) return;
        if (v.getId() == R.id.tv_apply) {
            if (tvApply.isSelected()) {
                // The last page asks for confirmation first; earlier pages save straight away.
                if (isFinish) {
                    showCompleteDialog();
                } else {
                    if (presenter != null) {
                        presenter.saveCredibilityInfo(buildCredibilityInfo());
                    }
                }
            } else {
                int strResId = "04".equals(busiType) ? R.string.loan_user_review_tips : R.string.loan_user_review_tips_3;
                showToast(getString(strResId));
            }
        }
    }

    /**
     * 更新申请按钮状态（可用/禁用）
     * <ol>
     *     <li>所有确信度等级都已选择才可用；</li>
     *     <li>所选等级标记为 Y 时，必须填写说明；</li>
     * </ol>
     */
    public void updateApplyButton() {
        // Example: with two rows where row 1's chosen item is flagged Y and row 1 has empty
        // comments, enable turns false and the button stays unselected. The inner break leaves
        // only the item loop, but enable never returns to true, so the result is the same.
        boolean enable = true;
        List<UserGroupFieldDTO> data = adapter.getData();
        for (UserGroupFieldDTO item: data) {
            if (StringUtils.isEmpty(item.getFieldKey())) {
                enable = false;
                break;
            }
            for (UserFieldItemDTO itemDTO: item.getItemList()) {
                if (item.getFieldKey().equals(itemDTO.getItemKey())
                        && itemDTO.getFlag().equals("Y")
                        && StringUtils.isEmpty(item.getComments())) {
                    enable = false;
                    break;
                }
            }
        }
        tvApply.setSelected(enable);
        // The label is refreshed on every check, so an isFinish change from showData is reflected
        // even when the selection does not change.
        tvApply.setText(isFinish ? R.string.loan_apply_for_user : R.string.loan_next_step);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void setPresenter(UserConfidenceLevelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(List<UserGroupFieldDTO> data, boolean isFinish) {
        // isFinish must be stored before updateApplyButton reads it at the end.
        this.isFinish = isFinish;
        // Covers showData arriving before initRecyclerView has created the adapter.
        if (adapter == null) {
            adapter = new UserConfidenceLevelAdapter(activity, this);
            adapter.setNewData(data);
            mRecycerView.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
        updateApplyButton();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters: arguments are parsed before the RecyclerView, the tips and the presenter
        // use busiType and page. Without a presenter the page shows its tips but loads nothing.
        EventBus.getDefault().register(this);
        parseArguments();
        initRecyclerView();

        tvTips.setText(getString("04".equals(busiType)
                ? R.string.loan_user_review_tips_1 : R.string.loan_user_review_tips_2));

        if (presenter == null) return;

        presenter.setBusiType(busiType);

        // Example: page 1 always goes through loadUserFields, while page 3 opened with data JSON
        // goes straight to loadPage(fieldList, 3).
        if (page == 1 || fieldList == null || fieldList.size() == 0) {
            // 请求数据
            presenter.loadUserFields(busiType, arguments.getString("user_no"));
        } else {
            // 直接展示数据
            presenter.loadPage(fieldList, page);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(XLApplication.getInstance(), message);
    }

    @Override
    public void onFieldListReady(ArrayList<UserGroupFieldDTO> fieldList) {
        // Keeping the list lets gotoNextPage pass all of it on; a null list is stored but not
        // paged.
        this.fieldList = fieldList;
        if (presenter != null && fieldList != null) {
            presenter.loadPage(fieldList, page);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_confidence_level;
    }
}
