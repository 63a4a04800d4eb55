/*
 * Fetches the device's public IP details from the server once, when the singleton is created, and
 * again on each reLoad call. The HTTP call runs asynchronously. Its callback parses the JSON body
 * into the shared IPBean, then posts an UPDATE_IP event. Readers should therefore wait for that
 * event before trusting getIpBean, which until then returns an empty or older bean.
 */
package com.obvadex.ecloud.util;

import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.IPBean;
import com.obvadex.ecloud.net.ECloudClient;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IpUtil {

    /**
     * volatile is required by the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile IpUtil ipUtil;
    private IPBean ipBean = new IPBean();

    public static IpUtil getInstance() {

        if (ipUtil == null) {
            synchronized (IpUtil.class) {
                if (ipUtil == null) {
                    ipUtil = new IpUtil();
                }
            }
        }
        return ipUtil;
    }

    //重新加载
    private IpUtil() {
        // Construction fires the first request, so the first getInstance call also starts a
        // network load.
        reLoad();
    }

    public IPBean getIpBean() {
        return ipBean;
    }


    public void reLoad() {
        getIp();
    }

    private void getIp() {

        // A request that fails with onFailure changes nothing and posts no event, so ipBean keeps
        // its previous values.
        ECloudClient.getInstance().loadIp().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                int code = response.code();
                // Any non-2xx status closes the response and throws from the callback, before any
                // field is touched.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("error code: " + response.code());
                }
                // A 2xx status other than 200, such as 204, is closed and dropped without updating
                // the bean.
                if (code != 200) {
                    response.close();
                    return;
                }
                if (code == 200) {
                    String json = response.body().string();
                    LogUtils.i(" 获取 IP 结果  : " + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (ipBean == null) {
                            ipBean = new IPBean();
                        }
                        // optString returns an empty string for a missing key, so an absent field
                        // overwrites the old value with "".
                        ipBean.setIp(jsonObject.optString("ip"));
                        ipBean.setCity(jsonObject.optString("city"));
                        ipBean.setIsp(jsonObject.optString("isp"));
                        ipBean.setCountry(jsonObject.optString("country"));
                        ipBean.setProvince(jsonObject.optString("province"));
                        LogUtils.i("ip : :" + ipBean.getIp());
                        // The event is posted only after every field is set, and a JSONException
                        // skips it.
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_IP));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });

    }

}
