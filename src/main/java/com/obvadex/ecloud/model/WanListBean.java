/*
 * Describes one WAN line together with its attached details: the nested WanInfo, a LanInfo, the
 * usable Ethernet ports and the ports bound to the line, plus status and address fields. Apart
 * from LanInfo.setIpMasks, which parses an address string into IpMask entries, every method only
 * stores or returns a field. EtherInfo and LanInfo are inner classes, so each instance needs an
 * enclosing WanListBean to be built, while IpMask is static and stands alone. Lists are kept by
 * reference, not copied.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WanListBean implements Serializable {

    /**
     * Also present on wan_info, as is default_route; each copy is stored separately and setting
     * one leaves the other unchanged.
     */
    private int id;
    private String comment;
    private String interfaces;        // 线路列表
    private String mac;
    private int default_route;
    /**
     * Null until setWan_info is called; no getter here creates it.
     */
    private WanInfo wan_info;
    private LanInfo lan_info;
    /**
     * setEther_info keeps the caller's list itself, so later changes to that list show through
     * getEther_info, and select marks on its entries live in the same objects.
     */
    private List<EtherInfo> ether_info;//可用网口
    /**
     * Stored as given; nothing here checks that each name also appears among ether_info.
     */
    private List<String> member;//线路绑定的网口
    private String gateway;
    private int status;
    private int internet;
    private int check_res;
    private String ip_addr;
    private String netmask;
    private Ifaces iface_bandwidth;
    private String wanBind;  //是桥接（临时）
    private String linkmode;  // router：路由模式 bridge：桥接 hotspot:热点

    public void setLinkmode(String linkmode) {
        this.linkmode = linkmode;
    }

    public String getLinkmode() {
        return linkmode;
    }

    public String getWanBind() {
        return wanBind;
    }

    public void setWanBind(String wanBind) {
        this.wanBind = wanBind;
    }

    public LanInfo getLan_info() {
        return lan_info;
    }

    public void setLan_info(LanInfo lan_info) {
        this.lan_info = lan_info;
    }

    public List<EtherInfo> getEther_info() {
        return ether_info;
    }

    public void setEther_info(List<EtherInfo> ether_info) {
        this.ether_info = ether_info;
    }

    public List<String> getMember() {
        return member;
    }

    public void setMember(List<String> member) {
        this.member = member;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public int getStatus() {
        return status;
    }

    public int getInternet() {
        return internet;
    }

    public void setInternet(int internet) {
        this.internet = internet;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCheck_res() {
        return check_res;
    }

    public void setCheck_res(int check_res) {
        this.check_res = check_res;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public Ifaces getIface_bandwidth() {
        return iface_bandwidth;
    }

    public void setIface_bandwidth(Ifaces iface_bandwidth) {
        this.iface_bandwidth = iface_bandwidth;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(String interfaces) {
        this.interfaces = interfaces;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDefault_route() {
        return default_route;
    }

    public void setDefault_route(int default_route) {
        this.default_route = default_route;
    }

    public WanInfo getWan_info() {
        return wan_info;
    }

    public void setWan_info(WanInfo wan_info) {
        this.wan_info = wan_info;
    }

    /**
     * Not static, so it is created through a WanListBean instance, e.g. bean.new EtherInfo(), and
     * carries a hidden reference to that bean, which Java serialization writes out with it.
     */
    public class EtherInfo implements Serializable {
        private String driver;
        private String mac;
        private int link;
        private long speed;           // 10或100或1000
        private int duplex;          // 0半双工、1全双工
        private String model;
        private String interfaces;
        private String name;
        /**
         * With a boolean field named isSelect, the accessors isSelect() and setSelect() give the
         * bean property select, not isSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getLink() {
            return link;
        }

        public void setLink(int link) {
            this.link = link;
        }

        public long getSpeed() {
            return speed;
        }

        public void setSpeed(long speed) {
            this.speed = speed;
        }

        public int getDuplex() {
            return duplex;
        }

        public void setDuplex(int duplex) {
            this.duplex = duplex;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getInterfaces() {
            return interfaces;
        }

        public void setInterfaces(String interfaces) {
            this.interfaces = interfaces;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


    }


    /**
     * Inner like EtherInfo; its ip_mask text and ipMasks list are separate fields, and ipMasks
     * stays null until setIpMasks is called, so after changing ip_mask the caller must call
     * setIpMasks(getIp_mask()) again to keep them in step.
     */
    public class LanInfo implements Serializable {
        /**
         * Starts as an empty string rather than null, as does comment; the other String fields
         * start null.
         */
        private String mac = "";
        private int id;
        private String name;
        private String bandif;
        private long speed;           // 10或100或1000
        private int duplex;          // 0半双工、1全双工
        //        用户是否可访问
        private int lan_visit;
        private String comment = "";
        private String ip_mask;         // 1,10.10.10.1/255.255.255.0,10.10.1.1/255.255.255.0
        //        LAN冲突策略
        private int policy;
        private int bandmode;
        private List<IpMask> ipMasks;

        public List<IpMask> getIpMasks() {
            return ipMasks;
        }

        // 第一个逗号前的部分被跳过，其余每段为 ip/掩码
        public void setIpMasks(String ips) {
            // Starts from a fresh list on each call, so entries never accumulate across calls.
            this.ipMasks = new ArrayList<>();
            // A null argument throws NullPointerException here; input with no comma, such as "1",
            // leaves the list empty rather than null.
            if (ips.contains(",")) {
                String[] split = ips.split(",");
                for (int i = 1; i < split.length; i++) {
                    String ipAndMask = split[i];
                    IpMask ipMask = new IpMask();
                    // Everything before the first '/' becomes the ip; a segment without '/' makes
                    // indexOf return -1, so substring(0, -1) throws
                    // StringIndexOutOfBoundsException and the list keeps the entries added before
                    // it.
                    ipMask.setIp(ipAndMask.substring(0, ipAndMask.indexOf("/")));
                    // Everything after the first '/' becomes the mask, so "a/b/c" gives mask
                    // "b/c"; neither part is checked as an address.
                    ipMask.setSubnetMask(ipAndMask.substring(ipAndMask.indexOf("/") + 1, ipAndMask.length()));
                    this.ipMasks.add(ipMask);
                }
            }
        }

        public int getPolicy() {
            return policy;
        }

        public void setPolicy(int policy) {
            this.policy = policy;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIp_mask() {
            return ip_mask;
        }

        public void setIp_mask(String ip_mask) {
            this.ip_mask = ip_mask;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBandif() {
            return bandif;
        }

        public void setBandif(String bandif) {
            this.bandif = bandif;
        }

        public long getSpeed() {
            return speed;
        }

        public void setSpeed(long speed) {
            this.speed = speed;
        }

        public int getLan_visit() {
            return lan_visit;
        }

        public void setLan_visit(int lan_visit) {
            this.lan_visit = lan_visit;
        }

        public int getDuplex() {
            return duplex;
        }

        public void setDuplex(int duplex) {
            this.duplex = duplex;
        }

        public int getBandmode() {
            return bandmode;
        }

        public void setBandmode(int bandmode) {
            this.bandmode = bandmode;
        }
    }

    /**
     * Static, unlike EtherInfo and LanInfo, so it can be created with new IpMask() as setIpMasks
     * does, with no enclosing bean.
     */
    public static class IpMask implements Serializable {

        private String ip;
        private String subnetMask;
        /**
         * Same accessor naming as EtherInfo, giving bean property select; it starts false and
         * setIpMasks never sets it.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIp() {
            return ip;
        }

        public void setSubnetMask(String subnetMask) {
            this.subnetMask = subnetMask;
        }

        public String getSubnetMask() {
            return subnetMask;
        }
    }


}
