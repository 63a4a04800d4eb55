/*
 * Drives the terminal details screen by sending ECloudClient requests and turning their JSON
 * replies into calls on a TerminalDetailsView. Each public method stores its new request in the
 * inherited call field and enqueues it with a UICallback. The callback parses the response string
 * with Gson into a result bean, then calls either a success method or onFailed on the view.
 * Because every method reassigns call, the field holds only the request started most recently.
 * loadAccountManage is the one method that does not report success to the view; it fills the
 * shared AccountManageUtils package list instead.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealCheckBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.model.TerminalResult;
import com.obvadex.ecloud.model.result.AccountManageResult;
import com.obvadex.ecloud.model.result.ArpBindResult;
import com.obvadex.ecloud.model.result.TerminalLogResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.arp.NetworkCard;
import com.obvadex.ecloud.view.network.route.local_authentication.account_manager.AccountManageUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalDetailsPresenter extends MvpPresenter<TerminalDetailsView> {

    /**
     * A network failure shows a fixed connectivity message rather than the client's msg.
     */
    public void editRemark(String key, String mac, String remark) {
        LogUtils.i("--=-=-=-" + remark);
        call = ECloudClient.getInstance().editRemark(key, mac, remark);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // Success is decided by getCode() == 0 alone, and any other code shows the
                // localized edit-failure string.
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                if (baseBean.getCode() == 0)
                    getView().onEditRemarkSuccess();
                else
                    getView().onFailed(CommentUtils.getString(R.string.fail_to_edit));
            }
        });
    }

    public void loadTerminalDetails(String rId, String mac) {
        call = ECloudClient.getInstance().loadTerminalDetails(rId, mac);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onLoadTerminalDetailsFailed();
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                TerminalResult terminalResult = new Gson().fromJson(response, TerminalResult.class);
                // Success needs code 0 and a non-null, non-empty inner list. Only the first
                // element is passed on, so a reply with two terminals reports just the first. An
                // empty list is reported exactly like a failed request.
                if (terminalResult.getCode() == 0 && terminalResult.getData().getData() != null && terminalResult.getData().getData().size() > 0) {
                    getView().onLoadTerminalDetailsSuccess(terminalResult.getData().getData().get(0));
                } else {
                    getView().onLoadTerminalDetailsFailed();
                }
            }
        });
    }

    /**
     * logStatus is not sent to the server. The callback captures it and hands it back unchanged
     * through startLogSuccess.
     */
    public void startTerminalLog(String id, final int logStatus) {
        call = ECloudClient.getInstance().startTerminalLog(id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Unlike editRemark and toBlack, this method judges success by isSuccess() instead
                // of comparing getCode() with zero.
                if (baseBean.isSuccess()) {
                    getView().startLogSuccess(logStatus);
                } else {
                    getView().onFailed("操作失败");
                }
            }
        });

    }


    /**
     * page goes to the client as is, and the view receives the parsed log entries together with
     * the isOpen flag from the same reply.
     */
    public void loadTerminalLog(String id, String mac, int page) {
        call = ECloudClient.getInstance().loadTerminalLog(id, mac, page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                TerminalLogResult result = new Gson().fromJson(response, TerminalLogResult.class);
                if (result.isSuccess()) {
                    getView().loadTerminalLog(result.getData(), result.isOpen());
                } else {
                    getView().onFailed("操作失败");
                }
            }
        });

    }

    public void toBlack(String id, String mac, String comment) {
        call = ECloudClient.getInstance().toBlack(id, mac, comment);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Any non-zero code shows the generic fixed failure text and drops the server's
                // own message.
                if (baseBean.getCode() == 0) {
                    getView().toBlackSuccess();
                } else {
                    getView().onFailed("操作失败");
                }
            }
        });
    }


    /**
     * From here on, failures pass the client's msg or the server's message straight to the view
     * instead of a fixed string.
     */
    public void loadArpBindList(String rId, int page, String mac) {
        call = ECloudClient.getInstance().showArpList(rId, page, mac);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("------" + response);
                ArpBindResult bindResult = new Gson().fromJson(response, ArpBindResult.class);
                if (bindResult.getCode() == 0) {
                    // An empty data list still counts as success, and loadArpSuccess then receives
                    // null. Otherwise it receives only the first entry.
                    if (!bindResult.getData().isEmpty())
                        getView().loadArpSuccess(bindResult.getData().get(0));
                    else
                        getView().loadArpSuccess(null);
                } else {
                    getView().onFailed(bindResult.getMessage());
                }
            }
        });
    }

    /**
     * dArp is forwarded unchanged to setDHCPDArp.
     */
    public void setDHCP(String rId, int dArp) {

        call = ECloudClient.getInstance().setDHCPDArp(rId, dArp);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bindResult = new Gson().fromJson(response, BaseBean.class);
                // Only a non-zero code reaches the view, so a successful reply produces no
                // callback at all.
                if (bindResult.getCode() != 0)
                    getView().onFailed(bindResult.getMessage());

            }
        });
    }

    public void editARPBind(String rId, String ip, String mac) {
        // Builds the JSON body for addArpBind from the given IP and MAC, bind_type 0, and the name
        // of the first NetworkCard entry as interface.
        final JSONObject obj = new JSONObject();
        try {
            obj.put("ip_addr", ip);
            // NetworkCard must hold at least one entry. On an empty list, get(0) throws
            // IndexOutOfBoundsException before any request is made.
            obj.put("interface", NetworkCard.getInstance().getList().get(0).getName());
            obj.put("mac", mac);
            obj.put("bind_type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        call = ECloudClient.getInstance().addArpBind(rId, obj.toString());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean ipBindResult = new Gson().fromJson(response, BaseBean.class);
                if (ipBindResult.getCode() == 0) {
                    getView().setBindSuccess();
                } else {
                    getView().onFailed(ipBindResult.getMessage());
                }
            }
        });
    }

    /**
     * The body carries only ip_addr, so the ARP entry to remove is identified by its IP alone.
     */
    public void deleteArp(String rId, String ip) {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("ip_addr", ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        call = ECloudClient.getInstance().deleteARP(rId, obj.toString());
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean ipBindResult = new Gson().fromJson(response, BaseBean.class);
                if (ipBindResult.getCode() == 0) {
                    // Shares setBindSuccess with editARPBind, so the view handles completion of
                    // both an add and a delete through one callback.
                    getView().setBindSuccess();
                } else {
                    getView().onFailed(ipBindResult.getMessage());
                }
            }
        });
    }


    public void loadAccountManage(String ruleId) {
        // Requests page 0 of the account packages with a fixed keyword filter passed as a JSON
        // string.
        call = ECloudClient.getInstance().loadAccountManage(ruleId, 0, "{\"keyword\":\"套餐check\"}");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                AccountManageResult manageResult = new Gson().fromJson(response, AccountManageResult.class);
                if (manageResult.getCode() == 0) {
                    List<SetMealManageBean> tempList = manageResult.getPackages();
                    List<CheckBean> packages = new ArrayList<>();
                    // The built list always starts with a localized customize entry. For a reply
                    // with three packages the stored list has four items, and package i sits at
                    // index i + 1.
                    packages.add(new CheckBean(CommentUtils.getString(R.string.customize)));

                    for (int i = 0; i < tempList.size(); i++) {
                        SetMealCheckBean checkBean = new SetMealCheckBean();
                        checkBean.setComment(tempList.get(i).getComment());
                        checkBean.setUp_speed(tempList.get(i).getUp_speed());
                        checkBean.setDown_speed(tempList.get(i).getDown_speed());
                        checkBean.setPacktime(tempList.get(i).getPacktime());
                        checkBean.setPrice(tempList.get(i).getPrice());
                        // text and packname both take the package name, and the remaining fields
                        // are copied one to one from SetMealManageBean.
                        checkBean.setText(tempList.get(i).getPackname());
                        checkBean.setId(tempList.get(i).getId());
                        checkBean.setPackname(tempList.get(i).getPackname());
                        packages.add(checkBean);
                    }

                    // The result is published through the AccountManageUtils singleton rather than
                    // the view. Readers of that list see it only after this callback has run.
                    AccountManageUtils.getInstance().setSetMealList(packages);
                } else {
                    getView().onFailed(manageResult.getMessage());
                }
            }
        });
    }

    /**
     * Supplies TerminalDetailsView.NULL, whose methods do nothing, as this presenter's null
     * object.
     */
    @NonNull
    @Override
    protected TerminalDetailsView getNullObject() {
        return TerminalDetailsView.NULL;
    }
}
