/*
 * Holds a list of CloudBackupBean entries together with two integer settings, open and
 * router_backup_count, each with its own getter and setter.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CloudBackupBean;

import java.util.List;

public class CloudBackupResult extends BaseBean {

    private List<CloudBackupBean> data;
    private int open;//是否开启路由自动备份
    /**
     * This count is stored independently of the list, and nothing here ties it to data.size().
     */
    private int router_backup_count;//路由自动备份张数
    public int getRouter_backup_count() {
        return router_backup_count;
    }

    public void setRouter_backup_count(int router_backup_count) {
        this.router_backup_count = router_backup_count;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }


    public List<CloudBackupBean> getData() {
        return data;
    }

    public void setData(List<CloudBackupBean> data) {
        this.data = data;
    }
}
