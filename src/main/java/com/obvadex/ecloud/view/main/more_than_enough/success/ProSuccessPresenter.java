/*
 * Sends one operaBusiness request for a gateway, tagged ProViewHolder.Pro.SUCCESS, and maps the
 * reply to a ProSuccessView. The reply is logged and parsed with Gson as a BaseBean. Code 0 is
 * reported as onEditReportSuccess. Any other code sends the server message to onFailed, and a
 * transport failure sends its error text there. The request is kept in the inherited call field.
 */
package com.obvadex.ecloud.view.main.more_than_enough.success;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.google.gson.Gson;

import okhttp3.Call;

public class ProSuccessPresenter extends MvpPresenter<ProSuccessView> {

    /**
     * Supplies ProSuccessView.NULL, whose methods do nothing, as the base presenter's non-null
     * view.
     */
    @Override
    @NonNull
    protected ProSuccessView getNullObject() {
        return ProSuccessView.NULL;
    }

    public void operaBusiness(String gwid, String status){
        call = ECloudClient.getInstance().operaBusiness(gwid, status, ProViewHolder.Pro.SUCCESS);
        call.enqueue(new UICallback(){
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0){
                    getView().onEditReportSuccess();
                }else{
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }
}
