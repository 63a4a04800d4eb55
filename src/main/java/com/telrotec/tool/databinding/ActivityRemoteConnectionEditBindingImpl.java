/*
 * Keeps the remote-connection edit screen's views and its view model in step, in both directions.
 * Observable fields on the view model are registered in slots 0 to 10. A change in any of them
 * sets one bit in mDirtyFlags and asks for a rebind. executeBindings then re-reads each field
 * whose bit, the view-model bit or the invalidate-all bit is set, and writes the values into the
 * edit fields, the password icon and the visibility of the SSH and Telnet areas. In the other
 * direction, text watchers on the edit fields call InverseBindingListener objects that copy the
 * typed text back into MutableLiveData on the view model. mDirtyFlags is the shared state and is
 * only touched inside synchronized(this) blocks.
 */
package com.telrotec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;

/**
 * Binds one variable, the view model, through setViewModel. The bound views are superclass fields
 * that the private constructor fills from the bindings array.
 */
public class ActivityRemoteConnectionEditBindingImpl extends ActivityRemoteConnectionEditBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves only the tagged
     * views plus the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression. They take slots 16 to 20, after the bound slots 0 to 15, which is why
     * mapBindings is asked for 21 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_ssh_ll, 16);
        sViewsWithIds.put(R.id.edit_telnet_ll, 17);
        sViewsWithIds.put(R.id.ssh_encoding_ll, 18);
        sViewsWithIds.put(R.id.telnet_encoding_ll, 19);
        sViewsWithIds.put(R.id.ssh_telnet_tip, 20);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Layout in slot 11. executeBindings makes it GONE when isSsh is true and VISIBLE otherwise,
     * so it shows only in the non-SSH case. That includes a null isSsh, because safeUnbox turns
     * null into false.
     */
    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout mboundView11;
    /**
     * Layout in slot 3, driven the opposite way to mboundView11: VISIBLE when isSsh unboxes to
     * true, GONE otherwise.
     */
    @NonNull
    private final com.telrotec.ikui.widget.IKLinearLayout mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener sshEncodingandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change in the sshEncoding field, reading the text as a String and
        // storing it in viewModel.sshEncoding. If the view model or its LiveData is null the edit
        // is dropped, not queued, so text typed before setViewModel never reaches the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.sshEncoding.value
            //         is viewModel.sshEncoding.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshEncoding);
            // localize variables for thread safety
            // viewModel.sshEncoding != null
            boolean viewModelSshEncodingJavaLangObjectNull = false;
            // viewModel.sshEncoding
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshEncoding = null;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshEncoding = viewModel.getSshEncoding();

                viewModelSshEncodingJavaLangObjectNull = (viewModelSshEncoding) != (null);
                if (viewModelSshEncodingJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. It notifies observers, which
                    // sets dirty bit 0x2 and schedules a pass that writes the same text back.
                    // TextViewBindingAdapter.setText returns without touching the view when the
                    // contents are unchanged, so the round trip neither loops nor moves the
                    // cursor.
                    viewModelSshEncoding.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener sshHostandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the sshHost field's text into viewModel.sshHost on every change, by the same
        // null-guarded path as the other listeners.
        @Override
        public void onChange() {
            // Inverse of viewModel.sshHost.value
            //         is viewModel.sshHost.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshHost);
            // localize variables for thread safety
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sshHost != null
            boolean viewModelSshHostJavaLangObjectNull = false;
            // viewModel.sshHost
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshHost = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshHost = viewModel.getSshHost();

                viewModelSshHostJavaLangObjectNull = (viewModelSshHost) != (null);
                if (viewModelSshHostJavaLangObjectNull) {




                    // Storing the value sets bit 0x100 through onChangeViewModelSshHost, so the
                    // host block in executeBindings runs on the next pass.
                    viewModelSshHost.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener sshPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the sshPassword field into viewModel.sshPassword. The text is passed on exactly
        // as typed, with no trimming or checks.
        @Override
        public void onChange() {
            // Inverse of viewModel.sshPassword.value
            //         is viewModel.sshPassword.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshPassword);
            // localize variables for thread safety
            // viewModel.sshPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshPassword = null;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sshPassword != null
            boolean viewModelSshPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshPassword = viewModel.getSshPassword();

                viewModelSshPasswordJavaLangObjectNull = (viewModelSshPassword) != (null);
                if (viewModelSshPasswordJavaLangObjectNull) {




                    // The write comes back as dirty bit 0x10. The next pass then re-sets
                    // sshPassword with the same text, which the adapter ignores because nothing
                    // changed.
                    viewModelSshPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener sshPortandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the sshPort field into viewModel.sshPort as a String. Nothing is parsed here, so
        // empty or non-numeric text reaches the view model unchanged, and any validation has to
        // happen there.
        @Override
        public void onChange() {
            // Inverse of viewModel.sshPort.value
            //         is viewModel.sshPort.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshPort);
            // localize variables for thread safety
            // viewModel.sshPort != null
            boolean viewModelSshPortJavaLangObjectNull = false;
            // viewModel.sshPort
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshPort = null;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshPort = viewModel.getSshPort();

                viewModelSshPortJavaLangObjectNull = (viewModelSshPort) != (null);
                if (viewModelSshPortJavaLangObjectNull) {




                    // Feeds dirty bit 0x4 through onChangeViewModelSshPort.
                    viewModelSshPort.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener sshRemarkandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the sshRemark field into viewModel.sshRemark, skipping the write when the view
        // model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.sshRemark.value
            //         is viewModel.sshRemark.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshRemark);
            // localize variables for thread safety
            // viewModel.sshRemark != null
            boolean viewModelSshRemarkJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sshRemark
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshRemark = null;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshRemark = viewModel.getSshRemark();

                viewModelSshRemarkJavaLangObjectNull = (viewModelSshRemark) != (null);
                if (viewModelSshRemarkJavaLangObjectNull) {




                    // Comes back as dirty bit 0x8, which only re-sets the sshRemark text.
                    viewModelSshRemark.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener sshUserandroidTextAttrChanged = new InverseBindingListener() {
        // The sshUser field feeds viewModel.sshUserName (the LiveData name differs from the view
        // name). This is the only writer of that LiveData in this class.
        @Override
        public void onChange() {
            // Inverse of viewModel.sshUserName.value
            //         is viewModel.sshUserName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(sshUser);
            // localize variables for thread safety
            // viewModel.sshUserName != null
            boolean viewModelSshUserNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sshUserName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshUserName = null;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshUserName = viewModel.getSshUserName();

                viewModelSshUserNameJavaLangObjectNull = (viewModelSshUserName) != (null);
                if (viewModelSshUserNameJavaLangObjectNull) {




                    // Comes back as dirty bit 0x1 through onChangeViewModelSshUserName.
                    viewModelSshUserName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener telnetEncodingandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the telnetEncoding field into viewModel.telnetEncoding. It uses its own
        // LiveData, separate from sshEncoding.
        @Override
        public void onChange() {
            // Inverse of viewModel.telnetEncoding.value
            //         is viewModel.telnetEncoding.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telnetEncoding);
            // localize variables for thread safety
            // viewModel.telnetEncoding
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTelnetEncoding = null;
            // viewModel.telnetEncoding != null
            boolean viewModelTelnetEncodingJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTelnetEncoding = viewModel.getTelnetEncoding();

                viewModelTelnetEncodingJavaLangObjectNull = (viewModelTelnetEncoding) != (null);
                if (viewModelTelnetEncodingJavaLangObjectNull) {




                    // Comes back as dirty bit 0x400, which re-sets only the telnetEncoding text.
                    viewModelTelnetEncoding.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener telnetHostandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sshHost.value
            //         is viewModel.sshHost.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telnetHost);
            // localize variables for thread safety
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sshHost != null
            boolean viewModelSshHostJavaLangObjectNull = false;
            // viewModel.sshHost
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshHost = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSshHost = viewModel.getSshHost();

                viewModelSshHostJavaLangObjectNull = (viewModelSshHost) != (null);
                if (viewModelSshHostJavaLangObjectNull) {




                    viewModelSshHost.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener telnetPortandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the telnetPort field into viewModel.telnetPort, again as unparsed text.
        @Override
        public void onChange() {
            // Inverse of viewModel.telnetPort.value
            //         is viewModel.telnetPort.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telnetPort);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.telnetPort != null
            boolean viewModelTelnetPortJavaLangObjectNull = false;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
            // viewModel.telnetPort
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTelnetPort = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTelnetPort = viewModel.getTelnetPort();

                viewModelTelnetPortJavaLangObjectNull = (viewModelTelnetPort) != (null);
                if (viewModelTelnetPortJavaLangObjectNull) {




                    // Comes back as dirty bit 0x200 through onChangeViewModelTelnetPort.
                    viewModelTelnetPort.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener telnetRemarkandroidTextAttrChanged = new InverseBindingListener() {
        // Mirrors the telnetRemark field into viewModel.telnetRemark.
        @Override
        public void onChange() {
            // Inverse of viewModel.telnetRemark.value
            //         is viewModel.telnetRemark.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(telnetRemark);
            // localize variables for thread safety
            // viewModel.telnetRemark != null
            boolean viewModelTelnetRemarkJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.telnetRemark
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTelnetRemark = null;
            // viewModel
            com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTelnetRemark = viewModel.getTelnetRemark();

                viewModelTelnetRemarkJavaLangObjectNull = (viewModelTelnetRemark) != (null);
                if (viewModelTelnetRemarkJavaLangObjectNull) {




                    // Comes back as dirty bit 0x80, which re-sets only the telnetRemark text.
                    viewModelTelnetRemark.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.sshUserName
        flag 1 (0x2L): viewModel.sshEncoding
        flag 2 (0x4L): viewModel.sshPort
        flag 3 (0x8L): viewModel.sshRemark
        flag 4 (0x10L): viewModel.sshPassword
        flag 5 (0x20L): viewModel.isShowPassword
        flag 6 (0x40L): viewModel.isSsh
        flag 7 (0x80L): viewModel.telnetRemark
        flag 8 (0x100L): viewModel.sshHost
        flag 9 (0x200L): viewModel.telnetPort
        flag 10 (0x400L): viewModel.telnetEncoding
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidate all
        flags 13 to 20 (0x2000L to 0x100000L): branches of viewModel.isSsh.get()
        flags 21 and 22 (0x200000L, 0x400000L): branches of viewModel.isShowPassword.get()
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and returns an array of 21 views indexed by
     * binding slot. Slots 0 to 15 come from the layout's binding tags and slots 16 to 20 from
     * sViewsWithIds. The private constructor then casts each slot.
     */
    public ActivityRemoteConnectionEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super is the number of observable-field slots, 0 to 10, that
     * executeBindings registers and onFieldChange dispatches. The slot order in this argument list
     * must match the superclass constructor's parameter order. A wrong index would throw
     * ClassCastException or bind the wrong view.
     */
    private ActivityRemoteConnectionEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[9]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[18]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[4]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[7]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[5]
            , (com.telrotec.ikui.widget.imageview.IKImageView) bindings[8]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[10]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[20]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[6]
            , (android.view.View) bindings[1]
            , (com.telrotec.ikui.widget.textview.IKTextView) bindings[14]
            , (com.telrotec.ikui.widget.IKLinearLayout) bindings[19]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[12]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[13]
            , (com.telrotec.ikui.widget.textview.IKEditText) bindings[15]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root layout of the screen.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the binding tags the layout put on each bound view. Views held only by id (slots
        // 16 to 20) are not cleared.
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (com.telrotec.ikui.widget.IKLinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.sshEncoding.setTag(null);
        this.sshHost.setTag(null);
        this.sshPassword.setTag(null);
        this.sshPort.setTag(null);
        this.sshPwd.setTag(null);
        this.sshRemark.setTag(null);
        this.sshUser.setTag(null);
        this.sshView.setTag(null);
        this.telnetEncoding.setTag(null);
        this.telnetHost.setTag(null);
        this.telnetPort.setTag(null);
        this.telnetRemark.setTag(null);
        this.telnetView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with the invalidate-all bit alone and schedules
        // the first pass. That pass reads every field and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Called outside the lock. It only schedules executeBindings and does not run it here.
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

    /**
     * Returns true only for BR.viewModel. Any other id is ignored and reported as false, so the
     * caller can tell this layout has no such variable. A non-null object of another type fails
     * the cast with ClassCastException, while null is accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800, which is in every read mask of executeBindings. The next pass therefore
     * fetches all eleven observable fields from the new object and re-registers their slots, which
     * stops observing the old ones. With null, every read stays null: the text fields show empty
     * text and the isSsh visibilities take the false branch.
     */
    public void setViewModel(@Nullable com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells anything observing this binding as an Observable that viewModel changed.
        // requestRebind then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSshUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSshEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSshPort((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSshRemark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSshPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsShowPassword((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSsh((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelTelnetRemark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSshHost((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelTelnetPort((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelTelnetEncoding((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, which sets bit 0x1 and returns true so a
     * rebind is requested. Any other field id changes nothing and returns false.
     */
    private boolean onChangeViewModelSshUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSshUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which selects the sshEncoding block.
     */
    private boolean onChangeViewModelSshEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSshEncoding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which selects the sshPort block.
     */
    private boolean onChangeViewModelSshPort(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSshPort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which selects the sshRemark block.
     */
    private boolean onChangeViewModelSshRemark(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSshRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which selects the sshPassword block.
     */
    private boolean onChangeViewModelSshPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSshPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField.set reports BR._all. That sets 0x20, and the next pass swaps the icon in
     * sshPwd.
     */
    private boolean onChangeViewModelIsShowPassword(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40. One change here recomputes the visibility of four views at once.
     */
    private boolean onChangeViewModelIsSsh(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSsh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which re-sets only the telnetRemark text.
     */
    private boolean onChangeViewModelTelnetRemark(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTelnetRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100, which selects the host block.
     */
    private boolean onChangeViewModelSshHost(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSshHost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200, which re-sets only the telnetPort text.
     */
    private boolean onChangeViewModelTelnetPort(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTelnetPort, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x400, which re-sets only the telnetEncoding text.
     */
    private boolean onChangeViewModelTelnetEncoding(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTelnetEncoding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means a change that arrives while this pass runs
        // sets a fresh bit. That triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSshEncodingValue = null;
        java.lang.String viewModelSshHostValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSsh = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPassword = false;
        java.lang.String viewModelSshPasswordValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshRemark = null;
        // mViewModel is read once into a local, so the whole pass works against the same object
        // even if setViewModel runs meanwhile.
        com.telrotec.tool.remoteconnection.edit.RemoteConnectionEditViewModel viewModel = mViewModel;
        java.lang.String viewModelSshUserNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTelnetEncoding = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh = false;
        int viewModelIsSshViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTelnetRemark = null;
        android.graphics.drawable.Drawable viewModelIsShowPasswordGetJavaLangObjectNullBooleanTru = null;
        java.lang.String viewModelTelnetPortValue = null;
        java.lang.String viewModelTelnetRemarkValue = null;
        int viewModelIsSshViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean viewModelIsShowPasswordGet = null;
        java.lang.String viewModelSshPortValue = null;
        java.lang.Boolean viewModelIsSshGet = null;
        java.lang.String viewModelTelnetEncodingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshPort = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTelnetPort = null;
        java.lang.String viewModelSshRemarkValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshEncoding = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowPassword = null;
        int viewModelIsSshViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsSshViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSshHost = null;

        // 0x1fff covers bits 0 to 12: the eleven field bits, the view-model bit and
        // invalidate-all. If none is set, nothing is read. Every write below is then skipped too,
        // because each write mask is a subset of these bits.
        if ((dirtyFlags & 0x1fffL) != 0) {


                // 0x1801 is invalidate-all (0x1000), view model (0x800) and sshUserName (0x1).
                // Example: a user edit sets only 0x1, so dirtyFlags is 0x1 and 0x1 & 0x1801 = 0x1.
                // This block runs, while blocks whose masks lack 0x1 are skipped.
                if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sshUserName
                        viewModelSshUserName = viewModel.getSshUserName();
                    }
                    // Called even when the LiveData is null, so a LiveData left in slot 0 by a
                    // previous view model stops being observed. LiveData in these slots only
                    // delivers changes when a lifecycle owner has been set on the binding.
                    updateLiveDataRegistration(0, viewModelSshUserName);


                    // With no view model or a null LiveData the value stays null, and sshUser is
                    // later given empty text.
                    if (viewModelSshUserName != null) {
                        // read viewModel.sshUserName.value
                        viewModelSshUserNameValue = viewModelSshUserName.getValue();
                    }
                }
                // 0x1802 selects sshEncoding: invalidate-all, view model or bit 0x2.
                if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sshEncoding
                        viewModelSshEncoding = viewModel.getSshEncoding();
                    }
                    updateLiveDataRegistration(1, viewModelSshEncoding);


                    if (viewModelSshEncoding != null) {
                        // read viewModel.sshEncoding.value
                        viewModelSshEncodingValue = viewModelSshEncoding.getValue();
                    }
                }
                // 0x1804 selects sshPort; a port change alone does not touch the other fields.
                if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sshPort
                        viewModelSshPort = viewModel.getSshPort();
                    }
                    updateLiveDataRegistration(2, viewModelSshPort);


                    if (viewModelSshPort != null) {
                        // read viewModel.sshPort.value
                        viewModelSshPortValue = viewModelSshPort.getValue();
                    }
                }
                // 0x1808 selects sshRemark.
                if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sshRemark
                        viewModelSshRemark = viewModel.getSshRemark();
                    }
                    updateLiveDataRegistration(3, viewModelSshRemark);


                    if (viewModelSshRemark != null) {
                        // read viewModel.sshRemark.value
                        viewModelSshRemarkValue = viewModelSshRemark.getValue();
                    }
                }
                // 0x1810 selects sshPassword. Its value goes to the text field only, and the icon
                // is handled in the 0x1820 block.
                if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sshPassword
                        viewModelSshPassword = viewModel.getSshPassword();
                    }
                    updateLiveDataRegistration(4, viewModelSshPassword);


                    if (viewModelSshPassword != null) {
                        // read viewModel.sshPassword.value
                        viewModelSshPasswordValue = viewModelSshPassword.getValue();
                    }
                }
                // 0x1820 selects isShowPassword. safeUnbox turns a null Boolean into false, so a
                // missing flag shows view_pwd_hide. The drawable is loaded through
                // AppCompatResources with sshPwd's context.
                if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowPassword
                        viewModelIsShowPassword = viewModel.isShowPassword();
                    }
                    // Uses updateRegistration, not the LiveData variant, because isShowPassword is
                    // an ObservableField. Its changes reach onFieldChange without a lifecycle
                    // owner.
                    updateRegistration(5, viewModelIsShowPassword);


                    if (viewModelIsShowPassword != null) {
                        // read viewModel.isShowPassword.get()
                        viewModelIsShowPasswordGet = viewModelIsShowPassword.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowPassword.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPassword = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowPasswordGet);
                if((dirtyFlags & 0x1820L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPassword) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowPassword.get()) ? @drawable/view_pwd_show : @drawable/view_pwd_hide
                viewModelIsShowPasswordGetJavaLangObjectNullBooleanTru = androidx.appcompat.content.res.AppCompatResources.getDrawable(sshPwd.getContext(), androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowPassword ? R.drawable.view_pwd_show : R.drawable.view_pwd_hide);
            }
                // 0x1840 selects isSsh. safeUnbox maps null to false, so a missing value gives the
                // same layout as false.
                if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSsh
                        viewModelIsSsh = viewModel.isSsh();
                    }
                    // Slot 6 is an ObservableField as well, registered the same way as slot 5.
                    updateRegistration(6, viewModelIsSsh);


                    if (viewModelIsSsh != null) {
                        // read viewModel.isSsh.get()
                        viewModelIsSshGet = viewModelIsSsh.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSsh.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSshGet);
                if((dirtyFlags & 0x1840L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSsh.get()) ? View.INVISIBLE : View.VISIBLE
                viewModelIsSshViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSsh.get()) ? View.VISIBLE : View.GONE
                viewModelIsSshViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSsh.get()) ? View.GONE : View.VISIBLE
                viewModelIsSshViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSsh.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelIsSshViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsSsh) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
                // 0x1880 selects telnetRemark.
                if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.telnetRemark
                        viewModelTelnetRemark = viewModel.getTelnetRemark();
                    }
                    updateLiveDataRegistration(7, viewModelTelnetRemark);


                    if (viewModelTelnetRemark != null) {
                        // read viewModel.telnetRemark.value
                        viewModelTelnetRemarkValue = viewModelTelnetRemark.getValue();
                    }
                }
                // 0x1900 selects sshHost, which is read once for this pass.
                if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sshHost
                        viewModelSshHost = viewModel.getSshHost();
                    }
                    updateLiveDataRegistration(8, viewModelSshHost);


                    if (viewModelSshHost != null) {
                        // read viewModel.sshHost.value
                        viewModelSshHostValue = viewModelSshHost.getValue();
                    }
                }
                // 0x1a00 selects telnetPort.
                if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.telnetPort
                        viewModelTelnetPort = viewModel.getTelnetPort();
                    }
                    updateLiveDataRegistration(9, viewModelTelnetPort);


                    if (viewModelTelnetPort != null) {
                        // read viewModel.telnetPort.value
                        viewModelTelnetPortValue = viewModelTelnetPort.getValue();
                    }
                }
                // 0x1c00 selects telnetEncoding; the highest field bit is 0x400.
                if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.telnetEncoding
                        viewModelTelnetEncoding = viewModel.getTelnetEncoding();
                    }
                    updateLiveDataRegistration(10, viewModelTelnetEncoding);


                    if (viewModelTelnetEncoding != null) {
                        // read viewModel.telnetEncoding.value
                        viewModelTelnetEncodingValue = viewModelTelnetEncoding.getValue();
                    }
                }
        }
        // Example: isSsh true gives mboundView11 GONE, mboundView3 VISIBLE, sshView VISIBLE and
        // telnetView INVISIBLE. False or null gives the reverse: VISIBLE, GONE, INVISIBLE,
        // VISIBLE. sshView and telnetView use INVISIBLE, so they keep their layout space while
        // hidden.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.mboundView11.setVisibility(viewModelIsSshViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelIsSshViewVISIBLEViewGONE);
            this.sshView.setVisibility(viewModelIsSshViewVISIBLEViewINVISIBLE);
            this.telnetView.setVisibility(viewModelIsSshViewINVISIBLEViewVISIBLE);
        }
        // Writes the encoding text only when its own bit, the view-model bit or invalidate-all is
        // set.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshEncoding, viewModelSshEncodingValue);
        }
        // Watchers are attached only when invalidate-all is set, in the first pass after
        // construction or after invalidateAll. They need no re-attaching on a new view model,
        // because each listener reads mViewModel when it fires. The before, on and after callbacks
        // are null; only the inverse listener is passed.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshEncoding, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshEncodingandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshHost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshHostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshPort, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshPortandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshRemarkandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sshUser, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sshUserandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telnetEncoding, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telnetEncodingandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telnetHost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telnetHostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telnetPort, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telnetPortandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.telnetRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, telnetRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // Fills the sshHost field from viewModel.sshHost under mask 0x1900.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshHost, viewModelSshHostValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telnetHost, viewModelSshHostValue);
        }
        // Only the text is written here; nothing in this method changes how the password is
        // displayed.
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshPassword, viewModelSshPasswordValue);
        }
        // Writes the port string as stored, with no formatting.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshPort, viewModelSshPortValue);
        }
        // Shares mask 0x1820 with the drawable read above, so the drawable is always computed in
        // any pass that sets it.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sshPwd, viewModelIsShowPasswordGetJavaLangObjectNullBooleanTru);
        }
        // Writes the SSH remark text.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshRemark, viewModelSshRemarkValue);
        }
        // Writes viewModel.sshUserName into the sshUser field.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sshUser, viewModelSshUserNameValue);
        }
        // Writes the Telnet encoding text.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telnetEncoding, viewModelTelnetEncodingValue);
        }
        // Writes the Telnet port text.
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telnetPort, viewModelTelnetPortValue);
        }
        // Last write of the pass. Bits set while the pass ran stay in mDirtyFlags for the next
        // pass.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.telnetRemark, viewModelTelnetRemarkValue);
        }
    }
}
