/*
 * Grid adapter for the menu popup. It binds each menu item into its cell and styles the text by
 * the item's selected flag. When the overseas configuration is active, it also uses tighter
 * padding and a smaller font.
 */
package com.telrotec.ikui.widget.popup.gridmenu;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.ItemPopupMenuGridBinding;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuGridPopupAdapter extends IKAdapter<MenuPopupBaseE, MenuGridPopupAdapter.MenuPopupVH> {

    public void setMenuData(List<? extends MenuPopupBaseE> datas) {
        // A fresh list is built on each call, so later changes to the caller's list structure
        // don't affect the adapter. The elements are shared, though, so selection flags stay in
        // sync.
        this.mqData = new ArrayList<>();
        this.mqData.addAll(datas);
    }


    @Override
    protected MenuPopupVH onMQCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MenuPopupVH(viewGroup);
    }


    public class MenuPopupVH extends IKViewHolder<MenuPopupBaseE, ItemPopupMenuGridBinding> {

        public MenuPopupVH(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_popup_menu_grid);
        }

        @Override
        public void onBindViewHolder(MenuPopupBaseE menuPopupBaseE, int position) {
            bindingView.setMenuInfo(menuPopupBaseE);
            bindingView.tvMenu.setSelected(menuPopupBaseE.isSelected());
            // Selected cells get white text; all others get a fixed gray.
            bindingView.tvMenu.setTextColor(menuPopupBaseE.isSelected() ? Color.WHITE : Color.parseColor("#666666"));
            // Overseas builds set 10dp horizontal and 6dp vertical padding and 10sp text. Cells
            // keep the layout defaults otherwise.
            if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
                bindingView.tvMenu.setPaddingRelative(DensityUtil.dp2px(10), DensityUtil.dp2px(6), DensityUtil.dp2px(10), DensityUtil.dp2px(6));
                bindingView.tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
        }

    }
}
