package com.ixvavio.app.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvavio.app.utils.share.ShareResultListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing through the Umeng share SDK: the share board (WeChat, WeChat Moments, QQ, Qzone,
 * Weibo and the app's own buttons), web pages and pictures, and the text shown when a share
 * fails.
 */
public class ShareHelper {

    /** The app's own board buttons; their keyword is the label callers compare with. */
    public static final String BUTTON_XL_WEIBO = "乡邻微博";
    public static final String BUTTON_XL_FRIEND = "乡邻";
    public static final String BUTTON_COPY_LINK = "复制链接";

    private static final SHARE_MEDIA[] ALL_PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    /**
     * Opens the share board with the SDK platforms and the "乡邻微博" and "复制链接" buttons. A tap
     * goes to boardListener (share_media is null for the app's buttons), which fills and sends
     * the returned action; listener hears the outcome.
     */
    public ShareAction openShareBoard(Activity activity, UMShareListener listener, ShareBoardlistener boardListener) {
        ShareAction action = new ShareAction(activity).setDisplayList(ALL_PLATFORMS);
        addButton(action, BUTTON_XL_WEIBO);
        addButton(action, BUTTON_COPY_LINK);
        action.setShareboardclickCallback(boardListener).setCallback(listener).open();
        return action;
    }

    /** The family-tree share board: the SDK platforms and the "乡邻" (send to a friend in the app) button. */
    public ShareAction createFamTreeShareAction(Activity activity, UMShareListener listener, ShareBoardlistener boardListener) {
        ShareAction action = new ShareAction(activity).setDisplayList(ALL_PLATFORMS);
        addButton(action, BUTTON_XL_FRIEND);
        action.setShareboardclickCallback(boardListener).setCallback(listener).open();
        return action;
    }

    /** Opens the board; the chosen platform gets the web page with this title, text and thumb. */
    public void share(Activity activity, String url, String title, String content, UMImage thumb, UMShareListener listener) {
        share(activity, url, title, content, content, thumb, listener);
    }

    /**
     * As above, but WeChat Moments and Qzone, which show only a title, get circleContent as the
     * title.
     */
    public void share(final Activity activity, final String url, final String title, final String content,
                      final String circleContent, final UMImage thumb, final UMShareListener listener) {
        new ShareAction(activity).setDisplayList(ALL_PLATFORMS)
                .setShareboardclickCallback((snsPlatform, platform) -> {
                    if (platform == null) {
                        return;
                    }
                    boolean circle = platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.QZONE;
                    share(activity, url, circle && !TextUtils.isEmpty(circleContent) ? circleContent : title,
                            content, platform, thumb, listener);
                })
                .open();
    }

    /** Shares the web page straight to the given platform. */
    public void share(Activity activity, String url, String title, String content, SHARE_MEDIA platform,
                      UMImage thumb, UMShareListener listener) {
        new ShareAction(activity).setPlatform(platform)
                .withMedia(web(url, title, content, thumb))
                .setCallback(listener)
                .share();
    }

    /**
     * Opens a board of the named SDK platforms (platformNames: "WechatSession", "WechatTimeLine",
     * "QQ", "Qzone", "Sina") and app buttons (customNames: "XLWeibo", "XLFriend", "CopyLink").
     * Type 1 shares the web page: Weibo gets weiboUrl, WeChat and QQ get friendUrl, Moments and
     * Qzone get circleUrl. Any other type shares the picture alone. App buttons go to
     * listener.onPlatformClick.
     */
    public void share(final int type, String[] customNames, String[] platformNames, final Activity activity,
                      final String weiboUrl, final String friendUrl, final String circleUrl, final String title,
                      final String text, final UMImage image, final ShareResultListener listener) {
        openBoard(activity, customNames, platformNames, listener, platform -> {
            String url;
            if (platform == SHARE_MEDIA.SINA) {
                url = weiboUrl;
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.QZONE) {
                url = circleUrl;
            } else {
                url = friendUrl;
            }
            ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
            if (type == 1) {
                action.withMedia(web(url, title, text, image));
            } else {
                action.withMedia(image);
            }
            action.share();
        });
    }

    /** A board of the named platforms and app buttons (see the share above) for one web page. */
    public void shareWithCustomBoard(int type, String[] customNames, String[] platformNames, Activity activity,
                                     String url, String title, String description, UMImage image,
                                     ShareResultListener listener) {
        share(type, customNames, platformNames, activity, url, url, url, title, description, image, listener);
    }

    /** Opens the board of the SDK platforms for one picture (a web address). */
    public void shareImageWithBoard(final String imageUrl, final Activity activity, final UMShareListener listener) {
        openBoard(activity, null, null, listener, platform -> new ShareAction(activity).setPlatform(platform)
                .withMedia(new UMImage(activity, imageUrl)).setCallback(listener).share());
    }

    /** Sends a picture straight to a WeChat chat. */
    public void shareImageWithoutBoard(String imageUrl, Activity activity, UMShareListener listener) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMImage(activity, imageUrl)).setCallback(listener).share();
    }

    /** Opens the board of the SDK platforms for a link. */
    public void shareUrlWithBoard(final String url, final Activity activity, final UMShareListener listener) {
        openBoard(activity, null, null, listener, platform -> new ShareAction(activity).setPlatform(platform)
                .withMedia(new UMWeb(url)).setCallback(listener).share());
    }

    /** Sends a link straight to a WeChat chat. */
    public void shareUrlWithoutBoard(String url, Activity activity, UMShareListener listener) {
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMWeb(url)).setCallback(listener).share();
    }

    /** The recruitment board for a link: the SDK platforms plus "乡邻微博" and "复制链接". */
    public void shareUrlToRecruitWithBoard(final String url, final Activity activity, final ShareResultListener listener) {
        openBoard(activity, new String[]{"XLWeibo", "CopyLink"}, null, listener,
                platform -> new ShareAction(activity).setPlatform(platform)
                        .withMedia(new UMWeb(url)).setCallback(listener).share());
    }

    /**
     * What to tell the user when a share failed for a reason the app knows (the platform's app
     * is not installed); "" otherwise, so the caller shows the SDK's message.
     */
    public String getErrorMessage(SHARE_MEDIA platform, Throwable throwable) {
        String message = throwable == null || throwable.getMessage() == null ? "" : throwable.getMessage();
        if (message.contains("2008") || message.contains("没有安装") || message.contains("未安装")) {
            return "未安装" + platformName(platform) + "客户端";
        }
        return "";
    }

    private interface PlatformShare {
        void share(SHARE_MEDIA platform);
    }

    private void openBoard(Activity activity, String[] customNames, String[] platformNames,
                           final UMShareListener listener, final PlatformShare platformShare) {
        ShareAction action = new ShareAction(activity).setDisplayList(platforms(platformNames));
        if (customNames != null) {
            for (String name : customNames) {
                String label = buttonLabel(name);
                if (label != null) {
                    addButton(action, label);
                }
            }
        }
        action.setShareboardclickCallback((SnsPlatform snsPlatform, SHARE_MEDIA platform) -> {
            if (platform == null) {
                if (listener instanceof ShareResultListener) {
                    ((ShareResultListener) listener).onPlatformClick(snsPlatform);
                }
                return;
            }
            platformShare.share(platform);
        }).open();
    }

    /** Adds one of the app's buttons; its icon is the drawable of the same name (share_xl_weibo...). */
    private static void addButton(ShareAction action, String label) {
        String icon = BUTTON_XL_WEIBO.equals(label) ? "share_xl_weibo"
                : BUTTON_XL_FRIEND.equals(label) ? "share_xl_friend" : "share_copy_link";
        action.addButton(label, label, icon, icon);
    }

    private static UMWeb web(String url, String title, String description, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(TextUtils.isEmpty(description) ? " " : description);
        if (thumb != null) {
            web.setThumb(thumb);
        }
        return web;
    }

    private static SHARE_MEDIA[] platforms(String[] names) {
        if (names == null) {
            return ALL_PLATFORMS;
        }
        List<SHARE_MEDIA> list = new ArrayList<>();
        for (String name : names) {
            if ("WechatSession".equals(name)) {
                list.add(SHARE_MEDIA.WEIXIN);
            } else if ("WechatTimeLine".equals(name)) {
                list.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if ("QQ".equals(name)) {
                list.add(SHARE_MEDIA.QQ);
            } else if ("Qzone".equals(name)) {
                list.add(SHARE_MEDIA.QZONE);
            } else if ("Sina".equals(name)) {
                list.add(SHARE_MEDIA.SINA);
            }
        }
        return list.toArray(new SHARE_MEDIA[0]);
    }

    private static String buttonLabel(String name) {
        if ("XLWeibo".equals(name)) {
            return BUTTON_XL_WEIBO;
        } else if ("XLFriend".equals(name)) {
            return BUTTON_XL_FRIEND;
        } else if ("CopyLink".equals(name)) {
            return BUTTON_COPY_LINK;
        }
        return null;
    }

    private static String platformName(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信";
        } else if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            return "QQ";
        } else if (platform == SHARE_MEDIA.SINA) {
            return "微博";
        }
        return "";
    }
}
