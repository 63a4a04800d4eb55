package com.obvadex.wheelview.adapter;

/**
 * Items shown by a {@link com.obvadex.wheelview.view.WheelView}.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
