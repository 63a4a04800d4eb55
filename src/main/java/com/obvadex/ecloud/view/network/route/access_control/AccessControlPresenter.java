/*
 * Sends a gateway's MAC access-control requests through ECloudClient and reports each asynchronous
 * result to AccessControlView through UICallback. Each method stores its new request in the
 * inherited call field and enqueues it. Responses are parsed with Gson, and code 0 means success;
 * any other code sends the server message to onFailed, and transport failures go to onFailed too.
 * Request bodies are JSON strings built by concatenation, with escapeJson applied to mac and
 * comment values. The add, batchAdd and edit requests all report success through onAddSuccess.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.AccessControlResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class AccessControlPresenter extends MvpPresenter<AccessControlView> {

    /**
     * Supplies AccessControlView.NULL as this presenter's null object for MvpPresenter.
     */
    @Override
    protected
    @NonNull
    AccessControlView getNullObject() {
        return AccessControlView.NULL;
    }

    // Escapes a value placed inside a JSON string literal
    private static String escapeJson(String value) {
        // String.valueOf turns null into the text "null". Backslashes are escaped first so the
        // backslashes added later are not doubled: a"b becomes a\"b.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * Uses the "show" action with paging and a keyword. An acl_mac of 0 selects the blacklist mode
     * and any other value the whitelist mode, and the mode is reported before the list data.
     */
    public void loadList(String gwId, int page, String keyword) {
        call = ECloudClient.getInstance().macControl(gwId, "show", page, keyword);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String string) {
                getView().onFailed(string);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i("黑白名单 = " + string);
                AccessControlResult result = new Gson().fromJson(string, AccessControlResult.class);
                if (result.getCode() == 0) {
                    if (result.getAcl_mac() == 0) {
                        getView().onControlMode(CommentUtils.getString(R.string.blacklist_mode), result.isTimeRange());
                    } else {
                        getView().onControlMode(CommentUtils.getString(R.string.whitelist_mode), result.isTimeRange());
                    }
                    getView().onLoadListSuccess(result.getData());
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * The caller passes the action itself as mode; isDelete only chooses which success callback
     * runs. The -1 and null arguments leave the other parameters unused.
     */
    public void setEnabled(String gwId, String mode, String id, boolean isDelete) {
        call = ECloudClient.getInstance().macControl(gwId, mode, id, -1, -1, null, null, null);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String string) {
                getView().onFailed(string);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i(string);
                BaseBean result = new Gson().fromJson(string, BaseBean.class);
                if (result.getCode() == 0) {
                    if (isDelete) {
                        getView().onDeleteSuccess();
                    } else {
                        getView().onEnableSuccess();
                    }
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Changes the gateway's ACL mode through the "setting" action; success is reported as
     * onDiscontinueUseSuccess.
     */
    public void setting(String gwId, int aclMode) {
        call = ECloudClient.getInstance().macControl(gwId, "setting", null, -1, aclMode, null, null, null);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String string) {
                getView().onFailed(string);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i(string);
                BaseBean result = new Gson().fromJson(string, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onDiscontinueUseSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void add(String gwId, String mac, String comment) {
        // Sends a one-element array for a single, already enabled entry.
        String addParams = "[{\"enabled\": \"yes\",\"mac\": \"" + escapeJson(mac) + "\",\"comment\": \"" + escapeJson(comment) + "\"}]";
        LogUtils.i(addParams);
        call = ECloudClient.getInstance().macControl(gwId, "add", addParams);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String string) {
                getView().onFailed(string);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i(string);
                BaseBean result = new Gson().fromJson(string, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onAddSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void batchAdd(String gwId, String time, String week, String clients) {
        // time and week are placed inside quotes as given. clients is inserted without quotes, so
        // it must already be a JSON value such as an array.
        String addParams = "{\"time\":\"" + time + "\", \"week\":\"" + week + "\", \"clients\":" + clients + "}";
        LogUtils.i("addParams = " + addParams);
        call = ECloudClient.getInstance().macControl(gwId, "batch_time_add", addParams);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String string) {
                getView().onFailed(string);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i(string);
                BaseBean result = new Gson().fromJson(string, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onAddSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Sends only id, mac and comment, because null time and week are skipped below.
     */
    public void edit(String gwId, int id, String mac, String comment) {
        edit(gwId, id, mac, comment, null, null);
    }

    public void edit(String gwId, int id, String mac, String comment, String time , String week) {
        // id is written as a bare number. For example, id 5, mac "AA", comment "x", time "t" and
        // an empty week give {"id":5, "mac":"AA", "comment":"x", "time":"t"}.
        String editParams = "{\"id\":" + id + ", \"mac\":\"" + escapeJson(mac) + "\", \"comment\":\"" + escapeJson(comment) + "\"";
        if (!TextUtils.isEmpty(time)) {
            editParams += ", \"time\":\"" +time +"\"";
        }
        if (!TextUtils.isEmpty(week)) {
            editParams += ", \"week\":\"" +week +"\"";
        }
        editParams += "}";
        LogUtils.i(editParams);
        // Edits go through editMacControl rather than macControl.
        call = ECloudClient.getInstance().editMacControl(gwId, editParams);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String string) {
                getView().onFailed(string);
            }

            @Override
            public void onResponseInUi(Call call, String string) {
                LogUtils.i(string);
                BaseBean result = new Gson().fromJson(string, BaseBean.class);
                if (result.getCode() == 0) {
                    getView().onAddSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
}
