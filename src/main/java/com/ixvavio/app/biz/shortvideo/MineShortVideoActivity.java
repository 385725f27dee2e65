/*
 * Shows a ShortVideoFragment under a title taken from the launch bundle, with a right toolbar icon
 * for recording. Visitors who tap the icon are sent to login, and other users start recording with
 * request code 2004 when storage is available and writable. A successful 2004 result is repacked
 * into a bundle and opens CirclePublishActivity. Every activity result, whatever its request code,
 * is also forwarded to UMShareAPI.
 */
package com.ixvavio.app.biz.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.XLApplication;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.biz.login.LoginNavigator;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.utils.video.VideoCaptureUtils;
import com.ixvavio.app.utils.StorageUtils;
import com.ixvavio.app.utils.ToastUtils;
import com.ixvavio.appserv.common.service.facade.model.enums.Constant;

public class MineShortVideoActivity extends ToolbarActivity {

    private ShortVideoFragment fragment;
    private Bundle bundle;
    /**
     * Same text as the "pageTitle" literal that initData2 reads from the bundle.
     */
    public static final String PAGE_TITLE = "pageTitle";

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MineShortVideoActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The base handling runs first. The bundle is then taken from the "bundle" extra that
        // createIntent sets.
        super.handleIntent(intent);
        if (intent != null) {
            bundle = intent.getBundleExtra("bundle");
        }
    }

    /**
     * 拍摄视频
     *
     * @param rightIcon
     */
    @Override
    protected void onRightIconClick(View rightIcon) {
        super.onRightIconClick(rightIcon);
        String value = UserManager.getInstance().getUserType();
        // The user type is matched against the visitor enum name, ignoring case, to decide between
        // login and recording.
        if (value.equalsIgnoreCase(Constant.UserType.visitor.name())) {
            Bundle bundle = new Bundle();
            // The login screen receives FROM_TYPE set to SHORT_VIDEO in its own bundle, which is
            // separate from this activity's bundle field.
            bundle.putString("FROM_TYPE", "SHORT_VIDEO");
            LoginNavigator.startLogin(this, bundle);
        } else {
            if (StorageUtils.hasSdCard() && StorageUtils.isSdCardWritable()) {
                // The limits 3000 and 60000 are given before startRecord, so they apply to the
                // recording that call starts.
                VideoCaptureUtils.getInstance().setRecordDuration(3000, 60000);
                // Request code 2004 must match the check in onActivityResult, or the recording
                // never reaches the publish screen.
                VideoCaptureUtils.getInstance().startRecord(this, 2004);
            }else {
                ToastUtils.show(XLApplication.getInstance(),XLApplication.getInstance().getString(R.string.mine_sd_error));
            }

        }
    }

    @Override
    protected BaseFragment createFragment() {
        // A new fragment is created on each call, and it receives the launch bundle directly
        // instead of through setArguments.
        fragment = ShortVideoFragment.newInstance(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        String pageString = "";
        if (bundle != null) {
            // getString may return null when the key is absent. TextUtils.isEmpty treats null and
            // "" alike, so either one falls back to short_video_string.
            pageString = bundle.getString("pageTitle");
        }
        setTitle(TextUtils.isEmpty(pageString) ? getResources().getString(R.string.short_video_string) : pageString);
        setRightIconVisible(true);
        setRightIconResource(R.drawable.shipinan);
        // If createFragment has not run yet, this fills the field so the presenter gets a
        // fragment. The presenter also receives this activity.
        if (fragment == null) {
            createFragment();
        }
        new ShortVideoPresenterImpl(fragment, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recording request, with OK status and non-null data, reaches the publish step.
        if (2004 == requestCode && data != null && resultCode == Activity.RESULT_OK) {
            String filePath = "";
            String duration = "";
            // The path extra depends on result_type: 4001 reads "crop_path" and 4002 reads
            // "output_path". A missing type defaults to 0, so filePath stays "" and the publish
            // screen still opens with an empty source.
            int type = data.getIntExtra("result_type", 0);
            if (type == 4001) {
                filePath = data.getStringExtra("crop_path");
            } else if (type == 4002) {
                filePath = data.getStringExtra("output_path");
            }
            // The duration is read only when a path exists. Otherwise it stays "".
            if (!TextUtils.isEmpty(filePath)) {
                duration = data.getStringExtra("duration");
            }
            Bundle args = new Bundle();
            args.putInt("CircleTypeExtras", 140);
            args.putString("source", filePath);
            args.putString("duration", duration);
            startActivity(CirclePublishActivity.newIntent(this, args));
        }
        // This runs after the branch above and for every result, so share callbacks are delivered
        // whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
