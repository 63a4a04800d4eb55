/*
 * Runs every ARP-binding network request for a gateway and reports the result to the attached
 * ArpBIndView. Each method stores its ECloudClient call in the inherited call field and enqueues
 * it. UICallback then delivers failure or the response body, and the code parses the body. A code
 * of 0 triggers the matching success callback, and any other code passes the server message to
 * onFailed. Because each request overwrites call, the field holds only the latest request.
 */
package com.obvadex.ecloud.view.network.route.arp;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.ArpBindResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArpBindPresenter extends MvpPresenter<ArpBIndView> {
    /**
     * pager is sent as given, starting at 0, and keyword may be null, which is the case for the
     * initial load and for reloads.
     */
    public void loadArpBindList(String gwid, int pager, String keyword) {
        call = ECloudClient.getInstance().showArpList(gwid, pager, keyword);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                // Parsed with Gson into ArpBindResult, and only getData is handed to the view. The
                // view treats a null or empty list as no more data.
                ArpBindResult result = new Gson().fromJson(json, ArpBindResult.class);
                if (result.getCode() == 0) {
                    getView().loadArpBindListSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Reads the arp_filter and dhcpd_arp switches for the gateway.
     */
    public void loadGlobalSetting(String gwid) {
        call = ECloudClient.getInstance().getGlobalSetting(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                // Uses org.json instead of Gson here, so a body that is not valid JSON reaches
                // onFailed through the JSONException branch.
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    if (object.optInt("code") == 0 && data != null) {
                        // optInt returns 0 for a missing or non-numeric key, so a missing flag is
                        // reported as false. Any nonzero value, for example 1, is reported as
                        // true.
                        int arp_filter = data.optInt("arp_filter");
                        int dhcpd_arp = data.optInt("dhcpd_arp");
                        getView().onLoadStatusSuccess(arp_filter != 0, dhcpd_arp != 0);
                    } else {
                        getView().onFailed(object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed(e.getMessage());
                }
            }
        });
    }

    /**
     * status is forwarded unchanged to the client, and only the code and message of the BaseBean
     * reply are checked.
     */
    public void setArpFilter(String gwid, int status) {
        call = ECloudClient.getInstance().setArpFilter(gwid, status);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onSetArpFilterSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void setDHCP(String gwid, int status) {
        call = ECloudClient.getInstance().setDHCPDArp(gwid, status);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onSetDHCPDArpSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * arpJson is built by the caller and sent as is.
     */
    public void addARPBind(String gwid, String arpJson) {
        call = ECloudClient.getInstance().addArpBind(gwid, arpJson);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onAddBindSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void editARPBind(String gwid, String netJson) {
        call = ECloudClient.getInstance().editArpBind(gwid, netJson);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onEditSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }


    /**
     * arpJson is the single-object payload with comma-joined IP addresses that ArpBindListActivity
     * builds for delete.
     */
    public void deleteArp(String gwid, String arpJson) {
        call = ECloudClient.getInstance().deleteARP(gwid, arpJson);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onDeleteArpBind();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * arpJson is the JSON array of selected entries that ArpBindListActivity builds for the bind
     * button.
     */
    public void batchBindArp(String gwid, String arpJson) {
        call = ECloudClient.getInstance().batchBindArp(gwid, arpJson);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == 0) {
                    getView().onBatchBindSuccess();
                } else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected ArpBIndView getNullObject() {
        return ArpBIndView.NULL;
    }
}
