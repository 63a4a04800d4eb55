/*
 * Carries one router's summary as mutable fields: identity and remark, status, versions and
 * firmware, upgrade and sub-user flags, runtime, image path, and counts of switches, devices,
 * cameras and APs, plus a nested permission object and AP statistics. Almost every accessor is a
 * plain read or write. The exceptions are getRouterMsg, which builds an edition label from
 * is_enterprise and sys_version, and the two switch getters, which add the cloud switch counts
 * onto the local ones. Several fields have getters but no setters, so no method of this class
 * changes them. Both nested static classes are Serializable, so a whole RouteBean and its nested
 * objects can go through Java serialization.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class RouteBean implements Serializable {
    private String gwid;
    private String remark;
    private int status;
    /**
     * sys_version is kept apart from system_version below. getRouterMsg reads only sys_version,
     * and only system_version has a setter here.
     */
    private String sys_version;
    /**
     * is_upgrade is an int with only a getter. Nothing in this class ties it to the boolean
     * upgrade field, which has its own getter and setter.
     */
    private int is_upgrade;
    private int is_enterprise;
    private String system_version;
    private String firmware;
    private int issubuser;
    private boolean upgrade;
    private long runtime;
    private String img_path;
    private int switch_total;
    private int switch_online;
    private int device_total;
    private int device_online;
    /**
     * The cloud switch counts have no accessors of their own. Callers only see them folded into
     * getSwitch_total and getSwitch_online.
     */
    private int cloud_switch_total;
    private int cloud_switch_online;

    private int ap_count;
    /**
     * Nested AP statistics, separate from ap_count; nothing here keeps the two in agreement. It
     * stays null until setAp_stat is called, so getAp_stat can return null.
     */
    private apStat ap_stat;
    /**
     * Selection flag kept alongside the data. Because it isn't transient, it is written out with
     * the rest of the object under Java serialization.
     */
    private boolean isSelect;

    /**
     * Per-action permission values for this router; null until setRouter_manage is called.
     */
    private routerManage router_manage;


    /**
     * The camera counts have getters but no setters in this class.
     */
    private int camera_total;
    private int camera_online;

    public String getSys_version() {
        return sys_version;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    /**
     * Picks the edition label from is_enterprise: exactly 1 gives the enterprise label (企业版), and
     * any other value, including the default 0, gives the free label (免费版). A space and
     * sys_version follow. A null sys_version is concatenated as the text null, so is_enterprise 0
     * gives "免费版 null".
     */
    public String getRouterMsg() {
        if (is_enterprise!=1){
            return "免费版 "+sys_version;
        }else {
            return "企业版 "+sys_version;
        }
    }

    public routerManage getRouter_manage() {
        return router_manage;
    }

    public int getCamera_total() {
        return camera_total;
    }

    public int getCamera_online() {
        return camera_online;
    }

    public void setRouter_manage(routerManage router_manage) {
        this.router_manage = router_manage;
    }

    public apStat getAp_stat() {
        return ap_stat;
    }

    public void setAp_stat(apStat ap_stat) {
        this.ap_stat = ap_stat;
    }

    public int getAp_count() {
        return ap_count;
    }

    public void setAp_count(int ap_count) {
        this.ap_count = ap_count;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public int getIssubuser() {
        return issubuser;
    }

    public void setIssubuser(int issubuser) {
        this.issubuser = issubuser;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }


    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    /**
     * Returns the local switch total plus the cloud switch total, so 3 local and 2 cloud gives 5.
     * The setter below writes only the local part, so with a cloud total of 2, setSwitch_total(4)
     * followed by this getter yields 6, not 4.
     */
    public int getSwitch_total() {
        return switch_total+cloud_switch_total;
    }

    public void setSwitch_total(int switch_total) {
        this.switch_total = switch_total;
    }

    /**
     * Same sum for online switches: switch_online plus cloud_switch_online. setSwitch_online
     * changes only the first term, so the value read back can differ from the value set.
     */
    public int getSwitch_online() {
        return switch_online+cloud_switch_online;
    }

    public void setSwitch_online(int switch_online) {
        this.switch_online = switch_online;
    }

    public int getDevice_total() {
        return device_total;
    }

    public void setDevice_total(int device_total) {
        this.device_total = device_total;
    }

    public int getDevice_online() {
        return device_online;
    }

    public void setDevice_online(int device_online) {
        this.device_online = device_online;
    }

    /**
     * Holds one int per router, AP and switch action named in the field comments; this class
     * stores the values without interpreting them. It is static, so it can be built without a
     * RouteBean. It is Serializable because RouteBean keeps it as a field; without that,
     * serializing a RouteBean with a non-null router_manage would throw NotSerializableException.
     */
    public static class routerManage implements Serializable{
        private int online_user;//查看在线用户
        private int reboot;//随时重启路由
        private int manual_backup;//手动备份路由
        private int delete_cloud_backup_file;//删除云备份文件
        private int cloud_backup_setting;//云备份定时配置修改
        private int remote;//远程操作路由
        private int upgrade_router;//升级路由
        private int reboot_ap;//重启ap
        private int upgrade_ap;//升级ap
        private int update_ap_config;//修改ap配置
        private int modify_router_remark;//修改路由备注
        private int edit_switch;//交换机信息编辑
        private int switch_reboot;//重启交换机
        private int port_configure;//交换机端口配置

        public int getSwitch_reboot() {
            return switch_reboot;
        }

        public void setSwitch_reboot(int switch_reboot) {
            this.switch_reboot = switch_reboot;
        }

        public int getEdit_switch() {
            return edit_switch;
        }

        public void setEdit_switch(int edit_switch) {
            this.edit_switch = edit_switch;
        }

        public int getPort_configure() {
            return port_configure;
        }

        public void setPort_configure(int port_configure) {
            this.port_configure = port_configure;
        }

        public void setUpgrade_ap(int upgrade_ap) {
            this.upgrade_ap = upgrade_ap;
        }

        public int getUpgrade_ap() {
            return upgrade_ap;
        }

        public int getReboot_ap() {
            return reboot_ap;
        }

        public void setReboot_ap(int reboot_ap) {
            this.reboot_ap = reboot_ap;
        }

        public int getUpdate_ap_config() {
            return update_ap_config;
        }

        public void setUpdate_ap_config(int update_ap_config) {
            this.update_ap_config = update_ap_config;
        }

        public int getModify_router_remark() {
            return modify_router_remark;
        }

        public void setModify_router_remark(int modify_router_remark) {
            this.modify_router_remark = modify_router_remark;
        }

        public int getUpgrade_router() {
            return upgrade_router;
        }

        public void setUpgrade_router(int upgrade_router) {
            this.upgrade_router = upgrade_router;
        }

        public int getRemote() {
            return remote;
        }

        public void setRemote(int remote) {
            this.remote = remote;
        }

        public int getCloud_backup_setting() {
            return cloud_backup_setting;
        }

        public void setCloud_backup_setting(int cloud_backup_setting) {
            this.cloud_backup_setting = cloud_backup_setting;
        }

        public int getDelete_cloud_backup_file() {
            return delete_cloud_backup_file;
        }

        public void setDelete_cloud_backup_file(int delete_cloud_backup_file) {
            this.delete_cloud_backup_file = delete_cloud_backup_file;
        }

        public int getManual_backup() {
            return manual_backup;
        }

        public void setManual_backup(int manual_backup) {
            this.manual_backup = manual_backup;
        }

        public int getReboot() {
            return reboot;
        }

        public void setReboot(int reboot) {
            this.reboot = reboot;
        }

        public int getOnline_user() {
            return online_user;
        }

        public void setOnline_user(int online_user) {
            this.online_user = online_user;
        }
    }

    /**
     * Pair of online and total AP counts with plain accessors; nothing checks that online stays at
     * or below total. It is Serializable for the same reason as routerManage.
     */
    public static class apStat implements Serializable{
        private int online;
        private int total;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
