/*
 * Shows nearby access points as an expandable list of Company entries with ApLocationBean rows,
 * once the fine location permission is granted and the GPS provider is on. init registers with
 * EventBus, creates the presenter and builds the sort menu. setUpView then shows either the prompt
 * layout or calls initView, which asks the presenter to load and builds the adapter. The presenter
 * answers through updateApList, which replaces the adapter data. Trips to system settings come
 * back through onRestart (permission page, flagged by toPer) or onActivityResult (location
 * settings, request code 100), and onDestroy undoes the receiver, presenter and EventBus
 * registrations.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ApLocationBean;
import com.obvadex.ecloud.model.MenuBean;
import com.obvadex.ecloud.model.result.SearchApResult;
import com.obvadex.ecloud.recyclerview.AbstractAdapterItem;
import com.obvadex.ecloud.recyclerview.BaseExpandableAdapter;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.JumpPermissionManagement;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.weight.MenuWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ApLocationActivity extends TitleActivity implements ApLocationView {

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    @BindView(R.id.need_jurisdiction)
    TextView need_jurisdiction;
    @BindView(R.id.layout_open_gps)
    RelativeLayout layoutOpenGps;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.sort_rule)
    TextView sortRule;
    @BindView(R.id.sort_arrow)
    ImageView sortArrow;
    @BindView(R.id.layout_sort_rule)
    LinearLayout layoutSortRule;
    @BindView(R.id.sort)
    TextView sort;
    @BindView(R.id.layout_screen)
    LinearLayout layoutScreen;
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private BaseExpandableAdapter mBaseExpandableAdapter;
    private GpsReceiver receiver;
    private ApLocationPresenter presenter;

    private MenuWindow window;
    /**
     * View-type keys: getItemViewType returns one of these for each list object and getItemView
     * switches on the same value, so the two must stay in step.
     */
    private final int ITEM_TYPE_COMPANY = 1;
    private final int ITEM_TYPE_DEPARTMENT = 2;



    /**
     * Raw list first handed to the adapter; updateApList swaps in the presenter's list and passes
     * the new reference on.
     */
    private List mCompanylist = new ArrayList<>();

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        presenter = new ApLocationPresenter(this);
        presenter.attachView(this);
        initWindow();
    }

    /**
     * Builds the sort drop-down with text rows only and single selection; a tap updates the
     * visible rule label and the presenter's sort rule.
     */
    private void initWindow(){
        window = new MenuWindow(this);
        window.setMenuList(MenuListUtils.getWiFiSortList());
        window.setSelect(true);
        window.setShowImage(false);
        window.setListener(new MenuWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every entry first so that only the tapped one ends up checked.
                for(MenuBean menuBean : window.getMenuList()){
                    menuBean.setSelect(false);
                }
                // Positions 0 to 3 follow the order of MenuListUtils.getWiFiSortList, for example
                // a tap on row 1 sets the signal-strength rule; any other position leaves all
                // entries unchecked and changes nothing else.
                switch (position){
                    case 0:
                        window.getMenuList().get(0).setSelect(true);
                        window.notifyDataSetChanged();
                        sortRule.setText("SSID");
                        presenter.setSortRule(ApLocationPresenter.SORT_SSID);
                        break;
                    case 1:
                        window.getMenuList().get(1).setSelect(true);
                        window.notifyDataSetChanged();
                        sortRule.setText("信号强度");
                        presenter.setSortRule(ApLocationPresenter.SORT_SIGNAL);
                        break;
                    case 2:
                        window.getMenuList().get(2).setSelect(true);
                        window.notifyDataSetChanged();
                        sortRule.setText("信道");
                        presenter.setSortRule(ApLocationPresenter.SORT_CHANNEL);
                        break;
                    case 3:
                        window.getMenuList().get(3).setSelect(true);
                        window.notifyDataSetChanged();
                        sortRule.setText("厂商");
                        presenter.setSortRule(ApLocationPresenter.SORT_FACTORY);
                        break;
                }
            }
        });
    }

    /**
     * Rechecks the GPS provider; when it is off this shows the GPS prompt and returns before
     * loading or building the adapter, so the list stays hidden.
     */
    private void initView(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps){
            closeLoadingView();
            layoutOpenGps.setVisibility(View.VISIBLE);
            layoutScreen.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            need_jurisdiction.setText("请开启 GPS 定位");
            open.setText("开启 GPS");
            return;
        }
        layoutOpenGps.setVisibility(View.GONE);
        layoutScreen.setVisibility(View.VISIBLE);
        rlv.setVisibility(View.VISIBLE);

        //列表  需要定位未开启时不执行
        presenter.loadAp();
        // Each list object is typed by its class (Company or ApLocationBean), and that type picks
        // CompanyItem or ApLocationItem to render it.
        mBaseExpandableAdapter = new BaseExpandableAdapter(mCompanylist) {
            @Override
            @NonNull
            public AbstractAdapterItem<Object> getItemView(Object type) {
                switch ((int) type) {
                    case ITEM_TYPE_COMPANY:
                        return new CompanyItem();
                    case ITEM_TYPE_DEPARTMENT:
                        return new ApLocationItem();
                }

                return null;
            }

            @Override
            public Object getItemViewType(Object t) {
                if (t instanceof Company) {
                    return ITEM_TYPE_COMPANY;
                }
                if (t instanceof ApLocationBean) {
                    return ITEM_TYPE_DEPARTMENT;
                }

                // Objects of any other class fall back to the base adapter's type.
                return super.getItemViewType(t);
            }
        };
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(mBaseExpandableAdapter);
        //排序
        sort.setOnClickListener(this);
        // Both sort controls are handled in onClick below.
        layoutSortRule.setOnClickListener(this);
    }



    /**
     * True only when the fine location permission is granted to the package named here, checked
     * through the package manager.
     */
    private boolean havePermission(){
        return getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.obvadex.ecloud") == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.title_ap_location));
        // The same button serves both prompts; onClick decides by havePermission whether it opens
        // location settings or the app permission page.
        open.setOnClickListener(this);
        if(havePermission()) {
            closeLoadingView();
            layoutOpenGps.setVisibility(View.GONE);
            layoutScreen.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.VISIBLE);
            initView();
        }else{
            closeLoadingView();
            layoutOpenGps.setVisibility(View.VISIBLE);
            layoutScreen.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            // Without permission the list is never built; the user must grant it and return, which
            // onRestart picks up.
            open.setText("前往开启");
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_ap_location;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 matches the location-settings launch in onClick; returning with GPS still off
        // closes the screen, otherwise setUpView runs again and, with permission, rebuilds through
        // initView.
        if (requestCode == 100) {

            //判断GPS是否已开启
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {
                finish();
            } else {
                layoutOpenGps.setVisibility(View.GONE);
                layoutScreen.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.VISIBLE);
                setUpView();
            }
        }
    }

    /**
     * Set only when leaving for the permission page, so onRestart rechecks the permission after
     * that trip and not after other restarts.
     */
    boolean toPer;

    @Override
    protected void onRestart() {
        super.onRestart();
        if(!toPer)
            return;
        // Cleared before the check so the flag is consumed once, whether or not the permission was
        // granted.
        toPer = false;
        if(havePermission()){
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.open:
                if(havePermission()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 100);
                }else {
                    toPer = true;
                    JumpPermissionManagement.GoToSetting(this);

                }
                break;
            case R.id.sort:
                window.showAsDropDown(sort);
                break;
            case R.id.layout_sort_rule:
                    // The presenter flips its own order flag; the arrow then reads it back, 0
                    // degrees when isOrder is true and 180 when false.
                    presenter.setOrder();
                sortArrow.setRotation(presenter.isOrder() ? 0 : 180);
                break;
        }
    }

    /**
     * Listens for location provider changes; the receiver stays registered until onDestroy.
     */
    @Override
    protected void setUpData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.location.PROVIDERS_CHANGED");
        receiver = new GpsReceiver();
        registerReceiver(receiver, filter);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msg){
        // Only the GPS status message is handled, and it is just logged.
        if(msg.id == EventBusConstant.GPS_STATUS){
            LogUtils.i("GPS 开启");
        }
    }

    /**
     * Relies on initView having created the adapter before the presenter reports, and hides the
     * loading view once data arrives.
     */
    @Override
    public void updateApList(List<Company> list) {
        mCompanylist = list;
        mBaseExpandableAdapter.setmDataList(mCompanylist);
        closeLoadingView();
    }

    @Override
    public void updateSignal(int signal) {

    }


    @Override
    public void searchSuccess(SearchApResult result) {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Checked because the receiver exists only after setUpData has run.
        if(receiver !=null)
            unregisterReceiver(receiver);
        // The presenter is detached before EventBus unregistering and the superclass teardown.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
