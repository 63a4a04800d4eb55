/*
 * Runs the red-envelope network requests for ProHbActivity. Each method enqueues an ECloudClient
 * call, parses the reply with Gson, and reports code 0 as success or the server message through
 * onFailed. Joining chains into saving, and a save with both flags set chains into operaBusiness,
 * so one user action can issue two requests in order. In each chain only the last request reaches
 * a success callback. Every request is stored in the inherited call field, replacing the previous
 * one.
 */
package com.obvadex.ecloud.view.main.more_than_enough.hb;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.HbBean;
import com.obvadex.ecloud.model.result.ProHbResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.google.gson.Gson;

import okhttp3.Call;

public class ProHbPresenter extends MvpPresenter<ProHbView>{
    public void joinProject(final  HbBean  bean){
        // On code 0 this saves the settings with both flags false, so the view finishes through
        // onSaveHbConfSuccess.
        call = ECloudClient.getInstance().joinProject(bean.getGwid(),ProViewHolder.Pro.HB);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String s) {
                LogUtils.i(s);
                BaseBean o = new Gson().fromJson(s,BaseBean.class);
                if (o.getCode()==0){
                    saveHbConf(bean,false,false,"");
                }else{
                    getView().onFailed(o.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }
        });
    }

    public void operaBusiness(String gwid,String action){
        // action is the open or close state built by ProHbActivity.getConf. Success ends in
        // onEditReportSuccess.
        call = ECloudClient.getInstance().operaBusiness(gwid,action,ProViewHolder.Pro.HB);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String s) {
                LogUtils.i(s);
                BaseBean o = new Gson().fromJson(s,BaseBean.class);
                if(o.getCode()==0){
                    getView().onEditReportSuccess();
                }else{
                    getView().onFailed(o.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }
        });
    }

    public void loadHbConf(String gwid){
        call = ECloudClient.getInstance().loadHbConf(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String s) {
                LogUtils.i(s);
                ProHbResult o = new Gson().fromJson(s,ProHbResult.class);
                if (o.getCode()==0){
                    getView().onLoadHbConfSuccess(o);
                }else{
                    getView().onFailed(o.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }
        });
    }

    /**
     * Success depends on the flags. With isEdit false the view gets onSaveHbConfSuccess; with
     * isEdit and isJoin both true, operaBusiness runs next, so the switch change is sent only
     * after the settings are stored. For example, switching on a gateway with status 0 gives true,
     * true and open.
     */
    public void saveHbConf( final  HbBean bean, final  boolean isJoin, final  boolean isEdit, final String action){
        call = ECloudClient.getInstance().saveHbConf(bean);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String s) {
                LogUtils.i(s);
                BaseBean o = new Gson().fromJson(s,BaseBean.class);
                if (o.getCode()==0){
                    if (isEdit){
                        if (isJoin){
                            operaBusiness(bean.getGwid(),action);
                        }
                    }else{
                        getView().onSaveHbConfSuccess();
                    }
                }else{
                    getView().onFailed(o.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }
        });
    }



    /**
     * Supplies ProHbView.NULL, whose callbacks do nothing, to the MVP base.
     */
    @NonNull
    @Override
    protected ProHbView getNullObject() {
        return ProHbView.NULL;
    }
}
