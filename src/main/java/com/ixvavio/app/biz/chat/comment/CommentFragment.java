/*
 * Shows a pull-to-refresh, paged list of comment replies, each row with text, two names and
 * avatars, a time and an optional voice clip. The fragment is the view side of CommentContract.
 * Refresh, resume and load-more all call presenter.loadComments, and the presenter reports back
 * through showComments, the load-more state methods, the spinner and the empty view. Row taps go
 * to the presenter's handleItem or open a profile. Voice taps are tracked through the adapter's
 * playingPosition and currentVoiceView, and pause, stop and refresh all halt playback.
 */
package com.ixvavio.app.biz.chat.comment;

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
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipVo;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 功能描述：小友说评论列表
 * <p>
 */

public class CommentFragment extends BaseFragment implements CommentContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.comment_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_comment_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_comment_emptyview)
    RelativeLayout emptyView;
    @BindView(R.id.comment_circle_fab)
    FloatingActionButton circleFab;

    /**
     * Filled by setPresenter; refresh, resume, load-more, row taps and onDestroyView all
     * dereference it without a null check, so it must be set before any of them runs.
     */
    CommentContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }


    @Override
    protected void initView(View view, Bundle bundle) {
        initSwipeRefresh();
        initList();
    }

    private void initSwipeRefresh() {
        // 加载中的动过颜色
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and onResume pass false, while load-more passes true.
                presenter.loadComments(false);
                // Any clip is stopped so audio does not keep playing while the rows are replaced.
                stopVoice();
            }
        });
    }

    /**
     * The change is posted to the layout's queue, and the field is checked again inside the
     * runnable, because unbind can null it before the post runs.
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


    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    private CommentRecyclerViewAdapter adapter;


    /**
     * Adapter
     */
    public class CommentRecyclerViewAdapter extends BaseQuickAdapter<ArticleTipVo, BaseViewHolder> {

        /**
         * Layout position of the row whose clip is playing, or -1 for none; convert animates only
         * the row at this position.
         */
        public int playingPosition = -1;
        /**
         * Set when a clip starts or when convert rebinds the playing row; it stays null until the
         * first clip plays, and a recycled view may by then show another row.
         */
        public VoiceView currentVoiceView;

        CommentRecyclerViewAdapter() {
            // Starts with no data; showComments supplies the list through setNewData.
            super(R.layout.item_xycomment_recycler, null);
        }

        @Override
        public List<ArticleTipVo> getData() {
            return super.getData();
        }

        void setPlayingPosition(int playingPosition) {
            this.playingPosition = playingPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleTipVo item) {
            if (item == null) {
                return;
            }

            //内容 : 评论信息
            String content = TextFormatUtils.decode(item.getContent());
            if (TextUtils.isEmpty(content)) {
                helper.getView(R.id.tv_item_xycomment_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_xycomment_content).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_item_xycomment_content, TextFormatUtils.format(content));
            }
            // 评论
            String comment = TextFormatUtils.decode(item.getComments());
            if (TextUtils.isEmpty(comment)) {
                helper.getView(R.id.tv_sub_reply_down).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_sub_reply_down).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_sub_reply_down, TextFormatUtils.format(comment));
            }

            // 回复者姓名
            if (TextUtils.isEmpty(item.getUserNickName())) {
                helper.setText(R.id.tv_item_xycomment_name_up, "xl" + item.getPartyId());
            } else {
                helper.setText(R.id.tv_item_xycomment_name_up, item.getUserNickName());
            }
            // 被回复者姓名
            if (TextUtils.isEmpty(item.getToUserNickName())) {
                helper.setText(R.id.tv_item_xycomment_name_down, "xl" + item.getPartyId());
            } else {
                helper.setText(R.id.tv_item_xycomment_name_down, item.getToUserNickName());
            }


            // 回复时间
            if (TextUtils.isEmpty(item.getDateTime())) {
                helper.setText(R.id.tv_item_xycomment_time, "");
            } else {
                helper.setText(R.id.tv_item_xycomment_time, item.getDateTime());
            }

            // 绑定事件
            helper.addOnClickListener(R.id.ll_item_xycomment_personal_information)
                    .addOnClickListener(R.id.tv_item_xycomment_reply)
                    .addOnClickListener(R.id.vv_item_xycomment_voice);
            // 头像
            if (!StringUtils.isEmpty(item.getUserHeadImg())) {
                ImageLoader.getInstance().loadImage(CommentFragment.this, item.getUserHeadImg(), R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xycomment_head_up));
            } else {
                ImageLoader.getInstance().loadImage(CommentFragment.this, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xycomment_head_up));
            }
            if (!StringUtils.isEmpty(item.getToUserHeadImg())) {
                ImageLoader.getInstance().loadImage(CommentFragment.this, item.getToUserHeadImg(), R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xycomment_head_down));
            } else {
                ImageLoader.getInstance().loadImage(CommentFragment.this, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_xycomment_head_down));
            }

            VoiceView voiceView = helper.getView(R.id.vv_item_xycomment_voice);
            // A row needs both an audio source and a length; a null length hides the player even
            // when audio is set.
            if (TextUtils.isEmpty(item.getArticleAudio()) || item.getArticleAudioLength() == null) {
                voiceView.setVisibility(View.GONE);
            } else {
                // 播放语音
                voiceView.setVisibility(View.VISIBLE);
                // The position at bind time is stored on the view, and the click handler compares
                // this saved value, not the click position, with playingPosition.
                int position = helper.getLayoutPosition();
                voiceView.setTag(R.id.image_tag, Integer.valueOf(position));
                voiceView.setAudio(item.getArticleAudio(), item.getArticleAudioLength());// 添加音频
                // Each bind sets the animation state explicitly, because a recycled VoiceView may
                // come from a row that was animating.
                if (VoicePlayerManager.getInstance().isPlaying()) {
                    if (position == playingPosition) {// 如果播放的是这一条,则开启动画
                        voiceView.startAnimation();// 开启播放动画
                        currentVoiceView = voiceView;
                    } else {
                        voiceView.stopAnimation();
                    }
                } else {
                    voiceView.stopAnimation();
                }
            }
        }
    }

    private void initRecyclerAdapter() {
        adapter = new CommentRecyclerViewAdapter();
        // With load-more on and this fragment as listener, reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showComments(List<ArticleTipVo> pojoList) {
        // initList normally creates the adapter first; an adapter built here gets no load-more
        // listener, unlike initRecyclerAdapter.
        if (adapter == null) {
            adapter = new CommentRecyclerViewAdapter();
            adapter.setNewData(pojoList);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(pojoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多完成 没有更多数据
     * show no more data
     */
    @Override
    public void showLoadMoreEnd() {
        // The load-more callbacks use adapter directly, so they expect initList to have run.
        adapter.loadMoreEnd();
    }

    /**
     * 加载更多
     */
    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * 显示 加载中的数据
     */
    @Override
    public void showLoading() {
        setRefreshing(true);
    }

    /**
     * 关闭加载中的数据
     */
    @Override
    public void hideLoading() {
        setRefreshing(false);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(this.activity, content);
    }

    @Override
    public void openArticle(ArticleVo articleVO) {
        // A null article is ignored instead of opening an empty screen.
        if (articleVO == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable(DynamicActivity.articleVoKey, articleVO);
        activity.startActivity(DynamicActivity.newIntent(activity, bundle));
    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter drops its work when the views go away, since unbind nulls the bound
        // fields.
        presenter.unsubscribe();
    }


    @Override
    public void onLoadMoreRequested() {
        presenter.loadComments(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Only the adapter's last tracked view is checked; resetting playingPosition and
        // refreshing then clears the animation on every visible row.
        VoiceView voiceView = adapter.currentVoiceView;
        if (voiceView != null && voiceView.isPlaying()) {
            adapter.setPlayingPosition(-1);
            voiceView.stopPlayback();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Runs on the main thread because it shows a dialog.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublishing(XYCommentDataEvent commentEvent) {
        LoadingDialog.show(getContext(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the same flag as pull-to-refresh each time the fragment resumes, which also
        // covers the first show.
        presenter.loadComments(false);
    }

    @Override
    public void onStop() {
        stopVoice();
        super.onStop();
    }

    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is this fragment's adapter, so the item matches the tapped
                // row.
                List<ArticleTipVo> datas = adapter.getData();
                if (datas == null || datas.isEmpty()) return;

                ArticleTipVo item = datas.get(position);
                if (item == null) {
                    return;
                }
                int viewId = view.getId();// 当前view的id
                if (viewId == R.id.ll_item_xycomment_personal_information) {// 一行的个人信息
                    Bundle bundle = new Bundle();// 控制传进去是谁的partId
                    // The boxed party id is passed to the profile screen as text.
                    bundle.putString("partyId", item.getPartyId().toString());
                    startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                } else if (viewId == R.id.tv_item_xycomment_reply) {// 回复
                    presenter.handleItem(item, "toCirclePublishActivity");
                } else if (viewId == R.id.vv_item_xycomment_voice) {// 语音播放
                    // 是否正在播放
                    boolean isPlaying = VoicePlayerManager.getInstance().isPlaying();
                    CommentRecyclerViewAdapter adapter1 = (CommentRecyclerViewAdapter) adapter;
                    VoiceView voiceView = (VoiceView) view;
                    int oldPosition = (int) voiceView.getTag(R.id.image_tag);// 被点击条目的位置
                    // The same row was tapped again: a playing clip stops, and a stopped one plays
                    // again. For example, a first tap on row 3 (playingPosition -1) goes to the
                    // switch branch and sets it to 3, and a second tap while playing stops it and
                    // sets -1.
                    if (oldPosition == adapter1.playingPosition) {// 再次播放和再次停止
                        if (isPlaying) {// 正在播放,则停止
                            // This stops the tracked view rather than the tapped one; the two
                            // match only while currentVoiceView still shows this row.
                            adapter1.currentVoiceView.stopPlayback();// 当前View是正在播放 则停止播放
                            adapter1.playingPosition = -1;
                        } else {
                            // When the clip ends, playingPosition is cleared and all rows are
                            // rebound so the animation stops.
                            voiceView.playWithListener(mediaPlayer -> {
                                adapter1.playingPosition = -1;
                                adapter1.notifyDataSetChanged();// 刷新一下
                            });
                            adapter1.playingPosition = position;
                        }
                    } else {// 切换播放
                        // Switching rows stops the old clip only if the manager reports playback,
                        // then makes the tapped view the tracked one.
                        adapter1.playingPosition = position;
                        if (adapter1.currentVoiceView != null && isPlaying) {// 停止播放之前
                            adapter1.currentVoiceView.stopPlayback();// 当前View是正在播放 则停止播放
                        }
                        voiceView.playWithListener(mediaPlayer -> {
                            adapter1.playingPosition = -1;
                            adapter1.notifyDataSetChanged();// 刷新一下
                        });
                        adapter1.currentVoiceView = voiceView;
                    }
                }

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) return;
                List<ArticleTipVo> datas = adapter.getData();
                if (datas == null || datas.isEmpty()) return;
                // 点击item位置之后,获取到
                ArticleTipVo item = datas.get(position);
                if (item == null) return;
                // Plain row taps hand the item to the presenter with the article action, whose
                // result comes back through openArticle.
                presenter.handleItem(item, "toDynamicActivity");
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        initRecyclerAdapter();
    }

    @Override
    public void stopVoice() {
        VoicePlayerManager manager = VoicePlayerManager.getInstance();
        if (manager.isPlaying()) {
            manager.stop();
        }
    }

    @Override
    public void openPublish(ArticleTipVo item) {
        // Carries the tapped comment's article id, reply id, nickname and party id so the publish
        // screen can reply to it.
        Bundle bundle = new Bundle();
        bundle.putInt("CircleTypeExtras", 110);
        bundle.putLong("CIRCLE_ARTICLEID_TYPE_EXTRAS", item.getArticleId());// 动态id
        bundle.putLong("CIRCLE_REPLIYID_TYPE_EXTRAS", item.getReplyId());
        bundle.putString("circle_reply_name_type_extras", item.getUserNickName());// 回复名字
        bundle.putLong("circle_to_partyid_type_extras", item.getPartyId());// 被回复者的partyId
        activity.startActivity(CirclePublishActivity.newIntent(activity, bundle));
    }

    @Override
    public void toggleFab(boolean show) {
        if (show) {
            // isShown is checked first, so show or hide runs only when the state actually changes.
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
    public void showEmptyView(boolean visible) {
        // The empty view and the refresh layout swap visibility, so exactly one of them is shown.
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
