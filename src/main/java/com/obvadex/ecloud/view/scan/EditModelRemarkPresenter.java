/*
 * Sends the two binding requests for the remark screen through ECloudClient and turns each reply
 * into an onSubmitSuccess or onFailed call on the attached view. Each method stores its request in
 * the inherited call field and enqueues it with a UICallback, whose InUi methods deliver the
 * outcome. The reply body is parsed with Gson into BaseBean, and a code of 0 counts as success.
 */
package com.obvadex.ecloud.view.scan;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class EditModelRemarkPresenter extends MvpPresenter<EditModelRemarkView> {

    /**
     * Binds a router by id and remark; a transport failure reports a fixed network message rather
     * than msg.
     */
    public void bindRouter(String gwid,String remark){
        call= ECloudClient.getInstance().qrBindRoute(gwid,remark);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("扫码绑定路由器结果："+response);
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                if (baseBean.getCode()==0){
                    getView().onSubmitSuccess();
                }else {
                    // Any nonzero code shows the server's message.
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Binds switch swid to gateway gwid; unlike bindRouter, a transport failure passes the
     * client's msg through unchanged.
     */
    public void bindSwitch(String gwid,String swid,String remark){
        call=ECloudClient.getInstance().addSwitch(gwid,swid,remark);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("扫码绑定交换机结果："+response);
                BaseBean baseBean=new Gson().fromJson(response,BaseBean.class);
                if (baseBean.getCode()==0){
                    getView().onSubmitSuccess();
                }else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected EditModelRemarkView getNullObject() {
        // Supplies EditModelRemarkView.NULL, whose methods do nothing, to the MvpPresenter base
        // class.
        return EditModelRemarkView.NULL;
    }
}
