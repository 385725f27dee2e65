/*
 * Shows one circle article as a fixed header above its replies, and lets the user praise, play
 * voice clips, copy, delete and post replies. initView reads the article and source type from the
 * fragment arguments, builds the swipe refresh and the adapter with its header, then registers
 * with EventBus and for publish-result broadcasts; onDestroyView and onDestroy undo these
 * registrations. The presenter loads and posts data and reports back through the ReplyListView
 * callbacks, while the current reply dialog supplies the draft text, voice and target that the
 * getReply methods hand back. Header audio and reply audio are coordinated through the header
 * VoiceView, the adapter's playingView and playingPosition, and VoicePlayerManager's playing
 * state, so each play path stops the other side first.
 */
package com.ixvavio.app.biz.circle.reply;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.circle.dynamic.DynamicActivity;
import com.ixvavio.app.biz.circlepublish.service.CirclePublishService;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.core.event.article.CommentEvent;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.utils.TextFormatUtils;
import com.ixvavio.app.utils.AudioPlayerManager.VoicePlayerManager;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.CommentDialog;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.app.widget.dialog.CopyMenuDialog;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.app.widget.view.VoiceView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import io.rong.imkit.emoticon.AndroidEmoji;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the adapter's load-more listener, so a scroll to the
 * end turns into presenter.loadReplies(true, ...).
 */
public class RepyListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ReplyContract.ReplyListView {


    /**
     * Set only through setPresenter; onResume, onDestroyView and every click path call it without
     * a null check, so it must be assigned before the fragment resumes.
     */
    public ReplyContract.ReplyListPresenter presenter;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.dynamic_recycler_view)
    RecyclerView mRecyclerView;

    private RepyListRecyclerViewAdapter adapter;

    /**
     * The article whose replies are listed, read from the arguments in initView; header binding,
     * reloads and praise calls dereference it directly, so the arguments must carry it.
     */
    private ArticleVo article;
    /**
     * Header voice player; reply rows check its isPlaying state to decide whether a reply
     * animation may run.
     */
    private VoiceView voiceView;

    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private TextView praiseNoView;
    private TextView praiseYesView;
    private TextView userAreaView;
    private ImageView certifyView;
    private ImageView villageHeadView;

    /**
     * Latest delete confirmation; its listeners read this field when dismissing, and onDestroyView
     * dismisses it if it is still showing.
     */
    private ConfirmDialog3 deleteDialog;
    CommentDialog commentDialog;

    /**
     * Reference to the reply dialog most recently opened by showReplyDialog; the getReply methods
     * read the draft from it, and each new dialog replaces the previous reference.
     */
    private ReplyDialogFragment replyDialogFragment;
    /**
     * Request id for posting a reply; it is created on the first send and reused on later sends
     * until a successful publish clears it, so retries after a failure carry the same id.
     */
    public String requestId;
    /**
     * Non-null exactly while the status receiver is registered; registerStatusReceiver and
     * unregisterStatusReceiver both key off it.
     */
    private BroadcastReceiver receiver;

    /**
     * Set by onPraiseChanged to true when the last header praise change removed a praise.
     */
    private boolean cancelPraise;
    /**
     * Read from the arguments under DynamicActivity.positionKey and sent with every CommentEvent
     * and to the reply dialog as its reply index.
     */
    private int sourceType;

    /**
     * Returns a fragment with no arguments; the caller must attach a Bundle holding the article
     * before initView runs.
     */
    public static RepyListFragment newInstance(){
        RepyListFragment fragment = new RepyListFragment();
        return fragment;
    }

    /**
     * Installs the layout manager and one SimpleClickListener that routes row clicks, child clicks
     * and long clicks, then builds the adapter and header.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions from the listener index straight into this data list, which holds
                // replies only and not the header.
                List<ArticleVo> data = adapter.getData();
                switch (view.getId()) {
                    case R.id.iv_item_dynamic_head:
                    case R.id.ll_userinfo:
                        // Both the avatar and the user-info block open the reply author's profile.
                        openPersonalInfo(data.get(position).getPartyId().toString());
                        break;
                    case R.id.tv_item_dynamic_zan_n:
                    case R.id.tv_item_dynamic_zan_y:
                        // isVisitor also starts login, so a visitor's tap leads to the login
                        // screen instead of a praise.
                        if (isVisitor()) return;
                        // Passes the status and count from before the change; updatePraise later
                        // flips them in the list once the presenter reports back.
                        presenter.praiseReply(data.get(position).getId(), position, data.get(position).getArticleStatus(), data.get(position).getPraiseCount());
                        break;
                    case R.id.vv_item_dynamic:
                        // stop the header voice, then toggle playback of the tapped reply
                        boolean okPlaying = !voiceView.isPlaying() && VoicePlayerManager.getInstance().isPlaying();
                        // The header clip is stopped before any reply playback starts, so at most
                        // one of the two sides is playing.
                        if (voiceView.isPlaying()) voiceView.stopPlayback();
                        RepyListRecyclerViewAdapter castedAdapter = (RepyListRecyclerViewAdapter) adapter;
                        VoiceView voiceView = (VoiceView) view;
                        // The tag holds the data index stored by convert, so comparing it with
                        // playingPosition tells whether the tapped row is the one already playing.
                        Integer playedPosition = (Integer) voiceView.getTag(R.id.image_tag);
                        if (playedPosition == castedAdapter.playingPosition) {
                            // Same row: if a reply is playing it is stopped and the position reset
                            // to -1; otherwise the row is started again.
                            if (okPlaying) {
                                castedAdapter.playingView.stopPlayback();
                                castedAdapter.playingPosition = -1;
                            } else {
                                // On completion the position is reset and the list redrawn, which
                                // makes convert stop this row's animation.
                                voiceView.playWithListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        castedAdapter.playingPosition = -1;
                                        castedAdapter.notifyDataSetChanged();
                                    }
                                });
                                castedAdapter.playingPosition = position;
                            }
                        } else {
                            // Different row: its position is recorded first, the old reply view is
                            // stopped only if reply audio is playing, and the tapped view becomes
                            // playingView.
                            castedAdapter.playingPosition = position;
                            if (castedAdapter.playingView != null) {
                                if (okPlaying) castedAdapter.playingView.stopPlayback();
                            }
                            voiceView.playWithListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    castedAdapter.playingPosition = -1;
                                    castedAdapter.notifyDataSetChanged();
                                }
                            });
                            castedAdapter.playingView = voiceView;
                        }

                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                List<ArticleVo> data = adapter.getData();
                // True when a user is logged in and is the author of either this reply or the
                // parent article, which lets the copy menu offer deletion.
                boolean isOwner = UserManager.getInstance().getUser() != null && (UserManager.getInstance().getUser().getPartyId().equals(String.valueOf(data.get(position).getPartyId())) ||
                        UserManager.getInstance().getUser().getPartyId().equals(String.valueOf(article.getPartyId())));
                // Only long-pressing the text body opens the menu; the other long-click ids
                // registered in convert fall through with no action.
                if (view.getId() == R.id.tv_item_dynamic_content) {
                    CopyMenuDialog dialog = new CopyMenuDialog(activity, isOwner, new CopyMenuDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int menuId) {
                            if (menuId == 1) {
                                // Copies the reply text after TextFormatUtils.format, using the
                                // legacy android.text clipboard API, then shows a confirmation
                                // toast.
                                android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(String.valueOf(TextFormatUtils.format(data.get(position).getArticle())));
                                ToastUtils.show(activity, "复制成功");
                            } else if (menuId == 2) {
                                // Menu id 2 asks for confirmation first; the actual delete happens
                                // in showDeleteDialog's confirm callback.
                                showDeleteDialog(data.get(position).getId(), position);
                            }
                        }
                    });
                    dialog.showAt(view);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ArticleVo> data = adapter.getData();
                // Guards the index lookup when the list is empty.
                if (null != data && !data.isEmpty()) {
                    ArticleVo articleVo1 = data.get(position);
                    // Opens a comment dialog aimed at the tapped reply, passing the article owner,
                    // the reply author, the article id, the reply id, its position and the
                    // author's display name.
                    commentDialog = new CommentDialog(RepyListFragment.this, articleVo1.getArticle(), article.getPartyId(), articleVo1.getPartyId(), articleVo1.getArticleId(), articleVo1.getId(), position, articleVo1.getShowName());
                    commentDialog.setArticle(articleVo1);
                    commentDialog.show();
                }
            }
        });
        initAdapter();
    }

    /**
     * Handles results broadcast by CirclePublishService after a reply upload and forwards them
     * into the EventBus flow handled by onPublished.
     */
    private class ReplyStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED".equals(intent.getAction())) {
                String[] ids = intent.getStringArrayExtra("com.ixvavio.app.improve.circle.service.extra.IDS");
                if (ids == null || ids.length == 0) {
                    return;
                }

            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED".equals(intent.getAction())) {
                // The result string is wrapped in a PublishedDataEven; onPublished treats a null
                // isSuccess as success.
                String result = intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT");
                PublishedDataEven publishedDataEven = new PublishedDataEven(result);
                if (publishedDataEven.isSuccess() == null) {
                    // Clearing the id only on success makes the next reply get a fresh UUID, while
                    // a failed send keeps its id so a retry reuses it.
                    requestId = null;
                }
                EventBus.getDefault().post(publishedDataEven);
            } else if ("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED".equals(intent.getAction())) {
                String result = intent.getStringExtra("com.ixvavio.app.improve.circle.service.extra.RESULT");
                // Posts the result so the loading dialog can close, then hands the expired session
                // to RequestBuilder.
                EventBus.getDefault().post(new PublishedDataEven(result));
                RequestBuilder.handleSessionExpired();
            }
        }
    }

    @OnClick({R.id.btn_reply})
    public void onClick(View v) {
        if (isVisitor()) return;
        showReplyDialog(article, false, false);
    }

    /**
     * Returns true for a visitor and as a side effect opens login, so callers simply return when
     * it is true.
     */
    private boolean isVisitor(){
        if (UserManager.getInstance().getUserType().equals("visitor")) {
            gotoLogin();
            return true;
        }
        return false;
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPublished(PublishedDataEven even) {
        if (isResumed() && replyDialogFragment != null && replyDialogFragment.getArticle() != null) {
            LoadingDialog.dismiss();
            if (even.isSuccess() == null) {
                // Tells other screens a comment was added, tagged with sourceType.
                EventBus.getDefault().post(new CommentPublishedEvent());
                EventBus.getDefault().post(new CommentEvent(sourceType, CommentEvent.CommentEventType.COMMENT));
                // Reloads the first page only while the adapter reports fewer than ten items; for
                // example 4 items triggers a reload, while 12 leaves a longer list untouched.
                if (10 > adapter.getItemCount()) {
                    presenter.loadReplies(false, this.article.getId());
                }
                if (replyDialogFragment != null && replyDialogFragment.isDialogShown()){
                    replyDialogFragment.dismiss();
                }
            } else {
                ToastUtils.show(XLApplication.getInstance(), even.isSuccess());
            }
        }
    }

    /**
     * The field is cleared before unregistering, so a second call does nothing.
     */
    private void unregisterStatusReceiver() {
        BroadcastReceiver receiver = this.receiver;
        this.receiver = null;
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * The early return prevents registering a second receiver for the same filter.
     */
    private void registerStatusReceiver() {
        if (receiver != null) return;
        IntentFilter filter = new IntentFilter("com.ixvavio.app.improve.circle.service.action.receiver.SEARCH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.PUBLISH_FAILED");
        filter.addAction("com.ixvavio.app.improve.circle.service.action.receiver.SESSION_EXPIRED_FAILED");
        ReplyStatusReceiver receiver = new ReplyStatusReceiver();
        // Registration goes through CirclePublishService with all three publish-result actions in
        // one filter.
        CirclePublishService.registerResultReceiver(getActivity(), receiver, filter);
        this.receiver = receiver;
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter and closes open dialogs so no callback touches views after they are
        // destroyed.
        super.onDestroyView();
        presenter.unsubscribe();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        unregisterStatusReceiver();
    }

    @Override
    public void showReplies(List<ArticleVo> replies) {
        Collections.sort(replies, timeComparator);
        // This branch builds a bare adapter with no header or load-more; normally initAdapter has
        // already created the adapter.
        if (adapter == null) {
            adapter = new RepyListRecyclerViewAdapter();
            adapter.setNewData(replies);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(replies);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getReplyPosition() {
        // Returns the dialog's voice duration, or 0 when no dialog has been opened.
        return replyDialogFragment != null ? replyDialogFragment.getVoiceDuration() : 0;
    }

    @Override
    public Long getReplyPartyId() {
        // Gives the target author only while the dialog's send button is enabled; -1 otherwise.
        if (replyDialogFragment != null && replyDialogFragment.isSendEnabled()) {
            ArticleVo articleVo = replyDialogFragment.getArticle();
            if (articleVo != null) return articleVo.getPartyId();
        }
        return -1L;
    }

    @Override
    public String getReplyText() {
        if (replyDialogFragment != null) {
            // Returns the dialog's text, or an empty string before any dialog exists.
            return replyDialogFragment.getContentText();
        }
        return "";
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public Long getReplyArticleId() {
        // Returns -1 when there is no dialog or no target article.
        if (replyDialogFragment != null) {
            ArticleVo articleVo = replyDialogFragment.getArticle();
            if (articleVo != null) return articleVo.getArticleId();
        }
        return -1L;
    }

    @Override
    public Long getReplyId() {
        // Same -1 fallback as getReplyArticleId, reading the target's own id.
        if (replyDialogFragment != null) {
            ArticleVo articleVo = replyDialogFragment.getArticle();
            if (articleVo != null) return articleVo.getId();
        }
        return -1L;
    }

    @Override
    public Uri getReplyUri() {
        // Null when no dialog exists, which callers read as no voice clip.
        return replyDialogFragment != null ? replyDialogFragment.getVoiceUri() : null;
    }

    boolean resumed = false;

    @Override
    public void onResume() {
        // Each resume reloads the first page, so deletions or posts made elsewhere show up.
        super.onResume();
        presenter.loadReplies(false, article.getId());
        resumed = true;
        // When returning with the reply dialog still open, a keyboard-type input gets its keyboard
        // back after 50 ms; any other input is made unfocusable for 200 ms so it does not grab
        // focus during the transition.
        if (replyDialogFragment != null && replyDialogFragment.isDialogShown() && resumed) {
            if ("input_key_board".equals(replyDialogFragment.getInputBoardType())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialogFragment.showKeyboard();
                    }
                }, 50);
            } else {
                replyDialogFragment.setInputFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialogFragment.setInputFocusable(true);
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onPause() {
        // Stops reply playback, resetting the row animation, then the header clip, so nothing
        // keeps playing in the background.
        super.onPause();
        if (adapter.playingView != null) {
            if (adapter.playingView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.playingView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
        }

        if (voiceView.isPlaying()) {
            voiceView.stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onReplyDialogDismissed() {

    }

    @Override
    public void onInputStateChanged(boolean show) {

    }

    @Override
    public void showLoadMoreEnd() {
        // Called when the presenter finds no further pages.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Orders replies by creation time, oldest first: 1000 against 2000 gives -1, and equal times
     * give 0, so Collections.sort, which is stable, keeps their incoming order.
     */
    public final Comparator<ArticleVo> timeComparator = new Comparator<ArticleVo>() {
        @Override
        public int compare(ArticleVo o1, ArticleVo o2) {
            if (o1.getCreateTime().getTime() < o2.getCreateTime().getTime()) {
                return -1;
            } else if (o1.getCreateTime().getTime() > o2.getCreateTime().getTime()) {
                return 1;
            }
            return 0;
        }
    };

    protected void openPersonalInfo(String partyId) {
        // Visitors are sent to login instead of to the profile.
        if (UserManager.getInstance().getUserType().equals("visitor")) {
            gotoLogin();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("partyId", partyId);
        startActivity(PersonalInfoActivity.createIntent(activity, bundle));
    }

    @Override
    public void onLoadMoreRequested() {
        // true marks a next-page load, as opposed to the first-page reloads that pass false.
        presenter.loadReplies(true, article.getId());
    }

    protected void initHeaderView() {
        // Reuses the feed item layout; the content root is passed only for layout parameters, with
        // attachToRoot false, since the view is attached later as the adapter header.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_dynamic_recycler, (ViewGroup) activity.findViewById(android.R.id.content), false);
        avatarView = (ImageView) inflate.findViewById(R.id.iv_item_dynamic_head);
        nameView = (TextView) inflate.findViewById(R.id.tv_item_dynamic_name);
        timeView = (TextView) inflate.findViewById(R.id.tv_item_dynamic_time);
        contentView = (TextView) inflate.findViewById(R.id.tv_item_dynamic_content);
        praiseNoView = (TextView) inflate.findViewById(R.id.tv_item_dynamic_zan_n);
        praiseYesView = (TextView) inflate.findViewById(R.id.tv_item_dynamic_zan_y);
        userAreaView = (TextView) inflate.findViewById(R.id.item_user_area_tv);
        // Hides the nested-reply block and the in-list divider and shows the bottom divider, so
        // the header reads as a standalone post.
        inflate.findViewById(R.id.ll_item_reply).setVisibility(View.GONE);
        inflate.findViewById(R.id.line_content).setVisibility(View.GONE);
        inflate.findViewById(R.id.line_bottom).setVisibility(View.VISIBLE);
        certifyView = (ImageView) inflate.findViewById(R.id.item_user_certification_iv);

        villageHeadView = (ImageView) inflate.findViewById(R.id.iv_user_villagehead);

        inflate
                .findViewById(R.id.ll_item_personal_information)
                .setOnClickListener(view -> openPersonalInfo(String.valueOf(article.getPartyId())));
        voiceView = (VoiceView) inflate.findViewById(R.id.vv_item_dynamic);
        voiceView.setOnClickListener(view -> {
            // A playing reply is stopped and its row reset first; then the header clip toggles
            // between stop and play.
            if (adapter.playingView != null) {
                if (adapter.playingView.isPlaying()) {
                    adapter.setPlayingPosition(-1);
                    adapter.playingView.stopPlayback();
                    adapter.notifyDataSetChanged();
                }
            }
            if (voiceView.isPlaying()) {
                voiceView.stopPlayback();
            } else {
                voiceView.play();
            }
        });
        praiseNoView.setOnClickListener(view -> {
            if (isVisitor()) return;
            // The current count is parsed back from the label; true requests a praise and false
            // its removal, matching which label was visible.
            presenter.praiseArticle(article.getId(), Integer.valueOf(praiseNoView.getText().toString()), true);
        });
        praiseYesView.setOnClickListener(view -> {
            if (isVisitor()) return;
            presenter.praiseArticle(article.getId(), Integer.valueOf(praiseYesView.getText().toString()), false);
        });
        // The adapter must already exist; initAdapter creates it before calling this method.
        adapter.addHeaderView(inflate);
        // Binding runs after the header is added, once all header view fields are found.
        bindArticle();
    }

    protected void initAdapter() {
        // Created before initHeaderView, because the header is added to this adapter and its click
        // handlers read adapter.playingView.
        adapter = new RepyListRecyclerViewAdapter();
        initHeaderView();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    public class RepyListRecyclerViewAdapter extends BaseQuickAdapter<ArticleVo, BaseViewHolder> {

        /**
         * The reply VoiceView that was last started, used to stop it from the header, pause or
         * refresh.
         */
        private VoiceView playingView;
        /**
         * Data index of the reply whose audio should animate, or -1 when none is playing.
         */
        public int playingPosition = -1;

        RepyListRecyclerViewAdapter() {
            super(R.layout.item_reply_dynamic_recycler, null);
        }

        void removeItem(int index) {
            // index is a data index, not a layout position; the whole list is redrawn so the
            // dividers and stored tags move with it.
            this.mData.remove(index);
            notifyDataSetChanged();
        }

        void setPlayingPosition(int position) {
            this.playingPosition = position;
        }

        @Override
        public List<ArticleVo> getData() {
            return super.getData();
        }

        void updatePraiseState(Integer praiseCount, int index, String articleStatus) {
            // Flips the status and moves the count by one: "N" with 3 becomes "Y" with 4, and "Y"
            // with 3 becomes "N" with 2; any other status leaves the row unchanged, and
            // articleStatus must be non-null.
            if (articleStatus.equals("N")) {
                getData().get(index).setArticleStatus("Y");
                getData().get(index).setPraiseCount(praiseCount + 1);
            } else if (articleStatus.equals("Y")) {
                getData().get(index).setArticleStatus("N");
                getData().get(index).setPraiseCount(praiseCount - 1);

            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleVo item) {

            // the header view takes layout position 0
            int index = helper.getLayoutPosition() - 1;

            // Rows share the layout with the header, so each row sets its own background.
            helper.getConvertView().setBackgroundResource(R.color.white2);

            // With the header at position 0, the last reply's layout position equals the data
            // size; for example, with 3 replies only the row at position 3 shows the bottom line
            // and the others show the in-list line.
            if (getData().size() != helper.getLayoutPosition()) {
                helper.getView(R.id.line_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.line_bottom).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.line_content).setVisibility(View.GONE);
                helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
            }

            // The text body is shown only when the reply has text.
            if (TextUtils.isEmpty(item.getArticle())) {
                helper.setGone(R.id.tv_item_dynamic_content, false);
            } else {
                helper.setGone(R.id.tv_item_dynamic_content, true);
            }

            CharSequence translatedReplyText = buildReplyText(article, item);

            // For a voice-only reply, the formatted reply line (name prefix included) goes in the
            // separate voice-only label instead.
            if (TextUtils.isEmpty(item.getArticle()) && !StringUtils.isEmpty(item.getArticleAudio())) {
                helper.setGone(R.id.tv_only_voice, true);
                helper.setText(R.id.tv_only_voice, translatedReplyText);
            } else {
                helper.setGone(R.id.tv_only_voice, false);
            }

            hideReplyLayout(helper, item);



            // Registering the child ids here is what makes SimpleClickListener receive
            // onItemChildClick and onItemChildLongClick for them.
            helper.setText(R.id.tv_item_dynamic_name, item.getShowName())
                    .setText(R.id.tv_item_dynamic_time, item.getDateTime())
                    .setText(R.id.tv_item_dynamic_content, translatedReplyText)
                    .setText(R.id.tv_item_dynamic_zan_n, item.getPraiseCount() + "")
                    .setText(R.id.tv_item_dynamic_zan_y, item.getPraiseCount() + "")
                    .addOnClickListener(R.id.tv_item_dynamic_zan_n)
                    .addOnClickListener(R.id.tv_item_dynamic_zan_y)
                    .addOnClickListener(R.id.iv_item_dynamic_head)
                    .addOnClickListener(R.id.ll_userinfo)
                    .addOnClickListener(R.id.tv_sub_reply_menu)
                    .addOnLongClickListener(R.id.tv_sub_reply_one)
                    .addOnLongClickListener(R.id.tv_sub_reply_both)
                    .addOnClickListener(R.id.vv_item_dynamic)
                    .addOnLongClickListener(R.id.tv_item_dynamic_content);
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                // Falls back to the default head icon when there is no avatar URL.
                ImageLoader.getInstance().loadImage(RepyListFragment.this, item.getHeadImg(), (ImageView) helper.getView(R.id.iv_item_dynamic_head));
            } else {
                ImageLoader.getInstance().loadImage(RepyListFragment.this, R.drawable.mine_default_head_icon, (ImageView) helper.getView(R.id.iv_item_dynamic_head));
            }
            VoiceView voiceView = (VoiceView) helper.getView(R.id.vv_item_dynamic);
            if (!StringUtils.isEmpty(item.getArticleAudio())) {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setAudio(item.getArticleAudio(), item.getArticleAudioLength());
                // A row animates only while reply audio (not the header) is playing and its index
                // equals playingPosition; every other row is stopped, which also cleans up
                // recycled views.
                if (!RepyListFragment.this.voiceView.isPlaying() && VoicePlayerManager.getInstance().isPlaying()) {
                    if (index != playingPosition) {
                        voiceView.stopAnimation();
                    } else {
                        voiceView.startAnimation();
                    }
                } else {
                    voiceView.stopAnimation();
                }
                // Stores the data index for the click handler to compare against playingPosition.
                voiceView.setTag(R.id.image_tag, index);
            } else {
                voiceView.setVisibility(View.GONE);
            }

            // Status "N" shows the not-praised label; any other value, null included, shows the
            // praised one.
            if ("N".equals(item.getArticleStatus())) {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_item_dynamic_zan_n).setVisibility(View.GONE);
                helper.getView(R.id.tv_item_dynamic_zan_y).setVisibility(View.VISIBLE);
            }

            if (item.getIsAuth() != null && item.getIsAuth()) {
                helper.setVisible(R.id.item_user_certification_iv, true);
            } else {
                helper.setGone(R.id.item_user_certification_iv, false);
            }

            ImageView villageHeadIv = (ImageView) helper.getView(R.id.iv_user_villagehead);

            // An empty user type hides the badge; nodeManager shows the village-head icon; the
            // user type sets the villager icon but then hides it; any other non-empty type stays
            // visible with the view's current drawable.
            if (TextUtils.isEmpty(item.getUserType())){
                villageHeadIv.setVisibility(View.GONE);
            }else {
                villageHeadIv.setVisibility(View.VISIBLE);
                Resources resources = mContext.getResources();
                if (item.getUserType().equals(Constant.UserType.nodeManager.name())){

                    villageHeadIv.setImageDrawable(resources.getDrawable(R.drawable.villagehead_circle));

                }else if (item.getUserType().equals(Constant.UserType.user.name())){

                    villageHeadIv.setImageDrawable(resources.getDrawable(R.drawable.villager_circle));
                    villageHeadIv.setVisibility(View.GONE);

                }
            }
        }

        private void hideReplyLayout(BaseViewHolder helper, ArticleVo item) {
            helper.setGone(R.id.ll_item_reply, false);
        }
    }

    /**
     * Plain replies show only their formatted text; replies to a named user get the prefix "回复"
     * ("reply") followed by the name, a colon and the text, with the name highlighted.
     */
    private CharSequence buildReplyText(ArticleVo replyTo, ArticleVo articleVo) {
        SpannableStringBuilder result;
        if (TextUtils.isEmpty(articleVo.getReplyShowName())) {
            result = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.format(articleVo.getArticle()));
        } else {
            String articleQuote = articleVo.getReplyShowName();
            if (TextUtils.isEmpty(articleQuote)) {
                articleQuote = "";
            }
            result = (SpannableStringBuilder) AndroidEmoji.ensure(TextFormatUtils.format(String.format("回复%s : %s", articleQuote, articleVo.getArticle() == null ? "" : articleVo.getArticle())));
            // The span starts after the two-character prefix; for the name "Ann" it covers indexes
            // 2 to 5, assuming format and emoji handling leave the prefix unchanged.
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#2f96ff")), 2, 2 + articleQuote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public void showDeleteDialog(Long commentId, int index) {

        // Confirm dismisses the dialog, then asks the presenter to delete the comment id at the
        // given data index; cancel only dismisses.
        deleteDialog = new ConfirmDialog3(activity, "确定删除这条评论吗？", null, new ConfirmDialog3.ConfirmListener() {
            @Override
            public void callback() {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
                presenter.deleteReply(commentId, index);
            }
        }, new ConfirmDialog3.CancelListener() {
            @Override
            public void callback() {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            }
        }, Gravity.CENTER);

        deleteDialog.show();
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The article must be read before initRecyclerView, because building the header binds it
        // at once.
        if (getArguments() != null) {
            article = (ArticleVo) getArguments().getSerializable(DynamicActivity.articleVoKey);
            sourceType = getArguments().getInt(DynamicActivity.positionKey);
        }
        initSwipeRefresh();
        initRecyclerView();
        // Registration follows view setup, since onPublished reads the adapter and the reply
        // dialog.
        EventBus.getDefault().register(this);
        registerStatusReceiver();
    }

    private void initSwipeRefresh() {
        // Three colors for the refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull first stops every playing clip and resets the row animation, because the
            // reload replaces the rows holding them.
            if (voiceView.isPlaying()) voiceView.stopPlayback();
            if (adapter.playingView != null && adapter.playingView.isPlaying()) {
                adapter.setPlayingPosition(-1);
                adapter.playingView.stopPlayback();
                adapter.notifyDataSetChanged();
            }
            // Reloads from the first page.
            presenter.loadReplies(false, article.getId());
        });
    }

    private void setRefreshing(final boolean show) {
        // Returns early when views are gone; the post re-checks because the layout may be released
        // before the message runs.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(show);
            }
        });
    }

    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        setRefreshing(false);
    }

    private void gotoLogin(){
        Bundle bundle = new Bundle();
        // Tags the login request with where it came from.
        bundle.putString("FROM_TYPE", "from_dynamic_class");
        LoginNavigator.startLogin(activity, bundle);
    }

    /**
     * Joins the non-empty area parts with "·" and drops the trailing separator: province A and
     * city B with the rest empty give "A·B"; all empty gives an empty builder; a null article
     * gives null.
     */
    private StringBuilder buildAreaText(ArticleVo articleVo) {
        if (articleVo == null) return null;
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(articleVo.getProvince())) {
            sb.append(articleVo.getProvince() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getCity())) {
            sb.append(articleVo.getCity() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getCounty())) {
            sb.append(articleVo.getCounty() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getTown())) {
            sb.append(articleVo.getTown() + "·");
        }
        if (!TextUtils.isEmpty(articleVo.getVillage())) {
            sb.append(articleVo.getVillage() + "·");
        }
        if (!TextUtils.isEmpty(sb)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb;
    }

    @Override
    public void updatePraise(Integer praiseCount, int index, String articleStatus) {
        // Flips the row's praise state, then redraws so the praise labels follow the new status.
        adapter.updatePraiseState(praiseCount, index, articleStatus);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPraiseChanged(int praiseCount, boolean isPraised) {
        // praiseCount is the count before the change, so 5 praised shows 6 on the praised label
        // and 5 unpraised shows 4 on the other label.
        if (isPraised) {
            praiseNoView.setVisibility(View.GONE);
            praiseYesView.setVisibility(View.VISIBLE);
            praiseYesView.setText(String.valueOf(praiseCount + 1));
        } else {
            praiseNoView.setVisibility(View.VISIBLE);
            praiseYesView.setVisibility(View.GONE);
            praiseNoView.setText(String.valueOf(praiseCount - 1));

        }
        cancelPraise = !isPraised;
        // Lets other screens adjust their praise totals for this sourceType.
        EventBus.getDefault().post(new CommentEvent(sourceType, isPraised ? CommentEvent.CommentEventType.PRAISE : CommentEvent.CommentEventType.CANCEL_PRAISE));
    }

    @Override
    public void onCommentDeleted(int position) {
        // A real index removes that reply; -1 means the main article was deleted, so other screens
        // are told and the activity closes.
        if (position != -1) {
            adapter.removeItem(position);
            EventBus.getDefault().post(new CommentEvent(sourceType, CommentEvent.CommentEventType.DEL_SUB_COMMENT));
        } else {
            EventBus.getDefault().post(new CommentPublishedEvent());
            EventBus.getDefault().post(new CommentEvent(sourceType, CommentEvent.CommentEventType.DEL_COMMENT));
            activity.finish();
        }
    }

    private void bindArticle() {
        // Returns without binding once the fragment has no activity.
        if (activity == null) return;
        if ("N".equals(article.getArticleStatus())) {
            praiseNoView.setVisibility(View.VISIBLE);
            praiseYesView.setVisibility(View.GONE);
        } else {
            praiseNoView.setVisibility(View.GONE);
            praiseYesView.setVisibility(View.VISIBLE);
        }
        praiseNoView.setText(article.getPraiseCount() + "");
        praiseYesView.setText(article.getPraiseCount() + "");
        if (!StringUtils.isEmpty(article.getHeadImg())) {
            ImageLoader.getInstance().loadImage(RepyListFragment.this, article.getHeadImg(), R.drawable.mine_default_head_icon, avatarView);
        } else {
            ImageLoader.getInstance().loadImage(RepyListFragment.this, R.drawable.mine_default_head_icon, avatarView);
        }
        if (StringUtils.isEmpty(article.getShowName())) {
            // Without a display name, "xl" is prefixed to the party id.
            nameView.setText("xl" + article.getPartyId());
        } else {
            nameView.setText(article.getShowName());
        }
        if (StringUtils.isEmpty(article.getDateTime())) {
            timeView.setText("");
        } else {
            timeView.setText(article.getDateTime());
        }
        if (StringUtils.isEmpty(article.getArticle())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // Emoji and formatting are applied before display; the header text is selectable,
            // unlike the reply rows.
            CharSequence articleText = AndroidEmoji.ensure(TextFormatUtils.format(article.getArticle()));
            contentView.setText(articleText);
            contentView.setTextIsSelectable(true);
        }
        // Audio is shown only when both a URL and a length are present.
        if (!StringUtils.isEmpty(article.getArticleAudio()) && null != article.getArticleAudioLength()) {
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setAudio(article.getArticleAudio(), article.getArticleAudioLength());
        } else {
            voiceView.setVisibility(View.GONE);
        }
        StringBuilder stringBuilder = buildAreaText(article);
        // An empty area string blanks the label instead of leaving stale text.
        if (StringUtils.isEmpty(stringBuilder)) {
            userAreaView.setText("");
        } else {
            userAreaView.setText(stringBuilder);
        }
        if (null != article.getIsAuth() && article.getIsAuth()) {
            certifyView.setVisibility(View.VISIBLE);
        } else {
            certifyView.setVisibility(View.GONE);
        }

        // Same badge rules as the reply rows, applied to the header author.
        if (TextUtils.isEmpty(article.getUserType())){
            villageHeadView.setVisibility(View.GONE);
        }else {
            villageHeadView.setVisibility(View.VISIBLE);
            Resources resources = activity.getResources();
            if (article.getUserType().equals(Constant.UserType.nodeManager.name())){

                villageHeadView.setImageDrawable(resources.getDrawable(R.drawable.villagehead_circle));

            }else if (article.getUserType().equals(Constant.UserType.user.name())){

                villageHeadView.setImageDrawable(resources.getDrawable(R.drawable.villager_circle));
                villageHeadView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void setPresenter(ReplyContract.ReplyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replylist;
    }

    protected View.OnClickListener sendClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_send) {
                // Fast double taps are dropped before a request id is assigned.
                if (StringUtils.isFastClick()) return;

                // An existing id is reused so a retried send keeps it; a new UUID is made only
                // when none is pending.
                if (TextUtils.isEmpty(requestId)) {
                    requestId = UUID.randomUUID().toString();
                }
                presenter.sendReply(requestId);
            }
        }
    };

    @SuppressLint("WrongConstant")
    public void showReplyDialog(ArticleVo article, boolean showOpenClose, boolean isReply) {

        // A fresh dialog is made on every call and replaces the field the getReply methods read,
        // so a send always uses the latest draft.
        replyDialogFragment = ReplyDialogFragment.newInstance();

        replyDialogFragment.setActivity(activity);
        replyDialogFragment.setArticle(article);
        replyDialogFragment.setReplyIndex(sourceType);
        replyDialogFragment.setParentFragment(this);
        replyDialogFragment.show(activity.getSupportFragmentManager());
        // The send handler is set after show, using this fragment's shared sendClickListener.
        replyDialogFragment.setSendClickListener(sendClickListener);
    }

}
