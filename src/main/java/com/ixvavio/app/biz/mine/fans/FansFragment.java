/*
 * Shows the user's fans as a paged list and lets the user follow a fan back. initView creates a
 * GroupPresenter for this fragment and gives the RecyclerView an adapter that has a search header
 * and load-more. onResume asks the presenter for a fresh list, and reaching the end of the list
 * asks for the next page. The presenter replies through the Contract.View2 callbacks: showData
 * replaces the rows, the onLoadMore methods end the adapter's loading footer, and showEmptyState
 * chooses among the no-network, no-fans and list views. A row's follow button calls
 * presenter.followBack, and onBothFollowed then marks that row as mutual.
 */
package com.ixvavio.app.biz.mine.fans;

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

public class FansFragment extends BaseFragment implements Contract.View2, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * showEmptyState shows this view when there are no fans, and data_empty when the network is
     * unavailable.
     */
    @BindView(R.id.fans_zero)
    RelativeLayout fans_zero;
    @BindView(R.id.data_empty)
    RelativeLayout data_empty;
    private FansRecyclerViewAdapter adapter;
    /**
     * This field is set only through setPresenter. onResume, load-more and follow-back taps all
     * call it, so it must be set before the fragment first resumes.
     */
    private Contract.Presenter presenter;

    @BindView(R.id.recyclerview_fans)
    RecyclerView recyclerView;

    public FansFragment() {
    }


    public static FansFragment newInstance() {
        return new FansFragment();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The presenter is created before the list is built, and the fragment keeps only what
        // setPresenter receives.
        new GroupPresenter(this);
        initRecyclerView();
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        initHeaderView();
    }

    private void initHeaderView() {
        // The activity content view is passed only to supply layout params; attachToRoot is false,
        // so the header is added to the list by the adapter.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.view_recycler_head_search, (ViewGroup) activity.findViewById(android.R.id.content), false);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Tells the search screen to search among fans rather than among followed users.
                b.putSerializable(SearchFriendActivity.BOTH_STATUS_KEY, SearchFriendActivity.FANS_TYPE);
                startActivity(SearchFriendActivity.newIntent(activity, b));
            }
        });
        // The header takes adapter position 0, so each data row's layout position is one more than
        // its index in the data list.
        adapter = new FansRecyclerViewAdapter();
        adapter.addHeaderView(headerView);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

    }
    /**
     * The position is the data index that the follow button passed to followBack. Rebinding all
     * rows redraws that row's button as the mutual label.
     */
    @Override
    public void onBothFollowed(int position) {
        adapter.setBothFollowed(position);
        adapter.notifyDataSetChanged();
    }

    public class FansRecyclerViewAdapter extends BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> {
        public FansRecyclerViewAdapter() {
            super(R.layout.item_friend_list, null);
        }
        public void setBothFollowed(int position) {
            // This changes the item in place without notifying; the caller must refresh the
            // adapter.
            mData.get(position).setBothStatus(Constant.RelationStatus.BOTH.code);
        }
        @Override
        protected void convert(BaseViewHolder holder, AppUserRelationVo appUserRelationVo) {
            holder.setText(R.id.tv_item_follow_name, appUserRelationVo.getShowName());
            // Rows with no introduction show a fixed placeholder text in the signature slot.
            if (!StringUtils.isEmpty((CharSequence) appUserRelationVo.getIntroduce())) {
                holder.setText(R.id.tv_item_follow_signature, appUserRelationVo.getIntroduce());
            } else {
                holder.setText(R.id.tv_item_follow_signature, "暂无介绍");
            }
            // An empty avatar URL, or one containing the text "null", gets the default head
            // drawable. That drawable also serves as the placeholder while a real URL loads.
            if (StringUtils.isEmpty((CharSequence) appUserRelationVo.getHeadImg()) || appUserRelationVo.getHeadImg().contains("null")) {
                ImageLoader.getInstance().loadImage(FansFragment.this, R.drawable.ic_head_friends,
                        (ImageView) holder.getView(R.id.iv_item_follow_head));
            } else {
                ImageLoader.getInstance().loadImage(FansFragment.this, appUserRelationVo.getHeadImg(),R.drawable.ic_head_friends,
                        (ImageView) holder.getView(R.id.iv_item_follow_head));
            }
            // FOLLOW shows the follow-back button and BOTH shows the mutual label. Any other
            // status leaves both views as the recycled holder last had them.
            if (appUserRelationVo.getBothStatus().equals(Constant.RelationStatus.FOLLOW.code)) {
                holder.getView(R.id.tv_item_fans_follow).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_both_follow).setVisibility(View.GONE);
            } else if (appUserRelationVo.getBothStatus().equals(Constant.RelationStatus.BOTH.code)) {
                holder.getView(R.id.tv_item_both_follow).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_fans_follow).setVisibility(View.GONE);
            }
            holder.getView(R.id.tv_item_fans_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // minus one for the header view
                    int position=holder.getLayoutPosition() - 1;
                    // For example, a tap on the third fan has layout position 3 and sends index 2.
                    // onBothFollowed later uses that index to find the same item in mData.
                    presenter.followBack(appUserRelationVo.getPartyId(),position);
                }
            });
            holder.getView(R.id.item_friend_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    // The profile screen receives the party id as a String under the key
                    // "partyId".
                    b.putSerializable("partyId", appUserRelationVo.getPartyId().toString());
                    startActivity(PersonalInfoActivity.createIntent(activity, b));
                }
            });
            //加v判断
            if( appUserRelationVo.getIsAuth()!=null &&appUserRelationVo.getIsAuth()){
                holder.setVisible(R.id.certification_iv,true);
            }else{
                // This branch is also taken when isAuth is null. Passing false to setGone hides
                // the badge completely instead of leaving empty space.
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
        // true asks for the next page; onResume passes false to start over.
        presenter.loadData(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so returning from a profile or the search screen shows
        // the current follow states.
        presenter.loadData(false);
    }

    @Override
    public void onLoadMoreComplete() {
        // Lets the adapter request another page when the user next scrolls to the end.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        // Tells the adapter there are no more pages, so no further load-more requests are made.
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFail() {
        // Switches the adapter's footer to its failure view instead of loading.
        adapter.loadMoreFail();
    }

    @Override
    public void showMessage(String content) {
        ToastUtils.show(activity, content);
    }



    @Override
    public void showData(List<AppUserRelationVo> appUserRelationVos) {

        // The adapter is normally already built by initHeaderView. This branch builds one without
        // the search header or the load-more listener.
        if (this.adapter == null) {
            this.adapter = new FansRecyclerViewAdapter();
            this.adapter.setNewData(appUserRelationVos);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            // setNewData replaces every row rather than appending, so the list passed in must hold
            // all rows that should be shown.
            this.adapter.setNewData(appUserRelationVos);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyState(boolean no_network, boolean no_Fans, boolean hasData) {
        // Each flag controls its own view on its own, so more than one view can be visible if the
        // caller sets several flags.
        data_empty.setVisibility(no_network ? View.VISIBLE : View.GONE);
        fans_zero.setVisibility(no_Fans ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);

    }
}
