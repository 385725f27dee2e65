/*
 * Hosts an organization's micro-blog feed. newIntent packs the caller's Bundle under the "bundle"
 * extra, handleIntent unpacks the organization id and name from it, and createFragment passes the
 * same Bundle to an OrganizationCircleFragment placed in contentFrame. initData2 builds the
 * toolbar title from the name and shows a right icon that opens the circle publishing screen.
 * Share results coming back through onActivityResult are forwarded to the Umeng share API.
 */
package com.ixvavio.app.biz.mine.orginzation.concrete.OrganizationCircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.utils.AnalyticsUtils;

/**
 * 组织圈页面
 */
public class OrganizationCircleActivity extends ToolbarActivity {
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right2_iv)
    ImageView right2Iv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contentFrame)
    FrameLayout contentFrame;
    @BindView(R.id.activity_about)
    LinearLayout activityAbout;
    /**
     * Holds either the fragment already attached to contentFrame or a newly created one.
     */
    private OrganizationCircleFragment fragment;
    /**
     * The caller's extras, handed unchanged to the fragment.
     */
    private Bundle bundle;
    private String orginId;//组织id
    private String orginName;//组织名称
    /**
     * Keys looked up inside the nested bundle, not in the intent's own extras.
     */
    private static final String ORGINZATION_ID = "orginID";
    private static final String ORGINZATION_NAME = "orginName";

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OrganizationCircleActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null){
            // Reads the same "bundle" key that newIntent writes.
            bundle = intent.getBundleExtra("bundle");
            orginId = bundle.getString(ORGINZATION_ID);
            orginName = bundle.getString(ORGINZATION_NAME);
        }
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        AnalyticsUtils.onEvent(this,getString(R.string.organization_publish_weibo));
        Bundle bundle = new Bundle();
        // Tells the publishing screen which kind of post to open; the value is passed on as is.
        bundle.putInt("CircleTypeExtras",100);
        startActivity(CirclePublishActivity.newIntent(OrganizationCircleActivity.this, bundle));
    }

    @Override
    protected BaseFragment createFragment() {
        // Reusing a fragment that the manager has already attached to the container, for instance
        // after the activity is recreated, avoids adding a second copy.
        fragment = (OrganizationCircleFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment == null) {
            fragment = OrganizationCircleFragment.newInstance(bundle);
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // The title is the organization name followed by the micro-blog string, so it depends on
        // handleIntent having set orginName.
        setTitle(orginName+getString(R.string.micro_blog));
        setHomeAsUpEnabled(true);
        setRightIconVisible(true);
        setRightIconResource(R.drawable.icon_organization_publish);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the share SDK finish its callbacks for share flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        // The same id that createFragment uses to find an existing fragment.
        return R.id.contentFrame;
    }
}
