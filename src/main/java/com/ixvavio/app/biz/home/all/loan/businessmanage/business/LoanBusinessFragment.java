/*
 * Shows a list of loan business applications with a recommendation-count tip, and switches between
 * the list, the empty pane and the network-error pane as the presenter directs. newInstance pairs
 * the fragment with a LoanBusinessPresenterImpl, and any presenter stored through setPresenter is
 * asked to load data on each onResume and on each tap on the empty or error pane; it replies
 * through the view methods here. The adapter is created in initView and refilled by
 * setBusinessData. Row taps dial the service number, and taps on a row's bottom tip open
 * certification for that row's business type.
 */
package com.ixvavio.app.biz.home.all.loan.businessmanage.business;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.biz.home.all.loan.businessmanage.business.adapter.LoanBusinessListAdapter;
import com.ixvavio.app.biz.home.all.loan.businessmanage.usermanage.UserManageActivity;
import com.ixvavio.app.biz.home.all.loan.businessmanage.userrecommend.UserRecommendActivity;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationActivity;
import com.ixvavio.app.biz.home.all.loan.certification.CertificationFragment;
import com.ixvavio.app.data.loanbean.UserApplyDTO;
import com.ixvavio.app.utils.PhoneUtils2;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务
 */
public final class LoanBusinessFragment extends BaseFragment implements LoanBusinessContract.LoanBusinessView {

    @BindView(R.id.llyt_empty)
    LinearLayout llytEmpty;
    @BindView(R.id.fragment_network_error)
    RelativeLayout rlytNetError;
    @BindView(R.id.tv_user_recommend_tips)
    TextView tvUserRecommendTips;
    @BindView(R.id.rv_loan_business)
    RecyclerView rvBusiness;
    /**
     * Created with an empty list in setupRecyclerView; after that, setBusinessData swaps its data
     * instead of replacing the adapter.
     */
    LoanBusinessListAdapter adapter;

    private LoanBusinessContract.LoanBusinessPresenter presenter;

    public LoanBusinessFragment() {
    }

    /**
     * The presenter object is not kept in this method; the fragment reaches it only through
     * setPresenter, and every use of it is null-guarded.
     */
    public static LoanBusinessFragment newInstance() {
        LoanBusinessFragment mView = new LoanBusinessFragment();
        // the presenter registers itself with the view
        new LoanBusinessPresenterImpl(mView);
        return mView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_business;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        setupRecyclerView();
    }

    /**
     * Two item touch listeners split the taps: a whole-row tap is judged by view type, and a child
     * tap acts only on the bottom tip view, which the adapter registers as clickable.
     */
    private void setupRecyclerView() {
        rvBusiness.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LoanBusinessListAdapter(new ArrayList<ApplyListItem<UserApplyDTO>>());
        rvBusiness.setAdapter(adapter);
        rvBusiness.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }

                // Type 1 is the service-number row registered in the adapter; taps on type 2
                // detail rows fall through and do nothing.
                int type = adapter.getItemViewType(position);
                // 点击拨打电话
                if (1 == type) {
                    PhoneUtils2.callPhone(getActivity(), getString(R.string.service_phone_num));
                }
            }
        });
        rvBusiness.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_bottom_tips) {

                    // The cast relies on the adapter holding only ApplyListItem<UserApplyDTO>
                    // entries; a null item ends the tap with nothing started.
                    ApplyListItem<UserApplyDTO> item = (ApplyListItem<UserApplyDTO>) adapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    UserApplyDTO data = item.getData();

                    // The row's business type is passed under
                    // CertificationFragment.BUSINESS_TYPE_KEY, so certification opens for the row
                    // whose tip was tapped.
                    Bundle bundle = new Bundle();
                    bundle.putString(CertificationFragment.BUSINESS_TYPE_KEY, data.getBusiType());
                    startActivity(CertificationActivity.createIntent(activity, bundle));
                }
            }
        });
    }

    @Override
    public void showContentState(boolean showContent, boolean showEmpty, boolean showError) {
        rvBusiness.setVisibility(showContent ? View.VISIBLE : View.GONE);
        llytEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        rlytNetError.setVisibility(showError ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            LoadingDialog.show(activity, getString(R.string.loading));
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showRecommendCount(int count) {
        // Zero gets its own message with no number; any other count, for example 3, becomes the
        // string "3" and fills the loan_user_recommend_tips format.
        if (count == 0) {
            tvUserRecommendTips.setText(R.string.loan_user_recommend_tips_null);
        } else {
            tvUserRecommendTips.setText(getString(R.string.loan_user_recommend_tips, count + ""));
        }
    }

    @Override
    public void setBusinessData(List<ApplyListItem<UserApplyDTO>> dataList) {
        if (adapter == null) {
            adapter = new LoanBusinessListAdapter(new ArrayList<ApplyListItem<UserApplyDTO>>());
            adapter.setNewData(dataList);
            rvBusiness.setAdapter(adapter);
        } else {
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }

        LoadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @OnClick({R.id.fragment_network_error, R.id.llyt_empty_service_phone, R.id.llyt_user_commend, R.id.llyt_empty, R.id.llyt_user_manage})
    public void onViewClicked(View view) {
        if (StringUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.fragment_network_error:
            case R.id.llyt_empty:
                if (presenter != null) {
                    presenter.loadData();
                }
                break;

            case R.id.llyt_user_commend:
                startActivity(UserRecommendActivity.createIntent(activity, null));
                break;

            case R.id.llyt_user_manage:
                startActivity(UserManageActivity.createIntent(activity, null));
                break;

            case R.id.llyt_empty_service_phone:
                // 打开拨号键盘
                PhoneUtils2.callPhone(getActivity(), getString(R.string.service_phone_num));
                break;

            default:
                break;
        }
    }

    @Override
    public void setPresenter(LoanBusinessContract.LoanBusinessPresenter presenter) {
        this.presenter = presenter;
    }
}
