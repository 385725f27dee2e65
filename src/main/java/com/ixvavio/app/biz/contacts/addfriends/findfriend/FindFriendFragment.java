/*
 * Runs a friend-finding screen in two modes. Recommendation mode shows the add-mode panel (WeChat,
 * QQ and contacts entries), a header and recommended users. Search mode shows the results of a
 * name keyword and/or a hometown area code. The presenter loads the data and calls back into the
 * show* methods, which switch the visibility of the panel, header, list and empty view. Hometown
 * choices arrive as an EventBus ChooseAddressEvent and set areaCode for the next search. Follow
 * and unfollow taps go to the presenter, whose callbacks change the row's bothStatus and refresh
 * the adapter.
 */
package com.ixvavio.app.biz.contacts.addfriends.findfriend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.contacts.addfriends.phonecontacts.PhoneContactsActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.mine.chooseaddress.ChooseAddressActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.data.bean.pojo.ChooseAddressEvent;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.ConfirmDialog3;
import com.ixvavio.appserv.common.service.facade.model.vo.AppUserRelationVo;
import com.ixvavio.appserv.common.service.facade.model.vo.AreaVo;
import com.ixvavio.appserv.common.service.facade.model.vo.DistrictVo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging in search mode is driven by the outer scroll view's listener; onLoadMoreRequested only
 * settles the adapter's footer state.
 */
public class FindFriendFragment extends BaseFragment implements FindFriendContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.root_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.tv_hometown)
    TextView hometownTv;
    @BindView(R.id.ll_add_mode)
    LinearLayout addModeView;
    @BindView(R.id.ll_recommend_line)
    LinearLayout recommendLine;
    @BindView(R.id.rv_recommend)
    RecyclerView recommendRv;
    @BindView(R.id.data_empty)
    RelativeLayout emptyView;

    /**
     * Captured only when Find is tapped, so scroll paging reuses the last submitted text, not
     * whatever is typed now.
     */
    private String keyword;
    /**
     * Code of the most specific hometown level that has a non-empty code, or null when no level
     * has one.
     */
    private String areaCode;
    /**
     * Starts as the URL built in initData and is replaced if the presenter later delivers one
     * through setShareUrl.
     */
    private String shareUrl;

    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private ConfirmDialog3 confirmDialog;  //取消关注提示框

    private FindFriendContract.Presenter presenter;
    private FriendsAdapter adapter;
    /**
     * Set by the showLoadMore* callbacks; onLoadMoreRequested reads it to choose between
     * completing and ending the footer.
     */
    private boolean hasMore = true;   //用于标识是否能够继续加载数据
    private List<AppUserRelationVo> friendList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_friends;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initRecyclerView below already calls the presenter, so the presenter field must be set
        // through setPresenter before that call.
        new FindFriendPresenter(this);
        // The isRegistered check prevents a double registration if initView runs again; onDestroy
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initRecyclerView();
        initListeners();
        initData();
    }

    private void initData() {
        shareUrl = ApiConfig.baseUrl + "/home/nodeManager/active/friendsSupport.html";
    }

    public static FindFriendFragment newInstance() {
        return new FindFriendFragment();
    }

    /**
     * 隐藏或收起键盘
     */
    private void hideKeyboard(){
        // Needs an attached activity; getActivity() is null once the fragment is detached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(nameEt.getWindowToken(),0);
        // Dropping focus keeps the field from bringing the keyboard back up.
        nameEt.clearFocus();
    }


    private void initAdapter(){
        adapter = new FriendsAdapter(getActivity());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        // The library's built-in empty view is off; showEmptyView toggles the fragment's own
        // emptyView instead.
        adapter.isUseEmpty(false);
        recommendRv.setAdapter(adapter);
        // Both requests start as soon as the adapter is attached, so their callbacks find a
        // non-null adapter.
        presenter.loadShareUrl();
        presenter.loadRecommendFriends();
    }

    private void initListeners() {
        //每次滑动到底部就加载
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the maximum scroll offset is reached. For example, content 2400 px
                // tall in a 1600 px viewport fires at scrollY 800.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    // Both the panel and the header are hidden only in search mode, so
                    // recommendations never page.
                    if(addModeView.getVisibility()!=View.VISIBLE && recommendLine.getVisibility()!=View.VISIBLE)
                        presenter.searchFriends(keyword, areaCode, true);
                }
            }
        });

        //当输入框文本清空时
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text restores recommendation mode and reloads the recommendations.
                // Partial edits do nothing until Find is tapped.
                if (s == null || s.length() == 0) {
                    addModeView.setVisibility(View.VISIBLE);
                    recommendLine.setVisibility(View.VISIBLE);
                    recommendRv.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    presenter.loadRecommendFriends();
                }
            }
        });
    }

    private void initRecyclerView() {
        recommendRv.setLayoutManager(new LinearLayoutManager(activity));
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, which is
        // why bottom detection lives on the scroll view.
        recommendRv.setNestedScrollingEnabled(false);
        initAdapter();
        recommendRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read back from the adapter by position; a null item is ignored.
                AppUserRelationVo item = (AppUserRelationVo) adapter.getItem(position);
                if (item == null) return;
                String bothStatus = item.getBothStatus();
                switch (view.getId()) {
                    case R.id.tv_add_follow:
                    case R.id.tv_item_follow_follow:
                        // FOLLOW or BOTH (case-insensitive) means this user is already followed,
                        // so the tap asks to unfollow. Any other status, including empty, follows.
                        if (!TextUtils.isEmpty(bothStatus) && ("BOTH".equalsIgnoreCase(bothStatus) || "FOLLOW".equalsIgnoreCase(bothStatus))) {
                            //点击的是已关注的按钮
                            showUnfollowDialog(item);
                        } else {
                            //点击的是加关注
                            presenter.follow(item);
                        }
                        break;
                }
            }
            
        });

        recommendRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUserRelationVo item = (AppUserRelationVo) adapter.getItem(position);
                if(item==null)
                    return;
                Bundle bundle = new Bundle();
                // The profile screen receives the party id as a string under the key "partyId".
                bundle.putString("partyId", String.valueOf(item.getPartyId()));

                startActivity(PersonalInfoActivity.createIntent(activity,bundle));
            }
        });
        if (nameEt != null) {
            nameEt.clearFocus();
        }
    }

    @Override
    public void showEmptyView() {
        // Hides every list-related section, so only the empty view remains visible.
        addModeView.setVisibility(View.GONE);
        recommendLine.setVisibility(View.GONE);
        recommendRv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @Override
    public void showRecommendations(List<AppUserRelationVo> data) {
        // Guards against a presenter callback arriving after the bound views have been cleared.
        if (recommendRv == null || recommendLine == null)
            return;
        recommendRv.setVisibility(View.VISIBLE);
        friendList = data;
        // Covers a callback that arrives before initAdapter has run: the adapter is created here
        // with the data already set.
        if(adapter==null){
            adapter = new FriendsAdapter(activity);
            adapter.setNewData(data);
            recommendRv.setAdapter(adapter);
        }else{
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
        // The header shows only when at least one recommendation came back.
        if (data != null && data.size() > 0) recommendLine.setVisibility(View.VISIBLE);
        else recommendLine.setVisibility(View.GONE);
    }

    @Override
    public void setShareUrl(String url) {
        shareUrl = url;
    }

    /**
     * Delivered on the main thread because it touches views; the hometown picker's result arrives
     * only through this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAreaCallBack(ChooseAddressEvent chooseAddress) {
        if (chooseAddress == null) return;
        AreaVo areaVo = chooseAddress.getAreaVo();
        if (areaVo == null) return;
        StringBuilder stringBuilder = new StringBuilder();
        // Names are joined with no separator, and null or blank levels are skipped. For example, a
        // province and city with a null county give "ProvinceCity".
        stringBuilder.append((areaVo.getProvince() != null && !TextUtils.isEmpty(areaVo.getProvince().getName())) ? areaVo.getProvince().getName() : "");
        stringBuilder.append((areaVo.getCity() != null && !TextUtils.isEmpty(areaVo.getCity().getName())) ? areaVo.getCity().getName() : "");
        stringBuilder.append((areaVo.getCounty() != null && !TextUtils.isEmpty(areaVo.getCounty().getName())) ? areaVo.getCounty().getName() : "");
        stringBuilder.append((areaVo.getTown() != null && !TextUtils.isEmpty(areaVo.getTown().getName())) ? areaVo.getTown().getName() : "");
        stringBuilder.append((areaVo.getVillage() != null && !TextUtils.isEmpty(areaVo.getVillage().getName())) ? areaVo.getVillage().getName() : "");
        String address = stringBuilder.toString();
        hometownTv.setText(address);

        // Walks from village up to province, and the first non-empty code wins and returns at
        // once. For example, an empty village code with town code "T1" gives areaCode "T1".
        DistrictVo item = areaVo.getVillage();
        if (item != null) {
            areaCode = item.getCode();
            if (!TextUtils.isEmpty(areaCode)) return;

        }
        item = areaVo.getTown();
        if (item != null) {
            areaCode = item.getCode();
            if (!TextUtils.isEmpty(areaCode)) return;

        }
        item = areaVo.getCounty();
        if (item != null) {
            areaCode = item.getCode();
            if (!TextUtils.isEmpty(areaCode)) return;

        }
        item = areaVo.getCity();
        if (item != null) {
            areaCode = item.getCode();
            if (!TextUtils.isEmpty(areaCode)) return;

        }
        item = areaVo.getProvince();
        if (item != null) {
            areaCode = item.getCode();
            if (!TextUtils.isEmpty(areaCode)) return;

        }

        // Reached only when no level carries a code, so areaCode is cleared.
        areaCode = null;

        // With no criterion left and no keyword, the screen falls back to recommendation mode.
        String kw = nameEt.getText().toString();
        if (kw == null || kw.length() <= 0) {

            addModeView.setVisibility(View.VISIBLE);
            recommendLine.setVisibility(View.VISIBLE);
            recommendRv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            presenter.loadRecommendFriends();

        }
    }

    @OnClick({R.id.btn_find, R.id.tv_micro_chat, R.id.tv_add_qq, R.id.tv_add_contract, R.id.tv_hometown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find:
                keyword = nameEt.getText().toString();
                // A search needs at least one criterion. The false flag starts a fresh search; the
                // scroll listener passes true with the same criteria.
                if(!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(areaCode)){  //不能两个都为空
                    presenter.searchFriends(keyword, areaCode, false);
                    AnalyticsUtils.onEvent(activity, getString(R.string.find_friend_search));
                }
                break;
            case R.id.tv_micro_chat:
                shareTo(SHARE_MEDIA.WEIXIN);
                AnalyticsUtils.onEvent(activity, getString(R.string.find_friend_add_wechat));
                break;
            case R.id.tv_add_qq:
                shareTo(SHARE_MEDIA.QQ);
                AnalyticsUtils.onEvent(activity, getString(R.string.find_friend_add_qq));
                break;
            case R.id.tv_add_contract:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_square_addressbook_addfriends_addmobilefriends_click_event));
                // A null bundle is passed, so the contacts screen gets no extras.
                startActivity(PhoneContactsActivity.createIntent(activity, null));
                break;
            case R.id.tv_hometown:   //选家乡
                Bundle bundle = new Bundle();
                // The address picker reuses the find-friends title; its result returns through
                // handleAreaCallBack.
                bundle.putString("pageTitle", getString(R.string.popup_find_friends));
                startActivity(ChooseAddressActivity.createIntent(getActivity(), bundle));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(FindFriendContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFriends(List<AppUserRelationVo> friends) {
        recommendRv.setVisibility(View.VISIBLE);
        if(adapter==null){
            adapter = new FriendsAdapter(activity);
            adapter.setNewData(friends);
            recommendRv.setAdapter(adapter);
        }else{
            adapter.setNewData(friends);
            adapter.notifyDataSetChanged();
        }
        addModeView.setVisibility(View.GONE);
        recommendLine.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void showToast(String info) {
        ToastUtils.show(activity, info);
    }

    @Override
    public void onLoadMoreRequested() {
        if (recommendRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recommendRv.isComputingLayout()) {
            if (adapter != null) {
                // The footer completes only in search mode while more pages are expected;
                // otherwise it is ended. Both are posted 500 ms later.
                if (hasMore && View.GONE == recommendLine.getVisibility()) {
                    recommendRv.postDelayed(() -> {
                        adapter.loadMoreComplete();
                    }, 500);
                } else {
                    recommendRv.postDelayed(() -> {
                        adapter.loadMoreEnd();
                    }, 500);
                }
            }
        }
    }

    /**
     * 分享到微信及qq好友
     * @param share_media 微信，qq
     */
    public void shareTo(SHARE_MEDIA share_media) {
        String title = "";
        // The title is the stored village name from preferences plus the share-title string.
        title = PreferenceUtils.getString(getActivity(), HomeFragment.defaultVillage) + getString(R.string.friend_share_title);
        String msg = getString(R.string.friend_share_content);
        String shareIcon = "";
        String url = "";
        UserBean userBean = UserManager.getInstance().getUser();

        if (userBean != null) {
            shareIcon = userBean.getHeadImg();
            // The link carries the user's party id as a pid query parameter; with no logged-in
            // user the url stays empty and sharing stops below.
            String pid = "?pid=" + userBean.getPartyId();
            url = shareUrl + pid;
        }
        if (TextUtils.isEmpty(url))
            return;

        UMImage image = null;
        // Falls back to the bundled default avatar when the user has no head image.
        if (StringUtils.isEmpty((CharSequence) shareIcon)) {
            image = new UMImage(activity, R.drawable.ic_head_friends);
        } else {
            image = new UMImage(activity, shareIcon);
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(msg);

        new ShareAction(activity).setPlatform(share_media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    //分享成功的回调
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        LogUtils.log("plat", "platform" + platform);
                        ToastUtils.show(activity, "分享成功");
                    }

                    //分享失败的回调
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The helper's message is shown first. Otherwise the text after the last
                        // full-width colon is shown: "A：B" shows "B", and with no colon
                        // lastIndexOf returns -1, so the whole message is shown.
                        String errorMsg = new ShareHelper().getErrorMessage(platform, t);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            showToast(errorMsg);
                        } else {
                            String msg = t.getMessage();
                            if (!StringUtils.isEmpty((CharSequence) msg)) {
                                int i = msg.lastIndexOf("：");
                                msg = msg.substring(i + 1, msg.length());
                                ToastUtils.show(activity, msg);
                            } else {
                                ToastUtils.show(activity, "分享失败");
                            }
                            if (t != null) {
                                LogUtils.log("throw", "throw:" + t.getMessage());
                            }
                        }
                    }

                    //分享取消的回调
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }

    @Override
    public void showLoadMoreEnd() {
        // hasMore is cleared even when there is no adapter, so later load-more requests end the
        // footer.
        hasMore = false;
        if(adapter==null)
            return;
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreFail() {
        // A failed page also stops further footer completion until a later success sets hasMore
        // again.
        hasMore = false;
        adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreComplete() {
        // Signals another page may follow, so onLoadMoreRequested keeps completing the footer.
        hasMore = true;
        adapter.loadMoreComplete();
    }

    /**
     * 推荐好友适配器，包括列表显示和添加关注操作
     * <p>
     * 注：用了两个条目监听！
     */
    class FriendsAdapter extends BaseQuickAdapter<AppUserRelationVo, BaseViewHolder> {
        private Context context;

        FriendsAdapter(Context context) {
            // Starts with no data; rows arrive later through setNewData in showFriends or
            // showRecommendations.
            super(R.layout.item_friends_list, null);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, AppUserRelationVo item) {
            if (item == null) return;
            helper.setText(R.id.tv_friend_name, item.getShowName());
            helper.setText(R.id.tv_friend_address, item.getDistrict());
            // A head image URL that contains the text "null" is treated as missing and gets the
            // default avatar.
            if (StringUtils.isEmpty((CharSequence) item.getHeadImg()) || item.getHeadImg().contains("null")) {
                ImageLoader.getInstance().loadImage(FindFriendFragment.this, R.drawable.ic_head_friends, (ImageView) helper.getView(R.id.iv_item_follow_head));
            } else {
                ImageLoader.getInstance().loadImage(FindFriendFragment.this, item.getHeadImg(), R.drawable.ic_head_friends, (ImageView) helper.getView(R.id.iv_item_follow_head));
            }
            String bothStatus = item.getBothStatus();
            if (!TextUtils.isEmpty(bothStatus) && ("FOLLOW".equalsIgnoreCase(bothStatus) || "BOTH".equalsIgnoreCase(bothStatus))) {
                // In this adapter the boolean means visible. A followed user shows the following
                // button and hides the add button, and other users get the reverse.
                helper.setGone(R.id.tv_item_follow_follow, true);
                helper.setGone(R.id.tv_add_follow, false);
            } else {
                helper.setGone(R.id.tv_item_follow_follow, false);
                helper.setGone(R.id.tv_add_follow, true);
            }
            if(item.getIsAuth()!=null && item.getIsAuth()){
                helper.setVisible(R.id.certification_iv, true);
            }else{
                // A missing or false isAuth flag removes the badge from the layout rather than
                // leaving a blank space.
                helper.setGone(R.id.certification_iv, false);
            }

            // Registering both buttons is what routes their taps to onSimpleItemChildClick in
            // initRecyclerView.
            helper.addOnClickListener(R.id.tv_add_follow);
            helper.addOnClickListener(R.id.tv_item_follow_follow);
        }
    }

    /**
     * 弹出确定是否取消关注对话框
     */
    private void showUnfollowDialog(AppUserRelationVo item) {
        AnalyticsUtils.onEvent(activity, getString(R.string.um_information_attention_click_event));
        // The first callback confirms: it dismisses the dialog and asks the presenter to unfollow.
        // The second one only dismisses it.
        confirmDialog = new ConfirmDialog3(activity, "确定不再关注此人?", null,
                () -> {
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                    presenter.unfollow(item);
                }, () -> {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void updateFollowStatus(AppUserRelationVo appUserRelationVo, String status) {
        // An empty status or FOLLOW/BOTH sets the row to FOLLOW. Any other status leaves
        // bothStatus as it was but still refreshes the list.
        if (TextUtils.isEmpty(status)) {
            appUserRelationVo.setBothStatus("FOLLOW");
        } else if (status.equals("FOLLOW") || status.equals("BOTH")) {
            appUserRelationVo.setBothStatus("FOLLOW");
        }
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void markUnfollowed(AppUserRelationVo appUserRelationVo) {
        // The row then counts as not followed, so its button switches back to the add action on
        // refresh.
        appUserRelationVo.setBothStatus("UNFOLLOW");
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }
}
