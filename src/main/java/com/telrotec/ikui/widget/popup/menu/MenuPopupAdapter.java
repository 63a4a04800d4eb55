/*
 * Binds each menu entry to the item_popup_menu row layout through data binding; click handling
 * comes from IKAdapter.
 */
package com.telrotec.ikui.widget.popup.menu;

import android.view.ViewGroup;

import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.ItemPopupMenuBinding;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupAdapter extends IKAdapter<MenuPopupBaseE, MenuPopupAdapter.MenuPopupVH> {

    /**
     * This copies the entries into a fresh list, so later changes to the caller's list do not add
     * or remove rows. The entry objects are shared, so selection changes still show. No notify
     * call is made, so call this before the adapter is attached.
     */
    public void setMenuData(List<? extends MenuPopupBaseE> list) {
        mqData = new ArrayList<>();
        mqData.addAll(list);
    }

    @Override
    protected MenuPopupVH onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuPopupVH(parent);
    }

    public class MenuPopupVH extends IKViewHolder<MenuPopupBaseE, ItemPopupMenuBinding> {

        public MenuPopupVH(ViewGroup parent) {
            super(parent, R.layout.item_popup_menu);
        }

        @Override
        public void onBindViewHolder(MenuPopupBaseE menuInfo, int position) {
            // Applying the pending binding is left to onBaseBindViewHolder.
            bindingView.setMenuInfo(menuInfo);
        }
    }
}
