/*
 * Holds one topology response: TopologyResult wraps a Data object that gathers lists of
 * RouterLink, ApInfo, ApLink, WanLink, SwitchInfo and SwitchLink entries plus a single RouterInfo,
 * which in turn holds LanConfig and WanConfig lists. Every nested type is a non-static inner
 * class, so an instance can only be created through an enclosing TopologyResult, written outer.new
 * Data() rather than new Data(). The classes only hold state: each method stores or returns a
 * field, nothing validates, copies or defaults values, and reference fields stay null until
 * assigned. Reads therefore go top-down with a null check at each level, as in
 * getData().getRouter_info().getWan_config().
 */
package com.obvadex.ecloud.model.result;

import com.obvadex.ecloud.base.BaseBean;

import java.util.List;

/**
 * Its own state is just data; anything else it carries comes from BaseBean.
 */
public class TopologyResult extends BaseBean {

    private Data data;

    /**
     * Stores the reference as given, without a copy, so later edits to that Data object show
     * through getData; passing null clears the field.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns null until setData has run, so callers must check it before calling getRouter_info
     * or any list getter on the result.
     */
    public Data getData() {
        return data;
    }

    /**
     * Each getter here returns the stored list itself, not a copy, so adding or removing entries
     * through a returned list changes this Data; each setter replaces the reference and accepts
     * null.
     */
    public class Data {

        /**
         * RouterLink entries keep link as a String, while ApLink keeps link as an int, so code
         * that reads link from both must handle two types.
         */
        private List<RouterLink> router_link;
        /**
         * ApInfo keeps level and is_direct as Strings, while SwitchInfo keeps the same two names
         * as int, so the two lists cannot share one comparison.
         */
        private List<ApInfo> ap_info;

        /**
         * router_info is the only member of Data that is a single object rather than a List; its
         * LanConfig and WanConfig lists live inside it, not here.
         */
        private RouterInfo router_info;

        /**
         * ap_link is the only list whose entries also carry rsysdesc.
         */
        private List<ApLink> ap_link;

        /**
         * switch_info entries carry int level and is_direct, unlike the String versions in
         * ap_info.
         */
        private List<SwitchInfo> switch_info;

        public List<RouterLink> getRouter_link() {
            return router_link;
        }

        public void setRouter_link(List<RouterLink> router_link) {
            this.router_link = router_link;
        }

        /**
         * wan_link is declared among the accessors; WanLink has the same nine String fields as
         * RouterLink, yet the two types are unrelated, so one list cannot be assigned to the
         * other.
         */
        private List<WanLink> wan_link;


        public List<SwitchInfo> getSwitch_info() {
            return switch_info;
        }

        public void setSwitch_info(List<SwitchInfo> switch_info) {
            this.switch_info = switch_info;
        }

        public RouterInfo getRouter_info() {
            return router_info;
        }

        public void setRouter_info(RouterInfo router_info) {
            this.router_info = router_info;
        }

        public List<ApLink> getAp_link() {
            return ap_link;
        }

        public void setAp_link(List<ApLink> ap_link) {
            this.ap_link = ap_link;
        }

        public List<ApInfo> getAp_info() {
            return ap_info;
        }

        public void setAp_info(List<ApInfo> ap_info) {
            this.ap_info = ap_info;
        }

        public List<WanLink> getWan_link() {
            return wan_link;
        }

        public void setWan_link(List<WanLink> wan_link) {
            this.wan_link = wan_link;
        }

        public List<SwitchLink> getSwitch_link() {
            return switch_link;
        }

        public void setSwitch_link(List<SwitchLink> switch_link) {
            this.switch_link = switch_link;
        }

        /**
         * switch_link is declared last but behaves like the other lists: it is null until
         * setSwitch_link is called.
         */
        private List<SwitchLink> switch_link;
    }


    /**
     * All nine fields are Strings with plain accessors; a field that was never set reads null, and
     * no method keeps rifname and rifname_short, or lifname and lifname_short, in step with each
     * other.
     */
    public class RouterLink {
        private String lmac;
        private String link;
        private String rifname;

        /**
         * interfaces is one String despite its plural name; no method here splits it.
         */
        private String interfaces;
        private String rsysname;
        private String rmac;
        private String lifname;

        private String rifname_short;
        private String lifname_short;


        public String getLmac() {
            return lmac;
        }

        public void setLmac(String lmac) {
            this.lmac = lmac;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getRifname() {
            return rifname;
        }

        public void setRifname(String rifname) {
            this.rifname = rifname;
        }

        public String getInterfaces() {
            return interfaces;
        }

        public void setInterfaces(String interfaces) {
            this.interfaces = interfaces;
        }

        public String getRsysname() {
            return rsysname;
        }

        public void setRsysname(String rsysname) {
            this.rsysname = rsysname;
        }

        public String getRmac() {
            return rmac;
        }

        public void setRmac(String rmac) {
            this.rmac = rmac;
        }

        public String getLifname() {
            return lifname;
        }

        public void setLifname(String lifname) {
            this.lifname = lifname;
        }

        public String getRifname_short() {
            return rifname_short;
        }

        public void setRifname_short(String rifname_short) {
            this.rifname_short = rifname_short;
        }

        public String getLifname_short() {
            return lifname_short;
        }

        public void setLifname_short(String lifname_short) {
            this.lifname_short = lifname_short;
        }
    }


    // 网关基本信息
    public class RouterInfo {

        /**
         * String fields such as deviceType and version read null until set, while online, an int,
         * reads 0.
         */
        private String deviceType;
        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getMem() {
            return mem;
        }

        public void setMem(String mem) {
            this.mem = mem;
        }

        public String getCpu() {
            return cpu;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public String getGwid() {
            return gwid;
        }

        public void setGwid(String gwid) {
            this.gwid = gwid;
        }

        /**
         * mem and cpu are stored as Strings, so no numeric range is checked when they are set.
         */
        private String mem;
        private String cpu;
        private String gwid;
        /**
         * Because online is a primitive int, as it also is in ApInfo and SwitchInfo, a value that
         * was never set cannot be told apart from an explicit 0.
         */
        private int online;
        private String device;
        private String name;
        /**
         * Both config lists hang off RouterInfo; for example
         * getData().getRouter_info().getLan_config() throws NullPointerException if data or
         * router_info is null, and returns null if only lan_config is unset.
         */
        private List<LanConfig> lan_config;
        private List<WanConfig> wan_config;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LanConfig> getLan_config() {
            return lan_config;
        }

        public void setLan_config(List<LanConfig> lan_config) {
            this.lan_config = lan_config;
        }

        public List<WanConfig> getWan_config() {
            return wan_config;
        }

        public void setWan_config(List<WanConfig> wan_config) {
            this.wan_config = wan_config;
        }
    }


    /**
     * LanConfig entries are reached in this file only through RouterInfo.lan_config; all four
     * fields are Strings that read null until set.
     */
    public class LanConfig {
        private String ipmask;
        private String comment;
        private String mac;
        private String ifname;

        public String getIpmask() {
            return ipmask;
        }

        public void setIpmask(String ipmask) {
            this.ipmask = ipmask;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getIfname() {
            return ifname;
        }

        public void setIfname(String ifname) {
            this.ifname = ifname;
        }
    }


    /**
     * Reached through RouterInfo.wan_config; id is the only numeric field, and every other field,
     * updatetime included, is a String, so no time or address parsing happens here.
     */
    public class WanConfig {
        private String parent_interface;
        private String errmsg;

        private String interfaces;
        private String updatetime;
        private String ip_addr;
        /**
         * ip_addr and gateway are kept as Strings, so no format check happens when they are set.
         */
        private String gateway;

        private String auto_switch;

        /**
         * id is an int, so an entry whose id was never set reads 0.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * result and errmsg are separate fields; setting one leaves the other as it was.
         */
        private String result;
        private String comment;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getParent_interface() {
            return parent_interface;
        }

        public void setParent_interface(String parent_interface) {
            this.parent_interface = parent_interface;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getErrmsg() {
            return errmsg;
        }

        public void setErrmsg(String errmsg) {
            this.errmsg = errmsg;
        }

        public String getIp_addr() {
            return ip_addr;
        }

        public void setIp_addr(String ip_addr) {
            this.ip_addr = ip_addr;
        }

        public String getInterfaces() {
            return interfaces;
        }

        public void setInterfaces(String interfaces) {
            this.interfaces = interfaces;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getAuto_switch() {
            return auto_switch;
        }

        public void setAuto_switch(String auto_switch) {
            this.auto_switch = auto_switch;
        }

        public String getInternet() {
            return internet;
        }

        public void setInternet(String internet) {
            this.internet = internet;
        }

        /**
         * internet is declared after its accessors and reads null until setInternet runs.
         */
        private String internet;

    }


    /**
     * ApInfo shares most field names with SwitchInfo, but here level and is_direct are Strings, so
     * copying values into a SwitchInfo needs a conversion to int.
     */
    public class ApInfo {

        private String device;
        private String deviceType;
        private String img_path;
        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }
        public String getImg_path() {
            return img_path;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        private String level;
        private String is_direct;
        private String mac;
        private String version;
        private String name;
        private String oemname;
        private String manageIp;
        private int online;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getIs_direct() {
            return is_direct;
        }

        public void setIs_direct(String is_direct) {
            this.is_direct = is_direct;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getManageIp() {
            return manageIp;
        }

        public void setManageIp(String manageIp) {
            this.manageIp = manageIp;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOemname() {
            return oemname;
        }

        public void setOemname(String oemname) {
            this.oemname = oemname;
        }
    }


    // 网关与ap的links字段
    public class ApLink {
        /**
         * ApLink differs from the other link classes in two ways: link is an int, and there is an
         * extra rsysdesc field.
         */
        private String lmac;
        /**
         * As an int, an unset link reads 0, while a RouterLink in the same state returns null from
         * getLink, so a check written for one type does not carry over to the other.
         */
        private int link;
        private String rifname;

        private String lifname;
        private String rsysname;
        private String rmac;

        private String rsysdesc;


        /**
         * The short forms are stored on their own; calling setLifname does not update
         * lifname_short.
         */
        private String rifname_short;
        private String lifname_short;


        public String getLmac() {
            return lmac;
        }

        public void setLmac(String lmac) {
            this.lmac = lmac;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public String getRifname() {
            return rifname;
        }

        public void setRifname(String rifname) {
            this.rifname = rifname;
        }

        public String getRsysdesc() {
            return rsysdesc;
        }

        public void setRsysdesc(String rsysdesc) {
            this.rsysdesc = rsysdesc;
        }

        public String getRsysname() {
            return rsysname;
        }

        public void setRsysname(String rsysname) {
            this.rsysname = rsysname;
        }

        public String getRmac() {
            return rmac;
        }

        public void setRmac(String rmac) {
            this.rmac = rmac;
        }

        public String getLifname() {
            return lifname;
        }

        public void setLifname(String lifname) {
            this.lifname = lifname;
        }

        public String getRifname_short() {
            return rifname_short;
        }

        public void setRifname_short(String rifname_short) {
            this.rifname_short = rifname_short;
        }

        public String getLifname_short() {
            return lifname_short;
        }

        public void setLifname_short(String lifname_short) {
            this.lifname_short = lifname_short;
        }
    }

    // 外网接口


    public class WanLink {
        /**
         * Same fields and types as RouterLink, so the int check used for ApLink does not apply
         * here; link is a String that reads null when unset.
         */
        private String lmac;
        private String link;
        private String rifname;

        private String interfaces;
        private String rsysname;
        private String rmac;
        private String lifname;

        private String rifname_short;
        private String lifname_short;


        public String getLmac() {
            return lmac;
        }

        public void setLmac(String lmac) {
            this.lmac = lmac;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getRifname() {
            return rifname;
        }

        public void setRifname(String rifname) {
            this.rifname = rifname;
        }

        public String getRmac() {
            return rmac;
        }

        public void setRmac(String rmac) {
            this.rmac = rmac;
        }

        public String getLifname() {
            return lifname;
        }

        public void setLifname(String lifname) {
            this.lifname = lifname;
        }

        public String getRsysname() {
            return rsysname;
        }

        public void setRsysname(String rsysname) {
            this.rsysname = rsysname;
        }

        public String getRifname_short() {
            return rifname_short;
        }

        public void setRifname_short(String rifname_short) {
            this.rifname_short = rifname_short;
        }

        public String getLifname_short() {
            return lifname_short;
        }

        public void setLifname_short(String lifname_short) {
            this.lifname_short = lifname_short;
        }

        public String getInterfaces() {
            return interfaces;
        }

        public void setInterfaces(String interfaces) {
            this.interfaces = interfaces;
        }
    }


    /**
     * SwitchInfo mirrors ApInfo except that level and is_direct are int, so an unset value reads 0
     * rather than null.
     */
    public class SwitchInfo {

        private String device;
        private String deviceType;
        private String img_path;
        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }
        public String getImg_path() {
            return img_path;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        private int level;
        /**
         * is_direct is an int here; for example a SwitchInfo never given is_direct returns 0 from
         * getIs_direct, whereas an ApInfo in the same state returns null.
         */
        private int is_direct;
        private String mac;
        private String version;
        private String name;
        private String oemname;
        private String manageIp;
        private int online;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getIs_direct() {
            return is_direct;
        }

        public void setIs_direct(int is_direct) {
            this.is_direct = is_direct;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getManageIp() {
            return manageIp;
        }

        public void setManageIp(String manageIp) {
            this.manageIp = manageIp;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOemname() {
            return oemname;
        }

        public void setOemname(String oemname) {
            this.oemname = oemname;
        }
    }

    // 交换机的link字段
    public class SwitchLink {

        /**
         * All eight fields are Strings, including link; unlike RouterLink and WanLink there is no
         * lifname field, only lifname_short.
         */
        private String lmac;
        private String link;
        private String rifname;

        private String interfaces;
        private String rsysname;
        private String rmac;

        /**
         * rifname_short and lifname_short are set independently of any other field.
         */
        private String rifname_short;
        private String lifname_short;


        public String getLmac() {
            return lmac;
        }

        public void setLmac(String lmac) {
            this.lmac = lmac;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getRifname() {
            return rifname;
        }

        public void setRifname(String rifname) {
            this.rifname = rifname;
        }

        public String getRmac() {
            return rmac;
        }

        public void setRmac(String rmac) {
            this.rmac = rmac;
        }

        public String getRsysname() {
            return rsysname;
        }

        public void setRsysname(String rsysname) {
            this.rsysname = rsysname;
        }

        public String getRifname_short() {
            return rifname_short;
        }

        public void setRifname_short(String rifname_short) {
            this.rifname_short = rifname_short;
        }

        public String getLifname_short() {
            return lifname_short;
        }

        public void setLifname_short(String lifname_short) {
            this.lifname_short = lifname_short;
        }

        public String getInterfaces() {
            return interfaces;
        }

        public void setInterfaces(String interfaces) {
            this.interfaces = interfaces;
        }
    }

}
