/*
 * Holds the data for one Wi-Fi test run: the overall verdict, advice and score, the connection's
 * name, type, addresses and DNS, signal and interference figures, bandwidth, packet loss and delay
 * to three targets, web-page load figures, and security checks. It is filled either through the
 * 35-argument constructor or through the no-argument constructor followed by setters. It
 * implements Serializable, and WiFiDetectionActivity passes a finished instance to
 * DetectionResultActivity.getStartIntent. isSelect, pointNumber and pointName are not constructor
 * arguments, so they keep their defaults (false, 0, null) until their setters are called.
 */
package com.obvadex.ecloud.view.tool.testing.util;

import java.io.Serializable;

public class WiFiTestResult implements Serializable {

    /**
     * A boxed Long rather than a primitive, so it stays null until it is assigned, and it is null
     * after the no-argument constructor.
     */
    private Long id;

    private String result;       // 测试结果

    private String solution;     // 解决方案

    /**
     * Kept as a String, so the text and its format are whatever the caller stores; nothing here
     * parses it.
     */
    private String time;         // 测试时间

    /**
     * Stored as text even though WiFiDetectionActivity.updateScore receives an int score during
     * the run, so callers convert it themselves.
     */
    private String score;        // 测试得分

    private String wifiName;     // WiFi名称

    private String terminalType; // 网络连接类型

    private String extranetIp;   // 外网IP

    private String intranetIp;   // 内网IP

    private String dns;          // DNS

    /**
     * A primitive int, so "not measured" and 0 look the same.
     */
    private int signalIntensity;  // 信号强度

    private String signalIntensityResult; //信号强度是否满足要求result

    private String interfereResult;  // 信号干扰result

    private int seriousInterfere; // 重型干扰数

    private int interfere;        // 干扰数

    /**
     * The text form of download bandwidth. The numeric downloadSpeed below is a separate field,
     * and nothing here keeps the two in step.
     */
    private String downSpeed;         // 下载带宽

    private long downloadSpeed;      // 下载速度

    private String upSpeed;           // 上传带宽

    private String speedResult;       // 上网带宽情况描述

    private String networkConnResult; // 网络连接情况描述

    /**
     * Loss is kept as text and delay as an int for each of the three targets (baidu, DNS,
     * gateway).
     */
    private String baiduPacketLoss;       // 丢包 -- baidu点

    private int baiduAverageDelay;        // 平均延时 -- baidu点

    /**
     * The field name starts with capitals, so the accessor pair is
     * getDNSPacketLoss/setDNSPacketLoss. Default serialization matches fields by name, so a rename
     * drops this value from earlier serialized data.
     */
    private String DNSPacketLoss;         // 丢包 -- DNS点

    private int DNSAverageDelay;          // 平均延时  -- DNS点

    private String gateway;               // 网关

    private String gatewayPacketLoss;     // 丢包 -- 网关点

    private int gatewayAverageDelay;      // 平均延时 -- 网关点

    /**
     * Counts and times from the page-load test are numeric, and webPageResult holds the text
     * summary of them.
     */
    private int webPageAccess;           // 访问成功数

    private int webPageSpeed;            // 网页加载速度

    private long webPageAllTime;         // 网页加载总时间

    private String webPageResult;        // 网页访问情况

    private String encryption;           // 加密方式

    private String ARPDetection;         // ARP检测

    private String wifiFishing;         //钓鱼WI-FI

    private String safetyDetectionResult;  //安全性检测描述

    /**
     * The accessors are isSelect() and setSelect(boolean), which gives a bean property named
     * "select". Neither constructor sets this field, so it starts false.
     */
    private boolean isSelect;

    /**
     * Neither constructor sets pointNumber or pointName, so they start at 0 and null.
     */
    private int pointNumber;
    private String pointName;

    /**
     * The parameters follow field order, and many neighbouring ones are Strings. Swapping two of
     * them, such as downSpeed and upSpeed or baiduPacketLoss and DNSPacketLoss, still compiles and
     * silently stores values in the wrong fields, so match the order exactly when calling or
     * changing it.
     */
    public WiFiTestResult(Long id, String result, String solution, String time, String score, String wifiName, String terminalType, String extranetIp, String intranetIp, String dns, int signalIntensity, String signalIntensityResult, String interfereResult, int seriousInterfere, int interfere, String downSpeed, long downloadSpeed, String upSpeed, String speedResult, String networkConnResult, String baiduPacketLoss, int baiduAverageDelay, String DNSPacketLoss, int DNSAverageDelay, String gateway, String gatewayPacketLoss, int gatewayAverageDelay, int webPageAccess, int webPageSpeed, long webPageAllTime, String webPageResult, String encryption, String ARPDetection, String wifiFishing, String safetyDetectionResult) {
        this.id = id;
        this.result = result;
        this.solution = solution;
        this.time = time;
        this.score = score;
        this.wifiName = wifiName;
        this.terminalType = terminalType;
        this.extranetIp = extranetIp;
        this.intranetIp = intranetIp;
        this.dns = dns;
        this.signalIntensity = signalIntensity;
        this.signalIntensityResult = signalIntensityResult;
        this.interfereResult = interfereResult;
        this.seriousInterfere = seriousInterfere;
        this.interfere = interfere;
        this.downSpeed = downSpeed;
        this.downloadSpeed = downloadSpeed;
        this.upSpeed = upSpeed;
        this.speedResult = speedResult;
        this.networkConnResult = networkConnResult;
        this.baiduPacketLoss = baiduPacketLoss;
        this.baiduAverageDelay = baiduAverageDelay;
        this.DNSPacketLoss = DNSPacketLoss;
        this.DNSAverageDelay = DNSAverageDelay;
        this.gateway = gateway;
        this.gatewayPacketLoss = gatewayPacketLoss;
        this.gatewayAverageDelay = gatewayAverageDelay;
        this.webPageAccess = webPageAccess;
        this.webPageSpeed = webPageSpeed;
        this.webPageAllTime = webPageAllTime;
        this.webPageResult = webPageResult;
        this.encryption = encryption;
        this.ARPDetection = ARPDetection;
        this.wifiFishing = wifiFishing;
        this.safetyDetectionResult = safetyDetectionResult;
    }

    /**
     * Leaves every field at its Java default (null for objects, 0 for numbers, false for
     * isSelect), so a caller building the result step by step must set each value it later reads.
     */
    public WiFiTestResult() {
        super();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getExtranetIp() {
        return extranetIp;
    }

    public void setExtranetIp(String extranetIp) {
        this.extranetIp = extranetIp;
    }

    public String getIntranetIp() {
        return intranetIp;
    }

    public void setIntranetIp(String intranetIp) {
        this.intranetIp = intranetIp;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public int getSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(int signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public String getSignalIntensityResult() {
        return signalIntensityResult;
    }

    public void setSignalIntensityResult(String signalIntensityResult) {
        this.signalIntensityResult = signalIntensityResult;
    }

    public String getInterfereResult() {
        return interfereResult;
    }

    public void setInterfereResult(String interfereResult) {
        this.interfereResult = interfereResult;
    }

    public int getSeriousInterfere() {
        return seriousInterfere;
    }

    public void setSeriousInterfere(int seriousInterfere) {
        this.seriousInterfere = seriousInterfere;
    }

    public int getInterfere() {
        return interfere;
    }

    public void setInterfere(int interfere) {
        this.interfere = interfere;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(String downSpeed) {
        this.downSpeed = downSpeed;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getUpSpeed() {
        return upSpeed;
    }

    public void setUpSpeed(String upSpeed) {
        this.upSpeed = upSpeed;
    }

    public String getSpeedResult() {
        return speedResult;
    }

    public void setSpeedResult(String speedResult) {
        this.speedResult = speedResult;
    }

    public String getNetworkConnResult() {
        return networkConnResult;
    }

    public void setNetworkConnResult(String networkConnResult) {
        this.networkConnResult = networkConnResult;
    }

    public String getBaiduPacketLoss() {
        return baiduPacketLoss;
    }

    public void setBaiduPacketLoss(String baiduPacketLoss) {
        this.baiduPacketLoss = baiduPacketLoss;
    }

    public int getBaiduAverageDelay() {
        return baiduAverageDelay;
    }

    public void setBaiduAverageDelay(int baiduAverageDelay) {
        this.baiduAverageDelay = baiduAverageDelay;
    }

    public String getDNSPacketLoss() {
        return DNSPacketLoss;
    }

    public void setDNSPacketLoss(String DNSPacketLoss) {
        this.DNSPacketLoss = DNSPacketLoss;
    }

    public int getDNSAverageDelay() {
        return DNSAverageDelay;
    }

    public void setDNSAverageDelay(int DNSAverageDelay) {
        this.DNSAverageDelay = DNSAverageDelay;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getGatewayPacketLoss() {
        return gatewayPacketLoss;
    }

    public void setGatewayPacketLoss(String gatewayPacketLoss) {
        this.gatewayPacketLoss = gatewayPacketLoss;
    }

    public int getGatewayAverageDelay() {
        return gatewayAverageDelay;
    }

    public void setGatewayAverageDelay(int gatewayAverageDelay) {
        this.gatewayAverageDelay = gatewayAverageDelay;
    }

    public int getWebPageAccess() {
        return webPageAccess;
    }

    public void setWebPageAccess(int webPageAccess) {
        this.webPageAccess = webPageAccess;
    }

    public int getWebPageSpeed() {
        return webPageSpeed;
    }

    public void setWebPageSpeed(int webPageSpeed) {
        this.webPageSpeed = webPageSpeed;
    }

    public long getWebPageAllTime() {
        return webPageAllTime;
    }

    public void setWebPageAllTime(long webPageAllTime) {
        this.webPageAllTime = webPageAllTime;
    }

    public String getWebPageResult() {
        return webPageResult;
    }

    public void setWebPageResult(String webPageResult) {
        this.webPageResult = webPageResult;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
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

    public String getSafetyDetectionResult() {
        return safetyDetectionResult;
    }

    public void setSafetyDetectionResult(String safetyDetectionResult) {
        this.safetyDetectionResult = safetyDetectionResult;
    }

    /**
     * Returns the field directly and defaults to false unless setSelect was called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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
     * Fixed at 42L and package-private. Changing it makes Java serialization reject instances
     * written with the old value, with InvalidClassException.
     */
    static final long serialVersionUID = 42L;

}
