/*
 * Hosts BuyMessageFragment inside the shared toolbar layout and links it to its presenter.
 * ToolbarActivity gets the fragment from createFragment and places it in contentFrame. initData2
 * then sets up the up button, title and title colour, and builds a BuyMessagePresenterImpl around
 * that same fragment.
 */
package com.ixvavio.app.biz.chat.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class BuyMessageActivity extends ToolbarActivity{
    /**
     * Kept so initData2 can hand this exact instance to the presenter.
     */
    private BuyMessageFragment fragment;

    @Override
    protected BaseFragment createFragment() {
        fragment = BuyMessageFragment.newInstance();
        return fragment;
    }

    /**
     * Extras are nested as one Bundle under the key "bundle", so the receiver must read that key
     * rather than the top-level extras.
     */
    public static Intent createIntent(Context context, Bundle extras) {
        Intent starter = new Intent(context,BuyMessageActivity.class);
        starter.putExtra("bundle", extras);
        return starter;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setHomeAsUpEnabled(true);
        setTitle(getString(R.string.xl_buy_convenience));
        setTitleColor(getResources().getColor(R.color.tip_text_color));

        //初始化presenter
        new BuyMessagePresenterImpl(fragment);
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
