/*
 * Static factories for IKPopup. The size-only overloads fill any dimension left out with
 * WRAP_CONTENT. listPopup builds on the single-width overload: it wraps an adapter in a list view
 * whose height is capped, then sets that list as the popup's content, so callers get a dropdown
 * that is ready to show.
 */
package com.telrotec.ikui.widget.popup;

import android.content.Context;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telrotec.ikui.widget.IKWrapContentListView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class IKPopups {

    public static IKPopup popup(Context context) {
        // Both width and height measure the content, so the popup grows to fit whatever view is
        // set later.
        return new IKPopup(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static IKPopup popup(Context context, int width) {
        return new IKPopup(context, width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static IKPopup popup(Context context, int width, int height) {
        return new IKPopup(context, width, height);
    }

    public static IKPopup listPopup(Context context, int width, int maxHeight,
                                    BaseAdapter dropDownAdapter,
                                    final AdapterView.OnItemClickListener dropDownItemClickListener) {
        // The list view receives maxHeight, so a long adapter scrolls inside a bounded popup
        // instead of growing past it.
        final ListView listView = new IKWrapContentListView(context, maxHeight);
        listView.setAdapter(dropDownAdapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(dropDownItemClickListener);
        listView.setDivider(null);
        // The height stays WRAP_CONTENT, so the list's own height cap decides how tall the popup
        // is.
        return popup(context, width).view(listView);
    }
}
