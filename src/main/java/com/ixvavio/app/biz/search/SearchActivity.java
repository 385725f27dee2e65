/*
 * Hosts a SearchFragment under the search toolbar and forwards each submitted search string to the
 * fragment's searchAll. initData2 creates a SearchPresenter from this activity and that fragment.
 * Activity results are passed to the Umeng share API after the normal handling.
 */
package com.ixvavio.app.biz.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.SearchToolbarActivity;

public class SearchActivity extends SearchToolbarActivity {

    private SearchFragment searchFragment;

    public static Intent createIntent(Context context, Bundle data) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("bundle", data);
        return intent;
    }

    @Override
    protected void onSearch(String searchStr) {
        // Searches that arrive before createFragment has run are dropped.
        if (searchFragment == null) {
            return;
        }
        searchFragment.searchAll(searchStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BaseFragment createFragment() {
        searchFragment = SearchFragment.newInstance();
        return searchFragment;
    }


    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    public void closeKeyboardIf(boolean isClose) {
        super.closeKeyboardIf(isClose);
    }

    @Override
    protected void initData2() {
        super.initData2();
        new SearchPresenter(this,searchFragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI as well, so share flows started from this screen receive
        // their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
