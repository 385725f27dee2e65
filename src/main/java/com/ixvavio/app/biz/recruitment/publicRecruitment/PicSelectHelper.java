package com.ixvavio.app.biz.recruitment.publicRecruitment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvavio.app.R;
import com.ixvavio.app.utils.imageloader.ImageLoader;
import com.ixvavio.app.widget.image.PictureSelectorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a post being written: a row of thumbnails in a container, followed (in mode 0,
 * while fewer than nine are chosen) by a tile that opens the album picker with the photos chosen
 * so far; the picker's choice replaces them.
 */
public class PicSelectHelper {

    /** Photos may be added. */
    public static final int MODE_SELECT = 0;
    static final int MAX_PICS = 9;

    private final List<Uri> pics = new ArrayList<>();
    private LinearLayout container;
    private int mode = MODE_SELECT;
    private int selectedNumber;

    public void attachContainer(LinearLayout container) {
        this.container = container;
        render();
    }

    public void setMode(int mode) {
        this.mode = mode;
        render();
    }

    /** The photos chosen in the picker; a null entry is skipped. */
    public void setPicList(List<Uri> uris) {
        pics.clear();
        if (uris != null) {
            for (Uri uri : uris) {
                if (uri != null && pics.size() < MAX_PICS) {
                    pics.add(uri);
                }
            }
        }
        selectedNumber = pics.size();
        render();
    }

    /** The count the picker reports as chosen; shown on the add tile. */
    public void setSelectedNumber(int number) {
        selectedNumber = number;
        render();
    }

    public Uri[] getSelectedUris() {
        return pics.toArray(new Uri[0]);
    }

    private void render() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        Context context = container.getContext();
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        for (Uri uri : pics) {
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(thumb, new LinearLayout.LayoutParams(size, size));
            ImageLoader.getInstance().loadImage(context, uri.toString(), thumb);
        }
        if (mode == MODE_SELECT && pics.size() < MAX_PICS) {
            ImageView add = new ImageView(context);
            add.setImageResource(R.drawable.camera);
            add.setContentDescription(selectedNumber + "/" + MAX_PICS);
            add.setOnClickListener(this::openPicker);
            container.addView(add, new LinearLayout.LayoutParams(size, size));
        }
    }

    private void openPicker(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_PIC_SUM, MAX_PICS);
        intent.putExtra(PictureSelectorActivity.EXTRA_CURRENT_PICS, getSelectedUris());
        context.startActivity(intent);
    }
}
