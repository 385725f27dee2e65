/*
 * Shows a list of field groups for a user and lets the reviewer pick one option for each group,
 * then submits the chosen keys. initView reads the activity's "bundle" extra, sets up the list and
 * fills it from the JSON under KEY_DATA; the presenter can also push a list through
 * showReviewList. Each pick stores the option's key on its row and rechecks whether every row has
 * a key, which sets the selected state of the next button. Next builds a CredibilityInfoDTO and
 * hands it to the presenter. A UserConfidenceLevelEvent, posted here on success or received from
 * elsewhere, finishes the activity.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.userreview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userconfidencelevel.UserConfidenceLevelActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userreview.adapter.UserReviewListAdapter;
import com.ixvavio.app.data.loanbean.CredibilityInfoDTO;
import com.ixvavio.app.data.loanbean.UserFieldItemDTO;
import com.ixvavio.app.data.loanbean.UserGroupFieldDTO;
import com.ixvavio.app.event.loan.user.UserConfidenceLevelEvent;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户复核
 */
public final class UserReviewFragment extends BaseFragment implements UserReviewContract.View2 {

    @BindView(R.id.rv_user_review)
    RecyclerView mRvUserReview;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * The same Bundle the activity received; onNextStep later writes into it.
     */
    private Bundle arguments;
    private String busiType;
    private UserReviewListAdapter adapter;
    private UserReviewContract.Presenter presenter;

    public static UserReviewFragment newInstance() {
        return new UserReviewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_review;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Must run first, because the lines below read arguments.
        initArguments();
        // Creates the adapter before showReviewList uses it.
        initRecyclerView();
        tvNext.setText(getString(R.string.loan_next_step));
        String data = arguments.getString(UserReviewActivity.KEY_DATA);
        if (StringUtils.isEmpty(data)) return;
        List<UserGroupFieldDTO> list = JsonUtils.parseList(data, UserGroupFieldDTO.class);
        showReviewList(list);
    }

    private void initArguments() {
        Intent intent = activity.getIntent();
        if (intent == null || intent.getBundleExtra("bundle") == null) {
            activity.finish();
            return;
        }
        arguments = intent.getBundleExtra("bundle");
        busiType = arguments.getString(UserReviewActivity.KEY_BUSI_TYPE);
    }

    private void initRecyclerView() {
        mRvUserReview.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UserReviewListAdapter(activity);
        adapter.setEnableLoadMore(false);
        mRvUserReview.setAdapter(adapter);
        // Tapping a row opens the option picker for that row's field group.
        mRvUserReview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == adapter) return;
                UserGroupFieldDTO dto = (UserGroupFieldDTO) adapter.getItem(position);
                showPicker(dto, position);
            }
        });
    }

    /**
     * Option labels are the items' values in list order, and a group with no items opens no
     * picker. Example: for items {key "1", value "High"} and {key "2", value "Low"}, the picker
     * shows High and Low; choosing index 1 gives "Low", findItemKey returns "2", and that key is
     * stored on the row at position.
     */
    private void showPicker(UserGroupFieldDTO userGroup, int position) {
        final List<String> optionsItems = new ArrayList<>();
        List<UserFieldItemDTO> itemList = userGroup.getItemList();
        for (int i = 0; i < itemList.size(); i++) {
            optionsItems.add(itemList.get(i).getItemValue());
        }
        if (optionsItems.size() == 0) return;
        OptionsPickerView pickerView = new OptionsPickerView.Builder(activity, (option1, option2, option3, v) -> {
            String key = findItemKey(optionsItems.get(option1), itemList);
            adapter.getData().get(position).setFieldKey(key);
            adapter.notifyDataSetChanged();
            updateNextButtonState();
        })
                .setTitleText(userGroup.getFieldName())
                .build();
        pickerView.setPicker(optionsItems);
        pickerView.show();
    }

    /**
     * Matches by display value, so the first item wins when values repeat, and an empty string
     * comes back when nothing matches.
     */
    private String findItemKey(String itemValue, List<UserFieldItemDTO> list) {
        String key = "";
        for (UserFieldItemDTO dto : list) {
            if (dto.getItemValue().equals(itemValue)) {
                key = dto.getItemKey();
                break;
            }
        }
        return key;
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        // Ignores a click that comes too soon after the previous one.
        if (StringUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_next:
                // The selected state serves as the enabled flag and is kept by
                // updateNextButtonState. Until every row has a key, only a tip is shown.
                if (!tvNext.isSelected()) {
                    showToast(getString(R.string.loan_user_review_tips));
                    return;
                }
                submitReview();
                break;
        }
    }

    /**
     * Builds one entry per row, with the customer number, the chosen key as creditValue and the
     * field code as creditType. These are wrapped in an outer DTO carrying the same customer
     * number, the list and busiType. Nothing is sent if no presenter has been set.
     */
    private void submitReview() {
        List<CredibilityInfoDTO> lists = new ArrayList<>();
        for (UserGroupFieldDTO dto : adapter.getData()) {
            CredibilityInfoDTO credibilityInfoDTO = new CredibilityInfoDTO();
            credibilityInfoDTO.setCustNo(arguments.getString(UserReviewActivity.KEY_USER_NO));
            credibilityInfoDTO.setCreditValue(dto.getFieldKey());
            credibilityInfoDTO.setCreditType(dto.getFieldCode());
            lists.add(credibilityInfoDTO);
        }
        CredibilityInfoDTO credibilityInfoDTO = new CredibilityInfoDTO();
        credibilityInfoDTO.setCustNo(arguments.getString(UserReviewActivity.KEY_USER_NO));
        credibilityInfoDTO.setLists(lists);
        credibilityInfoDTO.setBusiType(busiType);
        if (null != presenter)
            presenter.submitCredibilityInfo(credibilityInfoDTO);
    }

    /**
     * Next counts as ready only when every row has a non-empty key. An empty list leaves isEnable
     * true, so next becomes selected when there are no rows.
     */
    private void updateNextButtonState() {
        boolean isEnable = true;
        for (UserGroupFieldDTO userGroup : adapter.getData()) {
            if (StringUtils.isEmpty(userGroup.getFieldKey())) {
                isEnable = false;
                break;
            }
        }
        tvNext.setSelected(isEnable);
    }

    private void showCompleteDialog() {
        LoadingDialog.show(activity, getString(R.string.loan_wishes_recommend_complete_dialog, arguments.getString(UserReviewActivity.KEY_USER_NAME)),
                "", new ConfirmDialog3.ConfirmListener() {
                    @Override
                    public void callback() {
                        LoadingDialog.dismiss();
                        submitReview();
                    }
                }, new ConfirmDialog3.CancelListener() {
                    @Override
                    public void callback() {
                        LoadingDialog.dismiss();
                    }
                }, Gravity.CENTER);
    }

    @Override
    public void setPresenter(UserReviewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReviewList(List<UserGroupFieldDTO> list) {
        // Handles a call made before initRecyclerView has created the adapter.
        if (adapter == null) {
            adapter = new UserReviewListAdapter(activity);
            adapter.setNewData(list);
            mRvUserReview.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        }
        // Recomputed because an incoming list may already carry chosen keys.
        updateNextButtonState();
    }

    @Override
    public void showError(String error) {
        LoadingDialog.show(activity, error);
    }

    @Override
    public void onSubmitSuccess() {
        // This fragment is itself a subscriber, so onUserConfidenceLevelEvent also finishes the
        // activity, and other subscribers are told the review is done.
        EventBus.getDefault().post(new UserConfidenceLevelEvent());
        if (null != activity) activity.finish();
    }

    @Override
    public void onNextStep() {
        // Writes into the shared arguments Bundle itself, so page stays set for any later use of
        // it here.
        arguments.putInt("page", 1);
        startActivity(UserConfidenceLevelActivity.newIntent(activity, arguments));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void onDestroy() {
        // Stops event delivery and presenter work and dismisses any dialog before the fragment
        // goes away.
        EventBus.getDefault().unregister(this);
        if (null != presenter) presenter.unsubscribe();
        hideLoading();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, where finishing the activity must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserConfidenceLevelEvent(UserConfidenceLevelEvent eventMsg) {
        if (null != activity) activity.finish();
    }

}
