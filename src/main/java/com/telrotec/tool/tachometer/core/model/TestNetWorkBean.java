/*
 * Carries one network test record: string results for each check (loss, delay, jitter, security,
 * web and download speed, Wi-Fi and address details), record bookkeeping such as id, time, test
 * point and selection, and six int switches for which checks are enabled. Each switch can be set
 * from an int or a boolean and read back either raw or as a boolean, where only the value 1 counts
 * as enabled. The no-argument constructor leaves every string null, every int 0 and isSelect
 * false, so a fresh record reads every check as disabled.
 */
package com.telrotec.tool.tachometer.core.model;

import com.telrotec.common.entity.IKEntity;

/**
 * Every field is private and reached only through plain accessors, with no validation and no value
 * derived from another field.
 */
public class TestNetWorkBean extends IKEntity {
    /**
     * 主键 id
     */
    private int _id;
    /**
     * 网络质量
     */
    private String result;
    /**
     * 延时抖动
     *
     */
    private String delayJitter;
    /**
     * 测试时间
     */
    private String time;
    /**
     * ARP 检测
     */
    private String ARPDetection;
    /**
     * Wi-Fi 钓鱼
     */
    private String wifiFishing;
    /**
     * 百度丢包
     */
    private String baiduPacketLoss;
    /**
     * 百度平均延时
     */
    private String baiduAverageDelay;
    /**
     * DNS 丢包
     */
    private String DNSPacketLoss;
    /**
     * DNS 平均延时
     */
    private String DNSAverageDelay;
    /**
     * 网关丢包
     */
    private String gatewayPacketLoss;
    /**
     * 网关平均延时
     */
    private String gatewayAverageDelay;

    /**
     * 信号强度
     */
    private String SignalStrength;

    /**
     * 网页接入
     */
    private String webPageAccess;

    /**
     * 网页速度
     */
    private String webPageSpeed;

    /**
     * 下载速度
     */
    private String downLoadSpeed;


    /**
     * Wi-Fi 加密
     */
    private String encryption;


    /**
     * Wi-Fi 名称
     */
    private String wifiName;

    /**
     * 设备的 dns 服务
     */
    private String dns;

    /**
     * 设备的网关
     */
    private String gateway;


    /**
     * 极简记录
     */
    private String singleResult;

    /**
     * ping 测试记录
     */
    private String pingResult;

    /**
     * 网页测速记录
     */
    private String webResult;

    /**
     * 本机 ip
     */
    private String intranet_ip;

    /**
     * 外网 ip
     */
    private String extranet_ip;

    /**
     * 测点编号
     */
    private int pointNumber;

    /**
     * 测点名称
     */
    private String pointName;

    /**
     * 是否选中该条记录
     */
    private boolean isSelect;

    /**
     * Leaves all fields at Java defaults; callers fill the record through setters in any order,
     * since no setter reads or changes another field.
     */
    public TestNetWorkBean() {
    }

    /**
     * The int overloads store the value as given with no range check, so a value such as 2 is kept
     * but later reads as disabled through getPingAddressBoolean.
     */
    public void setPingAddress(int pingAddress) {
        this.pingAddress = pingAddress;
    }

    public void setPingDNS(int pingDNS) {
        this.pingDNS = pingDNS;
    }

    public void setPingGateway(int pingGateway) {
        this.pingGateway = pingGateway;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setWebSpeed(int webSpeed) {
        this.webSpeed = webSpeed;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    /**
     * The boolean overloads map true to 1 and false to 0; Java picks the overload by argument
     * type, so setPingAddress(true) lands here while setPingAddress(1) lands on the int form.
     */
    public void setPingAddress(boolean enable) {
        if (enable) {
            this.pingAddress = 1;
        } else {
            this.pingAddress = 0;
        }
    }

    public void setPingDNS(boolean enable) {
        if (enable) {
            this.pingDNS = 1;
        } else {
            this.pingDNS = 0;
        }
    }

    public void setPingGateway(boolean enable) {
        if (enable) {
            this.pingGateway = 1;
        } else {
            this.pingGateway = 0;
        }
    }

    /**
     * The signal switch is a separate field from the SignalStrength string, so setSignal never
     * changes what getSignalStrength returns.
     */
    public void setSignal(boolean enable) {
        if (enable) {
            this.signal = 1;
        } else {
            this.signal = 0;
        }
    }

    public void setWebSpeed(boolean enable) {
        if (enable) {
            this.webSpeed = 1;
        } else {
            this.webSpeed = 0;
        }
    }

    public void setSecurity(boolean enable) {
        if (enable) {
            this.security = 1;
        } else {
            this.security = 0;
        }
    }

    /**
     * Raw getters return the stored int unchanged, so an out-of-range value set through an int
     * setter comes back as it was given.
     */
    public int getPingAddress() {
        return pingAddress;
    }

    public int getPingDNS() {
        return pingDNS;
    }

    public int getPingGateway() {
        return pingGateway;
    }

    public int getSignal() {
        return signal;
    }

    public int getWebSpeed() {
        return webSpeed;
    }

    public int getSecurity() {
        return security;
    }

    /**
     * Boolean getters route through convert, so a stored 1 reads true while 0, 2 or -1 all read
     * false.
     */
    public boolean getPingAddressBoolean() {
        return convert(pingAddress);
    }

    public boolean getPingDNSBoolean() {
        return convert(pingDNS);
    }

    public boolean getPingGatewayBoolean() {
        return convert(pingGateway);
    }

    public boolean getSignalBoolean() {
        return convert(signal);
    }

    public boolean getWebSpeedBoolean() {
        return convert(webSpeed);
    }

    public boolean getSecurityBoolean() {
        return convert(security);
    }

    /**
     * 1 -> TRUE
     * 其他 -> FALSE
     *
     * @return boolean
     */
    private boolean convert(int i) {
        // Strict equality with 1: convert(1) is true, convert(0) and convert(5) are false, so no
        // value other than 1 enables a check.
        return 1 == i;
    }

    /**
     * ping 地址
     */
    private int pingAddress;

    /**
     * ping DNS
     */
    private int pingDNS;

    /**
     * ping 网关
     */
    private int pingGateway;

    /**
     * 信号强度
     */
    private int signal;

    /**
     * 网页测速
     */
    private int webSpeed;

    /**
     * 安全性检测
     */
    private int security;


    /**
     * The three record strings hold the saved simplified, ping and web page test results; they are
     * set independently of the int switches, so a disabled check can still carry a stored result.
     */
    public String getSingleResult() {
        return singleResult;
    }

    public void setSingleResult(String singleResult) {
        this.singleResult = singleResult;
    }

    public String getPingResult() {
        return pingResult;
    }

    public void setPingResult(String pingResult) {
        this.pingResult = pingResult;
    }

    public String getWebResult() {
        return webResult;
    }

    public void setWebResult(String webResult) {
        this.webResult = webResult;
    }

    public String getIntranet_ip() {
        return intranet_ip;
    }

    public void setIntranet_ip(String intranet_ip) {
        this.intranet_ip = intranet_ip;
    }

    public String getExtranet_ip() {
        return extranet_ip;
    }

    public void setExtranet_ip(String extranet_ip) {
        this.extranet_ip = extranet_ip;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    /**
     * isSelect is only stored and returned here; no other method in this class reads it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * _id is the primary key; after the no-argument constructor it stays 0 until set_id is called.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDelayJitter() {
        return delayJitter;
    }

    public void setDelayJitter(String delayJitter) {
        this.delayJitter = delayJitter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * ARPDetection and wifiFishing hold security check results as strings, separate from the
     * security switch that says whether the check is enabled.
     */
    public String getARPDetection() {
        return ARPDetection;
    }

    public void setARPDetection(String ARPDetection) {
        this.ARPDetection = ARPDetection;

    }

    public String getWifiFishing() {
        return wifiFishing;
    }

    public void setWifiFishing(String wifiFishing) {
        this.wifiFishing = wifiFishing;

    }

    public String getBaiduPacketLoss() {
        return baiduPacketLoss;
    }

    public void setBaiduPacketLoss(String baiduPacketLoss) {
        this.baiduPacketLoss = baiduPacketLoss;

    }

    public String getBaiduAverageDelay() {
        return baiduAverageDelay;
    }

    public void setBaiduAverageDelay(String baiduAverageDelay) {
        this.baiduAverageDelay = baiduAverageDelay;

    }

    public String getDNSPacketLoss() {
        return DNSPacketLoss;
    }

    public void setDNSPacketLoss(String DNSPacketLoss) {
        this.DNSPacketLoss = DNSPacketLoss;

    }

    public String getDNSAverageDelay() {
        return DNSAverageDelay;
    }

    public void setDNSAverageDelay(String DNSAverageDelay) {
        this.DNSAverageDelay = DNSAverageDelay;

    }

    public String getGatewayPacketLoss() {
        return gatewayPacketLoss;
    }

    public void setGatewayPacketLoss(String gatewayPacketLoss) {
        this.gatewayPacketLoss = gatewayPacketLoss;

    }

    public String getGatewayAverageDelay() {
        return gatewayAverageDelay;
    }

    public void setGatewayAverageDelay(String gatewayAverageDelay) {
        this.gatewayAverageDelay = gatewayAverageDelay;

    }

    public String getSignalStrength() {
        return SignalStrength;
    }

    /**
     * The parameter is lower case while the field starts with a capital, which is why this
     * assignment reaches the field without a this prefix.
     */
    public void setSignalStrength(String signalStrength) {
        SignalStrength = signalStrength;

    }

    public String getWebPageAccess() {
        return webPageAccess;
    }

    public void setWebPageAccess(String webPageAccess) {
        this.webPageAccess = webPageAccess;

    }

    public String getWebPageSpeed() {
        return webPageSpeed;
    }

    public void setWebPageSpeed(String webPageSpeed) {
        this.webPageSpeed = webPageSpeed;

    }

    public String getDownLoadSpeed() {
        return downLoadSpeed;
    }

    public void setDownLoadSpeed(String downLoadSpeed) {
        this.downLoadSpeed = downLoadSpeed;

    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;

    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;

    }

    /**
     * dns and gateway hold the device's own addresses, while DNSPacketLoss, DNSAverageDelay and
     * the gateway loss and delay fields hold the measured results against them.
     */
    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;

    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;

    }
}
