/*
 * Drives the personal tab: it shows the user's avatar, name, id, gender, introduction, coupon
 * count and certification state, a grid of business entries, and shortcuts to other screens. The
 * fragment asks the GroupPresenter to load data, and the presenter calls back view methods such as
 * showUserInfo, showPersonalInfo and setMenuData, which fill the views and cache userVo,
 * personalVo and dbUser for later clicks. Loads repeat on creation, resume, re-showing and network
 * reconnection, and visitors get placeholders instead. Avatar changes go from a picker popup
 * through the inherited photo callbacks to compression and upload.
 */
package com.ixvavio.app.biz.mine;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jph.takephoto.model.TResult;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseHeaderAdapter;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.chat.launchgroupchat.ExistingGroup.ExistingGroupActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.biz.home.all.ApplyListItem;
import com.ixvavio.app.biz.home.scan.myqrcode.MyQRCodeActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.certification.MineCertificationActivity;
import com.ixvavio.app.biz.mine.collect.CollectActivity;
import com.ixvavio.app.biz.mine.fans.FansActivity;
import com.ixvavio.app.biz.mine.follow.FollowActivity;
import com.ixvavio.app.biz.mine.goods.MyGoodsHomeActivity;
import com.ixvavio.app.biz.mine.manager.userinfo.UserInfoActivity;
import com.ixvavio.app.biz.mine.orginzation.MineOrginzationActivity;
import com.ixvavio.app.biz.personalinfo.PersonalInfoActivity;
import com.ixvavio.app.biz.settings.SettingsActivity;
import com.ixvavio.app.biz.shortvideo.MineShortVideoActivity;
import com.ixvavio.app.config.ApiConfig;
import com.ixvavio.app.config.PathConfig;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.repository.login.LoginDataProvider;
import com.ixvavio.app.repository.login.account.AccountProvider;
import com.ixvavio.app.repository.login.config.ClientConfig;
import com.ixvavio.app.data.bean.db.UserEntity;
import com.ixvavio.app.data.bean.pojo.FansTipDataEven;
import com.ixvavio.app.data.bean.pojo.UpdataEvent;
import com.ixvavio.app.data.bean.pojo.UpdataValueEvent;
import com.ixvavio.app.data.bean.pojo.UserBean;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.AppInitManager;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PageRouter;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.dialog.AvatarPopupWindow;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.photo.PhotoHelper;
import com.ixvavio.app.widget.photo.XLTakePhotoFragment;
import com.ixvavio.app.widget.view.InfoItemView;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.AppVersionVo;
import com.ixvavio.appserv.common.service.facade.model.vo.BusinessVo;
import com.ixvavio.appserv.common.service.facade.model.vo.PersonalVo;
import com.ixvavio.appserv.common.service.facade.model.vo.UserVo;

import id.zelory.compressor.Compressor;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of the GroupPresenter contract and inherits photo capture from
 * XLTakePhotoFragment, whose takeSuccess, takeFail and takeCancel callbacks are overridden below.
 */
public class MineFragment extends XLTakePhotoFragment implements GroupPresenter.View, ActivityCompat.OnRequestPermissionsResultCallback {

    public final static String TAG = "MineFragment";
    public final static String KEY_SHORT_VIDEO = "MY_SHORT_VIDEO";
    /**
     * Bundle key under which the certification click passes the cached isAuth flag to
     * MineCertificationActivity.
     */
    public final static String KEY_IS_AUTH = "is_auth";
    public final static String KEY_ACTIVITY = "activity";
    @BindView(R.id.base_one_tv)
    TextView baseOneTv;
    @BindView(R.id.base_sex_iv)
    ImageView baseSexIv;
    @BindView(R.id.base_tv)
    TextView baseTv;
    /**
     * Holds both header rows (view type 1) and business cells (view type 2) in one list; it is
     * built in initMenu and refilled by setMenuData.
     */
    BaseHeaderAdapter<ApplyListItem<BusinessVo>> menuAdapter;
    @BindView(R.id.head_icon_iv)
    ImageView headIconIv;

    /**
     * Assigned only through setPresenter; nearly every load and reload in this class goes through
     * it, so it must be set before initView runs its first calls.
     */
    public GroupPresenter.Presenter presenter;

    @BindView(R.id.iiv_certification)
    InfoItemView iivCertification;
    @BindView(R.id.iiv_neighbors_introduce)
    InfoItemView iiv_neighbors_introduce;
    @BindView(R.id.iv_base_status)
    TextView iv_base_status;

    @BindView(R.id.base_two_tv)
    TextView baseTwoTv;
    private AvatarPopupWindow photoPopup;
    /**
     * Mirrors the last PersonalVo certification flag seen in showPersonalInfo; it stays false
     * until that callback arrives.
     */
    private boolean isAuth;

    @BindView(R.id.ll_goods)
    LinearLayout llGoods;

    @BindView(R.id.ll_personal_wallet_bottom)
    LinearLayout llPersonalWalletBottom;

    @BindView(R.id.ll_coupon)
    View ll_coupon;
    /**
     * Local database copy of the user, supplied by setDbUser after loadDbUser; its party id gates
     * the video and dynamic shortcuts and feeds loadUserData.
     */
    private UserEntity dbUser;

    @BindView(R.id.name_certification)
    ImageView nameCertification;
    @BindView(R.id.net_tips_tv)
    TextView netTipsTv;

    /**
     * Last user object passed to showUserInfo; showHeadImg writes the new avatar URL into it and
     * the video shortcut reads its show name for the page title.
     */
    private UserVo userVo;
    /**
     * Last personal info from showPersonalInfo; the coupon click reads its coupon URL and does
     * nothing while it is still null.
     */
    private PersonalVo personalVo;
    @BindView(R.id.rv_menu_mine)
    RecyclerView rvMenuMine;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_mine_my_task)
    TextView tvMineMyTask;
    @BindView(R.id.tv_mine_my_xl)
    TextView tvMineMyXL;
    @BindView(R.id.tv_coupon_value)
    TextView tv_coupon_value;
    /**
     * Starts true and is overwritten from preferences by showGuideIfNeeded.
     */
    private boolean showGuide = true;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * 访客模式，跳转到登录
     *
     * @return
     */
    private boolean interceptIfVisitor() {
        // The user type is compared case-insensitively with the visitor enum name; on a match the
        // login screen opens and true tells the caller to stop handling the tap.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            LoginNavigator.startLogin(activity, null);
            return true;
        }
        return false;
    }

    /**
     * 按偏好设置显示引导
     */
    private void showGuideIfNeeded() {
        // The stored flag defaults to true, so a fresh install counts as needing the guide; the
        // loading dialog is only shown when one is not already up.
        showGuide = PreferenceUtils.getBoolean("guide_pages_preference", getActivity(), "guide_pages_key", true);
        if (showGuide && !LoadingDialog.isShowing()) {
            LoadingDialog.show(getActivity(), "");
        }
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_m;
    }

    @Override
    public void initMenu() {
        // View type 1 inflates the header layout and type 2 the business cell; the items' own
        // types decide which branch of convert runs.
        menuAdapter = new BaseHeaderAdapter<ApplyListItem<BusinessVo>>(new ArrayList()) {
            @Override
            protected void initLayouts() {
                addItemType(1, R.layout.item_style_mine_header);
                addItemType(2, R.layout.item_style_mine_convenience);
            }

            @Override
            protected void convert(BaseViewHolder helper, ApplyListItem<BusinessVo> item) {
                int itemType = helper.getItemViewType();
                switch (itemType) {
                    case 1: {
                        // With BaseViewHolder.setGone the boolean means visible, so the top
                        // padding view is hidden on the header at position 0 and shown on every
                        // later header.
                        if (helper.getLayoutPosition() == 0) {
                            helper.setGone(R.id.view_padding_top, false);
                        } else {
                            helper.setGone(R.id.view_padding_top, true);
                        }
                        helper.setText(R.id.tv_head, item.getHeader());
                        break;
                    }
                    case 2: {
                        // Both the title and the content text are set from the business name; the
                        // icon falls back to the station drawable while loading or on failure.
                        helper.setText(R.id.item_convenience_mine_title_text, item.getData().getBusiName());
                        helper.setText(R.id.item_convenience_mine_content_text, item.getData().getBusiName());
                        ImageLoader.getInstance().loadImage(MineFragment.this,
                                item.getData().getBusiIcon(), R.drawable.icon_my_station,
                                (ImageView) helper.getView(R.id.item_convenience_mine_image));
                    }
                    break;
                }

            }
        };
        rvMenuMine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only business cells react to taps; header rows are ignored, and a cell whose
                // data is null is skipped before onBusinessClick.
                if (menuAdapter.getItemViewType(position) == 2) {

                    BusinessVo businessVo = menuAdapter.getData().get(position).getData();
                    if (businessVo != null) {
                        onBusinessClick(businessVo);
                    }
                }
            }
        });
        // Two cells per row; PinnedHeaderItemDecoration is built for view type 1, so header rows
        // stick to the top while scrolling. loadMenu answers later through setMenuData.
        rvMenuMine.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        rvMenuMine.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).create());

        rvMenuMine.setAdapter(menuAdapter);
        presenter.loadMenu();
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(activity, text);
    }

    @Override
    public void onLinkClick(String url) {
        openHtmlUrl(url);
    }

    @Override
    public void showHeadImg(String url) {
        // Called after a successful avatar upload; the cached userVo is updated and saved so later
        // reads of it show the new URL.
        ImageLoader.getInstance().loadImage(this, url, headIconIv);
        headIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 头像上传成功，需要改名个本地的vo对象，保持界面的一致性
        if (null != userVo) {
            userVo.setHeadImg(url);
            presenter.saveUser(userVo);
        }
    }

    /**
     * view被实例化时调用
     */
    @Override
    protected void initView(View base, Bundle savedInstanceState) {
        // Registration here pairs with the unregister calls in onDestroyView and onDestroy;
        // onResume registers again if the fragment is not registered.
        EventBus.getDefault().register(this);

        new PublishAffairsContract(LoginDataProvider.getInstance(ClientConfig.getInstance(),
                AccountProvider.getInstance()), this, this.activity);

        // Order matters: refreshViews first resets every field to defaults, then non-visitors get
        // a loadUserInfo whose showUserInfo callback overwrites them, while visitors keep the
        // defaults plus a login prompt.
        presenter.checkAppVersion();
        presenter.loadDbUser();
        hasLoaded = false;
        refreshViews();
        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            // Only the nodeManager user type sees the bottom wallet row; it is never hidden again
            // here.
            if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
                llPersonalWalletBottom.setVisibility(View.VISIBLE);
            }
            presenter.loadUserInfo();
        } else {
            baseOneTv.setText("");
            baseTwoTv.setText(getString(R.string.click_login));
            baseTwoTv.setTextColor(getResources().getColor(R.color.white));
            iivCertification.setActionContext(activity.getResources().getString(R.string.auth_false));
        }
    }

    @Override
    public void showAvatarPicker() {
        // The picker is offered only when external storage is both present and writable; otherwise
        // a toast explains the problem.
        boolean isEnable = StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable();
        if (isEnable) {
            // 更换头像
            photoPopup = new AvatarPopupWindow(activity, new AvatarPopupWindow.OnPhotoSourceListener() {
                @Override
                public void onSourceSelected(int source) {
                    // The chosen source goes to PhotoHelper with the inherited TakePhoto instance,
                    // so the result later arrives in takeSuccess, takeFail or takeCancel.
                    PhotoHelper.getInstance().takePhoto(source, getTakePhoto());
                }
            });
            // The popup is anchored to the mine_bg_id view found in the host activity, at bottom
            // centre with no offset.
            photoPopup.showAtLocation((View) activity.findViewById(R.id.mine_bg_id), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtils.show(activity, getString(R.string.mine_sd_error));
        }
    }

    /**
     * A null view is skipped, but the requestCameraPermission call after it runs either way.
     */
    public void setViewVisibility(View viewItem, boolean isShow) {
        if (viewItem != null) {
            viewItem.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        requestCameraPermission();
    }

    @Override
    public void openWebUrl(String url) {
        // Unlike openHtmlUrl, any URL is routed here without a prefix check, with the URL copied
        // into the bundle under "url".
        Bundle args = new Bundle();
        args.putString("url", url);
        PageRouter.open(activity, args, url);
    }

    /***
     * 跳转到指定的html
     *
     * @param url
     */
    public void openHtmlUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only URLs that start with the HTML code of Constant.NativeActivity are opened; any other
        // non-empty URL is dropped without feedback.
        if (url.startsWith(Constant.NativeActivity.HTML.code)) {
            Bundle args = new Bundle();
            args.putString("url", url);
            PageRouter.open(activity, args, url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdataCallBack(UpdataEvent event) {
        // UpdataValueEvent instances are skipped even though they are UpdataEvent subclasses;
        // other events reload user info only when the nickname or the head picture changed.
        if (event != null && !(event instanceof UpdataValueEvent) && (event.isNickSuccess() || event.isHeadPicture())) {
            presenter.loadUserInfo();
        }
    }

    @Override
    public void refreshViews() {
        // Resets the header to defaults: default avatar, placeholder nickname and the version line
        // built from AppInfoUtil.
        ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, headIconIv);
        headIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        baseOneTv.setText(getString(R.string.mine_set_nick_tv));
        // nodeManager users get a visible status label and user-type accounts get a different
        // label hidden; any other type keeps whatever the label already held.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            iv_base_status.setText("\u4e61\u8d24");
            iv_base_status.setVisibility(View.VISIBLE);
        } else if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.user.name())) {
            iv_base_status.setText("\u6751\u6237");
            iv_base_status.setVisibility(View.GONE);
        }
        setBoldText(tvMineMyTask);
        setBoldText(tvMineMyXL);
        iiv_neighbors_introduce.setActionContext(getString(R.string.str_mine_version,
                AppInfoUtil.getInstance(activity).getVersion()));
    }

    @OnClick({R.id.head_icon_iv,
            R.id.rl_my_message,
            R.id.base_setting_rl,
            R.id.ll_coupon,
            R.id.ll_goods,
            R.id.iiv_certification,
            R.id.iiv_my_group_chat,
            R.id.iiv_neighbors_introduce, R.id.iiv_organization,
            R.id.iiv_my_family_tree, R.id.iv_personal_qr_code,
            R.id.rl_personal, R.id.llyt_my_video, R.id.llyt_my_dynamic, R.id.llyt_my_collect, R.id.llyt_my_attention,
            R.id.llyt_my_fans})
    public void onClick(View v) {
        // Nearly every entry first calls interceptIfVisitor and returns on a match, so visitors
        // are sent to login. The introduction entry is open to everyone, and the coupon entry
        // records its analytics event before the visitor check.
        switch (v.getId()) {
            case R.id.base_setting_rl:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_setting_click_event));
                startActivity(SettingsActivity.createIntent(activity, null));
                break;
            case R.id.iiv_my_family_tree:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.mine_genealogy));
                startActivity(XLRnActivity.createIntent(activity, RnLauncher.buildParams("familyTree", "FamilyTreeShow", null)));
                break;
            case R.id.iiv_organization:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_myorganization_click_event));
                // This bundle variable is declared inside the organization case; later cases reuse
                // the declaration by assigning a new Bundle, because all switch cases share one
                // scope.
                Bundle bundle = new Bundle();
                bundle.putString("type", "MINE");
                startActivity(MineOrginzationActivity.newIntent(activity, bundle));
                break;
            case R.id.iiv_certification:
                if (interceptIfVisitor()) {
                    return;
                }
                bundle = new Bundle();
                // Passes the flag cached by the last showPersonalInfo, which is false if personal
                // info has not loaded yet.
                bundle.putBoolean(KEY_IS_AUTH, this.isAuth);
                startActivity(MineCertificationActivity.createIntent(activity, bundle));
                break;
            case R.id.iiv_neighbors_introduce:
                AnalyticsUtils.onEvent(activity, getString(R.string.mine_ixvavio));
                openHtmlUrl(ApiConfig.baseUrl + PathConfig.NEIGHBORS_INTRODUCE);
                break;
            case R.id.iiv_my_group_chat:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.mine_group_chat));
                startActivity(ExistingGroupActivity.newIntent(activity, null));

                break;
            case R.id.iv_personal_qr_code:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_xlQRcode_click_event));
                startActivity(MyQRCodeActivity.newIntent(activity, null));
                break;
            case R.id.ll_coupon:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_wallet_coupon_click_event));
                if (interceptIfVisitor()) {
                    return;
                }
                // Nothing happens until showPersonalInfo has cached a PersonalVo, and an empty
                // coupon URL is also ignored; a non-empty one still has to pass openHtmlUrl's
                // prefix check.
                if (personalVo == null) {
                    break;
                }
                String url = personalVo.getCouponUrl();
                if (!TextUtils.isEmpty(url)) {
                    openHtmlUrl(url);
                }
                break;
            case R.id.ll_goods:
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_goods_click_event));
                // nodeManager users skip the visitor check and go straight to the goods screen;
                // every other type is checked first.
                if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
                    if (interceptIfVisitor()) {
                        return;
                    }
                }
                startActivity(MyGoodsHomeActivity.createIntent(getActivity(), null));
                break;
            case R.id.rl_personal:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_page_manager_info_click_event));
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_personalcenter_click_event));
                startActivity(UserInfoActivity.createIntent(activity, null));
                break;
            case R.id.llyt_my_video:
                if (interceptIfVisitor()) {
                    return;
                }
                if (dbUser != null) {
                    // Party ids 0 and -1 are rejected, so the tap does nothing until setDbUser
                    // supplies another id; the page title is added only when the cached show name
                    // is non-empty.
                    if (dbUser.getPartyId() != 0 && dbUser.getPartyId() != -1) {
                        bundle = new Bundle();
                        bundle.putString("partyId", String.valueOf(dbUser.getPartyId()));
                        if (userVo != null && !TextUtils.isEmpty(userVo.getShowName())) {
                            bundle.putString("pageTitle", userVo.getShowName());
                        }
                        startActivity(MineShortVideoActivity.createIntent(activity, bundle));
                    }
                }
                break;
            case R.id.llyt_my_dynamic:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_dynamic_click_event));
                if (dbUser != null) {
                    // Same party id rule as the video entry: a missing dbUser or an id of 0 or -1
                    // leaves the tap without effect.
                    if (dbUser.getPartyId() != 0 && dbUser.getPartyId() != -1) {
                        bundle = new Bundle();
                        bundle.putString("partyId", String.valueOf(dbUser.getPartyId()));
                        startActivity(PersonalInfoActivity.createIntent(activity, bundle));
                    }
                }
                break;
            case R.id.llyt_my_collect:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_collection_click_event));
                startActivity(CollectActivity.newIntent(activity, null));
                break;
            case R.id.llyt_my_attention:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_attention_click_event));
                startActivity(FollowActivity.createIntent(activity, null));
                break;
            case R.id.llyt_my_fans:
                if (interceptIfVisitor()) {
                    return;
                }
                AnalyticsUtils.onEvent(activity, getString(R.string.um_mine_funs_click_event));
                startActivity(FansActivity.createIntent(activity, null));
                break;
            case R.id.head_icon_iv:
                if (interceptIfVisitor()) {
                    return;
                }
                showAvatarPicker();
                break;
            //我的消息
            case R.id.rl_my_message:
                if (interceptIfVisitor()) {
                    return;
                }
                // Opens the RongIM conversation list with the host activity.
                RongIM.getInstance().startConversationList(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroyView may already have unregistered this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // On becoming visible, non-visitors reload personal info and the message count, and
        // requestCameraPermission reloads user data. Visitors only have the certification label
        // reset, and everyone gets the activity button reload.
        if (!hidden) {//true 隐藏， false 显示
            if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                presenter.loadPersonalInfo();
                presenter.loadMessageCount();
                requestCameraPermission();
            } else {
                iivCertification.setActionContext(activity.getResources().getString(R.string.auth_false));
            }
            presenter.loadActivityButton("activity_suspension_button");

        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onNetConnected(int type) {
        netTipsTv.setVisibility(View.GONE);
        // Network callbacks can arrive while presenter is still null, in which case only the
        // banner is hidden and no reload starts.
        if (presenter == null) {
            return;
        }
        presenter.checkAppVersion();
        if (!UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
            presenter.loadUserInfo();
            // User data is reloaded twice here: once from the database party id, if dbUser is set,
            // and once through requestCameraPermission from the UserManager party id.
            if (dbUser != null) {
                presenter.loadUserData(dbUser.getPartyId());
            }
            presenter.loadPersonalInfo();
            presenter.loadMessageCount();
            requestCameraPermission();
        }
        presenter.loadActivityButton("activity_suspension_button");
    }

    @Override
    public void onNetDisconnected() {
        netTipsTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotice(FansTipDataEven event) {
        // The sticky event is removed as soon as it is handled, so it is not delivered again when
        // onResume registers the subscriber once more.
        EventBus.getDefault().removeStickyEvent(event);
        refreshTips();
    }

    @Override
    public void refreshTips() {
    }

    @Override
    public void onMessageCount(int count) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Long.parseLong throws if the stored party id is null or not numeric, so the UserManager
        // party id must be a decimal number whenever a user is present.
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null && presenter != null) {
            presenter.loadUserData(Long.parseLong(userBean.getPartyId()));
            presenter.loadPersonalInfo();
            presenter.loadMessageCount();
        }
        presenter.loadActivityButton("activity_suspension_button");
        // Re-registers because onDestroyView unregisters while the fragment object can live on and
        // resume with a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only reloads user data: nothing happens while the fragment is hidden, when no user is
     * stored, or while presenter is null.
     */
    public void requestCameraPermission() {
        if (!isHidden()) {
            UserBean userBean = UserManager.getInstance().getUser();
            if (userBean != null && presenter != null) {
                presenter.loadUserData(Long.parseLong(userBean.getPartyId()));
            }
        }
    }

    /**
     * 取消操作.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 失败.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * 成功.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Logs the original and compressed paths from the photo library before this class does its
        // own compression.
        Log.e("TAG", "result.getImage().getOriginalPath()==" + result.getImage().getOriginalPath());
        Log.e("TAG", "result.getImage().getCompressPath()==" + result.getImage().getCompressPath());

        // The submitting dialog is shown before compression; a failed compression dismisses it.
        LoadingDialog.show(activity, getString(R.string.submitting));

        File compressedImage = null;
        try {
            // Compressor scales the original image down to fit within 520 by 1000 pixels and
            // writes a new file; an IOException leaves compressedImage null.
            compressedImage = new Compressor(XLApplication.getInstance())
                    .setMaxWidth(520)
                    .setMaxHeight(1000)
                    .compressToFile(new File(result.getImage().getOriginalPath()));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(activity, getString(R.string.upload_picture_failed));
        }

        // The upload gets the compressed file's path; on the null branch the dialog opened above
        // is closed here, after the failure toast.
        if (compressedImage != null) {
            Log.e("TAG", "compressedImage==" + compressedImage);
            presenter.uploadHeadImage(compressedImage.getPath());
        } else {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onUploadFailed(String msg) {
        // An empty message skips both the log and the toast, so such a failure gives the user no
        // feedback from this method.
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.error(getString(R.string.upload_picture_failed) + msg, new Object[0]);
            ToastUtils.show(XLApplication.getInstance(), getString(R.string.upload_picture_failed));
        }
    }

    /**
     * 设置菜单
     *
     * @param menuList
     */
    @Override
    public void setMenuData(List<ApplyListItem<BusinessVo>> menuList) {
        // Returns when the RecyclerView is not bound, for example when the presenter answers after
        // the view is gone; otherwise setNewData replaces the whole list.
        if (rvMenuMine == null) {
            return;
        }
        menuAdapter.setNewData(menuList);
    }

    /**
     * Looks up the HomeFragment by MainActivity.HOME_TAB in this fragment's manager and delegates
     * the business launch to it; the cast requires that tag to belong to a HomeFragment.
     */
    @Override
    public void onBusinessClick(BusinessVo businessVo) {
        ((HomeFragment) getFragmentManager().findFragmentByTag(MainActivity.HOME_TAB)).openBusiness(businessVo);
    }

    @Override
    public void setPresenter(GroupPresenter.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setDbUser(UserEntity dbUser) {
        this.dbUser = dbUser;
    }

    public boolean hasLoaded = false;

    @Override
    public void onUserLoaded(UserVo userVo) {
    }


    @Override
    public void showUpdateDialog(AppVersionVo appVersionVo) {
        // Both a null version object and a detached fragment return without showing anything.
        if (appVersionVo == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        String versionInfo, titleInfo;
        if (TextUtils.isEmpty(appVersionVo.getDesc())) {
            versionInfo = String.format(getString(R.string.app_update_dialog_content), appVersionVo.getVersion());
        } else {
            versionInfo = String.format(getString(R.string.app_update_dialog_content2), appVersionVo.getVersion(), appVersionVo.getDesc());
        }
        titleInfo = String.format(getString(R.string.app_update_dialog_content3), appVersionVo.getVersion());
        // The flag passed to AppInitManager is true only when the update level equals the string
        // "1"; any other value, including null, passes false. The title is the formatted version
        // string.
        if ("1".equals(appVersionVo.getUpdateLevel())) {
            AppInitManager.getInstance().showUpdateDialog(appVersionVo, activity, appVersionVo.getDesc(),
                    titleInfo, appVersionVo.getVersion(), true, "MineFragment");
        } else {
            AppInitManager.getInstance().showUpdateDialog(appVersionVo, activity, appVersionVo.getDesc(),
                    titleInfo, appVersionVo.getVersion(), false, "MineFragment");
        }
    }

    /**
     * 绑定用户信息
     *
     * @param userVo
     */
    @Override
    public void showUserInfo(UserVo userVo) {
        // A null user leaves the fields set by refreshViews untouched. Otherwise the avatar falls
        // back to the default drawable when the URL is empty, and an empty show name keeps the
        // placeholder nickname.
        if (userVo == null) {
            return;
        }
        this.userVo = userVo;
        if (StringUtils.isEmpty((CharSequence) userVo.getHeadImg())) {
            ImageLoader.getInstance().loadImage(this, R.drawable.mine_default_head_icon, headIconIv);
        } else {
            ImageLoader.getInstance().loadImage(this, userVo.getHeadImg(), R.drawable.mine_default_head_icon, headIconIv);
        }

        headIconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (!TextUtils.isEmpty(userVo.getShowName())) {
            baseOneTv.setText(userVo.getShowName());
        }
        baseTwoTv.setText(getString(R.string.yourself_id) + userVo.getPartyId());
        // An empty introduction shows the introduce_yourself prompt instead of blank text.
        baseTv.setText(TextUtils.isEmpty(userVo.getIntroduce()) ? getString(R.string.introduce_yourself) : userVo.getIntroduce());

        // An empty gender hides the icon. A gender equal to the localized male string shows the
        // male icon, and any other non-empty value shows the female icon.
        if (TextUtils.isEmpty(userVo.getGender())) {
            baseSexIv.setVisibility(View.GONE);
        } else {
            baseSexIv.setVisibility(View.VISIBLE);
            if (userVo.getGender().equals(getString(R.string.mine_updata_sex_man))) {
                baseSexIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.sex_man));
            } else {
                baseSexIv.setImageDrawable(activity.getResources().getDrawable(R.drawable.sex_woman));
            }
        }
        // After binding, user data is requested again with the party id from the local database
        // when it is available.
        if (dbUser != null) {
            presenter.loadUserData(dbUser.getPartyId());
        }
    }

    @Override
    public void showPersonalInfo(PersonalVo vo) {
        if (vo == null) {
            return;
        }
        personalVo = vo;

        // The count is turned into text by string concatenation before being shown.
        tv_coupon_value.setText("" + vo.getCouponCount());

        // A null isAuth counts as not certified, just like false; the result updates both the
        // cached isAuth flag and the certification label and badge.
        if (vo.getIsAuth() != null && vo.getIsAuth()) {
            isAuth = true;
            iivCertification.setActionContext(activity.getResources().getString(R.string.auth_true));
            nameCertification.setVisibility(View.VISIBLE);

        } else {
            isAuth = false;
            iivCertification.setActionContext(activity.getResources().getString(R.string.auth_false));
            nameCertification.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the paint's fake bold flag instead of a bold typeface, so the text renders bold with
     * the current font.
     */
    private void setBoldText(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
