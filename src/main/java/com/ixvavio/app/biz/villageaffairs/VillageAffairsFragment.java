/*
 * Shows a swipe-refreshable, paged list of one group's articles and switches between finance and
 * government types with two radio tabs. onRefresh and onLoadMoreRequested choose the type from
 * isFinance and pass true or false to the Contract.Presenter, which answers through showArticles
 * and the load-more callbacks. An ArticleRefreshEvent only sets a flag, and the reload happens on
 * the next onResume. The presenter must be set before initView, because initView loads the first
 * page.
 */
package com.ixvavio.app.biz.villageaffairs;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.event.article.ArticleRefreshEvent;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VillageAffairsFragment extends BaseFragment implements Contract.View2, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These type strings are sent to the presenter and are the same values the adapter recognises
     * for its flag.
     */
    private static final String ARTICLE_TYPE_FINANCE = "FINANCE";
    private static final String ARTICLE_TYPE_GOVERNMENT = "GOVERNMENT";

    @BindView(R.id.fragmet_affairs_rv)
    RecyclerView fragmetAffairsRv;
    @BindView(R.id.fragmet_affairs_refresh_layout)
    MySwipeRefreshLayout fragmetAffairsRefreshLayout;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.finance_tab)
    RadioButton finance_tab;
    @BindView(R.id.discovery_tab)
    RadioButton discovery_tab;
    private VillageAffairsAdapter adapter;
    /**
     * Overwritten in onCreate from the arguments, and set to -1 when the arguments lack the key.
     */
    private long groupId = 355;
    private Contract.Presenter presenter;
    private View emptyView;
    private TextView emptyText;
    /**
     * Set by dataRefresh and consumed once in onResume.
     */
    private boolean needRefresh=false;
    /**
     * true selects FINANCE articles and false selects GOVERNMENT; the tabs change it.
     */
    private boolean isFinance=false;

    /**
     * Runs from initView after the bindings exist. The tab is checked before initListeners
     * attaches the tab listener, so checking it does not trigger a load; the only initial load is
     * the onRefresh call at the end.
     */
    private void initData() {
        adapter = new VillageAffairsAdapter(getActivity(), this);
        fragmetAffairsRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        fragmetAffairsRv.setAdapter(adapter);
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, (ViewGroup) fragmetAffairsRv.getParent(), false);
        emptyText= (TextView) emptyView.findViewById(R.id.tv_zero_data);
        emptyText.setVisibility(View.VISIBLE);
        adapter.setEmptyView(emptyView);
        // In finance mode discovery_tab is checked, which matches the listener below, where
        // discovery_tab sets isFinance to true.
        if(isFinance){
            emptyText.setText("您的村还未发布财务消息");
            discovery_tab.setChecked(true);

        }else{
            emptyText.setText("您的村还未发布政务消息");
            finance_tab.setChecked(true);
        }
        initListeners();
        onRefresh();
    }

    @Override
    public void showLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void dataRefresh(ArticleRefreshEvent event) {
        if (event == null) {
            return;
        }
        //需要重新加载数据
        needRefresh = true;
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    @Override
    public void initListeners() {
        fragmetAffairsRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Reads from this fragment's adapter field rather than the adapter1 argument; the
                // detail screen receives the article both as its id and as the serializable
                // object.
                ArticleVo articleVo = adapter.getData().get(position);
                if (articleVo == null) {
                    return;
                }
                Bundle params = new Bundle();
                params.putString("PUBLISH_TYPE", "AFFAIRS");
                params.putLong("ARTICALID", articleVo.getId());
                params.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA, articleVo);
                getActivity().startActivity(DynamicDetailActivity.createIntent(getActivity(), params));
            }
        });

        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each tab change sets the mode, updates the empty text once it exists, and
                // reloads through onRefresh; any other id is ignored.
                switch (checkedId) {
                    case R.id.discovery_tab: {
                        isFinance=true;
                        if(emptyText!=null) {
                            emptyText.setText("您的村还未发布财务消息");
                        }
                        onRefresh();
                        break;
                    }
                    case R.id.finance_tab: {
                        isFinance=false;
                        if(emptyText!=null) {
                            emptyText.setText("您的村还未发布政务消息");
                        }
                        onRefresh();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void hideRefreshing() {

        // The null check covers the binding's unbind, which sets this field to null; the call
        // stops only an indicator that is currently showing.
        if (fragmetAffairsRefreshLayout != null && fragmetAffairsRefreshLayout.isRefreshing()) {
            fragmetAffairsRefreshLayout.setRefreshing(false);

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments come from newInstance; absent keys give group -1 and government mode.
            groupId = getArguments().getLong(VillageAffairsActivity.GROUP_ID_KEY, -1);
            isFinance = getArguments().getBoolean(VillageAffairsActivity.IS_FINANCE_KEY, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so events stop arriving once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The only difference from onRefresh is the last argument, which is false here and true
        // there.
        if(isFinance){
            presenter.loadArticles(groupId,ARTICLE_TYPE_FINANCE,false);
        }else{
            presenter.loadArticles(groupId,ARTICLE_TYPE_GOVERNMENT,false);
        }
    }

    @Override
    public void onRefresh() {
        if(isFinance){
            presenter.loadArticles(groupId,ARTICLE_TYPE_FINANCE,true);
        }else{
            presenter.loadArticles(groupId,ARTICLE_TYPE_GOVERNMENT,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // emptyText is null until initView has run, so this step is skipped before then.
        if(emptyText!=null) {
            if (isFinance) {
                emptyText.setText("您的村还未发布财务消息");
            } else {
                emptyText.setText("您的村还未发布政务消息");
            }
        }
        if(needRefresh){
            // The flag is cleared before reloading, so one or more events since the last resume
            // cause a single reload.
            needRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }
                /**
                 * Stores both values under the activity's keys for onCreate to read back,
                 * including when the fragment is recreated from its arguments.
                 */
                public static   VillageAffairsFragment newInstance(long groupId,boolean isFinance){
                    VillageAffairsFragment fragment = new VillageAffairsFragment();
                    Bundle args = new Bundle();
                    args.putLong(VillageAffairsActivity.GROUP_ID_KEY, groupId);
                    args.putBoolean(VillageAffairsActivity.IS_FINANCE_KEY,isFinance);
                    fragment.setArguments(args);
                    return fragment;
        }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_village_affairs;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; initData must come after the layout
        // manager is set because it ends by requesting the first page.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        fragmetAffairsRv.setLayoutManager(layoutManager);
        fragmetAffairsRv.setHasFixedSize(true);
        initData();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        // This must be called before initView, because initData calls onRefresh, which uses
        // presenter without a null check.
        this.presenter = presenter;
    }


    @Override
    public void showArticles(List<ArticleVo> vos) {
        hideRefreshing();

        adapter.setNewData(vos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }


}
