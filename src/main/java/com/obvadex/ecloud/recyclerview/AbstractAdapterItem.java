package com.obvadex.ecloud.recyclerview;

import android.view.View;

/**
 * One row kind of a list: the adapter inflates getLayoutResId, hands the root to onBindViews and
 * calls onSetViews once per created row, then onUpdateViews for every model bound to it.
 */
public abstract class AbstractAdapterItem<T> {

    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public abstract void onUpdateViews(T model, int position);
}
