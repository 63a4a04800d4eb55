/*
 * Fetches a terminal's online-time records and its protocol control list through ECloudClient and
 * forwards the parsed results to the attached TotalFlowDetailView. Each load method stores its
 * request in the inherited call field, enqueues it, and handles the reply in UICallback's UI-side
 * methods. A transport failure becomes a fixed network-check message. A reply is parsed with Gson,
 * where code 0 counts as success and any other code passes the server message to onFailed.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.ProtocolControlResult;
import com.obvadex.ecloud.model.result.TerminalOnlineTimeResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class TotalFlowDetailPresenter extends MvpPresenter<TotalFlowDetailView> {

    /**
     * Passes the three arguments straight to the client; on success the view gets the nested data
     * list together with the show and open_status values from the same reply.
     */
    public void loadTerminalOnlineTime(String deviceId, String type, String day) {
        call = ECloudClient.getInstance().loadTerminalOnlineTime(deviceId, type, day);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                TerminalOnlineTimeResult result = new Gson().fromJson(response, TerminalOnlineTimeResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadOnlineTimeSuccess(result.data.data, result.data.show, result.data.open_status);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void loadProtocolList(String deviceId, String mac) {
        call = ECloudClient.getInstance().protocolControl(deviceId, mac);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                ProtocolControlResult result = new Gson().fromJson(response, ProtocolControlResult.class);
                if (result.getCode() == 0) {
                    // A code-0 reply without data is reported with the same network-check message
                    // as a transport failure rather than as an empty success.
                    if (result.getData() != null) {
                        getView().onLoadProtocolSuccess(result.getData());
                    } else {
                        getView().onFailed("请检查网络连接是否断开!");
                    }
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected TotalFlowDetailView getNullObject() {
        // Supplies the do-nothing NULL view declared on the view interface.
        return TotalFlowDetailView.NULL;
    }
}
