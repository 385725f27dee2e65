/*
 * Shows a pull-to-refresh, paged list of ArticleTipVo items and hands user actions to a
 * ShareContract.Presenter, which answers through the View2 methods that fill the list, toggle the
 * spinner and load-more footer, swap in the empty view and show or hide the FAB. A first-page load
 * runs on each onResume and each swipe through loadShares(false), and the adapter's load-more hook
 * calls loadShares(true). Row taps and reply taps go to handleItemClick, whose answers arrive as
 * openDynamic or openCirclePublish, while avatar taps open PersonalInfoActivity directly.
 * setPresenter must run before the fragment resumes.
 */
package com.ixvavio.app.biz.chat.share;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.data.bean.pojo.XYCommentDataEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareFragment extends BaseFragment implements ShareContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Null until setPresenter; onResume, onDestroyView, the swipe listener, load-more and the
     * click handlers all call it, so it must be set before any of them run.
     */
    ShareContract.Presenter presenter;
    @BindView(R.id.rl_share_emptyview)
    RelativeLayout emptyView;
    @BindView(R.id.share_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_share_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.share_circle_fab)
    FloatingActionButton circleFab;
    /**
     * Created by initAdapter during initView; showLoadMoreEnd, showLoadMoreComplete and
     * showLoadMoreFail use it directly, so they must not be called before initView.
     */
    private ShareListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();

    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same false flag as onResume, while onLoadMoreRequested passes true, so the flag
                // tells the presenter whether the request comes from paging.
                presenter.loadShares(false);       //分享信息
            }
        });
    }

    /**
     * Posts the change to the view's message queue instead of applying it at once, and checks the
     * field again inside the post because unbind can set it to null between posting and running.
     */
    private void setRefreshing(boolean refreshing) {
        View view = swipeRefreshLayout;
        if (view == null) {
            return;
        }

        view.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    private void initAdapter() {
        adapter = new ShareListAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's list is indexed by the clicked position; a null or empty list ends
                // the click quietly.
                List<ArticleTipVo> data = adapter.getData();
                if (data == null || data.isEmpty()) {
                    return;
                }
                ArticleTipVo ackShareVo = data.get(position);
                if (ackShareVo == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_item_xypraise_personal_information:     //头像点击事件
                        if (data.get(position) == null || data.get(position).getPartyId() == null) {
                            return;
                        }
                        // The partyId is turned into a string by concatenation, so a partyId of 42
                        // is passed as "42".
                        Bundle bundle = new Bundle();
                        bundle.putString("partyId", data.get(position).getPartyId()
                                + "");
                        startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                        break;
                    case R.id.tv_item_xypraise_reply:        //直接回复别人的评论
                        presenter.handleItemClick(ackShareVo, "toCirclePublishActivity");
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                List<ArticleTipVo> list = adapter.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                ArticleTipVo ackShareVo = list.get(position);
                if (ackShareVo == null) {
                    return;
                }
                presenter.handleItemClick(ackShareVo, "toDynamicActivity");
            }

            // Long presses on rows and on child views do nothing.
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter is created after the touch listener, and initAdapter also registers this
        // fragment as its load-more listener.
        initAdapter();
    }



    @Override
    public void showEmptyView(boolean isEmpty) {
        // Exactly one of the empty view and the swipe layout is visible, so an empty result hides
        // the list and its refresh gesture too.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }


    @Override
    public void showRefresh() {
        setRefreshing(true);
    }

    @Override
    public void hideRefresh() {
        setRefreshing(false);
    }


    @Override
    public void openDynamic(ArticleVo articleVo) {
        if (articleVo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
        activity.startActivity(DynamicActivity.newIntent(activity, bundle));
    }


    @Override
    public void showArticles(List<ArticleTipVo> articles) {
        // Builds and attaches an adapter if none exists yet; otherwise setNewData replaces the
        // whole list and the full notify redraws every row.
        if (adapter == null) {
            adapter = new ShareListAdapter(activity, this);
            adapter.setNewData(articles);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(articles);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter to unsubscribe once the view is torn down, when the bound views are
        // about to be cleared.
        presenter.unsubscribe();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadShares(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishing(XYCommentDataEvent xyCommentDataEvent) {
        LoadingDialog.show(getContext(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes, which includes coming back from
        // the dynamic, publish and profile screens it opens.
        presenter.loadShares(false);
    }

    @Override
    public void setCircleFabVisible(boolean isVisible) {
        // The isShown checks skip show or hide calls when the FAB is already in that state, and
        // the null checks cover calls after unbind.
        if (isVisible) {
            if (circleFab != null && !circleFab.isShown()) {
                circleFab.show();
            }
        } else {
            if (circleFab != null && circleFab.isShown()) {
                circleFab.hide();
            }

        }
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void setPresenter(ShareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void openCirclePublish(ArticleTipVo articleTipVo) {
        // The reply and party ids are unboxed into putLong below, so when either is missing the
        // method returns without opening anything.
        if (articleTipVo == null || articleTipVo.getReplyId() == null
                || articleTipVo.getPartyId() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("CircleTypeExtras", 110);
        bundle.putLong("CIRCLE_ARTICLEID_TYPE_EXTRAS",
                articleTipVo.getArticleId());
        bundle.putLong("CIRCLE_REPLIYID_TYPE_EXTRAS",
                articleTipVo.getReplyId());
        bundle.putString("circle_reply_name_type_extras", articleTipVo
                .getUserNickName());
        bundle.putLong("circle_to_partyid_type_extras",
                articleTipVo.getPartyId());
        activity.startActivity(CirclePublishActivity.newIntent(activity, bundle));
    }
}
