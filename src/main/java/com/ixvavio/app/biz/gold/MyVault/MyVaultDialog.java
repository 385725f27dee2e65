/*
 * Shows the user's gold vault in a full-window Activity. It reads the coin total from the
 * launching Intent and displays it, then asks a presenter for the vault list. The list comes back
 * through showVaultList, showEmpty or showError. The adapter's load-more callback asks the
 * presenter again, and the presenter reports paging state through the showLoadMore methods. The
 * invite button asks the presenter for share content; showShare checks that content and opens a
 * share board, whose callbacks publish, forward to a follow screen, report an error or close this
 * screen.
 */
package com.ixvavio.app.biz.gold.MyVault;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.ixvavio.act.common.service.facade.model.ActStepDetailDTO;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.famtree.follow.FollowActivity;
import com.ixvavio.app.data.goldBean.ActPlantShareDTO;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.share.ShareResultListener;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.List;

/**
 * 我的金库
 */
public class MyVaultDialog extends Activity implements MyVaultContract.MyVaultView, BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder binder;

    @BindView(R.id.my_vault_rl)
    RelativeLayout myVaultRl;
    @BindView(R.id.my_vault_list)
    RecyclerView myVaultList;
    @BindView(R.id.drb_data_empty)
    TextView drbDataEmpty;
    @BindView(R.id.invite_friends)
    ImageView inviteFriends;
    @BindView(R.id.my_valut_close)
    TextView myValutClose;
    @BindView(R.id.coin_count)
    TextView coinCount;
    @BindView(R.id.my_valut_content)
    RelativeLayout myValutContent;


    private MyVaultContract.MyVaultPresenter presenter;
    private MyVaultAdapter adapter;
    /**
     * The last non-empty list passed to showVaultList; it is only ever written here.
     */
    private List<ActStepDetailDTO> vaultData;

    /**
     * Read from the launching Intent; stays 0 when the bundle has no such key.
     */
    private int coinTotal = 0;


    /**
     * Must run after binding because it sizes myValutContent to 19/20 of the screen width and 3/5
     * of its height, centred. On a 1080×1920 screen that gives 1026×1152 pixels, with integer
     * division dropping any remainder.
     */
    private void initViews() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //获取屏幕的宽高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth() * 19 / 20;
        int height = wm.getDefaultDisplay().getHeight() * 3 / 5;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        myValutContent.setLayoutParams(layoutParams);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        myVaultList.setLayoutManager(manager);
        // Nested scrolling is off and item animations are removed, so rows change without
        // animation.
        myVaultList.setNestedScrollingEnabled(false);
        myVaultList.setItemAnimator(null);
    }

    @Override
    public void showError(String errorMsg) {
        // An empty message is ignored entirely: the empty view keeps its state and no toast
        // appears.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        // Returns early if unbind has already nulled the bound views.
        if (drbDataEmpty == null) return;
        drbDataEmpty.setVisibility(View.VISIBLE);
        ToastUtils.show(XLApplication.getInstance(), errorMsg);
    }

    @Override
    public void showLoadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    public MyVaultAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setLoadMoreEnd(boolean gone) {
        if (adapter != null) {
            adapter.loadMoreEnd(gone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which needs them to report share outcomes to the
        // listener built in shareContent.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_vault);
        binder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // createIntent stores the caller's bundle under the key "bundle". The caller must put the
        // coin total in it under "goidCoinTotal", spelt exactly that way.
        Bundle bundle = intent.getBundleExtra("bundle");
        coinTotal = bundle.getInt("goidCoinTotal");
        coinCount.setText(getString(R.string.str_gold_number,coinTotal));

        initViews();
        // initViews runs first, so the list already has its layout manager if the presenter
        // answers immediately.
        presenter = new GroupPresenter(this, this);
        presenter.loadVaultList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadVaultList();
    }

    @OnClick({R.id.invite_friends, R.id.my_valut_close, R.id.my_vault_rl, R.id.my_valut_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_friends:
                if (StringUtils.isFastClick())
                    return;
                AnalyticsUtils.onEvent(this, getString(R.string.um_stepbystepgold_vault_invitefriends_click_event));
                if(presenter!=null){
                    presenter.queryContentShare();
                }
                break;
            case R.id.my_valut_close:
            case R.id.my_vault_rl:
                finish();
                break;
        }
    }

    @Override
    public void showVaultList(List<ActStepDetailDTO> data) {
        // Results that arrive after the screen has started closing are dropped, because the bound
        // views may already be cleared.
        if (isDestroyed() || isFinishing()) return;
        // An empty page sets the coin text to a plain "0", replacing the formatted total from
        // onCreate, and shows the empty text. Any rows already in the adapter stay as they were.
        if (data == null || data.isEmpty()) {
            coinCount.setText("0");
            drbDataEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter is created on the first non-empty list, which is also when the load-more
        // listener is attached. Later calls replace the adapter's list with data via setNewData.
        if (adapter == null) {
            adapter = new MyVaultAdapter(this);
            adapter.setOnLoadMoreListener(this);
            adapter.setNewData(data);
            myVaultList.setAdapter(adapter);
        } else {
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
        drbDataEmpty.setVisibility(View.GONE);

        vaultData = data;
    }

    @Override
    public void showEmpty() {
        drbDataEmpty.setVisibility(View.VISIBLE);
        myVaultList.setVisibility(View.GONE);
    }


    /**
     * Wraps the caller's bundle under the key that onCreate reads back.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent1 = new Intent(context, MyVaultDialog.class);
        intent1.putExtra("bundle", bundle);
        return intent1;

    }

    /**
     * Opens the share board through ShareHelper with two in-app targets and four social ones. It
     * returns silently unless urlWB, title and the display form of content are all non-empty. The
     * image URL is optional; without one, the bundled bubu_share drawable is used.
     */
    private void shareContent(final String title, final String content, final String urlWB, final String urlQQ, final String urlWX, String imagurl) {

        String[] dialogShow = new String[]{"WechatSession",
                "WechatTimeLine",
                "QQ",
                "Qzone"};

        String[] showactivity = new String[]{"XLWeibo", "XLFriend"};
        if (TextUtils.isEmpty(urlWB)) {
            return;
        }
        if (TextUtils.isEmpty(StringUtils.toDisplayText(content))) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        new ShareHelper().share(1, showactivity, dialogShow, this, urlWB, urlQQ, urlWX, title, content, TextUtils.isEmpty(imagurl) ? new UMImage(this, R.drawable.bubu_share) : new UMImage(this, imagurl), new ShareResultListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only the two WeChat targets are logged at start; other platforms pass through
                // without an event.
                switch (share_media) {
                    case WEIXIN:
                        AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.um_stepbystepgold_share_wechat_click_event));
                        break;
                    case WEIXIN_CIRCLE:
                        AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.um_stepbystepgold_share_wechatpyq_click_event));
                        break;
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show(XLApplication.getInstance(), "分享成功");
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                String msg = new ShareHelper().getErrorMessage(share_media, throwable);
                // A specific error message keeps the screen open; only the generic failure message
                // closes it.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(XLApplication.getInstance(), msg);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                    finish();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }

            @Override
            public void onPlatformClick(SnsPlatform platform) {
                // Visitors are sent to login; the chosen platform is not handled and the screen
                // stays open.
                if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                    LoginNavigator.startLogin(MyVaultDialog.this, null);
                    return;
                }
                // Keywords are matched exactly. The first sends urlWB, with ?isApp=true appended,
                // to publishToCircle. The second opens the follow screen with the share fields in
                // a bundle. Any other keyword still reaches finish below.
                if (platform.mKeyword.equals("乡邻微博")) {
                    AnalyticsUtils.onEvent(XLApplication.getInstance(), getString(R.string.um_stepbystepgold_share_xianglinweibo_click_event));
                    publishToCircle("0", title, urlWB + "?isApp=true", imagurl);
                } else if (platform.mKeyword.equals("乡邻")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("where_from", "form_gold");
                    bundle.putString("share_title", title);
                    bundle.putString("share_content", content);
                    bundle.putString("share_url", urlWB);
                    bundle.putString("share_imgurl", imagurl);
                    startActivity(FollowActivity.newIntent(MyVaultDialog.this, bundle));
                }
                finish();
            }
        });
    }

    @Override
    public void showLoadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 跳入发布动态
     */
    private void publishToCircle(String orginId, String title, String url, String imgUrl) {
        // The origin name is cleared before the checks, so it is reset even when an empty url or
        // title stops the publish.
        UserManager.getInstance().setOrginName("");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Bundle circleBundle = new Bundle();
        circleBundle.putString("orginId", "0");
        circleBundle.putString("SHAREIMAGE", imgUrl);
        circleBundle.putString("SHARETITLE", title);
        circleBundle.putInt("CircleTypeExtras", 130);
        circleBundle.putString("SHAREURL", url);
        startActivity(CirclePublishActivity.newIntent(this, circleBundle));
    }

    @Override
    public void showLoadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showShare(ActPlantShareDTO object) {
        if (TextUtils.isEmpty(object.getTitle())) {
            return;
        }
        // At least one of the three URLs must be present here, but shareContent also requires
        // urlWB. An object that carries only urlQQ therefore passes this check and then stops
        // there without any message.
        if (TextUtils.isEmpty(object.getUrlQQ()) && TextUtils.isEmpty(object.getUrlWB()) && TextUtils.isEmpty(object.getUrlWX())) {
            return;
        }
        if (TextUtils.isEmpty(object.getContent())) {
            return;
        }

        shareContent(object.getTitle(), object.getContent(), object.getUrlWB(), object.getUrlQQ(), object.getUrlWX(), object.getImage());
    }

    @Override
    public void setPresenter(MyVaultContract.MyVaultPresenter presenter) {
        this.presenter = presenter;
    }
}
