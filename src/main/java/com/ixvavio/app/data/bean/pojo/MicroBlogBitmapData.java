/*
 * Holds a Bitmap and a flag for whether it is large, both set only in the constructor; the Bitmap
 * reference is kept as given.
 */
package com.ixvavio.app.data.bean.pojo;

import android.graphics.Bitmap;

/**
 * 文件名：    MicroBlogBitmapData
 * 描述：      微博使用的数据
 */

public class MicroBlogBitmapData {
    private Bitmap bitmap;
    // 判断是否是大图
    private boolean isLarge;

    public MicroBlogBitmapData(Bitmap bitmap, boolean isLarge) {
        this.bitmap = bitmap;
        this.isLarge = isLarge;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isLarge() {
        return isLarge;
    }
}
