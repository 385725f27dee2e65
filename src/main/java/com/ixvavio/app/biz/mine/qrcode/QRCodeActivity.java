/*
 * Hosts QRCodeFragment under a toolbar whose right-hand text starts sharing. The activity keeps
 * the fragment it creates. This way the share click and the QRCodePresenter built in initData2
 * both refer to a stored instance.
 */
package com.ixvavio.app.biz.mine.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class QRCodeActivity extends ToolbarActivity {


    @Override
    protected BaseFragment createFragment() {
        qrCodeFragment = QRCodeFragment.newInstance();
        return qrCodeFragment;
    }

    /**
     * The bundle is nested under the single extra "bundle" rather than being copied in as separate
     * extras.
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrames;
    }

    private QRCodeFragment qrCodeFragment;

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.qr_code_title);
        setHomeAsUpEnabled(true);
        setRightTextVisible(true);
        setRightText(getString(R.string.share));
        setRightTextColor(ContextCompat.getColor(this, R.color.blue1));
        // Makes sure a fragment exists before the presenter is constructed with it.
        if (qrCodeFragment == null) {
            createFragment();
        }
        new QRCodePresenter(qrCodeFragment);

    }

    @Override
    protected void onRightTextClick(TextView rightTextView) {
        // A click that arrives before any fragment exists is ignored.
        if (qrCodeFragment != null) {
            qrCodeFragment.shareQrCode();
        }
    }
}
