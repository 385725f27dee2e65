/*
 * Edit text that wraps the input connection created for each keyboard session in a
 * SearchInputConnection.
 */
package com.ixvavio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

public class SearchEditText extends EditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // A null connection means there is nothing to wrap, so null is returned to the input
        // system unchanged.
        if (connection == null) {
            return null;
        }
        // A new wrapper is built for each connection request, around the superclass's connection.
        return new SearchInputConnection(connection, false);
    }
}
