/*
 * Shows a paged list of praise notices with pull-to-refresh, load-more, an empty view and a
 * floating button, and leaves loading and most click handling to a presenter. The presenter comes
 * in through setPresenter and reports back through the view methods: showData, the loadMore
 * outcomes, the refreshing state, openDynamic and openCirclePublish. A refresh and every onResume
 * call loadPraiseList(false), while the adapter's load-more callback calls loadPraiseList(true).
 * Row and reply clicks go to handleItemClick with an action string, while an avatar click opens
 * personal info directly. The presenter must be set before onResume or any refresh, since those
 * call it without a null check.
 */
package com.ixvavio.app.biz.chat.praise;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.data.bean.pojo.XYCommentDataEvent;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PraiseFragment extends BaseFragment implements PraiseContract.PraiseView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.praise_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_praise_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_praise_emptyview)
    RelativeLayout emptyView;
    @BindView(R.id.praise_circle_fab)
    FloatingActionButton circleFab;

    /**
     * Assigned only through setPresenter; refresh, resume, load-more, item clicks and
     * onDestroyView all call it directly.
     */
    PraiseContract.PraisePresenter presenter;


    /**
     * Built in initAdapter during initView; showData builds one only if it is still null.
     */
    private PraiseRecyclerViewAdapter adapter;

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false asks for the first page again, unlike the load-more path, which passes
                // true.
                presenter.loadPraiseList(false);
            }
        });
    }

    /**
     * Posting defers the change to the view's message queue, so it applies after pending layout
     * work. The runnable checks for null again because unbind can clear the field between post and
     * run.
     */
    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_praise;
    }

    /**
     * Create a new instance of the fragment
     */
    public static PraiseFragment newInstance() {
        PraiseFragment fragment = new PraiseFragment();
        return fragment;
    }

    private void initAdapter() {
        adapter = new PraiseRecyclerViewAdapter();
        // Load-more calls back onLoadMoreRequested on this fragment, which asks the presenter for
        // the next page.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {

        LinearLayoutManager layoutManger = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManger);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes straight into the adapter's data list, so the empty check above
                // guards only the empty case.
                List<ArticleTipVo> articleTipVos = adapter.getData();
                if (articleTipVos == null || articleTipVos.isEmpty()) {
                    return;
                }
                ArticleTipVo articleTipVo =  articleTipVos.get(position);
                if (articleTipVo == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_item_xypraise_personal_information:
                        //到个人信息
                        if (articleTipVo.getPartyId() == null) {
                            // With no partyId the click does nothing, rather than opening a
                            // profile with no id.
                            break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("partyId", articleTipVos.get(position).getPartyId().toString());
                        startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                        break;
                    case R.id.tv_item_xypraise_reply:
                        //弹出回复的布局
                        presenter.handleItemClick(articleTipVo, "toCirclePublishActivity");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same guards as the child-click path, then the whole-row click is passed on as a
                // "toDynamicActivity" action.
                if (adapter == null) {
                    return;
                }
                List<ArticleTipVo> articleTipVos = adapter.getData();
                if (articleTipVos == null || articleTipVos.isEmpty()) {
                    return;
                }
                ArticleTipVo articleTipVo =  articleTipVos.get(position);
                if (articleTipVo == null) {
                    return;
                }
                presenter.handleItemClick(articleTipVo, "toDynamicActivity");
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter is attached after the layout manager and touch listener are in place.
        initAdapter();
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Both must run in initView, because the refresh listener and the adapter are needed
        // before onResume loads data.
        initSwipeRefresh();
        initRecyclerView();
    }

    public PraiseFragment() {
        // Required empty public constructor
    }


    @Override
    public void setPresenter(PraiseContract.PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setEmptyVisible(boolean isEmpty) {
        // True shows the empty view and hides the whole swipe layout, so pull-to-refresh cannot be
        // used while the list is empty.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }


    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void openDynamic(ArticleVo articleVo) {
        if (articleVo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The article goes across whole as a Serializable under DynamicActivity's own key; a null
        // article opens nothing.
        bundle.putSerializable(DynamicActivity.articleVoKey, articleVo);
        activity.startActivity(DynamicActivity.newIntent(activity, bundle));
    }

    @Override
    public void showData(List<ArticleTipVo> praiseList) {

        // setNewData replaces the whole list rather than adding to it, so each call shows exactly
        // the list passed in.
        if (adapter == null) {
            adapter = new PraiseRecyclerViewAdapter();
            adapter.setNewData(praiseList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(praiseList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super so the presenter's work stops when the view goes; the presenter is
        // not cleared, so it can serve a recreated view.
        presenter.unsubscribe();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadPraiseList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishing(XYCommentDataEvent event) {
        LoadingDialog.show(getContext(), "");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the screen returns, for example after coming back from
        // the reply or article screen.
        presenter.loadPraiseList(false);
    }

    @Override
    public void toggleFab(boolean toggle) {
        // show and hide run only when the state actually changes, so repeated calls do not replay
        // the animation; a null button is ignored.
        if (toggle) {
            if ((circleFab != null) && (!circleFab.isShown())) {
                circleFab.show();
            }
        } else {
            if ((circleFab != null) && (circleFab.isShown())) {
                circleFab.hide();
            }
        }
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void openCirclePublish(ArticleTipVo articleTipVo) {
        // A reply needs a reply id, a party id and an article id; if any is missing the method
        // returns quietly. Those checks also make the long unboxing below safe.
        if (articleTipVo == null || articleTipVo.getReplyId() == null) {
            return;
        }
        if (articleTipVo.getPartyId() == null) {
            return;
        }
        if (articleTipVo.getArticleId() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        //评论和回复的区分
        bundle.putInt("CircleTypeExtras", 110);
        bundle.putLong("CIRCLE_ARTICLEID_TYPE_EXTRAS", articleTipVo.getArticleId());
        bundle.putLong("CIRCLE_REPLIYID_TYPE_EXTRAS", articleTipVo.getReplyId());
        bundle.putString("circle_reply_name_type_extras", articleTipVo.getUserNickName());
        bundle.putLong("circle_to_partyid_type_extras", articleTipVo.getPartyId());
        activity.startActivity(CirclePublishActivity.newIntent(activity, bundle));
    }

    /**
     * Not static, so convert can pass PraiseFragment.this to the image loader; it starts with null
     * data until setNewData is called.
     */
    public class PraiseRecyclerViewAdapter extends BaseQuickAdapter<ArticleTipVo, BaseViewHolder> {

        PraiseRecyclerViewAdapter() {
            super(R.layout.item_xypraise_recycler, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleTipVo item) {
            if (item == null) {
                return;
            }
            // The fixed text is used when the formatted content is empty; otherwise the content
            // goes through emoji handling before display.
            String content = TextFormatUtils.format(item.getContent());
            if (TextUtils.isEmpty(content)) {
                helper.setText(R.id.tv_item_xypraise_content, "赞了你");
            } else {
                helper.setText(R.id.tv_item_xypraise_content, AndroidEmoji.ensure(content));
            }

            String comments = TextFormatUtils.format(item.getComments());
            if (TextUtils.isEmpty(comments)) {
                // An empty string is set, rather than the call being skipped, so a recycled row
                // does not keep the previous item's text. The same applies to the time below.
                helper.setText(R.id.tv_sub_reply_below, "");
            } else {
                helper.setText(R.id.tv_sub_reply_below, AndroidEmoji.ensure(comments));
            }

            if (TextUtils.isEmpty(item.getUserNickName())) {
                // With no nickname the name is "xl" plus the party id, for example "xl42" for
                // party id 42. The lower name's fallback also uses this same getPartyId.
                helper.setText(R.id.tv_item_xypraise_name_up, "xl" + item.getPartyId());
            } else {
                helper.setText(R.id.tv_item_xypraise_name_up, item.getUserNickName());
            }
            if (TextUtils.isEmpty(item.getToUserNickName())) {
                helper.setText(R.id.tv_item_xypraise_name_down, "xl" + item.getPartyId());
            } else {
                helper.setText(R.id.tv_item_xypraise_name_down, item.getToUserNickName());
            }
            if (TextUtils.isEmpty(item.getDateTime())) {
                helper.setText(R.id.tv_item_xypraise_time, "");
            } else {
                helper.setText(R.id.tv_item_xypraise_time, item.getDateTime());
            }

            // Registering these child views is what sends their taps to onItemChildClick in
            // initRecyclerView.
            helper.addOnClickListener(R.id.ll_item_xypraise_personal_information);
            helper.addOnClickListener(R.id.tv_item_xypraise_reply);

            if (!StringUtils.isEmpty((CharSequence) item.getUserHeadImg())) {
                ImageLoader.getInstance().loadImage(PraiseFragment.this, item.getUserHeadImg(), R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_up));
            } else {
                // The default head image is loaded on purpose, so a recycled ImageView does not
                // keep the previous row's avatar.
                ImageLoader.getInstance().loadImage(PraiseFragment.this, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_up));
            }

            if (!StringUtils.isEmpty((CharSequence) item.getToUserHeadImg())) {
                ImageLoader.getInstance().loadImage(PraiseFragment.this, item.getToUserHeadImg(), R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_down));
            } else {
                ImageLoader.getInstance().loadImage(PraiseFragment.this, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xypraise_head_down));
            }

        }

        @Override
        public List<ArticleTipVo> getData() {
            // Only hands off to the base class; the list it returns is what the click handlers
            // index by position.
            return super.getData();
        }
    }

}
