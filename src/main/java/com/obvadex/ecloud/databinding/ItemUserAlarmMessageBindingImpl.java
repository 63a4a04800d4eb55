package com.obvadex.ecloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ecloud.R;

public class ItemUserAlarmMessageBindingImpl extends ItemUserAlarmMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_box, 6);
        sViewsWithIds.put(R.id.icon_layout, 7);
        sViewsWithIds.put(R.id.msg, 8);
        sViewsWithIds.put(R.id.layout_expand, 9);
        sViewsWithIds.put(R.id.expand_icon, 10);
        sViewsWithIds.put(R.id.expand_text, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public ItemUserAlarmMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemUserAlarmMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[0]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.deviceTitle.setTag(null);
        this.item.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2: alarmInfo
        if (2 == variableId) {
            setAlarmInfo((com.obvadex.ecloud.entity.message.AlarmMessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlarmInfo(@Nullable com.obvadex.ecloud.entity.message.AlarmMessageEntity AlarmInfo) {
        updateRegistration(0, AlarmInfo);
        this.mAlarmInfo = AlarmInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmInfo((com.obvadex.ecloud.entity.message.AlarmMessageEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlarmInfo(com.obvadex.ecloud.entity.message.AlarmMessageEntity AlarmInfo, int fieldId) {
        // 0: all properties, 31: icon, 79: isUnRead
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDataBindingUtilJavaLangObjectNull = false;
        java.lang.String alarmInfoAction = null;
        com.obvadex.ecloud.entity.message.AlarmMessageEntity alarmInfo = mAlarmInfo;
        java.lang.String alarmInfoCreated_at = null;
        java.lang.String AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoAlarm_object = null;
        java.lang.String AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoAction = null;
        int alarmInfoIcon = 0;
        boolean alarmInfoIsUnRead = false;
        boolean androidXDataBindingUtilJavaLangObjectNullAlarmInfoIsUnReadBooleanTrueBooleanFalse = false;
        java.lang.String AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoCreated_at = null;
        java.lang.String alarmInfoAlarm_object = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read alarmInfo == null
                androidXDataBindingUtilJavaLangObjectNull = alarmInfo == null;
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidXDataBindingUtilJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(androidXDataBindingUtilJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {

                    if (alarmInfo != null) {
                        // read alarmInfo.icon
                        alarmInfoIcon = alarmInfo.getIcon();
                    }
            }
            if ((dirtyFlags & 0x10L) != 0) {

                    if (alarmInfo != null) {
                        // read alarmInfo.isUnRead
                        alarmInfoIsUnRead = alarmInfo.isUnRead();
                    }


                    // read !(alarmInfo.isUnRead)
                    androidXDataBindingUtilJavaLangObjectNullAlarmInfoIsUnReadBooleanTrueBooleanFalse = !(alarmInfoIsUnRead);
            }
            if ((dirtyFlags & 0x40L) != 0) {

                    if (alarmInfo != null) {
                        // read alarmInfo.action
                        alarmInfoAction = alarmInfo.getAction();
                    }
            }
            if ((dirtyFlags & 0x100L) != 0) {

                    if (alarmInfo != null) {
                        // read alarmInfo.created_at
                        alarmInfoCreated_at = alarmInfo.getCreated_at();
                    }
            }
            if ((dirtyFlags & 0x400L) != 0) {

                    if (alarmInfo != null) {
                        // read alarmInfo.alarm_object
                        alarmInfoAlarm_object = alarmInfo.getAlarm_object();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // the unread marker is hidden when there is no entity or it has been read
            if (androidXDataBindingUtilJavaLangObjectNull) {
                androidXDataBindingUtilJavaLangObjectNullAlarmInfoIsUnReadBooleanTrueBooleanFalse = true;
            }
            dirtyFlags |= androidXDataBindingUtilJavaLangObjectNullAlarmInfoIsUnReadBooleanTrueBooleanFalse ? 0x2000L : 0x1000L;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoAlarm_object = androidXDataBindingUtilJavaLangObjectNull ? "" : alarmInfoAlarm_object;
            AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoCreated_at = androidXDataBindingUtilJavaLangObjectNull ? "" : alarmInfoCreated_at;
            AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoAction = androidXDataBindingUtilJavaLangObjectNull ? "" : alarmInfoAction;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTitle, AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoAlarm_object);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoCreated_at);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, AndroidXDataBindingUtilJavaLangObjectEmptyAlarmInfoAction);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setImageResource(alarmInfoIcon);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(androidXDataBindingUtilJavaLangObjectNullAlarmInfoIsUnReadBooleanTrueBooleanFalse ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
