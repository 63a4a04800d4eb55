/*
 * Network side of the router details screen. Each method starts an ECloudClient request, keeps it
 * in the shared call field, parses the JSON reply with Gson and, when code is 0, hands the data to
 * the attached DetailsView. Any other code, or a transport failure, goes to onFailed. loadDetails
 * does not report success itself but chains loadWanList, so the view gets the details and the WAN
 * list together. loadAlarmData turns the series-per-level reply into one AlarmChartBean per x-axis
 * point.
 */
package com.obvadex.ecloud.view.network.route.details;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.AlarmChartBean;
import com.obvadex.ecloud.model.DetailsBean;
import com.obvadex.ecloud.model.result.AlarmChartDataResult;
import com.obvadex.ecloud.model.result.DetailsResult;
import com.obvadex.ecloud.model.result.MonitorSystemResult;
import com.obvadex.ecloud.model.result.WanListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.chart.ChartActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DetailsPresenter extends MvpPresenter<DetailsView> {

    public void loadDetails(final String gwid){
        // Each request replaces the shared call field, so it refers only to the latest request
        // started.
        call = ECloudClient.getInstance().onLoadDetails(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                DetailsResult result = new Gson().fromJson(response , DetailsResult.class);
                // A code of 0 means success. The details are held in the loadWanList callback
                // until the second reply arrives.
                if (result.getCode() == 0){
                    loadWanList(gwid , result.getData());
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * 加载监控数据
     * @param date
     */
    public void loadMonitorSystem(final String gwid , ChartActivity.Date date , final RouterMessageActivityNew.ChartType type){
        // The chart type only chooses which view callback receives the data. The request itself
        // depends on gwid and date alone.
        call = ECloudClient.getInstance().loadChartData(gwid , date);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("返回的是啥 ？？？？？ " + response);
                MonitorSystemResult result = new Gson().fromJson(response , MonitorSystemResult.class);
                if(result.getCode() == 0){
                    switch (type){
                        case SPEED:
                            getView().loadSpeedChartDataSuccess(result.getData());
                            break;
                        case PERF:
                            getView().loadPerfChartDataSuccess(result.getData());
                            break;
                    }
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * 加载警报数据
     * @param gwid
     * @param date
     */
    public void loadAlarmData(String gwid , ChartActivity.Date date){
        // An alarm reply is turned into one AlarmChartBean per x-axis point. When alarms are
        // disabled or there is no x axis, the view gets the enabled flag with a null list.
        call = ECloudClient.getInstance().loadAlarmChartData(gwid, date);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                AlarmChartDataResult result = new Gson().fromJson(response , AlarmChartDataResult.class);
                if(result.getCode() == 0){
                    // Both the enabled flag and a non-null x axis are required. A reply with
                    // enabled 0 goes to the else branch even if it has data.
                    if(result.data.enabled == 1 && result.data.xAxis != null){
                        List<AlarmChartBean> data = new ArrayList<>();
                        // Each of series 0, 1 and 2 must have at least as many points as xAxis, or
                        // get(i) throws.
                        for(int i = 0 ; i < result.data.xAxis.size() ; i++){
                            // The series are stored in reverse. With series 0, 1 and 2 holding 5,
                            // 3 and 1 at point i, the array is {1, 3, 5}, which AlarmChartMarkView
                            // reads back to front.
                            float[] floats = new float[]{
                                    result.data.series.get(2).data.get(i).floatValue(),
                                    result.data.series.get(1).data.get(i).floatValue(),
                                    result.data.series.get(0).data.get(i).floatValue()};

                            data.add(new AlarmChartBean(result.data.xAxis.get(i) , floats));
                        }
                        getView().loadAlarmDataSuccess(result.data.enabled ,data);
                    }else{
                        getView().loadAlarmDataSuccess(result.data.enabled  , null);
                    }
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void loadWanList(final String gwid , final DetailsBean bean){
        call = ECloudClient.getInstance().loadWanList(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                WanListResult result = new Gson().fromJson(response , WanListResult.class);
                if(result.getCode() == 0){
                    // The details from the first reply are sent together with this reply's list
                    // and stream_ctl value.
                    getView().onLoadDetails(bean , result.getData() , result.getStream_ctl());
                 }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }


    public void editRemark(String gwid , final String remark){
        // The remark is sent as the caller passed it. DetailsActivity trims it before calling.
        call = ECloudClient.getInstance().editRemark(gwid , remark);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if(bean.getCode() == 0){
                    getView().onEditSuccess();
                }else{
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }



    @Override
    @NonNull
    protected DetailsView getNullObject() {
        // This no-op view is returned when no real view is attached.
        return DetailsView.NULL;
    }
}
