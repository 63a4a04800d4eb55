/*
 * Row holder that keeps the inflated binding in a public field and hands the binding's root view
 * to the base holder.
 */
package com.telrotec.common.adapter;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseViewBindingHolder<VB extends ViewBinding> extends BaseViewHolder {
    public final VB binding;

    public BaseViewBindingHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
