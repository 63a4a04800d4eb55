/*
 * Declares the callbacks a presenter uses to hand a loaded list of system backups to a screen and
 * to report success of delete, remark edit, backup, reset, restore and restore-to-default actions.
 * NULL gives each of them, plus onFailed inherited from MvpView, an empty body, so any call on it
 * does nothing.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import com.obvadex.ecloud.base.MvpView;
import com.obvadex.ecloud.model.SystemBackupBean;

import java.util.List;

public interface SystemBackupView extends MvpView {

    static SystemBackupView NULL = new SystemBackupView() {
        @Override
        public void onLoadBackupSuccess(List<SystemBackupBean> list) {

        }

        @Override
        public void onFailed(String message) {

        }

        @Override
        public void onDeleteSuccess() {

        }

        @Override
        public void onEditRemarkSuccess() {

        }

        @Override
        public void onBackUpSuccess() {

        }

        @Override
        public void onResetSuccess() {

        }

        @Override
        public void onRestoreSuccess() {

        }

        @Override
        public void onRestoreDefSuccess() {

        }
    };

    void onLoadBackupSuccess(List<SystemBackupBean> list);

    void onDeleteSuccess();

    void onEditRemarkSuccess();

    void onBackUpSuccess();

    void onResetSuccess();

    void onRestoreSuccess();

    void onRestoreDefSuccess();
}
