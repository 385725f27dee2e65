package com.ixvavio.app.biz.imagezoom.largepreview;

/**
 * The long-image page (LargeImageFragment) and saving the image to the phone.
 */
public interface PublishAffairsContract {

    interface PublishAffairsView {
        void setPresenter(PublishAffairsPresenter presenter);

        void hideLoading();

        /** The image was saved at this path. */
        void onImageSaved(String result);

        void showMessage(String message);
    }

    interface PublishAffairsPresenter {
        void saveImage(String url);
    }
}
