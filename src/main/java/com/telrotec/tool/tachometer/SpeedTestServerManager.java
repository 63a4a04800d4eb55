/*
 * Holds, as a process-wide singleton, the paged list of speed-test servers fetched from the
 * backend, the public IP, location and operator that come back with each page, and the server
 * selected for testing. A load request runs on the IO scheduler and is handled on the main thread.
 * When a response is accepted, it updates the list and announces success through an EventBus event
 * carrying an UpdateType. The selection methods expect the list to have been loaded, and
 * getServers expects the recommended list that setTestServerList or initNullServerList builds.
 */
package com.telrotec.tool.tachometer;

import com.telrotec.common.entity.EventBusConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.tool.http.ToolHttpClient;
import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.telrotec.tool.tachometer.core.model.SpeedTestModel;
import com.telrotec.tool.tachometer.core.model.SpeedTestResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpeedTestServerManager {

    private static SpeedTestServerManager instance;
    /**
     * Null until the first accepted response; a page 0 response replaces its contents and later
     * pages append.
     */
    private List<SpeedTestBean> addressList = null;
    //服务器列表累计到达多少页
    private int page;
    //公网IP
    private String ip;
    private String latitude;
    private String longitude;
    //网络运营商
    private String operator;
    //用户所在地
    private String province;
    private String speedUrl;
    private SpeedTestBean currentTestBean;
    /**
     * Keyword of the latest search; responses for any other keyword are dropped.
     */
    private String keyword = "china";

    private static final String SPEED_TEST = "speed_test";
    private static final String SPEED_TEST_SERVER = "speed_test_server";

    private List<SpeedTestModel> recommendServers;
    private SpeedTestBean recommendServer;
    private int serverPosition;

    public enum UpdateType {
        ALL,        //全部刷新
        LOAD_MORE,  //加载更多数据
        NO_LOAD_MORE,
        NO_DATA,
    }

    /**
     * Double-checked locking so that the instance is created once.
     */
    public static SpeedTestServerManager getInstance() {
        if (instance == null) {
            synchronized (SpeedTestServerManager.class) {
                if (instance == null) {
                    instance = new SpeedTestServerManager();
                }
            }
        }
        return instance;
    }

    private SpeedTestServerManager() {

    }


    /**
     * Resets the cached info to "-" placeholders and the keyword to empty, then requests page 0.
     */
    public void init() {
        page = 0;
        ip = "-";
        latitude = "-";
        longitude = "-";
        operator = "-";
        province = "-";
        keyword = "";
        loadSpeedTestServer();
    }

    public void loadSpeedTestServer() {
        loadSpeedTestServer(keyword);
    }

    public void loadSpeedTestServer(String k) {
        // A new non-null keyword restarts paging at 0, so its first response replaces the list; a
        // null keyword reuses the current one and continues from the current page.
        if (k != null && !keyword.equals(k)) {
            page = 0;
            keyword = k;
        }
        final String requestKeyword = k == null ? keyword : k;
        ToolHttpClient.Builder.getApi().loadTestSpeedServer(page, requestKeyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<SpeedTestResult>>() {
                    @Override
                    protected void onSuccess(ResultData<SpeedTestResult> data) {
                        // Drops a response whose keyword no longer matches, e.g. a reply for "a"
                        // arriving after the search switched to "b", so stale pages never mix into
                        // the list.
                        if (data.isSuccess() && requestKeyword.equals(keyword)) {
                            final SpeedTestResult result = data.getData();
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The first returned server's URL becomes the speed URL; an empty
                                // page keeps the previous one.
                                speedUrl = result.getData().get(0).getUrl();
                            }
                            ip = result.getIp();
                            latitude = result.getLat();
                            longitude = result.getLon();
                            province = result.getProvince();
                            operator = result.getCountry() + result.getIsp();
                            UpdateType type;
                            if (page == 0) {
                                if (addressList != null) {
                                    addressList.clear();
                                } else {
                                    addressList = new ArrayList<>();
                                }
                                // A full page of 20 or more means another page may exist; fewer
                                // ends paging.
                                if (result.getData() != null && result.getData().size() >= 20) {
                                    type = UpdateType.LOAD_MORE;
                                } else {
                                    type = UpdateType.NO_LOAD_MORE;
                                }
                                if (result.getData() != null) addressList.addAll(result.getData());
                            } else {
                                if (result.getData() != null && result.getData().size() >= 20) {
                                    type = UpdateType.LOAD_MORE;
                                } else {
                                    type = UpdateType.NO_LOAD_MORE;
                                }
                                if (result.getData() != null) addressList.addAll(result.getData());
                            }
                            // The page counter advances only for accepted responses, so the next
                            // call asks for the following page.
                            page++;
                            EventBus.getDefault().post(new EventBusEntity(EventBusConstant.LOAD_SERVER_SUCCESS, type));
                        }
                    }

                    @Override
                    protected void onFailed(int code, String error) {
                        // A failed request leaves the list and page untouched; the null ip is the
                        // only trace of the failure.
                        ip = null;
                    }
                });

    }

    public SpeedTestBean getRecommendServers() {
        return recommendServer;
    }


    public String getIp() {
        return ip;
    }

    public String getSpeedUrl() {
        return speedUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getOperator() {
        return operator;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return province;
    }

    public List<SpeedTestBean> getAddressList() {
        return addressList;
    }

    public int getServerPosition() {
        return serverPosition;
    }

    public void setServerPosition(int position) {
        serverPosition = position;
        // The position must exist in the loaded list; the bean there becomes current and is marked
        // selected.
        currentTestBean = getAddressList().get(position);
        currentTestBean.setSelect(true);
    }

    public void setCurrentTestBean(SpeedTestBean currentTestBean) {
        this.currentTestBean = currentTestBean;
    }

    /**
     * Returns the current server first, then up to four others in list order whose id differs.
     * With current id 3 and list ids 1 to 6, the result is 3, 1, 2, 4, 5.
     */
    public List<SpeedTestBean> getFiveTestBean() {
        List<SpeedTestBean> currSpeedBeans = new ArrayList<>();
        //当前测速服务器
        currSpeedBeans.add(currentTestBean);
        //添加四个不用的服务器
        if (addressList == null || addressList.size() == 0) {
        } else {
            for (int i = 0; i < addressList.size(); i++) {
                if (currSpeedBeans.size() < 5 && currentTestBean.getId() != addressList.get(i).getId()) {
                    currSpeedBeans.add(addressList.get(i));
                }
            }
        }
        return currSpeedBeans;
    }

    public SpeedTestBean getCurrentTestBean() {
        return currentTestBean;
    }

    public List<SpeedTestModel> getAllServers() {
        // Returns null rather than an empty list when no page has been accepted yet.
        if (addressList == null) return null;
        List<SpeedTestModel> speedTestModels = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            speedTestModels.add(new SpeedTestModel(addressList.get(i).getId(),addressList.get(i).getHost()));
        }
        return speedTestModels;
    }

    /**
     * 初始化空数据
     */
    private void initNullServerList() {
        // Takes the first four loaded servers as recommendations and selects the first, so
        // addressList must be non-empty here.
        recommendServers = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            recommendServers.add(new SpeedTestModel(addressList.get(i).getId(),addressList.get(i).getHost()));
            if (recommendServers.size() >= 4) {
                break;
            }
        }
        //默认选第一项
        currentTestBean = addressList.get(0);
        recommendServer = currentTestBean;
        currentTestBean.setSelect(true);
    }

    /**
     * Adopts the given list and selects the loaded server whose id matches its first entry, then
     * appends other loaded servers to that same list until it holds four. A null or empty list
     * falls back to the first four loaded servers.
     */
    public void setTestServerList(List<SpeedTestModel> servers) {
        if (servers == null || servers.isEmpty()) {
            initNullServerList();
        } else {
            recommendServers = servers;
            for (int i = 0; i < addressList.size(); i++) {
                if (addressList.get(i).getId() == recommendServers.get(0).getId()) {
                    currentTestBean = addressList.get(i);
                    recommendServer = currentTestBean;
                    currentTestBean.setSelect(true);
                } else {
                    if (recommendServers.size() < 4) {
                        recommendServers.add(new SpeedTestModel(addressList.get(i).getId(),addressList.get(i).getHost()));
                    }
                }

            }
        }
    }

    /**
     * Requires the recommended list to have been built, since this reads its first entry.
     */
    public List<SpeedTestModel> getServers() {
        // When current is the recommended server, the stored list itself is returned. Otherwise a
        // new list holds current plus up to the first three recommended servers.
        if (currentTestBean.getId() == recommendServers.get(0).getId()) {
            return recommendServers;
        } else {
            List<SpeedTestModel> servers = new ArrayList<>();
            servers.add(new SpeedTestModel(currentTestBean.getId(),currentTestBean.getHost()));
            for (int i = 0; i < 3 && i < recommendServers.size(); i++) {
                servers.add(recommendServers.get(i));
            }
            return servers;
        }
    }

    public String getKeyword() {
        return keyword;
    }
}
