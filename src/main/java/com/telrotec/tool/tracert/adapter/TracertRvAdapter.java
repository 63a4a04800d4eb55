/*
 * RecyclerView adapter over a list of strings that shows one of two row layouts. getIKItemViewType
 * picks type 1 for a null or empty string and 0 otherwise, and onMQCreateViewHolder uses that type
 * to build a prompt holder or a list holder. List rows show the entry numbered from one, and
 * prompt rows bind no data at all.
 */
package com.telrotec.tool.tracert.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.tool.R;
import com.telrotec.tool.databinding.ItemTracertEditBinding;

public class TracertRvAdapter extends IKAdapter<String, IKViewHolder> {

    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes only from an empty or null entry in getIKItemViewType; every other value
        // falls through to the numbered row.
        if (viewType == 1)
            return new TracertListPromptViewHolder(parent);
        else
            return new TracertListViewHolder(parent);
    }

    @Override
    public int getIKItemViewType(int position) {
        return TextUtils.isEmpty(getData().get(position)) ? 1 : 0;
    }

    public class TracertListViewHolder extends IKViewHolder<String, ItemTracertEditBinding> {

        public TracertListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tracert_edit);
        }

        @Override
        public void onBindViewHolder(String string, int position) {
            bindingView.itemTvTitle.setText((position + 1) + " " + string);
            bindingView.itemTvContent.setText(string);
        }
    }

    public class TracertListPromptViewHolder extends IKViewHolder<String, ViewDataBinding> {

        public TracertListPromptViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tracert_prompt);
        }

        @Override
        public void onBindViewHolder(String string, int position) {

        }


    }
}
