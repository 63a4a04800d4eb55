package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemUserMessageBindingImpl extends ItemUserMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ItemUserMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemUserMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.item.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.msg.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 0: all properties, 79: isUnRead
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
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
            mDirtyFlags = 0;
        }
        java.lang.String msgInfoTitle = null;
        boolean androidXDataBindingUtilJavaLangObjectNull = false;
        java.lang.String AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoTitle = null;
        java.lang.String msgInfoTimestamp = null;
        com.obvadex.ecloud.entity.message.MessageEntity msgInfo = mMsgInfo;
        java.lang.String AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoMsg = null;
        java.lang.String msgInfoMsg = null;
        java.lang.String AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoTimestamp = null;
        boolean msgInfoIsUnRead = false;
        boolean androidXDataBindingUtilJavaLangObjectNullMsgInfoIsUnReadBooleanTrueBooleanFalse = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // read msgInfo == null
            androidXDataBindingUtilJavaLangObjectNull = msgInfo == null;
            if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidXDataBindingUtilJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if(androidXDataBindingUtilJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.title
                    msgInfoTitle = msgInfo.getTitle();
                }
        }


        if ((dirtyFlags & 0x200L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.msg
                    msgInfoMsg = msgInfo.getMsg();
                }
        }


        if ((dirtyFlags & 0x20L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.isUnRead
                    msgInfoIsUnRead = msgInfo.isUnRead();
                }


                // read !(msgInfo.isUnRead)
                androidXDataBindingUtilJavaLangObjectNullMsgInfoIsUnReadBooleanTrueBooleanFalse = !(msgInfoIsUnRead);
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (msgInfo != null) {
                    // read msgInfo.timestamp
                    msgInfoTimestamp = msgInfo.getTimestamp();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoTimestamp = androidXDataBindingUtilJavaLangObjectNull ? "" : msgInfoTimestamp;
            AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoMsg = androidXDataBindingUtilJavaLangObjectNull ? "" : msgInfoMsg;
            AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoTitle = androidXDataBindingUtilJavaLangObjectNull ? "" : msgInfoTitle;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the unread marker is hidden when there is no entity or it has been read
            if (androidXDataBindingUtilJavaLangObjectNull) {
                androidXDataBindingUtilJavaLangObjectNullMsgInfoIsUnReadBooleanTrueBooleanFalse = true;
            }
            dirtyFlags |= androidXDataBindingUtilJavaLangObjectNullMsgInfoIsUnReadBooleanTrueBooleanFalse ? 0x100L : 0x80L;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msg, AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, AndroidXDataBindingUtilJavaLangObjectEmptyMsgInfoTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(androidXDataBindingUtilJavaLangObjectNullMsgInfoIsUnReadBooleanTrueBooleanFalse ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
