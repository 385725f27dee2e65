package com.ixvavio.app.utils.imageloader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads pictures (a web address or a drawable resource) into image views through Glide. The
 * first argument ties the load to a screen: a load started by a fragment or an activity stops
 * with it.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Fragment fragment, String url, ImageView imageView) {
        load(Glide.with(fragment), url, 0, imageView);
    }

    /** placeholder is shown while loading and when the address is empty or fails. */
    public void loadImage(Fragment fragment, String url, int placeholder, ImageView imageView) {
        load(Glide.with(fragment), url, placeholder, imageView);
    }

    public void loadImage(Fragment fragment, int resId, ImageView imageView) {
        Glide.with(fragment).load(resId).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        load(Glide.with(context), url, 0, imageView);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        load(Glide.with(context), url, placeholder, imageView);
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    private void load(RequestManager manager, String url, int placeholder, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        if (placeholder != 0) {
            manager.load(url).placeholder(placeholder).error(placeholder).into(imageView);
        } else {
            manager.load(url).into(imageView);
        }
    }
}
