/*
 * Sends LAN configuration requests for one gateway and reports each outcome to a LanLineView.
 * Every method follows the same path: it builds a call from ECloudClient with the gateway id and a
 * data string, keeps it in the inherited call field and enqueues it. In the UI-thread callbacks
 * the reply is parsed as a BaseBean. A code of 0 goes to that method's own success callback; any
 * other code sends the server's message to onFailed, and transport failures send their message
 * there too.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.google.gson.Gson;

import okhttp3.Call;

public class LanLinePresenter extends MvpPresenter<LanLineView> {
    /**
     * Supplies LanLineView.NULL, whose callbacks all have empty bodies.
     */
    @Override
    @NonNull
    protected LanLineView getNullObject() {
        return LanLineView.NULL;
    }

    public void deleteLan(String gwid, String data){
        // Overwrites the call field, so only the most recent request stays referenced.
        this.call = ECloudClient.getInstance().deleteLan(gwid,data);
        this.call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                // Success depends only on the parsed code being 0; the reply's message is shown
                // for any other code.
                BaseBean bean = new Gson().fromJson(res,BaseBean.class);
                if (bean.getCode()==0){
                    getView().onDeleteSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as deleteLan; a code of 0 is reported through onAddBandSuccess.
     */
    public void addBandLan(String gwid,String data){
        this.call = ECloudClient.getInstance().addBandLan(gwid,data);
        this.call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                BaseBean bean = new Gson().fromJson(res,BaseBean.class);
                if (bean.getCode()==0){
                    getView().onAddBandSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void changeBandLan(String gwid,String data){
        this.call = ECloudClient.getInstance().addBandLan(gwid,data);
        this.call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                BaseBean bean = new Gson().fromJson(res,BaseBean.class);
                if (bean.getCode()==0){
                    // A code of 0 is reported through onChangeSuccess rather than
                    // onAddBandSuccess.
                    getView().onChangeSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as deleteLan; a code of 0 is reported through onDelBandSuccess.
     */
    public void delBandLan(String gwid,String data){
        this.call = ECloudClient.getInstance().delBandLan(gwid,data);
        this.call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                BaseBean bean = new Gson().fromJson(res,BaseBean.class);
                if (bean.getCode()==0){
                    getView().onDelBandSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * 保存配置信息
     */
    public void saveLan(String gwid,String data){
        this.call = ECloudClient.getInstance().saveLan(gwid,data);
        this.call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String res) {
                BaseBean bean = new Gson().fromJson(res,BaseBean.class);
                if (bean.getCode()==0){
                    getView().onSaveSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }
}
