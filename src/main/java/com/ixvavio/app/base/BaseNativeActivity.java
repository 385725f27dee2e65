/*
 * Base activity that builds its screen in a fixed order: an optional translucent status bar, the
 * subclass layout, intent handling, one fragment placed in the subclass's container, and finally a
 * data hook. Subclasses supply the layout, the container id and the fragment, and replaceFragment
 * swaps in a newly created one.
 */
package com.ixvavio.app.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.ixvavio.app.utils.PageRouter;

public abstract class BaseNativeActivity extends BaseActivity {


    public static final String BUNDLE_KEY = "bundle";



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //为activity设置开启透明模式
        applyTranslucentStatus();
        setContentView(getLayoutId());
        // handleIntent runs before initFragment, so subclasses can read intent data that
        // createFragment may need.
        handleIntent(getIntent());
        initFragment();
        initData2();
    }




    private void initFragment() {

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when the container is empty, which avoids duplicates.
        if (getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
            BaseFragment fragment = createFragment();
            // A null from createFragment leaves the container empty.
            if (fragment != null) {
                PageRouter.addFragment(getSupportFragmentManager(), fragment, getContainerId());
            }
        }

    }


    protected void handleIntent(Intent intent) {

    }


    protected void initData2() {

    }

    protected abstract int getLayoutId();


    protected abstract BaseFragment createFragment();

    protected abstract int getContainerId();

    /**
     * 是否透明状态栏  默认不透明
     *
     * @return
     */
    protected boolean isTranslucent() {
        return false;
    }

    /**
     * 设置半透明状态Activity
     */
    private void applyTranslucentStatus() {
        if (!isTranslucent()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            //半透明状态栏
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    public void replaceFragment() {
        BaseFragment fragment = createFragment();
        if (fragment != null) {
            PageRouter.replaceFragment(getSupportFragmentManager(), fragment, getContainerId());
        }
    }

}
