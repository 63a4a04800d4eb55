/*
 * Sends the speed-limit screen's network requests through ECloudClient and reports each result to
 * the attached SpeedLimitView on the UI thread. Every method stores its request in the inherited
 * call field, so that field holds only the request started most recently. Responses are parsed
 * either with Gson into result classes or with JSONObject, and code 0 means success. setCheck runs
 * addSpeedLimit as a second step. Most failures reach onFailed with a fixed message; the WAN and
 * group loads pass on the server's message instead.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.model.result.SpeedLimitResult;
import com.obvadex.ecloud.model.result.SpeedWanResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedLimitPresenter extends MvpPresenter<SpeedLimitView> {

    /**
     * Runs a MAC SHOW query filtered by keyword. Unlike showSpeedLimitList, a null or empty data
     * list is reported as a failure, so this path never passes an empty list to the view.
     */
    public void showSpeedLimit(String gwid,String keyword){
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, SpeedLimitType.MAC,SpeedLimitType.SHOW,keyword);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i(content);
                Gson gson = new Gson();
                SpeedLimitResult result = gson.fromJson(content, SpeedLimitResult.class);
                if (result.getCode() == 0) {
                    if (result.getData().getData() != null&&result.getData().getData().size()>0) {
                        getView().onLoadSpeedLimitSuccess(result.getData().getData());
                    } else {
                        getView().onFailed("请检查网络连接是否断开!");
                    }
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }



    /**
     * Passes the data list on even when it is null or empty, because the fragment uses its own
     * page counter to decide what an empty result means.
     */
    public void showSpeedLimitList(String gwid,SpeedLimitType flag, int page) {
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, flag,SpeedLimitType.SHOW,page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i( content);
                Gson gson = new Gson();
                SpeedLimitResult result = gson.fromJson(content, SpeedLimitResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadSpeedLimitSuccess(result.getData().getData());
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    /**
     * Two-step submit: the id-based request runs first, and only on code 0 is the bean then sent
     * as EDIT. A response that is not JSON is reported as a failed submit.
     */
    public void setCheck(String gwid, SpeedLimitType flag,SpeedLimitType func,String id,SpeedLimitBean bean) {
        // The first request carries only the id; the flag given here is used again for the
        // follow-up EDIT request.
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, flag, func, null, null, -1, id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i( content);
                JSONObject json = null;
                try {
                    json = new JSONObject(content);
                    if (json.optInt("code") == 0) {
                        // Uses the gwid, bean and flag captured from the enclosing call, so the
                        // second step acts on the same record and list kind as the first.
                        addSpeedLimit(gwid, bean, flag, SpeedLimitType.EDIT);
                    } else {
                        getView().onFailed("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("提交失败");
                }
            }
        });
    }

    /**
     * When code is 0, the result depends on func: ADD must also return data other than -1 and then
     * reports onEditSpeedLimitSuccess, while any other func reports onSetSpeedLimitSuccess. For
     * example, {"code":0,"data":-1} on ADD is reported as a failed submit.
     */
    public void addSpeedLimit(String gwid, SpeedLimitBean bean, SpeedLimitType flag, SpeedLimitType func) {
        call = ECloudClient.getInstance().clientOperaSpeed(gwid, flag, func,bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i(content);
                JSONObject json = null;
                try {
                    json = new JSONObject(content);
                    if (json.optInt("code") == 0) {
                        if (func == SpeedLimitType.ADD) {
                            // optInt returns 0 when "data" is missing, so an ADD response without
                            // a "data" field counts as success.
                            if(json.optInt("data")!=-1)
                                getView().onEditSpeedLimitSuccess();
                            else
                                getView().onFailed("提交失败");
                        } else {
                            getView().onSetSpeedLimitSuccess();
                        }
                    } else {
                        getView().onFailed("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("提交失败");
                }
            }
        });
    }

    /**
     * The fragment passes the IP or MAC list kind as func and the DEL, UP or DOWN action as flag,
     * and they go to clientOperaSpeed in that order.
     */
    public void speedLimit(String gwid,String ids,SpeedLimitType func,SpeedLimitType flag){

        call = ECloudClient.getInstance().clientOperaSpeed(gwid, ids, func, flag);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i(content);
                Gson gson = new Gson();
                BaseBean result = gson.fromJson(content, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onSetSpeedLimitSuccess();
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    public void loadWanList(final String gwid, String flag) {
        call = ECloudClient.getInstance().loadWanList(gwid, flag);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i("获取限速端口 = " + content);
                Gson gson = new Gson();
                SpeedWanResult result = gson.fromJson(content, SpeedWanResult.class);
                // On failure the server's own message is shown, not the fixed network text.
                if (result.isSuccess()) {
                    getView().onLoadWanListSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }


    /**
     * flag is the fragment's int type, not a string, and a transport failure passes the raw error
     * text to onFailed.
     */
    public void loadGroup(String gwid, int flag) {
        call = ECloudClient.getInstance().loadGroup(gwid, flag);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String content) {

                LogUtils.i("获取限速端口 = " + content);
                Gson gson = new Gson();
                SpeedWanResult result = gson.fromJson(content, SpeedWanResult.class);
                if (result.isSuccess()) {
                    getView().onLoadGroupSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected SpeedLimitView getNullObject() {
        // Supplies the no-op SpeedLimitView.NULL as this presenter's null object.
        return SpeedLimitView.NULL;
    }
}
