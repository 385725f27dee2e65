// Stand-in for Umeng share (com.umeng.socialize.utils.ShareBoardlistener), written from the
// app's callers: the share board's click; share_media is null for the app's own entries.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
