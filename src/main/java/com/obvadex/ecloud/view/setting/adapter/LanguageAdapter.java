/*
 * Turns a list of LanguageBean items into item_language rows. Each row shows the language name and
 * picks the selected or unselected indicator drawable from isSelect. A tap anywhere on the row
 * container is passed to the adapter's item click listener along with the bound entity and its
 * position.
 */
package com.obvadex.ecloud.view.setting.adapter;

import android.view.ViewGroup;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ItemLanguageBinding;
import com.obvadex.ecloud.view.setting.data.LanguageBean;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

public class LanguageAdapter  extends IKAdapter<LanguageBean, IKViewHolder> {


    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageAdapter.LanguageViewHolder(parent);
    }


    public class LanguageViewHolder extends IKViewHolder<LanguageBean, ItemLanguageBinding> {

        public LanguageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_language);
        }

        @Override
        public void onBindViewHolder(LanguageBean entity, int position) {
            bindingView.tvLanguageTitle.setText(entity.language);
            bindingView.ivLanguage.setBackgroundResource(entity.isSelect?R.drawable.ic_route_list_select:R.drawable.ic_route_list_unselect);
            // The listener is looked up at tap time, so it can be set after binding; the position
            // sent is the one captured when this row was bound.
            bindingView.llLanguage.setOnClickListener(view -> {
               if (mqItemClickListener !=null)
                   mqItemClickListener.onItemClick(entity,position);
            });

        }
    }

}
