/*
 * Callbacks through which backup requests report results: listing files, router business data,
 * running a backup, downloading, deleting, and loading or setting the automatic schedule. Each
 * success has its own method, while failures arrive through onFailed inherited from MvpView. NULL
 * implements every callback with an empty body, so it can stand in wherever a view that ignores
 * all results is needed.
 */
package com.obvadex.ecloud.view.network.route.cloud_backup;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.CloudBackupSettingBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.result.CloudBackupResult;

import java.util.List;

public interface CloudBackupView extends MvpView{

    void onLoadFileSuccess(CloudBackupResult result,String message);

    void onLoadRouterBusinessSuccess(List<RouterBusinessBean> result);

    void onCloudBackupSuccess();

    void onDownloadSuccess();

    void onDeleteFileSuccess();

    void onSetAutoSuccess();

    void onLoadAutoSuccess(CloudBackupSettingBean result);

    CloudBackupView NULL = new CloudBackupView() {
        @Override
        public void onFailed(String error) {

        }

        @Override
        public void onLoadFileSuccess(CloudBackupResult result, String message) {

        }

        @Override
        public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> result) {

        }

        @Override
        public void onCloudBackupSuccess() {

        }

        @Override
        public void onDownloadSuccess() {

        }

        @Override
        public void onDeleteFileSuccess() {

        }

        @Override
        public void onSetAutoSuccess() {
        }

        @Override
        public void onLoadAutoSuccess(CloudBackupSettingBean result) {

        }
    };
}
