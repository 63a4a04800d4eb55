/*
 * Drives the network home screen. It loads home data and then the route list, checks and starts
 * the star feature, switches the active cloud account, and loads recommended information. Each
 * method stores its request in the inherited call field, replacing the previous one, and forwards
 * parsed results to NetworkView. A successful account switch saves new user data first and only
 * then asks InitNetworkInterface to reload the session data and posts EventBus messages.
 */
package com.obvadex.ecloud.view.network;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.NetworkResult;
import com.obvadex.ecloud.model.UserData;
import com.obvadex.ecloud.model.result.AdResult;
import com.obvadex.ecloud.model.result.CheckStarInfoResult;
import com.obvadex.ecloud.model.result.InformationDataResult;
import com.obvadex.ecloud.model.result.RouteResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.RouteStatus;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class NetworkPresenter extends MvpPresenter<NetworkView> {
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    @NonNull
    protected NetworkView getNullObject() {
        return NetworkView.NULL;
    }

    /**
     * Loads home data first and requests the route list only after the home data succeeds, passing
     * the filter and sort arguments through unchanged. A failed home load reports onLoadFailed,
     * while a failed route list reports onFailed.
     */
    public void onLoad(final int status, RouteStatus routeStatus, String routerName, NetworkFragment.OrderField orderField, NetworkFragment.OrderType orderType) {

        super.call = ECloudClient.getInstance().loadHomeData();
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onLoadFailed();
            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i("result = " + data);
                NetworkResult result = new Gson().fromJson(data, NetworkResult.class);

                if (result.getCode() == 0) {
                    getView().onLoadSuccess(result.getData());
                    // From here on the inherited call field refers to the route-list request, not
                    // the home request.
                    loadRouteList(status, routeStatus, routerName, orderField, orderType);

                } else {
                    getView().onLoadFailed();
                }
            }

        });

    }


    /**
     * 获取路由列表
     */
    public void loadRouteList(int status, RouteStatus routeStatus, String routerName, NetworkFragment.OrderField orderField, NetworkFragment.OrderType orderType) {
        // Can also be called alone, for example to reload routes with new filters, without
        // fetching the home data again.
        super.call = ECloudClient.getInstance()
                .loadRouteList(status, routeStatus, routerName, orderField, orderType);
        call.enqueue(new UICallback() {

            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("获取路由列表失败");
            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i(data);
                RouteResult result = new Gson().fromJson(data, RouteResult.class);

                if (result.getCode() == 0) {
                    getView().onLoadRouteListSuccess(result.getData());
                } else {
                    getView().onFailed("获取路由列表失败");
                }

            }
        });
    }


    public void loadCheckStarInfo() {
        super.call = ECloudClient.getInstance().loadCheckStarInfo();
        call.enqueue(new UICallback() {

            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);

            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i(data);
                CheckStarInfoResult result = new Gson().fromJson(data, CheckStarInfoResult.class);


            }
        });
    }

    public void startStar() {
        super.call = ECloudClient.getInstance().startStar();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            public void onResponseInUi(Call call, String data) {

                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                // Code 0 means the star was started. Any other code passes the server's message to
                // onFailed.
                if (baseBean.getCode() == 0) {
                    getView().onStartStarSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }

            }
        });
    }



    /**
     * 切换到指定云账号并更新本地用户数据
     */
    public void editAccount(final AccountBean accountBean) {
        // The switch request is addressed by the chosen account's user_id.
        super.call = ECloudClient.getInstance().editAccount(accountBean.getUser_id());
        call.enqueue(new UICallback() {
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            public void onResponseInUi(Call call, String data) {
                AdResult result = new Gson().fromJson(data, AdResult.class);
                // Three outcomes: 0 saves the new user, -2 reports a password error, and anything
                // else reports the server's message.
                if (result.getCode() == 0) {

                    // Builds new user data that keeps the cached client id, takes the email from
                    // the chosen account, and takes everything else from the response.
                    UserData userData = new UserData();
                    userData.setClientId(CachePreferences.getClientId());
                    userData.setAccount(accountBean.getEmail());
                    // Only the exact string "YES" counts as true. Any other value gives false.
                    userData.setIs_wk(result.getIs_wk().equals("YES") ? true : false);
                    // Concatenating with an empty string turns the numeric id into text, so 42
                    // becomes "42".
                    userData.setUserId("" + result.getUser_id());
                    userData.setAd(result.getAd());
                    userData.setMobile(result.getData().getMobile());
                    // Must be saved before the calls below, because checkBindLt reads the stored
                    // user id and changeAccount compares against the stored account email.
                    CachePreferences.saveUserData(userData);
                    InitNetworkInterface.getInstance().checkBindLt();
                    InitNetworkInterface.getInstance().loadMessageCount();
                    InitNetworkInterface.getInstance().changeAccount();
                    InitNetworkInterface.getInstance().loadSignData();
                    // Posted after the local state is updated, so subscribers already see the new
                    // account.
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.CHANGE_ACCOUNT));
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.LOAD_HOME_DATA, false));

                    getView().onEditAccountSuccess();
                } else if (result.getCode() == -2) {
                    getView().onPwdError(result.getMessage());
                } else {
                    getView().onFailed(result.getMessage());
                }

            }
        });
    }
    public void loadEInformationData() {
        // Always asks for page 0 of the "recommend" category.
        super.call = ECloudClient.getInstance().loadInformation(0, "recommend");
        call.enqueue(new UICallback() {
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);

            }

            public void onResponseInUi(Call call, String data) {
                LogUtils.i(data);
                InformationDataResult result = new Gson().fromJson(data, InformationDataResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadEInformationSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

}
