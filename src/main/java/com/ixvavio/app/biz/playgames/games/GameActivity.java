/*
 * Shows the shared web view screen fullscreen with its app bar hidden; newIntent builds the
 * launching intent and carries the caller's bundle under the "bundle" extra.
 */
package com.ixvavio.app.biz.playgames.games;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.ixvavio.app.widget.webview.WebViewActivity;

public class GameActivity extends WebViewActivity {

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GameActivity.class);
        // The caller's bundle travels nested under one key rather than merged into the intent's
        // own extras.
        intent.putExtra("bundle",bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setAppBarVisible(false);

    }

}
