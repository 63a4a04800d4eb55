/*
 * Holds the footer row built from item_ik_footer; binding leaves the row unchanged, so the
 * layout's own content shows.
 */
package com.telrotec.ikui.widget.recyclerview.adapter;

import android.view.ViewGroup;

import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.ItemIkFooterBinding;

public class IKFooterViewHolder extends IKViewHolder<String, ItemIkFooterBinding> {

    public IKFooterViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_ik_footer);
    }

    @Override
    public void onBindViewHolder(String endText, int position) {

    }
}
