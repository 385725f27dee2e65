// Stand-in for Umeng share (com.umeng.socialize.media.UMWeb), written from the app's callers: a
// web page to share (its link, title, description and thumbnail).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
