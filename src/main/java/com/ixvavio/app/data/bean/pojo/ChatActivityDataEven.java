/*
 * Carries one Uri, which is set only in the constructor and read through getUri; there is no
 * setter to change it.
 */
package com.ixvavio.app.data.bean.pojo;

import android.net.Uri;

/**
 * 文件名：    ChatActivityDataEven
 * 描述：      聊天图片Uri
 */

public class ChatActivityDataEven {

    private Uri uri;

    public ChatActivityDataEven(Uri uri){
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
