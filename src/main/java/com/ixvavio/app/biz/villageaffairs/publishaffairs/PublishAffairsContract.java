package com.ixvavio.app.biz.villageaffairs.publishaffairs;

import android.net.Uri;

/**
 * 发布村务: a finance or government notice with a title, a text and photos, published to a group.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void setPresenter(PublishAffairsPresenter presenter);

        void addTextWatchers();

        /** Checks the input and publishes it under this publish id to the group. */
        void publish(String title, long xlContCode);

        Uri[] getImageUris();

        void showImages(Uri[] uriArray);

        void setLoading(Boolean loading);

        void showMessage(String msg);
    }

    interface PublishAffairsPresenter {
        /** type FINANCE or GOVERNMENT. */
        void publish(String id, long groupId, String title, String content, String type);
    }
}
