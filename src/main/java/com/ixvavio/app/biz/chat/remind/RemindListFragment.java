/*
 * Shows a paged list of reminder tips, opens the page linked to a tapped row, and lets the user
 * reply to a tip through a dialog whose content the presenter sends. initView registers with
 * EventBus, attaches the row listeners and swipe refresh, then builds the adapter and asks the
 * presenter for the first page. Later pages are requested through onLoadMoreRequested, and the
 * presenter pushes results back through showArticleTips, showEmptyView and the load-more
 * callbacks. When the presenter sends a reply, it pulls the text, voice Uri, duration and ids from
 * the current ReplyDialogFragment through the getReply getters. isForeground limits the loading
 * dialog and reply result to the span between onResume and onPause or onStop.
 */
package com.ixvavio.app.biz.chat.remind;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.discovery.studyarea.studyareadetail.StudyAreaDetailActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.shortvideo.MineShortVideoActivity;
import com.ixvavio.app.biz.shortvideo.detail.ShortVideoDetailActivity;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.event.CommentPublishedEvent;
import com.ixvavio.app.data.bean.pojo.PublishedDataEven;
import com.ixvavio.app.data.bean.pojo.PublishingDataEven;
import com.ixvavio.app.data.bean.pojo.RecordStatusDataEven;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AudioPlayerManager;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.dialog.ReplyDialogFragment;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleTipV2;
import com.ixvavio.appserv.common.service.facade.model.vo.ArticleVo;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemindListFragment extends BaseFragment implements Analytics.View, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String LEARNING_PPT_TYPE = "LEARNING_PPT";


    /**
     * Supplied through setPresenter; setupAdapter skips the first load when it is still null.
     */
    private Analytics.Presenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmptyView;

    @BindView(R.id.swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private ReplyDialogFragment replyDialog;

    private RemindListAdapter adapter;
    private static final String PRAISE_TYPE = "PRAISE";
    /**
     * Set to true in initView and onResume; onResume checks it before restoring the reply dialog's
     * input.
     */
    boolean active = false;

    public final static String SUBJECT_TYPE = "SUBJECT";

    public final static String BROADCAST_TYPE = "BROADCAST";

    public final static String FINANCE_TYPE = "FINANCE";

    public final static String GOVERNMENT_TYPE = "GOVERNMENT";

    public final static String RECRUITMENT_TYPE = "RECRUITMENT";

    private static final String SHORT_VIDEO_TYPE = "SHORT_VIDEO";

    /**
     * Tip being replied to: set when the reply icon is tapped, then overwritten with the dialog's
     * own tip each time a reply getter reads it.
     */
    private ArticleTipV2 currentTip;

    /**
     * True from onResume until onPause, onStop or onDestroy; the publishing event handlers return
     * early while it is false.
     */
    private boolean isForeground = true;


    /**
     * Replaces any existing adapter and routes load-more requests to this fragment, then starts
     * the first-page load (loadTips(true)) and shows the refresh spinner.
     */
    protected void setupAdapter() {
        adapter = new RemindListAdapter(activity, this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        if (presenter == null)
            return;
        presenter.loadTips(true);
        startRefreshing();
    }

    protected void setupRecyclerListeners() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        mRecyclerView.setLayoutManager(layoutManager);
        // Child views: the avatar or nickname opens the tip author's page, and the reply icon
        // opens the reply dialog.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (RemindListFragment.this.adapter == null)
                    return;
                ArticleTipV2 dynamicBean = (ArticleTipV2) RemindListFragment.this.adapter.getData().get(position);
                if (dynamicBean == null)
                    return;
                int viewId = view.getId();
                if (viewId == R.id.iv_head || viewId == R.id.tv_nick_name) {
                    // Visitor accounts (user type matching the visitor name, case-insensitive) go
                    // to login instead, with FROM_TYPE naming this fragment.
                    if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("FROM_TYPE", "RemindListFragment");
                        LoginNavigator.startLogin(activity, bundle);
                    } else {
                        // A partyId of 0 or -1 means no author to open, so the tap does nothing.
                        if (dynamicBean.getPartyId() != 0 && dynamicBean.getPartyId() != -1) {
                            //查看个人主页
                            ArticleVo postVo = dynamicBean.getArticleVo();
                            if (postVo == null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("partyId", String.valueOf(dynamicBean.getPartyId()));
                                startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                            } else {
                                // A short-video article opens the author's short video list,
                                // titled with showName when one is present; any other article
                                // type, or a tip with no article, opens the personal info page.
                                if (SHORT_VIDEO_TYPE.equals(postVo.getArticleType())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("partyId", String.valueOf(dynamicBean.getPartyId()));
                                    if (!TextUtils.isEmpty(dynamicBean.getShowName())) {
                                        bundle.putString("pageTitle", dynamicBean.getShowName());
                                    }
                                    startActivity(MineShortVideoActivity.createIntent(activity, bundle));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("partyId", String.valueOf(dynamicBean.getPartyId()));
                                    startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                                }
                            }
                        }
                    }
                } else if (viewId == R.id.tv_reply) {
                    //点击了评论图标
                    currentTip = dynamicBean;
                    // currentTip is stored first so the reply target is known before the dialog
                    // appears.
                    showReplyDialog(dynamicBean);
                }


            }
        });
        // Row tap: opens the detail page of the tip's article; tips without an ArticleVo are
        // ignored.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (RemindListFragment.this.adapter == null)
                    return;
                ArticleTipV2 articleTip = (ArticleTipV2) RemindListFragment.this.adapter.getData().get(position);
                if (articleTip == null)
                    return;

                ArticleVo articleVo = articleTip.getArticleVo();
                if (articleVo == null)
                    return;
                String articleType = articleVo.getArticleType();

                // Maps articleType to PUBLISH_TYPE. Empty, SUBJECT and unknown types give WEIBO,
                // and FINANCE and GOVERNMENT give AFFAIRS. The first four checks ignore case,
                // while RECRUITMENT, LEARNING_PPT and SHORT_VIDEO must match exactly, so "finance"
                // gives AFFAIRS but "short_video" falls through to WEIBO.
                String publishType;
                if (TextUtils.isEmpty(articleType)) {
                    publishType = "WEIBO";
                } else if (SUBJECT_TYPE.equalsIgnoreCase(articleType)) {
                    publishType = "WEIBO";
                } else if (BROADCAST_TYPE.equalsIgnoreCase(articleType)) {
                    publishType = "BROADCAST";
                } else if (FINANCE_TYPE.equalsIgnoreCase(articleType)) {
                    publishType = "AFFAIRS";
                } else if (GOVERNMENT_TYPE.equalsIgnoreCase(articleType)) {
                    publishType = "AFFAIRS";
                } else if (RECRUITMENT_TYPE.equals(articleType)) {
                    publishType = "RECRUITMENT";
                } else if (LEARNING_PPT_TYPE.equals(articleType)) {
                    publishType = LEARNING_PPT_TYPE;
                } else if (SHORT_VIDEO_TYPE.equals(articleType)) {
                    publishType = SHORT_VIDEO_TYPE;
                } else {
                    publishType = "WEIBO";
                }
                // A praise tip whose comments field equals LEARNING_PPT is routed to the study
                // area page whatever its article type.
                if (articleTip.getTipType() != null && articleTip.getTipType().equals(PRAISE_TYPE)) {
                    if (articleTip.getComments() != null && articleTip.getComments().equals(LEARNING_PPT_TYPE)) {
                        publishType = LEARNING_PPT_TYPE;
                    }
                }

                //跳转评论详情的页面
                Bundle bundle = new Bundle();
                bundle.putString("PUBLISH_TYPE", publishType);
                // The id falls back from articleId to id, then to -1 when both are null.
                Long articalId = articleVo.getArticleId();
                if (articalId == null) {
                    articalId = articleVo.getId();
                }
                if (articalId == null) {
                    articalId = -1L;
                }
                bundle.putLong("ARTICALID", articalId);
                // Picks the destination: study area detail (which also gets the title), short
                // video detail, or the general dynamic detail page for every other type.
                if (LEARNING_PPT_TYPE.equals(articleType) || publishType.equals(LEARNING_PPT_TYPE)) {
                    bundle.putString("KEYTITLE", articleVo.getTitle());
                    getActivity().startActivity(StudyAreaDetailActivity.newIntent(getActivity(), bundle));
                } else if (SHORT_VIDEO_TYPE.equals(articleType) || publishType.equals(SHORT_VIDEO_TYPE)) {
                    // The short video page gets the same id under both ARTICALID and shortVideoID.
                    bundle.putLong("shortVideoID", articalId);
                    getActivity().startActivity(ShortVideoDetailActivity.newIntent(getActivity(), bundle));
                } else {
                    getActivity().startActivity(DynamicDetailActivity.createIntent(getActivity(), bundle));
                }
            }
        });
    }

    /**
     * Send button in the reply dialog. isFastClick filters rapid repeat taps, and the uuid is
     * created on the first send and reused by later sends because nothing here clears it.
     */
    protected View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.btn_send) {
                if (!StringUtils.isFastClick()) {
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = UUID.randomUUID().toString();
                    }
                    presenter.sendReply(uuid);
                }
            }
        }
    };

    /**
     * Null until the first send; the send listener fills it, and the presenter receives it with
     * each reply.
     */
    public String uuid;

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        // Pull-to-refresh reloads from the first page.
        swipeRefreshLayout.setOnRefreshListener(() ->
                presenter.loadTips(true));
    }

    /**
     * Convenience method to set the refreshing status.
     *
     * @param isRefreshing The refreshing status to set.
     */
    private void setRefreshing(final boolean isRefreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }

        // The change is posted to the view's message queue, and the null check is repeated because
        // the view may be unbound before the runnable runs.
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    public static RemindListFragment newInstance() {
        RemindListFragment fragment = new RemindListFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_list;
    }

    /**
     * 提醒列表数据集
     */
    @Override
    public void showArticleTips(List<ArticleTipV2> articleTips) {
        // A null list, or views that are not bound, leaves the screen unchanged, including the
        // refresh spinner.
        if (articleTips == null || mRecyclerView == null || dataEmptyView == null)
            return;
        // A non-empty list brings the list back into view; an empty list keeps the current
        // visibility, and switching to the empty state is left to showEmptyView.
        if (articleTips.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            dataEmptyView.setVisibility(View.GONE);
        }
        // Creates the adapter if none exists yet, otherwise swaps in the new data.
        if (adapter == null) {
            adapter = new RemindListAdapter(getActivity(), this);
            adapter.setNewData(articleTips);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(articleTips);
        }
    }

    /**
     * 空的提示页面
     */
    @Override
    public void showEmptyView() {
        if (dataEmptyView != null)
            dataEmptyView.setVisibility(View.VISIBLE);
        if (mRecyclerView != null)
            mRecyclerView.setVisibility(View.GONE);
        setRefreshing(false);
    }


    /**
     * 回复的录音文件的路径
     */
    @Override
    public Uri getReplyUri() {
        // Null when no reply dialog has been opened.
        return replyDialog != null ? replyDialog.getVoiceUri() : null;
    }

    /**
     * 录音的时长
     */
    @Override
    public int getReplyInputType() {
        // Returns the dialog's voice duration, or 0 without a dialog.
        return replyDialog != null ? replyDialog.getVoiceDuration() : 0;
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadTips(false);
    }

    @Override
    public Long getReplyPartyId() {
        if (replyDialog == null)
            return 0L;
        // Refreshes currentTip from the dialog, so the id always belongs to the tip shown in the
        // dialog; 0 when there is no dialog or tip.
        currentTip = replyDialog.getArticleTip();
        if (currentTip != null)
            return currentTip.getPartyId();
        return 0L;
    }

    @Override
    public Long getReplyTipId() {
        if (replyDialog == null)
            return 0L;
        currentTip = replyDialog.getArticleTip();
        // Returns the tip's own id, not its article id, and only when the tip has an ArticleVo;
        // otherwise 0.
        if (currentTip != null && currentTip.getArticleVo() != null)
            return currentTip.getId();
        return 0L;
    }

    /**
     * 获取回复内容
     */
    @Override
    public String getReplyText() {
        return replyDialog != null ? replyDialog.getContentText() : "";
    }

    @Override
    public void stopRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        AudioPlayerManager.getInstance().setActive(false);
        isForeground = false;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // For request code 100, an empty or denied result shows a toast and is not passed to the
        // superclass; a grant and all other codes are passed on.
        if (requestCode == 100) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), getResources().getString(R.string.rc_permission_grant_needed), Toast.LENGTH_SHORT)
                        .show();
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        active = true;

        // Restores input when returning with the reply dialog open. In the non-keyboard mode the
        // input is made unfocusable and refocused after 200 ms; in keyboard mode the keyboard is
        // shown after 50 ms.
        if (replyDialog != null && replyDialog.isDialogShown() && active) {
            if (!"input_key_board".equals(replyDialog.getInputBoardType())) {
                replyDialog.setInputFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.setInputFocusable(true);
                    }
                }, 200);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replyDialog.showKeyboard();
                    }
                }, 50);
            }
        }
    }

    /**
     * 是否已经录制了声音
     *
     * @param even 录音事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowRecordStatue(RecordStatusDataEven even) {
        // The sticky event is removed at once so it is not delivered again on the next
        // registration; it only updates the voice icon while the dialog is open.
        EventBus.getDefault().removeStickyEvent(RecordStatusDataEven.class);
        if (replyDialog != null && replyDialog.isDialogShown()) {
            if (even.isRecorded()) {
                replyDialog.setVoiceIconVisibility(View.VISIBLE);
            } else {
                replyDialog.setVoiceIconVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onPublishing(PublishingDataEven even) {
        if (!isForeground)
            return;
        LoadingDialog.show(getContext(), "评论中...");
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    /**
     * 发布成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onPublished(PublishedDataEven even) {
        if (!isForeground)
            return;
        LoadingDialog.dismiss();

        // A null isSuccess means the reply succeeded. It posts CommentPublishedEvent, shows a
        // toast and closes the dialog; any other value is shown as the error text.
        if (even.isSuccess() == null) {
            EventBus.getDefault().post(new CommentPublishedEvent());
            ToastUtils.show(XLApplication.getInstance(), "回复成功");
            if (replyDialog != null && replyDialog.isDialogShown()) {
                replyDialog.dismiss();
            }
        } else {
            ToastUtils.show(XLApplication.getInstance(), even.isSuccess());
        }
    }

    /**
     * Each call builds a new dialog and replaces replyDialog, so the reply getters always read the
     * latest one; the send listener is attached after show.
     */
    protected void showReplyDialog(ArticleTipV2 articleTips) {
        replyDialog = ReplyDialogFragment.newInstance();
        replyDialog.setActivity(activity);
        replyDialog.setArticleTip(articleTips);
        replyDialog.setParentFragment(RemindListFragment.this);
        replyDialog.show(activity.getSupportFragmentManager());
        replyDialog.setSendClickListener(replyClickListener);
    }

    @Override
    public void setPresenter(Analytics.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadMoreFailed() {
        if (adapter != null)
            adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreComplete() {
        if (adapter != null)
            adapter.loadMoreComplete();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        active = true;
        setupRecyclerListeners();
        initSwipeRefresh();
        setupAdapter();
    }

    @Override
    public void startRefreshing() {
        setRefreshing(true);
    }


    @Override
    public void onLoadMoreEnd() {
        if (adapter != null)
            adapter.loadMoreEnd();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    /**
     * 回复对应的id
     */
    @Override
    public Long getTipArticleId() {
        // Refreshes currentTip from the dialog and returns that tip's article id; 0 when there is
        // no dialog or tip.
        if (replyDialog == null)
            return 0L;
        currentTip = replyDialog.getArticleTip();
        if (currentTip != null)
            return currentTip.getArticleId();
        return 0L;
    }
}
