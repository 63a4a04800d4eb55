/*
 * Single-layout list adapter base that routes holder creation to getViewBinding. It gives
 * subclasses an inflater for the adapter's context and the parent so they can inflate a binding,
 * while the layout id still goes to the library constructor.
 */
package com.telrotec.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseQuickViewBindingAdapter<T, VH extends BaseViewBindingHolder>
        extends BaseQuickAdapter<T, VH> {

    public BaseQuickViewBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickViewBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getViewBinding(viewType, LayoutInflater.from(getContext()), parent);
    }

    protected abstract VH getViewBinding(int viewType, LayoutInflater from, ViewGroup parent);
}
