/*
 * Shows study area articles in a two-column grid with pull-to-refresh and load-more, and opens an
 * article's detail screen on tap. Loading is driven by the presenter received through
 * setPresenter. Refresh and load-more requests call its loadArticles, and it answers through the
 * view callbacks. Those callbacks replace the grid data, stop the spinner or set the adapter's
 * load-more state. The presenter must be set before initView runs, since initView starts the first
 * refresh.
 */
package com.ixvavio.app.biz.discovery.studyarea;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.discovery.studyarea.studyareadetail.StudyAreaDetailActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

/**
 * 描述: 学习区
 */
public class StudyAreaFragment extends BaseFragment implements Contract.View2, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_recyclerview)
    RecyclerView refreshRecyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private View emptyView;

    private StudyAreaAdapter adapter;
    /**
     * Page value passed to every loadArticles call.
     */
    private long page = 0;
    private Contract.Presenter presenter;
    /**
     * Bundle key for the article title; FullScreenActivity reads the same key.
     */
    public static final String keyTitle = "KEYTITLE";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_area;
    }

    public static StudyAreaFragment newInstance() {
        return new StudyAreaFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);

        // The refresh listener is attached before this check, so only the grid setup is skipped
        // when the bound list view is missing.
        if (refreshRecyclerview == null) {
            return;
        }
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        refreshRecyclerview.setLayoutManager(manager);

        adapter = new StudyAreaAdapter(this);
        adapter.setOnLoadMoreListener(this);
        refreshRecyclerview.setAdapter(adapter);

        // Inflated against the grid's parent without attaching it, so its layout params fit that
        // parent. The adapter shows it while its data is empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) refreshRecyclerview.getParent(), false);
        adapter.setEmptyView(emptyView);

        // The spinner is switched on by hand because calling onRefresh directly does not start the
        // swipe animation. showArticles or stopRefreshing switches it off.
        refreshLayout.setRefreshing(true);
        onRefresh();

        // Tapping the empty view repeats the refresh request.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        refreshRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) {
                    return;
                }
                AnalyticsUtils.onEvent(getActivity(),getActivity().getString(R.string.um_actlist_click_event));
                ArticleVo item = (ArticleVo) adapter.getData().get(position);
                if (item == null) {
                    return;
                }

                // The detail screen receives the title under keyTitle and the article id under
                // ARTICALID.
                Bundle bundle = new Bundle();
                bundle.putString(keyTitle,item.getTitle());
                bundle.putLong("ARTICALID", item.getId());
                getActivity().startActivity(StudyAreaDetailActivity.newIntent(getActivity(), bundle));
            }
        });

    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void stopRefreshing() {
        // Clears the spinner only when it is showing, and does nothing once the view fields have
        // been unbound to null.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadArticles(page, false);
    }

    @Override
    public void onRefresh() {
        presenter.loadArticles(page, true);
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }


    @Override
    public void showArticles(List<ArticleVo> beanList) {
        stopRefreshing();
        // The list is replaced, not appended, so each delivery must carry every article to show.
        adapter.setNewData(beanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }
}
