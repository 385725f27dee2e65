/*
 * Shows the group list in a RecyclerView and opens a RongIM group conversation when a row is
 * tapped. initView sets up the layout manager, the click listener and the adapter. The
 * GroupPresenter passed to setPresenter is asked to loadGroups on every onResume, and the
 * Contract.View2 methods (showLoading, hideLoading, showGroups, showEmptyView, showMsg) are how
 * results reach the screen. Until setPresenter runs, presenter is null and onResume loads nothing.
 */
package com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.appserv.common.service.facade.model.vo.GroupVo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ExistingGroupFragment extends BaseFragment implements Contract.View2 {
    @BindView(R.id.rv_existinggroup)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private ExistingGroupAdapter adapter;
    /**
     * Held as the concrete GroupPresenter and set only by setPresenter.
     */
    private GroupPresenter presenter;

    public static ExistingGroupFragment newInstance() {
        return new ExistingGroupFragment();
    }

    private void setupAdapter() {
        adapter = new ExistingGroupAdapter(activity, this);
        // Load-more paging is off; each showGroups call replaces the whole list.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        
    }


    @Override
    public void showGroups(List<GroupVo> groups) {
        // A null list leaves the current rows untouched; an empty list clears them.
        if (groups == null) {
            return;
        }
        // Covers groups arriving before setupAdapter has run; the data is set before this adapter
        // is attached.
        if (adapter == null) {
            adapter = new ExistingGroupAdapter(activity, this);
            adapter.setNewData(groups);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(groups);
            adapter.notifyDataSetChanged();
        }
        
    }


    @Override
    public void showLoading() {
        // No dialog is shown when there is no host activity.
        if (activity == null) {
            return;
        }
        LoadingDialog.show(activity, "加载中...");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed after the user returns from a
        // conversation.
        if (presenter != null) {
            presenter.loadGroups();
        }
    }

    public void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (adapter1 == null) {
                    return;
                }
                // Reads rows from the adapter passed to the callback, which is the one displaying
                // the tapped row.
                List<GroupVo> list1 = adapter1.getData();
                if (list1 == null || list1.isEmpty()) {
                    return;
                }
                GroupVo item = list1.get(position);
                // Rows with no RongIM group id or with an empty name do nothing when tapped; the
                // name is passed as the conversation title.
                if (item.getRyGroupId() != null && !TextUtils.isEmpty(item.getName())) {
                    RongIM.getInstance()
                            .startConversation(activity, Conversation.ConversationType.GROUP,
                                    item.getRyGroupId(), item.getName());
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
        // Runs after the layout manager is set above, and replaces any adapter that showGroups
        // created earlier.
        setupAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_existinggroup;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRecyclerView();
        
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // Only a GroupPresenter is accepted; any other Contract.Presenter throws
        // ClassCastException here.
        this.presenter = (GroupPresenter) presenter;
    }

    @Override
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context rather than the host activity.
        ToastUtils.show(XLApplication.getInstance(), msg);
    }

    @Override
    public void showEmptyView(boolean isEmpty) {
        // Skipped while the views are unbound; otherwise the list and the empty panel are always
        // shown opposite each other.
        if (mRecyclerView == null || rlEmpty == null) {
            return;
        }
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rlEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        
    }
    
}
