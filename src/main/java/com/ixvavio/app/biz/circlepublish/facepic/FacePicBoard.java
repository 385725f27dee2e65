package com.ixvavio.app.biz.circlepublish.facepic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvavio.app.biz.circlepublish.InputBoard;
import com.ixvavio.app.biz.circlepublish.photo.CirclePicturesPreviewer;

import java.util.ArrayList;
import java.util.List;

/**
 * The face-picture board: the chosen face pictures (addresses on the server) in a strip, added
 * from the face-picture selector; they share the limit of 9 with the photos.
 */
public class FacePicBoard extends InputBoard {

    static final String TYPE = "FACEPIC";
    static final String KEY_FACE_PICS = "face_pics";

    private CirclePicturesPreviewer previewer;
    private Uri[] pending = new Uri[0];
    private int otherCount;

    @Override
    protected View createView(Context context) {
        previewer = new CirclePicturesPreviewer(context);
        previewer.setType(TYPE);
        previewer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        previewer.set(pending);
        previewer.setFaceChooseNum(pending.length + otherCount);
        return previewer;
    }

    private Uri[] current() {
        return previewer == null ? pending : previewer.getPaths();
    }

    /** The chosen face pictures' addresses, joined by ';' (empty when none). */
    public String getFacePic() {
        List<String> pics = new ArrayList<>();
        for (Uri uri : current()) {
            pics.add(uri.toString());
        }
        return TextUtils.join(";", pics);
    }

    public void setSelectedPictures(List<Uri> uris) {
        pending = uris == null ? new Uri[0] : uris.toArray(new Uri[0]);
        if (previewer != null) {
            previewer.set(pending);
            previewer.setFaceChooseNum(pending.length + otherCount);
        }
    }

    /** How many photos are chosen (they share the limit). */
    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
        if (previewer != null) {
            previewer.setFaceChooseNum(previewer.getPaths().length + otherCount);
        }
    }

    public void setTotalCount(int totalCount) {
        if (previewer != null) {
            previewer.setFaceChooseNum(totalCount);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        Parcelable[] saved = savedInstanceState.getParcelableArray(KEY_FACE_PICS);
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
