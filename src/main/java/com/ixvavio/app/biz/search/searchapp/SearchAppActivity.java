/*
 * Hosts the app-icon search screen. It reads a starting keyword from the launching intent and
 * builds a SearchAppFragment seeded with that keyword. It then attaches a SearchAppPresenter to
 * the fragment and forwards each later toolbar search to the fragment. The keyword travels inside
 * a nested Bundle under the "bundle" extra, which createIntent writes and handleIntent reads.
 */
package com.ixvavio.app.biz.search.searchapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.SearchToolbarActivity;

public class SearchAppActivity extends SearchToolbarActivity {
    public static final String SEARCH_KEY = "SEARCHKEY";

    private String searchKey = "";
    private SearchAppFragment searchFragment;

    public static Intent createIntent(Context context, final Bundle bundle) {
        Intent intent = new Intent(context, SearchAppActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // Reads the nested Bundle under the same "bundle" key createIntent uses; without it,
        // searchKey keeps its initial value.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) return;
        searchKey = bundle.getString(SEARCH_KEY);
    }

    @Override
    protected void onSearch(String keyword) {
        // Toolbar searches that arrive before createFragment has assigned the fragment are
        // dropped.
        if (searchFragment == null) return;
        searchFragment.searchApp(keyword);
    }

    @Override
    protected BaseFragment createFragment() {
        searchFragment = SearchAppFragment.newInstance(searchKey);
        return searchFragment;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void initData2() {
        // The search type is set before super.initData2() runs; the fragment also searches with
        // the type "ICON".
        setSearchType("ICON");
        super.initData2();

        // The presenter is built with whatever fragment createFragment has produced by this point,
        // and no reference to it is kept here.
        new SearchAppPresenter(this, searchFragment);
        setSearchHint("请输入关键字");
        searchByKeyword(searchKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
