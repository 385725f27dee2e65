/*
 * Hosts the image selection screen for one loan image type. handleIntent reads an ImageType from
 * the "bundle" extra and turns it into an ImageTypeDTO through ImagePresenterFactory.
 * createFragment hands that DTO's target fragment to the toolbar base, and initData2 sets the
 * title and pairs an upload presenter with the fragment. handleIntent has to run before
 * createFragment and initData2, because both do nothing useful while imageTypeDto is still null.
 * Results for request code 2002 go only to a BatchSelectImageFragment in the content frame.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.all.loan.imagedata.common.ImagePresenterFactory;
import com.ixvavio.app.data.loanbean.ImageTypeDTO;
import com.ixvavio.app.utils.LogUtils;
import com.ixvavio.app.widget.dialog.LoadingDialog;

import java.io.Serializable;

public class SelectImageActivity extends ToolbarActivity {

    /**
     * Key of the ImageType inside the wrapped bundle; the same bundle may also carry "busiType",
     * which SelectImageFragment reads.
     */
    public static final String IMAGE_TYPE = "image_type";
    private BaseFragment fragment;
    private ImageTypeDTO imageTypeDto;

    /**
     * Callers put their data in a Bundle, and this stores it under the "bundle" extra so
     * handleIntent and SelectImageFragment.readBusiType can find it there.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        ImageTypeDTO.ImageType imageType = null;
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(IMAGE_TYPE);
            if (serializable != null && serializable != null) {
                imageType = (ImageTypeDTO.ImageType) serializable;
            }
        }
        // With no bundle or no IMAGE_TYPE entry, imageTypeDto stays null, and later steps fall
        // back to a null fragment and no title.
        if (imageType != null) {
            imageTypeDto = ImagePresenterFactory.createImageType(imageType.getImageType(), imageType.isNeed(), imageType.getOrderCode(), imageType.isMarriage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {
        if (imageTypeDto != null) {
            // The DTO supplies the fragment to show, so the screen's content depends on the image
            // type the factory built.
            fragment = imageTypeDto.getTarget();
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        if (imageTypeDto != null && fragment != null) {
            setTitle(imageTypeDto.getTitle());
            setHomeAsUpEnabled(true);
            // Only fragments that implement UploadView get a presenter, and the new presenter is
            // not stored here.
            if (fragment instanceof ImageUploadContract.UploadView) {
                new ImageUploadPresenter((ImageUploadContract.UploadView) fragment);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2002 is forwarded by hand only when a BatchSelectImageFragment occupies the container;
        // all other codes take the normal path.
        if (2002 == requestCode) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
            if (fragment != null && fragment instanceof BatchSelectImageFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        LoadingDialog.show(this, "正在退出,请稍后...");
        try {
            // 显示退出提示，延时一秒后再关闭
            Thread.sleep(1000);
            LoadingDialog.dismiss();
            super.onDestroy();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }

    }

    /**
     * SelectImageFragment reads the DTO through this getter in initView.
     */
    public ImageTypeDTO getImageTypeDto() {
        return imageTypeDto;
    }
}
