package com.ixvavio.app.biz.imagezoom;

/**
 * One image of the viewer and saving it to the phone's pictures.
 */
public interface ImageContract {

    interface ImageContractView {
        void setPresenter(ImagePresenter presenter);

        /** The image was saved at this path: make it known to the gallery. */
        void scanMediaFile(String path);

        void showToast(String msg);
    }

    interface ImagePresenter {
        void saveImage(String url);
    }
}
