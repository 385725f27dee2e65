package com.ixvavio.app.biz.mine.updatainform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

/**
 * Edits one item of the user's profile, chosen by TYPE_KEY in the "bundle" extra (a Constants2
 * value): the nick name, the introduction or the sex (saved with the bar's "保存"), or the phone
 * number (rebound in two steps). The current value travels under its own key.
 */
public class UpdataInformActivity extends ToolbarActivity {

    public static final String TYPE_KEY = "type";
    public static final String NICK_KEY = "nick";
    public static final String INTRODUCE_KEY = "introduce";
    public static final String SEX_KEY = "sex";
    public static final String PHONE_KEY = "phone";

    private Constants2 type = Constants2.NICK;
    private UpdataInformBaseFragment fragment;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UpdataInformActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent == null ? null : intent.getBundleExtra("bundle");
        if (bundle != null) {
            type = Constants2.of(bundle.getString(TYPE_KEY));
        }
    }

    @Override
    protected BaseFragment createFragment() {
        switch (type) {
            case INTRODUCE:
                fragment = UpdataIntroduceFragment.newInstance();
                break;
            case SEX:
                fragment = UpdataSexFragment.newInstance();
                break;
            case PHONE:
                fragment = UpdataPhoneFragment.newInstance();
                break;
            default:
                fragment = UpdataNickFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        switch (type) {
            case INTRODUCE:
                setTitle(R.string.mine_updata_introduce_title);
                break;
            case SEX:
                setTitle(R.string.mine_updata_sex_title);
                break;
            case PHONE:
                setTitle(R.string.mine_updata_phone_title);
                break;
            default:
                setTitle(R.string.mine_updata_nick_title);
                break;
        }
        // The phone is rebound with the fragment's own buttons; the others save from the bar.
        setRightTextVisible(type != Constants2.PHONE);
        setRightText(getString(R.string.save));
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof UpdataInformBaseFragment) {
            ((UpdataInformBaseFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame)).saveValue();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }
}
