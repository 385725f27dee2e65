/*
 * Hosts PublicScopeFragment in a toolbar screen and turns the scope chosen there into stored group
 * ids and a posted event. The caller's Bundle travels under the "bundle" extra and is kept in
 * handleIntent. It becomes the fragment's arguments when no fragment exists yet. Tapping the right
 * toolbar text reads the scope type and the selected-group map from the fragment's event, writes
 * group ids to UserManager according to the type, posts a new PublicScopeEvent on EventBus and
 * closes the screen.
 */
package com.ixvavio.app.biz.circlepublish.publicscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;
import com.ixvavio.app.biz.home.HomeFragment;
import com.ixvavio.app.core.UserManager;
import com.ixvavio.app.common.event.circle.PublicScopeEvent;
import com.ixvavio.app.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可见范围界面
 */

public class PublicScopeActivity extends ToolbarActivity {


    /**
     * 公开范围类型-全公开
     */
    public static final int SCOPE_PUBLIC = 0;

    /**
     * 公开范围类型-本村可见
     */
    public static final int SCOPE_VILLAGE = 1;

    /**
     * 公开范围类型-部分可见，个人选择的范围
     */
    public static final int SCOPE_PART = 2;

    /**
     * Bundle参数-可见范围key
     */
    public static final String SCOPE_MAP_KEY = "scope_map";

    /**
     * Bundle参数-选中项索引key
     */
    public static final String CHECKED_INDEX_KEY = "checkedIndex";

    private PublicScopeFragment scopeFragment;

    private Bundle argsBundle;

    /**
     * Callers put the fragment's arguments in this bundle, under SCOPE_MAP_KEY and
     * CHECKED_INDEX_KEY.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, PublicScopeActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    @Override
    protected BaseFragment createFragment() {
        // A fragment already in the container, for example after the activity is recreated, is
        // reused, and argsBundle is then ignored.
        scopeFragment = (PublicScopeFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        if (scopeFragment == null) {
            scopeFragment = PublicScopeFragment.newInstance(argsBundle);
        }
        return scopeFragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Null when the extra is absent. The fragment then has no arguments and starts on the
        // public scope.
        argsBundle = intent.getBundleExtra("bundle");
        super.handleIntent(intent);
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.who_can_see);
        setHomeAsUpEnabled(true);
        setRightTextVisible(true);
        setRightText(getString(R.string.orgin_transfer_com));
    }


    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);

        // The map is null when no selection came in the arguments and nothing was toggled. An
        // empty map is used instead, so the event never carries null.
        HashMap<String, String> map = scopeFragment.getScopeEvent().getScopeMap();
        if (map == null) {
            map = new HashMap<>();
        }
        int scopeType = scopeFragment.getScopeEvent().getScopeType();
        PublicScopeEvent  scopeEvent = new PublicScopeEvent();
        scopeEvent.setScopeType(scopeType);
        scopeEvent.setScopeMap(map);
        // Public is stored as the single group id 0. Village uses HomeFragment.groupId only when
        // it is non-zero, and otherwise UserManager keeps the ids it already had.
        if (scopeType == SCOPE_PUBLIC) {
            Long[] groupIds = {Long.valueOf(0)};
            UserManager.getInstance().setGroupIds(groupIds);
        } else if (scopeType == SCOPE_VILLAGE) {
            if (HomeFragment.groupId != 0) {
                Long[] groupIds = {HomeFragment.groupId};
                UserManager.getInstance().setGroupIds(groupIds);
            }
        } else if (scopeType == SCOPE_PART) {
            // Keys are group ids that the adapter wrote as decimal strings, so {"12":"A","30":"B"}
            // gives group ids 12 and 30, in the HashMap's unspecified order.
            if (map != null && map.size() > 0) {
                Long[] groupIds = new Long[map.size()];
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String value = entry.getKey();
                    if (value != null) {
                        values.add(value);
                    }
                }
                if (values.size() > 0) {
                    for (int i = 0; i < values.size(); i++) {
                        if (!TextUtils.isEmpty(values.get(i))) {
                            groupIds[i] = Long.parseLong(values.get(i));
                        }
                    }
                }
                UserManager.getInstance().setGroupIds(groupIds);
            }
        }
        // A partial scope with nothing ticked shows a toast and returns, so no event is posted and
        // the screen stays open.
        if (SCOPE_PART == scopeType && null != map && map.isEmpty()) {
            ToastUtils.show(this, getString(R.string.choose_at_least_one));
            return;
        }
        //发送可见范围事件
        EventBus.getDefault().post(scopeEvent);
        finish();
    }

}
