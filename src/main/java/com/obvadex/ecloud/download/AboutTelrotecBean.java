/*
 * Holds an update-check result in public fields, with two int flags exposed as booleans and a
 * nested holder for two upgrade-message texts.
 */
package com.obvadex.ecloud.download;

import com.telrotec.common.entity.IKEntity;

public class AboutTelrotecBean extends IKEntity {


    public UpgradMsg upgradeMsg;
    /**
     * Only the value 1 reads as true in isCanUpdate. Any other value, including the default 0,
     * reads as false.
     */
    public int canUpdate;
    public int forceUpdate;
    public String webUrl;
    public String downloadLink;
    public String Tel;
    public String lastVersion;
    public String companyName;

    public UpgradMsg getUpgradeMsg() {
        return upgradeMsg;
    }

    public boolean isCanUpdate() {
        return canUpdate == 1;
    }


    public boolean isForceUpdate() {
        return forceUpdate == 1;
    }

    public class UpgradMsg {

        public String add;
        public String better;


        public String getAdd() {
            return add;
        }

        public String getBetter() {
            return better;
        }
    }


}
