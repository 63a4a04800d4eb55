/*
 * View model for a screen that lists a gateway's terminals and shows app-control settings for the
 * selected one in a web fragment. initBundle must run first, because mGwid and mac feed the
 * terminal request, the mode change and the web fragment. loadTerminalList fills terminals, marks
 * one as selected and fills both adapters. After that, the selection methods, changeShowMore and
 * closedGuard share terminals and mSelectedPosition, keep the select flags, the pager adapter and
 * the rotated grid list in step, and tell the web fragment which MAC to load through
 * callWebMethod.
 */
package com.obvadex.ecloud.view.network.app_control;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListFailedR;
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListR;
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Terminal list and selection state are held here; most methods index terminals, so they expect
 * loadTerminalList to have succeeded first.
 */
public class ParentalControlVM extends IKViewModel {
    private String mGwid, mac;
    private IKWebFragment mParentalColFragment;
    private ParentalColGridAdapter mVpAdapter;
    private ParentalColGridAdapter parentalColGridAdapter;
    private int mSelectedPosition = 0;
    public final ObservableField<Boolean> showMore = new ObservableField<>();
    private List<TerminalEntity> terminals;
    private List<TerminalEntity> gridTerminals;
    private int mItemWidth;

    public ParentalControlVM(Application application) {
        super(application);
        showMore.set(false);
        // One third of the screen width less the dp_24 margin, so three items fit a row; e.g. a
        // 1080 px screen with a 72 px margin gives (1080 - 72) / 3 = 336.
        mItemWidth = (int) ((DisplayHelper.getScreenWidth(ECloudApplication.context) - ResHelper.getDimens(ECloudApplication.context, R.dimen.dp_24)) / 3.0f);
    }

    public void initBundle(Bundle bundle) {
        // A null bundle leaves mGwid and mac null.
        if(bundle == null) return;
        mGwid = bundle.getString("gwid");
        mac = bundle.getString("mac");
    }

    public MutableLiveData<IKBaseEntity> loadTerminalList() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HttpClient.Builder.getApi()
                .loadTerminalList(mGwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<NetworkDeviceListR>() {
                    @Override
                    protected void onSuccess(NetworkDeviceListR data) {
                        // An empty or null item list leaves terminals and both adapters untouched,
                        // but the response is still posted below.
                        if (data.getItems() != null && data.getItems().size() > 0) {
                            terminals = (List<TerminalEntity>) data.getItems();
                            // A position kept from an earlier load can exceed a shorter new list,
                            // so it falls back to the first terminal.
                            if (mSelectedPosition >= terminals.size()) mSelectedPosition = 0;
                            // With a MAC from the bundle, the terminal whose MAC matches becomes
                            // the selection; if none matches, no flag is set and the clamped
                            // position stays.
                            if(!TextUtils.isEmpty(mac))
                                terminals.forEach(it -> {
                                    if(it.getMac().equals(mac)) {
                                        mSelectedPosition = terminals.indexOf(it);
                                        it.setSelect(true);
                                    }
                                });
                            else
                                terminals.get(mSelectedPosition).setSelect(true);
                            getVpAdapter().setData(terminals);
                            setparentalColGridAdapterData();
                        }
                        liveData.setValue(data);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures reach observers as a NetworkDeviceListFailedR carrying the
                        // message, so one LiveData carries both outcomes.
                        liveData.setValue(new NetworkDeviceListFailedR(msg));
                    }
                });

        return liveData;
    }

    public MutableLiveData<IKBaseEntity> changeMode() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();

        HashMap<String, Object> param = new HashMap<>();
        param.put("gwid", mGwid);
        // Always sends mode 0 for this gateway.
        param.put("mode", 0);

        HttpClient.Builder.getApi()
                .changeAppControlMode(IKHttp.covert(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<IKBaseEntity>(liveData) {
                    @Override
                    protected void onSuccess(IKBaseEntity data) {
                        liveData.setValue(data);
                    }
                });

        return liveData;
    }

    public IKWebFragment getParentalColFragment() {
        if(mParentalColFragment == null) {
            // The fragment is built once with the MAC selected at that moment; later selections
            // reach it through callWebMethod instead of a new fragment.
            mParentalColFragment = IKInnerWebWrapper.createParentalControl(mGwid, getTerminalMac());
        }
        return mParentalColFragment;
    }

    public ParentalColGridAdapter getVpAdapter(){
        if(mVpAdapter == null) {
            mVpAdapter = new ParentalColGridAdapter();
        }
        return mVpAdapter;
    }

    public ParentalColGridAdapter getGridAdapter() {
        if(parentalColGridAdapter == null) {
            parentalColGridAdapter = new ParentalColGridAdapter(true);
        }
        return parentalColGridAdapter;
    }

    public void changeShowMore() {
        // showMore is set to false in the constructor, so get() here is never null when it is only
        // changed through this method.
        showMore.set(!showMore.get());
        setparentalColGridAdapterData();
    }

    /**
     * Rotates terminals so the grid starts with the item just before the selection: with 5
     * terminals and position 2, index is 1 and the order is 1,2,3,4,0; with position 0, index is 4
     * and the order is 4,0,1,2,3. Needs a non-empty terminals list.
     */
    private void setparentalColGridAdapterData() {
        gridTerminals = new ArrayList<>();
        int index = (mSelectedPosition == 0 ? terminals.size(): mSelectedPosition) - 1;
        gridTerminals.addAll(terminals.subList(index, terminals.size()));
        gridTerminals.addAll(terminals.subList(0, index));

        if(parentalColGridAdapter == null) {
            // getGridAdapter assigns the field as a side effect, so the setData call below has an
            // adapter.
            getGridAdapter();
        }
        parentalColGridAdapter.setData(gridTerminals, true);
        parentalColGridAdapter.notifyDataSetChanged();
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public List<TerminalEntity> getTerminals() {
        return terminals;
    }

    public boolean terminalIsNull() {
        return getTerminals() == null || getTerminals().isEmpty();
    }

    private String getTerminalMac() {
        if(terminalIsNull() || mSelectedPosition >= getTerminals().size()) {
            // Empty string rather than null when there is no valid selection.
            return "";
        }else {
            return getTerminals().get(mSelectedPosition).getMac();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        // Clears every flag first, so only the new position stays marked.
        for (TerminalEntity terminal : terminals) {
            terminal.setSelect(false);
        }
        terminals.get(mSelectedPosition).setSelect(true);
        // Creates the web fragment if it does not exist yet, unlike loadAppColData, which does
        // nothing then.
        getParentalColFragment().callWebMethod("loadAppColData", getTerminalMac());
    }

    public void loadAppColData() {
        // Does nothing until getParentalColFragment has created the fragment.
        if(mParentalColFragment == null) return;

        getParentalColFragment().callWebMethod("loadAppColData", getTerminalMac());
    }

    public void loadAppColData(String terminalMac) {
        if(mParentalColFragment == null) return;

        getParentalColFragment().callWebMethod("loadAppColData", terminalMac);
    }

    public int getPosition(TerminalEntity terminalEntity) {
        return terminals.indexOf(terminalEntity);
    }

    public void openParentalControl(FragmentActivity activity) {
        IKInnerWebWrapper.openParentalControl(activity, mGwid);
    }

    public void closedGuard(String device2MixId, FragmentActivity activity) {
        if(terminals == null) {
            return;
        }
        // The old selection's flag is cleared before removal, because selection moves to index 0
        // afterwards.
        terminals.get(mSelectedPosition).setSelect(false);
        //删除当前守护设备
        for (TerminalEntity t : terminals) {
            if (t.getMac().equals(device2MixId)) {
                // Only the first terminal with that MAC is removed, and the break ends the loop
                // before the for-each iterator advances over the changed list.
                terminals.remove(t);
                break;
            }
        }
        if(terminals.isEmpty()) {
            // Removing the last terminal closes the screen instead of showing an empty list.
            activity.finish();
        }else {
            mSelectedPosition = 0;
            terminals.get(mSelectedPosition).setSelect(true);
            getVpAdapter().setData(terminals);//vp设备列表
            getVpAdapter().notifyDataSetChanged();
            gridTerminals = new ArrayList<>();

            // Same rotation as setparentalColGridAdapterData; with position 0, the last terminal
            // comes first.
            int index = (mSelectedPosition == 0 ? terminals.size(): mSelectedPosition) - 1;
            gridTerminals.addAll(terminals.subList(index, terminals.size()));
            gridTerminals.addAll(terminals.subList(0, index));
            getParentalColFragment().callWebMethod("loadAppColData", getTerminalMac());
            parentalColGridAdapter.setData(gridTerminals, true);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void onTapNativeMask() {
        getParentalColFragment().callWebMethod("onTapNativeMask");
    }

    public void setSelectedPositions(int position) {
        // Only stores the index, without touching select flags or the web fragment, unlike
        // setSelectedPosition.
        mSelectedPosition = position;
    }
}
