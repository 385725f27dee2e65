// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from this app's callers;
// told when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
