package com.ixvavio.app.biz.home.all.loan.imagedata;

import android.os.Bundle;

import com.ixvavio.app.data.loanbean.ImageDTO;

/**
 * NodeUploadImageFragment, VillagerUploadImageFragment (the view) and its presenter UploadImagePresenter.
 */
public interface ImageUploadContract {

    interface ImageUploadView {
        void dismiss();

        void setPresenter(ImageUploadContract.ImageUploadPresenter presenter);

        void showProgress(String message);

        void showImageData(ImageDTO imageDTO);
    }

    interface ImageUploadPresenter {
        void detachView();

        void loadImageData(String busiType);

        Bundle buildBundle(int imageType, boolean isRequired, boolean marriage);

        Bundle buildBundle(int imageType, boolean isRequired);
    }
}
