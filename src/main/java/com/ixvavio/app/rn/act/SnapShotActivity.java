package com.ixvavio.app.rn.act;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvavio.app.R;
import com.ixvavio.app.base.BaseActivity;
import com.ixvavio.app.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture of the family tree page: loads the page of the "familyTreeUrl" extra, draws it
 * once loaded into a PNG under the pictures folder, then closes.
 */
public class SnapShotActivity extends BaseActivity {

    public static final String EXTRA_URL = "familyTreeUrl";

    private WebView webView;

    private boolean snapshotSaved;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot);
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, "保存失败");
            finish();
            return;
        }
        webView = findViewById(R.id.snapshot_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                if (snapshotSaved) {
                    return;
                }
                snapshotSaved = true;
                saveSnapshot();
            }
        });
        webView.loadUrl(url);
    }

    private void saveSnapshot() {
        int width = Math.max(webView.getWidth(), 1);
        int height = Math.max(webView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        File file = new File(dir, "family_tree_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtils.show(this, "已保存到 " + file.getPath());
        } catch (IOException e) {
            ToastUtils.show(this, "保存失败");
        } finally {
            bitmap.recycle();
        }
        finish();
    }
}
