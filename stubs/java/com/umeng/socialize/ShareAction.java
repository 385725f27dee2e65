// Stand-in for Umeng share (com.umeng.socialize.ShareAction), written from the app's callers.
// The share apps (WeChat, QQ, Weibo) and their SDKs can't be reached, so share() answers through
// the listener: onStart, then onError with "分享失败：暂不支持分享到<platform>" (callers show the
// text after the last "："). open() shows the share board as a list dialog of the display list
// plus the app's own entries (addButton); a click goes to the board listener, or else shares.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent content = new ShareContent();
    private UMShareListener callback;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content == null ? new ShareContent() : content;
        return this;
    }

    public ShareAction withText(String text) {
        content.mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        content.mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The platforms the share board lists, in this order (before any addButton entries). */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        List<SnsPlatform> own = new ArrayList<>();
        for (SnsPlatform entry : board) {
            if (entry.mPlatform == null) {
                own.add(entry);
            }
        }
        board.clear();
        for (SHARE_MEDIA media : platforms) {
            board.add(new SnsPlatform(media.getShowWord(), media.name(), media));
        }
        board.addAll(own);
        return this;
    }

    /**
     * An entry of the app's own on the share board, told apart by its keyword; the icons are
     * drawable names (the board here lists names only).
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform entry = new SnsPlatform(showWord, keyword, null);
        entry.mIcon = icon;
        entry.mGrayIcon = grayIcon;
        board.add(entry);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        if (activity == null || activity.isFinishing() || board.isEmpty()) {
            return;
        }
        String[] names = new String[board.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = board.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform entry = board.get(which);
                        if (boardListener != null) {
                            boardListener.onclick(entry, entry.mPlatform);
                        } else if (entry.mPlatform != null) {
                            setPlatform(entry.mPlatform).share();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                String name = target == null ? "该平台" : target.getShowWord();
                listener.onError(target, new Throwable("分享失败：暂不支持分享到" + name));
            }
        });
    }
}
