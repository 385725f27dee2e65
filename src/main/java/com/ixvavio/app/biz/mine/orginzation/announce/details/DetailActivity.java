/*
 * Hosts the announcement detail screen. handleIntent reads an organization id and a notice id from
 * the launch extras, and createFragment passes both to DetailFragment. initData2 sets up the
 * toolbar with up navigation, a title and a visible right text item. Tapping that item opens
 * AnnounceActivity with only the organization id.
 */
package com.ixvavio.app.biz.mine.orginzation.announce.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.mine.orginzation.announce.AnnounceActivity;
import com.ixvavio.app.utils.StringUtils;

public class DetailActivity extends ToolbarActivity {

    public static final String ORGIN_ID_KEY = "orginID";
    public static final String NOTICE_ID_KEY = "noticeID";

    private String orginId;
    private String noticeId;
    private String orgin;

    /**
     * The caller's bundle goes into the intent extras unchanged, so it needs ORGIN_ID_KEY and
     * NOTICE_ID_KEY for handleIntent to find the ids.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            // A missing key leaves the field null, and that null goes unchanged into
            // DetailFragment.newInstance.
            orginId = bundle.getString(ORGIN_ID_KEY);
            noticeId = bundle.getString(NOTICE_ID_KEY);
        }
    }

    @Override
    protected BaseFragment createFragment() {
        return DetailFragment.newInstance(orginId, noticeId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.orgin_detail));
        setRightTextVisible(true);
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        // A tap is ignored when StringUtils.isFastClick returns true. Only the organization id is
        // forwarded; the notice id stays behind.
        if (!StringUtils.isFastClick()) {
            Bundle bundle = new Bundle();
            bundle.putString(ORGIN_ID_KEY, orginId);
            startActivity(AnnounceActivity.createIntent(this, bundle));
        }
    }
}
