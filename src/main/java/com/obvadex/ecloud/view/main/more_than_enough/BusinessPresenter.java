/*
 * Loads business money details for an order and passes the result's Data to a BusinessView, or
 * passes a message to onFailed. The four-argument loadList sends the request through
 * ECloudClient.businessMoneyDetail. The three-argument one either passes null bounds for all time
 * or computes a window of the last seven days as yyyyMMdd strings.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.BusinessResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class BusinessPresenter extends MvpPresenter<BusinessView> {

    /**
     * A non-zero code sends the server's message to onFailed; a transport failure passes
     * UICallback's result string instead.
     */
    public void loadList(String orderId, int time, String timeStart, String timeEnd){
        call = ECloudClient.getInstance().businessMoneyDetail(time,orderId,timeStart,timeEnd);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String result) {
                getView().onFailed(result);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                LogUtils.i("-----"+json);
                BusinessResult result = new Gson().fromJson(json,BusinessResult.class);
                if(result.getCode() == 0){
                    getView().onLoadListSuccess(result.getData());
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 根据时间进行查询，不查询所有时只查最近七天
     * @param wholeTime 是否查询所有 true：是 false：否
     */
    public void loadList(String orderId, int time, boolean wholeTime){
        if(wholeTime){
            loadList(orderId,time,null,null);
        }else {
            // Formats in the default time zone; 60*60*24*7*1000 = 604,800,000 ms, which still fits
            // in an int, so timeStart is the calendar date exactly seven days before timeEnd.
            SimpleDateFormat df  = new SimpleDateFormat("yyyyMMdd");
            long currentTime = System.currentTimeMillis();
            String timeEnd = df.format(new Date(currentTime));
            String timeStart = df.format(new Date(currentTime - 60 * 60 * 24 * 7 * 1000));
            loadList(orderId,time,timeStart,timeEnd);
            LogUtils.i(timeEnd+"-----"+timeStart);
        }
    }

    @NonNull
    @Override
    protected BusinessView getNullObject() {
        return BusinessView.NULL;
    }
}
