/*
 * Stores the outcome of one network test: six pass or fail checks, text results such as packet
 * loss and average delay for DNS, the gateway and a third target, and labels such as wifiName,
 * time and _id. The six checks are pingAddress, pingDNS, pingGateway, signal, webSpeed and
 * security. Each is kept as an int and has both an int setter and a boolean setter, plus an int
 * getter and a Boolean-suffixed getter that maps back through convert. All other members are plain
 * accessors. It implements Serializable, and every field is a String, int or boolean, so each of
 * them can be serialized.
 */
package com.obvadex.ecloud.model;

import java.io.Serializable;

public class TestNetWorkBean implements Serializable {

    /**
     * SignalStrength, with a capital first letter, is a String separate from the int signal flag;
     * setting one never changes the other.
     */
    private String SignalStrength;
    private String encryption;
    private int pointNumber;
    /**
     * The boolean setter stores 1 for pass and 0 for fail, while the int setter accepts any value
     * without a check.
     */
    private int pingAddress;  //1 0
    private String pingResult;    // 极差丢包
    private int pingDNS;
    private String DNSPacketLoss;  // DNS丢包率
    private String DNSAverageDelay;   //  平均延迟

    /**
     * dns and gateway are Strings set independently of the pingDNS and pingGateway flags.
     */
    private String dns;
    private String singleResult;
    private int pingGateway;
    private String gateway;

    private String gatewayPacketLoss;  // 网关丢包率
    private String gatewayAverageDelay;   //平均延迟
    private int signal;
    private int security;
    private String wifiName;
    private String time;
    private String result;
    private String delayJitter; // 延迟抖动
    private String ARPDetection;
    private String wifiFishing;
    private String webPageAccess;
    private String extranet_ip;
    private String intranet_ip;
    private boolean isSelect;
    /**
     * isSelect and _id are plain fields with no link to the test results; the _id accessors keep
     * the underscore, as get_id and set_id.
     */
    private int _id;

    /**
     * The int overloads store the value as given, so a caller can store 2 or -1; the Boolean
     * getters then report false for those values, because only 1 counts as true.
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
     * The overload is chosen by the argument type: setPingAddress(true) stores 1 and
     * setPingAddress(false) stores 0. The same 1 or 0 mapping repeats in the boolean setters that
     * follow.
     */
    public void setPingAddress(boolean pingAddress) {
        if (pingAddress) {
            this.pingAddress = 1;
        } else {
            this.pingAddress = 0;
        }
    }

    public void setPingDNS(boolean pingDNS) {
        if (pingDNS) {
            this.pingDNS = 1;
        } else {
            this.pingDNS = 0;
        }
    }

    public void setPingGateway(boolean pingGateway) {
        if (pingGateway) {
            this.pingGateway = 1;
        } else {
            this.pingGateway = 0;
        }
    }

    public void setSignal(boolean signal) {
        if (signal) {
            this.signal = 1;
        } else {
            this.signal = 0;
        }
    }

    public void setWebSpeed(boolean webSpeed) {
        if (webSpeed) {
            this.webSpeed = 1;
        } else {
            this.webSpeed = 0;
        }
    }

    public void setSecurity(boolean security) {
        if (security) {
            this.security = 1;
        } else {
            this.security = 0;
        }
    }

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
     * Declared after the setters that use it, which Java allows; like the other flags it starts at
     * 0, so getWebSpeedBoolean returns false until a setter stores 1.
     */
    private int webSpeed;

    /**
     * Reads back through convert, so a newly created bean reports false for every check until a
     * setter stores 1.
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
     * Only exactly 1 maps to true; 0, 2 and -1 all give false, so the int and boolean views agree
     * only for the values 0 and 1.
     */
    private boolean convert(int key) {
        return key == 1;
    }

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

    /**
     * webResult has its own accessors and is independent of the webSpeed flag.
     */
    private String webResult;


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
     * pointName and pointNumber are separate fields, and setting one leaves the other unchanged.
     */
    private String pointName;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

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
     * These four Strings are declared after their accessors and start as null, like the other
     * String fields, so each getter returns null until its setter runs.
     */
    private String baiduPacketLoss;
    private String baiduAverageDelay;
    private String webPageSpeed;
    private String downLoadSpeed;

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
