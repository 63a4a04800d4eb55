/*
 * Drives a Wi-Fi access point screen in two repeating loops. loadAp scans on a worker thread and
 * groups the scan results by SSID into Company entries held in map and list. It resolves each
 * BSSID vendor prefix through FactoryDBHelper, sorts with SortOuterLayer and SortInnerLayer, posts
 * a copy to the view, then reschedules itself through handler. updateSignal instead follows one
 * BSSID's level about once per second. Both loops share list and map under the presenter's monitor
 * and stop once detachView sets detached and removes pending messages; searchAp sends a MAC lookup
 * through ECloudClient and reports the parsed result.
 */
package com.obvadex.ecloud.view.tool.apLocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.db.FactoryDBHelper;
import com.obvadex.ecloud.model.ApLocationBean;
import com.obvadex.ecloud.model.result.SearchApResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.ChannelUtil;
import com.obvadex.ecloud.util.LogUtils;
import com.telrotec.tool.data.WiFiWidth;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ApLocationPresenter extends MvpPresenter<ApLocationView> {
    private WifiManager wifiManager;
    /**
     * Ordered Company groups shown by the view; rebuilt from map on each scan, reordered in place
     * by sortWiFiList, and accessed under the presenter's monitor.
     */
    private List<Company> list;

    //<SSID,Company>
    private Map<String, Company> map;

    private Context context;

    /**
     * The outer comparator holds the chosen rule and direction; sortWiFiList copies both into the
     * inner comparator before sorting each group's children, so both levels follow the same
     * choice.
     */
    private SortOuterLayer sortOuterLayer = new SortOuterLayer();
    private SortInnerLayer sortInnerLayer = new SortInnerLayer();

    /**
     * Handler message codes: AP_LIST re-runs loadAp, AP_LOCATION re-runs updateSignal with the MAC
     * carried in msg.obj.
     */
    private static final int AP_LIST = 1;
    private static final int AP_LOCATION = 2;

    /**
     * Same values as the SortOuterLayer constants; these are the values setSortRule expects.
     */
    public static final int SORT_SIGNAL = SortOuterLayer.SORT_SIGNAL;
    public static final int SORT_SSID = SortOuterLayer.SORT_SSID;

    public static final int SORT_CHANNEL = SortOuterLayer.SORT_CHANNEL;
    public static final int SORT_FACTORY = SortOuterLayer.SORT_FACTORY;

    /**
     * Minimum period of the AP list loop in milliseconds; loadAp delays the next AP_LIST by
     * whatever part of it the list building did not use.
     */
    private static final long UPDATE_TIME = 10*1000;




    /**
     * WifiManager is taken from the application context, and the passed context is not stored.
     */
    public ApLocationPresenter(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        list = new ArrayList<>();
        map = new HashMap<>();
    }

    public void setSortRule(int sortRule){
        // Choosing the current rule again returns early, so no re-sort or view update happens.
        if(sortRule == sortOuterLayer.getSortRule()) return;
        sortOuterLayer.setSortRule(sortRule);
        getView().updateApList(sortWiFiList());
    }

    /**
     * Flips the outer comparator's direction, then re-sorts and pushes the new order to the view
     * at once.
     */
    public void setOrder(){
        sortOuterLayer.setOrder();
        getView().updateApList(sortWiFiList());
    }
    public boolean isOrder(){
        return sortOuterLayer.isOrder();
    }

    /**
     * Starts one round of the AP list loop. Clearing list and map first makes each round rebuild
     * the groups from fresh scan results instead of appending to old ones; resetting detached lets
     * the loop resume after an earlier detachView.
     */
    public void loadAp(){
        detached = false;
        synchronized (this) {
            list.clear();
            map.clear();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // startScan only requests a scan; getScanResults then returns whatever results
                // WifiManager currently holds.
                wifiManager.startScan();
                synchronized (ApLocationPresenter.this) {
                long time = getWiFiList();
                // Example: if building the list took 1200 ms, the next round is scheduled 8800 ms
                // later; at 10000 ms or more it is scheduled with no delay.
                long delay = time< UPDATE_TIME?UPDATE_TIME-time:0;
                sortWiFiList();
                // The view receives a copy of the outer list, so later rounds can clear and
                // rebuild list without changing what the view holds.
                final List<Company> list = new ArrayList<>(ApLocationPresenter.this.list);
                // Sent through handler, so the next loadAp call runs on the handler's thread and
                // then starts a new worker thread.
                handler.sendEmptyMessageDelayed(AP_LIST,delay);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        getView().updateApList(list);
                    }
                });
                }
            }
        }).start();
    }

    /**
     * Sorts the groups with the outer comparator, then each group's child list with the inner one
     * after copying the current rule and direction into it, and returns a copy of the sorted list.
     * It is called both from the worker thread and from setSortRule and setOrder, which is why it
     * synchronizes on the presenter.
     */
    public synchronized List<Company> sortWiFiList(){
        Collections.sort(list,sortOuterLayer);
        for (int i =0;i<list.size();i++){
            sortInnerLayer.setOrder(sortOuterLayer.isOrder());
            sortInnerLayer.setSortRule(sortOuterLayer.getSortRule());
            Collections.sort(list.get(i).getList(),sortInnerLayer);
        }
        return new ArrayList<>(list);
    }


    private volatile boolean detached;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued after the presenter is detached are dropped here, which ends
            // the loop.
            if (detached) return;
            switch (msg.what){
                case AP_LOCATION:
                    String mac = (String) msg.obj;
                    updateSignal(mac);
                    break;
                case AP_LIST:
                    LogUtils.i("-------收到消息哦");
                    loadAp();
                    break;
            }
        }
    };



    /**
     * Starts the single-AP signal loop for the given BSSID: each round scans, posts the level to
     * the view, and re-sends AP_LOCATION, so a round runs about once per second. It also clears
     * list and map, which empties the grouped AP list while tracking runs.
     */
    public void updateSignal(final String mac){
        detached = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (ApLocationPresenter.this) {
                    list.clear();
                    map.clear();
                }
                final long[] time = scanSignal(mac);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("信号强度 = "+(int) time[0]);
                        getView().updateSignal((int) time[0]);
                    }
                });
                // Example: a 300 ms round gives a 700 ms delay; a round of 1000 ms or more repeats
                // with no delay.
                long delay = time[1]<1000? 1000-time[1] : 0;
                Message msg = new Message();
                msg.what = AP_LOCATION;
                msg.obj = mac;
                handler.sendMessageDelayed(msg,delay);
            }
        }).start();

    }

    /**
     * Returns a pair: [0] is the level in dBm of the first scan result whose BSSID equals mac
     * exactly (case-sensitive), or -100 when none matches; [1] is the elapsed milliseconds.
     */
    private long[] scanSignal(String mac) {
        wifiManager.startScan();
        long time[] = new long[2];
        long start = System.currentTimeMillis();
        time[0] = -100;
        List<ScanResult> list = wifiManager.getScanResults();
        for (ScanResult result : list){
            if(result.BSSID.equals(mac)){
                time[0] = result.level;
                break;
            }
        }
        time[1] = System.currentTimeMillis() - start;
        return time;
    }

    /**
     * Builds map and list from the current scan results and returns the elapsed milliseconds. It
     * mutates both shared collections, so callers hold the presenter's monitor and clear them
     * beforehand.
     */
    private long getWiFiList(){
        // BSSID of the AP the device is connected to, or null when it is not connected; used to
        // flag the connected entry.
        String mac = wifiManager.getConnectionInfo().getBSSID();
        long start = System.currentTimeMillis();
        List<ScanResult> mScanResults = wifiManager.getScanResults();
        String macList = "";
        for(int i = 0;i<mScanResults.size();i++){
            // Networks with a null or empty SSID are skipped, since groups are keyed by SSID.
            if( mScanResults.get(i).SSID==null || mScanResults.get(i).SSID.isEmpty()) continue;
            Company company = new Company();
            ApLocationBean bean = new ApLocationBean();
            bean.setWifiName(mScanResults.get(i).SSID);

            if( mac != null && mac.equals(mScanResults.get(i).BSSID)){
                bean.setConnected(true);
            }

            bean.setMac(mScanResults.get(i).BSSID);
            // The vendor prefix is the first three BSSID octets joined without colons, e.g.
            // aa:bb:cc:dd:ee:ff gives aabbcc. Each prefix, duplicates included, is appended quoted
            // and comma-separated to macList, e.g. 'aabbcc','112233', which becomes the database
            // query argument.
            String companyCode = bean.getMac().split(":")[0]+bean.getMac().split(":")[1]+bean.getMac().split(":")[2];
            if(macList.isEmpty()){
                macList+= "'"+companyCode+"'";
            }else {
                macList+= ",'"+companyCode+"'";
            }

            bean.setCompany(companyCode);
            bean.setSingal(mScanResults.get(i).level);
            bean.setFrequency(getChannelWidth(mScanResults.get(i)));
            // The channel number comes from the band-specific table; a frequency in none of the
            // three ChannelUtil ranges leaves channel and is5G unset.
            if(ChannelUtil.is24GHzWifi(mScanResults.get(i).frequency)){
                bean.setChannel(getHZ_2_4Channel(mScanResults.get(i).frequency));
            }else if(ChannelUtil.is5_64GHzWifi(mScanResults.get(i).frequency)){
                bean.setIs5G(true);
                bean.setChannel(getHZ_5_64Channel(mScanResults.get(i).frequency));
            }else if(ChannelUtil.is5_165GHzWifi(mScanResults.get(i).frequency)) {
                bean.setIs5G(true);
                bean.setChannel(getHZ_5_165Channel(mScanResults.get(i).frequency));
            }
            LogUtils.i("信道 : "+bean.getChannel()+"-------  frequency = "+mScanResults.get(i).frequency);

            // The first AP with a given name becomes the group's head bean with an empty child
            // list. When a second AP with that name arrives, a copy of the head is added first so
            // the children list every member; later APs are simply appended. A child list is
            // therefore either empty or holds at least two entries.
            if(map.containsKey(bean.getWifiName())){
                List<ApLocationBean> list = map.get(bean.getWifiName()).getList();
                if(list.size() == 0 ){
                    ApLocationBean bean_ = new ApLocationBean();
                    bean_.setWifiName(map.get(bean.getWifiName()).getBean().getWifiName());
                    bean_.setConnected(map.get(bean.getWifiName()).getBean().isConnected());
                    bean_.setMac(map.get(bean.getWifiName()).getBean().getMac());
                    bean_.setCompany(map.get(bean.getWifiName()).getBean().getCompany());
                    bean_.setSingal(map.get(bean.getWifiName()).getBean().getSingal());
                    bean_.setFrequency(map.get(bean.getWifiName()).getBean().getFrequency());
                    bean_.setChannel(map.get(bean.getWifiName()).getBean().getChannel());
                    bean_.setIs5G(map.get(bean.getWifiName()).getBean().isIs5G());
                    list.add(bean_);
                    list.add(bean);
                }else {
                    list.add(bean);
                }
            }else {
                company.setBean(bean);
                map.put(bean.getWifiName(),company);
            }
        }
        LogUtils.i("mac = "+ macList);
        // With no named networks there is nothing to look up, so the database query is skipped and
        // list stays empty.
        if(macList.isEmpty()) return System.currentTimeMillis()-start;
        // Maps each vendor prefix to a MacBean holding the vendor name and logo index; this local
        // map shadows the SSID map field, which is reached as this.map below.
        Map<String,MacBean> map = FactoryDBHelper.getInstance().query(macList);

        LogUtils.i("-----"+map.size());
        Iterator iterator = this.map.keySet().iterator();
        String key = "";
        int i =0;
        while (iterator.hasNext()){
            key = iterator.next().toString();
            Company company = this.map.get(key);
            boolean isConnected = false;

            // In multi-AP groups the head is marked connected if any child is, and a connected
            // group is inserted at index 0; a single-AP group compares its own BSSID with the
            // connected one. Other groups are appended in HashMap iteration order, which is
            // unspecified.
            if(company.getList() != null && company.getList().size()>1) {
                for (ApLocationBean apLocationBean : company.getList()) {
                    if (apLocationBean.isConnected()) {
                        isConnected = true;
                        company.getBean().setConnected(apLocationBean.isConnected());
                        break;
                    }
                }
                if(isConnected){
                    list.add(0,company);
                }else {
                    list.add(company);
                }
            }else {
                if(company.getBean().getMac().equals(mac)){
                    list.add(0,company);
                }else {
                    list.add(company);
                }
            }


            // Replaces the prefix stored as company with the vendor name and sets the logo index,
            // for the head bean and then for every child.
            MacBean bean_ = map.get(company.getBean().getCompany());
            company.getBean().setCompany(bean_.getFactory());
            company.getBean().setCompanyImage(bean_.getDrawable());
            LogUtils.i("-----"+i+++"=="+bean_.getDrawable());
            for (ApLocationBean apLocationBean : company.getList()){
                MacBean macBean = map.get(apLocationBean.getCompany());
                apLocationBean.setCompany(macBean.getFactory());
                apLocationBean.setCompanyImage(macBean.getDrawable());
            }
        }
        return System.currentTimeMillis()-start;
    }

    /**
     * The channel is the 1-based index of the ChannelUtil.HZ_2_4 row that contains the frequency;
     * an unmatched frequency yields 1.
     */
    private int getHZ_2_4Channel(int frequency){
        for (int i=0;i<ChannelUtil.HZ_2_4.length;i++){
            for (int j =0;j< ChannelUtil.HZ_2_4[i].length;j++){
                if(frequency == ChannelUtil.HZ_2_4[i][j]){
                    return i+1;
                }
            }
        }
        return 1;
    }

    /**
     * Channels here are spaced four apart starting at 36: index 0 gives 36 and index 2 gives 44.
     * An unmatched frequency yields 1.
     */
    public int getHZ_5_64Channel(int frequency){
        for (int i=0;i<ChannelUtil.HZ_5_64.length;i++){
            if(frequency == ChannelUtil.HZ_5_64[i]){
                return 36+4*i;
            }
        }
        return 1;
    }

    /**
     * Same scheme starting at 149: index 0 gives 149 and index 4 gives 165. An unmatched frequency
     * yields 1.
     */
    private int getHZ_5_165Channel(int frequency){
        for (int i=0;i<ChannelUtil.HZ_5_165.length;i++){
            if(frequency == ChannelUtil.HZ_5_165[i]){
                return 149+4*i;
            }
        }
        return 1;
    }

    /**
     * 通过反射读取 channelWidth 字段, 失败时按 20MHz 处理
     */
    private int getChannelWidth(ScanResult scanResult){
        try {
            // The field name is name() of the ChannelUtil.Fields constant; WiFiWidth.find turns
            // the raw int into a width whose frequency width is stored on the bean.
            Field channelWidth = scanResult.getClass().getDeclaredField(ChannelUtil.Fields.channelWidth.name());
            int channelWidthInt = (int) channelWidth.get(scanResult);
            WiFiWidth width = WiFiWidth.find(channelWidthInt);
            return width.getFrequencyWidth();
        }catch (Exception e){
            return WiFiWidth.MHZ_20.getFrequencyWidth();
        }
    }

    /**
     * Stores the request in call and enqueues it; UICallback delivers both outcomes through its
     * InUi methods.
     */
    public void searchAp(String mac,int timeout){
        call = ECloudClient.getInstance().searchAp(mac,timeout);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, @NonNull String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, @NonNull String result) {
                LogUtils.i(result);
                SearchApResult searchApResult = new Gson().fromJson(result,SearchApResult.class);
                // A response code of 0 means success; any other code sends the server's message to
                // onFailed.
                if(searchApResult.getCode() == 0){
                    getView().searchSuccess(searchApResult);
                }else {
                    getView().onFailed(searchApResult.getMessage());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Marking the presenter detached and removing the pending AP_LIST and AP_LOCATION messages
        // ends both self-rescheduling loops.
        detached = true;
        handler.removeMessages(AP_LIST);
        handler.removeMessages(AP_LOCATION);
        super.detachView();
    }

    /**
     * Supplies ApLocationView.NULL, whose methods do nothing, as this presenter's null view.
     */
    @NonNull
    @Override
    protected ApLocationView getNullObject() {
        return ApLocationView.NULL;
    }
}
