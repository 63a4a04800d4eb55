/*
 * Shows a drop-down popup that lists menu entries and keeps exactly one of them marked as
 * selected. The constructor inflates a data-bound layout and hands its root to PopupWindow. It
 * then wires a MenuPopupAdapter and a vertical list over the given entries. The wrapper in
 * setOnItemClickListener dismisses the popup and ignores a tap on the entry that is already
 * selected. Otherwise it moves the selection flags to the tapped entry and then forwards the tap.
 */
package com.telrotec.ikui.widget.popup.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.LayoutPopupMenuBinding;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;

import java.util.List;

/**
 * App菜单弹窗
 */
public class IKMenuPopup extends PopupWindow {

    private MenuPopupAdapter mAdapter;
    private final Context mContext;
    private final List<? extends MenuPopupBaseE> mMenuList;
    private final LayoutPopupMenuBinding bindingView;

    public IKMenuPopup(Activity context, List<? extends MenuPopupBaseE> menuList) {
        super(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_popup_menu, null, false).getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.mMenuList = menuList;

        // The binding cannot be kept before super() runs, so it is looked up again from the
        // content view that super received.
        bindingView = DataBindingUtil.getBinding(getContentView());

        init();
    }

    private void init() {
        // A non-null background together with setFocusable lets the popup close on an outside
        // touch or a back press.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        //动画
        setAnimationStyle(R.style.IKMenuPopup);

        mAdapter = new MenuPopupAdapter();

        mAdapter.setMenuData(mMenuList);

        bindingView.rlv.setLayoutManager(new LinearLayoutManager(mContext));
        bindingView.rlv.setAdapter(mAdapter);
    }

    public void show(View view) {
        showAsDropDown(view);
    }

    /**
     * The caller's listener runs only after the selection flags have been updated, and this
     * returns the popup for chaining.
     */
    public IKMenuPopup setOnItemClickListener(OnItemClickListener<MenuPopupBaseE> mqItemClickListener) {
        mAdapter.setOnItemClickListener((data, position) -> {
            this.dismiss();
            // Tapping the already selected entry only dismisses the popup and does not notify the
            // caller.
            if (mMenuList.get(position).isSelected()) return;
            // For three entries and a tap on position 2, the flags become false, false, true.
            for (int i = 0; i < mMenuList.size(); i++) {
                mMenuList.get(i).setSelected(i == position);
            }
            mqItemClickListener.onItemClick(data, position);
        });
        return this;
    }
}
