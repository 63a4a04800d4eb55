/*
 * Holds the device's public IP details, fetched through ToolHttpClient. The single instance starts
 * a request as soon as it is created, and reLoad repeats it. On success the result replaces the
 * bean on the main thread and UPDATE_IP is posted on EventBus, so subscribers should read
 * getIpBean after that event.
 */
package com.telrotec.tool.utils;

import com.telrotec.common.entity.EventBusConstant;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.tool.data.IPBean;
import com.telrotec.tool.http.ToolHttpClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class IpUtil {

    private static IpUtil ipUtil;

    /**
     * Creating the instance starts a network request at once, so the first call has a side effect.
     */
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


    private IPBean ipBean;

    private IpUtil() {
        ipBean = new IPBean();
        reLoad();
    }

    /**
     * Returns an empty IPBean until the first request succeeds, and later a new object after each
     * success, so callers should not keep the reference.
     */
    public IPBean getIpBean() {
        return ipBean;
    }

    public void reLoad() {
        getIp();
    }

    /**
     * Runs the request on the io scheduler and delivers it on the main thread, so ipBean is only
     * replaced on the main thread.
     */
    private void getIp() {
        // ip获取
        ToolHttpClient.Builder.getApi().loadIp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<IPBean>>() {
                    @Override
                    public void onSuccess(ResultData<IPBean> response) {
                        ipBean = response.getData();
                        EventBus.getDefault().post(new EventBusEntity(EventBusConstant.UPDATE_IP));
                    }
                });
    }


}
