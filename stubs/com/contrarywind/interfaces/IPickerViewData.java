// Stand-in for Android-PickerView's (com.contrarywind) IPickerViewData: the label an item shows in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
