package com.ixvavio.app.biz.circlepublish.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavio.app.biz.circlepublish.InputBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo board: the chosen photos (at most 9, together with the face pictures), added from the
 * picture selector, reordered or removed in a strip.
 */
public class PhotoBoard extends InputBoard {

    static final String KEY_IMAGES = "images";

    private CirclePicturesPreviewer previewer;
    private Uri[] pending = new Uri[0];
    private int otherCount;

    @Override
    protected View createView(Context context) {
        previewer = new CirclePicturesPreviewer(context);
        previewer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        previewer.set(pending);
        previewer.setPicChooseNum(pending.length + otherCount);
        return previewer;
    }

    public Uri[] getImageUris() {
        return previewer == null ? pending : previewer.getPaths();
    }

    /** The photos chosen in the selector replace the shown ones. */
    public void setSelectedPictures(List<Uri> uris) {
        pending = uris == null ? new Uri[0] : uris.toArray(new Uri[0]);
        if (previewer != null) {
            previewer.set(pending);
            previewer.setPicChooseNum(pending.length + otherCount);
        }
    }

    /** How many face pictures are chosen (they share the limit). */
    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
        if (previewer != null) {
            previewer.setPicChooseNum(previewer.getPaths().length + otherCount);
        }
    }

    /** How many pictures of both kinds are chosen. */
    public void setTotalCount(int totalCount) {
        if (previewer != null) {
            previewer.setPicChooseNum(totalCount);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        Parcelable[] saved = savedInstanceState.getParcelableArray(KEY_IMAGES);
        if (saved == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (Parcelable parcelable : saved) {
            if (parcelable instanceof Uri) {
                uris.add((Uri) parcelable);
            }
        }
        setSelectedPictures(uris);
    }
}
