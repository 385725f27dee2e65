package com.ixvavio.app.biz.mine.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.shortvideo.ShortVideoFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * 我的收藏: the collected posts (CollectFragment) and the collected short videos
 * (ShortVideoFragment, which lists the collection when hosted here), one tab each.
 */
public class CollectActivity extends ToolbarActivity {

    private Bundle bundle;

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CollectActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        bundle = intent == null ? null : intent.getBundleExtra("bundle");
    }

    @Override
    protected BaseFragment createFragment() {
        // The pages live in the pager below; there is no single fragment in a container.
        return null;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.mine_collect_title);
        setHomeAsUpEnabled(true);
        final String[] titles = {getString(R.string.mine_collect_tab_article), getString(R.string.mine_collect_tab_video)};
        ViewPager pager = findViewById(R.id.collect_vp);
        TabLayout tabs = findViewById(R.id.collect_tab);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? CollectFragment.newInstance() : ShortVideoFragment.newInstance(bundle);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results go to UMeng; the pages get theirs through the fragment manager.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected int getContainerId() {
        return R.id.collect_vp;
    }
}
