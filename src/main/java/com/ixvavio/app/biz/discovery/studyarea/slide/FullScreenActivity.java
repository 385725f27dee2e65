/*
 * Full-screen image viewer for an article. The activity reads the start bundle, shows its own back
 * icon and title in place of the app bar, and hosts a FullScreenFragment that pages through the
 * images. Leaving by the back icon or the back key returns the fragment's current page to the
 * caller as an activity result.
 */
package com.ixvavio.app.biz.discovery.studyarea.slide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.discovery.studyarea.StudyAreaFragment;

/**
 * 描述: 学习区全屏显示
 */
public class FullScreenActivity extends ToolbarActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_full_title)
    TextView  mTvTitle;
    /**
     * Bundle from the start intent, handed unchanged to the fragment as its arguments, so keys
     * such as CURRENT_ITEM are read there.
     */
    private Bundle arguments;
    private FullScreenFragment fragment;
    private Unbinder unbinder;
    public static final String     positionKey = "POSITION";
    private       String           title = "";

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        arguments = intent.getBundleExtra("bundle");
        if (arguments == null) {
            return;
        }
        // With no intent or no bundle the title keeps its empty default.
        title = arguments.getString(StudyAreaFragment.keyTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = FullScreenFragment.newInstance();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Binding happens after super.initData2(); the listener and the title below rely on both
        // views having been found.
        unbinder = ButterKnife.bind(this);
        setAppBarVisible(false);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(positionKey,fragment.getCurrentPosition());
                // -1 is Activity.RESULT_OK. The extra holds the pager's current index under
                // POSITION.
                FullScreenActivity.this.setResult(-1,intent);
                FullScreenActivity.this.finish();
            }
        });
        mTvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(positionKey,fragment.getCurrentPosition());
        FullScreenActivity.this.setResult(-1,intent);
        FullScreenActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FullScreenActivity.class);
        intent.putExtra("bundle",bundle);
        return intent;
    }
}
