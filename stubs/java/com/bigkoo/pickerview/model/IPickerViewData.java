// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from this app's callers;
// an option that names its own text in the wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
