/*
 * Pushes a TerminalEntity and a Boolean flag into the item_app_control views. The setters and the
 * observable callback record which inputs changed as bits in mDirtyFlags and then request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs are marked. Bit 0x1 means the entity was replaced or changed as a whole, 0x2
 * the flag, 0x4 one property of the entity and 0x8 a full refresh; higher bits exist only on the
 * local copy during one pass.
 */
package com.obvadex.ecloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemAppControlBindingImpl extends ItemAppControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Icon and logo are found by plain id into slots 4 and 5, while mapBindings fills slots 0
        // to 3 from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.logo, 5);
    }
    // views
    @NonNull
    private final com.telrotec.ikui.widget.textview.IKTextView selectedMark;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView macText;

    public ItemAppControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a six-slot array, which the private constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAppControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the TerminalEntity registered in
        // setTerminalInfo.
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[4]
            , (com.telrotec.ikui.widget.IKFrameLayout) bindings[0]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[5]
            );
        this.item.setTag(null);
        this.selectedMark = (com.telrotec.ikui.widget.textview.IKTextView) bindings[1];
        this.selectedMark.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.macText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.macText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view even before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both the 0xf and 0x9 masks, so the next pass rewrites the
                // mark visibility and both texts.
                mDirtyFlags = 0x8L;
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
        // Only ids 73 and 33 are accepted; any other id changes nothing and returns false, which
        // tells the caller the variable was not handled here.
        if (73 == variableId) {
            setTerminalInfo((com.obvadex.ecloud.entity.router.network.list.TerminalEntity) variable);
        }
        else if (33 == variableId) {
            setIsGrad((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerminalInfo(@Nullable com.obvadex.ecloud.entity.router.network.list.TerminalEntity TerminalInfo) {
        // Moves the slot-0 listener from the previous entity to the new one, so later property
        // changes of this entity arrive in onFieldChange with local id 0.
        updateRegistration(0, TerminalInfo);
        this.mTerminalInfo = TerminalInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setIsGrad(@Nullable java.lang.Boolean IsGrad) {
        this.mIsGrad = IsGrad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTerminalInfo((com.obvadex.ecloud.entity.router.network.list.TerminalEntity) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is handled like a new entity (0x1), which refreshes the texts and the mark. 51
     * sets 0x4, which only recomputes the mark, because title and mac are gated by 0x9. Any other
     * field returns false and schedules nothing.
     */
    private boolean onChangeTerminalInfo(com.obvadex.ecloud.entity.router.network.list.TerminalEntity TerminalInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String terminalInfoMac = null;
        com.obvadex.ecloud.entity.router.network.list.TerminalEntity terminalInfo = mTerminalInfo;
        int selectedMarkVisibility = 0;
        java.lang.String terminalInfoTitle = null;
        java.lang.Boolean isGrad = mIsGrad;
        boolean terminalInfoIsSelect = false;
        boolean isGradNot = false;

        // safeUnbox turns a null flag into false, so an unset isGrad acts like false. When isGrad
        // is true, 0x10 is added so isSelect is read below; otherwise 0x20 is added and isSelect
        // is never read.
        if ((dirtyFlags & 0xfL) != 0) {
                // read !isGrad
                isGradNot = !androidx.databinding.ViewDataBinding.safeUnbox(isGrad);
            if((dirtyFlags & 0xfL) != 0) {
                if(isGradNot) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // A null entity counts as not selected.
        if ((dirtyFlags & 0x10L) != 0) {
            // read terminalInfo.isSelect()
            terminalInfoIsSelect = (terminalInfo != null) ? terminalInfo.isSelect() : false;
            // read !terminalInfo.isSelect()
            terminalInfoIsSelect = !terminalInfoIsSelect;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read !isGrad ? true : !terminalInfo.isSelect()
            terminalInfoIsSelect = isGradNot ? true: terminalInfoIsSelect;
            if((dirtyFlags & 0xfL) != 0) {
                if(terminalInfoIsSelect) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // the mark is only shown for a selected terminal while isGrad is set
            selectedMarkVisibility = terminalInfoIsSelect ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Example: isGrad true with isSelect true gives terminalInfoIsSelect false, so the mark is
        // VISIBLE; isGrad null gives true, so the mark is GONE.
        if ((dirtyFlags & 0xfL) != 0) {
            this.selectedMark.setVisibility(selectedMarkVisibility);
        }
        // Only a new entity or a full refresh re-reads title and mac. A null entity writes null
        // into both text views.
        if ((dirtyFlags & 0x9L) != 0) {
            // read terminalInfo.mac
            terminalInfoMac = (terminalInfo != null) ? terminalInfo.getMac() : null;
            // read terminalInfo.title
            terminalInfoTitle = (terminalInfo != null) ? terminalInfo.getTitle() : null;

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, terminalInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macText, terminalInfoMac);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
