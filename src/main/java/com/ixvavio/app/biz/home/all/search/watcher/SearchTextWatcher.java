package com.ixvavio.app.biz.home.all.search.watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Watches a search box: its clear icon shows while the box holds text and hides when it is empty.
 */
public class SearchTextWatcher implements TextWatcher {

    private final ImageView deleteIcon;

    public SearchTextWatcher(ImageView deleteIcon) {
        this.deleteIcon = deleteIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (deleteIcon != null) {
            deleteIcon.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
