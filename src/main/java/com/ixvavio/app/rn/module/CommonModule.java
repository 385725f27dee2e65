/*
 * Gives React Native JavaScript a set of native helpers: SHA-512 hashing, reading and writing
 * preference values, reading user and device identifiers, opening screens, dialing, analytics,
 * login checks and several kinds of social sharing through the Umeng share library. UI actions
 * find a host activity through getActivities, which prefers the React context's current activity
 * and falls back to the top of ActivityManager. share, famTreeAdd and famTreeShare store their
 * ShareAction in one field, and their board-click lambdas read that field later, so a newer call
 * replaces the action an older board would use. Results go back as Promise or Callback values,
 * toasts, a gold award request or EventBus events.
 */
package com.ixvavio.app.rn.module;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.WbAppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.gold.GoldActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.mine.famtree.follow.FollowActivity;
import com.ixvavio.app.biz.shortvideo.ShortVideoActivity;
import com.ixvavio.app.data.bean.pojo.RnShareCallbackEvent;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.core.message.event.RnUpdateStatusEvent;
import com.ixvavio.app.core.message.event.HideUpdateDialogEvent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.rn.act.SnapShotActivity;
import com.ixvavio.app.utils.DigestUtils;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.share.ShareResultListener;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.share.ShareResultListener;
import com.ixvavio.app.utils.ShareHelper;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;
import com.ixvavio.app.widget.webview.WebViewActivity;
import com.ixvavio.app.widget.x5webview.X5WebViewActivity;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CommonModule extends ReactContextBaseJavaModule {

    /**
     * Bundle key that getDataFromIntent reads from the "bundle" extra; a caller of startPage
     * passes it on by including a "result" string in its params JSON.
     */
    public static final String RESULT = "result";
    /**
     * Holds the last action created by share, famTreeAdd or famTreeShare; the board-click lambdas
     * of those methods read this field, not a local, when a platform is tapped.
     */
    private ShareAction shareAction;

    public CommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The name "Common" is the key under which JavaScript finds this module in NativeModules.
     */
    @Override
    public String getName() {
        return "Common";
    }

    /**
     * Returns an empty map, so no constants are exported to JavaScript.
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        return constants;
    }

    /**
     * Resolves with whatever DigestUtils.sha512 returns for the string; any exception it throws
     * becomes a rejection.
     */
    @ReactMethod
    public void sha512(String str, Promise promise) {
        try {
            promise.resolve(DigestUtils.sha512(str));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Stores a boolean preference from a map with the keys fileName, key and value; value is
     * unboxed directly, so a missing value throws a NullPointerException here and nothing is
     * written.
     */
    @ReactMethod
    public void setRecruitGuidePreferences(ReadableMap map) {
        if (map == null) {
            return;
        }
        HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
        String fileName = (String) params.get("fileName");
        String key = (String) params.get("key");
        boolean value = (boolean) params.get("value");
        PreferenceUtils.putBoolean(fileName, XLApplication.getInstance(), key, value);
    }

    /**
     * Reads the boolean written by setRecruitGuidePreferences and defaults to false when the key
     * is absent; a null map fails at toHashMap and the promise rejects.
     */
    @ReactMethod
    public void getRecruitGuidePreferences(ReadableMap map, Promise promise) {
        try {
            HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
            String fileName = (String) params.get("fileName");
            String key = (String) params.get("key");
            promise.resolve(PreferenceUtils.getBoolean(fileName,
                    XLApplication.getInstance(), key, false));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * If getUser returns null, the NullPointerException is caught and the promise rejects rather
     * than resolving with null.
     */
    @ReactMethod
    public void getPartyId(Promise promise) {
        try {
            promise.resolve(UserManager.getInstance().getUser().getPartyId());
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Falls back to the string "-1" when no device id is stored under deviceId in did_preference.
     */
    @ReactMethod
    public void getDid(Promise promise) {
        try {
            promise.resolve(PreferenceUtils.getString("did_preference", XLApplication.getInstance().getApplicationContext(), "deviceId", "-1"));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Reads the stored cookie value from cookie_preference using the overload that takes no
     * explicit default.
     */
    @ReactMethod
    public void getSessionId(Promise promise) {
        try {
            promise.resolve(PreferenceUtils.getString("cookie_preference", XLApplication.getInstance().getApplicationContext(), "cookie"));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * String counterpart of setRecruitGuidePreferences; a value that is not a string makes the
     * cast throw a ClassCastException, and nothing is written.
     */
    @ReactMethod
    public void setHistoryPreferences(ReadableMap map) {
        if (map == null) {
            return;
        }
        HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
        String fileName = (String) params.get("fileName");
        String key = (String) params.get("key");
        String value = (String) params.get("value");
        PreferenceUtils.putString(fileName, XLApplication.getInstance(), key, value);
    }

    /**
     * Resolves with an empty string when the key is absent, and rejects when the map is null or
     * its fields are not strings.
     */
    @ReactMethod
    public void getHistoryPreferences(ReadableMap map, Promise promise) {
        try {
            HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
            String fileName = (String) params.get("fileName");
            String key = (String) params.get("key");
            promise.resolve(PreferenceUtils.getString(fileName,
                    XLApplication.getInstance(), key, ""));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Finishes the resolved host activity; when none is found it asks ActivityManager for its top
     * activity once more.
     */
    @ReactMethod
    public void goBack() {
        Activity activity = getActivities();
        if (activity != null) {
            activity.finish();
        } else {
            Activity top = ActivityManager.getInstance().getTopActivity();
            if (top != null) {
                top.finish();
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; for
     * example "123" becomes the URI tel:123.
     */
    @ReactMethod
    public void callPhone(final String phone) {
        Activity activity = getActivities();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getActivities().startActivity(intent);
    }

    /**
     * pageName must be a fully qualified class name that Class.forName can load; any failure,
     * including a bad name or malformed JSON, is caught and shown as a page-jump failure toast.
     */
    @ReactMethod
    public void startPage(String pageName, String params) {
        try {
            Activity activity = getActivities();
            if (activity == null) {
                return;
            }
            Class toActivityClass = Class.forName(pageName);
            Intent intent = new Intent(activity, toActivityClass);
            // With empty params the target still gets a "bundle" extra, but its value is null, so
            // getBundleExtra there returns null.
            if (TextUtils.isEmpty(params)) {
                intent.putExtra("bundle", (Bundle) null);
                activity.startActivity(intent);
                return;
            }
            // Copies top-level JSON values into the Bundle by type and leaves out values that
            // match no branch. With org.json, {"id":5,"name":"a","on":true} gives putInt id 5,
            // putString name "a" and putBoolean on true. Nested objects, arrays, JSON null
            // (JSONObject.NULL, not Java null) and integers too large for an int (parsed as Long)
            // are skipped.
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                if (value == null) {
                    continue;
                }
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(key, (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                }
            }
            intent.putExtra("bundle", bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(XLApplication.getInstance(), "跳转页面失败");
            e.printStackTrace();
        }
    }

    /**
     * Reads the "result" string from the "bundle" extra that startPage attaches. Whenever the
     * activity, intent, bundle or value is missing or empty, the success callback gets the fixed
     * text "No Data"; only a thrown exception reaches the error callback, with its message.
     */
    @ReactMethod
    public void getDataFromIntent(Callback successed, Callback error) {
        try {
            Activity activity = getActivities();
            if (activity == null) {
                successed.invoke("No Data");
                return;
            }
            Intent mIntent = activity.getIntent();
            if (mIntent == null) {
                successed.invoke("No Data");
                return;
            }
            Bundle bundle = mIntent.getBundleExtra("bundle");
            if (bundle == null) {
                successed.invoke("No Data");
                return;
            }
            String data = bundle.getString(RESULT);
            if (TextUtils.isEmpty(data)) {
                successed.invoke("No Data");
            } else {
                successed.invoke(data);
            }
        } catch (Exception e) {
            error.invoke(e.getMessage());
        }
    }

    /**
     * 分享链接，分享成功后增加用户金币
     */
    @ReactMethod
    public void share(ReadableMap map) {
        // Expects the string keys title, content, imgUrl and linkUrl; an empty imgUrl falls back
        // to the app's big launcher drawable as the thumbnail.
        if (map == null) {
            return;
        }
        HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
        String title = (String) params.get("title");
        String content = (String) params.get("content");
        String imgUrl = (String) params.get("imgUrl");
        String linkUrl = (String) params.get("linkUrl");

        UMImage image;
        if (StringUtils.isEmpty((CharSequence) imgUrl)) {
            image = new UMImage(XLApplication.getInstance(), R.drawable.ic_launcher_big);
        } else {
            image = new UMImage(XLApplication.getInstance(), imgUrl);
        }

        // openShareBoard receives a result listener and a board-click lambda; the lambda acts on
        // whatever action the most recent share, famTreeAdd or famTreeShare call stored in the
        // field.
        shareAction = new ShareHelper().openShareBoard(getActivities(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            // A successful share shows a success toast and then requests a gold award, whose
            // response shows a second toast.
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show(XLApplication.getInstance(), "分享成功");
                awardGold();
            }

            // ShareHelper.getErrorMessage supplies a platform-specific message; an empty result
            // falls back to the generic failure toast.
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ShareHelper shareHelper = new ShareHelper();
                String errorMsg = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMsg);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }, (platform, share_media) -> {
            // For Weibo, client info that is null or not legal switches to a plain text-and-image
            // share. For a title T and a link L the text is TL, with no separator, and the image
            // is the thumbnail chosen above.
            if (SHARE_MEDIA.SINA == share_media) {
                WbAppInfo wbAppInfo = WeiboAppManager.getInstance(getActivities()).getWbAppInfo();
                // 微博客户端不可用时，以文字加图片的形式分享
                if (wbAppInfo == null || !wbAppInfo.isLegal()) {
                    ShareContent shareContent = new ShareContent();
                    shareContent.mText = title + linkUrl;
                    shareContent.mMedia = image;
                    shareAction.setShareContent(shareContent);
                    shareAction.setPlatform(share_media);
                    shareAction.share();
                    return;
                }
            }
            // Other platforms, and Weibo with usable client info, share a web card built from the
            // link, title, thumbnail and content.
            UMWeb web = new UMWeb(linkUrl);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(content);//描述

            // Weibo also gets the title as its share text alongside the web card.
            if (SHARE_MEDIA.SINA == share_media) {
                ShareContent shareContent = new ShareContent();
                shareContent.mText = title;
                shareAction.setShareContent(shareContent);
            }
            shareAction.withMedia(web);//分享内容
            shareAction.setPlatform(share_media);//分享面板上的渠道
            shareAction.share();
        });
    }

    /**
     * 分享单张图片
     */
    @ReactMethod
    public void shareImage(final String imageUrl) {
        // Shows a loading dialog when the share starts and dismisses it on result, error or
        // cancel; only a result leads to awardGold, without the first toast that share shows.
        final Activity host = getActivities();
        if (host == null) {
            return;
        }
        new ShareHelper().shareImageWithBoard(imageUrl, host, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LoadingDialog.show(host, host.getString(R.string.str_jumping));
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LoadingDialog.dismiss();
                awardGold();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                LoadingDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper();
                String errorMsg = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMsg);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * 群招募分享面板
     */
    @ReactMethod
    public void shareToRecruitBoard(ReadableMap map) {
        if (getActivities() == null) {
            return;
        }
        if (map == null) {
            return;
        }
        HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
        String title = (String) params.get("title");
        String desc = (String) params.get("desc");
        String imgUrl = (String) params.get("imgUrl");
        String pageUrl = (String) params.get("pageUrl");
        String recruitId = (String) params.get("recruitId");
        String jobName = (String) params.get("jobName");

        String[] display = new String[]{"WechatSession", "WechatTimeLine", "QQ", "Qzone", "Sina"};
        String[] shareList = new String[]{"XLWeibo", "CopyLink"};
        // Title, pageUrl and desc are all required; if any is empty the call ends before a board
        // is built.
        if (TextUtils.isEmpty(pageUrl)) return;
        // desc must still be non-empty after StringUtils.toDisplayText, so a description of only blanks
        // cancels the share.
        if (TextUtils.isEmpty(StringUtils.toDisplayText(desc))) return;
        if (TextUtils.isEmpty(title)) return;

        // The thumbnail is built from imgUrl as given, with no launcher-icon fallback as in share.
        new ShareHelper().shareWithCustomBoard(1, shareList, display, getActivities(),
                pageUrl, title, desc, new UMImage(getActivities(), imgUrl), new ShareResultListener() {
                    // Custom entries are told apart by keyword. The copy-link entry copies jobName
                    // and pageUrl to the clipboard; the other entry sends visitors to login and
                    // signed-in users to the publish screen through jumpToPublish.
                    @Override
                    public void onPlatformClick(SnsPlatform snsPlatform) {
                        if (snsPlatform.mKeyword.equals("复制链接")) {
                            copyLinkContent(pageUrl, jobName);
                        } else if (snsPlatform.mKeyword.equals("乡邻微博")) {
                            if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                                LoginNavigator.startLogin(getActivities(), null);
                                return;
                            }
                            jumpToPublish(recruitId, jobName, pageUrl, imgUrl);
                        }
                    }

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    // Successful platform shares from this board give no gold award and no toast.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ShareHelper shareHelper = new ShareHelper();
                        String errorMsg = shareHelper.getErrorMessage(platform, t);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(XLApplication.getInstance(), errorMsg);
                        } else {
                            ToastUtils.show(XLApplication.getInstance(), "分享失败");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                });
    }

    /**
     * 分享图片，不带分享面板
     */
    @ReactMethod
    public void shareImageWithoutBoard(String imageUrl) {
        // Posts RnShareCallbackEvent(true) on success and RnShareCallbackEvent(false) on error
        // through the default EventBus; a cancel posts nothing, so a subscriber waiting for an
        // outcome gets none in that case.
        if (getActivities() == null) {
            return;
        }

        if (imageUrl == null) {
            return;
        }
        new ShareHelper().shareImageWithoutBoard(imageUrl, getActivities(), new ShareResultListener() {
            @Override
            public void onPlatformClick(SnsPlatform snsPlatform) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * 分享图片，带分享面板
     */
    @ReactMethod
    public void shareImageWithBoard(String imageUrl) {
        // Same success and error events as shareImageWithoutBoard, differing only in calling
        // ShareHelper.shareImageWithBoard.
        if (getActivities() == null) {
            return;
        }

        if (imageUrl == null) {
            return;
        }
        new ShareHelper().shareImageWithBoard(imageUrl, getActivities(), new ShareResultListener() {
            @Override
            public void onPlatformClick(SnsPlatform snsPlatform) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * 分享链接
     */
    @ReactMethod
    public void shareUrlWithoutBoard(String url) {
        // URL counterpart of the image methods, with the same true and false EventBus events and
        // no event on cancel.
        if (getActivities() == null) {
            return;
        }

        if (url == null) {
            return;
        }
        new ShareHelper().shareUrlWithoutBoard(url, getActivities(), new ShareResultListener() {
            @Override
            public void onPlatformClick(SnsPlatform snsPlatform) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * 分享链接
     */
    @ReactMethod
    public void shareUrlWithBoard(String url) {
        // Same as shareUrlWithoutBoard, but goes through ShareHelper.shareUrlWithBoard.
        if (getActivities() == null) {
            return;
        }

        if (url == null) {
            return;
        }
        new ShareHelper().shareUrlWithBoard(url, getActivities(), new ShareResultListener() {
            @Override
            public void onPlatformClick(SnsPlatform snsPlatform) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * 分享链接至群招募
     */
    @ReactMethod
    public void shareUrlToRecruitWithBoard(String url) {
        // Same event contract, through ShareHelper.shareUrlToRecruitWithBoard; a null url or a
        // missing activity returns before any ShareHelper is created.
        if (getActivities() == null) {
            return;
        }

        if (url == null) {
            return;
        }
        new ShareHelper().shareUrlToRecruitWithBoard(url, getActivities(), new ShareResultListener() {
            @Override
            public void onPlatformClick(SnsPlatform snsPlatform) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                RnShareCallbackEvent event = new RnShareCallbackEvent(false);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * 数据埋点事件
     */
    @ReactMethod
    public void mobClickEvent(String eventType) {
        // eventType goes straight to AnalyticsUtils with the host activity; nothing is recorded
        // when no activity is found.
        Activity activity = getActivities();
        if (activity == null) {
            return;
        }
        AnalyticsUtils.onEvent(activity, eventType);
    }

    /**
     * 是否校验登录并根据传参跳转
     * HTML、Native页面
     *
     * @param checkLogin 是否校验登录
     * @param jumpType   跳转类型
     * @param pageName   跳转页面名称
     * @param params     附带参数
     */
    @ReactMethod
    public void rnStartNative(String checkLogin, String jumpType, String pageName, String params) {
        // With checkLogin "Y", a visitor is sent to login with -1 and MainActivity and no jump
        // happens. Anyone else, or any other checkLogin value, reaches the same dispatch on
        // jumpType. jumpType must not be null, because a switch on a null String throws a
        // NullPointerException, and unknown types do nothing.
        Activity activity = getActivities();
        if (activity == null) {
            return;
        }
        if ("Y".equals(checkLogin)) {
            if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                LoginNavigator.startLogin(activity, null, -1, MainActivity.class);
                return;
            }
            switch (jumpType) {
                case "HTML":
                    startHTML(activity, pageName);
                    break;
                case "ACTIVE":
                    startNative(activity, pageName, params);
                    break;
                default:
                    break;

            }
        } else {
            switch (jumpType) {
                case "HTML":
                    startHTML(activity, pageName);
                    break;
                case "ACTIVE":
                    startNative(activity, pageName, params);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 跳转至关注页面
     */
    @ReactMethod
    public void famTreeToFollow() {
        // Opens the follow screen tagged with where_from "from_copy".
        Activity activity = getActivities();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("where_from", "from_copy");
            activity.startActivity(FollowActivity.newIntent(activity, bundle));
        }
    }

    /**
     * 家谱添加页分享
     */
    @ReactMethod
    public void famTreeAdd(ReadableMap map) {
        // Same share flow as share, but without the Weibo text fallback or the gold award;
        // parentId is also read for the custom entry.
        if (map == null) {
            return;
        }

        HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
        String title = (String) params.get("title");
        String content = (String) params.get("content");
        String imgUrl = (String) params.get("imgUrl");
        String linkUrl = (String) params.get("linkUrl");
        String parentId = (String) params.get("parentId");

        UMImage image;
        if (StringUtils.isEmpty((CharSequence) imgUrl)) {
            image = new UMImage(XLApplication.getInstance(), R.drawable.ic_launcher_big);
        } else {
            image = new UMImage(XLApplication.getInstance(), imgUrl);
        }

        shareAction = new ShareHelper().createFamTreeShareAction(getActivities(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show(XLApplication.getInstance(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ShareHelper shareHelper = new ShareHelper();
                String errorMsg = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMsg);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }, (platform, share_media) -> {
            // A null share_media is handled apart from platform shares. Only the keyword 乡邻 acts:
            // it opens the follow screen with where_from "from_add" and the parent id, and only
            // when parentId is non-empty.
            if (share_media == null) {
                if (platform == null || platform.mKeyword == null) {
                    return;
                }
                if (platform.mKeyword.equals("乡邻")) {
                    Activity activity = getActivities();
                    if (activity == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(parentId)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("where_from", "from_add");
                    bundle.putString("parent_id", parentId);
                    activity.startActivity(FollowActivity.newIntent(activity, bundle));
                }
                return;
            }
            // Platform taps share the web card, and Weibo also gets the title as its text.
            UMWeb web = new UMWeb(linkUrl);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(content);//描述

            if (SHARE_MEDIA.SINA == share_media) {
                ShareContent shareContent = new ShareContent();
                shareContent.mText = title;
                shareAction.setShareContent(shareContent);
            }
            shareAction.withMedia(web);//分享内容
            shareAction.setPlatform(share_media);//分享面板上的渠道
            shareAction.share();
        });
    }

    /**
     * 家谱分享
     */
    @ReactMethod
    public void famTreeShare(ReadableMap map) {
        // Same flow as famTreeAdd, except that the 乡邻 entry opens the follow screen with
        // where_from "from_share" and no parent id.
        if (map == null) {
            return;
        }
        HashMap<String, Object> params = ((ReadableNativeMap) map).toHashMap();
        String title = (String) params.get("title");
        String content = (String) params.get("content");
        String imgUrl = (String) params.get("imgUrl");
        String linkUrl = (String) params.get("linkUrl");


        UMImage image;
        if (StringUtils.isEmpty((CharSequence) imgUrl)) {
            image = new UMImage(XLApplication.getInstance(), R.drawable.ic_launcher_big);
        } else {
            image = new UMImage(XLApplication.getInstance(), imgUrl);
        }

        shareAction = new ShareHelper().createFamTreeShareAction(getActivities(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show(XLApplication.getInstance(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ShareHelper shareHelper = new ShareHelper();
                String errorMsg = shareHelper.getErrorMessage(platform, t);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(XLApplication.getInstance(), errorMsg);
                } else {
                    ToastUtils.show(XLApplication.getInstance(), "分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        }, (platform, share_media) -> {
            if (share_media == null) {
                if (platform == null || platform.mKeyword == null) {
                    return;
                }
                if (platform.mKeyword.equals("乡邻")) {
                    Activity activity = getActivities();
                    if (activity == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("where_from", "from_share");
                    activity.startActivity(FollowActivity.newIntent(activity, bundle));
                }
                return;
            }
            UMWeb web = new UMWeb(linkUrl);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(content);//描述

            if (SHARE_MEDIA.SINA == share_media) {
                ShareContent shareContent = new ShareContent();
                shareContent.mText = title;
                shareAction.setShareContent(shareContent);
            }
            shareAction.withMedia(web);//分享内容
            shareAction.setPlatform(share_media);//分享面板上的渠道
            shareAction.share();
        });
    }


    /**
     * 分享结束增加用户金币
     */
    private void awardGold() {
        // Calls the GoldService award method with one SHARE_INCOME task type, using the schedulers
        // from RxTransformers. A positive integer response shows the reward-pending toast, zero or
        // less shows the plain success toast, and API errors are dropped with no message.
        ApiClient.getInstance().goldAward(RequestBuilder.build("com.ixvavio.appserv.common.service.facade." +
                "app.GoldService.award", Collections.singletonList(Constant.ActivityTaskType.SHARE_INCOME.name()))).compose(RxTransformers.applySchedulers())
                .subscribe(new ResponseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer flag) {
                        if (flag > 0) {
                            ToastUtils.show(XLApplication.getInstance(), "分享成功，奖励待朋友看到会发到您的账户");
                        } else {
                            ToastUtils.show(XLApplication.getInstance(), "分享成功");
                        }
                    }

                    @Override
                    public void _onError(ApiException error) {
                    }

                });
    }

    @ReactMethod
    public void showUpdateDialog(boolean status) {
        // Posts RnUpdateStatusEvent with the status for EventBus subscribers; this module shows no
        // dialog itself.
        EventBus.getDefault().post(new RnUpdateStatusEvent(status));
    }

    @ReactMethod
    public void hideUpdateDialog() {
        EventBus.getDefault().post(new HideUpdateDialogEvent());
    }

    /**
     * Resolves false for the visitor user type, compared ignoring case, and true for any other
     * type; a failure inside UserManager rejects.
     */
    @ReactMethod
    public void checkLogout(Promise promise) {
        try {
            if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.visitor.name())) {
                promise.resolve(false);
            } else {
                promise.resolve(true);
            }
        } catch (Exception ex){
            promise.reject(ex);
        }
    }

    @ReactMethod
    public void downloadSnapShot(String url){
        // Hands the URL to SnapShotActivity under the extra familyTreeUrl.
        Activity activity = getActivities();
        if(activity == null){
            return;
        }
        Intent snapShotActivityIntent = new Intent(activity, SnapShotActivity.class);
        snapShotActivityIntent.putExtra("familyTreeUrl", url);
        activity.startActivity(snapShotActivityIntent);
    }

    @ReactMethod
    public void login(){
        // Falls back to the application instance when no activity is found, so in that case the
        // login screen starts from an application context.
        ContextWrapper activity = getActivities();
        if (activity == null) {
            activity = XLApplication.getInstance();
        }
        if (activity != null) {
            LoginNavigator.startLogin(activity, null);
        }
    }

    /**
     * Prefers the React context's current activity and otherwise takes ActivityManager's top
     * activity; the result can still be null.
     */
    private Activity getActivities() {
        return getCurrentActivity() == null ? ActivityManager.getInstance().getTopActivity() : getCurrentActivity();
    }

    /**
     * 拷贝分享内容
     */
    private void copyLinkContent(String pageUrl, String jobName) {
        // Copies jobName followed directly by pageUrl as plain text labelled xl_share_text, then
        // shows the copy-success toast; for job "Cook" and page P the text is "CookP". Nothing is
        // copied if either value is empty.
        if (getActivities() == null) {
            return;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        if (TextUtils.isEmpty(jobName)) {
            return;
        }
        ClipboardManager clipboard =
                (ClipboardManager) getActivities().getSystemService(getActivities().CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("xl_share_text",
                jobName + pageUrl);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.show(XLApplication.getInstance(), getActivities().getResources().getText(R.string.copy_success));

    }

    /**
     * 群招募跳转图文发布页
     */
    private void jumpToPublish(String recruitId, String jobName,
                               String pageUrl, String imgUrl) {
        if (getActivities() == null) {
            return;
        }
        // The origin name is cleared before the pageUrl and jobName checks, so it is reset even
        // when the method returns early.
        UserManager.getInstance().setOrginName("");
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        if (TextUtils.isEmpty(jobName)) {
            return;
        }
        // Fills the publish screen's bundle with origin id "0", jobName as the share title, imgUrl
        // as the image and circle type 130; the share URL is built from recruitId, so 42 gives
        // NATIVE:RECRUITMENT:42.
        Bundle bundle = new Bundle();
        bundle.putString("orginId", "0");
        bundle.putString("SHAREIMAGE", imgUrl);
        bundle.putString("SHARETITLE", jobName);
        bundle.putInt("CircleTypeExtras", 130);
        bundle.putString("SHAREURL", "NATIVE:RECRUITMENT:" + recruitId);
        Activity activity = getActivities();
        activity.startActivity(CirclePublishActivity.newIntent(activity, bundle));
    }

    private void startHTML(Activity activity, String pagename) {
        // Only strings starting with http, compared in lower case, are opened; anything else is
        // ignored with no feedback.
        if (!TextUtils.isEmpty(pagename) && pagename.toLowerCase().startsWith("http")) {
            // URLs matching this pattern (http or https, a host starting with game, and at least
            // one path part after the host) open in X5WebViewActivity; all others open in
            // WebViewActivity. The pattern is compiled again on each call.
            Pattern pattern = Pattern.compile("^http(s)?://game(-)?[a-zA-Z0-9]{0,}.portal.example(/.*)+$");
            Matcher matcher = pattern.matcher(pagename);
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url", pagename);
            if (matcher.matches()) {
                activity.startActivity(X5WebViewActivity.newIntent(activity, bundle));
            } else {
                activity.startActivity(WebViewActivity.newIntent(activity, bundle));
            }
        }
    }

    /**
     * Maps a fixed set of page keys to screens. STEP_GOLD and ACTIVE_XL_LOAN both open
     * GoldActivity, an unknown key returns without starting anything, and a null key throws a
     * NullPointerException.
     */
    private void startNative(Activity activity, String pagename, String extra) {
        Intent i = new Intent();
        switch (pagename) {
            case "SHORT_VIDEO":
                i = ShortVideoActivity.createIntent(activity, null);
                break;
            case "STEP_GOLD":
                i = GoldActivity.createIntent(activity, null);
                break;
            case "ACTIVE_XL_LOAN":
                i = GoldActivity.createIntent(activity, null);
                break;
            default:
                return;
        }
        activity.startActivity(i);
    }
}
