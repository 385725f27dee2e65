/*
 * Hosts the collection-code screen: reads store name, account number and shop code from the
 * launching intent's extras and hands them to a CollectionCodeFragment placed in the contentFrame
 * container. The toolbar gets a title, an up button and a tip-colored title.
 */
package com.ixvavio.app.biz.accountant.scan.CollectionCode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseFragment;
import com.ixvavio.app.base.ToolbarActivity;

public class CollectionCodeActivity extends ToolbarActivity {
    public static final String STORE_NAME_KEY = "storeName";
    public static final String ACCOUNT_NUM_KEY = "accountNum";
    public static final String SHOP_CODE_KEY = "shopCode";
    private String storeName;
    private String accountNum;
    private String shopCode;
    private CollectionCodeFragment fragment;


    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CollectionCodeActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_code;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    /**
     * Fills the three fields that createFragment passes on. With a null intent they stay null, and
     * the fragment receives null arguments.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        storeName = extras.getString(STORE_NAME_KEY);
        accountNum = extras.getString(ACCOUNT_NUM_KEY);
        shopCode= extras.getString(SHOP_CODE_KEY);
    }

    @Override
    protected BaseFragment createFragment() {
        fragment = CollectionCodeFragment.newInstance(storeName,accountNum,shopCode);
        return fragment;
    }

    @Override
    protected void initData2() {
        super.initData2();
        setTitle(R.string.str_coll_code_title);
        setHomeAsUpEnabled(true);
        setTitleColor(ContextCompat.getColor(this, R.color.tip_text_color));
    }
    /**
     * Lets the fragment finish the activity first, so a page without a code sets result 101 before
     * the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if(fragment != null){
            fragment.finishPage();
        }
        super.onBackPressed();
    }

}
