// Stand-in for Umeng share (com.umeng.socialize.ShareContent), written from the app's callers:
// the text and the media of one share, set field by field.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
