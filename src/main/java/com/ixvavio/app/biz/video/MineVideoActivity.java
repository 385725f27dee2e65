/*
 * Hosts MineVideoFragment inside a toolbar screen, building it through the base class's
 * createFragment hook and attaching a VideoListPresenter to it when initData2 runs. The toolbar's
 * right icon opens CirclePublishActivity. The activity also listens on EventBus for CategoryEvent
 * and replaces the toolbar title with the event's title; it registers in initData2 and unregisters
 * in onDestroy.
 */
package com.ixvavio.app.biz.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.circlepublish.CirclePublishActivity;
import com.ixvavio.app.event.bus.model.CategoryEvent;
import com.ixvavio.app.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineVideoActivity extends ToolbarActivity {

    private MineVideoFragment videoFragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MineVideoActivity.class);
        // The caller's bundle travels as one extra under the key "bundle".
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onRightIconClick(View v) {
        super.onRightIconClick(v);
        Bundle bundle = new Bundle();
        bundle.putInt("CircleTypeExtras", 140);
        startActivity(CirclePublishActivity.newIntent(this, bundle));
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept in a field because initData2 hands this same instance to the presenter.
        videoFragment = MineVideoFragment.newInstance();
        return videoFragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        EventBus.getDefault().register(this);

        setTitle(R.string.str_mine_video_title);
        setHomeAsUpEnabled(true);
        setRightIconVisible(true);
        setRightIconResource(R.drawable.shipinan);

        // Relies on createFragment having already filled videoFragment.
        new VideoListPresenter(videoFragment);
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_video;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the title can be set directly; the same event also makes
     * MineVideoFragment reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void updateUI(CategoryEvent categoryEvent) {
        LogUtils.log("updateUI");
        if (categoryEvent != null) {
            setTitle(categoryEvent.getTitle());
        }
    }
}
