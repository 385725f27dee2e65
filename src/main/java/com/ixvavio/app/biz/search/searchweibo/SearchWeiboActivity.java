/*
 * Hosts the Weibo-style article search screen. The search key arrives in a "bundle" extra and is
 * given to the result fragment when that fragment is created. The key is searched once at
 * start-up, and later searches from the toolbar go to the same fragment.
 */
package com.ixvavio.app.biz.search.searchweibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.SearchToolbarActivity;

/**
 * des:
 * SearchWeiboActivity
 **/
public class SearchWeiboActivity extends SearchToolbarActivity {


    /**
     * Key used both inside the intent's bundle and inside the fragment's arguments.
     */
    public static final String SEARCH_KEY = "SEARCHKEY";
    private String searchKey = "";
    private SearchWeiboFragment searchFragment;


    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchWeiboActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // Reads the extra from the activity's own intent rather than from the parameter; with no
        // bundle, searchKey keeps its empty default.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra == null) {
            return;
        }
        // If the bundle lacks this key, getString yields null, so searchKey can end up null.
        searchKey = bundleExtra.getString(SEARCH_KEY);

    }

    @Override
    protected void onSearch(String key) {
        // A search issued before createFragment has run is dropped.
        if (searchFragment == null) {
            return;
        }
        searchFragment.search(key);
    }

    @Override
    protected BaseFragment createFragment() {
        // Kept so onSearch can reach it; the fragment receives whatever searchKey holds at this
        // moment.
        searchFragment = SearchWeiboFragment.newInstance(searchKey);
        return searchFragment;
    }

    @Override
    public void closeKeyboardIf(boolean hasResult) {
        super.closeKeyboardIf(hasResult);
    }

    @Override
    protected void initData2() {
        // The search type is set before the base initialisation runs.
        setSearchType("ARTICLE");
        super.initData2();
        setSearchHint("请输入关键字");
        // Starts the first search with the key taken from the intent.
        searchByKeyword(searchKey);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

}
