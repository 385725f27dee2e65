/*
 * Shows a splash advertisement for a set number of seconds and then opens the main screen.
 * initView asks the presenter for a banner, or falls back to the bundled default image. showBanner
 * stores the banner's link, type, login flag and duration, then picks the image. It reuses the
 * cached file when the stored URL matches, and otherwise asks the presenter to download it. It
 * then starts the countdown. Tapping the image routes by banner type, and tapping skip goes
 * straight to main. Every path that finishes the screen first disposes the shared countdown, so
 * the timer cannot open main a second time.
 */
package com.ixvavio.app.biz.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.gold.GoldActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.shortvideo.ShortVideoActivity;
import com.ixvavio.app.data.bean.pojo.RnRouteBean;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.rn.RnLauncher;
import com.ixvavio.app.rn.XLRnActivity;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.AppInfoUtil;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.FileUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.widget.webview.WebViewActivity;
import com.ixvavio.app.widget.x5webview.X5WebViewActivity;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.BannerVo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ADFragment extends BaseFragment implements PublishAffairsContract.PublishAffairsView {

    @BindView(R.id.img_ad)
    ImageView imgAd;

    @BindView(R.id.btn_jumpOver)
    TextView btnJumpOver;

    private Disposable countdownDisposable;
    /**
     * Countdown length in seconds; it stays 2 for the default ad and is replaced by the banner's
     * own duration in showBanner.
     */
    private int duration = 2;

    private PublishAffairsContract.PublishAffairsPresenter presenter;

    /**
     * Single local file that showBanner loads when the stored URL matches the banner's image URL.
     */
    private static final String adImagePath = FileUtils.CACHE_DIR + "AD.jpg";
    /**
     * These banner fields are copied in showBanner and read when the image is tapped. Until a
     * banner arrives they are null, so a tap on the default ad returns early in handleAdClick.
     */
    private String bannerImage;
    private String hrefUrl;
    private String activeType;
    private String needLogin;


    public static ADFragment newInstance(){
        return new ADFragment();
    }

    @Override
    public void setPresenter(PublishAffairsContract.PublishAffairsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad;
    }

    @OnClick({R.id.img_ad,R.id.btn_jumpOver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ad:
                // Drops rapid repeat taps so one gesture cannot start two navigations.
                if (StringUtils.isFastClick()){
                    return;
                }
                handleAdClick(needLogin, activeType);
                break;
            case R.id.btn_jumpOver:
                if (StringUtils.isFastClick()){
                    return;
                }
                goToMain();
                break;
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Without a presenter there is nothing to load, so the default image and the default
        // 2-second countdown are used.
        if (presenter == null){
            showDefaultAd();
            return;
        }
        presenter.loadAd();
    }


    @Override
    public void showBanner(BannerVo bannerVo) {
        if (bannerVo == null){
            showDefaultAd();
            return;
        }
        bannerImage = bannerVo.getBannerImage();
        activeType = bannerVo.getActiveType();
        // Replaces the default duration; a value of 0 makes the countdown fire almost at once.
        duration = bannerVo.getDuration();
        needLogin = bannerVo.getNeedLogin();
        hrefUrl = bannerVo.getHrefUrl();

        // URL that the cached image file belongs to. The file at adImagePath is reused only when
        // this equals the banner's image URL. Otherwise the default drawable is shown while the
        // presenter downloads the new image.
        final String url = PreferenceUtils.getString("advertisement_preference", activity, "advertisement_url", "");
        if (url.equals(bannerImage)){
            File file = new File(adImagePath);
            if (file.exists()) {//文件存在，读取本地
                // Glide's disk cache is skipped, so a replaced file at the same path is read fresh
                // rather than served from Glide's own disk copy.
                Glide.with(this)
                        .load(file)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(imgAd);
            }else {
                // The stored URL matches but the file is gone, so the image is fetched again.
                imgAd.setImageResource(R.drawable.ad_default);
                if (presenter == null){
                    showDefaultAd();
                    return;
                }
                presenter.downloadAdImage(bannerImage, adImagePath);
            }
        }else {
            imgAd.setImageResource(R.drawable.ad_default);
            if (presenter == null){
                showDefaultAd();
                return;
            }
            presenter.downloadAdImage(bannerImage, adImagePath);
        }
        // Reached for both the cached and the downloaded image. The early returns above leave the
        // countdown to showDefaultAd, which uses the banner duration already stored.
        startCountdown(duration);
    }

    @Override
    public void showDefaultAd() {
        // Views are null-checked, and the countdown starts before the image check, so main still
        // opens even when imgAd is null.
        if (btnJumpOver != null){
            btnJumpOver.setVisibility(View.VISIBLE);
        }
        startCountdown(duration);
        if (imgAd == null) {
            return;
        }
        imgAd.setImageResource(R.drawable.ad_default);
    }

    /**
     * Routes an ad tap. A visitor tapping an ad that needs login is sent to login. Otherwise the
     * type picks a native screen (ACTIVE), an RN route (RN) or a web page (HTML), and unknown
     * types go to main. An empty type or link returns before the countdown is cancelled, so the
     * timer still opens main later.
     */
    private void handleAdClick(String needLogin, String type){
        if (activity == null){
            return;
        }
        if ("Y".equals(needLogin)){
            // The visitor check compares against the enum constant's name, ignoring case.
            if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                LoginNavigator.startLogin(activity,null,-1,MainActivity.class);
            }else {
                if (TextUtils.isEmpty(type)){
                    return;
                }
                switch(type){
                    case "ACTIVE":
                        if (TextUtils.isEmpty(hrefUrl)){
                            return;
                        }
                        openActivityByType(hrefUrl);
                        break;
                    case "RN":
                        if (TextUtils.isEmpty(hrefUrl)){
                            return;
                        }
                        openRnRoute(activity,hrefUrl,MainActivity.class);
                        break;
                    case "HTML":
                        if (TextUtils.isEmpty(hrefUrl)){
                            return;
                        }
                        openWebUrl(hrefUrl);
                        break;
                    default:
                        // goToMain finishes the activity itself, so the cancel and finish after
                        // the switch then run a second time.
                        goToMain();
                        break;
                }
            }
        }else {
            if (TextUtils.isEmpty(type)){
                return;
            }
            switch(type){
                case "ACTIVE":
                    if (TextUtils.isEmpty(hrefUrl)){
                        return;
                    }
                    openActivityByType(hrefUrl);
                    break;
                case "RN":
                    if (TextUtils.isEmpty(hrefUrl)){
                        return;
                    }
                    openRnRoute(activity,hrefUrl,MainActivity.class);
                    break;
                case "HTML":
                    if (TextUtils.isEmpty(hrefUrl)){
                        return;
                    }
                    openWebUrl(hrefUrl);
                    break;
                default:
                    goToMain();
                    break;
            }
        }
        // Reached after the login launch or any launched target; the pending timer is disposed so
        // it cannot open main over the new screen.
        cancelCountdown();
        activity.finish();
    }

    /**
     * Maps an ACTIVE link value to a native screen launched above MainActivity, so back from it
     * lands on main. Any other value starts nothing, yet handleAdClick still finishes this screen.
     */
    private void openActivityByType(String url){
        switch (url) {
            case "STEP_GOLD":
                AnalyticsUtils.onEvent(activity, getString(R.string.um_stepbystepgold_startpage_participateimmediately_click_event));
                // Starts the step service first, but only if no instance is already running.
                if (!AppInfoUtil.isServiceRunning("com.ixvavio.app.biz.gold.service.StepService", activity)) {
                    AppInfoUtil.startStepService(activity);
                }
                activity.startActivities(new Intent[]{
                        MainActivity.createIntent(activity, null),
                        GoldActivity.createIntent(activity, null)
                });
                break;
            case "SHORT_VIDEO":
                activity.startActivities(new Intent[]{
                        MainActivity.createIntent(activity, null),
                        ShortVideoActivity.createIntent(activity, null)
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens an HTML ad link above MainActivity. It uses the X5 web view for URLs matching the
     * pattern and the plain web view for all others.
     */
    private void openWebUrl(String url){
        String pattern = "^http(s)?://game(-)?[a-zA-Z0-9]{0,}.vendor.example(/.*)+$";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(url);

        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        activity.startActivities(new Intent[]{
                MainActivity.createIntent(activity, null), m.matches() ? X5WebViewActivity.newIntent(activity, bundle) : WebViewActivity.newIntent(activity, bundle)
        });
    }



    /**
     * Shows the skip button and emits once after duration seconds; completion and error both go to
     * main, so the timer is the fallback exit. The subscription is kept in countdownDisposable so
     * any navigation can cancel it.
     */
    private void startCountdown(int duration){
        if (btnJumpOver != null){
            btnJumpOver.setVisibility(View.VISIBLE);
        }
        Observable.just("finish")
                .delay(duration, TimeUnit.SECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before the delay elapses, which lets cancelCountdown stop a
                        // countdown that is still pending.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the timer still leaves the splash instead of keeping the
                        // user on it.
                        goToMain();
                    }

                    @Override
                    public void onComplete() {
                        goToMain();
                    }
                });
    }

    private void cancelCountdown() {
        // Skips the dispose when no countdown was started or it is already disposed, so repeated
        // calls do nothing extra.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it cannot navigate after the fragment is destroyed.
        cancelCountdown();
        super.onDestroy();
    }

    private void goToMain(){
        // Cancelled first so a skip tap and the timer cannot both open main.
        cancelCountdown();
        if (activity == null){
            return;
        }
        startActivity(MainActivity.createIntent(activity, null));
        // Zero animation resources make main appear without a transition.
        getActivity().overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * Builds a two-screen stack with clazz below the RN screen, from a JSON route holding entrance
     * and page; goBack=true is passed in the launch params. A null parse result launches nothing.
     * Any exception while parsing or launching shows a failure toast instead of propagating.
     */
    private void openRnRoute(Context context, String route, Class<?> clazz) {
        if (TextUtils.isEmpty(route) || context == null) {
            return;
        }
        Intent[] intents = new Intent[2];
        intents[0] = new Intent(context, clazz);
        try {
            RnRouteBean rnRouteBean = JsonUtils.fromJson(route, RnRouteBean.class);
            if (rnRouteBean == null) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("goBack", true);
            intents[1] = XLRnActivity.createIntent(context, RnLauncher.buildParams(rnRouteBean.getEntrance(), rnRouteBean.getPage(), map));
            context.startActivities(intents);
        } catch (Exception e) {
            ToastUtils.show(XLApplication.getInstance(), "跳转页面失败");
            e.printStackTrace();
        }
    }

}
