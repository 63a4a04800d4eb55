/*
 * Abstract view model that holds the state for a gateway device list screen, while subclasses
 * supply the actual fetch through loadList. initBundle reads the gateway id, OS version and list
 * type from the launching Intent. Those values feed getTitleRes, the adapter's OS flag and the
 * TERMINAL-only persistence of the filter value. initMenu keeps the first metadata's filter or
 * sorter options for the filter button, and the two custom parameter maps are merged on read.
 */
package com.obvadex.ecloud.viewmodel.router.list;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.list.FilterBtnEntity;
import com.obvadex.ecloud.entity.list.FilterEntity;
import com.obvadex.ecloud.entity.list.MetaEntity;
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListR;
import com.obvadex.ecloud.view.network.list.NetworkDeviceAdapter;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.ikui.viewmodel.IKViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDeviceListVM extends IKViewModel {

    private String mGwid;
    private String mOsVersion;
    private String mSearchValue = "";//搜索的值
    private String filterValue = "";//过滤的
    private NetworkDeviceAdapter mAdapter;
    private FilterBtnEntity filterBtn;

    public Map<String, String> customParams = new HashMap<>();//自定义参数
    public Map<String, String> customParams2 = new HashMap<>();//自定义参数

    private List<FilterEntity> menuList;
    private MetaEntity mMeta;
    private String tab0Name = "";
    private String tab1Name = "";
    private ListType mType;
    private String mTab = "-1";

    public BaseDeviceListVM(Application application) {
        super(application);
        // Seeds tabs2=1 as the default custom parameter; any later setCustomParams call clears it.
        customParams.put("tabs2", "1");
        filterBtn = new FilterBtnEntity();
    }

    /**
     * 初始化参数
     */
    public void initBundle(Intent intent) {
        // On a null Intent nothing is set, so getTitleRes, which dereferences mType, needs a
        // non-null Intent first.
        if (intent == null) return;

        mGwid = intent.getStringExtra("gwid");
        mOsVersion = intent.getStringExtra("os_version");
        mType = (ListType) intent.getSerializableExtra("type");
    }

    public abstract MutableLiveData<NetworkDeviceListR> loadList();

    public boolean isOsAdvanced() {
        // Empty or null counts as not advanced; e.g. "3.9" gives false, while "4.0" or "10.2"
        // gives true, since "10." does not start with "1.".
        return !TextUtils.isEmpty(mOsVersion) && !mOsVersion.startsWith("1.") && !mOsVersion.startsWith("2.") && !mOsVersion.startsWith("3.");
    }

    public NetworkDeviceAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new NetworkDeviceAdapter();
        }
        // Re-applied on every call, not only at creation, so the adapter follows an OS version
        // read after it was first built.
        mAdapter.setOsVersion(isOsAdvanced());
        return mAdapter;
    }

    public void initMenu(MetaEntity metaEntity) {
        // Only the first metadata is kept; later calls are ignored even if their menus differ.
        if (mMeta != null) {
            return;
        }
        mMeta = metaEntity;
        // Filters win over sorters when both exist; if both are null, menuList and the button type
        // stay unchanged.
        if (metaEntity.getFilters() != null) {
            filterBtn.setType(257);
            menuList = metaEntity.getFilters();
        } else if (metaEntity.getSorters() != null) {
            filterBtn.setType(258);
            menuList = metaEntity.getSorters();
        }
    }

    public int getTitleRes() {
        return mType.getTitle();
    }

    public ListType getType() {
        return mType;
    }

    public String getGwid() {
        return mGwid;
    }

    public String getTab() {
        return mTab;
    }

    public boolean setTab(String mTab) {
        // Returns false when the tab is unchanged so callers can skip a reload; the initial "-1"
        // matches no real tab.
        if (TextUtils.equals(this.mTab, mTab)) return false;
        this.mTab = mTab;
        return true;
    }

    public void setFilterValue(String filterValue) {
        if (mType == ListType.TERMINAL) {
            // TERMINAL lists persist the order under "terminal_order_by" so it outlives this view
            // model.
            SharedPreferencesUtil.saveString("terminal_order_by", filterValue);
        }
        this.filterValue = filterValue;
    }

    public String getFilterValue() {
        if (mType == ListType.TERMINAL) {
            // The in-memory value is only the fallback when nothing has been stored yet.
            return SharedPreferencesUtil.getString("terminal_order_by", filterValue);
        }
        return filterValue;
    }

    public FilterBtnEntity getFilterBtn() {
        return filterBtn;
    }

    public List<FilterEntity> getMenuList() {
        return menuList;
    }

    public void setSearchValue(String searchValue) {
        this.mSearchValue = searchValue;
    }

    public void setCustomParams(String key, String value) {
        // Clearing first means each map holds at most one key.
        customParams.clear();
        customParams.put(key, value);
    }

    public void setCustomParams2(String key, String value) {
        customParams2.clear();
        customParams2.put(key, value);
    }

    public Map<String, String> getCustomParams() {
        // A new map is built per call, and customParams2 is added last, so on a shared key such as
        // "tabs2" its value wins.
        Map<String, String> params = new HashMap<>();
        params.putAll(customParams);
        params.putAll(customParams2);
        return params;
    }

    public String getSearchValue() {
        return mSearchValue;
    }

    public String getTab0Name() {
        return tab0Name;
    }

    public void setTab0Name(String tab0Name) {
        this.tab0Name = tab0Name;
    }

    public String getTab1Name() {
        return tab1Name;
    }

    public void setTab1Name(String tab1Name) {
        this.tab1Name = tab1Name;
    }
}
