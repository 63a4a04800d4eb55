/*
 * Keeps one process-wide cache of a gateway's network interface list. loacNetworkCard fetches the
 * list asynchronously and replaces the cache only when the response code is 0. getList returns
 * null until then, or after clearList.
 */
package com.obvadex.ecloud.view.network.route.arp;

import com.obvadex.ecloud.model.ArpInterfaceResult;
import com.obvadex.ecloud.model.NetworkCardBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

public class NetworkCard {

    /**
     * 网卡列表
     */
    private List<NetworkCardBean> list;

    private static NetworkCard instance;

    private NetworkCard() {
    }

    /**
     * Created lazily on first call, and the instance lasts for the life of the process.
     */
    public static NetworkCard getInstance() {
        if (instance == null) {
            instance = new NetworkCard();
        }
        return instance;
    }

    public void loacNetworkCard(String gwid) {
        ECloudClient.getInstance().loadArpInterface(gwid).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                LogUtils.i("========== 获取失败  = " + msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                LogUtils.i("-------- -- -" + json);
                ArpInterfaceResult result = new Gson().fromJson(json, ArpInterfaceResult.class);
                if (result.getCode() == 0) {
                    // A failed request or a non-zero code leaves the previous list in place.
                    list = result.getInterfaces();
                }
            }
        });
    }

    public void clearList() {
        list = null;
    }

    public List<NetworkCardBean> getList() {
        return list;
    }
}
