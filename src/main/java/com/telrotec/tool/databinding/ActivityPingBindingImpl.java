/*
 * Binds the ping screen's layout to a PingNetworkData object and a PingViewModel: it writes the
 * data's text fields into TextViews and switches panel and button visibility from the view model's
 * state. Setters and change callbacks only set dirty bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits and recomputes just the values whose inputs
 * were marked. The isShop and isEnd LiveData and the data object are observed through local field
 * slots 0, 1 and 2, so a change in any of them comes back through onFieldChange into the same
 * dirty-bit path.
 */
package com.telrotec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrotec.tool.BR;
import com.telrotec.tool.R;
import com.telrotec.tool.data.PingNetworkData;
import com.telrotec.tool.ping.PingViewModel;

public class ActivityPingBindingImpl extends ActivityPingBinding {

    /**
     * There are no included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views that have an id but receive nothing from this binding get fixed slots 18 to 28 of
        // the 29-entry bindings array; slots 0 to 17 are the views whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ping_llc, 18);
        sViewsWithIds.put(R.id.ping_image1, 19);
        sViewsWithIds.put(R.id.ping_image2, 20);
        sViewsWithIds.put(R.id.ping_tv_sending_title, 21);
        sViewsWithIds.put(R.id.ping_tv_max_delay_title, 22);
        sViewsWithIds.put(R.id.ping_tv_receive_title, 23);
        sViewsWithIds.put(R.id.ping_tv_min_delay_title, 24);
        sViewsWithIds.put(R.id.ping_tv_loss_title, 25);
        sViewsWithIds.put(R.id.ping_tv_average_delay_title, 26);
        sViewsWithIds.put(R.id.ping_ms, 27);
        sViewsWithIds.put(R.id.ping_lc, 28);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no id, so it is reachable only through this field; its visibility follows pingCl's, and
     * it is hidden in edit mode.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Has no id; it is shown when the run has ended or the view model is in edit mode, and hidden
     * otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * -1L sets every bit, so hasPendingBindings reports true before the constructor's
     * invalidateAll. Bit meanings: 0x1 isShop LiveData, 0x2 isEnd LiveData, 0x4 data, 0x8
     * viewModel, 0x10 full invalidation; higher bits are set only on executeBindings' local copy
     * to record which side of a condition was taken.
     */
    private long mDirtyFlags = -1L;

    public ActivityPingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 29-slot array from the layout and the
        // sViewsWithIds table; the private constructor then takes each view out by its slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActivityPingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots (0 isShop, 1 isEnd, 2 data). Slot indices used in
        // these casts must agree with sViewsWithIds and the layout; a mismatch hands the wrong
        // view to a field or throws ClassCastException.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (com.telrotec.tool.widget.AnimatedDotsView) bindings[4]
                , (com.github.mikephil.charting.charts.BarChart) bindings[28]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pingCl.setTag(null);
        this.pingImageSvg.setTag(null);
        this.pingTime.setTag(null);
        this.pingTvAverageDelayCount.setTag(null);
        this.pingTvIp1.setTag(null);
        this.pingTvIp2.setTag(null);
        this.pingTvIpName.setTag(null);
        this.pingTvLossCount.setTag(null);
        this.pingTvMaxDelayCount.setTag(null);
        this.pingTvMinDelayCount.setTag(null);
        this.pingTvReceiveCount.setTag(null);
        this.pingTvRestart.setTag(null);
        this.pingTvSendingCount.setTag(null);
        this.pingTvStart.setTag(null);
        this.pingTvStop.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x10 lies inside every mask executeBindings tests (0x14,
            // 0x18, 0x19, 0x1a, 0x1b), so every bound value is recomputed on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than data or viewModel; a value of the wrong type for a
        // matching id throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((PingNetworkData) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable PingNetworkData Data) {
        // Moves the slot-2 listener from the old data object to the new one, or drops it for null,
        // so later change notices from this object reach onChangeData.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Flag 0x4 makes the next executeBindings reread every data text; requestRebind schedules
        // that pass instead of running it here.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PingViewModel ViewModel) {
        // No listener is put on the view model itself; setting 0x8 makes executeBindings fetch and
        // re-register its isShop and isEnd LiveData.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 isShop, 1 isEnd, 2 data. Returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsShop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsEnd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeData((com.telrotec.tool.data.PingNetworkData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsShop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShop, int fieldId) {
        // Only a whole-object notice (BR._all) sets the bit; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEnd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(com.telrotec.tool.data.PingNetworkData Data, int fieldId) {
        // The same rule applies to data: a notice for a single property id is ignored, so the data
        // texts refresh only on a BR._all notice, setData or invalidateAll.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSendingCount = null;
        java.lang.String dataTime = null;
        java.lang.String dataReceiveCount = null;
        java.lang.String dataSendIp = null;
        // Reads mData and mViewModel once into locals, so the whole pass works from one pair of
        // objects even if a setter runs meanwhile.
        com.telrotec.tool.data.PingNetworkData data = mData;
        java.lang.String viewModelIsShopBooleanViewTvStopAndroidStringToolPauseViewTvStopAndroidStringToolContinue = null;
        java.lang.String dataMinDelayCountMs = null;
        java.lang.String dataLossCountString = null;
        java.lang.String dataWebsite = null;
        java.lang.String dataReceiveIp = null;
        java.lang.String dataAverageDelayCountMs = null;
        java.lang.String dataMaxDelayCountMs = null;
        com.telrotec.tool.ping.PingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShop = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEnd = null;
        int viewModelIsEndBooleanViewTvRestartVISIBLEViewTvRestartGONE = 0;
        int viewModelIsEndBooleanViewTvStartGONEViewTvStartVISIBLE = 0;
        int viewModelIsEditViewPingTimeVISIBLEViewPingTimeGONE = 0;
        int viewModelIsEditViewPingClGONEViewPingClVISIBLE = 0;
        boolean viewModelIsEdit = false;
        boolean viewModelIsEndBoolean = false;
        java.lang.Boolean viewModelIsShopGet = null;
        java.lang.Boolean viewModelIsEndGet = null;
        int viewModelIsEndOrEditViewPingImageSvgGONEViewPingImageSvgVISIBLE = 0;
        int viewModelIsEndOrEditViewMboundView5VISIBLEViewMboundView5GONE = 0;


        // Mask 0x14 means data changed (0x4) or full invalidation (0x10); changes to isShop, isEnd
        // or viewModel alone skip the data texts.
        if ((dirtyFlags & 0x14L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {
                if (data != null) {
                    // read data.sendingCount
                    dataSendingCount = data.getSendingCount();
                    // read data.time
                    dataTime = data.getTime();
                    // read data.receiveCount
                    dataReceiveCount = data.getReceiveCount();
                    // read data.sendIp
                    dataSendIp = data.getSendIp();
                    // read data.website
                    dataWebsite = data.getWebsite();
                    // read data.minDelayCount
                    dataMinDelayCountMs = data.getMinDelayCount();
                    // read data.lossCountString
                    dataLossCountString = data.getLossCountString();
                    // read data.receiveIp
                    dataReceiveIp = data.getReceiveIp();
                    // read data.maxDelayCount
                    dataMaxDelayCountMs = data.getMaxDelayCount();
                    // read data.averageDelayCount
                    dataAverageDelayCountMs = data.getAverageDelayCount();
                }



                // read data.minDelayCount + "ms"
                dataMinDelayCountMs = dataMinDelayCountMs + "ms";

                // read data.maxDelayCount + "ms"
                dataMaxDelayCountMs = dataMaxDelayCountMs + "ms";

                // read data.averageDelayCount + "ms"
                dataAverageDelayCountMs = dataAverageDelayCountMs + "ms";
            }
        }
        // Mask 0x1b gathers the view-model inputs: isShop 0x1, isEnd 0x2, viewModel 0x8, full
        // 0x10. Each sub-block below narrows this to the bits it reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 means the isShop LiveData changed, the view model was replaced or everything
            // was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShop()
                    viewModelIsShop = viewModel.isShop();
                }
                // Re-registers slot 0 on the current isShop LiveData on each pass, so the observer
                // follows a replaced view model; null drops it.
                updateLiveDataRegistration(0, viewModelIsShop);

                if (viewModelIsShop != null) {
                    // read viewModel.isShop().getValue()
                    viewModelIsShopGet = viewModelIsShop.getValue();
                }

                // safeUnbox turns a null value into false. With no view model or no value yet, the
                // stop button reads tool_continue; a true value gives tool_pause.
                boolean viewModelIsShopBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShopGet);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelIsShopBoolean) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // read viewModel.isShop() ? @string/tool_pause : @string/tool_continue
                viewModelIsShopBooleanViewTvStopAndroidStringToolPauseViewTvStopAndroidStringToolContinue = pingTvStop.getResources().getString(((viewModelIsShopBoolean) ? (com.telrotec.tool.R.string.tool_pause) : (com.telrotec.tool.R.string.tool_continue)));
            }
            // 0x1a means the isEnd LiveData changed, the view model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEnd()
                    viewModelIsEnd = viewModel.isEnd();
                }
                updateLiveDataRegistration(1, viewModelIsEnd);

                if (viewModelIsEnd != null) {
                    // read viewModel.isEnd().getValue()
                    viewModelIsEndGet = viewModelIsEnd.getValue();
                }

                // Declared outside this block because the end-or-edit step further down reads it.
                // Example: isEnd true gives pingTvRestart VISIBLE and pingTvStart GONE; false
                // gives the reverse.
                viewModelIsEndBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEndGet);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelIsEndBoolean) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        // 0x8000 is set only when isEnd is false; the block after this section
                        // tests it to fetch isEdit for the combined end-or-edit visibility.
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }

                // read viewModel.isEnd() ? View.VISIBLE : View.GONE
                viewModelIsEndBooleanViewTvRestartVISIBLEViewTvRestartGONE = ((viewModelIsEndBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read viewModel.isEnd() ? View.GONE : View.VISIBLE
                viewModelIsEndBooleanViewTvStartGONEViewTvStartVISIBLE = ((viewModelIsEndBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x18 is viewModel or full invalidation only: isEdit is a plain getter, not LiveData,
            // so pingTime and pingCl refresh only on a new view model or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEdit()
                    viewModelIsEdit = viewModel.isEdit();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelIsEdit) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.isEdit() ? View.VISIBLE : View.GONE
                viewModelIsEditViewPingTimeVISIBLEViewPingTimeGONE = ((viewModelIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read viewModel.isEdit() ? View.GONE : View.VISIBLE
                viewModelIsEditViewPingClGONEViewPingClVISIBLE = ((viewModelIsEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // isEdit() is only read again when isEnd() was false
        if ((dirtyFlags & 0x8000L) != 0) {

            // Covers a pass where only isEnd changed (flag 0x2): the 0x18 block above was skipped,
            // but the end-or-edit visibilities still need isEdit.
            if (viewModel != null) {
                // read viewModel.isEdit()
                viewModelIsEdit = viewModel.isEdit();
            }
            // In that isEnd-only case 0x18 is absent, so nothing is recorded here and only the
            // local isEdit changes.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModelIsEdit) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // viewModelIsEdit now stands for isEnd or isEdit: an ended run forces it true, and
        // otherwise it keeps the value read above. Example: isEnd false and isEdit true give
        // pingImageSvg GONE and mboundView5 VISIBLE; both false give pingImageSvg VISIBLE and
        // mboundView5 GONE.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModelIsEndBoolean) {
                viewModelIsEdit = true;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModelIsEdit) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x20000L;
                }
            }

            // read (viewModel.isEnd() || viewModel.isEdit()) ? View.GONE : View.VISIBLE
            viewModelIsEndOrEditViewPingImageSvgGONEViewPingImageSvgVISIBLE = ((viewModelIsEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // read (viewModel.isEnd() || viewModel.isEdit()) ? View.VISIBLE : View.GONE
            viewModelIsEndOrEditViewMboundView5VISIBLEViewMboundView5GONE = ((viewModelIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // pingCl and mboundView13 take one value, so both hide together in edit mode while
        // pingTime shows.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView13.setVisibility(viewModelIsEditViewPingClGONEViewPingClVISIBLE);
            this.pingCl.setVisibility(viewModelIsEditViewPingClGONEViewPingClVISIBLE);
            this.pingTime.setVisibility(viewModelIsEditViewPingTimeVISIBLEViewPingTimeGONE);
        }
        // pingTvStop takes the same visibility as pingTvStart, so both hide once the run has
        // ended, and pingTvRestart shows in their place.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView5.setVisibility(viewModelIsEndOrEditViewMboundView5VISIBLEViewMboundView5GONE);
            this.pingImageSvg.setVisibility(viewModelIsEndOrEditViewPingImageSvgGONEViewPingImageSvgVISIBLE);
            this.pingTvRestart.setVisibility(viewModelIsEndBooleanViewTvRestartVISIBLEViewTvRestartGONE);
            this.pingTvStart.setVisibility(viewModelIsEndBooleanViewTvStartGONEViewTvStartVISIBLE);
            this.pingTvStop.setVisibility(viewModelIsEndBooleanViewTvStartGONEViewTvStartVISIBLE);
        }
        // Each TextView receives its matching data string; the three delay fields carry the
        // appended ms suffix.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTime, dataTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvAverageDelayCount, dataAverageDelayCountMs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvIp1, dataSendIp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvIp2, dataReceiveIp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvIpName, dataWebsite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvLossCount, dataLossCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvMaxDelayCount, dataMaxDelayCountMs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvMinDelayCount, dataMinDelayCountMs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvReceiveCount, dataReceiveCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvSendingCount, dataSendingCount);
        }
        // The stop button's label is written only when isShop, the view model or full invalidation
        // is dirty, separately from its visibility above.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingTvStop, viewModelIsShopBooleanViewTvStopAndroidStringToolPauseViewTvStopAndroidStringToolContinue);
        }
    }
}
