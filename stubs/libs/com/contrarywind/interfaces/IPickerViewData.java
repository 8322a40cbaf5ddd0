// Stand-in for Android-PickerView's wheel (com.contrarywind.interfaces.IPickerViewData): an item that
// gives its own text to the wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
