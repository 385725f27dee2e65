/*
 * Shows messages in a paged, pull-to-refresh RecyclerView and lets the user select and delete them
 * in an edit mode. It is the view side of the Analytics presenter: lifecycle and user events call
 * loadData or deleteMessages, and results come back through the contract methods it overrides,
 * such as showMessages, showState, the loading and refreshing methods and the load-more callbacks.
 * selectedIds and editMode are shared by the item-click handler, the select-all and delete clicks,
 * MessageAdapter.convert and MessageActivity's toolbar toggle, which writes them directly. Each
 * path that changes the selection updates the delete buttons and select-all icons itself, since no
 * single method derives them from selectedIds.
 */
package com.ixvavio.app.biz.message;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.data.message.MessageRepo;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.view.MySwipeRefreshLayout;
import com.ixvavio.appserv.common.service.facade.model.vo.MsgVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页
 */
public class MessageFragment extends BaseFragment implements MessageContract.LoanRealMessageView,BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled only through setPresenter; every loadData and deleteMessages call goes through it.
     */
    private Analytics presenter;
    MessageAdapter adapter;

    @BindView(R.id.rv_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.data_empty)
    RelativeLayout dataEmpty;
    @BindView(R.id.fragment_message_swipe_refresh_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_buttom)
    RelativeLayout rl_buttom;
    @BindView(R.id.iv_no_check)
    ImageView iv_no_check;
    @BindView(R.id.iv_checked)
    ImageView iv_checked;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.btn_delete_gray)
    Button btn_delete_gray;
    @BindView(R.id.btn_delete_blue)
    Button btn_delete_blue;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    @BindView(R.id.earningdetail_network_error)
    LinearLayout networkError;

    /**
     * Ids of the rows ticked in edit mode; the delete button's count label is its size.
     */
    List<Long> selectedIds = new ArrayList<>();
    /**
     * When true, convert shows the checkbox layout for each row and item clicks toggle selection
     * instead of opening the message.
     */
    boolean editMode = false;

    private MessageActivity activity;

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(//动画的颜色
                ContextCompat.getColor(getActivity(), R.color.blue_btn_bg_color),
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)
        );
        // A pull reloads and leaves edit mode, but selectedIds is not cleared here; entering edit
        // mode from the toolbar clears it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            editMode = false;
            rl_buttom.setVisibility(View.GONE);
            activity.setRightText("编辑");
            presenter.loadData(false);
        });
    }

    private void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // Posted to the view's queue and null-checked again inside, because unbind may have
        // cleared the field by the time the runnable runs.
        swipeRefreshLayout.post(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    public MessageFragment() {
    }

    private void initAdapter() {
        // Without a MessageActivity no adapter or listeners are set up; showMessages then creates
        // a bare adapter with no load-more or click handling.
        if (!(activity instanceof MessageActivity)) {
            return;
        }
        adapter = new MessageAdapter();
        adapter.setEnableLoadMore(true);
        // Load-more is tied to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter == null) {
                return;
            }
            List<MsgVo> data = adapter.getData();
            if (data == null) {
                return;
            }
            if (editMode){
                if (selectedIds == null) return;
                // The clicked row's own checkbox views are flipped directly instead of rebinding,
                // then the bottom bar is brought in line with the new count.
                if (selectedIds.contains(data.get(position).getId())){
                    selectedIds.remove(data.get(position).getId());
                    view.findViewById(R.id.iv_checked).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_no_check).setVisibility(View.VISIBLE);

                    // Example: with 3 ids selected, removing one leaves 2 and the blue button
                    // reads 删除(2); removing the last shows the gray button, which has no click
                    // handler here.
                    if (selectedIds.size() != 0){
                        btn_delete_gray.setVisibility(View.GONE);
                        btn_delete_blue.setVisibility(View.VISIBLE);
                        btn_delete_blue.setText("删除(" + selectedIds.size() + ")");
                    }else{
                        btn_delete_gray.setVisibility(View.VISIBLE);
                        btn_delete_blue.setVisibility(View.GONE);
                        btn_delete_gray.setText("删除");
                    }

                    // Select-all is drawn checked only when every loaded row is selected, e.g. 5
                    // of 5, and unchecked for 4 of 5.
                    if (selectedIds.size() == data.size()){
                        iv_no_check.setVisibility(View.GONE);
                        iv_checked.setVisibility(View.VISIBLE);
                    }else{
                        iv_no_check.setVisibility(View.VISIBLE);
                        iv_checked.setVisibility(View.GONE);
                    }

                }else{
                    selectedIds.add(data.get(position).getId());
                    view.findViewById(R.id.iv_checked).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_no_check).setVisibility(View.GONE);

                    btn_delete_gray.setVisibility(View.GONE);
                    btn_delete_blue.setVisibility(View.VISIBLE);
                    btn_delete_blue.setText("删除(" + selectedIds.size() + ")");

                    if (selectedIds.size() == data.size()){
                        iv_no_check.setVisibility(View.GONE);
                        iv_checked.setVisibility(View.VISIBLE);
                    }else{
                        iv_no_check.setVisibility(View.VISIBLE);
                        iv_checked.setVisibility(View.GONE);
                    }
                }
            }else {
                AnalyticsUtils.onEvent(activity,getString(R.string.um_msg_manager_more_page_msg_click_event));
                String mUrl = data.get(position).getUrl();
                // The item is marked read locally at once; the row is redrawn 500 ms later, when
                // convert hides the unread markers for status "9".
                if ("1".equals(data.get(position).getMsgStatus())) { //消息未读
                    data.get(position).setMsgStatus("9"); //改为已读
                    mRecyclerView.postDelayed(() -> adapter.notifyItemChanged(position), 500);
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", mUrl);
                // The message url goes both into the bundle under "url" and as the route passed to
                // PageRouter.open.
                PageRouter.open(activity, bundle, mUrl);
            }
        });
    }

    private void initRecyclerView() {
        // 初始化 RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        initAdapter();
    }

    /**
     * Resets only the mode flag, pull-to-refresh, bottom bar and toolbar label; selectedIds is
     * kept and rows drop their checkboxes on their next bind.
     */
    @Override
    public void exitEditMode(){
        swipeRefreshLayout.setEnabled(true);
        editMode = false;
        rl_buttom.setVisibility(View.GONE);
        activity.setRightText("编辑");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // activity must be set first: the presenter's repository, the refresh listener and the
        // adapter setup all use it.
        activity = (MessageActivity) getActivity();
        // The new presenter is not stored here; the presenter field is filled only by
        // setPresenter.
        new Analytics(this,MessageRepo.create(activity));
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoading(String msg) {
        // A dialog already showing is kept, so a second call leaves the first dialog and its
        // message in place.
        if (LoadingDialog.isShowing()) {
            return;
        }
        LoadingDialog.show(activity, msg);
    }

    @Override
    public void dismiss() {
        LoadingDialog.dismiss();
    }

    @Override
    public void stopRefreshing() {
        setRefreshing(false);
    }


    @OnClick({R.id.btn_delete_blue, R.id.earningdetail_network_error,R.id.rl_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the blue button is bound to this handler, and it appears only once the
            // selection is non-empty; the whole id list is passed to the presenter.
            case R.id.btn_delete_blue: //删除按钮
                if (selectedIds == null)return;
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_voice_xlnotice_edit_delet_click_event));
                presenter.deleteMessages(selectedIds);
                break;
            case R.id.earningdetail_network_error:
                // Retry taps that StringUtils.isFastClick() flags as too quick are ignored.
                if (StringUtils.isFastClick()) {
                    break;
                }
                presenter.loadData(false);
                break;
            case R.id.rl_select_all:
                if (adapter == null || adapter.getData() == null || selectedIds == null) return;
                // Works as a toggle: if every loaded row is selected it clears the selection,
                // otherwise it selects them all, e.g. 2 of 5 selected becomes 5 and the button
                // reads 删除(5). Rows are rebound because convert draws each checkbox from
                // selectedIds.
                if (selectedIds.size() == adapter.getData().size()){
                    selectedIds.clear();
                    iv_no_check.setVisibility(View.VISIBLE);
                    iv_checked.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    btn_delete_gray.setVisibility(View.VISIBLE);
                    btn_delete_blue.setVisibility(View.GONE);
                    btn_delete_gray.setText("删除");
                }else {
                    selectedIds.clear();
                    iv_no_check.setVisibility(View.GONE);
                    iv_checked.setVisibility(View.VISIBLE);
                    for (int i = 0;i < adapter.getData().size();i++){
                        selectedIds.add(adapter.getData().get(i).getId());
                    }
                    adapter.notifyDataSetChanged();
                    btn_delete_gray.setVisibility(View.GONE);
                    btn_delete_blue.setVisibility(View.VISIBLE);
                    btn_delete_blue.setText("删除(" + selectedIds.size() + ")");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the fragment's own teardown.
        presenter.release();
    }

    @Override
    public void onLoadMoreRequested() {
        // The load-more path leaves edit mode and passes true; refresh, resume and the
        // network-error retry pass false.
        exitEditMode();
        presenter.loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the refresh spinner whenever the screen is paused.
        setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with loadData(false), including the return from a message opened by
        // an item click.
        presenter.loadData(false);
    }

    @Override
    public void showMsg(String msg) {
        if (!(activity instanceof MessageActivity)) {
            return;
        }
        ToastUtils.show(this.activity, msg);
    }

    @Override
    public void showMessages(List<MsgVo> msgVos) {
        // A null list is ignored; otherwise it replaces all current rows.
        if (msgVos == null) return;
        if (adapter == null) {
            adapter = new MessageAdapter();
            adapter.setNewData(msgVos);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(msgVos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startRefreshing() {
        setRefreshing(true);
        rl_buttom.setVisibility(View.GONE);
    }

    @Override
    public void showState(boolean showNetworkError, boolean showEmpty, boolean showList) {
        dataEmpty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        // The edit button works only while there are messages.
        {
            activity.rightTextView.setClickable(!showEmpty);
        }
        networkError.setVisibility(showNetworkError ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void setPresenter(MessageContract.LoanRealMessagePresenter presenter) {
        // The cast means the presenter passed in must be an Analytics instance, or this throws
        // ClassCastException.
        this.presenter = (Analytics) presenter;
    }

    /**
     * Binds each MsgVo into item_message, filling both copies of the title, time, image and unread
     * views (tv_title and tv_title1 and so on), so the content matches whichever of rl_checked and
     * rl_no_check editMode makes visible.
     */
    public class MessageAdapter extends BaseQuickAdapter<MsgVo, BaseViewHolder> {

        MessageAdapter() {
            // Starts with no data; rows arrive through setNewData in showMessages.
            super(R.layout.item_message, null);
        }

        @Override
        public List<MsgVo> getData() {
            return super.getData();
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgVo item) {
            if (helper == null || item == null) {
                return;
            }
            // The layout comes from editMode and the checkbox state from selectedIds, so a change
            // to either shows only after the row is rebound.
            if (editMode){
                if (selectedIds == null ) return;
                helper.getView(R.id.rl_checked).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_no_check).setVisibility(View.GONE);
                if (selectedIds.contains(item.getId())){
                    helper.getView(R.id.iv_checked).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_no_check).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.iv_checked).setVisibility(View.GONE);
                    helper.getView(R.id.iv_no_check).setVisibility(View.VISIBLE);
                }

            }else{
                helper.getView(R.id.rl_checked).setVisibility(View.GONE);
                helper.getView(R.id.rl_no_check).setVisibility(View.VISIBLE);
            }

            /*判断是否为最后一项*/
            if (helper.getPosition() == getItemCount() - 2) {
                helper.getView(R.id.line_last).setVisibility(View.VISIBLE);
                helper.getView(R.id.line_mid).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.line_last).setVisibility(View.GONE);
                helper.getView(R.id.line_mid).setVisibility(View.VISIBLE);
            }

            // 设置未读标识，状态为空或 "9" 时不显示
            String msgStatus = item.getMsgStatus();
            if (TextUtils.isEmpty(msgStatus)||msgStatus.equals("9")) {
                helper.getView(R.id.iv_state).setVisibility(View.GONE);
                helper.getView(R.id.iv_state1).setVisibility(View.GONE);
            } else {
                if (msgStatus.equals("1")){
                    helper.getView(R.id.iv_state).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_state1).setVisibility(View.VISIBLE);
                }
            }

            String mImgUrl = item.getTitleImg();
            ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
            ImageView iv_image1 = (ImageView) helper.getView(R.id.iv_image1);
            // The same title image URL is loaded into both image views.
            ImageLoader.getInstance().loadImage(MessageFragment.this, mImgUrl, R.drawable.xl_notice_message_default, iv_image);
            ImageLoader.getInstance().loadImage(MessageFragment.this, mImgUrl, R.drawable.xl_notice_message_default, iv_image1);

            // A missing title shows the 暂无数据 placeholder in both title views.
            if (TextUtils.isEmpty(item.getMsgTitle())) {
                helper.setText(R.id.tv_title, "暂无数据");
                helper.setText(R.id.tv_title1, "暂无数据");
            } else {
                helper.setText(R.id.tv_title, item.getMsgTitle());
                helper.setText(R.id.tv_title1,item.getMsgTitle());
            }
            // 设置时间
            if (TextUtils.isEmpty(StringUtils.formatTime(item.getCreateTime()))) {
                // formatTime's result decides: when it is empty the placeholder is shown,
                // otherwise it is computed again for each of the two time views.
                helper.setText(R.id.tv_data, "暂无数据");
                helper.setText(R.id.tv_data1, "暂无数据");
            } else {
                helper.setText(R.id.tv_data, StringUtils.formatTime(item.getCreateTime()));
                helper.setText(R.id.tv_data1, StringUtils.formatTime(item.getCreateTime()));
            }
        }
    }
}
