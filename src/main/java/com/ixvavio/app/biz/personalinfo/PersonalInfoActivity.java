/*
 * Shows another user's profile page, identified by the partyId taken from the launching intent's
 * "bundle" extra. A PersonalInfoPresenter is built only when that id is non-empty. The toolbar's
 * right icon and right text are forwarded to the fragment's settings action and to the main
 * screen, and the app bar itself is hidden. Activity results always go to the share SDK, and only
 * REQUEST_CODE results that succeed go on to the fragment.
 */
package com.ixvavio.app.biz.personalinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.MainActivity;

/**
 * Homepage
 */
public class PersonalInfoActivity extends ToolbarActivity {
    /**
     * PARTY_ID_KEY has the same value as the literal key that handleIntent reads.
     */
    public static final String PARTY_ID_KEY = "partyId";
    public static final String USER_INFO_KEY = "user_info";

    //标题栏右侧设置
    public TextView rightTextView;
    /**
     * This is filled by handleIntent. It stays null if the intent or its "bundle" extra is
     * missing.
     */
    public String partyId;

    /**
     * Only results with this request code and RESULT_OK are passed on to the fragment.
     */
    public static final int REQUEST_CODE = 20;
    private PersonalInfoFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        if (null == bundle) {
            return;
        }
        partyId = bundle.getString("partyId");
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onRightIconClick(View imageView) {
        super.onRightIconClick(imageView);
        // This assumes createFragment has already assigned fragment.
        fragment.onSettingsClick();
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = PersonalInfoFragment.newInstance();
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        //设置显示标题
        setTitle("Ta的主页");
        setHomeAsUpEnabled(true);
        setRightIconVisible(true);
        setRightIconResource(R.drawable.home_more);
        // The whole app bar is hidden after the right icon is configured. The fragment's binding
        // supplies its own top title bar and corner icons.
        setAppBarVisible(false);

        rightTextView = (TextView) findViewById(R.id.right_tv);
        // Without a partyId no presenter is created, so the fragment never receives a presenter
        // from here.
        if(!TextUtils.isEmpty(partyId)){
            if(fragment == null){
                // createFragment stores the new fragment in the field, so its return value is not
                // needed.
                createFragment();
            }
            new PersonalInfoPresenter(this, fragment, partyId);
        }
    }

    /**
     * 将结果转交友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            fragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        //Jump to the home page
        startActivity(MainActivity.createIntent(PersonalInfoActivity.this, null));
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
