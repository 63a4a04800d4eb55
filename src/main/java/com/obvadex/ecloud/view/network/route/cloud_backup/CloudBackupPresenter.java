/*
 * Wraps each cloud-backup request of ECloudClient and turns its reply into a call on the attached
 * CloudBackupView. Every public method stores the new request in the inherited call field,
 * enqueues it with a UICallback, logs the raw reply, parses it with Gson into the matching result
 * type and picks either a success callback or onFailed with the server message. Success means code
 * 0, except loadRouterBusiness, which asks the result's isSuccess. A transport failure passes the
 * callback's string straight to onFailed. The view has to be attached before a request is sent,
 * since replies reach it only through getView.
 */
package com.obvadex.ecloud.view.network.route.cloud_backup;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.CloudBackupBean;
import com.obvadex.ecloud.model.CloudBackupSettingBean;
import com.obvadex.ecloud.model.result.CloudBackupResult;
import com.obvadex.ecloud.model.result.CloudBackupSettingResult;
import com.obvadex.ecloud.model.result.RouterBusinessResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class CloudBackupPresenter extends MvpPresenter<CloudBackupView> {
    /**
     * Supplies CloudBackupView.NULL as this presenter's null view object for MvpPresenter.
     */
    @Override
    @NonNull
    protected CloudBackupView getNullObject() {
        return CloudBackupView.NULL;
    }

    /**
     * Loads the backup list for a gwid; on success the view gets the whole result, holding the
     * list, the open flag and the router backup count, plus the server message separately.
     */
    public void onLoadFileList(String str) {
        this.call = ECloudClient.getInstance().loadFileList(str);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i(str2);
                CloudBackupResult cloudBackupResult = new Gson().fromJson(str2, CloudBackupResult.class);
                // Code 0 is success; any other code sends the server message to onFailed instead.
                if (cloudBackupResult.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onLoadFileSuccess(cloudBackupResult, cloudBackupResult.getMessage());
                } else {
                    CloudBackupPresenter.this.getView().onFailed(cloudBackupResult.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Asks the server to make a manual backup for the gwid; the reply is read only as a BaseBean
     * code and message.
     */
    public void manual(String str) {
        this.call = ECloudClient.getInstance().manual(str);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i(str2);
                BaseBean baseBean = new Gson().fromJson(str2, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onCloudBackupSuccess();
                } else {
                    CloudBackupPresenter.this.getView().onFailed(baseBean.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Loads the router business states for a gwid and passes the data list to the view on success.
     */
    public void loadRouterBusiness(String str) {
        this.call = ECloudClient.getInstance().loadRouterBusiness(str);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i("获取设备业务状态  --- " + str2);
                RouterBusinessResult routerBusinessResult = new Gson().fromJson(str2, RouterBusinessResult.class);
                // This reply is judged by isSuccess instead of a code check like the other
                // requests.
                if (routerBusinessResult.isSuccess()) {
                    CloudBackupPresenter.this.getView().onLoadRouterBusinessSuccess(routerBusinessResult.data);
                } else {
                    CloudBackupPresenter.this.getView().onFailed(routerBusinessResult.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Deletes one backup, given the gwid and the backup's numeric id; the view reloads the list on
     * success.
     */
    public void deleteBackup(String str, int i) {
        this.call = ECloudClient.getInstance().deleteBackup(str, i);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i(str2);
                BaseBean baseBean = new Gson().fromJson(str2, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onDeleteFileSuccess();
                } else {
                    CloudBackupPresenter.this.getView().onFailed(baseBean.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Sends the automatic backup settings bean for the gwid; success is only reported, with no
     * data returned.
     */
    public void setAutoMode(String str, CloudBackupSettingBean cloudBackupSettingBean) {
        this.call = ECloudClient.getInstance().setAutoMode(str, cloudBackupSettingBean);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i(str2);
                BaseBean baseBean = new Gson().fromJson(str2, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onSetAutoSuccess();
                } else {
                    CloudBackupPresenter.this.getView().onFailed(baseBean.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Reads the automatic backup settings for the gwid and hands the data object of the result to
     * onLoadAutoSuccess.
     */
    public void loadAutoMode(String str) {
        this.call = ECloudClient.getInstance().loadAutoMode(str);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i(str2);
                CloudBackupSettingResult cloudBackupSettingResult = new Gson().fromJson(str2, CloudBackupSettingResult.class);
                if (cloudBackupSettingResult.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onLoadAutoSuccess(cloudBackupSettingResult.getData());
                } else {
                    CloudBackupPresenter.this.getView().onFailed(cloudBackupSettingResult.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Asks for one cloud backup to be downloaded for the gwid; the whole bean goes to
     * ECloudClient, and a code 0 reply calls onDownloadSuccess.
     */
    public void downloadBackup(String str, CloudBackupBean cloudBackupBean) {
        this.call = ECloudClient.getInstance().downloadBackup(str, cloudBackupBean);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str2) {
                LogUtils.i(str2);
                BaseBean baseBean = new Gson().fromJson(str2, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onDownloadSuccess();
                } else {
                    CloudBackupPresenter.this.getView().onFailed(baseBean.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str2) {
                CloudBackupPresenter.this.getView().onFailed(str2);
            }
        });
    }

    /**
     * Passes both strings unchanged to ECloudClient.recovery; success is reported through
     * onSetAutoSuccess, the same callback used by setAutoMode.
     */
    public void recovery(String str, String str2) {
        this.call = ECloudClient.getInstance().recovery(str, str2);
        this.call.enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str3) {
                LogUtils.i(str3);
                BaseBean baseBean = new Gson().fromJson(str3, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    CloudBackupPresenter.this.getView().onSetAutoSuccess();
                } else {
                    CloudBackupPresenter.this.getView().onFailed(baseBean.getMessage());
                }
            }

            @Override
            public void onFailureInUi(Call call, String str3) {
                CloudBackupPresenter.this.getView().onFailed(str3);
            }
        });
    }
}
