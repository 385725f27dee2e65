// Stand-in for Umeng share (com.umeng.socialize.shareboard.SnsPlatform), written from the app's
// callers: one entry of the share board. mKeyword tells the app's own entries ("复制链接",
// "乡邻微博", "乡邻") apart; mPlatform is null for those.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;
    public SHARE_MEDIA mPlatform;
    public String mIcon;
    public String mGrayIcon;

    public SnsPlatform(String showWord, String keyword, SHARE_MEDIA platform) {
        this.mShowWord = showWord;
        this.mKeyword = keyword;
        this.mPlatform = platform;
    }
}
