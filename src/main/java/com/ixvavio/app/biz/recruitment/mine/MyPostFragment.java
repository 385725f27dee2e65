/*
 * Lists the signed-in user's recruitment posts, paged through
 * RecruitmentContract.Presenter.loadPosts, keyed by the user's party id. Pull-to-refresh, the
 * network-error retry and the first load pass true, while load-more passes false. Tapping a row
 * opens DynamicDetailActivity and remembers the row's position. When an ArticleUpdateEvent marks a
 * post as deleted, the row is removed from the list, and the screen closes if the list becomes
 * empty. setPresenter must run before initView whenever a user is signed in, because initView
 * calls the presenter straight away.
 */
package com.ixvavio.app.biz.recruitment.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.recruitment.RecruitmentAdapter;
import com.ixvavio.app.biz.recruitment.RecruitmentContract;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.article.ArticleUpdateEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPostFragment extends BaseFragment implements RecruitmentContract.View2,BaseQuickAdapter.RequestLoadMoreListener{

    private static final int INITIAL_PAGE = 0;
    @BindView(R.id.mine_recruitment_list)
    RecyclerView mineRecruitmentList;
    @BindView(R.id.fragment_headline_news_swipe_refresh_layout)
    MySwipeRefreshLayout fragmentHeadlineNewsSwipeRefreshLayout;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmpty;
    @BindView(R.id.earningdetail_network_error)
    LinearLayout fragmentHeadlineNewsNetworkError;

    private RecruitmentAdapter mRecruitmentAdapter;
    private RecruitmentContract.Presenter mPresenter;
    /**
     * Stays empty until initView finds a user, and every load path checks for that first;
     * otherwise it must hold a decimal number, since each load runs it through Long.parseLong.
     */
    String partyId="";
    /**
     * 选中的item索引
     */
    private int selectedPosition=-1;

    /***********************************SwipeRefresh********************************************/
    private void initSwipeRefresh() {
        // The spinner starts at once because initView requests the first page straight after this
        // setup.
        fragmentHeadlineNewsSwipeRefreshLayout.setRefreshing(true);
        fragmentHeadlineNewsSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(),R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );

        fragmentHeadlineNewsSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no party id there is nothing to query, so the spinner is stopped here or it
                // would keep turning.
                if (TextUtils.isEmpty(partyId)) {
                    stopRefreshing();
                    return;
                }
                mPresenter.loadPosts("RECRUITMENT",Long.valueOf(Long.parseLong(partyId)),true);
            }
        });
    }
    /**
     * 必须使用此方法来重置下拉刷新圈圈转动情况
     */
    private void setRefreshingState(final boolean isRefreshing) {
        if (fragmentHeadlineNewsSwipeRefreshLayout == null) {
            return;
        }
        // post runs the change later on the view's queue, so the field is checked again inside,
        // since unbind may have set it to null in between.
        fragmentHeadlineNewsSwipeRefreshLayout.post(() -> {
            if (fragmentHeadlineNewsSwipeRefreshLayout != null) {
                fragmentHeadlineNewsSwipeRefreshLayout.setRefreshing(isRefreshing); //必须使用此方法来重置下拉刷新圈圈转动情况
            }
        });
    }

    @Override
    public void showLoading() {
        setRefreshingState(true);
    }

    @Override
    public void hideLoading() {
        setRefreshingState(false);
    }

    /**
     * Called when loading the articles is completed
     */
    @Override
    public void showArticles(List<ArticleVo> mArticleVos) {
        // A null or empty result returns before stopRefreshing, so the adapter keeps the rows it
        // already had.
        if(mArticleVos==null|| mArticleVos.isEmpty()) return;
        stopRefreshing();
        // setNewData replaces the whole list rather than appending to it.
        mRecruitmentAdapter.setNewData(mArticleVos);
        mRecruitmentAdapter.notifyDataSetChanged();
    }

    /**********************网络异常点击***********************************/
    @OnClick({R.id.earningdetail_network_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.earningdetail_network_error:
                // isFastClick drops rapid repeat taps, and an empty party id leaves nothing to
                // retry.
                if (StringUtils.isFastClick() || TextUtils.isEmpty(partyId)) {
                    return;
                }
                mPresenter.loadPosts("RECRUITMENT",Long.valueOf(Long.parseLong(partyId)),true);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateEmptyState(boolean shouldShowErrorView, boolean shouldShowEmptyView, boolean shouldShowList,String tips) {
        // Each view is null-checked because the binding's unbind clears these fields.
        if(null!=dataEmpty){
            dataEmpty.setVisibility(shouldShowEmptyView?View.VISIBLE:View.GONE);
        }
        if(null!=fragmentHeadlineNewsNetworkError){
            fragmentHeadlineNewsNetworkError.setVisibility(shouldShowErrorView?View.VISIBLE:View.GONE);
        }
        if(null!=fragmentHeadlineNewsSwipeRefreshLayout){
            fragmentHeadlineNewsSwipeRefreshLayout.setVisibility(shouldShowList?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void stopRefreshing() {
        // Refreshing is only switched off when the spinner is actually turning.
        if(fragmentHeadlineNewsSwipeRefreshLayout!=null&&fragmentHeadlineNewsSwipeRefreshLayout.isRefreshing()){
            fragmentHeadlineNewsSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showToast(String message) {
        if(TextUtils.isEmpty(message)) return;
        ToastUtils.show(activity,message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_release;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager=new LinearLayoutManager(activity);
        mineRecruitmentList.setLayoutManager(layoutManager);

        mRecruitmentAdapter=new RecruitmentAdapter(activity);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mRecruitmentAdapter.setOnLoadMoreListener(this);
        mineRecruitmentList.setAdapter(mRecruitmentAdapter);
        setupItemListeners();
        //加载框
        initSwipeRefresh();
        // With no signed-in user, partyId stays empty and nothing is loaded; refresh, retry and
        // load-more all return early in that case.
        if (UserManager.getInstance().getUser() != null) {
            partyId = UserManager.getInstance().getUser().getPartyId();
            mPresenter.loadPosts("RECRUITMENT", Long.valueOf(Long.parseLong(partyId)), true);
        }
        // EventBus refuses a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Written only by the phone-button listener and holds the last number sent to the dialer.
     */
    private String phoneNumber ;
    /**
     * item点击事件
     */
    private void setupItemListeners() {
        //点击打电话
        mineRecruitmentList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                // Rows whose item can't be resolved are ignored.
                if (articleVo == null) return;
                int _id = view.getId();
                // Only the phone child view reacts, and only when the post has a contact number.
                if (_id == R.id.phone) {//联系电话
                    if(!TextUtils.isEmpty(articleVo.getContactsPhone())){
                        phoneNumber = articleVo.getContactsPhone();
                        dialPhone(phoneNumber);
                    }
                }
            }
        });
        //详情点击
        mineRecruitmentList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleVo articleVo = (ArticleVo) adapter.getItem(position);
                if (articleVo == null) return;
                // The position is kept here and also placed in the bundle; updateData later
                // indexes this list with the position carried by the update event.
                selectedPosition = position;
                Bundle bundle=new Bundle();
                bundle.putLong("ARTICALID",articleVo.getId());
                bundle.putString("PUBLISH_TYPE","RECRUITMENT");
                bundle.putInt("position",position);
                bundle.putSerializable(DynamicDetailActivity.ARTICLE_VO_EXTRA,articleVo);
                startActivity(DynamicDetailActivity.createIntent(activity,bundle));
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (TextUtils.isEmpty(partyId)) {
            // Ending load-more tells the adapter's footer to stop asking for more pages.
            mRecruitmentAdapter.loadMoreEnd();
            return;
        }
        // false requests the next page, whereas every other path passes true.
        mPresenter.loadPosts("RECRUITMENT",Long.valueOf(Long.parseLong(partyId)),false);
    }

    public void dialPhone(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call.
        Intent phoneIntnt = new Intent("android.intent.action.DIAL");
        phoneIntnt.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(phoneIntnt);
    }

    public static MyPostFragment newInstance() {
        MyPostFragment fragment=new MyPostFragment();
        return fragment;
    }

    @Override
    public void showUser(UserVo userVo) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(ArticleUpdateEvent updateEvent) {
        // Events with no article are ignored.
        if(updateEvent==null || updateEvent.getArticle()==null)return;
        // The event's position replaces the selection; it is used only when it points at this
        // list's copy of the same article.
        selectedPosition=updateEvent.getPosition();
        // -1 means the event carries no row position.
        if(selectedPosition==-1)return;
        List<ArticleVo> datas = mRecruitmentAdapter.getData();
        if(datas==null||datas.isEmpty())return;
        if(!updateEvent.isFor(datas))return;
        ArticleVo articleVo = datas.get(selectedPosition);
        // Only a deletion, flagged by the string "Y", changes the list; any other update is
        // ignored.
        if(updateEvent.getArticle().getIsDeleted()!=null&&updateEvent.getArticle().getIsDeleted().equals("Y")){//删除
            mRecruitmentAdapter.remove(selectedPosition);
            // The selection is reset so the removed index is not reused for a later event.
            selectedPosition = -1;
            mRecruitmentAdapter.notifyDataSetChanged();
            // datas is checked after the removal; for example, deleting the only post leaves it
            // empty, and the hosting activity is finished.
            if (datas != null && datas.isEmpty()) {//如果删除完毕 则移除此页面
                activity.finish();
            }
        }
    }

    /**
     * These three callbacks pass the presenter's paging result to the adapter's load-more footer:
     * loaded, failed, or no more pages.
     */
    @Override
    public void onLoadMoreComplete() {
        mRecruitmentAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFail() {
        mRecruitmentAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd() {
        mRecruitmentAdapter.loadMoreEnd();
    }

    @Override
    public void showMyPosts(List<ArticleVo> posts) {

    }

    @Override
    public void setPresenter(RecruitmentContract.Presenter presenter) {
        // This is the only assignment of mPresenter, which initView, onRefresh, the retry click
        // and load-more all dereference.
        mPresenter=presenter;

    }

    @Override
    public void onDestroy() {
        // Unregistering here stops update events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
