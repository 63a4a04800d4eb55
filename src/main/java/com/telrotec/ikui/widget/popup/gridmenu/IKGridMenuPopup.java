/*
 * Full-width popup that shows a four-column grid of menu entries and enforces a single selection.
 * The caller's list and the adapter's copy hold the same item objects, so selection flags set on a
 * click show up on the next bind. Positions from the adapter are used as indices into mMenuList,
 * so the two must stay in step; setMenuData replaces both together. There are two ways to show the
 * popup: a plain transparent dropdown, or a dimmed dropdown that fills the screen from the
 * anchor's bottom edge down.
 */
package com.telrotec.ikui.widget.popup.gridmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.LayoutPopupGridMenuBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.popup.menu.MenuPopupBaseE;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;

import java.util.List;

public class IKGridMenuPopup extends PopupWindow {
    private final Context mContext;
    private final LayoutPopupGridMenuBinding bindingView;
    private MenuGridPopupAdapter mAdapter;
    private List<? extends MenuPopupBaseE> mMenuList;

    private OnItemClickListener<MenuPopupBaseE> onItemClickListener;


    public IKGridMenuPopup(Activity mContext, List<? extends MenuPopupBaseE> data) {
        // The layout is inflated inline because the content view must exist before super() runs.
        // The popup matches the parent's width, wraps its height, and starts out not focusable;
        // init changes that.
        super(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_popup_grid_menu, null, false).getRoot(),
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        this.mContext = mContext;
        this.mMenuList = data;
        // Gets back the binding that data binding attached to the root inflated above, since it
        // could not be kept during the super() call.
        this.bindingView = DataBindingUtil.getBinding(getContentView());
        init();
    }

    private void init() {
        // A non-null background lets the window detect outside touches and the back key, so it can
        // be dismissed.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.IKMenuPopup);

        this.mAdapter = new MenuGridPopupAdapter();
        this.bindingView.rlv.setLayoutManager(new GridLayoutManager(mContext, 4));
        this.bindingView.rlv.setAdapter(mAdapter);
        // The outer frame lies behind the grid, so a tap on the empty or dimmed area closes the
        // menu.
        this.bindingView.flPopupMenu.setOnClickListener(new IKOnClickListener() {
            @Override
            protected void onPerfectClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            // Tapping the item that is already selected does nothing: there is no callback and no
            // dismiss.
            if (mMenuList.get(position).isSelected()) {
                return;
            }
            // Clearing every flag first guarantees exactly one selected item once the tapped entry
            // is marked.
            for (int i = 0; i < mMenuList.size(); i++) {
                mMenuList.get(i).setSelected(false);
            }
            mMenuList.get(position).setSelected(true);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
            dismiss();
        });

        mAdapter.setMenuData(mMenuList);
    }


    public void show(View parentView) {
        // A fully transparent frame, so only the grid itself is visible below the anchor.
        this.bindingView.flPopupMenu.setBackgroundColor(Color.parseColor("#00000000"));
        showAsDropDown(parentView);
    }

    public void showBottomFullScreen(View parentView) {
        // A semi-transparent frame dims the rest of the screen below the anchor.
        this.bindingView.flPopupMenu.setBackgroundColor(Color.parseColor("#90000000"));

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // y is the anchor's bottom edge on screen. For example, a top at 200 with a height of 100
        // gives y = 300; on a 1920 px screen the popup height becomes 1620, which reaches the
        // bottom.
        int y = location[1] + parentView.getHeight();
        int screenHeight = DisplayHelper.getScreenHeight(mContext.getApplicationContext());
        setHeight(screenHeight - y);
        showAsDropDown(parentView);
    }

    public IKGridMenuPopup setOnItemClickListener(OnItemClickListener<MenuPopupBaseE> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setMenuData(List<? extends MenuPopupBaseE> datas) {
        this.mMenuList = datas;
        // The adapter copies the list, so it needs both setMenuData and an explicit notify to
        // redraw.
        mAdapter.setMenuData(datas);
        mAdapter.notifyDataSetChanged();
    }

}
