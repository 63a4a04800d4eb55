/*
 * Keeps one shared speed-test server state for the app. It pages the server list from ECloudClient
 * by keyword and records the operator details that come with each reply. It also tracks which
 * server is selected. loadSpeedTestServer fills addressList one page at a time and announces each
 * successful page on EventBus with an UpdateType, so screens read the data through the getters
 * after that event rather than from a return value. setServerPosition, setTestServerList and
 * getServers work on the loaded list and the selection, so they expect at least one page to have
 * arrived.
 */
package com.obvadex.ecloud.view.tool.test_speed;

import android.annotation.SuppressLint;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.telrotec.tool.tachometer.core.model.SpeedTestBean;
import com.obvadex.ecloud.model.result.SpeedTestResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.test_speed.core.model.SpeedTestModel;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 测速服务管理
 */
public class SpeedTestServerManager {

    private static SpeedTestServerManager instance;
    private static final String SPEED_TEST = "speed_test";//测速
    private static final String SPEED_TEST_SERVER = "speed_test_server";

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * racing threads from each building one.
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

    public interface SpeedTestServerView extends MvpView {
        /**
         * Do-nothing implementation that callers can hold instead of null, so they can call the
         * view methods without checks.
         */
        SpeedTestServerView NULL = new SpeedTestServerView() {
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onFailed(String s) {

            }
        };

        void onLoadSuccess();
    }

    /**
     * In-flight page request, kept so that a keyword change can cancel it before the new search
     * starts.
     */
    private Call call;

    //地址列表
    private List<SpeedTestBean> addressList;

    /**
     * Current search keyword. init replaces it with an empty string before the first load, and any
     * later change restarts paging at page 0.
     */
    private String keyword = "china";

    /**
     * Zero-based page for the next request. It is advanced only after a reply with code 0, so a
     * failed page is requested again on the next call.
     */
    private int page;
    private String ip;//运营商IP
    private String latitude;//运营商纬度
    private String longitude;//运营商经度
    private String operator;//运营商
    private String province;//省份

    @SuppressLint("CommitPrefEdits")
    private SpeedTestServerManager() {
    }

    /**
     * Resets the operator fields to the "-" placeholder and paging to the first page, then loads
     * with an empty keyword.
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


    /**
     * 加载测速服务器列表
     */
    public void loadSpeedTestServer() {
        // Reuses the stored keyword, so each call after a successful reply fetches the next page
        // of the same search.
        loadSpeedTestServer(keyword);
    }

    public void loadSpeedTestServer(String keyword) {
        // A new keyword cancels the running request and restarts at page 0. The same keyword, or
        // null, keeps paging, and null falls back to the stored keyword in the request below.
        if (keyword != null && !this.keyword.equals(keyword)) {
            if (call != null) {
                call.cancel();
            }
            this.page = 0;
            this.keyword = keyword;
        }

        call = ECloudClient.getInstance().loadTestSpeedServer(page, keyword == null ? this.keyword : keyword);
        call.enqueue(new UICallback() {
            // Network failures are ignored: page stays the same and no event is posted, so the UI
            // gets no notice.
            @Override
            public void onFailureInUi(Call call, String message) {
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // A reply to a request cancelled by a keyword change is dropped, so old results
                // never mix into the new list.
                if (call.isCanceled()) {
                    return;
                }
                SpeedTestResult result = new Gson().fromJson(response, SpeedTestResult.class);
                LogUtils.i("speedTestServerManager : 获取测速服务器 = " + response);
                // A non-zero code is ignored the same way as a failure.
                if (result.getCode() == 0) {
                    ip = result.getIp();
                    latitude = result.getLat();
                    longitude = result.getLon();
                    province = result.getProvince();
                    // Country and ISP are joined with no separator.
                    operator = result.getCountry() + result.getIsp();

                    UpdateType loadType;
                    if (page == 0) {
                        //刷新地址列表
                        if (addressList != null) {
                            addressList.clear();
                        } else {
                            addressList = new ArrayList<>();
                        }
                        // A page of at least 20 entries means more may follow: 20 servers gives
                        // LOAD_MORE and 12 gives NO_LOAD_MORE.
                        loadType = result.getData() != null && result.getData().size() >= 20 ? UpdateType.LOAD_MORE : UpdateType.NO_LOAD_MORE;
                        if (result.getData() != null) addressList.addAll(result.getData());
                        // The first server is selected only when nothing is selected yet, so a
                        // user's choice survives a refresh.
                        if (currentTestBean == null && !addressList.isEmpty()) setServerPosition(0);
                    } else {
                        loadType = result.getData() != null && result.getData().size() >= 20 ? UpdateType.LOAD_MORE : UpdateType.NO_LOAD_MORE;
                        if (result.getData() != null) addressList.addAll(result.getData());
                    }
                    // Incremented before the event is posted, so listeners already see page
                    // pointing at the next request.
                    page++;
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_SERVER_SUCCESS, loadType));
                }
            }
        });
    }

    public String getIp() {
        return ip;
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

    /**
     * Returns the list held here. It is null until the first page arrives and is cleared on every
     * page-0 reply.
     */
    public List<SpeedTestBean> getAddressList() {
        return addressList;
    }

    //更新类型
    public enum UpdateType {
        ALL,//全部刷新
        LOAD_MORE,//还可加载更多
        NO_LOAD_MORE,//没有更多数据
        NO_DATA,//无数据
    }


    private int serverPosition;

    public int getServerPosition() {
        return serverPosition;
    }

    /**
     * The index must be valid for addressList. Only the new bean is flagged as selected; flags
     * already set on other beans are left as they are.
     */
    public void setServerPosition(int serverPosition) {
        this.serverPosition = serverPosition;
        currentTestBean = addressList.get(serverPosition);
        currentTestBean.setSelect(true);
    }

    private SpeedTestBean currentTestBean;

    public void setCurrentTestBean(SpeedTestBean currentTestBean) {
        this.currentTestBean = currentTestBean;
    }

    //获取当前的5个服务器选项
    public List<SpeedTestBean> getFiveTestBean() {
        // The current bean goes first, so the result is just that bean when the list is null or
        // empty.
        List<SpeedTestBean> beans = new ArrayList<>();
        //放入当前选中服务器
        beans.add(currentTestBean);
        if (addressList == null || addressList.size() == 0) {
            return beans;
        }

        for (int i = 0; i < addressList.size(); i++) {
            // Adds up to four more entries in list order, skipping the bean with the current id.
            // For example, current id 7 with list ids 3, 7, 9, 11, 12, 15 gives 7, 3, 9, 11, 12.
            if (beans.size() < 5 && currentTestBean.getId() != addressList.get(i).getId()) {
                beans.add(addressList.get(i));
            }

        }
        return beans;
    }

    public SpeedTestBean getCurrentTestBean() {
        return currentTestBean;
    }

    /**
     * Returns null, not an empty list, when no page has loaded; otherwise one id/host model per
     * server in list order.
     */
    public List<SpeedTestModel> getAllServers() {
        if (addressList == null) {
            return null;
        }

        List<SpeedTestModel> models = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            models.add(new SpeedTestModel(addressList.get(i).getId(), addressList.get(i).getHost()));
        }
        return models;
    }

    //服务器地址未获取
    private void initNullServerList() {
        // The first four loaded servers become the recommended list and the first one becomes the
        // selection, so addressList must hold at least one entry.
        this.recommendServers = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            recommendServers.add(new SpeedTestModel(addressList.get(i).getId(),
                    addressList.get(i).getHost()));
            if (recommendServers.size() >= 4) {
                break;
            }
        }
        this.currentTestBean = addressList.get(0);
        currentTestBean.setSelect(true);
    }

    private List<SpeedTestModel> recommendServers;//推荐服务器列表

    /**
     * Keeps and extends the caller's list. The loaded server whose id matches the first
     * recommended entry becomes the selection, and other servers are appended while fewer than
     * four entries exist. Example: given A and loaded C, A, D, E, F, the result is A, C, D, E with
     * A selected.
     */
    public void setTestServerList(List<SpeedTestModel> recommendServers) {
        if (recommendServers == null || recommendServers.isEmpty()) {
            initNullServerList();
            return;
        }
        this.recommendServers = recommendServers;
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getId() == this.recommendServers.get(0).getId()) {
                this.currentTestBean = addressList.get(i);
                currentTestBean.setSelect(true);
            } else if (this.recommendServers.size() < 4) {
                this.recommendServers.add(new SpeedTestModel(addressList.get(i).getId(),
                        addressList.get(i).getHost()));
            }
        }

    }

    /**
     * If the current server is the first recommended one, the list is returned as is. Otherwise
     * the result is the current server plus up to the first three recommended ones.
     */
    public List<SpeedTestModel> getServers() {
        // Needs a selected bean and a non-empty recommended list, so setTestServerList must have
        // run first.
        if (currentTestBean.getId() == recommendServers.get(0).getId()) {
            return recommendServers;
        }

        List<SpeedTestModel> servers = new ArrayList<>();
        servers.add(new SpeedTestModel(currentTestBean.getId(), currentTestBean.getHost()));
        // Example: current X with recommended A, B, C, D gives X, A, B, C; with recommended A
        // alone it gives X, A.
        for (int i = 0; i < 3 && i < recommendServers.size(); i++) {
            servers.add(recommendServers.get(i));
        }
        return servers;
    }

    public String getKeyword() {
        return keyword;
    }
}
