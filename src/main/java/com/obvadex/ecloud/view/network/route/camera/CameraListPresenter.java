/*
 * Sends the camera requests for one gateway and reports the parsed answers to the attached
 * CameraListView. loadData reads the filter fields at the moment it runs, so callers set them
 * through the setters before asking for a page; loadAvailability needs only the gateway id. Each
 * response is parsed with Gson. A code of 0 goes to the success callback, and any other code goes
 * to onFailed, the same as a transport failure.
 */
package com.obvadex.ecloud.view.network.route.camera;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.AvailabilityResult;
import com.obvadex.ecloud.model.result.CameraListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class CameraListPresenter extends MvpPresenter<CameraListView> {

    private String gwid;
    private int flag;
    /**
     * Stays -1 until a filter is chosen; CameraFragment's menu sets -1, 0 or 1.
     */
    private int status = -1;
    /**
     * Starts at 0. keyword starts null and is sent as it is until setKeyword is called.
     */
    private int passwd_flag;
    private String keyword;

    public CameraListPresenter() {

    }

    /**
     * Used by CameraFragment, which passes its tab flag; that flag is then sent with every list
     * request.
     */
    public CameraListPresenter(String gwid, int flag) {
        this.gwid = gwid;
        this.flag = flag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public void setPasswd_flag(int passwd_flag) {
        this.passwd_flag = passwd_flag;
    }

    public void loadAvailability() {
        call = ECloudClient.getInstance().loadAvailability(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                AvailabilityResult result = new Gson().fromJson(response, AvailabilityResult.class);
                if (result.getCode() == 0) {
                    // result.data is passed on unchanged as the availability value.
                    getView().onLoadAvailability(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * CameraFragment's calls start at page 1 and count up from there.
     */
    public void loadData(int page) {
        LogUtils.i("keyword = " + keyword);
        call = ECloudClient.getInstance().loadCameraList(
                gwid, status, flag, passwd_flag, keyword, page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String message) {
                getView().onFailed(message);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                CameraListResult result = new Gson().fromJson(response, CameraListResult.class);
                // A non-zero code is reported through onFailed, like a request failure.
                if (result.getCode() == 0) {
                    getView().onLoadCameraListSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected CameraListView getNullObject() {
        return CameraListView.NULL;
    }
}
