package com.ixvavio.app.biz.home.all.loan.imagedata;

import android.os.Bundle;

import com.ixvavio.app.XLApplication;
import com.ixvavio.app.biz.home.all.loan.LoanApi;
import com.ixvavio.app.biz.home.all.loan.imagedata.upload.SelectImageActivity;
import com.ixvavio.app.data.loanbean.ImageDTO;
import com.ixvavio.app.data.loanbean.ImageTypeDTO;
import com.ixvavio.app.utils.ToastUtils;

/**
 * The photo overview's presenter (Node- and VillagerUploadImageFragment): how many photos of each
 * kind the product's application holds, and the bundle that opens the upload page of one kind.
 */
public class UploadImagePresenter implements ImageUploadContract.ImageUploadPresenter {

    static final String SERVICE = "LoanImageService.";

    private ImageUploadContract.ImageUploadView view;

    public UploadImagePresenter(ImageUploadContract.ImageUploadView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadImageData(String busiType) {
        view.showProgress("加载中...");
        LoanApi.call(view, SERVICE + "queryImageData", ImageDTO.class,
                (ImageDTO image) -> {
                    if (view == null) return;
                    view.dismiss();
                    view.showImageData(image);
                },
                e -> {
                    if (view == null) return;
                    view.dismiss();
                    ToastUtils.show(XLApplication.getInstance(), e.getMessage());
                }, busiType);
    }

    @Override
    public Bundle buildBundle(int imageType, boolean isRequired, boolean marriage) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SelectImageActivity.IMAGE_TYPE, new ImageTypeDTO.ImageType(imageType, isRequired, null, marriage));
        return bundle;
    }

    @Override
    public Bundle buildBundle(int imageType, boolean isRequired) {
        return buildBundle(imageType, isRequired, false);
    }

    @Override
    public void detachView() {
        view = null;
    }
}
