package com.ixvavio.app.utils.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * The outcome of a share through ShareHelper (start, success, error, cancel), plus a tap on one
 * of the share board's own buttons ("乡邻微博", "乡邻", "复制链接"), which shares nothing by
 * itself: the caller acts on the button's keyword.
 */
public interface ShareResultListener extends UMShareListener {

    void onPlatformClick(SnsPlatform snsPlatform);
}
