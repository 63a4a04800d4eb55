/*
 * Binds a forum search result to the item_search_forum layout. It sets the author, time and
 * reply-count text and shows or hides image views from the item's four show flags. setItem and the
 * item's change notices each set their own bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and recomputes only the values whose
 * sources changed. The constructor fills the base fields and four private views from the mapped
 * array, then marks everything dirty for the first pass.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.telrotec.ikui.widget.IKConstraintLayout;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.telrotec.ikui.widget.IKLinearLayout;
import com.telrotec.ikui.widget.imageview.IKImageView;

public class ItemSearchForumBindingImpl extends ItemSearchForumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 12 hold views found by id alone; slots 0 to 8 hold views with expressions,
        // found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_search_forum_line, 9);
        sViewsWithIds.put(R.id.item_search_forum_title, 10);
        sViewsWithIds.put(R.id.item_search_forum_content, 11);
        sViewsWithIds.put(R.id.image_third, 12);
    }
    /**
     * The mboundView fields are expression-bound views the base class does not expose; each number
     * is the view's slot in the mapped array.
     */
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final IKFrameLayout mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public ItemSearchForumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indexes 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSearchForumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IKImageView) bindings[2]
            , (IKLinearLayout) bindings[1]
            , (IKImageView) bindings[3]
            , (IKImageView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (View) bindings[9]
            , (IKConstraintLayout) bindings[0]
            , (TextView) bindings[10]
            );
        // Clears the binding tags on the nine views with expressions: the five exposed ones here
        // and the four private ones below.
        this.imageFirst.setTag(null);
        this.imageLayout.setTag(null);
        this.imageSecond.setTag(null);
        this.itemSearchForumComment.setTag(null);
        this.itemSearchForumRoot.setTag(null);
        this.mboundView4 = (IKFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every section mask in executeBindings includes 0x20, so this one value refreshes
                // every view.
                mDirtyFlags = 0x20L;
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
        // Observes the new item as local field 0 and drops the observer on any earlier item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every section mask, so replacing the item refreshes all text and
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
        // Each property id gets its own bit: 0 (whole object) to 0x1, isShowImage to 0x2,
        // isShowSecondImage to 0x4, isShowThirdImage to 0x8 and isShowImageMore to 0x10. Any other
        // id returns false and requests no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // isShowImage
            case 58: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // isShowSecondImage
            case 63: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // isShowThirdImage
            case 66: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // isShowImageMore
            case 59: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            // Snapshot and clear happen under the lock, so a bit set by another thread after this
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultListBean.ResultList item = mItem;
        int itemIsShowSecondImageViewVISIBLEViewINVISIBLE = 0;
        boolean itemIsShowImageMore = false;
        java.lang.String itemRepliesCount = null;
        java.lang.String itemTime = null;
        int itemIsShowImageViewVISIBLEViewGONE = 0;
        boolean itemIsShowSecondImage = false;
        java.lang.String itemAuthor = null;
        boolean itemIsShowImage = false;
        int itemIsShowThirdImageViewVISIBLEViewINVISIBLE = 0;
        boolean itemIsShowThirdImage = false;
        int itemIsShowImageMoreViewVISIBLEViewGONE = 0;

        // 0x3f covers all six source bits; when none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Text values depend only on 0x1 or 0x20, because onChangeItem maps no property id for
            // author, time or replies.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (item != null) {
                        // read item.time
                        itemTime = item.getTime();
                        // read item.author
                        itemAuthor = item.getAuthor();
                        // read item.repliesCount
                        itemRepliesCount = item.getRepliesCount();
                    }
            }
            // For example, a change notice for isShowImageMore sets 0x10. That matches 0x31 here
            // and no other mask, so only mboundView5 is updated.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.isShowImageMore
                        itemIsShowImageMore = item.isShowImageMore();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(!itemIsShowImageMore) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                        }
                }


                    // read !item.isShowImageMore ? View.GONE : View.VISIBLE
                    itemIsShowImageMoreViewVISIBLEViewGONE = ((!itemIsShowImageMore) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.isShowSecondImage
                        itemIsShowSecondImage = item.isShowSecondImage();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(!itemIsShowSecondImage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                        }
                }


                    // read !item.isShowSecondImage ? View.INVISIBLE : View.VISIBLE
                    itemIsShowSecondImageViewVISIBLEViewINVISIBLE = ((!itemIsShowSecondImage) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (item != null) {
                        // read item.isShowImage
                        itemIsShowImage = item.isShowImage();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(itemIsShowImage) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                        }
                }


                    // read item.isShowImage ? View.VISIBLE : View.GONE
                    itemIsShowImageViewVISIBLEViewGONE = (itemIsShowImage) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.isShowThirdImage
                        itemIsShowThirdImage = item.isShowThirdImage();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(!itemIsShowThirdImage) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        }
                }


                    // read !item.isShowThirdImage ? View.INVISIBLE : View.VISIBLE
                    itemIsShowThirdImageViewVISIBLEViewINVISIBLE = ((!itemIsShowThirdImage) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }
        // Each view block reuses the mask that guarded its value, so a view is written only when
        // that value was recomputed. Otherwise the default 0 or null would overwrite it.
        if ((dirtyFlags & 0x23L) != 0) {
            this.imageFirst.setVisibility(itemIsShowImageViewVISIBLEViewGONE);
            this.imageLayout.setVisibility(itemIsShowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.imageSecond.setVisibility(itemIsShowSecondImageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The text adapter skips the write when the text is unchanged; a null value, as from a
            // null item, leaves the view empty.
            TextViewBindingAdapter.setText(this.itemSearchForumComment, itemRepliesCount);
            TextViewBindingAdapter.setText(this.mboundView6, itemAuthor);
            TextViewBindingAdapter.setText(this.mboundView7, itemTime);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.mboundView4.setVisibility(itemIsShowThirdImageViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView5.setVisibility(itemIsShowImageMoreViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
