/*
 * Turns incoming push messages into on-screen behaviour along two paths, one for when a message
 * arrives and one for when the user clicks it. A pluggable PushModeSetter first converts each
 * provider-specific payload into an XLPushMessage. On arrival, processCustomMessage reports
 * RECEIVE to the server and, depending on the message type, posts a system notification, posts
 * sticky EventBus events or starts ScanService. Each notification hands the whole message as JSON
 * to NotificationClickReceiver. On click, openNotification reports CLICK and, unless the message
 * has expired, routes it to a web page, a native screen, the login screen or SplashActivity.
 * setSetter must run before any other instance method, and login state everywhere is a stored
 * "partyId", where -1 means not logged in.
 */
package com.ixvavio.app.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseNativeActivity;
import com.ixvavio.app.biz.MainActivity;
import com.ixvavio.app.biz.SplashActivity;
import com.ixvavio.app.biz.accountant.scan.service.ScanService;
import com.ixvavio.app.biz.chat.buy.BuyMessageActivity;
import com.ixvavio.app.biz.chat.remind.RemindListActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.biz.villageaffairs.detail.DynamicDetailActivity;
import com.ixvavio.app.data.bean.pojo.FansTipDataEven;
import com.ixvavio.app.data.bean.pojo.LogoutDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeActivityDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeDialogDataEven;
import com.ixvavio.app.data.bean.pojo.NoticeWebDataEven;
import com.ixvavio.app.event.message.model.EshopEvent;
import com.ixvavio.app.event.merchant.pay.MerchantPayEvent;
import com.ixvavio.app.exception.ApiException;
import com.ixvavio.app.network.ApiClient;
import com.ixvavio.app.network.RequestBuilder;
import com.ixvavio.app.network.ResponseObserver;
import com.ixvavio.app.rx.RxTransformers;
import com.ixvavio.app.utils.ActivityManager;
import com.ixvavio.app.utils.AnalyticsUtils;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.utils.PreferenceUtils;
import com.ixvavio.app.utils.StringUtils;
import com.ixvavio.app.utils.json.JsonUtils;
import com.ixvavio.app.utils.parser.UrlParamParser;
import com.ixvavio.app.widget.webview.WebViewActivity;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;
import com.ixvavio.appserv.common.service.facade.model.vo.PushMsgCheckVo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PushSelector {

    /**
     * The same id is used for the builder and for the channel created on API 26 and up, so the two
     * have to match for notifications to be posted on that channel.
     */
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    /**
     * Compared with XLPushMessage.getType() in commonOpen; for the message types routed there,
     * only messages of this type open anything on click.
     */
    private static final String TYPE_WEB = "web";//推送消息，web活动


    /**
     * Stays null until setSetter is called; XLPushManager.getInstancePushModeSetter sets it to a
     * DefaultModeSetter right after construction, and every delegating method below dereferences
     * it.
     */
    private XLPushManager.PushModeSetter setter;

    public void initPush(Application application) {
        setter.initPush(application);
    }

    public void initPushInfo(String id, String token) {
        setter.initPushInfo(id, token);
    }

    public void initAlias(Application application) {
        setter.initAlias(application);
    }

    public void setSetter(XLPushManager.PushModeSetter setter) {
        this.setter = setter;
    }

    /**
     * The raw-typed setter accepts any T unchecked; if the conversion yields null,
     * openNotification returns before reporting anything.
     */
    public <T> void onNotificationMessageClicked(T msg) {
        XLPushMessage xlPushMessage = setter.makeNotificationMessage(msg);
        openNotification(xlPushMessage);
    }

    /**
     * 打开notification 启动网页和APP页面
     */
    public void openNotification(XLPushMessage xlPushMessage) {
        // The CLICK status is reported before the expiry check, so an expired message is still
        // marked clicked but opens nothing. The dispatch compares getMsgType() against
        // Constant.MsgType enum names. Types without a branch here, such as MERCHANT_PAY, SIGN,
        // FANS_RED_TIP or a null type, fall through to the final else and launch SplashActivity.
        LogUtils.log("TAG点击通知栏 openNotification=>  开始点击===" + xlPushMessage);
        if (xlPushMessage == null) {
            return;
        }
        //点击有反应：修改消息状态
        updatePushMsg(xlPushMessage.getMsgId(), Constant.MsgPushStatus.CLICK);
        //判断消息过期时间
        if (isMsgExprity(xlPushMessage)) {
            LogUtils.log("TAG点击通知栏 isMsgExprity=>  消息过期无反应");
            return;
        }

        // Types routed through commonOpen do nothing on click unless getType() is "web" and the
        // URL qualifies in startUI.
        if (Constant.MsgType.NOTIFY.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.ALARM.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.ARTICLE.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.OFFLINE.name().equals(xlPushMessage.getMsgType())) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity
            // and has no task of its own.
            LoginNavigator.startLogin(XLApplication.getInstance(), null, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (Constant.MsgType.DAILY_TIP.name().equals(xlPushMessage.getMsgType())) {
            // DAILY_TIP and NEWS record an analytics click event, then follow the same commonOpen
            // routing as the other notice types.
            AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_push_daily_tip_click_event));
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.NEWS.name().equals(xlPushMessage.getMsgType())) {
            AnalyticsUtils.onEvent(XLApplication.getInstance(), XLApplication.getInstance().getString(R.string.um_push_news_click_event));
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.REDPACK.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.PRESENTED_FLOWER.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.REWARD.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.FANS.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.DIALOG.name().equals(xlPushMessage.getMsgType())) {
            //弹框消息点击不处理
        } else if (Constant.MsgType.MERCHANT_ORDER.name().equals(xlPushMessage.getMsgType())) {
            commonOpen(xlPushMessage);
        } else if (Constant.MsgType.BROADCAST.name().equals(xlPushMessage.getMsgType())) {

            //以主页面为新任务栈的根，再打开详情页
            Intent mainIntent = Intent.makeRestartActivityTask(new ComponentName(XLApplication.getInstance(), MainActivity.class));
            // The detail screen reads PUBLISH_TYPE, ARTICALID and PARTICALID from this bundle via
            // DynamicDetailActivity.createIntent.
            Bundle bundle = new Bundle();
            bundle.putString("PUBLISH_TYPE", "BROADCAST");
            // msgSource carries the article id. A blank or null source leaves ARTICALID out of the
            // bundle entirely, while a non-numeric one such as "12a" stores -1.
            String articalId = xlPushMessage.getMsgSource() == null ? "" : xlPushMessage.getMsgSource().trim();
            if (!TextUtils.isEmpty(articalId)) {
                try {
                    bundle.putLong("ARTICALID", Long.parseLong(articalId));
                } catch (NumberFormatException e) {
                    bundle.putLong("ARTICALID", -1l);
                }
            }

            // getPartyId() is copied as is and may be null.
            bundle.putString("PARTICALID", xlPushMessage.getPartyId());
            Intent donamicIntent = DynamicDetailActivity.createIntent(XLApplication.getInstance(), bundle);
            // Blocks the calling thread for 100 ms before the launch. If the sleep is interrupted,
            // the stack trace is printed, the interrupt flag stays cleared, and the activities
            // still start.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Main is the root of a fresh task, because makeRestartActivityTask adds NEW_TASK and
            // CLEAR_TASK, and the detail screen opens on top of it, so pressing back from the
            // detail returns to Main. The NEW_TASK flag on the first intent also lets
            // startActivities run from a non-activity context.
            XLApplication.getInstance().startActivities(new Intent[]{mainIntent, donamicIntent});
        } else if (Constant.MsgType.PRAISE_SUBJECT.name().equals(xlPushMessage.getMsgType())) {
            // All the social-interaction types (praise, comment, forward, follow, reply) open
            // RemindListActivity through commonOpen2, and ESHOP opens BuyMessageActivity.
            commonOpen2(RemindListActivity.class, xlPushMessage);
        } else if (Constant.MsgType.COMMENT_SUBJECT.name().equals(xlPushMessage.getMsgType())) {
            commonOpen2(RemindListActivity.class, xlPushMessage);
        } else if (Constant.MsgType.FORWARD_SUBJECT.name().equals(xlPushMessage.getMsgType())) {
            commonOpen2(RemindListActivity.class, xlPushMessage);
        } else if (Constant.MsgType.FOLLOW.name().equals(xlPushMessage.getMsgType())) {
            commonOpen2(RemindListActivity.class, xlPushMessage);
        } else if (Constant.MsgType.PRAISE_COMMENT.name().equals(xlPushMessage.getMsgType())) {
            commonOpen2(RemindListActivity.class, xlPushMessage);
        } else if (Constant.MsgType.REPLY_SUBJECT.name().equals(xlPushMessage.getMsgType())) {
            commonOpen2(RemindListActivity.class, xlPushMessage);
        } else if (Constant.MsgType.ESHOP.name().equals(xlPushMessage.getMsgType())) {
            /*商品相关*/
            commonOpen2(BuyMessageActivity.class, xlPushMessage);
        } else {
            // Fallback for unknown types: opens the app at the splash screen in a new task.
            Intent intent = new Intent(XLApplication.getInstance(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XLApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * startUI then also requires a non-empty URL with the HTML prefix, so most non-web messages
     * end here with no screen change.
     */
    private void commonOpen(XLPushMessage xlPushMessage) {
        if (TYPE_WEB.equals(xlPushMessage.getType())) {
            startUI(xlPushMessage);
        }
    }

    /**
     * The outcome depends on login state, the loginCheck flag and whether any activity is alive.
     * Where the target cannot open immediately, a sticky NoticeActivityDataEven naming it is
     * posted. EventBus keeps sticky events, so a subscriber that registers later, such as a screen
     * started here, still receives it.
     */
    private void commonOpen2(Class<? extends BaseNativeActivity> activityClass, XLPushMessage xlPushMessage) {
        if (activityClass == null || xlPushMessage == null) {
            return;
        }
        // With no stored partyId the default -1 comes back, and that value is the only test for
        // "not logged in".
        long id = PreferenceUtils.getLong(XLApplication.getInstance().getApplicationContext(), "partyId", -1);
        if (id == -1) {

            // Not logged in and the message demands login: the login screen is opened with a YES
            // event. The message URL is not carried in this branch.
            if (Constant.YESNO.YES.code.equals(xlPushMessage.getLoginCheck())) {
                LoginNavigator.startLogin(XLApplication.getInstance(), null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EventBus.getDefault().postSticky(new NoticeActivityDataEven(Constant.YESNO.YES, activityClass));
            } else {
                // A non-null top activity means the app already has a live screen, so Main is
                // brought forward. Otherwise the app cold-starts through the splash screen, and
                // the one-argument event form is used there.
                ActivityManager ins = ActivityManager.getInstance();
                if (ins == null) return;
                if (ins.getTopActivity() != null) {
                    //打开主页面
                    Intent intent = new Intent(XLApplication.getInstance(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    XLApplication.getInstance().startActivity(intent);
                    EventBus.getDefault().postSticky(new NoticeActivityDataEven(Constant.YESNO.NO, activityClass));
                } else {
                    //启动splashActivity
                    Intent intent = new Intent(XLApplication.getInstance(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    XLApplication.getInstance().startActivity(intent);
                    EventBus.getDefault().postSticky(new NoticeActivityDataEven(activityClass));
                }
            }
        } else {
            //已登录
            //判断是否有活动页面：存在直接打开新页面，否则启动splashActivity
            ActivityManager ins = ActivityManager.getInstance();
            // Logged in: with a live screen the target opens directly with the message URL in the
            // "url" extra and no event is posted. Without one, the splash screen starts and the
            // sticky event carries only the target class.
            if (ins == null) return;
            if (ins.getTopActivity() != null) {
                //跳转到指定页面
                Intent intent = new Intent(XLApplication.getInstance(), activityClass);
                intent.putExtra("url", xlPushMessage.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                XLApplication.getInstance().startActivity(intent);
            } else {
                //启动splashActivity
                Intent intent = new Intent(XLApplication.getInstance(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                XLApplication.getInstance().startActivity(intent);
                EventBus.getDefault().postSticky(new NoticeActivityDataEven(activityClass));
            }
        }
    }


    /**
     * 接收到一条通知消息 并做处理
     */
    public <T> void onNotificationMessageArrived(T t, Context context) {
        // context may be null; that only suppresses starting ScanService for the merchant types.
        XLPushMessage xlPushMessage = setter.makeNotificationMessage(t);
        processCustomMessage(xlPushMessage, context);
    }

    /**
     * 启动UI
     * url以HTML协议开头时打开网页
     *
     * @param xlPushMessage
     */
    private void startUI(XLPushMessage xlPushMessage) {
        // A null or empty URL, or one not starting with Constant.NativeActivity.HTML.code, is
        // ignored without any feedback.
        if (TextUtils.isEmpty(xlPushMessage.getUrl())) {
            return;
        }
        if (xlPushMessage.getUrl().startsWith(Constant.NativeActivity.HTML.code)) {
            startWebView(xlPushMessage);
        }
    }

    /**
     * 打开网页
     *
     * @param xlPushMessage
     */
    private void startWebView(XLPushMessage xlPushMessage) {

        //判断是否登陆,没有登陆支持那么如果需要登陆先去登陆
        long id = PreferenceUtils.getLong(XLApplication.getInstance().getApplicationContext(), "partyId", -1);
        // Mirrors commonOpen2's branching but posts NoticeWebDataEven carrying the URL, and when
        // logged in opens WebViewActivity directly. Here the intents use NEW_TASK only, without
        // CLEAR_TOP, except for the login launch.
        if (id == -1) {
            if (Constant.YESNO.YES.code.equals(xlPushMessage.getLoginCheck())) {
                LoginNavigator.startLogin(XLApplication.getInstance(), null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EventBus.getDefault().postSticky(new NoticeWebDataEven(Constant.YESNO.YES, xlPushMessage.getUrl()));
            } else {
                ActivityManager ins = ActivityManager.getInstance();
                if (ins == null) return;
                if (ins.getTopActivity() != null) {
                    //打开主页面
                    Intent intent = new Intent(XLApplication.getInstance(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XLApplication.getInstance().startActivity(intent);
                    EventBus.getDefault().postSticky(new NoticeWebDataEven(Constant.YESNO.NO, xlPushMessage.getUrl()));
                } else {
                    //启动splashActivity
                    Intent intent = new Intent(XLApplication.getInstance(), SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XLApplication.getInstance().startActivity(intent);
                    EventBus.getDefault().postSticky(new NoticeWebDataEven(xlPushMessage.getUrl()));
                }
            }
        } else {
            //已登录
            //判断是否有活动页面：存在直接打开网页，否则启动splashActivity
            ActivityManager ins = ActivityManager.getInstance();
            if (ins == null) return;
            if (ins.getTopActivity() != null) {
                //跳转到指定页面
                Bundle bundle = new Bundle();
                bundle.putString("url", xlPushMessage.getUrl());
                XLApplication.getInstance().startActivity(WebViewActivity.newIntent(XLApplication.getInstance(),
                        bundle).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                //启动splashActivity
                Intent intent = new Intent(XLApplication.getInstance(), SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                XLApplication.getInstance().startActivity(intent);
                EventBus.getDefault().postSticky(new NoticeWebDataEven(xlPushMessage.getUrl()));
            }
        }
    }

    /**
     * 构建通知栏
     *
     * @param xlPushMessage
     */
    private void makeNotification(XLPushMessage xlPushMessage) {
        // Expired messages and those missing either the title or the content never reach the tray,
        // even though processCustomMessage has already reported them as received.
        LogUtils.log("TAG创建通知栏 makeNotification=>  xlPushMessage:" + xlPushMessage);
        if (isMsgExprity(xlPushMessage)) {
            LogUtils.log("TAG创建通知栏 isMsgExprity=>  消息过期不创建");
            return;
        }
        if (TextUtils.isEmpty(xlPushMessage.getNotification_content()) || TextUtils.isEmpty(xlPushMessage.getNotification_title())) {
            LogUtils.log("TAG创建通知栏 makeNotification=>  content或title为空,不创建");
            return;
        }
        LogUtils.log("TAG创建通知栏 makeNotification=>  开始创建");
        NotificationManager manager = (NotificationManager) XLApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder nBuilder;
        String title = xlPushMessage.getNotification_title();
        String content = xlPushMessage.getNotification_content();
        // API 26 and up requires a channel. Creating one whose id already exists does not reset
        // the user's settings for that channel, so repeating the call for every message is
        // harmless.
        if (Build.VERSION.SDK_INT >= 26) {//适应8.0以上的处理
            nBuilder = new Notification.Builder(XLApplication.getInstance(), PUSH_CHANNEL_ID);
            NotificationChannel notificationChannel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            if (manager == null) return;
            manager.createNotificationChannel(notificationChannel);
        } else {
            nBuilder = new Notification.Builder(XLApplication.getInstance());
        }

        nBuilder.setContentText(content)
                .setTicker(title + "  " + content)
                .setContentTitle(title)
                .setLargeIcon(BitmapFactory.decodeResource(XLApplication.getInstance().getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(getNotificationIcon());
        nBuilder.setAutoCancel(true);
        // A click goes to NotificationClickReceiver with the whole message serialised as JSON
        // under NOTIFICATION_CLICK_KEY.
        Intent receive = new Intent(XLApplication.getInstance(), NotificationClickReceiver.class);
        receive.putExtra(XLPushManager.NOTIFICATION_CLICK_KEY, JsonUtils.toJson(xlPushMessage));
        // PendingIntents compare equal when their request code and intent match, ignoring extras.
        // A random request code keeps each one distinct, so FLAG_UPDATE_CURRENT cannot overwrite
        // the JSON of an earlier notification's intent.
        nBuilder.setContentIntent(PendingIntent.getBroadcast(XLApplication.getInstance(), UUID.
                        randomUUID().hashCode(),
                receive, PendingIntent.FLAG_UPDATE_CURRENT));
        // On API 26 and up the channel's low importance decides the sound, so this default applies
        // only on older versions.
        nBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // The fixed id makes each new notification replace the previous one, so the tray shows
        // only the latest push.
        int id = 1;
        manager.notify(id, nBuilder.build());
    }

    private int getNotificationIcon() {
        // From Lollipop on, a dedicated drawable serves as the small icon; earlier versions reuse
        // the launcher icon.
        boolean useWhiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return useWhiteIcon ? R.drawable.some_notification_icon : R.mipmap.ic_launcher;
    }

    /**
     * 处理自定义消息 数据转换
     */
    private void processCustomMessage(XLPushMessage xlPushMessage, Context context) {
        // RECEIVE is reported for every non-null message, including types that end up showing
        // nothing, such as DIALOG off screen, FANS_RED_TIP and "Temp". Unmatched or null types
        // still get a notification through the final else.
        LogUtils.log("TAG收到通知 processCustomMessage=>  xlPushMessage:" + xlPushMessage);
        if (xlPushMessage == null) {
            return;
        }
        //收到消息:修改消息状态
        updatePushMsg(xlPushMessage.getMsgId(), Constant.MsgPushStatus.RECEIVE);

        if (Constant.MsgType.NOTIFY.name().equals(xlPushMessage.getMsgType())) {      //通知
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.ALARM.name().equals(xlPushMessage.getMsgType())) { //提醒
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.ARTICLE.name().equals(xlPushMessage.getMsgType())) {//文章
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.OFFLINE.name().equals(xlPushMessage.getMsgType())) {//登出
            // OFFLINE shows no notification; the logout event is built from the notification
            // content and title and only delivered if MainActivity is visible.
            logoutApp(new LogoutDataEven(xlPushMessage.getNotification_content(), xlPushMessage.getNotification_title(), null));
        } else if (Constant.MsgType.DAILY_TIP.name().equals(xlPushMessage.getMsgType())) {//每日一帖
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.NEWS.name().equals(xlPushMessage.getMsgType())) {//资讯
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.REDPACK.name().equals(xlPushMessage.getMsgType())) {//红包
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.DIALOG.name().equals(xlPushMessage.getMsgType())) {//弹框
            // A DIALOG message is dropped when MainActivity is not visible at arrival; otherwise a
            // sticky event names MainActivity as the screen to show it.
            if (MainActivity.isVisible) {
                EventBus.getDefault().postSticky(new NoticeDialogDataEven(xlPushMessage.getNotification_content(), xlPushMessage.getNotification_title(), null, MainActivity.class.getName()));
            }
        } else if (Constant.MsgType.PRESENTED_FLOWER.name().equals(xlPushMessage.getMsgType())) {//赠花!
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.REWARD.name().equals(xlPushMessage.getMsgType())) {//打赏
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.FANS.name().equals(xlPushMessage.getMsgType())) {//粉丝

            makeNotification(xlPushMessage);
            // The sticky FansTipDataEven is posted even if makeNotification skipped the message as
            // expired or empty.
            EventBus.getDefault().postSticky(new FansTipDataEven());
        } else if (Constant.MsgType.FANS_RED_TIP.name().equals(xlPushMessage.getMsgType())) {
            //不处理
        } else if ("Temp".equals(xlPushMessage.getMsgType())) {
            //不处理

        } else if (Constant.MsgType.MERCHANT_ORDER.name().equals(xlPushMessage.getMsgType())) {//商户订单
            // The notification content is also sent to ScanService under SPEAKCONTENT; a null
            // context skips only this service start.
            makeNotification(xlPushMessage);
            //批量语音
            if (context != null) {
                Bundle bundle = new Bundle();
                bundle.putString("SPEAKCONTENT", xlPushMessage.getNotification_content());
                context.startService(ScanService.createIntent(context, bundle));
            }
        } else if (Constant.MsgType.MERCHANT_PAY.name().equals(xlPushMessage.getMsgType())) {//商户扫码
            handleMerchantPay(xlPushMessage, context);
        } else if (Constant.MsgType.PRAISE_SUBJECT.name().equals(xlPushMessage.getMsgType())) {//"点赞主题"
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.COMMENT_SUBJECT.name().equals(xlPushMessage.getMsgType())) {//"评论主题"
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.FORWARD_SUBJECT.name().equals(xlPushMessage.getMsgType())) {//"转发主题"
            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.FOLLOW.name().equals(xlPushMessage.getMsgType())) {//FOLLOW("关注"),

            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.PRAISE_COMMENT.name().equals(xlPushMessage.getMsgType())) {//PRAISE_COMMENT("点内容"),

            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.REPLY_SUBJECT.name().equals(xlPushMessage.getMsgType())) {//REPLY_SUBJECT("回复主题"),

            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.SIGN.name().equals(xlPushMessage.getMsgType())) {//SIGN("报到任务通知"),

            makeNotification(xlPushMessage);
        } else if (Constant.MsgType.ESHOP.name().equals(xlPushMessage.getMsgType())) {//ESHOP("商品消息")

            makeNotification(xlPushMessage);
            //保存状态--用于小红点
            PreferenceUtils.putBoolean(XLApplication.getInstance(), "xl_buy_item_isShow", true);
            EventBus.getDefault().postSticky(new EshopEvent(true));
        } else {
            makeNotification(xlPushMessage);
        }
    }


    /**
     * 商户收款：通知、语音播报并发送订单事件
     *
     * @param xlPushMessage
     * @param context
     */
    public void handleMerchantPay(XLPushMessage xlPushMessage, Context context) {
        // Public so it can be called outside processCustomMessage. With a null context only the
        // notification is attempted: no speech and no MerchantPayEvent. orderNo and orderAmount
        // are read from msgSource through UrlParamParser, with "" passed as the fallback argument.
        // The event is posted non-sticky, so only subscribers registered at that moment receive
        // it.
        makeNotification(xlPushMessage);
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putString("SPEAKCONTENT", xlPushMessage.getNotification_content());
            context.startService(ScanService.createIntent(context, bundle));
            String msgSource = xlPushMessage.getMsgSource();
            String orderNo = UrlParamParser.getParam(msgSource, "orderNo", "");
            String orderAmount = UrlParamParser.getParam(msgSource, "orderAmount", "");
            MerchantPayEvent merchantPayEvent = new MerchantPayEvent();
            merchantPayEvent.setOrderNo(orderNo);
            merchantPayEvent.setAmount(orderAmount);
            EventBus.getDefault().post(merchantPayEvent);
        }
    }


    /**
     * 是否已过期
     */
    private boolean isMsgExprity(XLPushMessage xlPushMessage) {
        // A parsed expiry of 0 means the message never expires.
        long expriyTime = StringUtils.parseLong(xlPushMessage.getExpiryTime());
        if (expriyTime == 0) {
            LogUtils.log("TAG创建通知栏 isMsgExprity=>  消息无过期时间,创建 xlPushMessage.getExpiryTime():" + 0);
            return false;
        }
        // msgTime is compared in milliseconds with currentTimeMillis, while the expiry is
        // multiplied by 1000, so it counts in seconds. For example, msgTime 1,000,000 with expiry
        // "60" means expired once the clock reaches 1,060,000; reaching exactly that boundary
        // already counts as expired.
        return (System.currentTimeMillis() - StringUtils.parseLong(xlPushMessage.getMsgTime())) >=
                (StringUtils.parseLong(xlPushMessage.getExpiryTime()) * 1000);

    }

    /**
     * 更新消息状态
     *
     * @param msgId   消息id
     * @param msgType 状态
     */
    public void updatePushMsg(long msgId, Constant.MsgPushStatus msgType) {
        // The request is fire-and-forget: both the success and error callbacks are empty, so a
        // failed status report is silently lost. A null status sends nothing. msgId goes out
        // unchecked, whatever value it has.
        if (msgType == null) {
            return;
        }
        // The device id is read from the "did_preference" store under "deviceId".
        String deviceId = PreferenceUtils.getString("did_preference", XLApplication.getInstance()
                .getApplicationContext(), "deviceId");

        PushMsgCheckVo pushMsgCheckVo = new PushMsgCheckVo();
        pushMsgCheckVo.setDeviceId(deviceId);
        pushMsgCheckVo.setMsgId(msgId);
        pushMsgCheckVo.setPushStatus(msgType.name());
        List<Object> list = new ArrayList<>();
        // The service call takes its arguments as a list, here holding the single status record.
        list.add(pushMsgCheckVo);
        ApiClient.getInstance()
                .post(RequestBuilder.build("com.ixvavio.appserv.common.service.facade.MessageService.updatePushMsg", list))
                .compose(RxTransformers.ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void _onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String json) {
                    }
                });
    }

    /**
     * Static so it can be called without the selector. The sticky logout event is posted only
     * while MainActivity.isVisible; otherwise it is dropped and no logout screen appears.
     */
    public static void logoutApp(LogoutDataEven noticeLogoutDataEven) {
        if (MainActivity.isVisible) {//只有在MainActivity可见的情况下发送
            EventBus.getDefault().postSticky(noticeLogoutDataEven);
        }
    }
}
