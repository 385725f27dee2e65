/*
 * Shows the users the current user follows as a paged list. initView creates a GroupPresenter for
 * this fragment and gives the RecyclerView an adapter that has a search header and load-more.
 * onResume asks for a fresh list, and reaching the end of the list asks for the next page. The
 * presenter replies through Contract.View2: showData replaces the rows, the onLoadMore methods
 * close the loading footer, and showEmptyState switches among the no-network, nothing-followed and
 * list views. Each row shows a name, district, avatar, relation state and certification badge, and
 * tapping a row opens that user's profile.
 */
package com.ixvavio.app.biz.mine.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.mine.searchfriend.SearchFriendActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;

import java.util.List;

public class FollowFragment extends BaseFragment implements Contract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.data_empty)
    RelativeLayout data_empty;
    private FollowRecyclerViewAdapter adapter;
    /**
     * This field is set only through setPresenter. onResume and load-more call it, so it must be
     * set before the fragment first resumes.
     */
    private Contract.Presenter presenter;

    @BindView(R.id.recyclerview_follow)
    RecyclerView recyclerView;
    @BindView(R.id.follow_zero)
    RelativeLayout follow_zero;
    public FollowFragment() {
    }

    public static FollowFragment newInstance() {
        return new FollowFragment();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter is created before the list is built.
        new GroupPresenter(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        initHeaderView();
    }

    private void initHeaderView() {
        // The content view is passed only for layout params; the adapter adds the header as its
        // position 0.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.view_recycler_head_search, (ViewGroup) activity.findViewById(android.R.id.content), false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Tells the search screen to search among followed users rather than among fans.
                b.putSerializable(SearchFriendActivity.BOTH_STATUS_KEY, SearchFriendActivity.FOLLOW_TYPE);
                startActivity(SearchFriendActivity.newIntent(activity, b));
            }
        });
        adapter = new FollowRecyclerViewAdapter();
        adapter.addHeaderView(headerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

    }

    public class FollowRecyclerViewAdapter extends BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> {
        public FollowRecyclerViewAdapter() {
            super(R.layout.item_friend_list, null);
        }
        @Override
        protected void convert(BaseViewHolder holder, AppUserRelationVo appUserRelationVo) {
            holder.setText(R.id.tv_item_follow_name, appUserRelationVo.getShowName());
            // The district fills the signature slot. Setting an empty string clears any text left
            // over from a recycled holder.
            if (!StringUtils.isEmpty((CharSequence) appUserRelationVo.getDistrict())) {
                holder.setText(R.id.tv_item_follow_signature, appUserRelationVo.getDistrict());
            } else {
                holder.setText(R.id.tv_item_follow_signature, "");
            }
            // An empty avatar URL, or one containing the text "null", falls back to the default
            // head drawable, which is also the placeholder for real URLs.
            if (StringUtils.isEmpty((CharSequence) appUserRelationVo.getHeadImg()) || appUserRelationVo.getHeadImg().contains("null")) {
                ImageLoader.getInstance().loadImage(FollowFragment.this,R.drawable.ic_head_friends,
                        (ImageView) holder.getView(R.id.iv_item_follow_head));
            } else {
                ImageLoader.getInstance().loadImage(FollowFragment.this,appUserRelationVo.getHeadImg(),R.drawable.ic_head_friends,
                        (ImageView) holder.getView(R.id.iv_item_follow_head));
            }
            // FOLLOW shows the follow button and BOTH shows the mutual label. Unlike the fans
            // list, no click handler is set on the button here. Any other status leaves both views
            // as they were.
            if (appUserRelationVo.getBothStatus().equals(Constant.RelationStatus.FOLLOW.code)) {
                holder.getView(R.id.tv_item_follow_follow).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_both_follow).setVisibility(View.GONE);
            } else if (appUserRelationVo.getBothStatus().equals(Constant.RelationStatus.BOTH.code)) {
                holder.getView(R.id.tv_item_both_follow).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_follow_follow).setVisibility(View.GONE);
            }
            holder.getView(R.id.item_friend_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The profile screen receives the party id as a String under the key
                    // "partyId".
                    b.putSerializable("partyId",appUserRelationVo.getPartyId().toString());
                    startActivity(PersonalInfoActivity.createIntent(activity, b));
                }
            });
            //加v判断
            if( appUserRelationVo.getIsAuth()!=null &&appUserRelationVo.getIsAuth()){
                holder.setVisible(R.id.certification_iv,true);
            }else{
                // A null isAuth also reaches this branch. setGone with false hides the badge
                // completely.
                holder.setGone(R.id.certification_iv,false);
            }
        }
        @Override
        public List<AppUserRelationVo> getData() {
            return super.getData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page; onResume passes false to reload from the start.
        presenter.loadData(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        //加载我关注的朋友列表
        presenter.loadData(false);
    }

    /**
     * Lets the adapter ask for another page when the user next scrolls to the end.
     */
    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter there are no more pages, so no further load-more requests are made.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        // Switches the adapter's footer to its failure view.
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(String content) {
        ToastUtils.show(activity, content);
    }


    @Override
    public void showData(List<AppUserRelationVo> appUserRelationVos) {
        // The adapter normally exists already. This branch builds one without the header or the
        // load-more listener.
        if (this.adapter == null) {
            this.adapter = new FollowRecyclerViewAdapter();
            this.adapter.setNewData(appUserRelationVos);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            // All rows are replaced, so the list passed in must contain every row that should be
            // shown.
            this.adapter.setNewData(appUserRelationVos);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyState(boolean no_network, boolean no_follow, boolean hasData) {
        // After unbind these fields are null, so a presenter reply that arrives late does nothing
        // instead of throwing. Each flag controls its own view on its own.
        if (data_empty!=null&&follow_zero!=null&&recyclerView!=null){
            data_empty.setVisibility(no_network ? View.VISIBLE : View.GONE);
            follow_zero.setVisibility(no_follow ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }

    }
}
