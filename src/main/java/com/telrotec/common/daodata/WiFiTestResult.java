/*
 * Holds the full outcome of one Wi-Fi check as a serializable bean: overall result, solution and
 * score, connection addresses, signal and interference findings, speed figures, packet loss and
 * delay towards Baidu, the DNS server and the gateway, web page access figures and security
 * findings. All state lives in private fields that are reached only through the all-fields
 * constructor and the getters and setters. Nothing is computed or validated, so each value is
 * exactly what a caller last stored. Each speed is kept twice, as text and as a double, and the
 * two copies are set independently.
 */
package com.telrotec.common.daodata;

import java.io.Serializable;

public class WiFiTestResult implements Serializable {
    /**
     * A fixed serial ID makes Java serialization compare this value instead of one computed from
     * the class shape. Streams written before a field was added or removed can therefore still be
     * read, with the new fields left at their defaults. Changing the number makes every earlier
     * stream fail to load.
     */
    static final long serialVersionUID = 42L;
    private Long id;
    private String result;  // 检测结果
    private String solution; // 解决方案
    private String time;    // 检测时间
    private String score;   // 总分
    private String wifiName;    // 当前wifi名称
    private String terminalType;  // 终端类型
    private String extranetIp; // 外网IP
    private String intranetIp; // 内网IP
    private String dns; // DNS
    /**
     * A primitive int, so an instance that was never given a reading reports 0 instead of null.
     */
    private int signalIntensity; // 信号强度
    private String signalIntensityResult;   // 信号强度检测结果
    private String interfereResult; // 干扰检测结果
    /**
     * The two interference counts are separate ints; nothing here keeps seriousInterfere less than
     * or equal to interfere.
     */
    private int seriousInterfere;   // 严重干扰的AP数量
    private int interfere;  // 干扰的AP数量
    private boolean isSelect;
    /**
     * Interference details are held as a single string rather than a list of entries.
     */
    private String interfereData;  //干扰的信号信息
    /**
     * Text form of the download speed; it is not derived from downloadSpeed, and the two copies
     * can disagree.
     */
    private String downSpeed;   //下载速度
    private double downloadSpeed; // 下载速度
    /**
     * Text form of the upload speed, stored independently of the numeric uploadSpeed below.
     */
    private String upSpeed; // 上传速度
    private double uploadSpeed;// 上传速度
    private String speedResult; // 速度检测结果
    private String speedResultDesc; // 速度检测结果描述
    private String networkConnResult; // 网络连通检测结果
    /**
     * Loss and delay figures for each target are plain ints that default to 0, with no range check
     * on what is stored.
     */
    private int baiduPacketLoss; //百度丢包率
    private int baiduAverageDelay;   // 百度平均延迟
    private int DNSPacketLoss;   // DNS丢包率
    private int DNSAverageDelay; // DNS平均延迟
    private String gateway;  // 网关地址
    private int gatewayPacketLoss;   // 网关丢包率
    private int gatewayAverageDelay; // 网关平均延迟
    private int webPageAccess;   // 网页访问成功率
    private int webPageSpeed;    // 网页访问速度
    /**
     * Held as a long, while the other web page figures are ints.
     */
    private long webPageAllTime; // 网页访问时间
    private String webPageResult;    // 网页访问测试结果
    /**
     * The security findings are free strings; nothing here restricts them to a fixed set of
     * values.
     */
    private String encryption;   // 加密结果
    private String ARPDetection; // ARP检测结果
    private String wifiFishing; // 仿冒WiFi检测结果
    private String safetyDetectionResult;    // 安全检测结果

    /**
     * Assigns all 38 arguments by position with no checks. Several neighbouring parameters share a
     * type, for example baiduPacketLoss and baiduAverageDelay (both int) or downSpeed and upSpeed
     * (both String), so swapped arguments still compile. isSelect is not a parameter, so it keeps
     * its default of false.
     */
    public WiFiTestResult(Long id, String result, String solution, String time, String score, String wifiName, String terminalType, String extranetIp, String intranetIp, String dns, int signalIntensity, String signalIntensityResult, String interfereResult, int seriousInterfere, int interfere, String interfereData, String downSpeed, double downloadSpeed, String upSpeed, double uploadSpeed, String speedResult, String speedResultDesc, String networkConnResult, int baiduPacketLoss, int baiduAverageDelay, int DNSPacketLoss, int DNSAverageDelay, String gateway, int gatewayPacketLoss, int gatewayAverageDelay, int webPageAccess, int webPageSpeed, long webPageAllTime, String webPageResult, String encryption, String ARPDetection, String wifiFishing, String safetyDetectionResult) {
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
        this.interfereData = interfereData;
        this.downSpeed = downSpeed;
        this.downloadSpeed = downloadSpeed;
        this.upSpeed = upSpeed;
        this.uploadSpeed = uploadSpeed;
        this.speedResult = speedResult;
        this.speedResultDesc = speedResultDesc;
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
     * Starts every reference field as null, every number as 0 and isSelect as false; values then
     * arrive only through the setters.
     */
    public WiFiTestResult() {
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

    public double getDownloadSpeed() {
        return downloadSpeed;
    }

    /**
     * Changing the numeric download speed leaves downSpeed untouched, so callers must keep the two
     * forms in step themselves.
     */
    public void setDownloadSpeed(double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getUpSpeed() {
        return upSpeed;
    }

    public void setUpSpeed(String upSpeed) {
        this.upSpeed = upSpeed;
    }

    public double getUploadSpeed() {
        return uploadSpeed;
    }

    /**
     * Likewise independent of upSpeed: updating one form of the upload speed never updates the
     * other.
     */
    public void setUploadSpeed(double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public String getSpeedResult() {
        return speedResult;
    }

    public void setSpeedResult(String speedResult) {
        this.speedResult = speedResult;
    }

    public String getSpeedResultDesc() {
        return speedResultDesc;
    }

    public void setSpeedResultDesc(String speedResultDesc) {
        this.speedResultDesc = speedResultDesc;
    }

    public String getNetworkConnResult() {
        return networkConnResult;
    }

    public void setNetworkConnResult(String networkConnResult) {
        this.networkConnResult = networkConnResult;
    }

    public int getBaiduPacketLoss() {
        return baiduPacketLoss;
    }

    public void setBaiduPacketLoss(int baiduPacketLoss) {
        this.baiduPacketLoss = baiduPacketLoss;
    }

    public int getBaiduAverageDelay() {
        return baiduAverageDelay;
    }

    public void setBaiduAverageDelay(int baiduAverageDelay) {
        this.baiduAverageDelay = baiduAverageDelay;
    }

    /**
     * The accessor names keep the field's upper-case DNS spelling, so code that looks them up by
     * name must use getDNSPacketLoss and setDNSPacketLoss exactly.
     */
    public int getDNSPacketLoss() {
        return DNSPacketLoss;
    }

    public void setDNSPacketLoss(int DNSPacketLoss) {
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

    public int getGatewayPacketLoss() {
        return gatewayPacketLoss;
    }

    public void setGatewayPacketLoss(int gatewayPacketLoss) {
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

    /**
     * The same upper-case spelling is kept here, giving getARPDetection and setARPDetection.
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

    public String getSafetyDetectionResult() {
        return safetyDetectionResult;
    }

    public void setSafetyDetectionResult(String safetyDetectionResult) {
        this.safetyDetectionResult = safetyDetectionResult;
    }

    /**
     * These accessors sit at the end of the class but refer to the interference detail field that
     * is declared next to the interference counts.
     */
    public String getInterfereData() {
        return interfereData;
    }

    public void setInterfereData(String interfereData) {
        this.interfereData = interfereData;
    }
}
