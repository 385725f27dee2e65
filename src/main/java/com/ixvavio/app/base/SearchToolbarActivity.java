package com.ixvavio.app.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavio.app.R;

/**
 * A ToolbarActivity whose bar holds a search box instead of the title. The keyboard's search key
 * or the "搜索" text on the right runs onSearch with the typed keyword.
 */
public abstract class SearchToolbarActivity extends ToolbarActivity {

    protected String searchType;
    private EditText searchEdit;

    /** Runs the search for a non-empty keyword. */
    protected abstract void onSearch(String keyword);

    @Override
    protected void initData2() {
        super.initData2();
        initToolbar();
    }

    /** Puts the search box into the bar (once) and shows the back icon and the search text. */
    public void initToolbar() {
        if (searchEdit == null) {
            LayoutInflater.from(this).inflate(R.layout.toolbar_search, toolbar, true);
            searchEdit = (EditText) toolbar.findViewById(R.id.et_toolbar_search);
            searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchByKeyword(searchEdit.getText().toString());
                    return true;
                }
                return false;
            });
        }
        setTitle("");
        setHomeAsUpEnabled(true);
        setRightText(getString(R.string.search));
        setRightTextVisible(true);
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    /** Lets the user type in the search box again, or stops it while a search runs. */
    public void setInputEnabled(boolean enabled) {
        if (searchEdit != null) {
            searchEdit.setEnabled(enabled);
        }
    }

    public void setSearchHint(String hint) {
        if (searchEdit != null) {
            searchEdit.setHint(hint);
        }
    }

    /** Shows the keyword in the box and searches for it; an empty keyword searches nothing. */
    public void searchByKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        if (searchEdit != null && !keyword.equals(searchEdit.getText().toString())) {
            searchEdit.setText(keyword);
            searchEdit.setSelection(keyword.length());
        }
        onSearch(keyword.trim());
    }

    /** Hides the soft keyboard when close is true. */
    public void closeKeyboardIf(boolean close) {
        if (!close || searchEdit == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
        searchEdit.clearFocus();
    }

    @Override
    protected void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        if (searchEdit != null) {
            searchByKeyword(searchEdit.getText().toString());
        }
    }
}
