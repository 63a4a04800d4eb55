/*
 * Drives the topology requests for one gateway. updateTopology asks the server to rebuild,
 * loadTopologyStatus polls until the rebuild is done, and loadNetworkTopology fetches the result
 * for the view. isUpdate marks that the current load came from an update, and the activity clears
 * it when it handles the outcome. Delayed polls go through a Handler. A transport failure on any
 * request reports the same fixed network error text.
 */
package com.obvadex.ecloud.view.network.route.network_topology;

import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.TopologyResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class NetworkTopologyPresenter extends MvpPresenter<NetworkTopologyView> {

    /**
     * True from an accepted update until the view resets it through setUpdate(false).
     */
    private boolean isUpdate;

    // 延时后再次查询更新状态
    private Handler handler = new Handler() {
        // The Handler is bound to the looper of the thread that created the presenter, so polls
        // run there. msg.obj carries the gwid to poll.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Polling stops once the view has been detached, which shows up as getView returning
            // the null object.
            if (getView() == getNullObject()) {
                return;
            }
            String gwid = (String) msg.obj;
            loadTopologyStatus(gwid);
        }
    };

    public void updateTopology(String gwid){
        call = ECloudClient.getInstance().updateTopology(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response,BaseBean.class);
                if(bean.isSuccess()){
                    // isUpdate is set before updateSuccess, so the status reply and the final load
                    // are treated as part of this update.
                    isUpdate = true;
                    getView().updateSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void loadTopologyStatus(String gwid){
        call = ECloudClient.getInstance().loadUpdateStatus(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("调取更新接口"+response);
                BaseBean bean = new Gson().fromJson(response,BaseBean.class);
                // Code 1 means the rebuild is done, so the topology is reloaded. Code 0 means it
                // is still running, so the same gwid is polled again after 2000 ms. For example,
                // two 0 replies followed by a 1 reload after about four seconds plus request time.
                // Any other code fails.
                if(bean.getCode()==1){
                    loadNetworkTopology(gwid);
                }else if(bean.getCode()==0){
                    Message message = new Message();
                    message.obj = gwid;
                    handler.sendMessageDelayed(message,2000);
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void loadNetworkTopology(String gwid){
        call = ECloudClient.getInstance().loadNetworkTopology(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                // The parsed reply goes to the view without its code being checked.
                TopologyResult result = new Gson().fromJson(response, TopologyResult.class);
                getView().loadTopolpgySuccess(result);
            }
        });
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    @NonNull
    @Override
    protected NetworkTopologyView getNullObject() {
        return NetworkTopologyView.NULL;
    }
}
