/*
 * Binds a search result entry to an alarm row: the entry's icon resource goes into the image view,
 * and its content and creation time go into two text views. setItem and change notifications set
 * bits in a dirty mask. executeBindings clears the mask under a lock and updates only the views
 * whose bits are set. Bit 0x1 is the entry, 0x2 is an icon change and 0x4 is a full invalidation,
 * so an icon-only change skips both text views.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemSearchAlarmBindingImpl extends ItemSearchAlarmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without bound data are found by id. Slots 0 to 3 hold the root, the
        // image view and the two text views that executeBindings writes to.
        sViewsWithIds.put(R.id.item_search_alarm_line, 4);
        sViewsWithIds.put(R.id.item_search_alarm_title, 5);
        sViewsWithIds.put(R.id.item_search_alarm_ip, 6);
    }

    public ItemSearchAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the entry registered in setItem; the root view itself is
        // bindings[0].
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.telrotec.ikui.widget.IKConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.itemSearchAlarmIv.setTag(null);
        this.itemSearchAlarmPrice.setTag(null);
        this.itemSearchAlarmRoot.setTag(null);
        this.itemSearchAlarmTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone falls inside both the 0x7 and 0x5 masks, so an invalidation refreshes
                // the icon and both texts.
                mDirtyFlags = 0x4L;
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
        // Only variable id 38 is accepted; any other id returns false without touching mItem.
        if (38 == variableId) {
            setItem((com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList Item) {
        // Registering the entry in slot 0 makes its notifications reach onFieldChange, which then
        // picks the dirty bit.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
        // fieldId 0 is the whole-object change, and it dirties every bound value through 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // fieldId 31 sets only 0x2, which the flag mapping names icon, so the next pass
            // redraws the image but leaves the texts alone.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is zeroed inside the lock, so bits set by a concurrent notification survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemCreatedAt = null;
        int itemIcon = 0;
        java.lang.String itemContent = null;
        com.obvadex.ecloud.view.search.bean.SearchResultListBean.ResultList item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {


            // content and created_at are read only when bit 0x1 or 0x4 is set; on an icon-only
            // pass they stay null, but they are not written either.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.created_at
                        itemCreatedAt = item.created_at;
                    }


                    if (item != null) {
                        // read item.content
                        itemContent = item.content;
                    }
            }


                // The icon is read whenever any tracked bit is set; a null entry leaves it at 0.
                if (item != null) {
                    // read item.icon
                    itemIcon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With itemIcon 0, setImageResource resolves no drawable, so the image is cleared.
            this.itemSearchAlarmIv.setImageResource(itemIcon);
        }
        // For example, after an icon-only notification dirtyFlags is 0x2: 0x2 & 0x7 is nonzero, so
        // the image updates, but 0x2 & 0x5 is 0, so the texts keep their values.
        if ((dirtyFlags & 0x5L) != 0) {

            // content is shown in itemSearchAlarmPrice and created_at in itemSearchAlarmTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSearchAlarmPrice, itemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemSearchAlarmTime, itemCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): icon
        flag 2 (0x4L): null
    flag mapping end*/
}
