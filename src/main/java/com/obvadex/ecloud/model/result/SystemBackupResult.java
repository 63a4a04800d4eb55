/*
 * Backup entries sit two levels down, under data.data, so reading them means checking both the
 * outer Data and its list for null.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.SystemBackupBean;

import java.util.List;

public class SystemBackupResult extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<SystemBackupBean> data;

        public List<SystemBackupBean> getData() {
            return data;
        }
    }
}
