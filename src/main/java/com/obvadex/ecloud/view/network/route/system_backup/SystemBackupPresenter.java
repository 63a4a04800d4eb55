/*
 * Sends router backup commands on behalf of SystemBackupView and turns each reply into one view
 * callback. Every method asks ECloudClient.systemBackup for a call with the gateway id, an action
 * word and its arguments. It stores that call in the inherited call field, replacing any earlier
 * one, and enqueues it. On the UI side the JSON reply is parsed with Gson. Code 0 leads to the
 * method's own success callback, any other code sends the server message to onFailed, and a
 * network failure sends the error text to onFailed.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.SystemBackupResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class SystemBackupPresenter extends MvpPresenter<SystemBackupView> {

    @NonNull
    @Override
    protected SystemBackupView getNullObject() {
        // Gives SystemBackupView.NULL as the null object for this view type.
        return SystemBackupView.NULL;
    }

    public void loadBackupList(String gwid , final int page) {
        // The show action lists backups; page comes from the activity, which sends 0 before each
        // reload.
        call = ECloudClient.getInstance().systemBackup(gwid , "show" , page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                SystemBackupResult result = new Gson().fromJson(response , SystemBackupResult.class);
                // A non-zero code stops here, so onLoadBackupSuccess only receives lists from
                // successful replies.
                if (result.getCode() != 0) {
                    getView().onFailed(result.getMessage());
                    return;
                }
                // The reply's data object holds the backup list in its own data field.
                getView().onLoadBackupSuccess(result.getData().getData());
            }
        });
    }

    public void reName(String gwid , String oldName , String newName) {
        // Uses the overload with a number and two names; -1 sits where the show action passes the
        // page.
        call = ECloudClient.getInstance().systemBackup(gwid , "rename" , -1 , oldName , newName);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                // Replies to every action but show are read only as BaseBean, for their code and
                // message.
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if (bean.getCode() != 0) {
                    getView().onFailed(bean.getMessage());
                    return;
                }
                getView().onEditRemarkSuccess();
            }
        });
    }

    public void restore(String gwid , String name) {
        // name is the backup to restore, for example net.bak as chosen in the list.
        call = ECloudClient.getInstance().systemBackup(gwid , "restore" , name);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if (bean.getCode() != 0) {
                    getView().onFailed(bean.getMessage());
                    return;
                }
                getView().onRestoreSuccess();
            }
        });
    }

    public void backup(String gwid) {
        // The create action needs no argument beyond the gateway id.
        call = ECloudClient.getInstance().systemBackup(gwid , "create");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if (bean.getCode() != 0) {
                    getView().onFailed(bean.getMessage());
                    return;
                }
                getView().onBackUpSuccess();
            }
        });
    }

    public void restoreDefault(String gwid) {
        // The default configuration is restored through the same restore action, with default in
        // place of a backup name.
        call = ECloudClient.getInstance().systemBackup(gwid , "restore" , "default");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if (bean.getCode() != 0) {
                    getView().onFailed(bean.getMessage());
                    return;
                }
                getView().onRestoreDefSuccess();
            }
        });
    }

    public void reset(String gwid) {
        // Factory reset is also a restore action, with factory in place of a backup name.
        call = ECloudClient.getInstance().systemBackup(gwid , "restore" , "factory");
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if (bean.getCode() != 0) {
                    getView().onFailed(bean.getMessage());
                    return;
                }
                getView().onResetSuccess();
            }
        });
    }

    public void delete(String gwid , String jsonArray) {
        // jsonArray is the JSON string array of names built by the activity, passed on unchanged.
        call = ECloudClient.getInstance().systemBackup(gwid , "del" , jsonArray);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call , String e) {
                getView().onFailed(e);
            }

            @Override
            public void onResponseInUi(Call call , String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response , BaseBean.class);
                if (bean.getCode() != 0) {
                    getView().onFailed(bean.getMessage());
                    return;
                }
                getView().onDeleteSuccess();
            }
        });
    }
}
