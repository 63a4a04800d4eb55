/*
 * Concrete binding for the network search row: it finds the views, records pending work as bits in
 * mDirtyFlags, and writes the item's tag and online state into the name view. setItem, change
 * events from the item and invalidateAll each set a bit and request a rebind. executeBindings
 * later runs the pending work. Bit 0x1 means the item changed and bit 0x2 means everything is
 * invalid. The view updates run only when one of those two bits is set.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obvadex.ecloud.R;

public class ItemSearchNetworkBindingImpl extends ItemSearchNetworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are absent here because they
        // are the tagged root and name views, which are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_search_network_line, 2);
        sViewsWithIds.put(R.id.item_search_network_iv, 3);
        sViewsWithIds.put(R.id.item_search_network_iv2, 4);
        sViewsWithIds.put(R.id.item_search_network_title, 5);
    }

    public ItemSearchNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, hold every view the layout exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for one observed object, the item, which setItem
        // registers at index 0. Each cast picks the slot that sheet-maps to that view, for example
        // slot 3 is the first image.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the placeholder tags that mapBindings used to locate these two views.
        this.itemSearchNetworkLl.setTag(null);
        this.itemSearchNetworkName.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can return it.
        setRootTag(root);
        // Marks everything dirty so the first rebind writes the views even if setItem is never
        // called; with a null item the name shows as offline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits, including the all-ones starting
                // value, are replaced by just the invalidate bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the variable id for item. Any other id returns false so the caller knows this
        // layout does not declare it.
        if (38 == variableId) {
            setItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item) {
        // Hooks this binding up as the listener for the item at local field 0, so the item's
        // change events come back through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its item property changed.
        notifyPropertyChanged(38);
        // Only schedules the work; the views update when the pending bindings run, not within this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item, int fieldId) {
        // Only field id 0, a notification that all of the item's properties changed, marks the
        // item dirty. Notifications for a single property return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives while the views are
            // being written then sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTag1 = null;
        boolean itemOnline = false;
        com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList item = mItem;
        boolean itemIsNull = false;
        boolean itemOffline = false;
        boolean textDefault = true;
        int colorGreenOrGrey = 0;
        int textColor = 0;

        // Mask 0x3 covers both the item-changed and the invalidate-all bits.
        if ((dirtyFlags & 0x3L) != 0) {
                itemIsNull = item == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsNull) {
                        // Bits 0x80 down to 0x4 are set only in the local copy and record which
                        // branch each condition took; they are never stored back into mDirtyFlags.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null item leaves itemOnline false and itemTag1 null, so it takes the offline
                // path.
                if (item != null) {
                    // read item.online
                    itemOnline = item.isOnline();
                    // read item.tag1
                    itemTag1 = item.getTag1();
                }
                // read !item.online
                itemOffline = !itemOnline;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemOffline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read !item.online ? @color/tag_grey : @color/tag_green
                colorGreenOrGrey = ((itemOffline) ? (getColorFromResource(itemSearchNetworkName, R.color.tag_grey)) : (getColorFromResource(itemSearchNetworkName, R.color.tag_green)));
        }
        // Example: an online item gives itemOffline false, so textDefault is false. The result is
        // white text on a tag_green background. An offline or null item gives ik_text coloured
        // text on tag_grey.
        if ((dirtyFlags & 0x3L) != 0) {
            // a missing item is shown like an offline one
            textDefault = itemIsNull ? true : itemOffline;
            if((dirtyFlags & 0x3L) != 0) {
                if(textDefault) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Colours are resolved against the name view's context at bind time.
            textColor = ((textDefault) ? (getColorFromResource(itemSearchNetworkName, R.color.ik_text)) : (getColorFromResource(itemSearchNetworkName, R.color.white)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The colour integer becomes a drawable, so the whole background is replaced, not just
            // tinted.
            ViewBindingAdapter.setBackground(this.itemSearchNetworkName, Converters.convertColorToDrawable(colorGreenOrGrey));
            // A null tag1 clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSearchNetworkName, itemTag1);
            this.itemSearchNetworkName.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
