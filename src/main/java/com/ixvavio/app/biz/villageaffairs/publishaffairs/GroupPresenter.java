package com.ixvavio.app.biz.villageaffairs.publishaffairs;

import android.net.Uri;
import android.view.ViewGroup;

import com.ixvavio.app.biz.circlepublish.photo.CirclePicturesPreviewer;

import java.util.List;

/**
 * The photo strip of the affairs editor: a CirclePicturesPreviewer put into a container, holding
 * the photos chosen in the picture selector.
 */
public class GroupPresenter {

    /** Mode 1 shows face pictures; any other mode shows photos. */
    static final int MODE_FACE = 1;

    private CirclePicturesPreviewer previewer;
    public void setContainer(ViewGroup container) {
        previewer = new CirclePicturesPreviewer(container.getContext());
        previewer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        previewer.set(new Uri[0]);
        container.addView(previewer);
    }

    public void setMode(int mode) {
        if (previewer != null) {
            previewer.setType(mode == MODE_FACE ? "FACEPIC" : "");
            previewer.set(previewer.getPaths());
        }
    }

    public Uri[] getUris() {
        return previewer == null ? null : previewer.getPaths();
    }

    public void setUris(List<Uri> uris) {
        if (previewer == null || uris == null) {
            return;
        }
        Uri[] paths = uris.toArray(new Uri[0]);
        previewer.set(paths);
        previewer.setPicChooseNum(paths.length);
    }

    /** How many pictures the selector reports as chosen. */
    public void setSelectedCount(int count) {
        if (previewer != null) {
            previewer.setPicChooseNum(count);
        }
    }
}
