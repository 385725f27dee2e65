/*
 * Hosts the image upload screen: it picks the upload fragment by user type and then attaches a new
 * UploadImagePresenter to it.
 */
package com.ixvavio.app.biz.home.all.loan.imagedata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

/**
 * 上传图片Acitvity
 */
public class UploadImageActivity extends ToolbarActivity {
    /**
     * Key under which the business type travels inside the intent's "bundle" extra, and
     * NodeUploadImageFragment reads it with this same constant.
     */
    public static final String busiTypeKey = "busiType";
    private ImageUploadContract.ImageUploadView uploadFragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UploadImageActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_image;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected BaseFragment createFragment() {

        // Node managers, matched case-insensitively against the enum name, get
        // NodeUploadImageFragment, and every other user type gets VillagerUploadImageFragment.
        if (UserManager.getInstance().getUserType().equalsIgnoreCase(Constant.UserType.nodeManager.name())) {
            uploadFragment = new NodeUploadImageFragment();
        } else {
            uploadFragment = new VillagerUploadImageFragment();
        }
        return uploadFragment instanceof BaseFragment ? (BaseFragment) uploadFragment : null;
    }

    @Override
    protected void initData2() {
        super.initData2();

        setTitle(R.string.upload_pictures);
        setHomeAsUpEnabled(true);

        // The presenter is not kept here. It works on the fragment chosen in createFragment, which
        // must already be set.
        new UploadImagePresenter(uploadFragment);
    }
}
