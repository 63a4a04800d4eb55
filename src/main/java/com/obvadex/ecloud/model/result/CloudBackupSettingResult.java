/*
 * Wraps one CloudBackupSettingBean in a BaseBean subclass, with a getter and a setter for the data
 * field.
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.CloudBackupSettingBean;

public class CloudBackupSettingResult extends BaseBean {

    private CloudBackupSettingBean data;

    public CloudBackupSettingBean getData() {
        return data;
    }

    public void setData(CloudBackupSettingBean data) {
        this.data = data;
    }
}
