package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import com.ixvavio.app.data.loanbean.ArchListDTO;
import com.ixvavio.app.data.loanbean.UploadImageDTO;
import java.util.List;

/**
 * SelectImageFragment, BatchSelectImageFragment (the view) and its presenter ImageUploadPresenter.
 */
public interface ImageUploadContract {

    interface UploadView {
        void showToast(String msg);

        void showProgress(String tips);

        void dismiss();

        void showUploadImageTip(int position);

        void showDownloadTip(int position);

        void showDeleteTip();

        void showQueryTip();

        void showSaveTip(int position);

        String getString2(int resId, Object... formatArgs);

        void showUploadVideoTip(int position);

        void setPresenter(ImageUploadContract.Presenter presenter);

        void onImageUploaded(UploadImageDTO item);

        void onUploadError(Throwable throwable);

        void onItemError(Throwable throwable, UploadImageDTO item);

        void onImageDownloaded(UploadImageDTO item);

        void onDownloadError(Throwable throwable);

        void onImageSaved(UploadImageDTO item);

        void onSaveError(Throwable throwable);

        void onImageDeleted(UploadImageDTO item);

        void onDeleteError(Throwable throwable);

        void onVideoUploaded(UploadImageDTO item);

        void onVideoError(Throwable throwable);

        void onArchivesLoaded(List<ArchListDTO> archLists);
    }

    interface Presenter {
        void deleteImage(String busiType, UploadImageDTO image);

        void loadImages(String busiType, UploadImageDTO params);

        void uploadArchImage(UploadImageDTO first);

        String compressImage(String filePath);

        void uploadImage(UploadImageDTO sub);

        void uploadVideo(UploadImageDTO uploadImage);

        void destroy();

        void saveImage(String busiType, UploadImageDTO image);
    }
}
