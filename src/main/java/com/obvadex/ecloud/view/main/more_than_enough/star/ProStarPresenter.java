/*
 * Sends project requests for one gateway id through ECloudClient and reports the results to a
 * ProStarView. Each method stores the new request in the inherited call field and enqueues it.
 * When the reply arrives, the method logs the raw text and parses it with Gson. Code 0 counts as
 * success. Any other code sends the server message to onFailed, and a transport error sends its
 * text to onFailed. saveStarConf can chain into operaBusiness, so one view callback covers both
 * requests.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ProStarBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.google.gson.Gson;

import okhttp3.Call;

public class ProStarPresenter extends MvpPresenter<ProStarView> {

    /**
     * Hands the base presenter ProStarView.NULL, whose callbacks all have empty bodies, as its
     * non-null view object.
     */
    @Override
    @NonNull
    protected ProStarView getNullObject() {
        return ProStarView.NULL;
    }

    /**
     * Only the code and message of the reply are read. A zero code maps to onJoinProjectSuccess
     * with no payload.
     */
    public void joinProject(String gwid){
        call = ECloudClient.getInstance().joinProject(gwid, ProViewHolder.Pro.STAR);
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
                    getView().onJoinProjectSuccess();
                }else{
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Success is reported as onEditReportSuccess, the same callback a non-edit saveStarConf uses,
     * so the view cannot tell which request finished.
     */
    public void operaBusiness(String gwid, String status){
        call = ECloudClient.getInstance().operaBusiness(gwid, status, ProViewHolder.Pro.STAR);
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

    /**
     * The reply is parsed as ProStarBean rather than BaseBean because the view needs the
     * configuration itself. The whole bean, code included, goes to onLoadStarConfSuccess.
     */
    public void loadStarConf(String gwid) {
        call = ECloudClient.getInstance().loadStarConf(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                ProStarBean bean = new Gson().fromJson(response, ProStarBean.class);
                if (bean.getCode() == 0){
                    getView().onLoadStarConfSuccess(bean);
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * gwid, isEdit and action are final because the anonymous callback reads them after this
     * method has returned.
     */
    public void saveStarConf(final String gwid, String version, String set, final boolean isEdit, final String action) {
        call = ECloudClient.getInstance().saveStarConf(gwid, version, set);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed(errorMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0){
                    // With isEdit true, a successful save starts operaBusiness(gwid, action),
                    // which overwrites call with the second request. The view hears
                    // onEditReportSuccess only once that request also succeeds, and a failure of
                    // either request goes to onFailed. With isEdit false, the save alone counts as
                    // done.
                    if (isEdit) {
                        operaBusiness(gwid, action);
                    } else {
                        getView().onEditReportSuccess();
                    }
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }
}
