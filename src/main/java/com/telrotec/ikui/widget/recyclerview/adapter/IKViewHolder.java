/*
 * Base row holder that inflates a data-binding layout and keeps its binding. The adapter binds
 * through onBaseBindViewHolder, which calls the subclass's onBindViewHolder and then applies the
 * pending binding at once.
 */
package com.telrotec.ikui.widget.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IKViewHolder<E, D extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public D bindingView;

    public IKViewHolder(ViewGroup parent, int layoutId) {
        // Inflating against the parent without attaching gives the row layout params that match
        // the RecyclerView.
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false).getRoot());

        // The binding is looked up again from itemView because it cannot be held before super()
        // runs.
        bindingView = DataBindingUtil.getBinding(itemView);

    }

    public abstract void onBindViewHolder(E data, int position);

    void onBaseBindViewHolder(E data, int position) {
        onBindViewHolder(data, position);
        // Applying the bindings now fills the row before it is drawn, so a recycled row does not
        // briefly show its previous item.
        bindingView.executePendingBindings();
    }
}
