package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemUserMessagePopupBindingImpl extends ItemUserMessagePopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
    }

    public ItemUserMessagePopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserMessagePopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.item.setTag(null);
        this.msg.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 45: msgInfo
        if (45 == variableId) {
            setMsgInfo((com.obvadex.ecloud.entity.message.MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgInfo(@Nullable com.obvadex.ecloud.entity.message.MessageEntity MsgInfo) {
        updateRegistration(0, MsgInfo);
        this.mMsgInfo = MsgInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMsgInfo((com.obvadex.ecloud.entity.message.MessageEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMsgInfo(com.obvadex.ecloud.entity.message.MessageEntity MsgInfo, int fieldId) {
        // 0: all properties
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDataBindingUtilJavaLangObjectNull = false;
        java.lang.String msgInfoTitle = null;
        java.lang.String msgInfoMsg = null;
        java.lang.String msgInfoTimestamp = null;
        com.obvadex.ecloud.entity.message.MessageEntity msgInfo = mMsgInfo;
        java.lang.String androidXDataBindingUtilJavaLangObjectEmptyMsgInfoTitle = null;
        java.lang.String androidXDataBindingUtilJavaLangObjectEmptyMsgInfoMsg = null;
        java.lang.String androidXDataBindingUtilJavaLangObjectEmptyMsgInfoTimestamp = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // read msgInfo == null
                androidXDataBindingUtilJavaLangObjectNull = msgInfo == null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidXDataBindingUtilJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
            }

        }

        if ((dirtyFlags & 0x40L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.title
                    msgInfoTitle = msgInfo.getTitle();
                }
        }


        if ((dirtyFlags & 0x10L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.msg
                    msgInfoMsg = msgInfo.getMsg();
                }
        }


        if ((dirtyFlags & 0x4L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.timestamp
                    msgInfoTimestamp = msgInfo.getTimestamp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidXDataBindingUtilJavaLangObjectEmptyMsgInfoTitle = androidXDataBindingUtilJavaLangObjectNull ? "" : msgInfoTitle;
            androidXDataBindingUtilJavaLangObjectEmptyMsgInfoMsg = androidXDataBindingUtilJavaLangObjectNull ? "" : msgInfoMsg;
            androidXDataBindingUtilJavaLangObjectEmptyMsgInfoTimestamp = androidXDataBindingUtilJavaLangObjectNull ? "" : msgInfoTimestamp;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msg, androidXDataBindingUtilJavaLangObjectEmptyMsgInfoMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, androidXDataBindingUtilJavaLangObjectEmptyMsgInfoTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, androidXDataBindingUtilJavaLangObjectEmptyMsgInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
