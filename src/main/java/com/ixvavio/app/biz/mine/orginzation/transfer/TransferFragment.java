/*
 * Lets the user pick which member becomes the organization's manager. The member list arrives as a
 * JSON string in the fragment arguments. It is parsed into MemberVo rows, and the first row marked
 * isManager "Y" becomes the starting selection. Taps move the "Y" mark to an active member and
 * remember that member's party id. On a RefreshEvent, the party id and organization id go to the
 * presenter's transferManager, or the screen closes if either is empty.
 */
package com.ixvavio.app.biz.mine.orginzation.transfer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.event.bus.model.RefreshEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.appserv.common.service.facade.model.vo.MemberVo;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用途：管理员转移
 * <p>
 */
public class TransferFragment extends BaseFragment implements TransferContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String KEY_ORGIN_ID = "orginID";

    public static final String KEY_MEMBER_LIST = "memberList";
    @BindView(R.id.fragmet_transfer_rv)
    RecyclerView fragmetTransferRv;
    private TransferContract.Presenter presenter;
    private TransferAdapter adapter;
    /**
     * Index of the row currently marked as manager, or -1 when none was found. While it is -1,
     * every tap is ignored.
     */
    public int managerPosition = -1;
    /**
     * Set only by a tap on an active member. If the user confirms without choosing, it stays null
     * and the event handler closes the screen instead of transferring.
     */
    private String selectedPartyId;
    private String orginId;
    private String memberList;

    @BindView(R.id.fragment_zero_rl_emptyview)
    RelativeLayout fragmentZeroRlEmptyview;

    private void initData() {
        presenter = new TransferPresenter(getActivity(),this);
        adapter = new TransferAdapter(getActivity(), this);
        fragmetTransferRv.setAdapter(adapter);
        // A null or empty parse result shows the empty view and leaves managerPosition at -1, so
        // no tap can change the selection.
        List<MemberVo> memberList = JsonUtils.parseList(this.memberList, MemberVo.class);
        showMembers(memberList);
        managerPosition = findManagerPosition(memberList);
        setItemClickListener();
    }

    public static TransferFragment newInstance(String orgiId, String memberList) {
        TransferFragment transferFragment = new TransferFragment();
        final Bundle args = new Bundle();
        args.putString(KEY_ORGIN_ID, orgiId);
        args.putString(KEY_MEMBER_LIST, memberList);
        transferFragment.setArguments(args);
        return transferFragment;
    }

    /**
     * Returns the index of the first member whose isManager is "Y". For example, flags [N, Y, Y]
     * give 1. A null list, an empty list or no match gives -1.
     */
    private int findManagerPosition(List<MemberVo> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if ("Y".equals(data.get(i).getIsManager())) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //注册事件
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        fragmetTransferRv.setLayoutManager(linearLayoutManager);
        fragmetTransferRv.setHasFixedSize(true);
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer;
    }

    @Override
    public void setPresenter(TransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMembers(List<MemberVo> members) {
        if (members != null && members.size() > 0) {
            adapter.setNewData(members);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setEmptyView(fragmentZeroRlEmptyview);
        }
    }

    @Override
    public void closeView() {
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(activity, msg);
    }

    @Override
    public void setItemClickListener() {
        fragmetTransferRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TransferFragment.this.managerPosition == -1) {
                    return;
                }
                //option 选择 manage选择前的
                MemberVo option = (MemberVo) adapter.getData().get(position);
                MemberVo manage = (MemberVo) adapter.getData().get(TransferFragment.this.managerPosition);

                // Only an active member can be chosen. Example: the manager is at row 2 and the
                // user taps active row 5. Row 5 becomes "Y", row 2 becomes "N" only if it is
                // active, managerPosition becomes 5, and row 5's party id is stored. Tapping the
                // current manager again re-marks it and skips the clearing step.
                if ("Y".equals(option.getActiveStatus())) {
                    option.setIsManager("Y");
                    TransferFragment.this.adapter.notifyItemChanged(position);
                    if ("Y".equals(manage.getActiveStatus()) && TransferFragment.this.managerPosition != position) {
                        manage.setIsManager("N");
                        TransferFragment.this.adapter.notifyItemChanged(TransferFragment.this.managerPosition);
                    }

                    TransferFragment.this.managerPosition = position;

                    if (option != null && option.getPartyId() != null) {
                        selectedPartyId = "" + option.getPartyId();
                    }
                } else {
                    // Tapping an inactive member changes nothing and only shows a hint.
                    showToast(getString(R.string.transfer_manager_tips));
                }
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments leave both fields null. That shows the empty view, and a confirm
            // then closes the screen.
            orginId = getArguments().getString(KEY_ORGIN_ID);
            memberList = getArguments().getString(KEY_MEMBER_LIST);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initView. EventBus throws when an already registered
        // subscriber registers again, so each view creation needs this matching unregister.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventMainThread(RefreshEvent event) {
        Logger.d("TransferEvent");
        if (TextUtils.isEmpty(selectedPartyId) || TextUtils.isEmpty(orginId)) {
            closeView();
        } else {
            presenter.transferManager(selectedPartyId, orginId);
        }
    }

}
