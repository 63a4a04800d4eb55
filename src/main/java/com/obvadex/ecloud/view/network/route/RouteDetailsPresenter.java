/*
 * Drives the router details screen: each public method starts one asynchronous request through
 * ECloudClient for a router id, parses the JSON reply with Gson or JSONObject in the UI callback,
 * and reports a result or an error message to the RouteDetailsView from getView(). Every request
 * is stored in the inherited call field, so that field holds only the most recently started
 * request. loadSysStat can chain into loadTerminals. loadRouterMode sets the firmware list before
 * getSelectRouteModeList builds the feature menu from it. Endpoints mark success differently: most
 * test code 0, two use isSuccess(), and customerService expects 2000.
 */
package com.obvadex.ecloud.view.network.route;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterModeBean;
import com.obvadex.ecloud.model.SelectRouteModeBean;
import com.obvadex.ecloud.model.SysStatResult;
import com.obvadex.ecloud.model.TerminalResult;
import com.obvadex.ecloud.model.result.CustomServiceResult;
import com.obvadex.ecloud.model.result.RouterBusinessResult;
import com.obvadex.ecloud.model.result.RouterModeResult;
import com.obvadex.ecloud.model.result.ServerCodeResult;
import com.obvadex.ecloud.model.result.UpgradeResult;
import com.obvadex.ecloud.model.result.WanListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the router details view; every outcome reaches the view through getView(), and the
 * WiFi firmware list is the only field declared in this class.
 */
public class RouteDetailsPresenter extends MvpPresenter<RouteDetailsView> {
    //支持WiFi设置的固件列表
    private List<String> WIFI_SET_ROUTE;

    /**
     * Supplies RouteDetailsView.NULL, whose method bodies are all empty, as the fallback view
     * object.
     */
    @Override
    protected @NonNull
    RouteDetailsView getNullObject() {
        return RouteDetailsView.NULL;
    }


    /**
     * Asks whether a firmware upgrade is available, passing the literal "show" as the second
     * argument. The reply's data is forwarded to routeUpgrade whatever its code, and a failed
     * request produces no view callback at all.
     */
    public void isUpgrade(String gwid) {
        call = ECloudClient.getInstance().isUpgrade(gwid, "show");
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("---" + response);
                // Parsed straight into UpgradeResult; getData() is handed on as is.
                UpgradeResult upgradeResult = new Gson().fromJson(response, UpgradeResult.class);
                getView().routeUpgrade(upgradeResult.getData());
            }

            @Override
            public void onFailureInUi(Call call, String error) {
            }
        });
    }

    /**
     * Reads the router's service code: code 0 sends the data to loadServerCode, any other code
     * sends the server message to onFailed, and transport errors go to onFailed unchanged.
     */
    public void loadServerCode(String gwid) {
        call = ECloudClient.getInstance().routerServerCode(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("加载服务码  --- " + response);
                ServerCodeResult serverCodeResult = new Gson().fromJson(response, ServerCodeResult.class);
                if (serverCodeResult.getCode() == 0) {
                    getView().loadServerCode(serverCodeResult.getData());
                } else {
                    getView().onFailed(serverCodeResult.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }
        });
    }

    /**
     * Fetches the router's business status entries; the result's own isSuccess() chooses between
     * delivering the data list and reporting its message.
     */
    public void loadRouterBusiness(String gwid) {
        call = ECloudClient.getInstance().loadRouterBusiness(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取设备业务状态  --- " + response);
                RouterBusinessResult result = new Gson().fromJson(response, RouterBusinessResult.class);
                if (result.isSuccess()) {
                    getView().onLoadRouterBusinessSuccess(result.data);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }
        });
    }

    /**
     * Uses a different client request from loadServerCode but the same reply handling, so both
     * report their service code through the view's loadServerCode callback.
     */
    public void getServerCode(String gwid) {
        call = ECloudClient.getInstance().createRouterServerCode(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取服务码  --- " + response);
                ServerCodeResult serverCodeResult = new Gson().fromJson(response, ServerCodeResult.class);
                if (serverCodeResult.getCode() == 0) {
                    getView().loadServerCode(serverCodeResult.getData());
                } else {
                    getView().onFailed(serverCodeResult.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }
        });
    }

    /**
     * Here success is code 2000 rather than 0. The view gets both the parsed items and the raw
     * response string, and server errors go to customerServiceFailed instead of onFailed.
     */
    public void customerService(String gwid) {
        call = ECloudClient.getInstance().customerService(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("联系客服  --- " + response);
                CustomServiceResult customServiceResult = new Gson().fromJson(response, CustomServiceResult.class);
                if (customServiceResult.getCode() == 2000) {
                    getView().customerServiceSuccess(customServiceResult.data.items, response);
                } else {
                    getView().customerServiceFailed(customServiceResult.getMessage());
                }
            }
        });
    }

    /**
     * Code 0 means the service code was stopped; the view is told only that this happened, with no
     * data.
     */
    public void stopServerCode(String gwid) {
        call = ECloudClient.getInstance().stopRouterServerCode(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("停止服务码  --- " + response);
                BaseBean bean = new Gson().fromJson(response, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().stopServerCode();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }
        });
    }

    /**
     * Loads the router's live status first. Only when that reply has code 0 and isLoad is true
     * does it start loadTerminals with the same page, keyword and orders, so a failed status
     * request also skips the terminal list. Both failure paths show fixed messages rather than the
     * server's.
     */
    public void loadSysStat(final String gwid, final int page, final String keyWord, final boolean isLoad, TerminalOrder... terminalOrders) {
        LogUtils.i("获取路由上下行速率");
        call = ECloudClient.getInstance().loadSysStat(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                // The transport error text is ignored in favour of a fixed no-network message.
                getView().onFailed("连接不到网络，请检查当前网络设置");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                SysStatResult statResult = new Gson().fromJson(response, SysStatResult.class);
                if (statResult.getCode() == 0) {
                    getView().onLoadSysStatSuccess(statResult.getData());
                    // Chaining here replaces call with the terminal request, so call no longer
                    // refers to the status request.
                    if (isLoad) {
                        loadTerminals(gwid, page, keyWord, terminalOrders);
                    }
                } else {
                    getView().onFailed("远控路由失败，请稍后尝试");
                }
            }
        });

    }

    /**
     * 设备详情获取所有终端跟客户端列表一样
     *
     * @param gwid
     * @param terminalOrders
     */
    public void loadTerminals(String gwid, final int page, String keyword, TerminalOrder... terminalOrders) {
        LogUtils.i("获取所有连接的终端");
        // The page size is fixed at 10 rows per request, with page passed as given.
        call = ECloudClient.getInstance().loadTerminal(gwid, page, 10, keyword, terminalOrders);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("连接不到网络，请检查当前网络设置");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                TerminalResult terminalResult = new Gson().fromJson(response, TerminalResult.class);
                if (terminalResult.getCode() == 0) {
                    // Page 0 replaces the whole list and passes the server total for paging; any
                    // later page is appended through onLoadMoreClientListSuccess. A non-zero code
                    // triggers no callback at all.
                    if (page == 0) {
                        getView().onLoadClientListSuccess(terminalResult.getData().getData(), terminalResult.getData().getTotal());
                    } else {
                        getView().onLoadMoreClientListSuccess(terminalResult.getData().getData());
                    }
                }
            }
        });
    }

    /**
     * Always requests page 0 and uses length as the row count, so one request can reload every
     * visible row. For example, length 30 asks for page 0 with 30 rows, delivered together with
     * the total to onUpdateListSuccess.
     */
    public void updateLoadTerminals(final String gwid, final int length, String keyword, TerminalOrder... terminalOrders) {
        LogUtils.i("自动更新终端");
        call = ECloudClient.getInstance().loadTerminal(gwid, 0, length, keyword, terminalOrders);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                TerminalResult terminalResult = new Gson().fromJson(response, TerminalResult.class);
                if (terminalResult.getCode() == 0) {
                    getView().onUpdateListSuccess(terminalResult.getData().getData(), terminalResult.getData().getTotal());
                } else {
                    getView().onFailed("远控路由失败，请稍后尝试");
                }
            }
        });

    }

    /**
     * Code 0 means the restart was accepted; any other code shows a fixed failure text rather than
     * the server message.
     */
    public void restartRoute(String gwid) {
        call = ECloudClient.getInstance().restartRoute(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onRestartSuccess();
                } else {
                    getView().onFailed("重启失败");
                }
            }
        });
    }

    /**
     * Reads the upgrade state: code -1 means no newer version, code 0 means success, and any other
     * code carries progress in its message.
     */
    public void upgrade(String gwid) {
        call = ECloudClient.getInstance().upgrade(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == -1) {
                    getView().upgradeNoVersion(baseBean.getMessage());
                } else if (baseBean.getCode() == 0) {
                    getView().upgradeSuccess();
                } else {
                    String progress = baseBean.getMessage();
                    // The percentage is read from two characters after the colon up to the percent
                    // sign. For example, "progress: 45%" yields the substring "45" and reports 45.
                    // Messages without "%" report -1 instead.
                    if (progress.contains("%")) {
                        int num = Integer.parseInt(progress.substring(progress.indexOf(":") + 2, progress.indexOf("%")));
                        getView().upgradeUpdateProgress(num);
                    } else {
                        getView().upgradeUpdateProgress(-1);
                    }
                }
            }

        });
    }

    /**
     * Unbinds the router. Success passes a fixed confirmation text, while a server rejection
     * passes the server message to unbindFailed rather than onFailed.
     */
    public void unbind(String gwid) {
        call = ECloudClient.getInstance().unbind(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.e("解綁成功顯影");
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().unbindSuccess("解綁成功");
                } else {
                    getView().unbindFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 获取外网线路
     *
     * @param gwid
     */
    public void loadWanList(String gwid) {
        // Delivers the WAN line list together with the stream control value; a non-zero code shows
        // the same text as a network failure.
        call = ECloudClient.getInstance().loadWanList(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("----- 外网线路接口" + response);
                WanListResult result = new Gson().fromJson(response, WanListResult.class);
                if (result.getCode() == 0) {
                    getView().onLoadDetails(result.getData(), result.getStream_ctl());
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }

            }
        });
    }

    /**
     * 获取路由器 lan、wan口个数
     *
     * @param gwid
     */
    public void loadInterfaceCount(String gwid) {
        call = ECloudClient.getInstance().loadInterfaceCount(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed(error);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("----- LAN & WAN 接口" + response);
                // Parsed with JSONObject instead of Gson, so malformed JSON is caught here and
                // reported like a network error.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when "code" is absent, so a reply without a code is handled
                    // as success.
                    if (jsonObject.optInt("code") == 0) {
                        JSONObject json = jsonObject.optJSONObject("data");
                        // A missing data object is replaced by an empty one, so optInt gives 0 for
                        // both counts instead of failing. For example, {"code":0} reports lan 0
                        // and wan 0.
                        if (json == null) {
                            json = new JSONObject();
                        }
                        getView().onLoadInterfaceCount(json.optInt("lan"), json.optInt("wan"));
                    } else {
                        getView().onFailed(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("请检查网络连接是否断开!");
                }

            }
        });
    }

    /**
     * Loads the router mode configuration. On success it first stores the firmware list in
     * WIFI_SET_ROUTE and then builds the menu from the configuration and the given RouteBean, so
     * the list is assigned before getSelectRouteModeList reads it.
     */
    public void loadRouterMode(String gwid, final RouteBean bean) {
        call = ECloudClient.getInstance().loadRouterModeConf(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String error) {
                getView().onFailed("连接不到网络，请检查当前网络设置");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("获取路由模式 - 获取配置" + response);
                RouterModeResult result = new Gson().fromJson(response, RouterModeResult.class);
                if (result.isSuccess()) {
                    WIFI_SET_ROUTE = result.getData().getFirmware();
                    getView().onLoadRouterModeConf(result.getData(), getSelectRouteModeList(result.getData(), bean));
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Builds the feature menu in a fixed order. Add device and remote login always come first.
     * WiFi settings follows only when the router's firmware equals an entry of WIFI_SET_ROUTE.
     * Then comes one entry for each configuration flag equal to 1, in the order auth, speed limit,
     * black and white, flow control, protocol control, acl, client access, wakeup. For example, a
     * matching firmware with only auth and acl set gives five entries. Every entry is marked open.
     */
    private List<SelectRouteModeBean> getSelectRouteModeList(RouterModeBean bean, RouteBean routeBean) {
        List<SelectRouteModeBean> list = new ArrayList<>();
        SelectRouteModeBean selectRouteModeBean = null;
        boolean online = false; //固件是否支持WiFi设置
        // Exact, case-sensitive match against each listed firmware; the loop stops at the first
        // hit.
        for (String str : WIFI_SET_ROUTE) {
            if (routeBean.getFirmware().equals(str)) {
                online = true;
                break;
            }
        }
        selectRouteModeBean = new SelectRouteModeBean();
        selectRouteModeBean.setDrawable(R.drawable.add_device);
        selectRouteModeBean.setText(CommentUtils.getString(R.string.add_device));
        selectRouteModeBean.setOpen(true);
        list.add(selectRouteModeBean);
        selectRouteModeBean = new SelectRouteModeBean();
        selectRouteModeBean.setDrawable(R.drawable.conn_router);
        selectRouteModeBean.setText(CommentUtils.getString(R.string.remote_login));
        selectRouteModeBean.setOpen(true);
        list.add(selectRouteModeBean);
        if (online) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_wifi);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.wifi_setting));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        // Each flag is compared with 1 exactly, so any other value, such as 0 or 2, leaves its
        // entry out.
        if (bean.getAuth() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_auth);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.title_local_authentication));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getSpeed_limit() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_speed_limit);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.terminal_speed_limit_text));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getBlack_and_white() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_black);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.access_control));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getFlow_control() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_flow_control);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.intelligent_flow_control));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getProtocol_control() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_protocol_control);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.title_protocol_control));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getAcl() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_acl);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.acl_rule));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getClient_access() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_terminal_access);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.terminal_access));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        if (bean.getWakeup() == 1) {
            selectRouteModeBean = new SelectRouteModeBean();
            selectRouteModeBean.setDrawable(R.drawable.mode_wake_up);
            selectRouteModeBean.setText(CommentUtils.getString(R.string.wake_on_lan));
            selectRouteModeBean.setOpen(true);
            list.add(selectRouteModeBean);
        }
        return list;
    }

}
