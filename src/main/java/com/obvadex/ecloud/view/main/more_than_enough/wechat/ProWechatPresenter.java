/*
 * Presenter for a WeChat project screen that sends report, edit, join and business requests
 * through ECloudClient and passes each outcome to a ProWechatView. Each method stores its request
 * in the call field before enqueueing it, so that field holds only the latest request. Responses
 * are logged, parsed with Gson and treated as success only when code is 0; any other code sends
 * the server message to onFailed. editOperaReport can chain into joinProject or operaBusiness, so
 * one edit may produce two requests in sequence.
 */
package com.obvadex.ecloud.view.main.more_than_enough.wechat;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ReportInfo;
import com.obvadex.ecloud.model.result.OperaReqortResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.main.more_than_enough.ProViewHolder;
import com.google.gson.Gson;

import okhttp3.Call;

public class ProWechatPresenter extends MvpPresenter<ProWechatView> {

    /**
     * Requests the report for gwid and hands its data to onLoadReportSuccess only when code is 0;
     * a failed request or any other code produces no view callback.
     */
    public void loadOperaReport(String gwid) {
        call = ECloudClient.getInstance().loadOperaReport(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {

            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                OperaReqortResult result = new Gson().fromJson(response, OperaReqortResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadReportSuccess(result.getData());
                }
            }
        });
    }

    /**
     * Saves reportInfo, then picks the follow-up from the flags: isEdit with isJoin runs
     * operaBusiness with action, isEdit without isJoin runs joinProject, and no isEdit reports
     * onEditReportSuccess directly. For example isEdit=true, isJoin=false calls joinProject, whose
     * success arrives as onJoinProjectSuccess, not onEditReportSuccess.
     */
    public void editOperaReport(final ReportInfo reportInfo, final boolean isJoin, final boolean isEdit, final String action) {
        call = ECloudClient.getInstance().editOperaReport(reportInfo);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    if (isEdit) {
                        if (isJoin) {
                            operaBusiness(reportInfo.getGwid(), action);
                        } else {
                            joinProject(reportInfo.getGwid());
                        }
                    } else {
                        getView().onEditReportSuccess();
                    }
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    /**
     * Joins the WECHAT project for gwid; it is reached only from editOperaReport after a
     * successful save.
     */
    private void joinProject(String gwid) {
        call = ECloudClient.getInstance().joinProject(gwid, ProViewHolder.Pro.WECHAT);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onJoinProjectSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    /**
     * Performs action on the WECHAT business for gwid, and reports success through
     * onEditReportSuccess, the same callback a plain edit uses.
     */
    public void operaBusiness(String gwid, String action) {
        call = ECloudClient.getInstance().operaBusiness(gwid, action, ProViewHolder.Pro.WECHAT);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean result = new Gson().fromJson(response, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onEditReportSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }

    /**
     * Supplies the no-op ProWechatView.NULL as this presenter's null view.
     */
    @NonNull
    @Override
    protected ProWechatView getNullObject() {
        return ProWechatView.NULL;
    }

}
