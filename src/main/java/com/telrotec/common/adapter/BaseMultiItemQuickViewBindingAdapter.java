/*
 * Base for multi-type list adapters whose holders wrap a view binding. The library asks for a
 * holder per view type, and subclasses build it in getViewBinding from an inflater for the
 * adapter's context and the parent.
 */
package com.telrotec.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseMultiItemQuickViewBindingAdapter<T extends MultiItemEntity, VH extends BaseViewBindingHolder>
        extends BaseMultiItemQuickAdapter<T, VH> {

    @NonNull
    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getViewBinding(viewType, LayoutInflater.from(getContext()), parent);
    }

    protected abstract VH getViewBinding(int viewType, LayoutInflater from, ViewGroup parent);
}
