package com.obvadex.wheelview.interfaces;

/**
 * An item that gives its own wheel text instead of {@code toString()}.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
