/*
 * Binds one device search result to the item_search_device layout. The constructor maps the
 * layout's views into an array, hands them to the ItemSearchDeviceBinding base, and schedules a
 * first bind. setItem and change notices from the item set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and, when bit 0x1 or 0x2 is set, writes
 * the item's tags, a status background color and a text color onto itemSearchDeviceName. After
 * construction every access to mDirtyFlags happens under the object's lock.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

public class ItemSearchDeviceBindingImpl extends ItemSearchDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression go to slots 2 to 9; slots 0 and 1 (root and name
        // text) are not listed and are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_search_device_line, 2);
        sViewsWithIds.put(R.id.item_search_device_iv, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.icon_text, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.logo_text, 7);
        sViewsWithIds.put(R.id.item_search_device_title, 8);
        sViewsWithIds.put(R.id.item_search_device_ip, 9);
    }

    public ItemSearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; setItem registers the item as local field 0.
        super(bindingComponent, root, 1
            , (IKImageView) bindings[4]
            , (IKTextView) bindings[5]
            , (TextView) bindings[9]
            , (IKFrameLayout) bindings[3]
            , (View) bindings[2]
            , (IKTextView) bindings[1]
            , (IKConstraintLayout) bindings[0]
            , (TextView) bindings[8]
            , (IKImageView) bindings[6]
            , (IKTextView) bindings[7]
            );
        // Clears the binding tags on the two views with expressions once mapBindings has used
        // them.
        this.itemSearchDeviceName.setTag(null);
        this.itemSearchDeviceRoot.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the name view gets the null-item colors (tag_grey, ik_text)
        // before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the flags rather than adding to them, and matches the 0x3 mask in
                // executeBindings just as 0x1 does.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the id of the "item" variable
        if (38 == variableId) {
            setItem((SearchResultListBean.ResultList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SearchResultListBean.ResultList Item) {
        // Observes the new item as local field 0, so its change notices reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SearchResultListBean.ResultList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SearchResultListBean.ResultList Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed; other property ids return false and
            // request no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so a bit set by another thread afterwards
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultListBean.ResultList item = mItem;
        java.lang.String itemTags = null;
        boolean itemEqualsNull = false;
        boolean itemOnline = false;
        boolean notItemOnline = false;
        boolean itemEqualsNullBooleanTrueNotItemOnline = true;
        int itemSearchDeviceNameTagGreyTagGreen = 0;
        int itemSearchDeviceNameTextWhite = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read item == null
                itemEqualsNull = (item) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEqualsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                    }
            }

                // With a null item, online stays false and tags stay null, so the view gets no
                // text and the offline colors.
                if (item != null) {
                    // read item.online
                    itemOnline = item.isOnline();
                    // read item.tags
                    itemTags = item.getTags();
                }

                // read !item.online
                notItemOnline = !itemOnline;
            if((dirtyFlags & 0x3L) != 0) {
                if(notItemOnline) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    }
            }

                // read !item.online ? tag_grey : tag_green
                itemSearchDeviceNameTagGreyTagGreen = getColorFromResource(itemSearchDeviceName, (notItemOnline) ? (R.color.tag_grey) : (R.color.tag_green));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read item == null ? true : !item.online
                if (!itemEqualsNull) {
                    // For a null item the flag stays true, which equals notItemOnline in that case
                    // too, so both colors follow the same condition.
                    itemEqualsNullBooleanTrueNotItemOnline = notItemOnline;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEqualsNullBooleanTrueNotItemOnline) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    }
            }

                // read item == null ? true : !item.online ? ik_text : white
                itemSearchDeviceNameTextWhite = getColorFromResource(itemSearchDeviceName, (itemEqualsNullBooleanTrueNotItemOnline) ? (R.color.ik_text) : (R.color.white));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.itemSearchDeviceName, Converters.convertColorToDrawable(itemSearchDeviceNameTagGreyTagGreen));
            TextViewBindingAdapter.setText(this.itemSearchDeviceName, itemTags);
            this.itemSearchDeviceName.setTextColor(itemSearchDeviceNameTextWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
