/*
 * Hosts FollowFragment inside the common toolbar layout and passes it the caller's share or link
 * settings. newIntent wraps those settings under the "bundle" extra, handleIntent reads them back
 * into mBundle, and createFragment hands that same Bundle to the fragment as its arguments.
 * initData2 then sets the toolbar's back icon and title, adds a right-side text button that opens
 * the find-friend screen, and creates a GroupPresenter for the fragment.
 */
package com.ixvavio.app.biz.mine.famtree.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.contacts.addfriends.findfriend.FindFriendActivity;
import com.ixvavio.app.utils.AnalyticsUtils;

/**
 * 关注页面
 */

public class FollowActivity extends ToolbarActivity {

    /**
     * Holds one of the FROM_* values below. FollowFragment compares it by exact string to choose
     * what a row click does, and any other value makes row clicks do nothing.
     */
    public static final String WHERE_FROM_KEY = "where_from";//从哪里来的。图文分享和家谱分享不同
    public static final String FROM_GOLD_KEY = "form_gold";//图文分享
    public static final String SHARE_TITLE_KEY = "share_title";//分享标题
    public static final String SHARE_CONTENT_KEY = "share_content";//分享内容
    public static final String SHARE_URL_KEY = "share_url";//分享链接
    public static final String SHARE_IMGURL_KEY = "share_imgurl";//分享图片链接
    public static final String FROM_SHARE_KEY = "from_share";//从家谱分享来
    public static final String FROM_COPY_KEY = "from_copy";//从复制来
    public static final String FROM_ADD_KEY = "from_add";//从添加来
    public static final String PARENT_ID_KEY = "parent_id";//parentID

    private FollowFragment fragment;
    private Bundle mBundle;

    /**
     * @return 获取目标页意图
     */
    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // If the extra is missing, mBundle stays null, the fragment gets no arguments and its
        // whereFrom stays null.
        mBundle = intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        fragment=FollowFragment.newInstance();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        // 设置左右按钮
        toolbar.setNavigationIcon(R.drawable.back);

        // 设置标题
        setTitle(R.string.follow_title);

        // 设置右侧文字
        setRightTextVisible(true);
        setRightText(getString(R.string.find_friends));

        // Uses the fragment stored by createFragment, so this must run after that call.
        new GroupPresenter(fragment);
    }

    /**
     * 右侧文字点击触发
     */
    @Override
    protected void onRightTextClick(TextView rightView) {
        super.onRightTextClick(rightView);
        AnalyticsUtils.onEvent(this,getString(R.string.um_my_Attention_findfriends_event));
        startActivity(FindFriendActivity.createIntent(this, null));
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
